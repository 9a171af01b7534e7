/*
 * Holds one row of the GSTAPPL_PEOPLE table as an updatable record with eleven columns, each
 * stored by position in the base record. The typed getters and setters fix the order from ID at
 * position 0 to EMAIL at position 10, including the LocalDate BIRTHDATE at position 5. Every
 * Record11 field, component and value method delegates to those getters and setters. A column's
 * index must therefore agree across all of them, and the long run of String columns makes a wrong
 * index easy to miss.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplPeople;

import java.time.LocalDate;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record11;
import org.jooq.Row11;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * List of people related to an application
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class GstapplPeopleRecord extends UpdatableRecordImpl<GstapplPeopleRecord> implements Record11<Integer, Integer, String, Integer, String, LocalDate, String, String, String, String, String> {

    private static final long serialVersionUID = 1L;

    // Writes position 0; field1, component1 and value1 all rely on ID being at this index in the
    // table's field list.
    public void setId(Integer value) {
        set(0, value);
    }

    
    public Integer getId() {
        // The cast accepts an Integer or null, and a record that has not been filled returns null
        // here.
        return (Integer) get(0);
    }

    public void setApplId(Integer value) {
        set(1, value);
    }

    
    public Integer getApplId() {
        return (Integer) get(1);
    }

    // Position 2 holds TYPE as a String, between two Integer columns, APPL_ID at 1 and EMP_ID at
    // 3.
    public void setType(String value) {
        set(2, value);
    }

    
    public String getType() {
        return (String) get(2);
    }

    public void setEmpId(Integer value) {
        set(3, value);
    }

    
    // Position 3 is EMP_ID, the only Integer after APPL_ID, so getEmpId reads a different slot
    // from getId even though both are Integer.
    public Integer getEmpId() {
        return (Integer) get(3);
    }

    public void setName(String value) {
        set(4, value);
    }

    
    public String getName() {
        return (String) get(4);
    }

    public void setBirthdate(LocalDate value) {
        set(5, value);
    }

    
    public LocalDate getBirthdate() {
        // Position 5 is the only date column; the cast expects a LocalDate with no time part.
        return (LocalDate) get(5);
    }

    public void setDoctype(String value) {
        set(6, value);
    }

    
    // Positions 6 through 10 are all String, so an index swapped among DOCTYPE, DOCNAME,
    // DOCNUMBER, COMMENT and EMAIL would compile and silently exchange values.
    public String getDoctype() {
        return (String) get(6);
    }

    public void setDocname(String value) {
        set(7, value);
    }

    
    public String getDocname() {
        return (String) get(7);
    }

    public void setDocnumber(String value) {
        set(8, value);
    }

    
    public String getDocnumber() {
        return (String) get(8);
    }

    public void setComment(String value) {
        set(9, value);
    }

    
    public String getComment() {
        return (String) get(9);
    }

    public void setEmail(String value) {
        set(10, value);
    }

    
    public String getEmail() {
        // EMAIL is the last position, 10, which field11 and value11 also name.
        return (String) get(10);
    }

    @Override
    public Record1<Integer> key() {
        // Returns the primary key values as a one-column record; the cast needs the table's
        // primary key to be a single column.
        return (Record1) super.key();
    }

    @Override
    public Row11<Integer, Integer, String, Integer, String, LocalDate, String, String, String, String, String> fieldsRow() {
        // The eleven column references come back in the same order as the getter positions.
        return (Row11) super.fieldsRow();
    }

    @Override
    public Row11<Integer, Integer, String, Integer, String, LocalDate, String, String, String, String, String> valuesRow() {
        // Holds the current values in that same order, so the sixth entry is the birthdate.
        return (Row11) super.valuesRow();
    }

    public Field<Integer> field1() {
        // fieldN returns the table's column for position N minus one, so field6 is BIRTHDATE at
        // position 5.
        return GstapplPeople.GSTAPPL_PEOPLE.ID;
    }

    public Field<Integer> field2() {
        return GstapplPeople.GSTAPPL_PEOPLE.APPL_ID;
    }

    public Field<String> field3() {
        return GstapplPeople.GSTAPPL_PEOPLE.TYPE;
    }

    public Field<Integer> field4() {
        return GstapplPeople.GSTAPPL_PEOPLE.EMP_ID;
    }

    public Field<String> field5() {
        return GstapplPeople.GSTAPPL_PEOPLE.NAME;
    }

    public Field<LocalDate> field6() {
        return GstapplPeople.GSTAPPL_PEOPLE.BIRTHDATE;
    }

    public Field<String> field7() {
        return GstapplPeople.GSTAPPL_PEOPLE.DOCTYPE;
    }

    public Field<String> field8() {
        return GstapplPeople.GSTAPPL_PEOPLE.DOCNAME;
    }

    public Field<String> field9() {
        return GstapplPeople.GSTAPPL_PEOPLE.DOCNUMBER;
    }

    public Field<String> field10() {
        return GstapplPeople.GSTAPPL_PEOPLE.COMMENT;
    }

    public Field<String> field11() {
        return GstapplPeople.GSTAPPL_PEOPLE.EMAIL;
    }

    @Override
    public Integer component1() {
        // componentN only calls the matching getter, so component4 returns the value at position
        // 3, EMP_ID.
        return getId();
    }

    @Override
    public Integer component2() {
        return getApplId();
    }

    @Override
    public String component3() {
        return getType();
    }

    @Override
    public Integer component4() {
        return getEmpId();
    }

    @Override
    public String component5() {
        return getName();
    }

    @Override
    public LocalDate component6() {
        return getBirthdate();
    }

    @Override
    public String component7() {
        return getDoctype();
    }

    @Override
    public String component8() {
        return getDocname();
    }

    @Override
    public String component9() {
        return getDocnumber();
    }

    @Override
    public String component10() {
        return getComment();
    }

    @Override
    public String component11() {
        return getEmail();
    }

    @Override
    public Integer value1() {
        // valueN readers call the same getters as componentN, so both give identical results for
        // the same N.
        return getId();
    }

    @Override
    public Integer value2() {
        return getApplId();
    }

    @Override
    public String value3() {
        return getType();
    }

    @Override
    public Integer value4() {
        return getEmpId();
    }

    @Override
    public String value5() {
        return getName();
    }

    @Override
    public LocalDate value6() {
        return getBirthdate();
    }

    @Override
    public String value7() {
        return getDoctype();
    }

    @Override
    public String value8() {
        return getDocname();
    }

    @Override
    public String value9() {
        return getDocnumber();
    }

    @Override
    public String value10() {
        return getComment();
    }

    @Override
    public String value11() {
        return getEmail();
    }

    @Override
    public GstapplPeopleRecord value1(Integer value) {
        // Each writer calls its setter and returns this. For example, value2(12).value6(date) sets
        // APPL_ID and BIRTHDATE and leaves the other nine columns as they were.
        setId(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord value2(Integer value) {
        setApplId(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord value3(String value) {
        setType(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord value4(Integer value) {
        setEmpId(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord value5(String value) {
        setName(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord value6(LocalDate value) {
        setBirthdate(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord value7(String value) {
        setDoctype(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord value8(String value) {
        setDocname(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord value9(String value) {
        setDocnumber(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord value10(String value) {
        setComment(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord value11(String value) {
        setEmail(value);
        return this;
    }

    @Override
    public GstapplPeopleRecord values(Integer value1, Integer value2, String value3, Integer value4, String value5, LocalDate value6, String value7, String value8, String value9, String value10, String value11) {
        // Writes all eleven arguments in column order, so nulls overwrite existing values.
        // Arguments seven to eleven are all String, so reordering them is not caught by the
        // compiler.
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
        value11(value11);
        return this;
    }

    /**
     * Create a detached GstapplPeopleRecord
     */
    public GstapplPeopleRecord() {
        // Bound only to the table definition; storing or refreshing it needs an attached
        // configuration.
        super(GstapplPeople.GSTAPPL_PEOPLE);
    }

    /**
     * Create a detached, initialised GstapplPeopleRecord
     */
    public GstapplPeopleRecord(Integer id, Integer applId, String type, Integer empId, String name, LocalDate birthdate, String doctype, String docname, String docnumber, String comment, String email) {
        super(GstapplPeople.GSTAPPL_PEOPLE);

        // Each argument goes through its setter in column order, so the record holds exactly the
        // values given, nulls included.
        setId(id);
        setApplId(applId);
        setType(type);
        setEmpId(empId);
        setName(name);
        setBirthdate(birthdate);
        setDoctype(doctype);
        setDocname(docname);
        setDocnumber(docnumber);
        setComment(comment);
        setEmail(email);
    }
}
