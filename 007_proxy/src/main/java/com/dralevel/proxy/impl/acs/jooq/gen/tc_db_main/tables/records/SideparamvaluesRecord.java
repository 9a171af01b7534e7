/*
 * Holds one row of tc_db_main.sideparamvalues in four positional slots: table_id, obj_id,
 * param_idx and value, at indexes 0 to 3. The named getters and setters read and write those
 * slots. The Record4 accessors (fieldN, componentN, valueN and values) route through them, with N
 * mapping to slot N-1. The primary key is a three-value record typed Short, Integer, Short.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Sideparamvalues;

import org.jooq.Field;
import org.jooq.Record3;
import org.jooq.Record4;
import org.jooq.Row4;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The Record4 arguments give the slot types in order. Slots 0 and 2 are both Short, so swapping
 * table_id and param_idx in a positional call compiles without any error.
 */
public class SideparamvaluesRecord extends UpdatableRecordImpl<SideparamvaluesRecord> implements Record4<Short, Integer, Short, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.sideparamvalues.table_id</code>.
     */
    public void setTableId(Short value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamvalues.table_id</code>.
     */
    public Short getTableId() {
        return (Short) get(0);
    }

    /**
     * Setter for <code>tc_db_main.sideparamvalues.obj_id</code>.
     */
    public void setObjId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamvalues.obj_id</code>.
     */
    public Integer getObjId() {
        // obj_id is the only Integer slot (slot 1) in this record.
        return (Integer) get(1);
    }

    /**
     * Setter for <code>tc_db_main.sideparamvalues.param_idx</code>.
     */
    public void setParamIdx(Short value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamvalues.param_idx</code>.
     */
    public Short getParamIdx() {
        return (Short) get(2);
    }

    /**
     * Setter for <code>tc_db_main.sideparamvalues.value</code>.
     */
    public void setValue(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamvalues.value</code>.
     */
    public String getValue() {
        return (String) get(3);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record3<Short, Integer, Short> key() {
        // Narrows the inherited key to a three-value record with an unchecked raw cast, which
        // holds only while the table declares a key of types Short, Integer, Short in that order.
        return (Record3) super.key();
    }

    // -------------------------------------------------------------------------
    // Record4 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row4<Short, Integer, Short, String> fieldsRow() {
        return (Row4) super.fieldsRow();
    }

    /**
     * fieldsRow above gives the four column references, while this row is built from the values
     * currently held in the slots.
     */
    @Override
    public Row4<Short, Integer, Short, String> valuesRow() {
        return (Row4) super.valuesRow();
    }

    /**
     * field1 to field4 return the fixed column constants of Sideparamvalues.SIDEPARAMVALUES and
     * never read this record's values.
     */
    public Field<Short> field1() {
        return Sideparamvalues.SIDEPARAMVALUES.TABLE_ID;
    }

    public Field<Integer> field2() {
        return Sideparamvalues.SIDEPARAMVALUES.OBJ_ID;
    }

    public Field<Short> field3() {
        return Sideparamvalues.SIDEPARAMVALUES.PARAM_IDX;
    }

    public Field<String> field4() {
        return Sideparamvalues.SIDEPARAMVALUES.VALUE;
    }

    @Override
    public Short component1() {
        return getTableId();
    }

    @Override
    public Integer component2() {
        return getObjId();
    }

    @Override
    public Short component3() {
        return getParamIdx();
    }

    @Override
    public String component4() {
        return getValue();
    }

    @Override
    public Short value1() {
        return getTableId();
    }

    @Override
    public Integer value2() {
        return getObjId();
    }

    @Override
    public Short value3() {
        return getParamIdx();
    }

    @Override
    public String value4() {
        return getValue();
    }

    /**
     * Each valueN(value) writes slot N-1 through the named setter and returns this, so calls can
     * be chained.
     */
    @Override
    public SideparamvaluesRecord value1(Short value) {
        setTableId(value);
        return this;
    }

    @Override
    public SideparamvaluesRecord value2(Integer value) {
        setObjId(value);
        return this;
    }

    @Override
    public SideparamvaluesRecord value3(Short value) {
        setParamIdx(value);
        return this;
    }

    @Override
    public SideparamvaluesRecord value4(String value) {
        setValue(value);
        return this;
    }

    /**
     * Sets the four slots in order. For example, values((short) 1, 42, (short) 3, "on") stores 1
     * in slot 0, 42 in slot 1, 3 in slot 2 and "on" in slot 3.
     */
    @Override
    public SideparamvaluesRecord values(Short value1, Integer value2, Short value3, String value4) {
        this.value1(value1);
        this.value2(value2);
        this.value3(value3);
        this.value4(value4);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached SideparamvaluesRecord
     */
    public SideparamvaluesRecord() {
        // Binds the record to the SIDEPARAMVALUES table; it starts detached and must be attached
        // to a configuration before store or delete can run.
        super(Sideparamvalues.SIDEPARAMVALUES);
    }

    /**
     * Create a detached, initialised SideparamvaluesRecord
     */
    public SideparamvaluesRecord(Short tableId, Integer objId, Short paramIdx, String value) {
        super(Sideparamvalues.SIDEPARAMVALUES);

        // The setters run in slot order, and a null argument leaves its slot null.
        setTableId(tableId);
        setObjId(objId);
        setParamIdx(paramIdx);
        setValue(value);
    }
}
