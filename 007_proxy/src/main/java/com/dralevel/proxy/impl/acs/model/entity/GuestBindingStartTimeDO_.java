/*
 * Static metamodel for GuestBindingStartTimeDO; its two attributes, set by the JPA provider at
 * startup, and the matching constants let criteria queries select start times by binding id.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GuestBindingStartTimeDO.class)
public abstract class GuestBindingStartTimeDO_ {

    public static volatile SingularAttribute<GuestBindingStartTimeDO, LocalDateTime> startTime;
    public static volatile SingularAttribute<GuestBindingStartTimeDO, Long> guestBindingId;

    public static final String START_TIME = "startTime";
    public static final String GUEST_BINDING_ID = "guestBindingId";


}
