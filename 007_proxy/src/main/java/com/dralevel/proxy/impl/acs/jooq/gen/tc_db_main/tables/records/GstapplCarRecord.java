/*
 * Holds one row of the GSTAPPL_CAR table as an updatable record with six columns, kept by position
 * in the base record. The typed getters and setters fix the column order from ID at position 0 to
 * COMMENT at position 5. The Record6 field, component and value methods all delegate to them, so a
 * column's index must agree across every one of these methods.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplCar;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Car data for an application
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class GstapplCarRecord extends UpdatableRecordImpl<GstapplCarRecord> implements Record6<Integer, Integer, String, String, String, String> {

    private static final long serialVersionUID = 1L;

    // Writes position 0; the index must equal ID's place in the table's field list, which field1
    // also names.
    public void setId(Integer value) {
        set(0, value);
    }

    
    public Integer getId() {
        return (Integer) get(0);
    }

    public void setApplId(Integer value) {
        set(1, value);
    }

    
    public Integer getApplId() {
        return (Integer) get(1);
    }

    // Position 2 is LPNUMBER. Positions 2 to 5 are all String, so an index swapped among them
    // compiles and silently exchanges columns.
    public void setLpnumber(String value) {
        set(2, value);
    }

    
    public String getLpnumber() {
        // The cast accepts a String or null, and null is returned while the column has not been
        // set.
        return (String) get(2);
    }

    public void setModel(String value) {
        set(3, value);
    }

    
    public String getModel() {
        return (String) get(3);
    }

    public void setColor(String value) {
        set(4, value);
    }

    
    public String getColor() {
        return (String) get(4);
    }

    public void setComment(String value) {
        set(5, value);
    }

    
    public String getComment() {
        return (String) get(5);
    }

    // Returns the primary key values as a one-column record; the cast depends on the table's
    // primary key having a single column.
    @Override
    public Record1<Integer> key() {
        return (Record1) super.key();
    }

    @Override
    public Row6<Integer, Integer, String, String, String, String> fieldsRow() {
        // Column references come back in position order, matching field1 through field6.
        return (Row6) super.fieldsRow();
    }

    @Override
    public Row6<Integer, Integer, String, String, String, String> valuesRow() {
        return (Row6) super.valuesRow();
    }

    // fieldN returns the table's column constant for position N minus one, so field3 is the
    // LPNUMBER column read by getLpnumber.
    public Field<Integer> field1() {
        return GstapplCar.GSTAPPL_CAR.ID;
    }

    public Field<Integer> field2() {
        return GstapplCar.GSTAPPL_CAR.APPL_ID;
    }

    public Field<String> field3() {
        return GstapplCar.GSTAPPL_CAR.LPNUMBER;
    }

    public Field<String> field4() {
        return GstapplCar.GSTAPPL_CAR.MODEL;
    }

    public Field<String> field5() {
        return GstapplCar.GSTAPPL_CAR.COLOR;
    }

    public Field<String> field6() {
        return GstapplCar.GSTAPPL_CAR.COMMENT;
    }

    @Override
    public Integer component1() {
        // componentN and valueN readers simply call the matching getter, so both give the same
        // value for the same position.
        return getId();
    }

    @Override
    public Integer component2() {
        return getApplId();
    }

    @Override
    public String component3() {
        return getLpnumber();
    }

    @Override
    public String component4() {
        return getModel();
    }

    @Override
    public String component5() {
        return getColor();
    }

    @Override
    public String component6() {
        return getComment();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getApplId();
    }

    @Override
    public String value3() {
        return getLpnumber();
    }

    @Override
    public String value4() {
        return getModel();
    }

    @Override
    public String value5() {
        return getColor();
    }

    @Override
    public String value6() {
        return getComment();
    }

    @Override
    public GstapplCarRecord value1(Integer value) {
        // Each writer sets one column and returns this. For example, value3("A1").value5("red")
        // sets positions 2 and 4 and leaves the others unchanged.
        setId(value);
        return this;
    }

    @Override
    public GstapplCarRecord value2(Integer value) {
        setApplId(value);
        return this;
    }

    @Override
    public GstapplCarRecord value3(String value) {
        setLpnumber(value);
        return this;
    }

    @Override
    public GstapplCarRecord value4(String value) {
        setModel(value);
        return this;
    }

    @Override
    public GstapplCarRecord value5(String value) {
        setColor(value);
        return this;
    }

    @Override
    public GstapplCarRecord value6(String value) {
        setComment(value);
        return this;
    }

    @Override
    public GstapplCarRecord values(Integer value1, Integer value2, String value3, String value4, String value5, String value6) {
        // Writes all six columns in order, so null arguments overwrite existing values rather than
        // skipping them.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        return this;
    }

    /**
     * Create a detached GstapplCarRecord
     */
    public GstapplCarRecord() {
        // Creates a record bound only to the table definition; storing it needs an attached
        // configuration first.
        super(GstapplCar.GSTAPPL_CAR);
    }

    /**
     * Create a detached, initialised GstapplCarRecord
     */
    public GstapplCarRecord(Integer id, Integer applId, String lpnumber, String model, String color, String comment) {
        super(GstapplCar.GSTAPPL_CAR);

        // Goes through every setter, so the record holds all six arguments as given, nulls
        // included.
        setId(id);
        setApplId(applId);
        setLpnumber(lpnumber);
        setModel(model);
        setColor(color);
        setComment(comment);
    }
}
