/*
 * JPA entity for an official vehicle, stored as a row of the shared personal table that the
 * class-level @Where narrows to EMP rows of type AUTO_OFFICIAL. Each vehicle links to a department
 * through parent_id, to access rules through the rulebindings join table, and to custom field
 * values tagged VEHICLES. The optional Hibernate filter, once enabled on a session with a userId,
 * further limits results to departments listed for that user in reportuserdep.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.annotations.ParamDef;
import org.hibernate.annotations.Where;

@Entity
@Table(name = "personal")
@Where(clause = "type = 'EMP' and emp_type = 'AUTO_OFFICIAL'")
@FilterDef(name = "officialVehiclesAclFilter", parameters = @ParamDef(name = "userId", type = "long"))
@Filter(name = "officialVehiclesAclFilter", condition = "parent_id in (select r.emp_id from reportuserdep r where r.user_id = :userId)")
@EqualsAndHashCode(of = "id")
@ToString
@Setter
@Getter
public class OfficialVehicleDO implements Serializable, CustomFieldsOwner {

	private static final long serialVersionUID = -5358973103591621469L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private String type = "EMP";
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	@Column(name = "emp_type")
	private String autoType = "AUTO_OFFICIAL";
	/**
	 * The plate number is kept in the shared name column.
	 */
	@Column(name = "name")
	private String lpNumber;
	@ToString.Exclude
	@ManyToOne
	@JoinColumn(name = "parent_id")
	@NotFound(action = NotFoundAction.IGNORE)
	private DepartmentDO department;
	@Column(name = "status")
	@Enumerated(EnumType.STRING)
	private EntityStatus status;
	@Column(name = "createdtime")
	private LocalDateTime createdTime;
	@Column(name = "firedtime")
	private LocalDateTime firedTime;
	@Column(name = "ACCESS_OBJECT_START_TIME ")
	private LocalDateTime accessStartTime;
	@Column(name = "ACCESS_OBJECT_END_TIME ")
	private LocalDateTime accessEndTime;

	/**
	 * Left out of toString so that printing a vehicle does not load this lazy collection.
	 */
	@ToString.Exclude
	@JoinTable(name = "rulebindings", joinColumns = @JoinColumn(name = "PERSONAL_ID", referencedColumnName = "ID"), inverseJoinColumns = @JoinColumn(name = "RULE_ID", referencedColumnName = "ID"))
	@OneToMany(fetch = FetchType.LAZY)
	private List<AccessRuleDO> accessRules;

	@ToString.Exclude
	@OneToMany
	@JoinColumn(name = "obj_id", referencedColumnName = "id", insertable = false, updatable = false)
	@Where(clause = "entity = 'VEHICLES'")
	private List<CustomFieldValueRDO> customFields = new ArrayList<>();

	@Column(name = "pin_code")
	private String pinCode;

	/**
	 * Marks these custom fields as belonging to the VEHICLES entity kind, matching the filter on
	 * the customFields mapping.
	 */
	@Override
	public CustomFieldEntity getEntity() {
		return CustomFieldEntity.VEHICLES;
	}
}
