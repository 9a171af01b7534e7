/*
 * JPA entity for a row of sideparamtypes that defines one custom parameter. It names the
 * parameter, holds its position, its type and its values text, and records whether it applies to
 * employees, vehicles or guests. The type is held in two columns: original_type as the enum name
 * and the required legacy type column through CustomFieldTypeConverter. getType reads
 * original_type first and falls back to the legacy column. The three relation flags are stored as
 * bytes and read as Booleans through ByteToBooleanConverter.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldType;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;
import com.dralevel.proxy.impl.acs.model.converter.CustomFieldTypeConverter;

import java.io.Serializable;
import java.util.Optional;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Data
@EqualsAndHashCode(of = "id")
@ToString
@Table(name = "sideparamtypes")
public class SideParamTypeDO implements Serializable {

	private static final long serialVersionUID = 7779534641750347891L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Primitive int, so an entity whose tableId was never set persists 0.
	 */
	@Column(name = "table_id", nullable = false)
	private int tableId;
	/**
	 * Primitive short, so paramIdx defaults to 0; orderIdx below is a wrapper and may stay null.
	 */
	@Column(name = "param_idx", nullable = false)
	private short paramIdx;
	@Column(name = "order_idx")
	private Short orderIdx;
	@Column(name = "name")
	private String name;
	@Column(name = "original_type", length = 20)
	@Enumerated(EnumType.STRING)
	private CustomFieldType type;
	/**
	 * Must be non-null in the database, so it has to be set even when type is also set.
	 */
	@Column(name = "type", nullable = false, length = 20)
	@Convert(converter = CustomFieldTypeConverter.class)
	private CustomFieldType deprecatedType;
	@Column(name = "params")
	private String values;
	@Column(name = "personal_emp_related")
	@Convert(converter = ByteToBooleanConverter.class)
	private Boolean employeeRelated;
	@Column(name = "personal_car_related")
	@Convert(converter = ByteToBooleanConverter.class)
	private Boolean vehicleRelated;
	@Column(name = "personal_guest_related")
	@Convert(converter = ByteToBooleanConverter.class)
	private Boolean guestRelated;

	/**
	 * Falls back to the legacy type column when the original type is not set.
	 */
	public CustomFieldType getType() {
		// Only reading falls back; the setter Lombok generates for type writes original_type
		// alone, so the legacy column changes only through setDeprecatedType.
		return Optional.ofNullable(type).orElse(deprecatedType);
	}

}
