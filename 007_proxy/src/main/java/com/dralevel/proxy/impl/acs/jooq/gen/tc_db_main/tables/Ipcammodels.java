/*
 * Describes the tc_db_main.ipcammodels table to jOOQ, giving its ID and NAME columns typed Java
 * fields for use in queries. The static IPCAMMODELS instance serves plain use. The alias
 * constructors and as() wrap a table under a new name, and rename() builds a new table that is not
 * an alias. Each new instance creates its own column fields bound to itself, so columns taken from
 * an alias are qualified by that alias. Schema, key, identity and index lookups return shared
 * constants from TcDbMain, Keys and Indexes.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.IpcammodelsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row2;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * TableImpl supplies the SQL behaviour; this class fixes the name, columns and keys. Column fields
 * are initialised after the super constructor returns, in declaration order, and fieldsRow reports
 * that order.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Ipcammodels extends TableImpl<IpcammodelsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.ipcammodels</code>
     */
    public static final Ipcammodels IPCAMMODELS = new Ipcammodels();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<IpcammodelsRecord> getRecordType() {
        return IpcammodelsRecord.class;
    }

    /**
     * The column <code>tc_db_main.ipcammodels.ID</code>.
     */
    public final TableField<IpcammodelsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.ipcammodels.NAME</code>.
     */
    public final TableField<IpcammodelsRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private Ipcammodels(Name alias, Table<IpcammodelsRecord> aliased) {
        this(alias, aliased, (Field<?>[]) null);
    }

    private Ipcammodels(Name alias, Table<IpcammodelsRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null; getSchema supplies TC_DB_MAIN instead. A null aliased makes
        // the instance the table itself under alias; otherwise alias stands for aliased.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.ipcammodels</code> table reference
     */
    public Ipcammodels(String alias) {
        // Wraps the static instance, so new Ipcammodels("m") renders as ipcammodels aliased m.
        this(DSL.name(alias), IPCAMMODELS);
    }

    /**
     * Create an aliased <code>tc_db_main.ipcammodels</code> table reference
     */
    public Ipcammodels(Name alias) {
        this(alias, IPCAMMODELS);
    }

    /**
     * Create a <code>tc_db_main.ipcammodels</code> table reference
     */
    public Ipcammodels() {
        // A null aliased means this never reads IPCAMMODELS, so building that static instance does
        // not depend on it already being set.
        this(DSL.name("ipcammodels"), null);
    }

    public <O extends org.jooq.Record> Ipcammodels(Table<O> child, ForeignKey<O, IpcammodelsRecord> key) {
        super(child, key, IPCAMMODELS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Arrays.asList gives a fixed-size list, so callers cannot add to it.
        return Arrays.<Index>asList(Indexes.IPCAMMODELS_ID);
    }

    @Override
    public Identity<IpcammodelsRecord, Integer> getIdentity() {
        return (Identity<IpcammodelsRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<IpcammodelsRecord> getPrimaryKey() {
        return Keys.KEY_IPCAMMODELS_PRIMARY;
    }

    @Override
    public List<UniqueKey<IpcammodelsRecord>> getKeys() {
        return Arrays.<UniqueKey<IpcammodelsRecord>>asList(Keys.KEY_IPCAMMODELS_PRIMARY);
    }

    @Override
    public Ipcammodels as(String alias) {
        // Passes this rather than the base table, so aliasing an alias wraps the alias.
        return new Ipcammodels(DSL.name(alias), this);
    }

    @Override
    public Ipcammodels as(Name alias) {
        return new Ipcammodels(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Ipcammodels rename(String name) {
        return new Ipcammodels(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Ipcammodels rename(Name name) {
        return new Ipcammodels(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, String> fieldsRow() {
        // The raw cast holds only while ID (Integer) and NAME (String) stay the first and second
        // declared columns.
        return (Row2) super.fieldsRow();
    }
}
