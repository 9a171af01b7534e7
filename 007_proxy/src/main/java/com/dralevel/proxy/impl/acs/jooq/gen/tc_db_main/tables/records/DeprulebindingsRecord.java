/*
 * Holds one row of TC_DB_MAIN.DEPRULEBINDINGS, pairing a DEP_ID with a RULE_ID as two Integer
 * columns. It is an updatable record, but its key() narrows to a single Integer column, so only
 * one of the two columns forms the primary key. Slots 0 and 1 back the typed accessors, and the
 * Record2 methods delegate to them. Both constructors bind the record to DEPRULEBINDINGS and leave
 * it detached.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Deprulebindings;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class DeprulebindingsRecord extends UpdatableRecordImpl<DeprulebindingsRecord> implements Record2<Integer, Integer> {

    // Fixed serialization version for this two-column layout.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.DEPRULEBINDINGS.DEP_ID</code>.
     */
    public void setDepId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEPRULEBINDINGS.DEP_ID</code>.
     */
    public Integer getDepId() {
        // Slot 0 is DEP_ID; the result is null when unset.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.DEPRULEBINDINGS.RULE_ID</code>.
     */
    public void setRuleId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEPRULEBINDINGS.RULE_ID</code>.
     */
    public Integer getRuleId() {
        return (Integer) get(1);
    }

    @Override
    public Record1<Integer> key() {
        // The key is one Integer column out of the row's two; the raw cast breaks if the table's
        // key widens to both columns.
        return (Record1) super.key();
    }

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // Field order DEP_ID then RULE_ID, the same order as the slots.
        return (Row2) super.fieldsRow();
    }

    @Override
    public Row2<Integer, Integer> valuesRow() {
        // Returns (depId, ruleId); after values(4, 9) it is (4, 9).
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Deprulebindings.DEPRULEBINDINGS.DEP_ID;
    }

    public Field<Integer> field2() {
        return Deprulebindings.DEPRULEBINDINGS.RULE_ID;
    }

    @Override
    public Integer component1() {
        // component and value getters read the same slot, so they return identical values.
        return getDepId();
    }

    @Override
    public Integer component2() {
        return getRuleId();
    }

    @Override
    public Integer value1() {
        return getDepId();
    }

    @Override
    public Integer value2() {
        return getRuleId();
    }

    @Override
    public DeprulebindingsRecord value1(Integer value) {
        // Returns this so DEP_ID and RULE_ID can be set in one chain.
        setDepId(value);
        return this;
    }

    @Override
    public DeprulebindingsRecord value2(Integer value) {
        setRuleId(value);
        return this;
    }

    @Override
    public DeprulebindingsRecord values(Integer value1, Integer value2) {
        // Sets DEP_ID then RULE_ID through the setters; a null argument stores null.
        value1(value1);
        value2(value2);
        return this;
    }

    /**
     * Create a detached DeprulebindingsRecord
     */
    public DeprulebindingsRecord() {
        // Both slots start null and the record is detached.
        super(Deprulebindings.DEPRULEBINDINGS);
    }

    /**
     * Create a detached, initialised DeprulebindingsRecord
     */
    public DeprulebindingsRecord(Integer depId, Integer ruleId) {
        // Same as new DeprulebindingsRecord().values(depId, ruleId).
        super(Deprulebindings.DEPRULEBINDINGS);

        setDepId(depId);
        setRuleId(ruleId);
    }
}
