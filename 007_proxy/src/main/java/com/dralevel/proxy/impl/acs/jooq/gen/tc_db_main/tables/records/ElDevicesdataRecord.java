/*
 * Holds one row of TC_DB_MAIN.EL_DEVICESDATA as a jOOQ updatable record with five positional
 * slots: ID, HOST, PORT, CODEKEY and TEMPLATE_ID. HOST and CODEKEY are kept as raw byte arrays,
 * and this class does no decoding of them. Each getter and setter maps to a fixed slot index, and
 * the Record5 methods route through those accessors, so slot order is the one mapping all members
 * share. Persistence uses the inherited UpdatableRecordImpl methods with the one-column Integer
 * key from key().
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ElDevicesdata;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record5;
import org.jooq.Row5;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class ElDevicesdataRecord extends UpdatableRecordImpl<ElDevicesdataRecord> implements Record5<Integer, byte[], Integer, byte[], Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.EL_DEVICESDATA.ID</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EL_DEVICESDATA.ID</code>.
     */
    public Integer getId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EL_DEVICESDATA.HOST</code>.
     */
    public void setHost(byte[] value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EL_DEVICESDATA.HOST</code>.
     */
    public byte[] getHost() {
        // Returns the byte array held in slot 1 as it is. No conversion to text happens here, and
        // null comes back when the column is null.
        return (byte[]) get(1);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EL_DEVICESDATA.PORT</code>.
     */
    public void setPort(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EL_DEVICESDATA.PORT</code>.
     */
    public Integer getPort() {
        // Slot 2 holds PORT as a boxed Integer, so callers that unbox it must check for null
        // first.
        return (Integer) get(2);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EL_DEVICESDATA.CODEKEY</code>.
     */
    public void setCodekey(byte[] value) {
        set(3, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EL_DEVICESDATA.CODEKEY</code>.
     */
    public byte[] getCodekey() {
        // Slot 3 holds CODEKEY as raw bytes. The unchecked cast relies on slot 3 only ever being
        // filled through setCodekey, value4 or the constructor.
        return (byte[]) get(3);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EL_DEVICESDATA.TEMPLATE_ID</code>.
     */
    public void setTemplateId(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EL_DEVICESDATA.TEMPLATE_ID</code>.
     */
    public Integer getTemplateId() {
        return (Integer) get(4);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrows the inherited key to one Integer column. The raw cast does not check which
        // column the table marks as its primary key.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record5 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row5<Integer, byte[], Integer, byte[], Integer> fieldsRow() {
        return (Row5) super.fieldsRow();
    }

    @Override
    public Row5<Integer, byte[], Integer, byte[], Integer> valuesRow() {
        // Gives the current five values as a typed row in slot order, matching fieldsRow()
        // position by position.
        return (Row5) super.valuesRow();
    }

    public Field<Integer> field1() {
        return ElDevicesdata.EL_DEVICESDATA.ID;
    }

    public Field<byte[]> field2() {
        return ElDevicesdata.EL_DEVICESDATA.HOST;
    }

    public Field<Integer> field3() {
        return ElDevicesdata.EL_DEVICESDATA.PORT;
    }

    public Field<byte[]> field4() {
        return ElDevicesdata.EL_DEVICESDATA.CODEKEY;
    }

    public Field<Integer> field5() {
        return ElDevicesdata.EL_DEVICESDATA.TEMPLATE_ID;
    }

    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public byte[] component2() {
        return getHost();
    }

    @Override
    public Integer component3() {
        return getPort();
    }

    @Override
    public byte[] component4() {
        return getCodekey();
    }

    @Override
    public Integer component5() {
        return getTemplateId();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public byte[] value2() {
        return getHost();
    }

    @Override
    public Integer value3() {
        return getPort();
    }

    @Override
    public byte[] value4() {
        return getCodekey();
    }

    @Override
    public Integer value5() {
        return getTemplateId();
    }

    @Override
    public ElDevicesdataRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public ElDevicesdataRecord value2(byte[] value) {
        // Fluent setter. For example, value2(h).value3(p) fills HOST and PORT, slots 1 and 2, and
        // returns the same record.
        setHost(value);
        return this;
    }

    @Override
    public ElDevicesdataRecord value3(Integer value) {
        setPort(value);
        return this;
    }

    @Override
    public ElDevicesdataRecord value4(byte[] value) {
        setCodekey(value);
        return this;
    }

    @Override
    public ElDevicesdataRecord value5(Integer value) {
        setTemplateId(value);
        return this;
    }

    @Override
    public ElDevicesdataRecord values(Integer value1, byte[] value2, Integer value3, byte[] value4, Integer value5) {
        // Fills all five slots in column order. A null argument writes null into its slot.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached ElDevicesdataRecord
     */
    public ElDevicesdataRecord() {
        // Detached: no Configuration is attached, so store(), refresh() and delete() fail until
        // one is supplied, for example by creating the record through a DSLContext.
        super(ElDevicesdata.EL_DEVICESDATA);
    }

    /**
     * Create a detached, initialised ElDevicesdataRecord
     */
    public ElDevicesdataRecord(Integer id, byte[] host, Integer port, byte[] codekey, Integer templateId) {
        super(ElDevicesdata.EL_DEVICESDATA);

        // The setters run in slot order 0 to 4 through overridable methods, which the class-level
        // "this-escape" suppression covers.
        setId(id);
        setHost(host);
        setPort(port);
        setCodekey(codekey);
        setTemplateId(templateId);
    }
}
