/*
 * Holds one row of the tc_db_main.waybills table as a mutable jOOQ record with nine typed columns:
 * four Integers, three LocalDateTime values, a String comment and a WaybillsType enum. Each named
 * setter and getter reads or writes one zero-based slot in the record's value array. The Record9
 * members (fieldN, componentN, valueN and valueN(x)) are one-based views onto the same slots, so
 * value3(x) calls setAutoId(x), which calls set(2, x). Because the class extends
 * UpdatableRecordImpl, a record attached to a jOOQ configuration can be stored, refreshed or
 * deleted through the table's single-column primary key. Both constructors bind the record to
 * Waybills.WAYBILLS, and every index in the class depends on that table's field order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.WaybillsType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Waybills;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record9;
import org.jooq.Row9;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Waybills list
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class WaybillsRecord extends UpdatableRecordImpl<WaybillsRecord> implements Record9<Integer, Integer, Integer, Integer, LocalDateTime, LocalDateTime, LocalDateTime, String, WaybillsType> {

    // Serialization version of the record; it stays 1 regardless of which columns the table has.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.waybills.ID</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.waybills.ID</code>.
     */
    public Integer getId() {
        // The cast expects slot 0 to hold an Integer or null, which setId guarantees. A NULL or
        // unset column comes back as null, not 0.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.waybills.NUM</code>.
     */
    public void setNum(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.waybills.NUM</code>.
     */
    public Integer getNum() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>tc_db_main.waybills.AUTO_ID</code>.
     */
    public void setAutoId(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.waybills.AUTO_ID</code>.
     */
    public Integer getAutoId() {
        return (Integer) get(2);
    }

    /**
     * Setter for <code>tc_db_main.waybills.PERSON_ID</code>.
     */
    public void setPersonId(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.waybills.PERSON_ID</code>.
     */
    public Integer getPersonId() {
        return (Integer) get(3);
    }

    /**
     * Setter for <code>tc_db_main.waybills.DATECRE</code>.
     */
    public void setDatecre(LocalDateTime value) {
        set(4, value);
    }

    /**
     * Getter for <code>tc_db_main.waybills.DATECRE</code>.
     */
    public LocalDateTime getDatecre() {
        // Returns the stored LocalDateTime unchanged, with no time zone attached, or null when the
        // column is NULL or was never set.
        return (LocalDateTime) get(4);
    }

    /**
     * Setter for <code>tc_db_main.waybills.DATEACT</code>.
     */
    public void setDateact(LocalDateTime value) {
        set(5, value);
    }

    /**
     * Getter for <code>tc_db_main.waybills.DATEACT</code>.
     */
    public LocalDateTime getDateact() {
        return (LocalDateTime) get(5);
    }

    /**
     * Setter for <code>tc_db_main.waybills.DATEFIN</code>.
     */
    public void setDatefin(LocalDateTime value) {
        set(6, value);
    }

    /**
     * Getter for <code>tc_db_main.waybills.DATEFIN</code>.
     */
    public LocalDateTime getDatefin() {
        return (LocalDateTime) get(6);
    }

    /**
     * Setter for <code>tc_db_main.waybills.COMMENT</code>.
     */
    public void setComment(String value) {
        set(7, value);
    }

    /**
     * Getter for <code>tc_db_main.waybills.COMMENT</code>.
     */
    public String getComment() {
        return (String) get(7);
    }

    /**
     * Setter for <code>tc_db_main.waybills.Type</code>.
     */
    public void setType(WaybillsType value) {
        set(8, value);
    }

    /**
     * Getter for <code>tc_db_main.waybills.Type</code>.
     */
    public WaybillsType getType() {
        // Slot 8 holds a WaybillsType constant or null; the cast throws ClassCastException if an
        // untyped set call put anything else there.
        return (WaybillsType) get(8);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // super.key() builds a record from the table's primary-key fields using this record's
        // current values. The raw cast to Record1 only holds while that key has exactly one
        // column.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record9 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row9<Integer, Integer, Integer, Integer, LocalDateTime, LocalDateTime, LocalDateTime, String, WaybillsType> fieldsRow() {
        // Returns the nine table fields as a row expression in column order, for row-value
        // predicates. The raw cast relies on the table having exactly nine fields.
        return (Row9) super.fieldsRow();
    }

    @Override
    public Row9<Integer, Integer, Integer, Integer, LocalDateTime, LocalDateTime, LocalDateTime, String, WaybillsType> valuesRow() {
        // Unlike fieldsRow, this wraps the record's current values as bind values, so the row
        // reflects every setter call made before it.
        return (Row9) super.valuesRow();
    }

    @Override
    public Field<Integer> field1() {
        // field1 to field9 return column objects rather than values, always at the setter's index
        // plus one, so generic code can pair each valueN with its column.
        return Waybills.WAYBILLS.ID;
    }

    @Override
    public Field<Integer> field2() {
        return Waybills.WAYBILLS.NUM;
    }

    @Override
    public Field<Integer> field3() {
        return Waybills.WAYBILLS.AUTO_ID;
    }

    @Override
    public Field<Integer> field4() {
        return Waybills.WAYBILLS.PERSON_ID;
    }

    @Override
    public Field<LocalDateTime> field5() {
        return Waybills.WAYBILLS.DATECRE;
    }

    @Override
    public Field<LocalDateTime> field6() {
        return Waybills.WAYBILLS.DATEACT;
    }

    @Override
    public Field<LocalDateTime> field7() {
        return Waybills.WAYBILLS.DATEFIN;
    }

    @Override
    public Field<String> field8() {
        return Waybills.WAYBILLS.COMMENT;
    }

    @Override
    public Field<WaybillsType> field9() {
        return Waybills.WAYBILLS.TYPE;
    }

    @Override
    public Integer component1() {
        // componentN supports destructuring and simply delegates to the named getter, so it always
        // returns what valueN returns.
        return getId();
    }

    @Override
    public Integer component2() {
        return getNum();
    }

    @Override
    public Integer component3() {
        return getAutoId();
    }

    @Override
    public Integer component4() {
        return getPersonId();
    }

    @Override
    public LocalDateTime component5() {
        return getDatecre();
    }

    @Override
    public LocalDateTime component6() {
        return getDateact();
    }

    @Override
    public LocalDateTime component7() {
        return getDatefin();
    }

    @Override
    public String component8() {
        return getComment();
    }

    @Override
    public WaybillsType component9() {
        return getType();
    }

    @Override
    public Integer value1() {
        // value1 to value9 are the Record9 getters, and each is a plain alias of the matching
        // named getter.
        return getId();
    }

    @Override
    public Integer value2() {
        return getNum();
    }

    @Override
    public Integer value3() {
        return getAutoId();
    }

    @Override
    public Integer value4() {
        return getPersonId();
    }

    @Override
    public LocalDateTime value5() {
        return getDatecre();
    }

    @Override
    public LocalDateTime value6() {
        return getDateact();
    }

    @Override
    public LocalDateTime value7() {
        return getDatefin();
    }

    @Override
    public String value8() {
        return getComment();
    }

    @Override
    public WaybillsType value9() {
        return getType();
    }

    @Override
    public WaybillsRecord value1(Integer value) {
        // The setter forms of valueN return this so calls can be chained: new
        // WaybillsRecord().value2(7).value3(12) sets NUM to 7 and AUTO_ID to 12.
        setId(value);
        return this;
    }

    @Override
    public WaybillsRecord value2(Integer value) {
        setNum(value);
        return this;
    }

    @Override
    public WaybillsRecord value3(Integer value) {
        setAutoId(value);
        return this;
    }

    @Override
    public WaybillsRecord value4(Integer value) {
        setPersonId(value);
        return this;
    }

    @Override
    public WaybillsRecord value5(LocalDateTime value) {
        setDatecre(value);
        return this;
    }

    @Override
    public WaybillsRecord value6(LocalDateTime value) {
        setDateact(value);
        return this;
    }

    @Override
    public WaybillsRecord value7(LocalDateTime value) {
        setDatefin(value);
        return this;
    }

    @Override
    public WaybillsRecord value8(String value) {
        setComment(value);
        return this;
    }

    @Override
    public WaybillsRecord value9(WaybillsType value) {
        setType(value);
        return this;
    }

    @Override
    public WaybillsRecord values(Integer value1, Integer value2, Integer value3, Integer value4, LocalDateTime value5, LocalDateTime value6, LocalDateTime value7, String value8, WaybillsType value9) {
        // Applies all nine values in column order through the chained setters. Every call goes
        // through set and its change tracking, including calls that pass null.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        value7(value7);
        value8(value8);
        value9(value9);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached WaybillsRecord
     */
    public WaybillsRecord() {
        // Creates an empty record bound to WAYBILLS but detached from any configuration, so store,
        // refresh and delete need an attach first. All nine slots start as null.
        super(Waybills.WAYBILLS);
    }

    /**
     * Create a detached, initialised WaybillsRecord
     */
    public WaybillsRecord(Integer id, Integer num, Integer autoId, Integer personId, LocalDateTime datecre, LocalDateTime dateact, LocalDateTime datefin, String comment, WaybillsType type) {
        // The table must be bound before the setters run, because set resolves its index against
        // that table's field list.
        super(Waybills.WAYBILLS);

        // The setters run in column order; a null argument leaves that column null, but the column
        // is still recorded as set.
        setId(id);
        setNum(num);
        setAutoId(autoId);
        setPersonId(personId);
        setDatecre(datecre);
        setDateact(dateact);
        setDatefin(datefin);
        setComment(comment);
        setType(type);
    }
}
