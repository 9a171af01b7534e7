/*
 * Describes the osdp_devices table of the TC_DB_MAIN schema to jOOQ as ten typed columns with an
 * identity ID. This is the only table in the document that reports a secondary index, through
 * getIndexes. OSDP_DEVICES is the shared base instance, and every alias or renamed copy rebuilds
 * its own fields in declaration order. That order must match the Row10 type returned by fieldsRow.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.OsdpDevicesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row10;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class OsdpDevices extends TableImpl<OsdpDevicesRecord> {
    public Class<OsdpDevicesRecord> getRecordType() {
        return OsdpDevicesRecord.class;
    }

    private static final long serialVersionUID = 1L;
    // The unaliased "osdp_devices" table that aliases made by the public constructors wrap.
    public static final OsdpDevices OSDP_DEVICES = new OsdpDevices();
    // Non-null identity column, which getIdentity reports, so inserts may leave it out.
    public final TableField<OsdpDevicesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");
    // TINYINT maps to Byte, not Boolean, so callers compare against numeric values; the default is
    // 0.
    public final TableField<OsdpDevicesRecord, Byte> ENABLED = createField(DSL.name("ENABLED"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    // One of six INTEGER columns, NUMBER through ENCPROFILE_ID, that are nullable with default
    // NULL, so each reads back as a null Integer when unset.
    public final TableField<OsdpDevicesRecord, Integer> NUMBER = createField(DSL.name("NUMBER"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    public final TableField<OsdpDevicesRecord, Integer> ADDR = createField(DSL.name("ADDR"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    public final TableField<OsdpDevicesRecord, Integer> BAUDRATE = createField(DSL.name("BAUDRATE"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    public final TableField<OsdpDevicesRecord, Integer> DEV_ID = createField(DSL.name("DEV_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    public final TableField<OsdpDevicesRecord, Integer> INDPROFILE_ID = createField(DSL.name("INDPROFILE_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    public final TableField<OsdpDevicesRecord, Integer> ENCPROFILE_ID = createField(DSL.name("ENCPROFILE_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    // Plain String column of up to 32 characters with the inline default text 'CRC16'.
    public final TableField<OsdpDevicesRecord, String> CHECKSUM = createField(DSL.name("CHECKSUM"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'CRC16'", SQLDataType.VARCHAR)), this, "");
    // Another TINYINT column read as Byte, with default 0.
    public final TableField<OsdpDevicesRecord, Byte> NEED_IND_SYNC = createField(DSL.name("NEED_IND_SYNC"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    private OsdpDevices(Name alias, Table<OsdpDevicesRecord> aliased) {
        this(alias, aliased, null);
    }

    private OsdpDevices(Name alias, Table<OsdpDevicesRecord> aliased, Field<?>[] parameters) {
        // All aliased and base constructions pass through here, with no child path and an empty
        // comment.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public OsdpDevices(String alias) {
        // Aliases the shared OSDP_DEVICES instance.
        this(DSL.name(alias), OSDP_DEVICES);
    }

    public OsdpDevices(Name alias) {
        this(alias, OSDP_DEVICES);
    }

    public OsdpDevices() {
        // Supplies the table name "osdp_devices" and no aliased table.
        this(DSL.name("osdp_devices"), null);
    }

    public <O extends Record> OsdpDevices(Table<O> child, ForeignKey<O, OsdpDevicesRecord> key) {
        // Used for path joins from child along key, and resolves to OSDP_DEVICES.
        super(child, key, OSDP_DEVICES);
    }

    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Lists only the Indexes.OSDP_DEVICES_DEV_ID index; its definition lives in Indexes.
        return Arrays.asList(Indexes.OSDP_DEVICES_DEV_ID);
    }

    @Override
    public Identity<OsdpDevicesRecord, Integer> getIdentity() {
        // Narrows the inherited identity to the Integer type of ID.
        return (Identity<OsdpDevicesRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<OsdpDevicesRecord> getPrimaryKey() {
        return Keys.KEY_OSDP_DEVICES_PRIMARY;
    }

    @Override
    public List<UniqueKey<OsdpDevicesRecord>> getKeys() {
        // A one-element list, so the primary key is the only unique key declared.
        return Arrays.asList(Keys.KEY_OSDP_DEVICES_PRIMARY);
    }

    @Override
    public OsdpDevices as(String alias) {
        // Wraps this instance, so an alias of an alias nests.
        return new OsdpDevices(DSL.name(alias), this);
    }

    @Override
    public OsdpDevices as(Name alias) {
        return new OsdpDevices(alias, this);
    }

    @Override
    public OsdpDevices rename(String name) {
        // A new base table under the given name, not tied to this instance.
        return new OsdpDevices(DSL.name(name), null);
    }

    @Override
    public OsdpDevices rename(Name name) {
        return new OsdpDevices(name, null);
    }

    @Override
    public Row10<Integer, Byte, Integer, Integer, Integer, Integer, Integer, Integer, String, Byte> fieldsRow() {
        // The Row10 cast follows the field order from ID through NEED_IND_SYNC, so both must
        // change together.
        return (Row10) super.fieldsRow();
    }
}
