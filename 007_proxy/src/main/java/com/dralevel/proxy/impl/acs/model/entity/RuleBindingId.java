/*
 * Embeddable composite key of an employee id and a rule id. It is Serializable as JPA requires for
 * ids, and Lombok's @Data bases equality on both fields.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Embeddable
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RuleBindingId implements Serializable {
    private static final long serialVersionUID = -2126100699665251691L;

    @Column(name = "personal_id")
    private Long personalId;

    @Column(name = "rule_id")
    private Long ruleId;
}
