package com.dralevel.proxy.service.dto.vr;

/**
 * A type of identity document for visit requests.
 */
public record DocumentVr(Long id, String name, Boolean isDefault) {}
