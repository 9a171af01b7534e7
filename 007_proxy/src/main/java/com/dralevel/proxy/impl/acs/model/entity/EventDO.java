package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.Direction;
import com.dralevel.proxy.impl.acs.model.converter.DirectionConverter;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.Immutable;

/**
 * An event of the log database ({@code v_logs}): the type is taken from the log data, the access point and
 * the access object from the hints of the row.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Immutable
@Table(name = "v_logs")
public class EventDO implements Serializable {

    /**
     * Equality and hash code rest on the id alone, so two loaded copies of the same row compare
     * equal whatever their other fields hold.
     */
    @Serial
    private static final long serialVersionUID = -1174936025366389402L;

    @Id
    @EqualsAndHashCode.Include
    @Column(name = "id")
    private Long id;

    /** Id of the event type ({@code v_log_types}). */
    @Column(name = "log_type")
    private Long type;

    @Column(name = "logtime")
    private LocalDateTime timestamp;

    @Column(name = "devhint")
    private Long accessPointId;

    @Column(name = "emphint")
    private Long accessObjectId;

    /**
     * Stored through DirectionConverter, not by enum name, so the column's form is whatever that
     * converter reads and writes.
     */
    @Column(name = "direction")
    @Convert(converter = DirectionConverter.class)
    private Direction direction;

}
