/*
 * Holds one row of misc_quar_lastpass as a jOOQ updatable record: two Integer columns, emp_id and
 * rule_id, and a lastpass timestamp. Named accessors read and write positions 0 to 2, and the
 * Record3 methods expose the same positions counted from one, calling back into those accessors.
 * The primary key covers both Integer columns, so a row is identified by its emp_id and rule_id
 * pair.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MiscQuarLastpass;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * As an UpdatableRecordImpl, an attached record can be stored, updated and deleted by its key.
 * Both key columns have setters, so if either is changed before store(), jOOQ by default treats
 * the record as a new row.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class MiscQuarLastpassRecord extends UpdatableRecordImpl<MiscQuarLastpassRecord> implements Record3<Integer, Integer, LocalDateTime> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>misc_quar_lastpass.emp_id</code>.
     */
    public void setEmpId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>misc_quar_lastpass.emp_id</code>.
     */
    public Integer getEmpId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>misc_quar_lastpass.rule_id</code>.
     */
    public void setRuleId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>misc_quar_lastpass.rule_id</code>.
     */
    public Integer getRuleId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>misc_quar_lastpass.lastpass</code>.
     */
    public void setLastpass(LocalDateTime value) {
        set(2, value);
    }

    /**
     * Getter for <code>misc_quar_lastpass.lastpass</code>.
     */
    public LocalDateTime getLastpass() {
        return (LocalDateTime) get(2);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // The key is a Record2 because it spans two Integer columns. The only Integer columns in
        // this record are emp_id and rule_id, so those two form it, and lastpass is the one
        // non-key value.
        return (Record2) super.key();
    }

    // -------------------------------------------------------------------------
    // Record3 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, Integer, LocalDateTime> fieldsRow() {
        return (Row3) super.fieldsRow();
    }

    @Override
    public Row3<Integer, Integer, LocalDateTime> valuesRow() {
        return (Row3) super.valuesRow();
    }

    public Field<Integer> field1() {
        return MiscQuarLastpass.MISC_QUAR_LASTPASS.EMP_ID;
    }

    public Field<Integer> field2() {
        return MiscQuarLastpass.MISC_QUAR_LASTPASS.RULE_ID;
    }

    public Field<LocalDateTime> field3() {
        // field3, value3 and component3 all refer to lastpass at index 2, the one column outside
        // the key.
        return MiscQuarLastpass.MISC_QUAR_LASTPASS.LASTPASS;
    }

    @Override
    public Integer component1() {
        return getEmpId();
    }

    @Override
    public Integer component2() {
        return getRuleId();
    }

    @Override
    public LocalDateTime component3() {
        return getLastpass();
    }

    @Override
    public Integer value1() {
        return getEmpId();
    }

    @Override
    public Integer value2() {
        return getRuleId();
    }

    @Override
    public LocalDateTime value3() {
        return getLastpass();
    }

    @Override
    public MiscQuarLastpassRecord value1(Integer value) {
        setEmpId(value);
        return this;
    }

    @Override
    public MiscQuarLastpassRecord value2(Integer value) {
        setRuleId(value);
        return this;
    }

    @Override
    public MiscQuarLastpassRecord value3(LocalDateTime value) {
        setLastpass(value);
        return this;
    }

    @Override
    public MiscQuarLastpassRecord values(Integer value1, Integer value2, LocalDateTime value3) {
        // Sets the three positions in order; calling this on a fetched record replaces both key
        // columns as well as lastpass.
        value1(value1);
        value2(value2);
        value3(value3);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached MiscQuarLastpassRecord
     */
    public MiscQuarLastpassRecord() {
        super(MiscQuarLastpass.MISC_QUAR_LASTPASS);
    }

    /**
     * Create a detached, initialised MiscQuarLastpassRecord
     */
    public MiscQuarLastpassRecord(Integer empId, Integer ruleId, LocalDateTime lastpass) {
        super(MiscQuarLastpass.MISC_QUAR_LASTPASS);

        // Sets all three columns, so the new record already carries its full composite key when it
        // is attached and inserted.
        setEmpId(empId);
        setRuleId(ruleId);
        setLastpass(lastpass);
    }
}
