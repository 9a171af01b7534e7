/*
 * Holds one row of the oditems table as nine typed slots: id, number, begin and end times,
 * description, employee id, type id and an external source id paired with an id in that source.
 * Named getters and setters own the slots from 0 to 8. The Record9 field, value and component
 * accessors delegate to them in the same order. The key is id alone, so store(), update() and
 * delete() locate the row by id.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Oditems;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record9;
import org.jooq.Row9;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Таблица: <code>tc_db_main.oditems</code>.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class OditemsRecord extends UpdatableRecordImpl<OditemsRecord>
        implements Record9<Integer, String, LocalDateTime, LocalDateTime, String, Integer, Integer, Integer, String> {

    // Serial version stays at 1 while the nine-column layout is unchanged.
    private static final long serialVersionUID = 1L;

    /** Setter для <code>tc_db_main.oditems.id</code>. */
    public void setId(Integer value) {
        set(0, value);
    }

    /** Getter для <code>tc_db_main.oditems.id</code>. */
    public Integer getId() {
        // Slot 0 holds id, the key column that update() and delete() match on.
        return (Integer) get(0);
    }

    /** Setter для <code>tc_db_main.oditems.number</code>. */
    public void setNumber(String value) {
        set(1, value);
    }

    /** Getter для <code>tc_db_main.oditems.number</code>. */
    public String getNumber() {
        // number is a String, so values with letters or leading zeros keep their exact text.
        return (String) get(1);
    }

    /** Setter для <code>tc_db_main.oditems.begin_time</code>. */
    public void setBeginTime(LocalDateTime value) {
        set(2, value);
    }

    /** Getter для <code>tc_db_main.oditems.begin_time</code>. */
    public LocalDateTime getBeginTime() {
        // begin_time and end_time are separate LocalDateTime slots with no offset. The record does
        // not check that begin is before end.
        return (LocalDateTime) get(2);
    }

    /** Setter для <code>tc_db_main.oditems.end_time</code>. */
    public void setEndTime(LocalDateTime value) {
        set(3, value);
    }

    /** Getter для <code>tc_db_main.oditems.end_time</code>. */
    public LocalDateTime getEndTime() {
        return (LocalDateTime) get(3);
    }

    /** Setter для <code>tc_db_main.oditems.description</code>. */
    public void setDescription(String value) {
        set(4, value);
    }

    /** Getter для <code>tc_db_main.oditems.description</code>. */
    public String getDescription() {
        return (String) get(4);
    }

    /** Setter для <code>tc_db_main.oditems.emp_id</code>. */
    public void setEmpId(Integer value) {
        set(5, value);
    }

    /** Getter для <code>tc_db_main.oditems.emp_id</code>. */
    public Integer getEmpId() {
        // emp_id and type_id are plain Integers in slots 5 and 6, and null when unset.
        return (Integer) get(5);
    }

    /** Setter для <code>tc_db_main.oditems.type_id</code>. */
    public void setTypeId(Integer value) {
        set(6, value);
    }

    /** Getter для <code>tc_db_main.oditems.type_id</code>. */
    public Integer getTypeId() {
        return (Integer) get(6);
    }

    /** Setter для <code>tc_db_main.oditems.extsourceid</code>. Идентификатор системы-источника */
    public void setExtsourceid(Integer value) {
        set(7, value);
    }

    /** Getter для <code>tc_db_main.oditems.extsourceid</code>. Идентификатор системы-источника */
    public Integer getExtsourceid() {
        // extsourceid names the source system as an Integer, while extid in slot 8 is a String, so
        // the pair together identifies the row in that source.
        return (Integer) get(7);
    }

    /** Setter для <code>tc_db_main.oditems.extid</code>. Идентификатор в системе-источнике */
    public void setExtid(String value) {
        set(8, value);
    }

    /** Getter для <code>tc_db_main.oditems.extid</code>. Идентификатор в системе-источнике */
    public String getExtid() {
        return (String) get(8);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // A one-column key, so changing the external pair, times or description never changes
        // which row an update targets.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record9 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row9<Integer, String, LocalDateTime, LocalDateTime, String, Integer, Integer, Integer, String> fieldsRow() {
        // The nine column references in slot order, matching field1() to field9().
        return (Row9) super.fieldsRow();
    }

    @Override
    public Row9<Integer, String, LocalDateTime, LocalDateTime, String, Integer, Integer, Integer, String> valuesRow() {
        return (Row9) super.valuesRow();
    }

    // field1 to field9 return the ODITEMS column constants in slot order, so each fieldN lines up
    // with valueN.
    public Field<Integer> field1() {
        return Oditems.ODITEMS.ID;
    }

    public Field<String> field2() {
        return Oditems.ODITEMS.NUMBER;
    }

    public Field<LocalDateTime> field3() {
        return Oditems.ODITEMS.BEGIN_TIME;
    }

    public Field<LocalDateTime> field4() {
        return Oditems.ODITEMS.END_TIME;
    }

    public Field<String> field5() {
        return Oditems.ODITEMS.DESCRIPTION;
    }

    public Field<Integer> field6() {
        return Oditems.ODITEMS.EMP_ID;
    }

    public Field<Integer> field7() {
        return Oditems.ODITEMS.TYPE_ID;
    }

    public Field<Integer> field8() {
        return Oditems.ODITEMS.EXTSOURCEID;
    }

    public Field<String> field9() {
        return Oditems.ODITEMS.EXTID;
    }

    // component1 to component9 give the same values as value1 to value9, for destructuring the
    // record by position.
    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public String component2() {
        return getNumber();
    }

    @Override
    public LocalDateTime component3() {
        return getBeginTime();
    }

    @Override
    public LocalDateTime component4() {
        return getEndTime();
    }

    @Override
    public String component5() {
        return getDescription();
    }

    @Override
    public Integer component6() {
        return getEmpId();
    }

    @Override
    public Integer component7() {
        return getTypeId();
    }

    @Override
    public Integer component8() {
        return getExtsourceid();
    }

    @Override
    public String component9() {
        return getExtid();
    }

    // value1 to value9 read through the named getters, so they share the same slot order and
    // casts.
    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public String value2() {
        return getNumber();
    }

    @Override
    public LocalDateTime value3() {
        return getBeginTime();
    }

    @Override
    public LocalDateTime value4() {
        return getEndTime();
    }

    @Override
    public String value5() {
        return getDescription();
    }

    @Override
    public Integer value6() {
        return getEmpId();
    }

    @Override
    public Integer value7() {
        return getTypeId();
    }

    @Override
    public Integer value8() {
        return getExtsourceid();
    }

    @Override
    public String value9() {
        return getExtid();
    }

    // value1(..) to value9(..) call the matching setter and return this so the calls can be
    // chained.
    @Override
    public OditemsRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public OditemsRecord value2(String value) {
        setNumber(value);
        return this;
    }

    @Override
    public OditemsRecord value3(LocalDateTime value) {
        setBeginTime(value);
        return this;
    }

    @Override
    public OditemsRecord value4(LocalDateTime value) {
        setEndTime(value);
        return this;
    }

    @Override
    public OditemsRecord value5(String value) {
        setDescription(value);
        return this;
    }

    @Override
    public OditemsRecord value6(Integer value) {
        setEmpId(value);
        return this;
    }

    @Override
    public OditemsRecord value7(Integer value) {
        setTypeId(value);
        return this;
    }

    @Override
    public OditemsRecord value8(Integer value) {
        setExtsourceid(value);
        return this;
    }

    @Override
    public OditemsRecord value9(String value) {
        setExtid(value);
        return this;
    }

    // Applies all nine values in slot order, from id to extid. Each is marked changed, so a later
    // store() writes all nine.
    @Override
    public OditemsRecord values(Integer value1, String value2, LocalDateTime value3, LocalDateTime value4, String value5,
            Integer value6, Integer value7, Integer value8, String value9) {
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

    /** Создает неинициализированный экземпляр <code>OditemsRecord</code> */
    public OditemsRecord() {
        // Every slot starts null, and the record needs attaching to a configuration before it can
        // be stored.
        super(Oditems.ODITEMS);
    }

    /** Создает полностью инициализированный экземпляр <code>OditemsRecord</code> */
    public OditemsRecord(Integer id, String number, LocalDateTime beginTime, LocalDateTime endTime, String description,
            Integer empId, Integer typeId, Integer extsourceid, String extid) {
        super(Oditems.ODITEMS);

        // Uses the setters so each of the nine columns is flagged as changed and included in the
        // next INSERT.
        setId(id);
        setNumber(number);
        setBeginTime(beginTime);
        setEndTime(endTime);
        setDescription(description);
        setEmpId(empId);
        setTypeId(typeId);
        setExtsourceid(extsourceid);
        setExtid(extid);
    }
}
