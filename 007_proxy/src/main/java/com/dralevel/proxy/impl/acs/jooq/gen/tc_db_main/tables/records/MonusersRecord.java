/*
 * Represents one row of the table that assigns monitoring objects to users, holding user_id in
 * slot 0 and monview_id in slot 1. The named accessors are the only code that touches those slots.
 * The generic Record2 accessors (field1/2, value1/2, component1/2) delegate to them in the same
 * order. The primary key spans both columns, so a user–view pair identifies the row for updates
 * and deletes.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monusers;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Назначаемые объекты мониторинга пользователям
 * 
 * <p>
 * Таблица: <code>tc_db_main.monusers</code>.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class MonusersRecord extends UpdatableRecordImpl<MonusersRecord> implements Record2<Integer, Integer> {

    // Fixed serial version so serialized instances stay compatible while the two-column layout is
    // unchanged.
    private static final long serialVersionUID = 1L;

    /** Setter для <code>tc_db_main.monusers.user_id</code>. */
    public void setUserId(Integer value) {
        set(0, value);
    }

    /** Getter для <code>tc_db_main.monusers.user_id</code>. */
    public Integer getUserId() {
        // Slot 0 is tied to field1 and to the first column of the table. Reordering one without
        // the others would swap user and view ids.
        return (Integer) get(0);
    }

    /** Setter для <code>tc_db_main.monusers.monview_id</code>. */
    public void setMonviewId(Integer value) {
        set(1, value);
    }

    /** Getter для <code>tc_db_main.monusers.monview_id</code>. */
    public Integer getMonviewId() {
        return (Integer) get(1);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // The Record2 cast reflects a two-column key. A change to either id through the setters
        // changes which row update() or delete() targets.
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
        // Wraps the current slot values, including nulls, in the same column order as fieldsRow().
        // The two can be paired in row comparisons.
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Monusers.MONUSERS.USER_ID;
    }

    public Field<Integer> field2() {
        // Returns the shared column constant from the table class, the same instance used when
        // writing queries against monusers.
        return Monusers.MONUSERS.MONVIEW_ID;
    }

    @Override
    public Integer component1() {
        return getUserId();
    }

    @Override
    public Integer component2() {
        return getMonviewId();
    }

    @Override
    public Integer value1() {
        return getUserId();
    }

    @Override
    public Integer value2() {
        return getMonviewId();
    }

    @Override
    public MonusersRecord value1(Integer value) {
        setUserId(value);
        return this;
    }

    @Override
    public MonusersRecord value2(Integer value) {
        setMonviewId(value);
        return this;
    }

    @Override
    public MonusersRecord values(Integer value1, Integer value2) {
        // Sets user_id first and then monview_id through the setters. Both end up marked changed,
        // even if the new value equals the old one.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /** Создает неинициализированный экземпляр <code>MonusersRecord</code> */
    public MonusersRecord() {
        // Produces a record with both ids null. It needs attaching to a jOOQ configuration before
        // it can be stored or refreshed.
        super(Monusers.MONUSERS);
    }

    /** Создает полностью инициализированный экземпляр <code>MonusersRecord</code> */
    public MonusersRecord(Integer userId, Integer monviewId) {
        super(Monusers.MONUSERS);

        // Uses the setters so each id is flagged as changed, and an INSERT built from this record
        // then lists both columns.
        setUserId(userId);
        setMonviewId(monviewId);
    }
}
