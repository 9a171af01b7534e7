/*
 * Maps a row of the logs table to a writable entity whose id the database assigns on insert;
 * equality and hash code use only that id, so instances can be told apart only once they are
 * saved.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A row of the log database ({@code logs}): the raw log data with the access point and access object hints.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "logs")
public class LogDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 8105273325940152267L;

    /**
     * IDENTITY generation leaves the id null until the insert returns the value the database made.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    @Column(name = "id")
    private Long id;

    @Column(name = "logtime")
    private LocalDateTime timestamp;

    @Column(name = "area")
    private Integer area;

    /**
     * Left out of toString so the raw byte payload is not printed with the rest of the row.
     */
    @Column(name = "logdata")
    @ToString.Exclude
    private byte[] logdata;

    @Column(name = "emphint")
    private Long accessObjectId;

    @Column(name = "devhint")
    private Long accessPointId;

}
