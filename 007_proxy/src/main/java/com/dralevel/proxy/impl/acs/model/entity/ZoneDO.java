package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.ZoneType;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;

import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A zone ({@code zones}) with the access points leading into and out of it. A zone counted in the work time
 * report is a work zone, one in the evacuation report an evacuation zone.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "zones")
public class ZoneDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 4000367127406520493L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "evacrep_wrk")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean isWorkZone;

    @Column(name = "evacrep_evac")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean isEvacuationZone;

    /**
     * Inverse side: ZoneAccessPointDO.zoneDO owns the link, so changing this list alone changes
     * nothing in the database.
     */
    @OneToMany(mappedBy = "zoneDO")
    @ToString.Exclude
    private List<ZoneAccessPointDO> accessPoints = new ArrayList<>();

    /**
     * @return {@code WORK} for a work zone, {@code EVACUATION} for an evacuation zone, {@code UNDEFINED} otherwise
     */
    public ZoneType getType() {
        // Work is checked first, so a zone flagged for both reports is WORK. A null flag counts as
        // false.
        if (Boolean.TRUE.equals(isWorkZone)) {
            return ZoneType.WORK;
        }
        if (Boolean.TRUE.equals(isEvacuationZone)) {
            return ZoneType.EVACUATION;
        }
        return ZoneType.UNDEFINED;
    }

}
