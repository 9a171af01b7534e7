/*
 * Maps rows of photo to a JPA entity keyed by id, with the photo columns embedded from PhotoDO.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Photo of an employee ({@code photo}); its id is the employee's id.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "photo")
public class EmployeePhotoDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -4188843404424580627L;

    /**
     * Not generated: set it to the employee's id before saving.
     */
    @Id
    @EqualsAndHashCode.Include
    private Long id;

    @Embedded
    private PhotoDO photo;

}
