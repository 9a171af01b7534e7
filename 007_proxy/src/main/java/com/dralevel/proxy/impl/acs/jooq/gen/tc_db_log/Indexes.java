/*
 * Declares three indexes on the logs table of the tc-db-log schema as jOOQ Index constants. Each
 * covers one column, taken from the Logs.LOGS table singleton, so loading this class also loads
 * that table.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.Logs;

import org.jooq.Index;
import org.jooq.OrderField;
import org.jooq.impl.DSL;
import org.jooq.impl.Internal;

/**
 * A class modelling indexes of tables of the <code>tc-db-log</code> schema.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Indexes {

    // -------------------------------------------------------------------------
    // INDEX definitions
    // -------------------------------------------------------------------------

    public static final Index LOGS_DEVHINT = Internal.createIndex(DSL.name("DEVHINT"), Logs.LOGS, new OrderField[] { Logs.LOGS.DEVHINT }, false);
    // As with DEVHINT, the trailing false marks the index as non-unique, so repeated EMPHINT
    // values are allowed.
    public static final Index LOGS_EMPHINT = Internal.createIndex(DSL.name("EMPHINT"), Logs.LOGS, new OrderField[] { Logs.LOGS.EMPHINT }, false);
    public static final Index LOGS_LOGTIME = Internal.createIndex(DSL.name("LOGTIME"), Logs.LOGS, new OrderField[] { Logs.LOGS.LOGTIME }, false);
}
