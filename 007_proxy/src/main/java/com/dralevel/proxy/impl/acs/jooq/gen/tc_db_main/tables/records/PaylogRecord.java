/*
 * Holds one row of tc_db_main.paylog as a mutable jOOQ record: ten values stored by position 0 to
 * 9 and read or written through typed getters and setters that call the inherited get(int) and
 * set(int, Object). The Record10 methods (fieldN, valueN, componentN and values) all route through
 * those same getters and setters, so every access path sees one shared storage. The position each
 * accessor uses must match the column order of the Paylog table. A type mismatch would only
 * surface as a ClassCastException inside a getter. Both constructors bind the record to
 * Paylog.PAYLOG with no database configuration, so it must be attached before store, refresh or
 * delete can run.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PaylogOptype;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paylog;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record10;
import org.jooq.Row10;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Запись оплаты
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class PaylogRecord extends UpdatableRecordImpl<PaylogRecord> implements Record10<Integer, LocalDateTime, LocalDateTime, Integer, Integer, Integer, Integer, PaylogOptype, Double, Double> {

    // Fixed serialization version for the record class; the column values themselves live in the
    // inherited UpdatableRecordImpl storage.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.paylog.id</code>.
     * ID записи
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.paylog.id</code>.
     * ID записи
     */
    public Integer getId() {
        // The cast is checked only at run time, so index 0 must hold an Integer or this throws
        // ClassCastException; a column that was never set returns null.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.paylog.logtime</code>.
     * Время записи
     */
    public void setLogtime(LocalDateTime value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.paylog.logtime</code>.
     * Время записи
     */
    public LocalDateTime getLogtime() {
        // logtime and optime share the LocalDateTime type, so swapping indexes 1 and 2 would
        // compile and silently mix the two times.
        return (LocalDateTime) get(1);
    }

    /**
     * Setter for <code>tc_db_main.paylog.optime</code>.
     * Время операции
     */
    public void setOptime(LocalDateTime value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.paylog.optime</code>.
     * Время операции
     */
    public LocalDateTime getOptime() {
        // Index 2 is optime; see the note on index 1 about the shared type.
        return (LocalDateTime) get(2);
    }

    /**
     * Setter for <code>tc_db_main.paylog.userid</code>.
     * ID пользователя
     */
    public void setUserid(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.paylog.userid</code>.
     * ID пользователя
     */
    public Integer getUserid() {
        // userid, apid, accid and depid at indexes 3 to 6 are all Integer, so only the index tells
        // them apart; a wrong index reads another id without any error.
        return (Integer) get(3);
    }

    /**
     * Setter for <code>tc_db_main.paylog.apid</code>.
     * Id точки прохода (ридера)
     */
    public void setApid(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>tc_db_main.paylog.apid</code>.
     * Id точки прохода (ридера)
     */
    public Integer getApid() {
        return (Integer) get(4);
    }

    /**
     * Setter for <code>tc_db_main.paylog.accid</code>.
     * Id картоприемника
     */
    public void setAccid(Integer value) {
        set(5, value);
    }

    /**
     * Getter for <code>tc_db_main.paylog.accid</code>.
     * Id картоприемника
     */
    public Integer getAccid() {
        return (Integer) get(5);
    }

    /**
     * Setter for <code>tc_db_main.paylog.depid</code>.
     * Id департамента
     */
    public void setDepid(Integer value) {
        set(6, value);
    }

    /**
     * Getter for <code>tc_db_main.paylog.depid</code>.
     * Id департамента
     */
    public Integer getDepid() {
        return (Integer) get(6);
    }

    /**
     * Setter for <code>tc_db_main.paylog.optype</code>.
     * Тип операции
     */
    public void setOptype(PaylogOptype value) {
        set(7, value);
    }

    /**
     * Getter for <code>tc_db_main.paylog.optype</code>.
     * Тип операции
     */
    public PaylogOptype getOptype() {
        // Returns the PaylogOptype value held at index 7, or null when the column is unset.
        return (PaylogOptype) get(7);
    }

    /**
     * Setter for <code>tc_db_main.paylog.oldvalue</code>.
     * Старое значение (до операции)
     */
    public void setOldvalue(Double value) {
        set(8, value);
    }

    /**
     * Getter for <code>tc_db_main.paylog.oldvalue</code>.
     * Старое значение (до операции)
     */
    public Double getOldvalue() {
        // oldvalue and newvalue are boxed Double, so either may be null; computing a difference
        // such as 150.0 − 120.0 = 30.0 by unboxing a null throws NullPointerException.
        return (Double) get(8);
    }

    /**
     * Setter for <code>tc_db_main.paylog.newvalue</code>.
     * Новое значение (после операции)
     */
    public void setNewvalue(Double value) {
        set(9, value);
    }

    /**
     * Getter for <code>tc_db_main.paylog.newvalue</code>.
     * Новое значение (после операции)
     */
    public Double getNewvalue() {
        // Index 9 is the last column; the Record10 arity and the constructor's ten arguments cover
        // indexes 0 through 9.
        return (Double) get(9);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Returns the primary key as a one-column record; the Record1 cast holds only while the
        // table's primary key is a single Integer column.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record10 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, LocalDateTime, LocalDateTime, Integer, Integer, Integer, Integer, PaylogOptype, Double, Double> fieldsRow() {
        // Returns a row of the ten column fields in type-parameter order, usable to build typed
        // conditions or inserts.
        return (Row10) super.fieldsRow();
    }

    @Override
    public Row10<Integer, LocalDateTime, LocalDateTime, Integer, Integer, Integer, Integer, PaylogOptype, Double, Double> valuesRow() {
        // Returns a row of the current values in the same order as fieldsRow, with null for unset
        // columns.
        return (Row10) super.valuesRow();
    }

    // field1 to field10 return the static table columns, not this record's values, so they are the
    // same for every PaylogRecord.
    public Field<Integer> field1() {
        return Paylog.PAYLOG.ID;
    }

    public Field<LocalDateTime> field2() {
        return Paylog.PAYLOG.LOGTIME;
    }

    public Field<LocalDateTime> field3() {
        return Paylog.PAYLOG.OPTIME;
    }

    public Field<Integer> field4() {
        return Paylog.PAYLOG.USERID;
    }

    public Field<Integer> field5() {
        return Paylog.PAYLOG.APID;
    }

    public Field<Integer> field6() {
        return Paylog.PAYLOG.ACCID;
    }

    public Field<Integer> field7() {
        return Paylog.PAYLOG.DEPID;
    }

    public Field<PaylogOptype> field8() {
        return Paylog.PAYLOG.OPTYPE;
    }

    public Field<Double> field9() {
        return Paylog.PAYLOG.OLDVALUE;
    }

    public Field<Double> field10() {
        return Paylog.PAYLOG.NEWVALUE;
    }

    // componentN mirrors valueN and returns the current getter result; the numbering starts at 1
    // while storage starts at 0, so componentN reads index N−1.
    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public LocalDateTime component2() {
        return getLogtime();
    }

    @Override
    public LocalDateTime component3() {
        return getOptime();
    }

    @Override
    public Integer component4() {
        return getUserid();
    }

    @Override
    public Integer component5() {
        return getApid();
    }

    @Override
    public Integer component6() {
        return getAccid();
    }

    @Override
    public Integer component7() {
        return getDepid();
    }

    @Override
    public PaylogOptype component8() {
        return getOptype();
    }

    @Override
    public Double component9() {
        return getOldvalue();
    }

    @Override
    public Double component10() {
        return getNewvalue();
    }

    // The valueN getters are the Record10 view of the named getters; for example, value8 returns
    // getOptype(), which reads index 7.
    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public LocalDateTime value2() {
        return getLogtime();
    }

    @Override
    public LocalDateTime value3() {
        return getOptime();
    }

    @Override
    public Integer value4() {
        return getUserid();
    }

    @Override
    public Integer value5() {
        return getApid();
    }

    @Override
    public Integer value6() {
        return getAccid();
    }

    @Override
    public Integer value7() {
        return getDepid();
    }

    @Override
    public PaylogOptype value8() {
        return getOptype();
    }

    @Override
    public Double value9() {
        return getOldvalue();
    }

    @Override
    public Double value10() {
        return getNewvalue();
    }

    @Override
    public PaylogRecord value1(Integer value) {
        setId(value);
        // Returning this lets calls chain: new PaylogRecord().value1(5).value4(12) sets id to 5
        // and userid to 12.
        return this;
    }

    @Override
    public PaylogRecord value2(LocalDateTime value) {
        setLogtime(value);
        return this;
    }

    @Override
    public PaylogRecord value3(LocalDateTime value) {
        setOptime(value);
        return this;
    }

    @Override
    public PaylogRecord value4(Integer value) {
        setUserid(value);
        return this;
    }

    @Override
    public PaylogRecord value5(Integer value) {
        setApid(value);
        return this;
    }

    @Override
    public PaylogRecord value6(Integer value) {
        setAccid(value);
        return this;
    }

    @Override
    public PaylogRecord value7(Integer value) {
        setDepid(value);
        return this;
    }

    @Override
    public PaylogRecord value8(PaylogOptype value) {
        setOptype(value);
        return this;
    }

    @Override
    public PaylogRecord value9(Double value) {
        setOldvalue(value);
        return this;
    }

    @Override
    public PaylogRecord value10(Double value) {
        setNewvalue(value);
        return this;
    }

    @Override
    public PaylogRecord values(Integer value1, LocalDateTime value2, LocalDateTime value3, Integer value4, Integer value5, Integer value6, Integer value7, PaylogOptype value8, Double value9, Double value10) {
        // Assigns all ten columns in order through the fluent setters; every argument is written,
        // so passing null clears that column rather than leaving it untouched.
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
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached PaylogRecord
     */
    public PaylogRecord() {
        // Binds the record to the Paylog table with all values null and no configuration attached.
        super(Paylog.PAYLOG);
    }

    /**
     * Create a detached, initialised PaylogRecord
     */
    public PaylogRecord(Integer id, LocalDateTime logtime, LocalDateTime optime, Integer userid, Integer apid, Integer accid, Integer depid, PaylogOptype optype, Double oldvalue, Double newvalue) {
        super(Paylog.PAYLOG);

        // Every column is written, even when its argument is null, so each one counts as changed
        // for a later store.
        setId(id);
        setLogtime(logtime);
        setOptime(optime);
        setUserid(userid);
        setApid(apid);
        setAccid(accid);
        setDepid(depid);
        setOptype(optype);
        setOldvalue(oldvalue);
        setNewvalue(newvalue);
    }
}
