/*
 * Holds criteria handles and name strings for the two key fields of GuestRuleBindingId, assigned
 * by the provider at startup.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GuestRuleBindingId.class)
public abstract class GuestRuleBindingId_ {

    public static volatile SingularAttribute<GuestRuleBindingId, Long> guestBidingId;
    public static volatile SingularAttribute<GuestRuleBindingId, Long> ruleId;

    public static final String GUEST_BIDING_ID = "guestBidingId";
    public static final String RULE_ID = "ruleId";
}
