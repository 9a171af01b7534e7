/*
 * Holds one row of the KR_KG_HOLIDAYS table as a jOOQ updatable record with seven typed columns,
 * all Integer except the String at index 5. The named setters and getters call jOOQ's set and get
 * by zero-based index, the valueN and componentN methods go through those accessors, and fieldN
 * returns the matching KrKgHolidays.KR_KG_HOLIDAYS column, so column N is always index N-1. The
 * constructors bind the record to that table, and the full one fills all seven slots in order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKgHolidays;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record7;
import org.jooq.Row7;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The Record7 type arguments list the column types in index order; the sixth, String, is index 5,
 * read by getName, value6 and component6.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class KrKgHolidaysRecord extends UpdatableRecordImpl<KrKgHolidaysRecord> implements Record7<Integer, Integer, Integer, Integer, Integer, String, Integer> {

    private static final long serialVersionUID = 1L;

    // Index 0 pairs with field1, KR_KG_HOLIDAYS.ID; the write goes through jOOQ's set, which
    // tracks the value as changed.
    public void setId(Integer value) {
        set(0, value);
    }

    public Integer getId() {
        return (Integer) get(0);
    }

    public void setKeyrackId(Integer value) {
        set(1, value);
    }

    public Integer getKeyrackId() {
        return (Integer) get(1);
    }

    public void setAddr(Integer value) {
        set(2, value);
    }

    public Integer getAddr() {
        return (Integer) get(2);
    }

    // Month and day are separate Integer slots, 3 and 4, and no range check is applied here, so
    // any Integer, including null, is stored.
    public void setMonth(Integer value) {
        set(3, value);
    }

    public Integer getMonth() {
        return (Integer) get(3);
    }

    public void setDay(Integer value) {
        set(4, value);
    }

    public Integer getDay() {
        return (Integer) get(4);
    }

    public void setName(String value) {
        set(5, value);
    }

    public String getName() {
        return (String) get(5);
    }

    public void setParentId(Integer value) {
        set(6, value);
    }

    // Index 6 is the last slot; a detached record returns null here until it is set or loaded.
    public Integer getParentId() {
        return (Integer) get(6);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrows the inherited primary key to one Integer column, which relies on the table
        // declaring a single integer key.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record7 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row7<Integer, Integer, Integer, Integer, Integer, String, Integer> fieldsRow() {
        return (Row7) super.fieldsRow();
    }

    @Override
    public Row7<Integer, Integer, Integer, Integer, Integer, String, Integer> valuesRow() {
        // Returns the current values in column order; for example, its fifth entry equals
        // getDay().
        return (Row7) super.valuesRow();
    }

    // fieldN returns the column for index N-1; for example, field4 is MONTH, the slot read by
    // getMonth at index 3.
    public Field<Integer> field1() {
        return KrKgHolidays.KR_KG_HOLIDAYS.ID;
    }

    public Field<Integer> field2() {
        return KrKgHolidays.KR_KG_HOLIDAYS.KEYRACK_ID;
    }

    public Field<Integer> field3() {
        return KrKgHolidays.KR_KG_HOLIDAYS.ADDR;
    }

    public Field<Integer> field4() {
        return KrKgHolidays.KR_KG_HOLIDAYS.MONTH;
    }

    public Field<Integer> field5() {
        return KrKgHolidays.KR_KG_HOLIDAYS.DAY;
    }

    public Field<String> field6() {
        return KrKgHolidays.KR_KG_HOLIDAYS.NAME;
    }

    // field7 closes the mapping at PARENT_ID, index 6.
    public Field<Integer> field7() {
        return KrKgHolidays.KR_KG_HOLIDAYS.PARENT_ID;
    }

    @Override
    public Integer component1() {
        // componentN delegates to the named getter, so it matches valueN for the same N.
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
    public Integer component4() {
        return getMonth();
    }

    @Override
    public Integer component5() {
        return getDay();
    }

    @Override
    public String component6() {
        return getName();
    }

    @Override
    public Integer component7() {
        return getParentId();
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
    public Integer value4() {
        return getMonth();
    }

    @Override
    public Integer value5() {
        return getDay();
    }

    @Override
    public String value6() {
        return getName();
    }

    @Override
    public Integer value7() {
        return getParentId();
    }

    @Override
    public KrKgHolidaysRecord value1(Integer value) {
        // Each valueN(value) writes via the named setter and returns this for chaining.
        setId(value);
        return this;
    }

    @Override
    public KrKgHolidaysRecord value2(Integer value) {
        setKeyrackId(value);
        return this;
    }

    @Override
    public KrKgHolidaysRecord value3(Integer value) {
        setAddr(value);
        return this;
    }

    @Override
    public KrKgHolidaysRecord value4(Integer value) {
        setMonth(value);
        return this;
    }

    @Override
    public KrKgHolidaysRecord value5(Integer value) {
        setDay(value);
        return this;
    }

    @Override
    public KrKgHolidaysRecord value6(String value) {
        setName(value);
        return this;
    }

    @Override
    public KrKgHolidaysRecord value7(Integer value) {
        setParentId(value);
        return this;
    }

    @Override
    public KrKgHolidaysRecord values(Integer value1, Integer value2, Integer value3, Integer value4, Integer value5, String value6, Integer value7) {
        // Overwrites all seven slots in column order, null arguments included.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        value7(value7);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached KrKgHolidaysRecord
     */
    public KrKgHolidaysRecord() {
        // Binds the record to KR_KG_HOLIDAYS with all slots null and no connection attached.
        super(KrKgHolidays.KR_KG_HOLIDAYS);
    }

    /**
     * Create a detached, initialised KrKgHolidaysRecord
     */
    public KrKgHolidaysRecord(Integer id, Integer keyrackId, Integer addr, Integer month, Integer day, String name, Integer parentId) {
        super(KrKgHolidays.KR_KG_HOLIDAYS);

        // Sets slots 0 through 6 in column order through the public setters, so every column is
        // assigned, even when the argument is null.
        setId(id);
        setKeyrackId(keyrackId);
        setAddr(addr);
        setMonth(month);
        setDay(day);
        setName(name);
        setParentId(parentId);
    }
}
