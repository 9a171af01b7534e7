/*
 * Static metamodel for PriorityDO. types is a ListAttribute because it maps an element collection,
 * while level and storeTime hold single values. Each String constant repeats a field name for
 * lookups by string.
 */
package com.dralevel.events.model.entity;

import com.dralevel.events.entity.EventType;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = PriorityDO.class)
public abstract class PriorityDO_
{
    public static volatile ListAttribute<PriorityDO, EventType> types;
    public static volatile SingularAttribute<PriorityDO, Long> level;
    public static volatile SingularAttribute<PriorityDO, Integer> storeTime;

    public static final String TYPES = "types";
    public static final String LEVEL = "level";
    public static final String STORE_TIME = "storeTime";
}
