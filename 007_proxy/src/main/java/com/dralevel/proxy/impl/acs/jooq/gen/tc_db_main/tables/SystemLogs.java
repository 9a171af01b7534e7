/*
 * Describes the system_logs table of tc_db_main to jOOQ with four typed columns: an INTEGER
 * identity ID, a DATETIME timestamp, an INTEGER TYPE and a VARCHAR(4000) DATA. SYSTEM_LOGS is the
 * shared reference. The alias constructors and as() wrap a source table under a new name, while
 * rename() and the no-argument constructor give an unaliased table, and each of them reaches
 * TableImpl through the private three-argument constructor. Keys supplies the primary key, Indexes
 * supplies two indexes, and getIdentity exposes the generated ID.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SystemLogsRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row4;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * DATETIME maps to LocalDateTime with precision 0, so it holds whole seconds only. ID is the sole
 * column flagged both not nullable and identity. DATETIME, TYPE and DATA each default to NULL.
 */
public class SystemLogs extends TableImpl<SystemLogsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>system_logs</code>
     */
    public static final SystemLogs SYSTEM_LOGS = new SystemLogs();

    /**
     * jOOQ creates this record class for each row read from or written to system_logs.
     */
    @Override
    public Class<SystemLogsRecord> getRecordType() {
        return SystemLogsRecord.class;
    }

    /**
     * The column <code>system_logs.ID</code>.
     */
    public final TableField<SystemLogsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>system_logs.DATETIME</code>.
     */
    public final TableField<SystemLogsRecord, LocalDateTime> DATETIME = createField(DSL.name("DATETIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>system_logs.TYPE</code>.
     */
    public final TableField<SystemLogsRecord, Integer> TYPE = createField(DSL.name("TYPE"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>system_logs.DATA</code>.
     */
    public final TableField<SystemLogsRecord, String> DATA = createField(DSL.name("DATA"), SQLDataType.VARCHAR(4000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * Null parameters mark a plain table rather than a parameterised one.
     */
    private SystemLogs(Name alias, Table<SystemLogsRecord> aliased) {
        this(alias, aliased, null);
    }

    private SystemLogs(Name alias, Table<SystemLogsRecord> aliased, Field<?>[] parameters) {
        // Schema is passed as null and supplied by getSchema instead.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>system_logs</code> table reference
     */
    public SystemLogs(String alias) {
        // Wraps SYSTEM_LOGS. For example, new SystemLogs("l") renders as l while its columns still
        // resolve against system_logs.
        this(DSL.name(alias), SYSTEM_LOGS);
    }

    /**
     * Create an aliased <code>system_logs</code> table reference
     */
    public SystemLogs(Name alias) {
        this(alias, SYSTEM_LOGS);
    }

    /**
     * Create a <code>system_logs</code> table reference
     */
    public SystemLogs() {
        // Builds the shared instance when the class initialises. A null aliased table makes it the
        // base table.
        this(DSL.name("system_logs"), null);
    }

    /**
     * Supports implicit join paths: the table reached from child along key, standing for
     * SYSTEM_LOGS.
     */
    public <O extends org.jooq.Record> SystemLogs(Table<O> child, ForeignKey<O, SystemLogsRecord> key) {
        super(child, key, SYSTEM_LOGS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Lists the two indexes from Indexes, one on DATETIME and one on TYPE, as table metadata.
        // This list must match the definitions there.
        return Arrays.<Index>asList(Indexes.SYSTEM_LOGS_DATETIME, Indexes.SYSTEM_LOGS_TYPE);
    }

    @Override
    public Identity<SystemLogsRecord, Integer> getIdentity() {
        // The unchecked cast narrows the base class result to an Integer identity. ID is the only
        // column flagged identity(true).
        return (Identity<SystemLogsRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<SystemLogsRecord> getPrimaryKey() {
        // The key is defined in Keys, and getKeys returns this same key as its only entry.
        return Keys.KEY_SYSTEM_LOGS_PRIMARY;
    }

    @Override
    public List<UniqueKey<SystemLogsRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_SYSTEM_LOGS_PRIMARY);
    }

    @Override
    public SystemLogs as(String alias) {
        // Aliases this instance rather than SYSTEM_LOGS, so an alias of a renamed table keeps the
        // renamed source.
        return new SystemLogs(DSL.name(alias), this);
    }

    @Override
    public SystemLogs as(Name alias) {
        return new SystemLogs(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public SystemLogs rename(String name) {
        // A null aliased table gives a plain table under the new name with the same four columns.
        return new SystemLogs(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public SystemLogs rename(Name name) {
        return new SystemLogs(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, LocalDateTime, Integer, String> fieldsRow() {
        // The raw cast relies on the columns being created in the order ID, DATETIME, TYPE, DATA.
        // Reordering or adding columns requires the Row4 type arguments to change.
        return (Row4) super.fieldsRow();
    }
}
