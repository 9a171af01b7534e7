/*
 * JPA static metamodel of EventTypeDO: the persistence provider fills the volatile attributes for
 * type-checked criteria queries, and the string constants carry the same attribute names, which
 * must match the entity's field names.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EventTypeDO.class)
public abstract class EventTypeDO_ {

    public static volatile SingularAttribute<EventTypeDO, Long> id;
    public static volatile SingularAttribute<EventTypeDO, String> name;
    public static volatile SingularAttribute<EventTypeDO, String> description;

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";

}
