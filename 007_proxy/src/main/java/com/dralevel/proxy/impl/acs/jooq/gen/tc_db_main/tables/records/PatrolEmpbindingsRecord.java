/*
 * Maps one row of the patrol_empbindings table to a jOOQ record of two Integer columns, emp_id at
 * position 0 and rule_id at position 1. The named getters and setters hold the index mapping, and
 * the Record2 accessors and both constructors pass through them. key() returns a two-Integer
 * record. Because the table has only these two columns, the primary key is the pair of both
 * values, and a row is identified by its emp_id and rule_id together.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PatrolEmpbindings;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The suppression covers the raw casts to Record2 and Row2 below.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class PatrolEmpbindingsRecord extends UpdatableRecordImpl<PatrolEmpbindingsRecord> implements Record2<Integer, Integer> {

    // Fixed serialization version; changing it makes previously serialized instances unreadable.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>patrol_empbindings.emp_id</code>.
     */
    public void setEmpId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>patrol_empbindings.emp_id</code>.
     */
    public Integer getEmpId() {
        // Position 0 pairs with field1() and EMP_ID; an unset slot returns null.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>patrol_empbindings.rule_id</code>.
     */
    public void setRuleId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>patrol_empbindings.rule_id</code>.
     */
    public Integer getRuleId() {
        // Position 1 pairs with field2() and RULE_ID.
        return (Integer) get(1);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public Record2<Integer, Integer> key() {
        // The cast expects a two-column key; with only two fields in the table, the key record
        // holds both values.
        return (Record2) super.key();
    }

    // -------------------------------------------------------------------------
    // Record2 type implementation
    // -------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // Returns both column definitions in index order.
        return (Row2) super.fieldsRow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Row2<Integer, Integer> valuesRow() {
        // Wraps the current pair of values; a record built with (3, 9) yields the row (3, 9).
        return (Row2) super.valuesRow();
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field1() {
        return PatrolEmpbindings.PATROL_EMPBINDINGS.EMP_ID;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field2() {
        return PatrolEmpbindings.PATROL_EMPBINDINGS.RULE_ID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component1() {
        return getEmpId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component2() {
        return getRuleId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value1() {
        return getEmpId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value2() {
        return getRuleId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PatrolEmpbindingsRecord value1(Integer value) {
        // Writes emp_id and returns this; because emp_id is part of the key, setting it changes
        // which row the record identifies.
        setEmpId(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PatrolEmpbindingsRecord value2(Integer value) {
        setRuleId(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PatrolEmpbindingsRecord values(Integer value1, Integer value2) {
        // Sets both key parts in order; null arguments are stored as null.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached PatrolEmpbindingsRecord
     */
    public PatrolEmpbindingsRecord() {
        // The record starts with both values null and no connection until it is attached.
        super(PatrolEmpbindings.PATROL_EMPBINDINGS);
    }

    /**
     * Create a detached, initialised PatrolEmpbindingsRecord
     */
    public PatrolEmpbindingsRecord(Integer empId, Integer ruleId) {
        super(PatrolEmpbindings.PATROL_EMPBINDINGS);

        // Arguments are stored by position; (3, 9) sets emp_id to 3 and rule_id to 9.
        setEmpId(empId);
        setRuleId(ruleId);
    }
}
