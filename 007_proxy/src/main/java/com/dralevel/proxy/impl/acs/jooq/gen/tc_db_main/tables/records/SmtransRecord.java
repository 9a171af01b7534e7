/*
 * Holds one row of the Smtrans table as a mutable ten-column jOOQ record, with values stored by
 * position 0 to 9 in the UpdatableRecordImpl base. Each named getter and setter reads or writes
 * one fixed index. The Record10 accessors (fieldN, valueN, componentN and the valueN setters) all
 * go through those named methods, so the index order, the Record10 type arguments and the
 * Smtrans.SMTRANS field order must stay aligned. A record starts detached, either empty or filled
 * by the ten-argument constructor, and the base class performs store, update and delete by primary
 * key.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.SmtransType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Smtrans;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record10;
import org.jooq.Row10;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Silences the unchecked and raw-type warnings from the raw Record1 and Row10 casts below, and the
 * this-escape warning raised because the constructors call overridable setters before construction
 * finishes.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class SmtransRecord extends UpdatableRecordImpl<SmtransRecord> implements Record10<Integer, String, Integer, Integer, Integer, SmtransType, Integer, Integer, Integer, Integer> {

    private static final long serialVersionUID = 1L;

    // Writes column index 0. The setters below take the next index in declaration order, ending
    // with setPortvalue at index 9, and each index must match that column's position in
    // fieldsRow().
    public void setId(Integer value) {
        set(0, value);
    }

    // The cast assumes index 0 holds an Integer or null; a null column comes back as null, not 0.
    public Integer getId() {
        return (Integer) get(0);
    }

    public void setName(String value) {
        set(1, value);
    }

    public String getName() {
        return (String) get(1);
    }

    public void setSmid(Integer value) {
        set(2, value);
    }

    public Integer getSmid() {
        return (Integer) get(2);
    }

    // sourceState at index 3 and targetState at index 4 are both Integer, so passing one for the
    // other compiles without any warning.
    public void setSourceState(Integer value) {
        set(3, value);
    }

    public Integer getSourceState() {
        return (Integer) get(3);
    }

    public void setTargetState(Integer value) {
        set(4, value);
    }

    public Integer getTargetState() {
        return (Integer) get(4);
    }

    // Index 5 is the only column typed as the generated SmtransType enum rather than Integer or
    // String.
    public void setType(SmtransType value) {
        set(5, value);
    }

    // Returns the enum as stored. The cast fails with ClassCastException only if something other
    // than an SmtransType or null sits at index 5.
    public SmtransType getType() {
        return (SmtransType) get(5);
    }

    public void setTrtime(Integer value) {
        set(6, value);
    }

    public Integer getTrtime() {
        return (Integer) get(6);
    }

    public void setTimeparam(Integer value) {
        set(7, value);
    }

    public Integer getTimeparam() {
        return (Integer) get(7);
    }

    public void setPort(Integer value) {
        set(8, value);
    }

    public Integer getPort() {
        return (Integer) get(8);
    }

    public void setPortvalue(Integer value) {
        set(9, value);
    }

    public Integer getPortvalue() {
        return (Integer) get(9);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The base key() returns an untyped record. The raw cast narrows it to one Integer value,
        // which matches a single-column Integer primary key on the table.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record10 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, String, Integer, Integer, Integer, SmtransType, Integer, Integer, Integer, Integer> fieldsRow() {
        // Narrows the base row of column definitions to Row10, typed in the same index order as
        // the getters.
        return (Row10) super.fieldsRow();
    }

    @Override
    public Row10<Integer, String, Integer, Integer, Integer, SmtransType, Integer, Integer, Integer, Integer> valuesRow() {
        // Unlike fieldsRow(), this row carries the record's current values, so it reflects every
        // setter called before it.
        return (Row10) super.valuesRow();
    }

    public Field<Integer> field1() {
        // Returns the static column definition, not a value. field1() through field10() follow
        // indexes 0 to 9, so field1 pairs with getId and field10 with getPortvalue.
        return Smtrans.SMTRANS.ID;
    }

    public Field<String> field2() {
        return Smtrans.SMTRANS.NAME;
    }

    public Field<Integer> field3() {
        return Smtrans.SMTRANS.SMID;
    }

    public Field<Integer> field4() {
        return Smtrans.SMTRANS.SOURCE_STATE;
    }

    public Field<Integer> field5() {
        return Smtrans.SMTRANS.TARGET_STATE;
    }

    public Field<SmtransType> field6() {
        return Smtrans.SMTRANS.TYPE;
    }

    public Field<Integer> field7() {
        return Smtrans.SMTRANS.TRTIME;
    }

    public Field<Integer> field8() {
        return Smtrans.SMTRANS.TIMEPARAM;
    }

    public Field<Integer> field9() {
        return Smtrans.SMTRANS.PORT;
    }

    public Field<Integer> field10() {
        return Smtrans.SMTRANS.PORTVALUE;
    }

    @Override
    public Integer component1() {
        // componentN returns the same value as valueN through the named getter, which lets Kotlin
        // destructuring declarations unpack the record.
        return getId();
    }

    @Override
    public String component2() {
        return getName();
    }

    @Override
    public Integer component3() {
        return getSmid();
    }

    @Override
    public Integer component4() {
        return getSourceState();
    }

    @Override
    public Integer component5() {
        return getTargetState();
    }

    @Override
    public SmtransType component6() {
        return getType();
    }

    @Override
    public Integer component7() {
        return getTrtime();
    }

    @Override
    public Integer component8() {
        return getTimeparam();
    }

    @Override
    public Integer component9() {
        return getPort();
    }

    @Override
    public Integer component10() {
        return getPortvalue();
    }

    @Override
    public Integer value1() {
        // Reads through getId(), so index 0 is the single source for value1(), component1() and
        // getId().
        return getId();
    }

    @Override
    public String value2() {
        return getName();
    }

    @Override
    public Integer value3() {
        return getSmid();
    }

    @Override
    public Integer value4() {
        return getSourceState();
    }

    @Override
    public Integer value5() {
        return getTargetState();
    }

    @Override
    public SmtransType value6() {
        return getType();
    }

    @Override
    public Integer value7() {
        return getTrtime();
    }

    @Override
    public Integer value8() {
        return getTimeparam();
    }

    @Override
    public Integer value9() {
        return getPort();
    }

    @Override
    public Integer value10() {
        return getPortvalue();
    }

    @Override
    public SmtransRecord value1(Integer value) {
        // Returns this so calls can chain. For example, record.value1(7).value2("a") leaves 7 at
        // index 0 and "a" at index 1 on the same instance.
        setId(value);
        return this;
    }

    @Override
    public SmtransRecord value2(String value) {
        setName(value);
        return this;
    }

    @Override
    public SmtransRecord value3(Integer value) {
        setSmid(value);
        return this;
    }

    @Override
    public SmtransRecord value4(Integer value) {
        setSourceState(value);
        return this;
    }

    @Override
    public SmtransRecord value5(Integer value) {
        setTargetState(value);
        return this;
    }

    @Override
    public SmtransRecord value6(SmtransType value) {
        setType(value);
        return this;
    }

    @Override
    public SmtransRecord value7(Integer value) {
        setTrtime(value);
        return this;
    }

    @Override
    public SmtransRecord value8(Integer value) {
        setTimeparam(value);
        return this;
    }

    @Override
    public SmtransRecord value9(Integer value) {
        setPort(value);
        return this;
    }

    @Override
    public SmtransRecord value10(Integer value) {
        setPortvalue(value);
        return this;
    }

    @Override
    public SmtransRecord values(Integer value1, String value2, Integer value3, Integer value4, Integer value5, SmtransType value6, Integer value7, Integer value8, Integer value9, Integer value10) {
        // Writes all ten columns in index order and returns this. Arguments passed as null are
        // written too, so this replaces every value instead of merging with the existing ones.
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
     * Create a detached SmtransRecord
     */
    public SmtransRecord() {
        // Binds the record to the SMTRANS table definition so the base class knows its column
        // list; all ten values start as null.
        super(Smtrans.SMTRANS);
    }

    /**
     * Create a detached, initialised SmtransRecord
     */
    public SmtransRecord(Integer id, String name, Integer smid, Integer sourceState, Integer targetState, SmtransType type, Integer trtime, Integer timeparam, Integer port, Integer portvalue) {
        super(Smtrans.SMTRANS);

        // Argument order matches index order, so id goes to index 0 and portvalue to index 9.
        // Eight of the arguments are Integer, so swapped arguments compile silently.
        setId(id);
        setName(name);
        setSmid(smid);
        setSourceState(sourceState);
        setTargetState(targetState);
        setType(type);
        setTrtime(trtime);
        setTimeparam(timeparam);
        setPort(port);
        setPortvalue(portvalue);
    }
}
