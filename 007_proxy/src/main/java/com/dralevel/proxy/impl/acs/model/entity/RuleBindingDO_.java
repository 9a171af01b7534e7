/*
 * JPA static metamodel for RuleBindingDO, filled in by the persistence provider. It exposes both
 * associations and the embedded key for criteria queries, with matching attribute-name constants.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RuleBindingDO.class)
public abstract class RuleBindingDO_ {
	public static volatile SingularAttribute<RuleBindingDO, AccessRuleDO> accessRuleDO;
	public static volatile SingularAttribute<RuleBindingDO, EmployeeDO> employeeDO;
	public static volatile SingularAttribute<RuleBindingDO, RuleBindingId> ruleBindingId;

	public static final String ACCESS_RULE_DO = "accessRuleDO";
	public static final String EMPLOYEE_DO = "employeeDO";
	public static final String RULE_BINDING_ID = "ruleBindingId";
}
