/*
 * JPA static metamodel for the RuleBindingId key, with attribute-name constants for criteria
 * queries and paths through the embedded id.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RuleBindingId.class)
public abstract class RuleBindingId_ {
	public static volatile SingularAttribute<RuleBindingId, Long> personalId;
	public static volatile SingularAttribute<RuleBindingId, Long> ruleId;

	public static final String PERSONAL_ID = "personalId";
	public static final String RULE_ID = "ruleId";
}
