/*
 * Maps the tc_db_main.gstappl table for jOOQ: eighteen typed columns, one of them converted to the
 * GstapplType enum, with rows fetched as GstapplRecord. The static GSTAPPL instance is the base
 * table. The String and Name alias constructors wrap it, as() wraps whichever instance it is
 * called on, and rename() starts a fresh base table, so none of them alter an existing descriptor.
 * Indexes, primary key and schema are read from the generated Indexes, Keys and TcDbMain holders
 * whenever they are requested.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.GstapplType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.GstapplRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row18;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * ID is a non-null Integer identity. TYPE is stored as VARCHAR(11) but read and written as
 * GstapplType through asEnumDataType, with default 'APPLICATION'. QR_AFTER_APPROVAL is a TINYINT
 * held as a Byte, with default 0. NUMBER (VARCHAR(8)) and STATUS (VARCHAR(32)) default to an
 * inline '' literal. COMMENT and SIDEPARAM0 to SIDEPARAM3 are CLOBs read as String. Every other
 * column except ID defaults to NULL, and CREATEDTIME, PERIOD_BEGIN and PERIOD_END keep whole
 * seconds only.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Gstappl extends TableImpl<GstapplRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.gstappl</code>
     */
    public static final Gstappl GSTAPPL = new Gstappl();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<GstapplRecord> getRecordType() {
        // jOOQ builds a GstapplRecord for each fetched row.
        return GstapplRecord.class;
    }

    /**
     * The column <code>tc_db_main.gstappl.ID</code>.
     */
    public final TableField<GstapplRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.gstappl.TYPE</code>.
     */
    public final TableField<GstapplRecord, GstapplType> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(11).defaultValue(DSL.inline("'APPLICATION'", SQLDataType.VARCHAR)).asEnumDataType(GstapplType.class), this, "");

    /**
     * The column <code>tc_db_main.gstappl.OWNER_ID</code>.
     */
    public final TableField<GstapplRecord, Integer> OWNER_ID = createField(DSL.name("OWNER_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.CREATED_BY</code>.
     */
    public final TableField<GstapplRecord, String> CREATED_BY = createField(DSL.name("CREATED_BY"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.VISIT_PURPOSE</code>.
     */
    public final TableField<GstapplRecord, String> VISIT_PURPOSE = createField(DSL.name("VISIT_PURPOSE"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.VISIT_PLACE_NAME</code>.
     */
    public final TableField<GstapplRecord, String> VISIT_PLACE_NAME = createField(DSL.name("VISIT_PLACE_NAME"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.QR_AFTER_APPROVAL</code>.
     */
    public final TableField<GstapplRecord, Byte> QR_AFTER_APPROVAL = createField(DSL.name("QR_AFTER_APPROVAL"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.NUMBER</code>.
     */
    public final TableField<GstapplRecord, String> NUMBER = createField(DSL.name("NUMBER"), SQLDataType.VARCHAR(8).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.STATUS</code>.
     */
    public final TableField<GstapplRecord, String> STATUS = createField(DSL.name("STATUS"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.CREATEDTIME</code>.
     */
    public final TableField<GstapplRecord, LocalDateTime> CREATEDTIME = createField(DSL.name("CREATEDTIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.COMETO_ID</code>.
     */
    public final TableField<GstapplRecord, Integer> COMETO_ID = createField(DSL.name("COMETO_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.PERIOD_BEGIN</code>.
     */
    public final TableField<GstapplRecord, LocalDateTime> PERIOD_BEGIN = createField(DSL.name("PERIOD_BEGIN"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.PERIOD_END</code>.
     */
    public final TableField<GstapplRecord, LocalDateTime> PERIOD_END = createField(DSL.name("PERIOD_END"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.COMMENT</code>.
     */
    public final TableField<GstapplRecord, String> COMMENT = createField(DSL.name("COMMENT"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.SIDEPARAM0</code>.
     */
    public final TableField<GstapplRecord, String> SIDEPARAM0 = createField(DSL.name("SIDEPARAM0"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.SIDEPARAM1</code>.
     */
    public final TableField<GstapplRecord, String> SIDEPARAM1 = createField(DSL.name("SIDEPARAM1"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.SIDEPARAM2</code>.
     */
    public final TableField<GstapplRecord, String> SIDEPARAM2 = createField(DSL.name("SIDEPARAM2"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>tc_db_main.gstappl.SIDEPARAM3</code>.
     */
    public final TableField<GstapplRecord, String> SIDEPARAM3 = createField(DSL.name("SIDEPARAM3"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    private Gstappl(Name alias, Table<GstapplRecord> aliased) {
        this(alias, aliased, null);
    }

    // Every constructor except the foreign-key one lands here. The schema is null because
    // getSchema is overridden. aliased marks an alias when non-null and a base or renamed table
    // when null, and parameters is null for this plain table.
    private Gstappl(Name alias, Table<GstapplRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.gstappl</code> table reference
     */
    public Gstappl(String alias) {
        // Aliases the shared GSTAPPL, so new Gstappl("g") is gstappl seen under the alias g.
        this(DSL.name(alias), GSTAPPL);
    }

    /**
     * Create an aliased <code>tc_db_main.gstappl</code> table reference
     */
    public Gstappl(Name alias) {
        this(alias, GSTAPPL);
    }

    /**
     * Create a <code>tc_db_main.gstappl</code> table reference
     */
    public Gstappl() {
        // Base table named gstappl with no alias; GSTAPPL is constructed this way.
        this(DSL.name("gstappl"), null);
    }

    // Implicit-join constructor: it stands for the gstappl side reached from child via key,
    // resolving to GSTAPPL.
    public <O extends org.jooq.Record> Gstappl(Table<O> child, ForeignKey<O, GstapplRecord> key) {
        super(child, key, GSTAPPL);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Reports three indexes, each defined in Indexes; the list is rebuilt on each call and is
        // fixed-size, so adding to it throws.
        return Arrays.asList(Indexes.GSTAPPL_OWNER_ID, Indexes.GSTAPPL_PERIOD_BEGIN, Indexes.GSTAPPL_PERIOD_END);
    }

    @Override
    public Identity<GstapplRecord, Integer> getIdentity() {
        // The identity is ID, the only column marked identity(true); the cast narrows its value
        // type to Integer without a runtime check.
        return (Identity<GstapplRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<GstapplRecord> getPrimaryKey() {
        return Keys.KEY_GSTAPPL_PRIMARY;
    }

    @Override
    public List<UniqueKey<GstapplRecord>> getKeys() {
        // Only the primary key appears, so jOOQ knows of no other unique constraint on this table.
        return Arrays.asList(Keys.KEY_GSTAPPL_PRIMARY);
    }

    @Override
    public Gstappl as(String alias) {
        // Wraps this instance, so aliasing a renamed Gstappl keeps the renamed name beneath the
        // alias.
        return new Gstappl(DSL.name(alias), this);
    }

    @Override
    public Gstappl as(Name alias) {
        return new Gstappl(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Gstappl rename(String name) {
        // A null aliased makes an independent table with all eighteen columns under the given
        // name; it is not an alias of this instance.
        return new Gstappl(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Gstappl rename(Name name) {
        return new Gstappl(name, null);
    }

    // -------------------------------------------------------------------------
    // Row18 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row18<Integer, GstapplType, Integer, String, String, String, Byte, String, String, LocalDateTime, Integer, LocalDateTime, LocalDateTime, String, String, String, String, String> fieldsRow() {
        // The Row18 type arguments follow the declared column order, with TYPE as GstapplType,
        // QR_AFTER_APPROVAL as Byte and the CLOBs as String. The raw cast checks none of this, so
        // any column change must be mirrored here.
        return (Row18) super.fieldsRow();
    }
}
