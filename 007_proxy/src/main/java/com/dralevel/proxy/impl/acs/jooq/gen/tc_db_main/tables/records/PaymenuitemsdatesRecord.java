/*
 * Holds one row of tc_db_main.paymenuitemsdates as a mutable jOOQ record: id at index 0,
 * paymenuitem_id at index 1 and allowed_date at index 2, held as a LocalDate with no time-of-day
 * or zone. Typed getters and setters read and write those positions through the inherited get(int)
 * and set(int, Object). The Record3 methods (fieldN, valueN, componentN and values) route through
 * the same getters and setters, so every access path sees one storage. The primary key is a single
 * Integer column. Both constructors bind the record to Paymenuitemsdates.PAYMENUITEMSDATES but
 * leave it detached until a configuration is attached.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paymenuitemsdates;

import java.time.LocalDate;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Позиции платежного меню ресторана (разрешенные даты)
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class PaymenuitemsdatesRecord extends UpdatableRecordImpl<PaymenuitemsdatesRecord> implements Record3<Integer, Integer, LocalDate> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for
     * <code>tc_db_main.paymenuitemsdates.id</code>. ID
     * позиции
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitemsdates.id</code>. ID
     * позиции
     */
    public Integer getId() {
        // Returns null for a new record until id is set; the cast throws if index 0 holds a
        // non-Integer.
        return (Integer) get(0);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitemsdates.paymenuitem_id</code>. ID
     * позиции платежного меню
     */
    public void setPaymenuitemId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitemsdates.paymenuitem_id</code>. ID
     * позиции платежного меню
     */
    public Integer getPaymenuitemId() {
        // id and paymenuitem_id are both Integer, so swapping indexes 0 and 1 compiles and
        // silently mixes the two.
        return (Integer) get(1);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitemsdates.allowed_date</code>. Дата,
     * когда позиция доступна
     */
    public void setAllowedDate(LocalDate value) {
        set(2, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitemsdates.allowed_date</code>. Дата,
     * когда позиция доступна
     */
    public LocalDate getAllowedDate() {
        // Returns a date only; comparing it with a LocalDateTime needs toLocalDate() first, e.g.
        // 2024-03-05T10:15 gives 2024-03-05.
        return (LocalDate) get(2);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Single-column key; the Record1 cast holds only while the table's primary key is one
        // Integer column.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record3 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, Integer, LocalDate> fieldsRow() {
        // Returns the three column fields in the order of the Record3 type parameters.
        return (Row3) super.fieldsRow();
    }

    @Override
    public Row3<Integer, Integer, LocalDate> valuesRow() {
        return (Row3) super.valuesRow();
    }

    // Each fieldN returns the static table column rather than this record's value, so the result
    // is identical for every instance.
    public Field<Integer> field1() {
        return Paymenuitemsdates.PAYMENUITEMSDATES.ID;
    }

    public Field<Integer> field2() {
        return Paymenuitemsdates.PAYMENUITEMSDATES.PAYMENUITEM_ID;
    }

    public Field<LocalDate> field3() {
        return Paymenuitemsdates.PAYMENUITEMSDATES.ALLOWED_DATE;
    }

    // componentN reads storage index N−1, so component3 returns allowed_date from index 2.
    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public Integer component2() {
        return getPaymenuitemId();
    }

    @Override
    public LocalDate component3() {
        return getAllowedDate();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getPaymenuitemId();
    }

    @Override
    public LocalDate value3() {
        return getAllowedDate();
    }

    @Override
    public PaymenuitemsdatesRecord value1(Integer value) {
        // Returns this so calls can chain, e.g. value2(12).value3(LocalDate.of(2024, 3, 5)) links
        // item 12 to that date.
        setId(value);
        return this;
    }

    @Override
    public PaymenuitemsdatesRecord value2(Integer value) {
        setPaymenuitemId(value);
        return this;
    }

    @Override
    public PaymenuitemsdatesRecord value3(LocalDate value) {
        setAllowedDate(value);
        return this;
    }

    @Override
    public PaymenuitemsdatesRecord values(Integer value1, Integer value2, LocalDate value3) {
        // Writes all three columns in order; a null argument clears that column instead of leaving
        // its earlier value.
        value1(value1);
        value2(value2);
        value3(value3);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached PaymenuitemsdatesRecord
     */
    public PaymenuitemsdatesRecord() {
        // Starts with all three values null and no attached configuration.
        super(Paymenuitemsdates.PAYMENUITEMSDATES);
    }

    /**
     * Create a detached, initialised PaymenuitemsdatesRecord
     */
    public PaymenuitemsdatesRecord(Integer id, Integer paymenuitemId, LocalDate allowedDate) {
        super(Paymenuitemsdates.PAYMENUITEMSDATES);

        // Each setter runs even for null arguments, so all three columns count as changed for a
        // later store.
        setId(id);
        setPaymenuitemId(paymenuitemId);
        setAllowedDate(allowedDate);
    }
}
