/*
 * Holds one row of the TC_DB_MAIN.DEVICES_SECURITY_DATA table as a jOOQ updatable record with five
 * positional value slots. Each named getter and setter reads or writes a fixed slot index through
 * the inherited get and set. Every Record5 method (fieldN, valueN, componentN, values) routes back
 * to those same accessors. The slot order 0 to 4 (serial number, current profile id, profile id to
 * set, current file, state) is therefore the one mapping they all share. Storing, refreshing or
 * deleting the row is done by the inherited UpdatableRecordImpl methods, using the key returned by
 * key().
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesSecurityDataState;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.DevicesSecurityData;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record5;
import org.jooq.Row5;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Devices security data
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class DevicesSecurityDataRecord extends UpdatableRecordImpl<DevicesSecurityDataRecord> implements Record5<String, Integer, Integer, Integer, DevicesSecurityDataState> {

    // jOOQ records implement Serializable, and the fixed id stops the JVM from deriving one from
    // the class shape.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.DEVICES_SECURITY_DATA.SERIAL_NUMBER</code>.
     */
    public void setSerialNumber(String value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVICES_SECURITY_DATA.SERIAL_NUMBER</code>.
     */
    public String getSerialNumber() {
        // Slot 0 holds SERIAL_NUMBER. The cast is unchecked, so every index in this class must
        // match the column order the table class declares, or reads fail with ClassCastException.
        return (String) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.DEVICES_SECURITY_DATA.CURRENT_PROFILE_ID</code>.
     */
    public void setCurrentProfileId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVICES_SECURITY_DATA.CURRENT_PROFILE_ID</code>.
     */
    public Integer getCurrentProfileId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>TC_DB_MAIN.DEVICES_SECURITY_DATA.PROFILE_ID_TO_SET</code>.
     */
    public void setProfileIdToSet(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVICES_SECURITY_DATA.PROFILE_ID_TO_SET</code>.
     */
    public Integer getProfileIdToSet() {
        // Slot 2, PROFILE_ID_TO_SET. value3(), component3() and the third constructor argument all
        // end at this index, so reordering slots means changing every one of them.
        return (Integer) get(2);
    }

    /**
     * Setter for <code>TC_DB_MAIN.DEVICES_SECURITY_DATA.CURRENT_FILE</code>.
     */
    public void setCurrentFile(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVICES_SECURITY_DATA.CURRENT_FILE</code>.
     */
    public Integer getCurrentFile() {
        return (Integer) get(3);
    }

    /**
     * Setter for <code>TC_DB_MAIN.DEVICES_SECURITY_DATA.STATE</code>.
     */
    public void setState(DevicesSecurityDataState value) {
        set(4, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVICES_SECURITY_DATA.STATE</code>.
     */
    public DevicesSecurityDataState getState() {
        // Slot 4 holds the DevicesSecurityDataState enum as jOOQ converted it from the STATE
        // column. It is null when the column is null or the slot was never set.
        return (DevicesSecurityDataState) get(4);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<String> key() {
        // Narrows the inherited key to a one-column String key. The raw cast does no check, and
        // SERIAL_NUMBER is the only String column, so it is the column this type expects. With
        // jOOQ's default settings, changing that value and calling store() inserts a new row
        // rather than updating the old one.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record5 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row5<String, Integer, Integer, Integer, DevicesSecurityDataState> fieldsRow() {
        // Returns the five Field objects in slot order, the same ones field1() to field5() give
        // one at a time.
        return (Row5) super.fieldsRow();
    }

    @Override
    public Row5<String, Integer, Integer, Integer, DevicesSecurityDataState> valuesRow() {
        // Wraps the current five slot values, in slot order, as a typed row that can be used in
        // SQL conditions such as row comparisons.
        return (Row5) super.valuesRow();
    }

    public Field<String> field1() {
        return DevicesSecurityData.DEVICES_SECURITY_DATA.SERIAL_NUMBER;
    }

    public Field<Integer> field2() {
        return DevicesSecurityData.DEVICES_SECURITY_DATA.CURRENT_PROFILE_ID;
    }

    public Field<Integer> field3() {
        return DevicesSecurityData.DEVICES_SECURITY_DATA.PROFILE_ID_TO_SET;
    }

    public Field<Integer> field4() {
        return DevicesSecurityData.DEVICES_SECURITY_DATA.CURRENT_FILE;
    }

    public Field<DevicesSecurityDataState> field5() {
        return DevicesSecurityData.DEVICES_SECURITY_DATA.STATE;
    }

    @Override
    public String component1() {
        // componentN methods serve Kotlin-style destructuring and delegate to the getters, so they
        // see the same slot values, for example component1() reads slot 0.
        return getSerialNumber();
    }

    @Override
    public Integer component2() {
        return getCurrentProfileId();
    }

    @Override
    public Integer component3() {
        return getProfileIdToSet();
    }

    @Override
    public Integer component4() {
        return getCurrentFile();
    }

    @Override
    public DevicesSecurityDataState component5() {
        return getState();
    }

    @Override
    public String value1() {
        return getSerialNumber();
    }

    @Override
    public Integer value2() {
        return getCurrentProfileId();
    }

    @Override
    public Integer value3() {
        return getProfileIdToSet();
    }

    @Override
    public Integer value4() {
        return getCurrentFile();
    }

    @Override
    public DevicesSecurityDataState value5() {
        return getState();
    }

    @Override
    public DevicesSecurityDataRecord value1(String value) {
        // The fluent setters return this so calls chain. For example,
        // record.value1(sn).value5(state) sets slots 0 and 4 and leaves slots 1 to 3 untouched.
        setSerialNumber(value);
        return this;
    }

    @Override
    public DevicesSecurityDataRecord value2(Integer value) {
        setCurrentProfileId(value);
        return this;
    }

    @Override
    public DevicesSecurityDataRecord value3(Integer value) {
        setProfileIdToSet(value);
        return this;
    }

    @Override
    public DevicesSecurityDataRecord value4(Integer value) {
        setCurrentFile(value);
        return this;
    }

    @Override
    public DevicesSecurityDataRecord value5(DevicesSecurityDataState value) {
        setState(value);
        return this;
    }

    @Override
    public DevicesSecurityDataRecord values(String value1, Integer value2, Integer value3, Integer value4, DevicesSecurityDataState value5) {
        // Assigns all five slots in column order. Passing null for one argument writes null into
        // that slot rather than leaving its old value.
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
     * Create a detached DevicesSecurityDataRecord
     */
    public DevicesSecurityDataRecord() {
        // Detached means no jOOQ Configuration is attached, so store(), refresh() and delete()
        // fail until one is attached or the record is obtained through a DSLContext.
        super(DevicesSecurityData.DEVICES_SECURITY_DATA);
    }

    /**
     * Create a detached, initialised DevicesSecurityDataRecord
     */
    public DevicesSecurityDataRecord(String serialNumber, Integer currentProfileId, Integer profileIdToSet, Integer currentFile, DevicesSecurityDataState state) {
        super(DevicesSecurityData.DEVICES_SECURITY_DATA);

        // These calls run the overridable public setters while the object is still being built,
        // which is what the class-level "this-escape" suppression covers. A subclass that
        // overrides a setter would run before its own fields are initialised.
        setSerialNumber(serialNumber);
        setCurrentProfileId(currentProfileId);
        setProfileIdToSet(profileIdToSet);
        setCurrentFile(currentFile);
        setState(state);
    }
}
