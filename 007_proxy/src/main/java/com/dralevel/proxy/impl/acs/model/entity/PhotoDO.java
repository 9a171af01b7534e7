/*
 * Embeddable photo value made of a Long ts and two raw image byte arrays, a preview and a
 * high-resolution image; its columns live in the table of whichever entity embeds it.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 *  Photo details
 */
@Embeddable
public class PhotoDO implements Serializable {
	
	private static final long serialVersionUID = 1541843816008706299L;
	
	@Column(name = "ts")
	private Long ts;
	@Column(name = "preview_raster")
	private byte[] preview;
	@Column(name = "hires_raster")
	private byte[] image;

	/**
	 * Each getter returns the field itself, so callers get the same array object that is held
	 * here.
	 */
	public Long getTs() {
		return ts;
	}

	public byte[] getPreview() {
		return preview;
	}

	public byte[] getImage() {
		return image;
	}

	public void setTs(Long ts) {
		this.ts = ts;
	}

	public void setPreview(byte[] preview) {
		this.preview = preview;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}
}
