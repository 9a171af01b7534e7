/*
 * Holds one row of tc_db_main.paylogdetails as a mutable jOOQ record with five positional values
 * (0 to 4): three Integer ids followed by two Double amounts. Typed getters and setters read and
 * write those positions through the inherited get(int) and set(int, Object). The Record5 methods
 * (fieldN, valueN, componentN and values) route through the same getters and setters, so every
 * access path sees one storage. Both constructors bind the record to Paylogdetails.PAYLOGDETAILS
 * but leave it detached, so it needs a configuration before it can be stored.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paylogdetails;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record5;
import org.jooq.Row5;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Детали по оплате
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class PaylogdetailsRecord extends UpdatableRecordImpl<PaylogdetailsRecord> implements Record5<Integer, Integer, Integer, Double, Double> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.paylogdetails.id</code>.
     * ID записи
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.paylogdetails.id</code>.
     * ID записи
     */
    public Integer getId() {
        // Returns null until set, because a new record starts with all values null.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.paylogdetails.logid</code>.
     * ID записи оплаты
     */
    public void setLogid(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.paylogdetails.logid</code>.
     * ID записи оплаты
     */
    public Integer getLogid() {
        // id, logid and itemid at indexes 0 to 2 are all Integer, so a wrong index compiles and
        // silently returns a different id.
        return (Integer) get(1);
    }

    /**
     * Setter for <code>tc_db_main.paylogdetails.itemid</code>.
     * ID позиции платежного меню, соответствующей данной записи
     */
    public void setItemid(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.paylogdetails.itemid</code>.
     * ID позиции платежного меню, соответствующей данной записи
     */
    public Integer getItemid() {
        return (Integer) get(2);
    }

    /**
     * Setter for <code>tc_db_main.paylogdetails.costvalue</code>.
     * Стоимость позиции
     */
    public void setCostvalue(Double value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.paylogdetails.costvalue</code>.
     * Стоимость позиции
     */
    public Double getCostvalue() {
        // costvalue (index 3) and countvalue (index 4) are both Double, so swapping them compiles
        // without complaint; both are boxed and may be null.
        return (Double) get(3);
    }

    /**
     * Setter for
     * <code>tc_db_main.paylogdetails.countvalue</code>.
     * Сумма, списанная со счета
     */
    public void setCountvalue(Double value) {
        set(4, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paylogdetails.countvalue</code>.
     * Сумма, списанная со счета
     */
    public Double getCountvalue() {
        return (Double) get(4);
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
    // Record5 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row5<Integer, Integer, Integer, Double, Double> fieldsRow() {
        // Returns the five column fields in the order of the Record5 type parameters.
        return (Row5) super.fieldsRow();
    }

    @Override
    public Row5<Integer, Integer, Integer, Double, Double> valuesRow() {
        // Returns the current values in fieldsRow order, with null where a column is unset.
        return (Row5) super.valuesRow();
    }

    // Each fieldN returns the static table column, which is the same for every instance, not this
    // record's value.
    public Field<Integer> field1() {
        return Paylogdetails.PAYLOGDETAILS.ID;
    }

    public Field<Integer> field2() {
        return Paylogdetails.PAYLOGDETAILS.LOGID;
    }

    public Field<Integer> field3() {
        return Paylogdetails.PAYLOGDETAILS.ITEMID;
    }

    public Field<Double> field4() {
        return Paylogdetails.PAYLOGDETAILS.COSTVALUE;
    }

    public Field<Double> field5() {
        return Paylogdetails.PAYLOGDETAILS.COUNTVALUE;
    }

    // componentN reads storage index N−1; component4, for example, returns costvalue from index 3.
    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public Integer component2() {
        return getLogid();
    }

    @Override
    public Integer component3() {
        return getItemid();
    }

    @Override
    public Double component4() {
        return getCostvalue();
    }

    @Override
    public Double component5() {
        return getCountvalue();
    }

    // The valueN getters delegate to the named getters, so they return the same values and throw
    // the same cast errors.
    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getLogid();
    }

    @Override
    public Integer value3() {
        return getItemid();
    }

    @Override
    public Double value4() {
        return getCostvalue();
    }

    @Override
    public Double value5() {
        return getCountvalue();
    }

    @Override
    public PaylogdetailsRecord value1(Integer value) {
        // Returns this so that setters can be chained, e.g. value2(7).value3(3) sets logid to 7
        // and itemid to 3.
        setId(value);
        return this;
    }

    @Override
    public PaylogdetailsRecord value2(Integer value) {
        setLogid(value);
        return this;
    }

    @Override
    public PaylogdetailsRecord value3(Integer value) {
        setItemid(value);
        return this;
    }

    @Override
    public PaylogdetailsRecord value4(Double value) {
        setCostvalue(value);
        return this;
    }

    @Override
    public PaylogdetailsRecord value5(Double value) {
        setCountvalue(value);
        return this;
    }

    @Override
    public PaylogdetailsRecord values(Integer value1, Integer value2, Integer value3, Double value4, Double value5) {
        // Writes all five columns in order; a null argument clears its column instead of skipping
        // it.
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
     * Create a detached PaylogdetailsRecord
     */
    public PaylogdetailsRecord() {
        // Starts with every value null and no attached configuration.
        super(Paylogdetails.PAYLOGDETAILS);
    }

    /**
     * Create a detached, initialised PaylogdetailsRecord
     */
    public PaylogdetailsRecord(Integer id, Integer logid, Integer itemid, Double costvalue, Double countvalue) {
        super(Paylogdetails.PAYLOGDETAILS);

        // Each setter is called even for null arguments, so all five columns end up marked as
        // changed.
        setId(id);
        setLogid(logid);
        setItemid(itemid);
        setCostvalue(costvalue);
        setCountvalue(countvalue);
    }
}
