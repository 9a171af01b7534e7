/*
 * Exposes only an id and raw preview bytes, with no mapping annotations.
 */
package com.dralevel.proxy.impl.acs.model.entity;

public interface GuestPreviewDO {

    Long getId();

    byte[] getPreview();

}
