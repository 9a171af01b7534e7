/*
 * Maps an operator log entry: when it happened, which user from which client address, the access
 * point and object it concerned, and a free text. The id comes from the database and alone decides
 * equality.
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

/**
 * An entry of the operators' log ({@code userlog}).
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "userlog")
public class UserLogDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 3712096612287442719L;

    /**
     * Null until insert, so unsaved entries compare equal to each other.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "logtime")
    private LocalDateTime logTime;

    @Column(name = "userid")
    private Long userId;

    /**
     * Held as a plain string, so no address format is checked here.
     */
    @Column(name = "clientip")
    private String clientIp;

    @Column(name = "apid")
    private Long accessPointId;

    @Column(name = "objid")
    private Long objectId;

    @Column(name = "text")
    private String text;

}
