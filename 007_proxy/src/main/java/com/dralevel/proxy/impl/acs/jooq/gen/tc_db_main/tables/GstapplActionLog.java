/*
 * Defines the tc_db_main.gstappl_action_log table for jOOQ, with eight typed columns and
 * GstapplActionLogRecord as its row class. GSTAPPL_ACTION_LOG is the static base instance. The
 * alias constructors wrap it, as() wraps the receiver, and rename() yields an unrelated base
 * table, leaving existing instances as they were. Index, key and schema lookups defer to the
 * generated Indexes, Keys and TcDbMain holders.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.GstapplActionLogRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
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
 * Columns in row order are ID (non-null Integer identity) and TIME (LocalDateTime, whole seconds,
 * default NULL). Next come APPL_ID, STAGE_ID, ROLE_ID and USER_ID, each a non-null Integer with an
 * inline default of 0. Last are COMMENT and ACTION, CLOBs read as String with a NULL default.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class GstapplActionLog extends TableImpl<GstapplActionLogRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.gstappl_action_log</code>
     */
    public static final GstapplActionLog GSTAPPL_ACTION_LOG = new GstapplActionLog();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<GstapplActionLogRecord> getRecordType() {
        // Rows fetched through this table are materialized as GstapplActionLogRecord.
        return GstapplActionLogRecord.class;
    }

    /**
     * The column <code>tc_db_main.gstappl_action_log.ID</code>.
     */
    public final TableField<GstapplActionLogRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.gstappl_action_log.TIME</code>.
     */
    public final TableField<GstapplActionLogRecord, LocalDateTime> TIME = createField(DSL.name("TIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc_db_main.gstappl_action_log.APPL_ID</code>.
     */
    public final TableField<GstapplActionLogRecord, Integer> APPL_ID = createField(DSL.name("APPL_ID"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.gstappl_action_log.STAGE_ID</code>.
     */
    public final TableField<GstapplActionLogRecord, Integer> STAGE_ID = createField(DSL.name("STAGE_ID"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.gstappl_action_log.ROLE_ID</code>.
     */
    public final TableField<GstapplActionLogRecord, Integer> ROLE_ID = createField(DSL.name("ROLE_ID"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.gstappl_action_log.USER_ID</code>.
     */
    public final TableField<GstapplActionLogRecord, Integer> USER_ID = createField(DSL.name("USER_ID"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.gstappl_action_log.COMMENT</code>.
     */
    public final TableField<GstapplActionLogRecord, String> COMMENT = createField(DSL.name("COMMENT"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>tc_db_main.gstappl_action_log.ACTION</code>.
     */
    public final TableField<GstapplActionLogRecord, String> ACTION = createField(DSL.name("ACTION"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    private GstapplActionLog(Name alias, Table<GstapplActionLogRecord> aliased) {
        this(alias, aliased, null);
    }

    // The alias, rename and no-arg constructors all end here. The schema is null because getSchema
    // returns TC_DB_MAIN, a non-null aliased marks an alias, and parameters is null since no
    // function parameters are involved.
    private GstapplActionLog(Name alias, Table<GstapplActionLogRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.gstappl_action_log</code> table
     * reference
     */
    public GstapplActionLog(String alias) {
        // Wraps GSTAPPL_ACTION_LOG, so new GstapplActionLog("l") is that table under the alias l.
        this(DSL.name(alias), GSTAPPL_ACTION_LOG);
    }

    /**
     * Create an aliased <code>tc_db_main.gstappl_action_log</code> table
     * reference
     */
    public GstapplActionLog(Name alias) {
        this(alias, GSTAPPL_ACTION_LOG);
    }

    /**
     * Create a <code>tc_db_main.gstappl_action_log</code> table reference
     */
    public GstapplActionLog() {
        // Unaliased base table under its plain name; the static instance is made this way.
        this(DSL.name("gstappl_action_log"), null);
    }

    // Path table for an implicit join from child along key, resolving to GSTAPPL_ACTION_LOG.
    public <O extends org.jooq.Record> GstapplActionLog(Table<O> child, ForeignKey<O, GstapplActionLogRecord> key) {
        super(child, key, GSTAPPL_ACTION_LOG);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Reports three indexes from Indexes, whose constant names carry APPL_ID, ROLE_ID and
        // STAGE_ID; none is listed for USER_ID. A new fixed-size list is returned on each call, so
        // adding to it throws.
        return Arrays.asList(Indexes.GSTAPPL_ACTION_LOG_APPL_ID, Indexes.GSTAPPL_ACTION_LOG_ROLE_ID, Indexes.GSTAPPL_ACTION_LOG_STAGE_ID);
    }

    @Override
    public Identity<GstapplActionLogRecord, Integer> getIdentity() {
        // Narrows the inherited identity, backed by the identity column ID, to an Integer value
        // type through an unchecked cast.
        return (Identity<GstapplActionLogRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<GstapplActionLogRecord> getPrimaryKey() {
        return Keys.KEY_GSTAPPL_ACTION_LOG_PRIMARY;
    }

    @Override
    public List<UniqueKey<GstapplActionLogRecord>> getKeys() {
        // The primary key is the only unique key jOOQ is told about.
        return Arrays.asList(Keys.KEY_GSTAPPL_ACTION_LOG_PRIMARY);
    }

    @Override
    public GstapplActionLog as(String alias) {
        // Aliases the receiver, not the static instance, so any earlier rename is kept underneath
        // the alias.
        return new GstapplActionLog(DSL.name(alias), this);
    }

    @Override
    public GstapplActionLog as(Name alias) {
        return new GstapplActionLog(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public GstapplActionLog rename(String name) {
        // With aliased null, this creates a separate base table under the given name with the same
        // eight columns.
        return new GstapplActionLog(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public GstapplActionLog rename(Name name) {
        return new GstapplActionLog(name, null);
    }

    // -------------------------------------------------------------------------
    // Row8 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row8<Integer, LocalDateTime, Integer, Integer, Integer, Integer, String, String> fieldsRow() {
        // The Row8 type arguments mirror the column order and types above; the raw cast does not
        // verify them, so they must change together with the columns.
        return (Row8) super.fieldsRow();
    }
}
