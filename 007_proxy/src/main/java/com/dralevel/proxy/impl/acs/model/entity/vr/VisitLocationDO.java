/*
 * Maps a visit place row with a database-generated id and a name; equality uses the id alone.
 */
package com.dralevel.proxy.impl.acs.model.entity.vr;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A place a visit request can name ({@code visit_place}).
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "visit_place")
public class VisitLocationDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -5263816904738105529L;

    /**
     * Null until insert, so two unsaved places compare equal; compare them only after saving.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "name")
    private String name;

}
