/*
 * Holds one row of TC_DB_MAIN.DEVRULEBINDINGS, which pairs a DEV_ID with a RULE_ID, as a jOOQ
 * updatable record with two positional slots. The named accessors read and write slots 0 and 1,
 * and the Record2 methods (fieldN, valueN, componentN, values) all route through them. Both
 * Integer columns together form the key returned by key().
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devrulebindings;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**<br/><br/>содержит соответствия, назначенные конркетному устройству в составе правил
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class DevrulebindingsRecord extends UpdatableRecordImpl<DevrulebindingsRecord> implements Record2<Integer, Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.DEVRULEBINDINGS.DEV_ID</code>.
     */
    public void setDevId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVRULEBINDINGS.DEV_ID</code>.
     */
    public Integer getDevId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.DEVRULEBINDINGS.RULE_ID</code>.
     */
    public void setRuleId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.DEVRULEBINDINGS.RULE_ID</code>.
     */
    public Integer getRuleId() {
        return (Integer) get(1);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // The key spans both columns, so the record holds no non-key data. With jOOQ's default
        // settings, changing either id and calling store() inserts a new binding instead of
        // updating the existing one.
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
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Devrulebindings.DEVRULEBINDINGS.DEV_ID;
    }

    public Field<Integer> field2() {
        return Devrulebindings.DEVRULEBINDINGS.RULE_ID;
    }

    @Override
    public Integer component1() {
        return getDevId();
    }

    @Override
    public Integer component2() {
        return getRuleId();
    }

    @Override
    public Integer value1() {
        return getDevId();
    }

    @Override
    public Integer value2() {
        return getRuleId();
    }

    @Override
    public DevrulebindingsRecord value1(Integer value) {
        setDevId(value);
        return this;
    }

    @Override
    public DevrulebindingsRecord value2(Integer value) {
        setRuleId(value);
        return this;
    }

    @Override
    public DevrulebindingsRecord values(Integer value1, Integer value2) {
        // Sets DEV_ID, then RULE_ID. For example, values(5, 9) gives getDevId() 5 and getRuleId()
        // 9.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached DevrulebindingsRecord
     */
    public DevrulebindingsRecord() {
        // Detached: store() and delete() need a Configuration, either attached later or supplied
        // by creating the record through a DSLContext.
        super(Devrulebindings.DEVRULEBINDINGS);
    }

    /**
     * Create a detached, initialised DevrulebindingsRecord
     */
    public DevrulebindingsRecord(Integer devId, Integer ruleId) {
        super(Devrulebindings.DEVRULEBINDINGS);

        // Uses the overridable setters during construction, which the class-level "this-escape"
        // suppression covers.
        setDevId(devId);
        setRuleId(ruleId);
    }
}
