/*
 * Holds one row of tc_db_main.paymenuitemacctypes: two Integer values, itemid at index 0 and
 * typeid at index 1. Its key() returns a Record2, so a row is identified by the pair of values
 * rather than by a single id. The getters, setters and Record2 methods all read and write the same
 * two positions, and the constructors bind the record to Paymenuitemacctypes.PAYMENUITEMACCTYPES
 * without a configuration.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paymenuitemacctypes;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Позиции меню и типы картоприемников
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class PaymenuitemacctypesRecord extends UpdatableRecordImpl<PaymenuitemacctypesRecord> implements Record2<Integer, Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for
     * <code>tc_db_main.paymenuitemacctypes.itemid</code>.
     * ID позиции платежного меню
     */
    public void setItemid(Integer value) {
        set(0, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitemacctypes.itemid</code>.
     * ID позиции платежного меню
     */
    public Integer getItemid() {
        // Both columns are Integer, so reading index 1 here would compile and silently return
        // typeid.
        return (Integer) get(0);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitemacctypes.typeid</code>.
     * ID типа картоприемника
     */
    public void setTypeid(Integer value) {
        set(1, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitemacctypes.typeid</code>.
     * ID типа картоприемника
     */
    public Integer getTypeid() {
        // Returns null until typeid has been set.
        return (Integer) get(1);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // The key covers both columns; the Record2 cast holds only while the table's primary key
        // has exactly these two Integer columns.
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
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        // Returns the static table column, shared by every instance.
        return Paymenuitemacctypes.PAYMENUITEMACCTYPES.ITEMID;
    }

    public Field<Integer> field2() {
        return Paymenuitemacctypes.PAYMENUITEMACCTYPES.TYPEID;
    }

    @Override
    public Integer component1() {
        return getItemid();
    }

    @Override
    public Integer component2() {
        return getTypeid();
    }

    @Override
    public Integer value1() {
        return getItemid();
    }

    @Override
    public Integer value2() {
        return getTypeid();
    }

    @Override
    public PaymenuitemacctypesRecord value1(Integer value) {
        // Returns this to allow chaining, e.g. value1(4).value2(2) yields itemid 4 and typeid 2.
        setItemid(value);
        return this;
    }

    @Override
    public PaymenuitemacctypesRecord value2(Integer value) {
        setTypeid(value);
        return this;
    }

    @Override
    public PaymenuitemacctypesRecord values(Integer value1, Integer value2) {
        // Sets both key columns in order; a null argument clears that column.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached PaymenuitemacctypesRecord
     */
    public PaymenuitemacctypesRecord() {
        // Starts with both values null, so key() yields a pair of nulls until they are set.
        super(Paymenuitemacctypes.PAYMENUITEMACCTYPES);
    }

    /**
     * Create a detached, initialised PaymenuitemacctypesRecord
     */
    public PaymenuitemacctypesRecord(Integer itemid, Integer typeid) {
        super(Paymenuitemacctypes.PAYMENUITEMACCTYPES);

        // Both columns are written even when null, so both count as changed for a later store.
        setItemid(itemid);
        setTypeid(typeid);
    }
}
