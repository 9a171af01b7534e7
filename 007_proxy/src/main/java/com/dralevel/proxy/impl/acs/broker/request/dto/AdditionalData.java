/*
 * Plain holder for a comment, a photo string and external operator permissions, built through
 * Lombok's generated builder or all-args constructor.
 */
package com.dralevel.proxy.impl.acs.broker.request.dto;

import com.dralevel.proxy.service.dto.OperatorPermissions;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class AdditionalData {
    private final String comment;
    private final String photo;
    private final OperatorPermissions externalPermissions;
}
