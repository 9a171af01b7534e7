/*
 * Holds one row of assigned_w58_codekeys_complete_set: an Integer access_object_id at position 0
 * and a String w58_codekey at position 1. Like the legacy pin code record, it extends
 * TableRecordImpl and overrides no key(). It therefore has no key-based store, refresh or delete,
 * and can be inserted once attached. The Record2 methods componentN, valueN and values() forward
 * to the named getters and setters over the same two slots.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AssignedW58CodekeysCompleteSet;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.TableRecordImpl;

/**
 * Covers the raw casts in fieldsRow() and valuesRow(), and the second constructor calling public
 * setters.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class AssignedW58CodekeysCompleteSetRecord extends TableRecordImpl<AssignedW58CodekeysCompleteSetRecord> implements Record2<Integer, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>assigned_w58_codekeys_complete_set.access_object_id</code>.
     */
    public void setAccessObjectId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>assigned_w58_codekeys_complete_set.access_object_id</code>.
     */
    public Integer getAccessObjectId() {
        // Position 0 pairs with field1(), ACCESS_OBJECT_ID. Returns null until set.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>assigned_w58_codekeys_complete_set.w58_codekey</code>.
     */
    public void setW58Codekey(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>assigned_w58_codekeys_complete_set.w58_codekey</code>.
     */
    public String getW58Codekey() {
        // The code key is held as a String exactly as stored, with no parsing or number conversion
        // here.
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
        // Current values in column order. For example, after values(5, "AB12") it reads (5,
        // "AB12").
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        return AssignedW58CodekeysCompleteSet.ASSIGNED_W58_CODEKEYS_COMPLETE_SET.ACCESS_OBJECT_ID;
    }

    public Field<String> field2() {
        return AssignedW58CodekeysCompleteSet.ASSIGNED_W58_CODEKEYS_COMPLETE_SET.W58_CODEKEY;
    }

    @Override
    public Integer component1() {
        return getAccessObjectId();
    }

    @Override
    public String component2() {
        return getW58Codekey();
    }

    @Override
    public Integer value1() {
        return getAccessObjectId();
    }

    @Override
    public String value2() {
        return getW58Codekey();
    }

    @Override
    public AssignedW58CodekeysCompleteSetRecord value1(Integer value) {
        // Routes through setAccessObjectId so the slot is marked changed, and returns this.
        setAccessObjectId(value);
        return this;
    }

    @Override
    public AssignedW58CodekeysCompleteSetRecord value2(String value) {
        setW58Codekey(value);
        return this;
    }

    @Override
    public AssignedW58CodekeysCompleteSetRecord values(Integer value1, String value2) {
        // Assigns the id, then the code key, through the typed setters and returns this for
        // chaining.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached AssignedW58CodekeysCompleteSetRecord
     */
    public AssignedW58CodekeysCompleteSetRecord() {
        super(AssignedW58CodekeysCompleteSet.ASSIGNED_W58_CODEKEYS_COMPLETE_SET);
    }

    /**
     * Create a detached, initialised AssignedW58CodekeysCompleteSetRecord
     */
    public AssignedW58CodekeysCompleteSetRecord(Integer accessObjectId, String w58Codekey) {
        // Binding the table first creates the two slots. The setters then fill them and mark both
        // changed.
        super(AssignedW58CodekeysCompleteSet.ASSIGNED_W58_CODEKEYS_COMPLETE_SET);

        setAccessObjectId(accessObjectId);
        setW58Codekey(w58Codekey);
    }
}
