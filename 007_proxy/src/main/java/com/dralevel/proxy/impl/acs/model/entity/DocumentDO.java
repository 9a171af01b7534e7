/*
 * Maps rows of documents to a JPA entity with a name and two flags, both byte columns converted to
 * Booleans; equality uses the id only.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A type of identity document a guest can show ({@code documents}); the active ones are offered in the lists.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "documents")
public class DocumentDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 5617399178364170201L;

    /**
     * Generated by the database on insert, so it stays null until the entity is flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "is_default")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean isDefault;

    /**
     * The field name differs from its column, is_visible_in_comboboxes; queries on isActive go to
     * that column.
     */
    @Column(name = "is_visible_in_comboboxes")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean isActive;

}
