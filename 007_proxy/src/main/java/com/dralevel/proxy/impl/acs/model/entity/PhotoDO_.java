/*
 * JPA static metamodel for the embeddable PhotoDO, giving typed attributes for ts, preview and
 * image so Criteria queries can reach them through the embedding entity's path.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PhotoDO.class)
public abstract class PhotoDO_ {

	public static volatile SingularAttribute<PhotoDO, byte[]> preview;
	public static volatile SingularAttribute<PhotoDO, byte[]> image;
	public static volatile SingularAttribute<PhotoDO, Long> ts;

	public static final String PREVIEW = "preview";
	public static final String IMAGE = "image";
	public static final String TS = "ts";

}
