/*
 * Holds one row of TC_DB_MAIN.DEVEMPIDX_DATA, with three Integer columns MAPID, EMPID and EMPIDX,
 * as an updatable jOOQ record. Its key() is a Record3 of three Integers, as wide as the row, so
 * all three columns together form the primary key. Changing any column therefore changes the row's
 * key, and under jOOQ's default settings store() treats a changed primary key as a new row to
 * insert. Accessors use slots 0 to 2, and the Record3 methods delegate to them. The constructors
 * bind the record to DEVEMPIDX_DATA and leave it detached.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.DevempidxData;

import org.jooq.Field;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class DevempidxDataRecord extends UpdatableRecordImpl<DevempidxDataRecord> implements Record3<Integer, Integer, Integer> {

    // Fixed serialization version for this layout.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.DEVEMPIDX_DATA.MAPID</code>.
     */
    public void setMapid(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVEMPIDX_DATA.MAPID</code>.
     */
    public Integer getMapid() {
        // Slot 0 is MAPID; the result is null until it is set or fetched.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.DEVEMPIDX_DATA.EMPID</code>.
     */
    public void setEmpid(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVEMPIDX_DATA.EMPID</code>.
     */
    public Integer getEmpid() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>TC_DB_MAIN.DEVEMPIDX_DATA.EMPIDX</code>.
     */
    public void setEmpidx(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVEMPIDX_DATA.EMPIDX</code>.
     */
    public Integer getEmpidx() {
        // Slot 2 is EMPIDX, the last key column; the result is null if it was never set.
        return (Integer) get(2);
    }

    @Override
    public Record3<Integer, Integer, Integer> key() {
        // The key spans three Integer columns, which for a three-field row means all of them; the
        // raw cast fails if the key width changes.
        return (Record3) super.key();
    }

    @Override
    public Row3<Integer, Integer, Integer> fieldsRow() {
        // Field order MAPID, EMPID, EMPIDX, matching slots 0 to 2.
        return (Row3) super.fieldsRow();
    }

    @Override
    public Row3<Integer, Integer, Integer> valuesRow() {
        // Current values in slot order, for example (10, 4, 0) after values(10, 4, 0).
        return (Row3) super.valuesRow();
    }

    public Field<Integer> field1() {
        return DevempidxData.DEVEMPIDX_DATA.MAPID;
    }

    public Field<Integer> field2() {
        return DevempidxData.DEVEMPIDX_DATA.EMPID;
    }

    public Field<Integer> field3() {
        return DevempidxData.DEVEMPIDX_DATA.EMPIDX;
    }

    @Override
    public Integer component1() {
        // component and value getters read the same slot and always agree.
        return getMapid();
    }

    @Override
    public Integer component2() {
        return getEmpid();
    }

    @Override
    public Integer component3() {
        return getEmpidx();
    }

    @Override
    public Integer value1() {
        return getMapid();
    }

    @Override
    public Integer value2() {
        return getEmpid();
    }

    @Override
    public Integer value3() {
        return getEmpidx();
    }

    @Override
    public DevempidxDataRecord value1(Integer value) {
        // Returns this so key columns can be set in one chain, for example
        // value1(10).value2(4).value3(0).
        setMapid(value);
        return this;
    }

    @Override
    public DevempidxDataRecord value2(Integer value) {
        setEmpid(value);
        return this;
    }

    @Override
    public DevempidxDataRecord value3(Integer value) {
        setEmpidx(value);
        return this;
    }

    @Override
    public DevempidxDataRecord values(Integer value1, Integer value2, Integer value3) {
        // Sets MAPID, EMPID and EMPIDX in order through the setters; a null argument stores null
        // in that key column.
        value1(value1);
        value2(value2);
        value3(value3);
        return this;
    }

    /**
     * Create a detached DevempidxDataRecord
     */
    public DevempidxDataRecord() {
        // All three slots start null and the record is detached.
        super(DevempidxData.DEVEMPIDX_DATA);
    }

    /**
     * Create a detached, initialised DevempidxDataRecord
     */
    public DevempidxDataRecord(Integer mapid, Integer empid, Integer empidx) {
        // Same effect as new DevempidxDataRecord().values(mapid, empid, empidx).
        super(DevempidxData.DEVEMPIDX_DATA);

        setMapid(mapid);
        setEmpid(empid);
        setEmpidx(empidx);
    }
}
