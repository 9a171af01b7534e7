/*
 * Pairs a guest ID with that guest's high-resolution photo as raw bytes.
 */
package com.dralevel.proxy.service.dto.guest;

public record GuestPhoto(Long guestId, byte[] hiResPhoto) {}
