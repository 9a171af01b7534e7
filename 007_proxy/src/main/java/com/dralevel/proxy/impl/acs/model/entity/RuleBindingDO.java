/*
 * JPA join entity that links one employee to one access rule in the rulebindings table. Its key is
 * the embedded RuleBindingId, and @MapsId makes the two lazy associations supply that key's
 * personalId and ruleId. Equality uses only that key.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Entity
@Data
@EqualsAndHashCode(of = "ruleBindingId")
@Table(name = "rulebindings")
@NoArgsConstructor
public class RuleBindingDO {
    @EmbeddedId
    private RuleBindingId ruleBindingId;

    @ManyToOne(fetch = FetchType.LAZY)
    @MapsId("personalId")
    @JoinColumn(name = "personal_id")
    private EmployeeDO employeeDO;

    @ManyToOne(fetch = FetchType.LAZY)
    @MapsId("ruleId")
    @JoinColumn(name = "rule_id")
    private AccessRuleDO accessRuleDO;

    /**
     * Builds the key from both entities' ids, so both arguments must be non-null and should
     * already have ids.
     */
    public RuleBindingDO(EmployeeDO employeeDO, AccessRuleDO accessRuleDO) {
        this.ruleBindingId = new RuleBindingId(employeeDO.getId(), accessRuleDO.getId());
        this.employeeDO = employeeDO;
        this.accessRuleDO = accessRuleDO;
    }
}
