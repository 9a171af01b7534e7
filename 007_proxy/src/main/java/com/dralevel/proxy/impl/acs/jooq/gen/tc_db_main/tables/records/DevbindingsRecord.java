/*
 * Holds one row of TC_DB_MAIN.DEVBINDINGS, linking EMP_ID to DEV_ID as two Integer columns. Its
 * key() is a Record2 of two Integers, the same width as the row, so the primary key is formed by
 * both columns together. Typed accessors use slots 0 and 1, and the Record2 methods delegate to
 * them. Both constructors bind the record to DEVBINDINGS and leave it detached.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devbindings;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class DevbindingsRecord extends UpdatableRecordImpl<DevbindingsRecord> implements Record2<Integer, Integer> {

    // Fixed serialization version for this layout.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.DEVBINDINGS.EMP_ID</code>.
     */
    public void setEmpId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVBINDINGS.EMP_ID</code>.
     */
    public Integer getEmpId() {
        // Slot 0 is EMP_ID; the result is null if it was never set.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.DEVBINDINGS.DEV_ID</code>.
     */
    public void setDevId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVBINDINGS.DEV_ID</code>.
     */
    public Integer getDevId() {
        return (Integer) get(1);
    }

    @Override
    public Record2<Integer, Integer> key() {
        // Narrows to a two-column key; with only two fields in the row, both columns form the key.
        return (Record2) super.key();
    }

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // Field order EMP_ID then DEV_ID, matching the slots.
        return (Row2) super.fieldsRow();
    }

    @Override
    public Row2<Integer, Integer> valuesRow() {
        // Current values as (empId, devId), for example (2, 8) after values(2, 8).
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Devbindings.DEVBINDINGS.EMP_ID;
    }

    public Field<Integer> field2() {
        return Devbindings.DEVBINDINGS.DEV_ID;
    }

    @Override
    public Integer component1() {
        // component and value getters share the same underlying getter.
        return getEmpId();
    }

    @Override
    public Integer component2() {
        return getDevId();
    }

    @Override
    public Integer value1() {
        return getEmpId();
    }

    @Override
    public Integer value2() {
        return getDevId();
    }

    @Override
    public DevbindingsRecord value1(Integer value) {
        // Chaining setter that returns this.
        setEmpId(value);
        return this;
    }

    @Override
    public DevbindingsRecord value2(Integer value) {
        setDevId(value);
        return this;
    }

    @Override
    public DevbindingsRecord values(Integer value1, Integer value2) {
        // Sets EMP_ID then DEV_ID; nulls are stored as null.
        value1(value1);
        value2(value2);
        return this;
    }

    /**
     * Create a detached DevbindingsRecord
     */
    public DevbindingsRecord() {
        // Starts with both slots null and no configuration attached.
        super(Devbindings.DEVBINDINGS);
    }

    /**
     * Create a detached, initialised DevbindingsRecord
     */
    public DevbindingsRecord(Integer empId, Integer devId) {
        // Equivalent to new DevbindingsRecord().values(empId, devId).
        super(Devbindings.DEVBINDINGS);

        setEmpId(empId);
        setDevId(devId);
    }
}
