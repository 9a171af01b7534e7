/*
 * Holds one row of tc_db_main.smstates in six positional slots: smid, stateid, name, flags,
 * output_port and output_value, at indexes 0 to 5. The named getters and setters read and write
 * those slots by index. The Record6 accessors are thin wrappers over them, with N mapping to slot
 * N-1. The primary key is a two-value record of Integers.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Smstates;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The Record6 arguments give the slot types in order. Every slot except name (slot 2) is Integer,
 * so mixing up smid, stateid, flags, output_port or output_value in a positional call compiles,
 * and only argument position decides which column gets which number.
 */
public class SmstatesRecord extends UpdatableRecordImpl<SmstatesRecord> implements Record6<Integer, Integer, String, Integer, Integer, Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.smstates.smid</code>.
     */
    public void setSmid(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.smstates.smid</code>.
     */
    public Integer getSmid() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.smstates.stateid</code>.
     */
    public void setStateid(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.smstates.stateid</code>.
     */
    public Integer getStateid() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>tc_db_main.smstates.name</code>.
     */
    public void setName(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.smstates.name</code>.
     */
    public String getName() {
        return (String) get(2);
    }

    /**
     * Setter for <code>tc_db_main.smstates.flags</code>.
     */
    public void setFlags(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.smstates.flags</code>.
     */
    public Integer getFlags() {
        // flags is stored as a single Integer; the record performs no bit handling and keeps
        // whatever number it is given.
        return (Integer) get(3);
    }

    /**
     * Setter for <code>tc_db_main.smstates.output_port</code>.
     */
    public void setOutputPort(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>tc_db_main.smstates.output_port</code>.
     */
    public Integer getOutputPort() {
        return (Integer) get(4);
    }

    /**
     * Setter for <code>tc_db_main.smstates.output_value</code>.
     */
    public void setOutputValue(Integer value) {
        set(5, value);
    }

    /**
     * Getter for <code>tc_db_main.smstates.output_value</code>.
     */
    public Integer getOutputValue() {
        return (Integer) get(5);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // Narrows the inherited key to two Integer values with an unchecked raw cast, which holds
        // only while the table's key is two Integer columns.
        return (Record2) super.key();
    }

    // -------------------------------------------------------------------------
    // Record6 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row6<Integer, Integer, String, Integer, Integer, Integer> fieldsRow() {
        // Returns the six column references in slot order, matching field1 to field6.
        return (Row6) super.fieldsRow();
    }

    @Override
    public Row6<Integer, Integer, String, Integer, Integer, Integer> valuesRow() {
        // This row is built from the six values held at the time of the call, not from the column
        // definitions.
        return (Row6) super.valuesRow();
    }

    /**
     * field1 to field6 return the static column constants of Smstates.SMSTATES and never read this
     * record's values.
     */
    public Field<Integer> field1() {
        return Smstates.SMSTATES.SMID;
    }

    public Field<Integer> field2() {
        return Smstates.SMSTATES.STATEID;
    }

    public Field<String> field3() {
        return Smstates.SMSTATES.NAME;
    }

    public Field<Integer> field4() {
        return Smstates.SMSTATES.FLAGS;
    }

    public Field<Integer> field5() {
        return Smstates.SMSTATES.OUTPUT_PORT;
    }

    public Field<Integer> field6() {
        return Smstates.SMSTATES.OUTPUT_VALUE;
    }

    /**
     * componentN and valueN both call the getter for slot N-1, so component4() and value4() both
     * return getFlags().
     */
    @Override
    public Integer component1() {
        return getSmid();
    }

    @Override
    public Integer component2() {
        return getStateid();
    }

    @Override
    public String component3() {
        return getName();
    }

    @Override
    public Integer component4() {
        return getFlags();
    }

    @Override
    public Integer component5() {
        return getOutputPort();
    }

    @Override
    public Integer component6() {
        return getOutputValue();
    }

    @Override
    public Integer value1() {
        return getSmid();
    }

    @Override
    public Integer value2() {
        return getStateid();
    }

    @Override
    public String value3() {
        return getName();
    }

    @Override
    public Integer value4() {
        return getFlags();
    }

    @Override
    public Integer value5() {
        return getOutputPort();
    }

    @Override
    public Integer value6() {
        return getOutputValue();
    }

    /**
     * Each valueN(value) writes slot N-1 through its setter and returns this, so calls chain.
     */
    @Override
    public SmstatesRecord value1(Integer value) {
        setSmid(value);
        return this;
    }

    @Override
    public SmstatesRecord value2(Integer value) {
        setStateid(value);
        return this;
    }

    @Override
    public SmstatesRecord value3(String value) {
        setName(value);
        return this;
    }

    @Override
    public SmstatesRecord value4(Integer value) {
        setFlags(value);
        return this;
    }

    @Override
    public SmstatesRecord value5(Integer value) {
        setOutputPort(value);
        return this;
    }

    @Override
    public SmstatesRecord value6(Integer value) {
        setOutputValue(value);
        return this;
    }

    /**
     * Sets the six slots in order. For example, values(1, 4, "Idle", 0, 2, 1) gives smid 1,
     * stateid 4, name "Idle", flags 0, output_port 2 and output_value 1.
     */
    @Override
    public SmstatesRecord values(Integer value1, Integer value2, String value3, Integer value4, Integer value5, Integer value6) {
        this.value1(value1);
        this.value2(value2);
        this.value3(value3);
        this.value4(value4);
        this.value5(value5);
        this.value6(value6);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached SmstatesRecord
     */
    public SmstatesRecord() {
        // Binds the record to SMSTATES; it starts detached and needs a configuration attached
        // before store or delete can run.
        super(Smstates.SMSTATES);
    }

    /**
     * Create a detached, initialised SmstatesRecord
     */
    public SmstatesRecord(Integer smid, Integer stateid, String name, Integer flags, Integer outputPort, Integer outputValue) {
        super(Smstates.SMSTATES);

        // The setters run in slot order, and any null argument leaves its slot null.
        setSmid(smid);
        setStateid(stateid);
        setName(name);
        setFlags(flags);
        setOutputPort(outputPort);
        setOutputValue(outputValue);
    }
}
