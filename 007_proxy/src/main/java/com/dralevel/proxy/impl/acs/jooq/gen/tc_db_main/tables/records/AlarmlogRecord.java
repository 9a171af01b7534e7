/*
 * Holds one row of the alarmlog table as a mutable jOOQ record whose five values sit at positions
 * 0 to 4. The positions are id, logtime, framets, lineid and newstate, the same order that
 * field1() to field5() return. The typed getters and setters read and write those slots. The
 * Record5 methods componentN, valueN and values() only forward to the getters and setters, so
 * every path shares the same storage. Because it extends UpdatableRecordImpl and key() yields a
 * one-column Integer key, jOOQ can store, refresh and delete the row by that key once the record
 * is attached to a configuration.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Alarmlog;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record5;
import org.jooq.Row5;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The unchecked and rawtypes entries cover the raw casts in key(), fieldsRow() and valuesRow().
 * The this-escape entry covers the second constructor calling public setters before construction
 * has finished.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class AlarmlogRecord extends UpdatableRecordImpl<AlarmlogRecord> implements Record5<Integer, LocalDateTime, Long, Integer, Integer> {

    // Fixes the serialization version so a serialized record stays readable while this class keeps
    // the same shape.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>alarmlog.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>alarmlog.id</code>.
     */
    public Integer getId() {
        // Position 0 pairs with field1(), the ID column. Returns null when the slot was never set
        // or the column held SQL NULL.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>alarmlog.logtime</code>.
     */
    public void setLogtime(LocalDateTime value) {
        set(1, value);
    }

    /**
     * Getter for <code>alarmlog.logtime</code>.
     */
    public LocalDateTime getLogtime() {
        // A LocalDateTime carries no time zone, so the value is the wall-clock time exactly as the
        // column holds it.
        return (LocalDateTime) get(1);
    }

    /**
     * Setter for <code>alarmlog.framets</code>.
     */
    public void setFramets(Long value) {
        set(2, value);
    }

    /**
     * Getter for <code>alarmlog.framets</code>.
     */
    public Long getFramets() {
        // The only Long slot in this record. A framets value above 2147483647 fits here but would
        // not fit any of the Integer slots.
        return (Long) get(2);
    }

    /**
     * Setter for <code>alarmlog.lineid</code>.
     */
    public void setLineid(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>alarmlog.lineid</code>.
     */
    public Integer getLineid() {
        return (Integer) get(3);
    }

    /**
     * Setter for <code>alarmlog.newstate</code>.
     */
    public void setNewstate(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>alarmlog.newstate</code>.
     */
    public Integer getNewstate() {
        return (Integer) get(4);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The superclass builds the key from the table's primary key. The cast to Record1 holds
        // only because that key is a single Integer column.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record5 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row5<Integer, LocalDateTime, Long, Integer, Integer> fieldsRow() {
        // Returns the column references for positions 0 to 4, the same objects that field1() to
        // field5() return.
        return (Row5) super.fieldsRow();
    }

    @Override
    public Row5<Integer, LocalDateTime, Long, Integer, Integer> valuesRow() {
        // Returns the current values in column order. For example, after values(7, t, 1000L, 3, 1)
        // it reads (7, t, 1000, 3, 1).
        return (Row5) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Alarmlog.ALARMLOG.ID;
    }

    public Field<LocalDateTime> field2() {
        return Alarmlog.ALARMLOG.LOGTIME;
    }

    public Field<Long> field3() {
        return Alarmlog.ALARMLOG.FRAMETS;
    }

    public Field<Integer> field4() {
        return Alarmlog.ALARMLOG.LINEID;
    }

    public Field<Integer> field5() {
        return Alarmlog.ALARMLOG.NEWSTATE;
    }

    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public LocalDateTime component2() {
        return getLogtime();
    }

    @Override
    public Long component3() {
        return getFramets();
    }

    @Override
    public Integer component4() {
        return getLineid();
    }

    @Override
    public Integer component5() {
        return getNewstate();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public LocalDateTime value2() {
        return getLogtime();
    }

    @Override
    public Long value3() {
        return getFramets();
    }

    @Override
    public Integer value4() {
        return getLineid();
    }

    @Override
    public Integer value5() {
        return getNewstate();
    }

    // Goes through setId so the slot is marked as changed, and returns this so calls can be
    // chained.
    @Override
    public AlarmlogRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public AlarmlogRecord value2(LocalDateTime value) {
        setLogtime(value);
        return this;
    }

    @Override
    public AlarmlogRecord value3(Long value) {
        setFramets(value);
        return this;
    }

    @Override
    public AlarmlogRecord value4(Integer value) {
        setLineid(value);
        return this;
    }

    @Override
    public AlarmlogRecord value5(Integer value) {
        setNewstate(value);
        return this;
    }

    @Override
    public AlarmlogRecord values(Integer value1, LocalDateTime value2, Long value3, Integer value4, Integer value5) {
        // Assigns all five slots in column order through value1 to value5 and returns this. Null
        // arguments are stored as null.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached AlarmlogRecord
     */
    public AlarmlogRecord() {
        // Binding to Alarmlog.ALARMLOG gives the record its five column slots, each starting out
        // null.
        super(Alarmlog.ALARMLOG);
    }

    /**
     * Create a detached, initialised AlarmlogRecord
     */
    public AlarmlogRecord(Integer id, LocalDateTime logtime, Long framets, Integer lineid, Integer newstate) {
        super(Alarmlog.ALARMLOG);

        // These setters run only after super has bound the table, so positions 0 to 4 already
        // exist. Each value is then marked as changed, just as if the setter were called later.
        setId(id);
        setLogtime(logtime);
        setFramets(framets);
        setLineid(lineid);
        setNewstate(newstate);
    }
}
