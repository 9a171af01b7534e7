/*
 * Holds one row of the table that links a monitored object to a zone, as two Integer columns, for
 * jOOQ reads and writes. Each column has a typed getter and setter over one slot: monitem_id in
 * slot 0 and zone_id in slot 1. The Record2 methods fieldN, valueN and componentN all go through
 * those accessors and share that order. The primary key covers both columns. store(), update() and
 * delete() therefore find the row by the pair, so one object can appear once per zone.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monitemzones;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Зоны, которым принадлежит объект мониторинга
 * 
 * <p>
 * Таблица: <code>tc_db_main.monitemzones</code>.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class MonitemzonesRecord extends UpdatableRecordImpl<MonitemzonesRecord> implements Record2<Integer, Integer> {

    // jOOQ records are Serializable, and this fixed value keeps serialized instances readable
    // between builds as long as the column layout stays the same.
    private static final long serialVersionUID = 1L;

    /** Setter для <code>tc_db_main.monitemzones.monitem_id</code>. */
    public void setMonitemId(Integer value) {
        set(0, value);
    }

    /** Getter для <code>tc_db_main.monitemzones.monitem_id</code>. */
    public Integer getMonitemId() {
        // Slot 0 must match the first column of the table class and field1(). Shifting either
        // without the other makes this getter return zone_id instead.
        return (Integer) get(0);
    }

    /** Setter для <code>tc_db_main.monitemzones.zone_id</code>. */
    public void setZoneId(Integer value) {
        set(1, value);
    }

    /** Getter для <code>tc_db_main.monitemzones.zone_id</code>. */
    public Integer getZoneId() {
        return (Integer) get(1);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // The cast holds because the key is the two Integer columns. jOOQ uses these values in the
        // WHERE clause of update() and delete().
        return (Record2) super.key();
    }

    // -------------------------------------------------------------------------
    // Record2 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // Returns the column references, not values. It is suitable for building row-value
        // expressions such as row(MONITEM_ID, ZONE_ID).in(...).
        return (Row2) super.fieldsRow();
    }

    @Override
    public Row2<Integer, Integer> valuesRow() {
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Monitemzones.MONITEMZONES.MONITEM_ID;
    }

    public Field<Integer> field2() {
        return Monitemzones.MONITEMZONES.ZONE_ID;
    }

    @Override
    public Integer component1() {
        return getMonitemId();
    }

    @Override
    public Integer component2() {
        return getZoneId();
    }

    @Override
    public Integer value1() {
        return getMonitemId();
    }

    @Override
    public Integer value2() {
        return getZoneId();
    }

    @Override
    public MonitemzonesRecord value1(Integer value) {
        setMonitemId(value);
        return this;
    }

    @Override
    public MonitemzonesRecord value2(Integer value) {
        setZoneId(value);
        return this;
    }

    @Override
    public MonitemzonesRecord values(Integer value1, Integer value2) {
        // Goes through value1 and value2, which call the setters, so both slots are marked changed
        // the same way as with direct setter calls.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /** Создает неинициализированный экземпляр <code>MonitemzonesRecord</code> */
    public MonitemzonesRecord() {
        // Every slot starts as null. The record is bound to the table definition but to no
        // connection, so it must be attached before store() can run.
        super(Monitemzones.MONITEMZONES);
    }

    /** Создает полностью инициализированный экземпляр <code>MonitemzonesRecord</code> */
    public MonitemzonesRecord(Integer monitemId, Integer zoneId) {
        super(Monitemzones.MONITEMZONES);

        // Calling the setters rather than filling slots directly marks both values as changed, so
        // a later store() includes them in the INSERT.
        setMonitemId(monitemId);
        setZoneId(zoneId);
    }
}
