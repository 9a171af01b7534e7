/*
 * Describes the extdbsync_queries table of tc_db_main for jOOQ with five columns: an identity key
 * ID, a non-null SOURCE_ID that defaults to 0, and nullable TYPE, TEXT and FILTER strings. Queries
 * are built from the shared EXTDBSYNC_QUERIES instance or from aliases made by as(), and each
 * alias creates its own set of column fields. getIdentity and getPrimaryKey tell jOOQ which column
 * the database fills in and which key identifies a row. fieldsRow returns the five columns as one
 * typed row.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.ExtdbsyncQueriesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row5;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ExtdbsyncQueries extends TableImpl<ExtdbsyncQueriesRecord> {

    // Tables are serializable through TableImpl; the fixed version keeps serialized instances
    // readable as long as the class stays compatible.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>extdbsync_queries</code>
     */
    public static final ExtdbsyncQueries EXTDBSYNC_QUERIES = new ExtdbsyncQueries();

    @Override
    public Class<ExtdbsyncQueriesRecord> getRecordType() {
        return ExtdbsyncQueriesRecord.class;
    }

    /**
     * The column <code>extdbsync_queries.ID</code>.
     */
    public final TableField<ExtdbsyncQueriesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>extdbsync_queries.SOURCE_ID</code>.
     */
    public final TableField<ExtdbsyncQueriesRecord, Integer> SOURCE_ID = createField(DSL.name("SOURCE_ID"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>extdbsync_queries.TYPE</code>.
     */
    public final TableField<ExtdbsyncQueriesRecord, String> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>extdbsync_queries.TEXT</code>.
     */
    public final TableField<ExtdbsyncQueriesRecord, String> TEXT = createField(DSL.name("TEXT"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>extdbsync_queries.FILTER</code>.
     */
    public final TableField<ExtdbsyncQueriesRecord, String> FILTER = createField(DSL.name("FILTER"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    private ExtdbsyncQueries(Name alias, Table<ExtdbsyncQueriesRecord> aliased) {
        this(alias, aliased, null);
    }

    private ExtdbsyncQueries(Name alias, Table<ExtdbsyncQueriesRecord> aliased, Field<?>[] parameters) {
        // Schema is left null because getSchema() supplies it. Parameters stay null since this is
        // a plain table, not a table-valued function.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>extdbsync_queries</code> table
     * reference
     */
    public ExtdbsyncQueries(String alias) {
        this(DSL.name(alias), EXTDBSYNC_QUERIES);
    }

    /**
     * Create an aliased <code>extdbsync_queries</code> table
     * reference
     */
    public ExtdbsyncQueries(Name alias) {
        this(alias, EXTDBSYNC_QUERIES);
    }

    /**
     * Create a <code>extdbsync_queries</code> table reference
     */
    public ExtdbsyncQueries() {
        // Builds the base table named extdbsync_queries. EXTDBSYNC_QUERIES comes from here, and
        // every alias constructor refers back to that instance.
        this(DSL.name("extdbsync_queries"), null);
    }

    public <O extends org.jooq.Record> ExtdbsyncQueries(Table<O> child, ForeignKey<O, ExtdbsyncQueriesRecord> key) {
        super(child, key, EXTDBSYNC_QUERIES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    // The superclass derives this from ID, the only field declared with identity(true); an insert
    // that omits ID gets its value from the database.
    @Override
    public Identity<ExtdbsyncQueriesRecord, Integer> getIdentity() {
        return (Identity<ExtdbsyncQueriesRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<ExtdbsyncQueriesRecord> getPrimaryKey() {
        return Keys.KEY_EXTDBSYNC_QUERIES_PRIMARY;
    }

    // Reports the primary key as the sole unique key.
    @Override
    public List<UniqueKey<ExtdbsyncQueriesRecord>> getKeys() {
        return Arrays.<UniqueKey<ExtdbsyncQueriesRecord>>asList(Keys.KEY_EXTDBSYNC_QUERIES_PRIMARY);
    }

    @Override
    public ExtdbsyncQueries as(String alias) {
        return new ExtdbsyncQueries(DSL.name(alias), this);
    }

    @Override
    public ExtdbsyncQueries as(Name alias) {
        return new ExtdbsyncQueries(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public ExtdbsyncQueries rename(String name) {
        // Returns a separate table under the new name rather than an alias of this one, so SQL
        // uses name directly. Its columns, keys and schema stay those declared here.
        return new ExtdbsyncQueries(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public ExtdbsyncQueries rename(Name name) {
        return new ExtdbsyncQueries(name, null);
    }

    // -------------------------------------------------------------------------
    // Row5 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row5<Integer, Integer, String, String, String> fieldsRow() {
        // Field order fixes the row type: ID and SOURCE_ID as Integer, then TYPE, TEXT and FILTER
        // as String. The cast itself checks nothing, so any change to the columns needs a matching
        // change to Row5 and its type arguments.
        return (Row5) super.fieldsRow();
    }
}
