/*
 * Holds one row of the barcode_readers table as a mutable record with six values in fixed slots 0
 * to 5: id, ap_id, direction, type, ip and port. Each typed setter writes its slot through the
 * inherited set(int, Object), and each getter reads the slot back with get(int) and a cast. A
 * setter and its getter must therefore use the same slot number, and that number must match the
 * column's position in the table. The fieldN, componentN and valueN methods of the Record6
 * contract all go through those getters and setters, and values(...) and the full constructor fill
 * the slots in column order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BarcodeReaders;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The six type arguments follow slot order: Byte in third place is direction at slot 2, and the
 * two Strings are type and ip at slots 3 and 4. Changing a column's type means changing it here,
 * in its getter and setter, and in both row methods together.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class BarcodeReadersRecord extends UpdatableRecordImpl<BarcodeReadersRecord> implements Record6<Integer, Integer, Byte, String, String, Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>barcode_readers.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>barcode_readers.id</code>.
     */
    public Integer getId() {
        // get(0) yields Object, and the cast holds only while slot 0 stores the Integer written by
        // setId. A getter pointed at a slot of another type would fail here with a
        // ClassCastException.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>barcode_readers.ap_id</code>.
     */
    public void setApId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>barcode_readers.ap_id</code>.
     */
    public Integer getApId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>barcode_readers.direction</code>.
     */
    public void setDirection(Byte value) {
        set(2, value);
    }

    /**
     * Getter for <code>barcode_readers.direction</code>.
     */
    public Byte getDirection() {
        return (Byte) get(2);
    }

    /**
     * Setter for <code>barcode_readers.type</code>.
     */
    public void setType(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>barcode_readers.type</code>.
     */
    public String getType() {
        return (String) get(3);
    }

    /**
     * Setter for <code>barcode_readers.ip</code>.
     */
    public void setIp(String value) {
        set(4, value);
    }

    /**
     * Getter for <code>barcode_readers.ip</code>.
     */
    public String getIp() {
        return (String) get(4);
    }

    /**
     * Setter for <code>barcode_readers.port</code>.
     */
    public void setPort(Integer value) {
        set(5, value);
    }

    /**
     * Getter for <code>barcode_readers.port</code>.
     */
    public Integer getPort() {
        return (Integer) get(5);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The primary key is a single Integer column, so the inherited key is narrowed to Record1;
        // which column forms the key is set by the BarcodeReaders table class.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record6 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row6<Integer, Integer, Byte, String, String, Integer> fieldsRow() {
        return (Row6) super.fieldsRow();
    }

    // fieldsRow gives the six column objects and valuesRow the six current values, both in slot
    // order, so position N in one matches position N in the other.
    @Override
    public Row6<Integer, Integer, Byte, String, String, Integer> valuesRow() {
        return (Row6) super.valuesRow();
    }

    // field1 to field6 return the table's column objects in slot order, so fieldN pairs with slot
    // N-1; for example, field3 is DIRECTION, which getDirection reads from slot 2.
    public Field<Integer> field1() {
        return BarcodeReaders.BARCODE_READERS.ID;
    }

    public Field<Integer> field2() {
        return BarcodeReaders.BARCODE_READERS.AP_ID;
    }

    public Field<Byte> field3() {
        return BarcodeReaders.BARCODE_READERS.DIRECTION;
    }

    public Field<String> field4() {
        return BarcodeReaders.BARCODE_READERS.TYPE;
    }

    public Field<String> field5() {
        return BarcodeReaders.BARCODE_READERS.IP;
    }

    public Field<Integer> field6() {
        return BarcodeReaders.BARCODE_READERS.PORT;
    }

    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public Integer component2() {
        return getApId();
    }

    @Override
    public Byte component3() {
        return getDirection();
    }

    @Override
    public String component4() {
        return getType();
    }

    @Override
    public String component5() {
        return getIp();
    }

    @Override
    public Integer component6() {
        return getPort();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getApId();
    }

    @Override
    public Byte value3() {
        return getDirection();
    }

    @Override
    public String value4() {
        return getType();
    }

    @Override
    public String value5() {
        return getIp();
    }

    @Override
    public Integer value6() {
        return getPort();
    }

    // Each one-argument valueN stores through the matching setter and returns this, which lets
    // values(...) chain all six calls.
    @Override
    public BarcodeReadersRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public BarcodeReadersRecord value2(Integer value) {
        setApId(value);
        return this;
    }

    @Override
    public BarcodeReadersRecord value3(Byte value) {
        setDirection(value);
        return this;
    }

    @Override
    public BarcodeReadersRecord value4(String value) {
        setType(value);
        return this;
    }

    @Override
    public BarcodeReadersRecord value5(String value) {
        setIp(value);
        return this;
    }

    @Override
    public BarcodeReadersRecord value6(Integer value) {
        setPort(value);
        return this;
    }

    // Sets all six slots in order through value1 to value6; a null argument stores null in its
    // slot rather than leaving the old value.
    @Override
    public BarcodeReadersRecord values(Integer value1, Integer value2, Byte value3, String value4, String value5, Integer value6) {
        this.value1(value1);
        this.value2(value2);
        this.value3(value3);
        this.value4(value4);
        this.value5(value5);
        this.value6(value6);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached BarcodeReadersRecord
     */
    public BarcodeReadersRecord() {
        // A detached record has no connection configuration, so it must be attached before calls
        // such as store() can reach the database.
        super(BarcodeReaders.BARCODE_READERS);
    }

    /**
     * Create a detached, initialised BarcodeReadersRecord
     */
    public BarcodeReadersRecord(Integer id, Integer apId, Byte direction, String type, String ip, Integer port) {
        super(BarcodeReaders.BARCODE_READERS);

        // Each setter marks its slot as changed, so a later store() writes all six values, nulls
        // included.
        setId(id);
        setApId(apId);
        setDirection(direction);
        setType(type);
        setIp(ip);
        setPort(port);
    }
}
