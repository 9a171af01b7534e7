/*
 * Maps a guestrulebindings row that links one guest binding to one access rule, using the
 * composite GuestRuleBindingId as its key. @MapsId fills each part of that key from the id of the
 * associated entity, so the key is set through the two associations rather than by hand.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "guestrulebindings")
@Getter
@Setter
@ToString
@EqualsAndHashCode(of = "guestRuleBindingId")
public class GuestRuleBindingDO {

    @EmbeddedId
    private GuestRuleBindingId guestRuleBindingId;

    @ManyToOne(fetch = FetchType.LAZY)
    @MapsId("guestBidingId")
    @JoinColumn(name = "binding_id")
    private GuestBindingDO guestBindingDO;

    @ManyToOne(fetch = FetchType.LAZY)
    @MapsId("ruleId")
    @JoinColumn(name = "rule_id")
    private AccessRuleDO accessRuleDO;

}
