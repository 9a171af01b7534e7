package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.EventFields;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.EventTree;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.EventTypes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.EventsFilter;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.Logs;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.VLogTypes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.VLogs;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.VLogsIn;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.VLogsOut;

/**
 * Convenience access to all tables in the tc-db-log schema.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Tables {

    /**
     * The table tc-db-log.event_fields.
     */
    public static final EventFields EVENT_FIELDS = EventFields.EVENT_FIELDS;

    /**
     * The table tc-db-log.event_tree.
     */
    public static final EventTree EVENT_TREE = EventTree.EVENT_TREE;

    /**
     * The table tc-db-log.event_types.
     */
    public static final EventTypes EVENT_TYPES = EventTypes.EVENT_TYPES;

    /**
     * The table tc-db-log.events_filter.
     */
    public static final EventsFilter EVENTS_FILTER = EventsFilter.EVENTS_FILTER;

    /**
     * The table tc-db-log.logs.
     */
    public static final Logs LOGS = Logs.LOGS;

    /**
     * The table tc-db-log.v_log_types.
     */
    public static final VLogTypes V_LOG_TYPES = VLogTypes.V_LOG_TYPES;

    /**
     * The table tc-db-log.v_logs.
     */
    public static final VLogs V_LOGS = VLogs.V_LOGS;

    /**
     * The table tc-db-log.v_logs_in.
     */
    public static final VLogsIn V_LOGS_IN = VLogsIn.V_LOGS_IN;

    /**
     * The table tc-db-log.v_logs_out.
     */
    public static final VLogsOut V_LOGS_OUT = VLogsOut.V_LOGS_OUT;
}
