/*
 * Maps one row of the parking_tariff_part_daytimes table to a mutable jOOQ record of five Integer
 * columns, held by position 0 to 4 in the order id, tariff_part_id, day_number, begin_time,
 * end_time. The named getters and setters read and write those positions directly. The generic
 * Record5 accessors (fieldN, componentN, valueN, values) all route through the named ones, so the
 * index mapping lives in one place. The primary key is exposed as a one-column record through
 * key(). Values stay in memory until the record is attached and stored through jOOQ.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ParkingTariffPartDaytimes;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record5;
import org.jooq.Row5;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The suppression covers the raw casts on super.key(), fieldsRow() and valuesRow(), which narrow
 * jOOQ's untyped results to the arities declared here.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ParkingTariffPartDaytimesRecord extends UpdatableRecordImpl<ParkingTariffPartDaytimesRecord> implements Record5<Integer, Integer, Integer, Integer, Integer> {

    // Fixed serialization version; changing it makes previously serialized instances of this
    // record unreadable.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>parking_tariff_part_daytimes.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>parking_tariff_part_daytimes.id</code>.
     */
    public Integer getId() {
        // The cast expects position 0 to hold an Integer; a slot never set returns null, so
        // callers must check before unboxing.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>parking_tariff_part_daytimes.tariff_part_id</code>.
     */
    public void setTariffPartId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>parking_tariff_part_daytimes.tariff_part_id</code>.
     */
    public Integer getTariffPartId() {
        // Index 1 must stay in step with field2(), which returns TARIFF_PART_ID; if the column
        // order changes, the setter, this getter and field2 must move together.
        return (Integer) get(1);
    }

    /**
     * Setter for <code>parking_tariff_part_daytimes.day_number</code>.
     */
    public void setDayNumber(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>parking_tariff_part_daytimes.day_number</code>.
     */
    public Integer getDayNumber() {
        // Position 2 pairs with field3() and DAY_NUMBER; it returns null when unset.
        return (Integer) get(2);
    }

    /**
     * Setter for <code>parking_tariff_part_daytimes.begin_time</code>.
     */
    public void setBeginTime(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>parking_tariff_part_daytimes.begin_time</code>.
     */
    public Integer getBeginTime() {
        // Position 3 pairs with field4() and BEGIN_TIME.
        return (Integer) get(3);
    }

    /**
     * Setter for <code>parking_tariff_part_daytimes.end_time</code>.
     */
    public void setEndTime(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>parking_tariff_part_daytimes.end_time</code>.
     */
    public Integer getEndTime() {
        // Position 4 is the last slot and pairs with field5() and END_TIME.
        return (Integer) get(4);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public Record1<Integer> key() {
        // super.key() builds a record from the table's primary key columns; the cast assumes the
        // key is exactly one Integer column.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record5 type implementation
    // -------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public Row5<Integer, Integer, Integer, Integer, Integer> fieldsRow() {
        // Returns the five column definitions as a typed row in index order, for use in row-value
        // expressions.
        return (Row5) super.fieldsRow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Row5<Integer, Integer, Integer, Integer, Integer> valuesRow() {
        // Wraps the current in-memory values in the same order; a record built with (1, 2, 3, 480,
        // 1020) yields the row (1, 2, 3, 480, 1020).
        return (Row5) super.valuesRow();
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field1() {
        // field1 to field5 return the table's static column constants in index order, so fieldN
        // describes the value at get(N - 1).
        return ParkingTariffPartDaytimes.PARKING_TARIFF_PART_DAYTIMES.ID;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field2() {
        return ParkingTariffPartDaytimes.PARKING_TARIFF_PART_DAYTIMES.TARIFF_PART_ID;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field3() {
        return ParkingTariffPartDaytimes.PARKING_TARIFF_PART_DAYTIMES.DAY_NUMBER;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field4() {
        return ParkingTariffPartDaytimes.PARKING_TARIFF_PART_DAYTIMES.BEGIN_TIME;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field5() {
        return ParkingTariffPartDaytimes.PARKING_TARIFF_PART_DAYTIMES.END_TIME;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component1() {
        // component1 to component5 and value1 to value5 return the same values, each read through
        // the matching named getter.
        return getId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component2() {
        return getTariffPartId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component3() {
        return getDayNumber();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component4() {
        return getBeginTime();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component5() {
        return getEndTime();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value1() {
        return getId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value2() {
        return getTariffPartId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value3() {
        return getDayNumber();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value4() {
        return getBeginTime();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value5() {
        return getEndTime();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartDaytimesRecord value1(Integer value) {
        // Each valueN setter writes through the named setter and returns this, so calls chain, for
        // example record.value1(7).value3(2).
        setId(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartDaytimesRecord value2(Integer value) {
        setTariffPartId(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartDaytimesRecord value3(Integer value) {
        setDayNumber(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartDaytimesRecord value4(Integer value) {
        setBeginTime(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartDaytimesRecord value5(Integer value) {
        setEndTime(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartDaytimesRecord values(Integer value1, Integer value2, Integer value3, Integer value4, Integer value5) {
        // Assigns all five positions in order; a null argument is stored as null and clears any
        // earlier value rather than being skipped.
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
     * Create a detached ParkingTariffPartDaytimesRecord
     */
    public ParkingTariffPartDaytimesRecord() {
        // Binding to the table constant supplies the five fields; every value starts as null and
        // the record has no connection until it is attached.
        super(ParkingTariffPartDaytimes.PARKING_TARIFF_PART_DAYTIMES);
    }

    /**
     * Create a detached, initialised ParkingTariffPartDaytimesRecord
     */
    public ParkingTariffPartDaytimesRecord(Integer id, Integer tariffPartId, Integer dayNumber, Integer beginTime, Integer endTime) {
        // The table binding comes first because the positional setters below resolve indexes
        // against its fields.
        super(ParkingTariffPartDaytimes.PARKING_TARIFF_PART_DAYTIMES);

        // Arguments are stored by constructor order; (10, 4, 1, 480, 1020) puts 10 at index 0 and
        // 1020 at index 4.
        setId(id);
        setTariffPartId(tariffPartId);
        setDayNumber(dayNumber);
        setBeginTime(beginTime);
        setEndTime(endTime);
    }
}
