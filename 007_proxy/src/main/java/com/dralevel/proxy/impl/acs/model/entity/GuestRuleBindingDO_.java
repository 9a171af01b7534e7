/*
 * Holds criteria handles and name strings for the three attributes of GuestRuleBindingDO. The
 * handles are assigned by the JPA provider at startup, and the strings must match the entity's
 * field names.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GuestRuleBindingDO.class)
public abstract class GuestRuleBindingDO_ {

    public static volatile SingularAttribute<GuestRuleBindingDO, GuestRuleBindingId> guestRuleBindingId;
    public static volatile SingularAttribute<GuestRuleBindingDO, AccessRuleDO> accessRuleDO;
    public static volatile SingularAttribute<GuestRuleBindingDO, GuestBindingDO> guestBindingDO;

    public static final String GUEST_RULE_BINDING_ID = "guestRuleBindingId";
    public static final String ACCESS_RULE_DO = "accessRuleDO";
    public static final String GUEST_BINDING_DO = "guestBindingDO";
}
