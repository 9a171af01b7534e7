/*
 * Stores one start time per guest binding in its own table, keyed by the binding id rather than a
 * generated value, so the caller must set guestBindingId before saving. No DATEFIN filter applies
 * here, so rows stay readable after the binding ends.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "guestbindings_start_time")
@Getter
@Setter
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class GuestBindingStartTimeDO implements Serializable {

    private static final long serialVersionUID = 4856760398398303313L;

    @Id
    @Column(name = "guestbinding_id", nullable = false)
    @EqualsAndHashCode.Include
    private Long guestBindingId;

    @Column(name = "start_time", nullable = false)
    private LocalDateTime startTime;
}
