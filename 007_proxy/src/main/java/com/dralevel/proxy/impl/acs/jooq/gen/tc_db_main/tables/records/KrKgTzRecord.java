/*
 * Holds one row of the tc_db_main.kr_kg_tz table as a jOOQ updatable record with eleven typed
 * columns. These include two enums and a start and end time, each split into hour and minute
 * columns. Named setters and getters read and write fixed slot indices in the inherited record
 * storage, and each Record11 accessor (fieldN, componentN, valueN and the fluent valueN setters)
 * delegates to them, so slot N-1 corresponds to field N. key() exposes the single Integer primary
 * key used by the base class to store, refresh or delete the row. No range or consistency checks
 * are made in this class.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.KrKgTzIntervalType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.KrKgTzType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKgTz;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record11;
import org.jooq.Row11;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The Record11 type arguments follow slot order: two enums at slots 3 and 4, Integer slots 5 to 9,
 * and the String name at slot 10. This list, the setter indices and field1 to field11 must change
 * together.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class KrKgTzRecord extends UpdatableRecordImpl<KrKgTzRecord> implements Record11<Integer, Integer, Integer, KrKgTzType, KrKgTzIntervalType, Integer, Integer, Integer, Integer, Integer, String> {

    // Fixed serial version id for serialized records.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.kr_kg_tz.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_tz.id</code>.
     */
    public Integer getId() {
        // Slot 0 holds the id. An unset column or SQL NULL returns null, so unboxing without a
        // check throws NullPointerException.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_tz.keyrack_id</code>.
     */
    public void setKeyrackId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_tz.keyrack_id</code>.
     */
    public Integer getKeyrackId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_tz.addr</code>.
     */
    public void setAddr(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_tz.addr</code>.
     */
    public Integer getAddr() {
        return (Integer) get(2);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_tz.type</code>.
     */
    public void setType(KrKgTzType value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_tz.type</code>.
     */
    public KrKgTzType getType() {
        // Slot 3 holds a KrKgTzType constant and slot 4 a separate KrKgTzIntervalType. The two
        // enums are independent, and this class does not cross-check them.
        return (KrKgTzType) get(3);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_tz.interval_type</code>.
     */
    public void setIntervalType(KrKgTzIntervalType value) {
        set(4, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_tz.interval_type</code>.
     */
    public KrKgTzIntervalType getIntervalType() {
        return (KrKgTzIntervalType) get(4);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_tz.interval_start_hour</code>.
     */
    public void setIntervalStartHour(Integer value) {
        set(5, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_tz.interval_start_hour</code>.
     */
    public Integer getIntervalStartHour() {
        // Start hour and minute sit in slots 5 and 6, and end hour and minute in slots 7 and 8. An
        // interval of 08:30 to 17:00 is stored as 8, 30, 17 and 0, and read back through value6 to
        // value9.
        return (Integer) get(5);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_tz.interval_start_min</code>.
     */
    public void setIntervalStartMin(Integer value) {
        set(6, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_tz.interval_start_min</code>.
     */
    public Integer getIntervalStartMin() {
        // Nothing here bounds the minute: setIntervalStartMin(75) is stored as given, so any range
        // rule lives outside this class.
        return (Integer) get(6);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_tz.interval_end_hour</code>.
     */
    public void setIntervalEndHour(Integer value) {
        set(7, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_tz.interval_end_hour</code>.
     */
    public Integer getIntervalEndHour() {
        // The end hour is not compared with the start: an end of 6 with a start of 22 is stored as
        // is, and the ordering of start and end is not checked here.
        return (Integer) get(7);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_tz.interval_end_min</code>.
     */
    public void setIntervalEndMin(Integer value) {
        set(8, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_tz.interval_end_min</code>.
     */
    public Integer getIntervalEndMin() {
        return (Integer) get(8);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_tz.parent_id</code>.
     */
    public void setParentId(Integer value) {
        set(9, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_tz.parent_id</code>.
     */
    public Integer getParentId() {
        // Slot 9 holds parent_id as a plain Integer, and null is returned when it is unset.
        // Nothing here checks that it refers to an existing row or differs from id.
        return (Integer) get(9);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_tz.name</code>.
     */
    public void setName(String value) {
        set(10, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_tz.name</code>.
     */
    public String getName() {
        // Slot 10, the last slot, is the String name.
        return (String) get(10);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The cast relies on the primary key being one Integer column, as Record1<Integer> states.
        // This key is what the base record matches when it updates, refreshes or deletes the row.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record11 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row11<Integer, Integer, Integer, KrKgTzType, KrKgTzIntervalType, Integer, Integer, Integer, Integer, Integer, String> fieldsRow() {
        // Returns the eleven table columns in slot order with their Java types, for typed queries.
        return (Row11) super.fieldsRow();
    }

    @Override
    public Row11<Integer, Integer, Integer, KrKgTzType, KrKgTzIntervalType, Integer, Integer, Integer, Integer, Integer, String> valuesRow() {
        // Same shape as fieldsRow, but holding this record's current values.
        return (Row11) super.valuesRow();
    }

    @Override
    public Field<Integer> field1() {
        // Each fieldN returns the static column at the same position in KR_KG_TZ. field6 to field9
        // are the start and end hour and minute, matching slots 5 to 8, and the pairing must stay
        // aligned for typed row access.
        return KrKgTz.KR_KG_TZ.ID;
    }

    @Override
    public Field<Integer> field2() {
        return KrKgTz.KR_KG_TZ.KEYRACK_ID;
    }

    @Override
    public Field<Integer> field3() {
        return KrKgTz.KR_KG_TZ.ADDR;
    }

    @Override
    public Field<KrKgTzType> field4() {
        return KrKgTz.KR_KG_TZ.TYPE;
    }

    @Override
    public Field<KrKgTzIntervalType> field5() {
        return KrKgTz.KR_KG_TZ.INTERVAL_TYPE;
    }

    @Override
    public Field<Integer> field6() {
        return KrKgTz.KR_KG_TZ.INTERVAL_START_HOUR;
    }

    @Override
    public Field<Integer> field7() {
        return KrKgTz.KR_KG_TZ.INTERVAL_START_MIN;
    }

    @Override
    public Field<Integer> field8() {
        return KrKgTz.KR_KG_TZ.INTERVAL_END_HOUR;
    }

    @Override
    public Field<Integer> field9() {
        return KrKgTz.KR_KG_TZ.INTERVAL_END_MIN;
    }

    @Override
    public Field<Integer> field10() {
        return KrKgTz.KR_KG_TZ.PARENT_ID;
    }

    @Override
    public Field<String> field11() {
        return KrKgTz.KR_KG_TZ.NAME;
    }

    @Override
    public Integer component1() {
        // componentN supports positional destructuring, for example in Kotlin, and reads through
        // the named getters just as valueN does.
        return getId();
    }

    @Override
    public Integer component2() {
        return getKeyrackId();
    }

    @Override
    public Integer component3() {
        return getAddr();
    }

    @Override
    public KrKgTzType component4() {
        return getType();
    }

    @Override
    public KrKgTzIntervalType component5() {
        return getIntervalType();
    }

    @Override
    public Integer component6() {
        return getIntervalStartHour();
    }

    @Override
    public Integer component7() {
        return getIntervalStartMin();
    }

    @Override
    public Integer component8() {
        return getIntervalEndHour();
    }

    @Override
    public Integer component9() {
        return getIntervalEndMin();
    }

    @Override
    public Integer component10() {
        return getParentId();
    }

    @Override
    public String component11() {
        return getName();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getKeyrackId();
    }

    @Override
    public Integer value3() {
        return getAddr();
    }

    @Override
    public KrKgTzType value4() {
        return getType();
    }

    @Override
    public KrKgTzIntervalType value5() {
        return getIntervalType();
    }

    @Override
    public Integer value6() {
        return getIntervalStartHour();
    }

    @Override
    public Integer value7() {
        return getIntervalStartMin();
    }

    @Override
    public Integer value8() {
        return getIntervalEndHour();
    }

    @Override
    public Integer value9() {
        return getIntervalEndMin();
    }

    @Override
    public Integer value10() {
        return getParentId();
    }

    @Override
    public String value11() {
        return getName();
    }

    @Override
    public KrKgTzRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public KrKgTzRecord value2(Integer value) {
        setKeyrackId(value);
        return this;
    }

    @Override
    public KrKgTzRecord value3(Integer value) {
        setAddr(value);
        return this;
    }

    @Override
    public KrKgTzRecord value4(KrKgTzType value) {
        setType(value);
        return this;
    }

    @Override
    public KrKgTzRecord value5(KrKgTzIntervalType value) {
        setIntervalType(value);
        return this;
    }

    @Override
    public KrKgTzRecord value6(Integer value) {
        // Fluent setters chain: value6(8).value7(30) sets the start time to 8:30 through slots 5
        // and 6 and returns this.
        setIntervalStartHour(value);
        return this;
    }

    @Override
    public KrKgTzRecord value7(Integer value) {
        setIntervalStartMin(value);
        return this;
    }

    @Override
    public KrKgTzRecord value8(Integer value) {
        setIntervalEndHour(value);
        return this;
    }

    @Override
    public KrKgTzRecord value9(Integer value) {
        setIntervalEndMin(value);
        return this;
    }

    @Override
    public KrKgTzRecord value10(Integer value) {
        setParentId(value);
        return this;
    }

    @Override
    public KrKgTzRecord value11(String value) {
        setName(value);
        return this;
    }

    @Override
    public KrKgTzRecord values(Integer value1, Integer value2, Integer value3, KrKgTzType value4, KrKgTzIntervalType value5, Integer value6, Integer value7, Integer value8, Integer value9, Integer value10, String value11) {
        // Writes all eleven slots in parameter order through the fluent setters; a null argument
        // clears its slot rather than keeping the old value.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        value7(value7);
        value8(value8);
        value9(value9);
        value10(value10);
        value11(value11);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached KrKgTzRecord
     */
    public KrKgTzRecord() {
        // A record built this way is not attached to any configuration. Storing, refreshing or
        // deleting it needs it attached first, for example through a DSLContext or attach.
        super(KrKgTz.KR_KG_TZ);
    }

    /**
     * Create a detached, initialised KrKgTzRecord
     */
    public KrKgTzRecord(Integer id, Integer keyrackId, Integer addr, KrKgTzType type, KrKgTzIntervalType intervalType, Integer intervalStartHour, Integer intervalStartMin, Integer intervalEndHour, Integer intervalEndMin, Integer parentId, String name) {
        super(KrKgTz.KR_KG_TZ);

        // Every column, including id, is set through its named setter in slot order 0 to 10, so
        // each slot is flagged as changed as if called by hand.
        setId(id);
        setKeyrackId(keyrackId);
        setAddr(addr);
        setType(type);
        setIntervalType(intervalType);
        setIntervalStartHour(intervalStartHour);
        setIntervalStartMin(intervalStartMin);
        setIntervalEndHour(intervalEndHour);
        setIntervalEndMin(intervalEndMin);
        setParentId(parentId);
        setName(name);
    }
}
