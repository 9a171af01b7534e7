/*
 * Maps read-only rows that pair an access point with a zone and a direction; the composite key
 * ZoneAccessPointId identifies a row and alone decides equality.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.Direction;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.Immutable;

/**
 * An access point leading into a zone ({@code IN}) or out of it ({@code OUT}), from {@code v_zones_access_points}.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Immutable
@Table(name = "v_zones_access_points")
public class ZoneAccessPointDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -1367455032434120779L;

    @EmbeddedId
    @EqualsAndHashCode.Include
    private ZoneAccessPointId id;

    /**
     * Lazy and neither insertable nor updatable, so the embedded key supplies the column value and
     * this field only navigates to the access point; excluded from toString so printing does not
     * load it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "access_point_id", referencedColumnName = "id", insertable = false, updatable = false)
    @ToString.Exclude
    private AccessPointDO accessPointDO;

    /**
     * ZoneDO maps its accessPoints collection by this field's name, so renaming it breaks that
     * mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "zone_id", referencedColumnName = "id", insertable = false, updatable = false)
    @ToString.Exclude
    private ZoneDO zoneDO;

    /**
     * Stored and read as the enum constant's name, unlike EventDO, which passes its direction
     * through DirectionConverter.
     */
    @Column(name = "direction", insertable = false, updatable = false)
    @Enumerated(EnumType.STRING)
    private Direction direction;

}
