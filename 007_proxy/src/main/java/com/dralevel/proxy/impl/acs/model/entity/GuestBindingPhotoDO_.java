/*
 * Static metamodel for GuestBindingPhotoDO, exposing its id and its photo association to PhotoDO
 * as typed attributes set by the JPA provider, plus matching name constants.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GuestBindingPhotoDO.class)
public abstract class GuestBindingPhotoDO_ {

    public static volatile SingularAttribute<GuestBindingPhotoDO, PhotoDO> photo;
    public static volatile SingularAttribute<GuestBindingPhotoDO, Long> id;

    public static final String PHOTO = "photo";
    public static final String ID = "id";

}
