/*
 * Maps the evaction table of TC_DB_MAIN for jOOQ. It has an identity integer ID, two VARCHAR
 * columns NAME and TYPE, and eight BLOB columns PARAM1 to PARAM8 that are read and written as byte
 * arrays. Every column except ID may be null and declares a default expression in its data type.
 * The shared EVACTION instance is the base reference, and the constructors, as and rename derive
 * aliased, renamed or foreign-key path references from it. getIdentity and fieldsRow narrow the
 * superclass results to this table's column types.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.EvactionRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row11;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * One reference to evaction: the base table, an alias of another instance, or a renamed copy. Each
 * instance builds its own eleven column fields.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Evaction extends TableImpl<EvactionRecord> {

    // Fixes the serialized form of this Serializable jOOQ table.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>evaction</code>
     */
    public static final Evaction EVACTION = new Evaction();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<EvactionRecord> getRecordType() {
        return EvactionRecord.class;
    }

    /**
     * The column <code>evaction.ID</code>.
     */
    public final TableField<EvactionRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>evaction.NAME</code>.
     */
    public final TableField<EvactionRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>evaction.TYPE</code>.
     */
    public final TableField<EvactionRecord, String> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'DO_NOTHING'", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>evaction.PARAM1</code>.
     */
    public final TableField<EvactionRecord, byte[]> PARAM1 = createField(DSL.name("PARAM1"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * The column <code>evaction.PARAM2</code>.
     */
    public final TableField<EvactionRecord, byte[]> PARAM2 = createField(DSL.name("PARAM2"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * The column <code>evaction.PARAM3</code>.
     */
    public final TableField<EvactionRecord, byte[]> PARAM3 = createField(DSL.name("PARAM3"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * The column <code>evaction.PARAM4</code>.
     */
    public final TableField<EvactionRecord, byte[]> PARAM4 = createField(DSL.name("PARAM4"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * The column <code>evaction.PARAM5</code>.
     */
    public final TableField<EvactionRecord, byte[]> PARAM5 = createField(DSL.name("PARAM5"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * The column <code>evaction.PARAM6</code>.
     */
    public final TableField<EvactionRecord, byte[]> PARAM6 = createField(DSL.name("PARAM6"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * The column <code>evaction.PARAM7</code>.
     */
    public final TableField<EvactionRecord, byte[]> PARAM7 = createField(DSL.name("PARAM7"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * The column <code>evaction.PARAM8</code>.
     */
    public final TableField<EvactionRecord, byte[]> PARAM8 = createField(DSL.name("PARAM8"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    // Alias constructor without table-function parameters; it delegates to the full form with null
    // parameters.
    private Evaction(Name alias, Table<EvactionRecord> aliased) {
        this(alias, aliased, null);
    }

    private Evaction(Name alias, Table<EvactionRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null, so getSchema alone decides the schema; TableOptions.table()
        // marks a plain table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>evaction</code> table reference
     */
    public Evaction(String alias) {
        // Uses EVACTION as the aliased table, so the alias refers back to the evaction columns and
        // keys.
        this(DSL.name(alias), EVACTION);
    }

    /**
     * Create an aliased <code>evaction</code> table reference
     */
    public Evaction(Name alias) {
        this(alias, EVACTION);
    }

    /**
     * Create a <code>evaction</code> table reference
     */
    public Evaction() {
        // A null aliased table makes this the base evaction table; the shared EVACTION instance
        // comes from this constructor.
        this(DSL.name("evaction"), null);
    }

    // Path constructor: represents evaction as reached from child along key, for joins that jOOQ
    // follows through that foreign key.
    public <O extends org.jooq.Record> Evaction(Table<O> child, ForeignKey<O, EvactionRecord> key) {
        super(child, key, EVACTION);
    }

    @Override
    public Schema getSchema() {
        // The same schema object is returned for the base table, aliases and renamed copies alike.
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<EvactionRecord, Integer> getIdentity() {
        // Casts the superclass identity to an Integer-keyed identity; ID is the only column
        // declared with identity(true), so only it fits that type.
        return (Identity<EvactionRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<EvactionRecord> getPrimaryKey() {
        // The primary key object is held in Keys, and its column list is defined there.
        return Keys.KEY_EVACTION_PRIMARY;
    }

    @Override
    public List<UniqueKey<EvactionRecord>> getKeys() {
        // Creates a new fixed-size list on each call, with the primary key as its only element.
        return Arrays.<UniqueKey<EvactionRecord>>asList(Keys.KEY_EVACTION_PRIMARY);
    }

    @Override
    public Evaction as(String alias) {
        // Wraps this instance, so an alias of an alias nests rather than going back to EVACTION.
        return new Evaction(DSL.name(alias), this);
    }

    @Override
    public Evaction as(Name alias) {
        return new Evaction(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Evaction rename(String name) {
        // With no aliased table, the result is a table of its own under the new name that keeps
        // the same columns.
        return new Evaction(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Evaction rename(Name name) {
        return new Evaction(name, null);
    }

    // -------------------------------------------------------------------------
    // Row11 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row11<Integer, String, String, byte[], byte[], byte[], byte[], byte[], byte[], byte[], byte[]> fieldsRow() {
        // Sound only while the declaration order stays as is: ID gives the Integer, NAME and TYPE
        // the two Strings, and PARAM1 to PARAM8 the eight byte arrays, so 1 + 2 + 8 = 11 values
        // match Row11.
        return (Row11) super.fieldsRow();
    }
}
