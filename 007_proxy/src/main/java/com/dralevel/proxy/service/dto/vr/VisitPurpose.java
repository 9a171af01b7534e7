package com.dralevel.proxy.service.dto.vr;

/**
 * A purpose a visit request can name.
 */
public record VisitPurpose(Long id, String name) {}
