package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.Immutable;

/**
 * A type of the events of the log database ({@code v_log_types}): its id, its name and a description.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Immutable
@Table(name = "v_log_types")
public class EventTypeDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 2290443215127946531L;

    @Id
    @EqualsAndHashCode.Include
    @Column(name = "id")
    private Long id;

    /**
     * The column named type fills name, and the column named name fills description. Keep this
     * crossing in mind when querying by column.
     */
    @Column(name = "type")
    private String name;

    @Column(name = "name")
    private String description;

}
