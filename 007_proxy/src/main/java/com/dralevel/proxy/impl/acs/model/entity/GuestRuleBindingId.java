/*
 * Composite key of a guest rule binding, made of the binding id and the rule id. Equality and hash
 * code cover both fields, so two keys match only when both ids are equal.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Embeddable
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class GuestRuleBindingId implements Serializable {

    @Serial
    private static final long serialVersionUID = -2126100699665251691L;

    @Column(name = "binding_id")
    private Long guestBidingId;

    @Column(name = "rule_id")
    private Long ruleId;
}
