/*
 * Holds one row of monapselection, with three Integer columns (user_id, monitem_id and ap_id), as
 * a jOOQ table record. Unlike the updatable records alongside it, it extends TableRecordImpl and
 * has no key() method, so it has no primary key to update or delete by. Named accessors use
 * positions 0 to 2, and the Record3 methods expose them counted from one through those accessors.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monapselection;

import org.jooq.Field;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.TableRecordImpl;

/**
 * A TableRecordImpl can be inserted once attached, but it lacks the key-based store(), update()
 * and delete() that UpdatableRecordImpl provides. Changes to rows already stored must therefore go
 * through explicit queries.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class MonapselectionRecord extends TableRecordImpl<MonapselectionRecord> implements Record3<Integer, Integer, Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>monapselection.user_id</code>.
     */
    public void setUserId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>monapselection.user_id</code>.
     */
    public Integer getUserId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>monapselection.monitem_id</code>.
     */
    public void setMonitemId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>monapselection.monitem_id</code>.
     */
    public Integer getMonitemId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>monapselection.ap_id</code>.
     */
    public void setApId(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>monapselection.ap_id</code>.
     */
    public Integer getApId() {
        return (Integer) get(2);
    }

    // -------------------------------------------------------------------------
    // Record3 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, Integer, Integer> fieldsRow() {
        return (Row3) super.fieldsRow();
    }

    @Override
    public Row3<Integer, Integer, Integer> valuesRow() {
        return (Row3) super.valuesRow();
    }

    public Field<Integer> field1() {
        // fieldN counts from one: field1 is USER_ID, which getUserId and setUserId use at index 0.
        return Monapselection.MONAPSELECTION.USER_ID;
    }

    public Field<Integer> field2() {
        return Monapselection.MONAPSELECTION.MONITEM_ID;
    }

    public Field<Integer> field3() {
        return Monapselection.MONAPSELECTION.AP_ID;
    }

    @Override
    public Integer component1() {
        return getUserId();
    }

    @Override
    public Integer component2() {
        return getMonitemId();
    }

    @Override
    public Integer component3() {
        return getApId();
    }

    @Override
    public Integer value1() {
        return getUserId();
    }

    @Override
    public Integer value2() {
        return getMonitemId();
    }

    @Override
    public Integer value3() {
        return getApId();
    }

    @Override
    public MonapselectionRecord value1(Integer value) {
        setUserId(value);
        return this;
    }

    @Override
    public MonapselectionRecord value2(Integer value) {
        setMonitemId(value);
        return this;
    }

    @Override
    public MonapselectionRecord value3(Integer value) {
        setApId(value);
        return this;
    }

    @Override
    public MonapselectionRecord values(Integer value1, Integer value2, Integer value3) {
        // Sets the three positions in order and returns this record, so the call can be chained
        // with further setters.
        value1(value1);
        value2(value2);
        value3(value3);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached MonapselectionRecord
     */
    public MonapselectionRecord() {
        super(Monapselection.MONAPSELECTION);
    }

    /**
     * Create a detached, initialised MonapselectionRecord
     */
    public MonapselectionRecord(Integer userId, Integer monitemId, Integer apId) {
        super(Monapselection.MONAPSELECTION);

        // For example, new MonapselectionRecord(5, 7, 9) puts 5 at index 0, 7 at index 1 and 9 at
        // index 2, so getApId() and value3() both return 9.
        setUserId(userId);
        setMonitemId(monitemId);
        setApId(apId);
    }
}
