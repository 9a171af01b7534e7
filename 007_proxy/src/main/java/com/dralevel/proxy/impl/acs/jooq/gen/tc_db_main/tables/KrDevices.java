/*
 * Maps the tc_db_main.kr_devices table for jOOQ with ten typed columns. Vendor values are turned
 * into KrDevicesVendor constants, text into String, and binary data into byte[]. The static
 * KR_DEVICES instance is the base table. Aliases come from the String and Name constructors and
 * as(), and rename() creates a new table that is not an alias. Every instance declares its own
 * column fields bound to itself, so an alias's columns render with its name. Schema, primary key
 * and identity resolve to shared constants in TcDbMain and Keys.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.KrDevicesVendor;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.KrDevicesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row10;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Only ID is NOT NULL. KG_SERIAL_NUMBER, KG_ADDR and CAM_SERVER_ID default to 0. VENDOR is stored
 * as VARCHAR(8) and read and written through jOOQ's enum data type for KrDevicesVendor.
 * KG_ROOM_NUMBER is a CLOB read as String. CAM_PARAM1 is VARBINARY(1000) held as byte[].
 * Declaration order sets the row order used by fieldsRow.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class KrDevices extends TableImpl<KrDevicesRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.kr_devices</code>
     */
    public static final KrDevices KR_DEVICES = new KrDevices();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<KrDevicesRecord> getRecordType() {
        // Tells jOOQ to build KrDevicesRecord objects for rows fetched from this table or its
        // aliases.
        return KrDevicesRecord.class;
    }

    /**
     * The column <code>tc_db_main.kr_devices.ID</code>.
     */
    public final TableField<KrDevicesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.kr_devices.NAME</code>.
     */
    public final TableField<KrDevicesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(23).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.kr_devices.VENDOR</code>.
     */
    public final TableField<KrDevicesRecord, KrDevicesVendor> VENDOR = createField(DSL.name("VENDOR"), SQLDataType.VARCHAR(8).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)).asEnumDataType(KrDevicesVendor.class), this, "");

    /**
     * The column <code>tc_db_main.kr_devices.KG_SERIAL_NUMBER</code>.
     */
    public final TableField<KrDevicesRecord, Integer> KG_SERIAL_NUMBER = createField(DSL.name("KG_SERIAL_NUMBER"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.kr_devices.KG_IP</code>.
     */
    public final TableField<KrDevicesRecord, String> KG_IP = createField(DSL.name("KG_IP"), SQLDataType.VARCHAR(16).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.kr_devices.KG_ADDR</code>.
     */
    public final TableField<KrDevicesRecord, Integer> KG_ADDR = createField(DSL.name("KG_ADDR"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.kr_devices.KG_ROOM_NUMBER</code>.
     */
    public final TableField<KrDevicesRecord, String> KG_ROOM_NUMBER = createField(DSL.name("KG_ROOM_NUMBER"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>tc_db_main.kr_devices.KG_READER_TYPE</code>.
     */
    public final TableField<KrDevicesRecord, String> KG_READER_TYPE = createField(DSL.name("KG_READER_TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.kr_devices.CAM_SERVER_ID</code>.
     */
    public final TableField<KrDevicesRecord, Integer> CAM_SERVER_ID = createField(DSL.name("CAM_SERVER_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.kr_devices.CAM_PARAM1</code>.
     */
    public final TableField<KrDevicesRecord, byte[]> CAM_PARAM1 = createField(DSL.name("CAM_PARAM1"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    private KrDevices(Name alias, Table<KrDevicesRecord> aliased) {
        this(alias, aliased, (Field<?>[]) null);
    }

    private KrDevices(Name alias, Table<KrDevicesRecord> aliased, Field<?>[] parameters) {
        // A null schema is passed, and getSchema names TC_DB_MAIN. A null aliased means the base
        // table; otherwise alias stands for aliased.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.kr_devices</code> table reference
     */
    public KrDevices(String alias) {
        // Aliases the static instance: new KrDevices("d") renders kr_devices aliased d, and
        // d.KG_IP renders qualified by d.
        this(DSL.name(alias), KR_DEVICES);
    }

    /**
     * Create an aliased <code>tc_db_main.kr_devices</code> table reference
     */
    public KrDevices(Name alias) {
        this(alias, KR_DEVICES);
    }

    /**
     * Create a <code>tc_db_main.kr_devices</code> table reference
     */
    public KrDevices() {
        // The null aliased avoids reading KR_DEVICES, which is the field this constructor
        // initialises.
        this(DSL.name("kr_devices"), null);
    }

    public <O extends org.jooq.Record> KrDevices(Table<O> child, ForeignKey<O, KrDevicesRecord> key) {
        // Builds the table as reached from child through key, for path navigation; the target is
        // KR_DEVICES.
        super(child, key, KR_DEVICES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<KrDevicesRecord, Integer> getIdentity() {
        // Only narrows the superclass result by cast; ID is the one column declared
        // identity(true).
        return (Identity<KrDevicesRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<KrDevicesRecord> getPrimaryKey() {
        return Keys.KEY_KR_DEVICES_PRIMARY;
    }

    @Override
    public List<UniqueKey<KrDevicesRecord>> getKeys() {
        // The fixed-size list names only the primary key as a unique key.
        return Arrays.<UniqueKey<KrDevicesRecord>>asList(Keys.KEY_KR_DEVICES_PRIMARY);
    }

    @Override
    public KrDevices as(String alias) {
        // Wraps this rather than the base table, so an alias of an alias wraps the first alias.
        return new KrDevices(DSL.name(alias), this);
    }

    @Override
    public KrDevices as(Name alias) {
        return new KrDevices(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public KrDevices rename(String name) {
        // A null aliased gives a base table under the new name, with its own ten columns.
        return new KrDevices(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public KrDevices rename(Name name) {
        return new KrDevices(name, null);
    }

    // -------------------------------------------------------------------------
    // Row10 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, String, KrDevicesVendor, Integer, String, Integer, String, String, Integer, byte[]> fieldsRow() {
        // The raw cast matches Row10 only while the ten columns keep their declared order and Java
        // types, from ID through CAM_PARAM1. Inserting a column in the middle shifts every later
        // position.
        return (Row10) super.fieldsRow();
    }
}
