/*
 * Composite JPA key formed by an access point id, a zone id and a direction, all three together.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.Direction;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;

@Data
@Embeddable
public class ZoneAccessPointId implements Serializable {

	private static final long serialVersionUID = 2041551514916732207L;

	@Column(name = "access_point_id")
	private Long accessPointId;

	@Column(name = "zone_id")
	private Long zoneId;

	/**
	 * Stored as the enum constant's name, so renaming a Direction constant breaks reading existing
	 * rows.
	 */
	@Column(name = "direction")
	@Enumerated(EnumType.STRING)
	private Direction direction;

}
