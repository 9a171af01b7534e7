/*
 * Declares the primary keys of four tc-db-log tables as jOOQ UniqueKey constants. Each key is
 * typed to its table's record class and built over a single column read from that table's
 * singleton. The trailing true marks each constraint as enforced. jOOQ uses these keys to find the
 * rows that record updates and deletes refer to.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.EventTree;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.EventTypes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.EventsFilter;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.Logs;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.records.EventTreeRecord;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.records.EventTypesRecord;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.records.EventsFilterRecord;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.records.LogsRecord;

import org.jooq.TableField;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.Internal;

/**
 * A class modelling foreign key relationships and constraints of tables of 
 * the <code>tc-db-log</code> schema.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Keys {

    // -------------------------------------------------------------------------
    // UNIQUE and PRIMARY KEY definitions
    // -------------------------------------------------------------------------

    public static final UniqueKey<EventTreeRecord> KEY_EVENT_TREE_PRIMARY = Internal.createUniqueKey(EventTree.EVENT_TREE, DSL.name("KEY_event_tree_PRIMARY"), new TableField[] { EventTree.EVENT_TREE.ID }, true);
    // Event types, like the event tree above it, are keyed by ID alone, so each ID names at most
    // one row.
    public static final UniqueKey<EventTypesRecord> KEY_EVENT_TYPES_PRIMARY = Internal.createUniqueKey(EventTypes.EVENT_TYPES, DSL.name("KEY_event_types_PRIMARY"), new TableField[] { EventTypes.EVENT_TYPES.ID }, true);
    // Unlike its neighbours, events_filter is keyed on NAME rather than ID, so no two filter rows
    // may share a name, and a filter row is looked up by its name.
    public static final UniqueKey<EventsFilterRecord> KEY_EVENTS_FILTER_PRIMARY = Internal.createUniqueKey(EventsFilter.EVENTS_FILTER, DSL.name("KEY_events_filter_PRIMARY"), new TableField[] { EventsFilter.EVENTS_FILTER.NAME }, true);
    // The logs table is keyed by ID; its other indexed columns are declared in Indexes and are not
    // unique.
    public static final UniqueKey<LogsRecord> KEY_LOGS_PRIMARY = Internal.createUniqueKey(Logs.LOGS, DSL.name("KEY_logs_PRIMARY"), new TableField[] { Logs.LOGS.ID }, true);
}
