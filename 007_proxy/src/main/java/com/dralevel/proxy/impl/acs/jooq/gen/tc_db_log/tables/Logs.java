/*
 * Describes the logs table of the tc_db_log schema to jOOQ, so queries get typed columns and
 * fetched rows become LogsRecord objects. The static LOGS instance is the default reference that
 * other code builds on. Aliasing with as() or the alias constructors makes a new Logs that wraps
 * the instance it aliases, while rename starts a fresh unaliased table. Schema, indexes, identity
 * and primary key come from TcDbLog, Indexes and Keys, and fieldsRow exposes the eight columns in
 * the order they are declared.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.TcDbLog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.records.LogsRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row8;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * This class defines a table named <code>logs</code>.
 */
public class Logs extends TableImpl<LogsRecord> {

    /**
     * The reference instance of <code>logs</code>
     */
    public static final Logs LOGS = new Logs();
  private static final long serialVersionUID = 1L;

    /**
     * The class holding records for this type
     */
    @Override
    public Class<LogsRecord> getRecordType() {
        // jOOQ instantiates this record class for every row fetched through this table.
        return LogsRecord.class;
    }

    /**
     * The column <code>logs.ID</code>.
     */
    public final TableField<LogsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>logs.LOGTIME</code>.
     */
    public final TableField<LogsRecord, LocalDateTime> LOGTIME = createField(DSL.name("LOGTIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>logs.FRAMETS</code>.
     */
    public final TableField<LogsRecord, Long> FRAMETS = createField(DSL.name("FRAMETS"), SQLDataType.BIGINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.BIGINT)), this, "");

    /**
     * The column <code>logs.AREA</code>.
     */
    public final TableField<LogsRecord, Integer> AREA = createField(DSL.name("AREA"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>logs.LOGDATA</code>.
     */
    public final TableField<LogsRecord, byte[]> LOGDATA = createField(DSL.name("LOGDATA"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * The column <code>logs.CUSTOM_DATA</code>.
     */
    public final TableField<LogsRecord, String> CUSTOM_DATA = createField(DSL.name("CUSTOM_DATA"), SQLDataType.VARCHAR(4000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>logs.EMPHINT</code>.
     */
    public final TableField<LogsRecord, Integer> EMPHINT = createField(DSL.name("EMPHINT"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>logs.DEVHINT</code>.
     */
    public final TableField<LogsRecord, Integer> DEVHINT = createField(DSL.name("DEVHINT"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    private Logs(Name alias, Table<LogsRecord> aliased) {
        // A null parameter array marks a plain table rather than a table-valued function call.
        this(alias, aliased, null);
    }

    private Logs(Name alias, Table<LogsRecord> aliased, Field<?>[] parameters) {
        // The schema slot is left null and supplied by the getSchema override instead;
        // TableOptions.table() marks this as an ordinary table, not a view.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>logs</code> table reference
     */
    public Logs(String alias) {
        // Aliasing against LOGS makes the alias render as the real logs table under the given
        // alias.
        this(DSL.name(alias), LOGS);
    }

    /**
     * Create an aliased <code>logs</code> table reference
     */
    public Logs(Name alias) {
        this(alias, LOGS);
    }

    /**
     * Create a <code>logs</code> table reference
     */
    public Logs() {
        // A null aliased table means no alias: this is the logs table under its own name.
        this(DSL.name("logs"), null);
    }

    public <O extends Record> Logs(Table<O> child, ForeignKey<O, LogsRecord> key) {
        // Path constructor for implicit joins: child is the referencing table and key the foreign
        // key that leads from it to logs.
        super(child, key, LOGS);
    }

    @Override
    public Schema getSchema() {
        return TcDbLog.TC_DB_LOG;
    }

    @Override
    public List<Index> getIndexes() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries; the
        // three indexes cover DEVHINT, EMPHINT and LOGTIME lookups.
        return Arrays.<Index>asList(
            Indexes.LOGS_DEVHINT,
            Indexes.LOGS_EMPHINT,
            Indexes.LOGS_LOGTIME
        );
    }

    @Override
    public Identity<LogsRecord, Integer> getIdentity() {
        // The cast narrows the identity to Integer, which holds because ID is the only column
        // declared with identity(true) and it is an INTEGER.
        return (Identity<LogsRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<LogsRecord> getPrimaryKey() {
        // The primary key is also the only entry returned by getKeys, so no other unique key is
        // declared for logs.
        return Keys.KEY_LOGS_PRIMARY;
    }

    @Override
    public List<UniqueKey<LogsRecord>> getKeys() {
        return Arrays.<UniqueKey<LogsRecord>>asList(Keys.KEY_LOGS_PRIMARY);
    }

    @Override
    public Logs as(String alias) {
        // This wraps the current instance, not LOGS, so aliasing an already aliased Logs nests the
        // aliases.
        return new Logs(DSL.name(alias), this);
    }

    @Override
    public Logs as(Name alias) {
        return new Logs(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Logs rename(String name) {
        // Passing null for aliased drops any existing alias; the result is an unaliased table
        // named name with the same columns.
        return new Logs(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Logs rename(Name name) {
        return new Logs(name, null);
    }

    // -------------------------------------------------------------------------
    // Row8 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row8<Integer, LocalDateTime, Long, Integer, byte[], String, Integer, Integer> fieldsRow() {
        // The raw cast is sound only while the fields stay declared in this order: ID, LOGTIME,
        // FRAMETS, AREA, LOGDATA, CUSTOM_DATA, EMPHINT, DEVHINT. Reordering or adding a column
        // means changing the Row8 type arguments too.
        return (Row8) super.fieldsRow();
    }
}
