/*
 * Holds one row of the almbinduser table: user_id at position 0 and alm_id at position 1, both
 * Integer. The record extends UpdatableRecordImpl, and key() returns a two-column key. Once
 * attached, the record can be stored, refreshed or deleted by that key. The Record2 methods
 * componentN, valueN and values() forward to the named getters and setters, so every path reads
 * and writes the same two slots.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Almbinduser;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Covers the raw casts in key(), fieldsRow() and valuesRow(), and the second constructor calling
 * public setters.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class AlmbinduserRecord extends UpdatableRecordImpl<AlmbinduserRecord> implements Record2<Integer, Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>almbinduser.user_id</code>.
     */
    public void setUserId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>almbinduser.user_id</code>.
     */
    public Integer getUserId() {
        // Position 0 pairs with field1(), USER_ID. Returns null until set.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>almbinduser.alm_id</code>.
     */
    public void setAlmId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>almbinduser.alm_id</code>.
     */
    public Integer getAlmId() {
        return (Integer) get(1);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // The cast to Record2 holds because the primary key spans two Integer columns. With only
        // two columns in the record, the key covers every value it holds.
        return (Record2) super.key();
    }

    // -------------------------------------------------------------------------
    // Record2 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        return (Row2) super.fieldsRow();
    }

    @Override
    public Row2<Integer, Integer> valuesRow() {
        // Current values in column order. For example, after values(4, 9) it reads (4, 9).
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Almbinduser.ALMBINDUSER.USER_ID;
    }

    public Field<Integer> field2() {
        return Almbinduser.ALMBINDUSER.ALM_ID;
    }

    @Override
    public Integer component1() {
        return getUserId();
    }

    @Override
    public Integer component2() {
        return getAlmId();
    }

    @Override
    public Integer value1() {
        return getUserId();
    }

    @Override
    public Integer value2() {
        return getAlmId();
    }

    @Override
    public AlmbinduserRecord value1(Integer value) {
        setUserId(value);
        return this;
    }

    @Override
    public AlmbinduserRecord value2(Integer value) {
        setAlmId(value);
        return this;
    }

    @Override
    public AlmbinduserRecord values(Integer value1, Integer value2) {
        // Sets user_id, then alm_id, and returns this. The order of the two calls has no effect,
        // because each writes its own slot.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached AlmbinduserRecord
     */
    public AlmbinduserRecord() {
        super(Almbinduser.ALMBINDUSER);
    }

    /**
     * Create a detached, initialised AlmbinduserRecord
     */
    public AlmbinduserRecord(Integer userId, Integer almId) {
        // The super call binds the table first, so both slots exist before the setters fill them
        // and mark them changed.
        super(Almbinduser.ALMBINDUSER);

        setUserId(userId);
        setAlmId(almId);
    }
}
