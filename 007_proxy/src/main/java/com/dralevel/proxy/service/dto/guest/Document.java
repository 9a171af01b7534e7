/*
 * Immutable holder for a document type name and two nullable Boolean flags.
 */
package com.dralevel.proxy.service.dto.guest;

public record Document(String docType, Boolean isDefault, Boolean isActive) {}
