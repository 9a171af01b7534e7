/*
 * Maps a payment account type row to an entity with a database-generated id that alone decides
 * equality. The isDefault flag lives in the create_by_default column and passes through
 * ByteToBooleanConverter on the way in and out.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A type of payment account ({@code payacctypes}); the default ones are opened for new employees.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "payacctypes")
public class PaymentAccountTypeDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -870155385946458147L;

    /**
     * Null until insert, so two unsaved types compare equal because both ids are null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "unitname")
    private String unit;

    @Column(name = "valuestep")
    private Double step;

    @Column(name = "credit")
    private Double credit;

    /**
     * The converter sits between the stored column value and this Boolean; a null column leaves
     * the flag null unless the converter maps it otherwise.
     */
    @Column(name = "create_by_default")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean isDefault;

}
