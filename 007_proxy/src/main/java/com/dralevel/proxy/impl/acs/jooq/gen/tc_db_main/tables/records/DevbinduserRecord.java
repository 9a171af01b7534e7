/*
 * Holds one row of TC_DB_MAIN.DEVBINDUSER, linking USER_ID to DEV_ID as two Integer columns. Its
 * key() is a Record2 of two Integers, as wide as the whole row, so both columns together form the
 * primary key. Typed accessors use slots 0 and 1, and the Record2 methods delegate to them. Both
 * constructors bind the record to DEVBINDUSER and leave it detached.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devbinduser;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class DevbinduserRecord extends UpdatableRecordImpl<DevbinduserRecord> implements Record2<Integer, Integer> {

    // Fixed serialization version for this layout.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.DEVBINDUSER.USER_ID</code>.
     */
    public void setUserId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVBINDUSER.USER_ID</code>.
     */
    public Integer getUserId() {
        // Slot 0 is USER_ID; the result is null when unset.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.DEVBINDUSER.DEV_ID</code>.
     */
    public void setDevId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVBINDUSER.DEV_ID</code>.
     */
    public Integer getDevId() {
        return (Integer) get(1);
    }

    @Override
    public Record2<Integer, Integer> key() {
        // Narrows to a two-column key; since the row has only two fields, both columns make up the
        // key.
        return (Record2) super.key();
    }

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // Field order USER_ID then DEV_ID, matching the slots.
        return (Row2) super.fieldsRow();
    }

    @Override
    public Row2<Integer, Integer> valuesRow() {
        // Current values as (userId, devId), for example (1, 6) after values(1, 6).
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Devbinduser.DEVBINDUSER.USER_ID;
    }

    public Field<Integer> field2() {
        return Devbinduser.DEVBINDUSER.DEV_ID;
    }

    @Override
    public Integer component1() {
        // component and value getters share the same underlying getter.
        return getUserId();
    }

    @Override
    public Integer component2() {
        return getDevId();
    }

    @Override
    public Integer value1() {
        return getUserId();
    }

    @Override
    public Integer value2() {
        return getDevId();
    }

    @Override
    public DevbinduserRecord value1(Integer value) {
        // Chaining setter that returns this.
        setUserId(value);
        return this;
    }

    @Override
    public DevbinduserRecord value2(Integer value) {
        setDevId(value);
        return this;
    }

    @Override
    public DevbinduserRecord values(Integer value1, Integer value2) {
        // Sets USER_ID then DEV_ID; nulls are stored as null.
        value1(value1);
        value2(value2);
        return this;
    }

    /**
     * Create a detached DevbinduserRecord
     */
    public DevbinduserRecord() {
        // Starts with both slots null and no configuration attached.
        super(Devbinduser.DEVBINDUSER);
    }

    /**
     * Create a detached, initialised DevbinduserRecord
     */
    public DevbinduserRecord(Integer userId, Integer devId) {
        // Equivalent to new DevbinduserRecord().values(userId, devId).
        super(Devbinduser.DEVBINDUSER);

        setUserId(userId);
        setDevId(devId);
    }
}
