package com.dralevel.proxy.service.dto;

import com.dralevel.proxy.impl.acs.enums.Direction;

import lombok.Data;

/**
 * An access point of a zone and whether it leads into the zone ({@code IN}) or out of it ({@code OUT}).
 */
@Data
public class AccessPointDirection {

    private final Long accessPointId;
    private final Direction direction;

}
