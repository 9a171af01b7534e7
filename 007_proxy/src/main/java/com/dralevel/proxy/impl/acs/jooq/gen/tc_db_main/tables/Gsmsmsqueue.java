/*
 * Gives jOOQ a typed description of the tc_db_main.gsmsmsqueue table, whose rows are fetched as
 * GsmsmsqueueRecord. The static GSMSMSQUEUE instance is the base table that the alias constructors
 * refer to. as() wraps the receiver and rename() makes an independent base table, so no call
 * changes an existing instance. The primary key and schema are resolved through Keys and TcDbMain.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.GsmsmsqueueRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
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
 * Row order is ID (non-null Integer identity), PUSHTIME (LocalDateTime with zero fractional-second
 * digits), TARGETNUMBER (VARCHAR(20)) and SMSTEXT (VARCHAR(2000)); every column except ID defaults
 * to an inline NULL.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Gsmsmsqueue extends TableImpl<GsmsmsqueueRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.gsmsmsqueue</code>
     */
    public static final Gsmsmsqueue GSMSMSQUEUE = new Gsmsmsqueue();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<GsmsmsqueueRecord> getRecordType() {
        return GsmsmsqueueRecord.class;
    }

    /**
     * The column <code>tc_db_main.gsmsmsqueue.ID</code>.
     */
    public final TableField<GsmsmsqueueRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.gsmsmsqueue.PUSHTIME</code>.
     */
    public final TableField<GsmsmsqueueRecord, LocalDateTime> PUSHTIME = createField(DSL.name("PUSHTIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc_db_main.gsmsmsqueue.TARGETNUMBER</code>.
     */
    public final TableField<GsmsmsqueueRecord, String> TARGETNUMBER = createField(DSL.name("TARGETNUMBER"), SQLDataType.VARCHAR(20).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.gsmsmsqueue.SMSTEXT</code>.
     */
    public final TableField<GsmsmsqueueRecord, String> SMSTEXT = createField(DSL.name("SMSTEXT"), SQLDataType.VARCHAR(2000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private Gsmsmsqueue(Name alias, Table<GsmsmsqueueRecord> aliased) {
        this(alias, aliased, null);
    }

    // Shared end point of the alias, rename and no-arg constructors. The schema argument is null
    // because getSchema returns TC_DB_MAIN, and no function parameters are passed.
    private Gsmsmsqueue(Name alias, Table<GsmsmsqueueRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.gsmsmsqueue</code> table reference
     */
    public Gsmsmsqueue(String alias) {
        // Wraps GSMSMSQUEUE, so new Gsmsmsqueue("q") is the base table seen under the alias q.
        this(DSL.name(alias), GSMSMSQUEUE);
    }

    /**
     * Create an aliased <code>tc_db_main.gsmsmsqueue</code> table reference
     */
    public Gsmsmsqueue(Name alias) {
        this(alias, GSMSMSQUEUE);
    }

    /**
     * Create a <code>tc_db_main.gsmsmsqueue</code> table reference
     */
    public Gsmsmsqueue() {
        // The unaliased base table named gsmsmsqueue, the form used for GSMSMSQUEUE.
        this(DSL.name("gsmsmsqueue"), null);
    }

    // Builds the path table for an implicit join from child along key, resolving to GSMSMSQUEUE.
    public <O extends org.jooq.Record> Gsmsmsqueue(Table<O> child, ForeignKey<O, GsmsmsqueueRecord> key) {
        super(child, key, GSMSMSQUEUE);
    }

    // No getIndexes override is declared in this class, so index metadata is whatever TableImpl
    // provides by default.
    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<GsmsmsqueueRecord, Integer> getIdentity() {
        // Unchecked cast of the inherited identity to the type of the Integer ID column.
        return (Identity<GsmsmsqueueRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<GsmsmsqueueRecord> getPrimaryKey() {
        return Keys.KEY_GSMSMSQUEUE_PRIMARY;
    }

    @Override
    public List<UniqueKey<GsmsmsqueueRecord>> getKeys() {
        // Returns, on each call, a new fixed-size list holding only the primary key.
        return Arrays.asList(Keys.KEY_GSMSMSQUEUE_PRIMARY);
    }

    @Override
    public Gsmsmsqueue as(String alias) {
        // The alias wraps this instance, which may itself be renamed, rather than the static
        // GSMSMSQUEUE.
        return new Gsmsmsqueue(DSL.name(alias), this);
    }

    @Override
    public Gsmsmsqueue as(Name alias) {
        return new Gsmsmsqueue(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Gsmsmsqueue rename(String name) {
        // aliased is null, so the result is a standalone table with the same four columns under
        // the given name.
        return new Gsmsmsqueue(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Gsmsmsqueue rename(Name name) {
        return new Gsmsmsqueue(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, LocalDateTime, String, String> fieldsRow() {
        // The Row4 type arguments must be kept in step with the column order and types, since the
        // raw cast does not check them.
        return (Row4) super.fieldsRow();
    }
}
