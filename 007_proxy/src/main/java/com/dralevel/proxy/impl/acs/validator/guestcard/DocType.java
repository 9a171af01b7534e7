/*
 * Wraps a document type name as a value record; QRValidator builds sets of these.
 */
package com.dralevel.proxy.impl.acs.validator.guestcard;

public record DocType(String docType) {
}
