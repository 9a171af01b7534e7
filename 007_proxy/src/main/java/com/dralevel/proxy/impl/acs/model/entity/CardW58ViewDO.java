/*
 * Read-only entity over w58_cards_complete_set: @Immutable makes Hibernate ignore changes, and
 * only getters exist. Unlike the other entities, it holds codekey as a String.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;

import org.hibernate.annotations.Immutable;

@Getter
@Entity
@Immutable
@Table(name = "w58_cards_complete_set")
public class CardW58ViewDO {

    @Id
    private Long id;

    @Column(name = "codekey")
    private String codekey;

}
