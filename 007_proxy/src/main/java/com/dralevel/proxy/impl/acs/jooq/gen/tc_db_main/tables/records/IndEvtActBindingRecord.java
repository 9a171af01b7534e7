/*
 * Holds one row of IND_EVT_ACT_BINDING as four Integer slots at positions 0 to 3: profile id,
 * event code, action id and priority. The named getters and setters reach those slots through
 * UpdatableRecordImpl's positional get and set. The Record4 members (fieldN, valueN, componentN,
 * values) delegate to the named accessors, so every route ends in the same slot. key() gives the
 * two-column primary key that update, delete and refresh use to find the row.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.IndEvtActBinding;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Record4;
import org.jooq.Row4;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Событие и действие и их приоритет
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class IndEvtActBindingRecord extends UpdatableRecordImpl<IndEvtActBindingRecord> implements Record4<Integer, Integer, Integer, Integer> {

    // Pins the serialization version to 1, so recompiling with new members does not by itself stop
    // earlier serialized records from being read.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>IND_EVT_ACT_BINDING.PROFILE_ID</code>. Идентификатор
     * профиля
     */
    public void setProfileId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>IND_EVT_ACT_BINDING.PROFILE_ID</code>. Идентификатор
     * профиля
     */
    public Integer getProfileId() {
        // Slot 0 must stay the one that setProfileId writes and field1 names. The result is null
        // while the column is unset or SQL NULL.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>IND_EVT_ACT_BINDING.EVENT_CODE</code>. Код события
     */
    public void setEventCode(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>IND_EVT_ACT_BINDING.EVENT_CODE</code>. Код события
     */
    public Integer getEventCode() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>IND_EVT_ACT_BINDING.ACTION_ID</code>. Идентификатор
     * действия
     */
    public void setActionId(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>IND_EVT_ACT_BINDING.ACTION_ID</code>. Идентификатор
     * действия
     */
    public Integer getActionId() {
        return (Integer) get(2);
    }

    /**
     * Setter for <code>IND_EVT_ACT_BINDING.PRIORITY</code>. Приоритет
     */
    public void setPriority(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>IND_EVT_ACT_BINDING.PRIORITY</code>. Приоритет
     */
    public Integer getPriority() {
        return (Integer) get(3);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // The parent returns an untyped key. Narrowing it to Record2 relies on the primary key
        // being exactly two Integer columns.
        return (Record2) super.key();
    }

    // -------------------------------------------------------------------------
    // Record4 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, Integer, Integer, Integer> fieldsRow() {
        // This unchecked narrowing is tied to the class's Record4 type arguments. Adding a column
        // means changing this, the class signature and every positional member together.
        return (Row4) super.fieldsRow();
    }

    // Unlike fieldsRow, which gives column definitions, this wraps the current values: profile 5,
    // event 12, action 3 and priority 1 yield the row (5, 12, 3, 1).
    @Override
    public Row4<Integer, Integer, Integer, Integer> valuesRow() {
        return (Row4) super.valuesRow();
    }

    // field1 to field4 must follow the order of slots 0 to 3, so that fieldN and valueN name the
    // same column.
    public Field<Integer> field1() {
        return IndEvtActBinding.IND_EVT_ACT_BINDING.PROFILE_ID;
    }

    public Field<Integer> field2() {
        return IndEvtActBinding.IND_EVT_ACT_BINDING.EVENT_CODE;
    }

    public Field<Integer> field3() {
        return IndEvtActBinding.IND_EVT_ACT_BINDING.ACTION_ID;
    }

    public Field<Integer> field4() {
        return IndEvtActBinding.IND_EVT_ACT_BINDING.PRIORITY;
    }

    // component1 to component4 repeat value1 to value4, so the record can be destructured by
    // position.
    @Override
    public Integer component1() {
        return getProfileId();
    }

    @Override
    public Integer component2() {
        return getEventCode();
    }

    @Override
    public Integer component3() {
        return getActionId();
    }

    @Override
    public Integer component4() {
        return getPriority();
    }

    @Override
    public Integer value1() {
        return getProfileId();
    }

    @Override
    public Integer value2() {
        return getEventCode();
    }

    @Override
    public Integer value3() {
        return getActionId();
    }

    @Override
    public Integer value4() {
        return getPriority();
    }

    // Returns this for chaining. For example, record.value1(5).value4(1) sets profile and priority
    // and leaves the other two slots as they were.
    @Override
    public IndEvtActBindingRecord value1(Integer value) {
        setProfileId(value);
        return this;
    }

    @Override
    public IndEvtActBindingRecord value2(Integer value) {
        setEventCode(value);
        return this;
    }

    @Override
    public IndEvtActBindingRecord value3(Integer value) {
        setActionId(value);
        return this;
    }

    @Override
    public IndEvtActBindingRecord value4(Integer value) {
        setPriority(value);
        return this;
    }

    @Override
    public IndEvtActBindingRecord values(Integer value1, Integer value2, Integer value3, Integer value4) {
        // Assigns the values in order through the single-value setters, so change tracking matches
        // separate setter calls.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached IndEvtActBindingRecord
     */
    public IndEvtActBindingRecord() {
        // No configuration is attached, so store and delete fail until the record is attached.
        super(IndEvtActBinding.IND_EVT_ACT_BINDING);
    }

    /**
     * Create a detached, initialised IndEvtActBindingRecord
     */
    public IndEvtActBindingRecord(Integer profileId, Integer eventCode, Integer actionId, Integer priority) {
        super(IndEvtActBinding.IND_EVT_ACT_BINDING);

        // Going through the setters marks all four columns as changed, nulls included, so a later
        // insert sends an explicit value for each one.
        setProfileId(profileId);
        setEventCode(eventCode);
        setActionId(actionId);
        setPriority(priority);
    }
}
