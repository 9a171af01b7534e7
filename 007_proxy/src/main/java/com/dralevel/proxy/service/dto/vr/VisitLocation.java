package com.dralevel.proxy.service.dto.vr;

/**
 * A place a visit request can name.
 */
public record VisitLocation(Long id, String name) {}
