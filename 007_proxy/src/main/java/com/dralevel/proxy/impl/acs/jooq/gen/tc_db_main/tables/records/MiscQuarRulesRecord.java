/*
 * Holds one row of misc_quar_rules as a jOOQ updatable record. Its six columns are an Integer id,
 * three String columns (name, src_aps and dst_aps), an Integer penalty and a Long
 * global_quarantine_id. Named getters and setters access positions 0 to 5, and the Record6 methods
 * give the same data counted from one, always calling back into those accessors. The table object
 * MiscQuarRules.MISC_QUAR_RULES, passed to the superclass, defines the columns and the single
 * Integer primary key.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MiscQuarRules;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Being an UpdatableRecordImpl, an attached instance can be refreshed, stored or deleted through
 * its key; a detached instance only holds values in memory.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class MiscQuarRulesRecord extends UpdatableRecordImpl<MiscQuarRulesRecord> implements Record6<Integer, String, String, String, Integer, Long> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>misc_quar_rules.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>misc_quar_rules.id</code>.
     */
    public Integer getId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>misc_quar_rules.name</code>.
     */
    public void setName(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>misc_quar_rules.name</code>.
     */
    public String getName() {
        return (String) get(1);
    }

    /**
     * Setter for <code>misc_quar_rules.src_aps</code>.
     */
    public void setSrcAps(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>misc_quar_rules.src_aps</code>.
     */
    public String getSrcAps() {
        // src_aps is a plain String here; any structure inside the value is neither parsed nor
        // checked by this record, and the same holds for dst_aps.
        return (String) get(2);
    }

    /**
     * Setter for <code>misc_quar_rules.dst_aps</code>.
     */
    public void setDstAps(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>misc_quar_rules.dst_aps</code>.
     */
    public String getDstAps() {
        return (String) get(3);
    }

    /**
     * Setter for <code>misc_quar_rules.penalty</code>.
     */
    public void setPenalty(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>misc_quar_rules.penalty</code>.
     */
    public Integer getPenalty() {
        return (Integer) get(4);
    }

    /**
     * Setter for <code>misc_quar_rules.global_quarantine_id</code>.
     */
    public void setGlobalQuarantineId(Long value) {
        set(5, value);
    }

    /**
     * Getter for <code>misc_quar_rules.global_quarantine_id</code>.
     */
    public Long getGlobalQuarantineId() {
        // global_quarantine_id is the only Long column, at index 5. The cast fails if the table
        // declares that position with another type, so this getter and field6 must stay in step.
        return (Long) get(5);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Returns the single Integer key value as a Record1. Which column holds it comes from the
        // primary key declared on MISC_QUAR_RULES, not from this record.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record6 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row6<Integer, String, String, String, Integer, Long> fieldsRow() {
        return (Row6) super.fieldsRow();
    }

    @Override
    public Row6<Integer, String, String, String, Integer, Long> valuesRow() {
        return (Row6) super.valuesRow();
    }

    public Field<Integer> field1() {
        return MiscQuarRules.MISC_QUAR_RULES.ID;
    }

    public Field<String> field2() {
        return MiscQuarRules.MISC_QUAR_RULES.NAME;
    }

    public Field<String> field3() {
        return MiscQuarRules.MISC_QUAR_RULES.SRC_APS;
    }

    public Field<String> field4() {
        return MiscQuarRules.MISC_QUAR_RULES.DST_APS;
    }

    public Field<Integer> field5() {
        return MiscQuarRules.MISC_QUAR_RULES.PENALTY;
    }

    public Field<Long> field6() {
        // field6 pairs with index 5 through getGlobalQuarantineId and setGlobalQuarantineId, the
        // same one-to-zero offset used by every other fieldN here.
        return MiscQuarRules.MISC_QUAR_RULES.GLOBAL_QUARANTINE_ID;
    }

    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public String component2() {
        return getName();
    }

    @Override
    public String component3() {
        return getSrcAps();
    }

    @Override
    public String component4() {
        return getDstAps();
    }

    @Override
    public Integer component5() {
        return getPenalty();
    }

    @Override
    public Long component6() {
        return getGlobalQuarantineId();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public String value2() {
        return getName();
    }

    @Override
    public String value3() {
        return getSrcAps();
    }

    @Override
    public String value4() {
        return getDstAps();
    }

    @Override
    public Integer value5() {
        return getPenalty();
    }

    @Override
    public Long value6() {
        return getGlobalQuarantineId();
    }

    @Override
    public MiscQuarRulesRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public MiscQuarRulesRecord value2(String value) {
        setName(value);
        return this;
    }

    @Override
    public MiscQuarRulesRecord value3(String value) {
        setSrcAps(value);
        return this;
    }

    @Override
    public MiscQuarRulesRecord value4(String value) {
        setDstAps(value);
        return this;
    }

    @Override
    public MiscQuarRulesRecord value5(Integer value) {
        setPenalty(value);
        return this;
    }

    @Override
    public MiscQuarRulesRecord value6(Long value) {
        setGlobalQuarantineId(value);
        return this;
    }

    @Override
    public MiscQuarRulesRecord values(Integer value1, String value2, String value3, String value4, Integer value5, Long value6) {
        // Writes the six positions in order. For example, values(7, "a", null, null, 3, 9L) sets
        // id 7, name "a", null for both src_aps and dst_aps, penalty 3 and global_quarantine_id 9.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached MiscQuarRulesRecord
     */
    public MiscQuarRulesRecord() {
        // Binds the record to MISC_QUAR_RULES so its fields and key are known; database operations
        // need the record attached first.
        super(MiscQuarRules.MISC_QUAR_RULES);
    }

    /**
     * Create a detached, initialised MiscQuarRulesRecord
     */
    public MiscQuarRulesRecord(Integer id, String name, String srcAps, String dstAps, Integer penalty, Long globalQuarantineId) {
        super(MiscQuarRules.MISC_QUAR_RULES);

        // Fills all six columns through the setters, in column order, which matches values(...)
        // with the same arguments.
        setId(id);
        setName(name);
        setSrcAps(srcAps);
        setDstAps(dstAps);
        setPenalty(penalty);
        setGlobalQuarantineId(globalQuarantineId);
    }
}
