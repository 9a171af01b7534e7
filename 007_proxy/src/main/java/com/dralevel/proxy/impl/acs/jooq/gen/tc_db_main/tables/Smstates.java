/*
 * Maps the tc_db_main.smstates table for jOOQ, with six INTEGER and VARCHAR columns over
 * SmstatesRecord rows and one primary key taken from the shared Keys holder. The static SMSTATES
 * instance represents the unaliased table. Aliases, renames and foreign-key paths are created as
 * new instances through constructors that end in TableImpl. fieldsRow returns the columns as a
 * Row6 in declaration order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SmstatesRecord;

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

/**
 * SMID and STATEID are NOT NULL. No column is marked identity(true), so there is no getIdentity
 * override, and getIndexes is not overridden either. NAME is a nullable VARCHAR(200). FLAGS and
 * OUTPUT_VALUE default to 0, while OUTPUT_PORT defaults to -1.
 */
public class Smstates extends TableImpl<SmstatesRecord> {

    /**
     * TableImpl is Serializable, so this class carries a fixed serialization version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.smstates</code>
     */
    public static final Smstates SMSTATES = new Smstates();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<SmstatesRecord> getRecordType() {
        return SmstatesRecord.class;
    }

    /**
     * The column <code>tc_db_main.smstates.SMID</code>.
     */
    public final TableField<SmstatesRecord, Integer> SMID = createField(DSL.name("SMID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.smstates.STATEID</code>.
     */
    public final TableField<SmstatesRecord, Integer> STATEID = createField(DSL.name("STATEID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.smstates.NAME</code>.
     */
    public final TableField<SmstatesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.smstates.FLAGS</code>.
     */
    public final TableField<SmstatesRecord, Integer> FLAGS = createField(DSL.name("FLAGS"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.smstates.OUTPUT_PORT</code>.
     */
    public final TableField<SmstatesRecord, Integer> OUTPUT_PORT = createField(DSL.name("OUTPUT_PORT"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.smstates.OUTPUT_VALUE</code>.
     */
    public final TableField<SmstatesRecord, Integer> OUTPUT_VALUE = createField(DSL.name("OUTPUT_VALUE"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    private Smstates(Name alias, Table<SmstatesRecord> aliased) {
        this(alias, aliased, null);
    }

    private Smstates(Name alias, Table<SmstatesRecord> aliased, Field<?>[] parameters) {
        // The schema is left null and reported through getSchema.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.smstates</code> table reference
     */
    public Smstates(String alias) {
        // Aliases the shared SMSTATES instance under the given name.
        this(DSL.name(alias), SMSTATES);
    }

    /**
     * Create an aliased <code>tc_db_main.smstates</code> table reference
     */
    public Smstates(Name alias) {
        this(alias, SMSTATES);
    }

    /**
     * Create a <code>tc_db_main.smstates</code> table reference
     */
    public Smstates() {
        // The aliased table is null, so constructing the static SMSTATES never reads it before it
        // is assigned.
        this(DSL.name("smstates"), null);
    }

    public <O extends org.jooq.Record> Smstates(Table<O> child, ForeignKey<O, SmstatesRecord> key) {
        // Join path from a child table through the foreign key to this table.
        super(child, key, SMSTATES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<SmstatesRecord> getPrimaryKey() {
        return Keys.KEY_SMSTATES_PRIMARY;
    }

    @Override
    public List<UniqueKey<SmstatesRecord>> getKeys() {
        // The primary key is the only unique key reported.
        return Arrays.<UniqueKey<SmstatesRecord>>asList(Keys.KEY_SMSTATES_PRIMARY);
    }

    @Override
    public Smstates as(String alias) {
        // Aliases this instance, so aliasing an alias nests.
        return new Smstates(DSL.name(alias), this);
    }

    @Override
    public Smstates as(Name alias) {
        return new Smstates(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Smstates rename(String name) {
        // A null aliased table gives an unaliased table under the new name.
        return new Smstates(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Smstates rename(Name name) {
        return new Smstates(name, null);
    }

    // -------------------------------------------------------------------------
    // Row6 type methods
    // -------------------------------------------------------------------------
    @Override
    public Row6<Integer, Integer, String, Integer, Integer, Integer> fieldsRow() {
        // Raw cast valid only while SMID, STATEID, NAME, FLAGS, OUTPUT_PORT and OUTPUT_VALUE keep
        // this order and these types.
        return (Row6) super.fieldsRow();
    }
}
