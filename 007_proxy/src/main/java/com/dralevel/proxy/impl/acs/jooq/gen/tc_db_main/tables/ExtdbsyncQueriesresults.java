/*
 * Describes the extdbsync_queriesresults table of tc_db_main for jOOQ as six columns: non-null
 * QUERYID, TYPE and TYPEPARAM, and nullable COLNAME, POSTPROC_TYPE and POSTPROC_PARAM1. No column
 * is flagged as an identity, and the three non-null columns declare no default, so as declared
 * here an insert has to supply all three. Key metadata comes from Keys. The shared
 * EXTDBSYNC_QUERIESRESULTS instance is the root for aliases and renamed copies, and fieldsRow
 * returns the columns as one typed row in declaration order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.ExtdbsyncQueriesresultsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row6;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ExtdbsyncQueriesresults extends TableImpl<ExtdbsyncQueriesresultsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of
     * <code>extdbsync_queriesresults</code>
     */
    public static final ExtdbsyncQueriesresults EXTDBSYNC_QUERIESRESULTS = new ExtdbsyncQueriesresults();

    @Override
    public Class<ExtdbsyncQueriesresultsRecord> getRecordType() {
        return ExtdbsyncQueriesresultsRecord.class;
    }

    /**
     * The column
     * <code>extdbsync_queriesresults.QUERYID</code>.
     */
    public final TableField<ExtdbsyncQueriesresultsRecord, Integer> QUERYID = createField(DSL.name("QUERYID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column
     * <code>extdbsync_queriesresults.COLNAME</code>.
     */
    public final TableField<ExtdbsyncQueriesresultsRecord, String> COLNAME = createField(DSL.name("COLNAME"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column
     * <code>extdbsync_queriesresults.POSTPROC_TYPE</code>.
     */
    public final TableField<ExtdbsyncQueriesresultsRecord, String> POSTPROC_TYPE = createField(DSL.name("POSTPROC_TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column
     * <code>extdbsync_queriesresults.POSTPROC_PARAM1</code>.
     */
    public final TableField<ExtdbsyncQueriesresultsRecord, String> POSTPROC_PARAM1 = createField(DSL.name("POSTPROC_PARAM1"), SQLDataType.VARCHAR(256).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column
     * <code>extdbsync_queriesresults.TYPE</code>.
     */
    public final TableField<ExtdbsyncQueriesresultsRecord, String> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(32).nullable(false), this, "");

    /**
     * The column
     * <code>extdbsync_queriesresults.TYPEPARAM</code>.
     */
    public final TableField<ExtdbsyncQueriesresultsRecord, Integer> TYPEPARAM = createField(DSL.name("TYPEPARAM"), SQLDataType.INTEGER.nullable(false), this, "");

    // Short form used by as() and the public alias constructors; it passes no function parameters.
    private ExtdbsyncQueriesresults(Name alias, Table<ExtdbsyncQueriesresultsRecord> aliased) {
        this(alias, aliased, null);
    }

    private ExtdbsyncQueriesresults(Name alias, Table<ExtdbsyncQueriesresultsRecord> aliased, Field<?>[] parameters) {
        // The null second argument is the schema, which getSchema() supplies instead. A null
        // aliased marks the real table; otherwise this instance renders as an alias of aliased.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased
     * <code>extdbsync_queriesresults</code> table reference
     */
    public ExtdbsyncQueriesresults(String alias) {
        // Example: new ExtdbsyncQueriesresults("r") renders extdbsync_queriesresults AS r, and its
        // QUERYID field renders as r.QUERYID.
        this(DSL.name(alias), EXTDBSYNC_QUERIESRESULTS);
    }

    /**
     * Create an aliased
     * <code>extdbsync_queriesresults</code> table reference
     */
    public ExtdbsyncQueriesresults(Name alias) {
        this(alias, EXTDBSYNC_QUERIESRESULTS);
    }

    /**
     * Create a <code>extdbsync_queriesresults</code> table
     * reference
     */
    public ExtdbsyncQueriesresults() {
        // The only public way to the unaliased table; the static instance above is created through
        // it when the class is initialised.
        this(DSL.name("extdbsync_queriesresults"), null);
    }

    // Represents this table as the far end of key starting from child, so jOOQ can add the join to
    // extdbsync_queriesresults itself.
    public <O extends org.jooq.Record> ExtdbsyncQueriesresults(Table<O> child, ForeignKey<O, ExtdbsyncQueriesresultsRecord> key) {
        super(child, key, EXTDBSYNC_QUERIESRESULTS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<ExtdbsyncQueriesresultsRecord> getPrimaryKey() {
        return Keys.KEY_EXTDBSYNC_QUERIESRESULTS_PRIMARY;
    }

    // Only the primary key is listed, in a new fixed-size list on each call.
    @Override
    public List<UniqueKey<ExtdbsyncQueriesresultsRecord>> getKeys() {
        return Arrays.<UniqueKey<ExtdbsyncQueriesresultsRecord>>asList(Keys.KEY_EXTDBSYNC_QUERIESRESULTS_PRIMARY);
    }

    @Override
    public ExtdbsyncQueriesresults as(String alias) {
        return new ExtdbsyncQueriesresults(DSL.name(alias), this);
    }

    @Override
    public ExtdbsyncQueriesresults as(Name alias) {
        return new ExtdbsyncQueriesresults(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public ExtdbsyncQueriesresults rename(String name) {
        // Unlike as(), this passes null for the aliased table, so the result is a separate table
        // called name rather than an alias of this one.
        return new ExtdbsyncQueriesresults(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public ExtdbsyncQueriesresults rename(Name name) {
        return new ExtdbsyncQueriesresults(name, null);
    }

    // -------------------------------------------------------------------------
    // Row6 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row6<Integer, String, String, String, String, Integer> fieldsRow() {
        // Worked order: QUERYID Integer, COLNAME String, POSTPROC_TYPE String, POSTPROC_PARAM1
        // String, TYPE String, TYPEPARAM Integer gives Row6<Integer, String, String, String,
        // String, Integer>. The unchecked cast relies on that exact sequence.
        return (Row6) super.fieldsRow();
    }
}
