/*
 * Holds one row of tc_db_main.smscqueue in five positional slots: id, pushtime, msgtype,
 * targetnumber and msgtext, at indexes 0 to 4. The named getters and setters read and write those
 * slots by index. The Record5 accessors route through them, with N mapping to slot N-1: componentN
 * and valueN read, valueN(v) and values write, and fieldN returns the matching column constant.
 * The primary key is a single Integer.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Smscqueue;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record5;
import org.jooq.Row5;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The Record5 arguments give the slot types in order. Slots 2, 3 and 4 are all String, so values
 * and the full constructor accept msgtype, targetnumber and msgtext in any order, and only
 * argument position decides which column receives which text.
 */
public class SmscqueueRecord extends UpdatableRecordImpl<SmscqueueRecord> implements Record5<Integer, LocalDateTime, String, String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.smscqueue.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.smscqueue.id</code>.
     */
    public Integer getId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.smscqueue.pushtime</code>.
     */
    public void setPushtime(LocalDateTime value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.smscqueue.pushtime</code>.
     */
    public LocalDateTime getPushtime() {
        // Slot 1 is a LocalDateTime, which carries no time zone or offset, so any zone the caller
        // had in mind is not kept in the record.
        return (LocalDateTime) get(1);
    }

    /**
     * Setter for <code>tc_db_main.smscqueue.msgtype</code>.
     */
    public void setMsgtype(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.smscqueue.msgtype</code>.
     */
    public String getMsgtype() {
        return (String) get(2);
    }

    /**
     * Setter for <code>tc_db_main.smscqueue.targetnumber</code>.
     */
    public void setTargetnumber(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.smscqueue.targetnumber</code>.
     */
    public String getTargetnumber() {
        // targetnumber is held as a String, so the record does not check its format.
        return (String) get(3);
    }

    /**
     * Setter for <code>tc_db_main.smscqueue.msgtext</code>.
     */
    public void setMsgtext(String value) {
        set(4, value);
    }

    /**
     * Getter for <code>tc_db_main.smscqueue.msgtext</code>.
     */
    public String getMsgtext() {
        return (String) get(4);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrows the inherited key to one Integer with an unchecked raw cast. For a record whose
        // key value is 12, key().value1() returns 12.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record5 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row5<Integer, LocalDateTime, String, String, String> fieldsRow() {
        // Returns the five column references in slot order, the same objects that field1 to field5
        // return.
        return (Row5) super.fieldsRow();
    }

    @Override
    public Row5<Integer, LocalDateTime, String, String, String> valuesRow() {
        // This row is built from the values held in the five slots at the time of the call.
        return (Row5) super.valuesRow();
    }

    /**
     * These return the static column constants of Smscqueue.SMSCQUEUE and are identical for every
     * instance.
     */
    public Field<Integer> field1() {
        return Smscqueue.SMSCQUEUE.ID;
    }

    public Field<LocalDateTime> field2() {
        return Smscqueue.SMSCQUEUE.PUSHTIME;
    }

    public Field<String> field3() {
        return Smscqueue.SMSCQUEUE.MSGTYPE;
    }

    public Field<String> field4() {
        return Smscqueue.SMSCQUEUE.TARGETNUMBER;
    }

    public Field<String> field5() {
        return Smscqueue.SMSCQUEUE.MSGTEXT;
    }

    /**
     * componentN and valueN both call the getter for slot N-1, so for any N they return the same
     * value.
     */
    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public LocalDateTime component2() {
        return getPushtime();
    }

    @Override
    public String component3() {
        return getMsgtype();
    }

    @Override
    public String component4() {
        return getTargetnumber();
    }

    @Override
    public String component5() {
        return getMsgtext();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public LocalDateTime value2() {
        return getPushtime();
    }

    @Override
    public String value3() {
        return getMsgtype();
    }

    @Override
    public String value4() {
        return getTargetnumber();
    }

    @Override
    public String value5() {
        return getMsgtext();
    }

    /**
     * Each valueN(value) writes slot N-1 and returns this for chaining. For example,
     * value3("a").value4("b") sets msgtype to "a" and targetnumber to "b".
     */
    @Override
    public SmscqueueRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public SmscqueueRecord value2(LocalDateTime value) {
        setPushtime(value);
        return this;
    }

    @Override
    public SmscqueueRecord value3(String value) {
        setMsgtype(value);
        return this;
    }

    @Override
    public SmscqueueRecord value4(String value) {
        setTargetnumber(value);
        return this;
    }

    @Override
    public SmscqueueRecord value5(String value) {
        setMsgtext(value);
        return this;
    }

    /**
     * Writes slots 0 to 4 in order through value1 to value5, so a null argument clears the
     * matching slot.
     */
    @Override
    public SmscqueueRecord values(Integer value1, LocalDateTime value2, String value3, String value4, String value5) {
        this.value1(value1);
        this.value2(value2);
        this.value3(value3);
        this.value4(value4);
        this.value5(value5);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached SmscqueueRecord
     */
    public SmscqueueRecord() {
        // Binds the record to SMSCQUEUE; the record is detached until attached to a configuration,
        // which store and delete need before they can run.
        super(Smscqueue.SMSCQUEUE);
    }

    /**
     * Create a detached, initialised SmscqueueRecord
     */
    public SmscqueueRecord(Integer id, LocalDateTime pushtime, String msgtype, String targetnumber, String msgtext) {
        super(Smscqueue.SMSCQUEUE);

        // The arguments go into their slots in declaration order, and a null leaves its slot null.
        setId(id);
        setPushtime(pushtime);
        setMsgtype(msgtype);
        setTargetnumber(targetnumber);
        setMsgtext(msgtext);
    }
}
