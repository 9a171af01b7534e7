/*
 * Holds one row of assigned_legacy_pin_codes_complete_set, pairing an Integer access_object_id at
 * position 0 with a String pin_code at position 1. It extends TableRecordImpl, not
 * UpdatableRecordImpl, and overrides no key(). As a result it offers no key-based store, refresh
 * or delete; once attached it can be inserted as a new row. The Record2 methods componentN, valueN
 * and values() forward to the named getters and setters, so both paths share the same two slots.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AssignedLegacyPinCodesCompleteSet;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.TableRecordImpl;

/**
 * Covers the raw casts in fieldsRow() and valuesRow(), and the second constructor calling public
 * setters.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class AssignedLegacyPinCodesCompleteSetRecord extends TableRecordImpl<AssignedLegacyPinCodesCompleteSetRecord> implements Record2<Integer, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>assigned_legacy_pin_codes_complete_set.access_object_id</code>.
     */
    public void setAccessObjectId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>assigned_legacy_pin_codes_complete_set.access_object_id</code>.
     */
    public Integer getAccessObjectId() {
        // Position 0 pairs with field1(), ACCESS_OBJECT_ID. Returns null until set.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>assigned_legacy_pin_codes_complete_set.pin_code</code>.
     */
    public void setPinCode(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>assigned_legacy_pin_codes_complete_set.pin_code</code>.
     */
    public String getPinCode() {
        // The pin code is held as a String, so a value such as "0042" keeps its leading zeros.
        return (String) get(1);
    }

    // -------------------------------------------------------------------------
    // Record2 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, String> fieldsRow() {
        return (Row2) super.fieldsRow();
    }

    @Override
    public Row2<Integer, String> valuesRow() {
        // Current values in column order. For example, after values(12, "0042") it reads (12,
        // "0042").
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        return AssignedLegacyPinCodesCompleteSet.ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET.ACCESS_OBJECT_ID;
    }

    public Field<String> field2() {
        return AssignedLegacyPinCodesCompleteSet.ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET.PIN_CODE;
    }

    @Override
    public Integer component1() {
        return getAccessObjectId();
    }

    @Override
    public String component2() {
        return getPinCode();
    }

    @Override
    public Integer value1() {
        return getAccessObjectId();
    }

    @Override
    public String value2() {
        return getPinCode();
    }

    @Override
    public AssignedLegacyPinCodesCompleteSetRecord value1(Integer value) {
        // Routes through setAccessObjectId so the slot is marked changed, and returns this for
        // chaining.
        setAccessObjectId(value);
        return this;
    }

    @Override
    public AssignedLegacyPinCodesCompleteSetRecord value2(String value) {
        setPinCode(value);
        return this;
    }

    @Override
    public AssignedLegacyPinCodesCompleteSetRecord values(Integer value1, String value2) {
        // Sets the id, then the pin code, through the typed setters and returns this. Null
        // arguments are stored as null.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached AssignedLegacyPinCodesCompleteSetRecord
     */
    public AssignedLegacyPinCodesCompleteSetRecord() {
        super(AssignedLegacyPinCodesCompleteSet.ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET);
    }

    /**
     * Create a detached, initialised AssignedLegacyPinCodesCompleteSetRecord
     */
    public AssignedLegacyPinCodesCompleteSetRecord(Integer accessObjectId, String pinCode) {
        // Table binding comes first so the two slots exist before the setters fill them.
        super(AssignedLegacyPinCodesCompleteSet.ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET);

        setAccessObjectId(accessObjectId);
        setPinCode(pinCode);
    }
}
