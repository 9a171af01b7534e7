package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AzDevicesdataRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row19;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * The column fields are instance fields created against this, so each alias instance has its own
 * columns bound to that alias. The same column can then appear under different aliases in one
 * query.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class AzDevicesdata extends TableImpl<AzDevicesdataRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc-db-main.az_devicesdata</code>
     */
    public static final AzDevicesdata AZ_DEVICESDATA = new AzDevicesdata();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<AzDevicesdataRecord> getRecordType() {
        // jOOQ creates records of this class for fetched rows and for inserts or updates built
        // from this table.
        return AzDevicesdataRecord.class;
    }

    /**
     * The column <code>tc-db-main.az_devicesdata.ID</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.IP</code>.
     */
    public final TableField<AzDevicesdataRecord, String> IP = createField(DSL.name("IP"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.PORT</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> PORT = createField(DSL.name("PORT"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.USERID</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> USERID = createField(DSL.name("USERID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.FP0</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> FP0 = createField(DSL.name("FP0"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.FP1</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> FP1 = createField(DSL.name("FP1"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.FP2</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> FP2 = createField(DSL.name("FP2"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.FP3</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> FP3 = createField(DSL.name("FP3"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.FP4</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> FP4 = createField(DSL.name("FP4"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.FP5</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> FP5 = createField(DSL.name("FP5"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.FP6</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> FP6 = createField(DSL.name("FP6"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.FP7</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> FP7 = createField(DSL.name("FP7"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.FP8</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> FP8 = createField(DSL.name("FP8"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.FP9</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> FP9 = createField(DSL.name("FP9"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.CODEKEY</code>.
     */
    public final TableField<AzDevicesdataRecord, byte[]> CODEKEY = createField(DSL.name("CODEKEY"), SQLDataType.VARBINARY(8).defaultValue(DSL.inline("NULL", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.PWD</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> PWD = createField(DSL.name("PWD"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.ATTMODE</code>.
     */
    public final TableField<AzDevicesdataRecord, Integer> ATTMODE = createField(DSL.name("ATTMODE"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.NAME</code>.
     */
    public final TableField<AzDevicesdataRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc-db-main.az_devicesdata.DIRTYBIT</code>.
     */
    public final TableField<AzDevicesdataRecord, Byte> DIRTYBIT = createField(DSL.name("DIRTYBIT"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    // The two-argument form passes a null parameter array because a plain table takes no
    // arguments.
    private AzDevicesdata(Name alias, Table<AzDevicesdataRecord> aliased) {
        this(alias, aliased, null);
    }

    // Unlike a view, this passes an empty comment and plain table options, so no defining SQL is
    // attached. Every constructor except the foreign-key one ends here.
    private AzDevicesdata(Name alias, Table<AzDevicesdataRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc-db-main.az_devicesdata</code> table reference
     */
    public AzDevicesdata(String alias) {
        // The string is wrapped as a Name, and the shared instance becomes the aliased table, so
        // the rendered SQL pairs az_devicesdata with the alias.
        this(DSL.name(alias), AZ_DEVICESDATA);
    }

    /**
     * Create an aliased <code>tc-db-main.az_devicesdata</code> table reference
     */
    public AzDevicesdata(Name alias) {
        this(alias, AZ_DEVICESDATA);
    }

    /**
     * Create a <code>tc-db-main.az_devicesdata</code> table reference
     */
    public AzDevicesdata() {
        // A plain reference under the table's own name; the shared instance is built through this
        // constructor.
        this(DSL.name("az_devicesdata"), null);
    }

    // Used for implicit joins reached through a foreign key from the child table, with the shared
    // instance as the target.
    public <O extends org.jooq.Record> AzDevicesdata(Table<O> child, ForeignKey<O, AzDevicesdataRecord> key) {
        super(child, key, AZ_DEVICESDATA);
    }

    @Override
    public Schema getSchema() {
        // Binding to this schema lets jOOQ qualify the table name and find related metadata such
        // as the keys returned below.
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // A new list is built on each call, holding both IP index definitions in this order.
        return Arrays.asList(Indexes.AZ_DEVICESDATA_IP, Indexes.AZ_DEVICESDATA_IP_2);
    }

    @Override
    public Identity<AzDevicesdataRecord, Integer> getIdentity() {
        // The generic identity from the superclass is narrowed to Integer to match the ID column,
        // which is declared with identity(true). jOOQ can then return the generated ID after an
        // insert.
        return (Identity<AzDevicesdataRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<AzDevicesdataRecord> getPrimaryKey() {
        // The primary key drives record methods such as store and refresh, which find the row by
        // this key.
        return Keys.KEY_AZ_DEVICESDATA_PRIMARY;
    }

    @Override
    public List<UniqueKey<AzDevicesdataRecord>> getKeys() {
        // The primary key is the only unique key listed, so any lookup jOOQ makes by unique key
        // resolves to it.
        return Arrays.<UniqueKey<AzDevicesdataRecord>>asList(Keys.KEY_AZ_DEVICESDATA_PRIMARY);
    }

    @Override
    public AzDevicesdata as(String alias) {
        // Passing this instead of the shared instance means that aliasing an aliased reference
        // wraps that alias.
        return new AzDevicesdata(DSL.name(alias), this);
    }

    @Override
    public AzDevicesdata as(Name alias) {
        return new AzDevicesdata(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public AzDevicesdata rename(String name) {
        // A null aliased table makes the result a standalone table under the new name rather than
        // an alias of az_devicesdata.
        return new AzDevicesdata(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public AzDevicesdata rename(Name name) {
        return new AzDevicesdata(name, null);
    }

    // -------------------------------------------------------------------------
    // Row19 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row19<Integer, String, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, byte[], Integer, Integer, String, Byte> fieldsRow() {
        // The Row19 type parameters follow the field declaration order, from ID through DIRTYBIT.
        // Adding, removing or reordering a column means changing this signature and the record
        // class to match.
        return (Row19) super.fieldsRow();
    }
}
