/*
 * Holds one row of tc_db_main.workuniversal_paramb: an Integer profile id, a String parameter name
 * and a String value. Named accessors read and write slots 0 to 2, and the Record3 members are
 * one-based aliases of them, so value2(x) ends in set(1, x). The class extends TableRecordImpl
 * rather than UpdatableRecordImpl, so it has no key() and jOOQ cannot update or delete one of its
 * rows by primary key. Rows are inserted, or changed through explicit queries on the table.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.WorkuniversalParamb;

import org.jooq.Field;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.TableRecordImpl;

/**
 * Work universal parameters table
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class WorkuniversalParambRecord extends TableRecordImpl<WorkuniversalParambRecord> implements Record3<Integer, String, String> {

    // Serialization version; it is fixed at 1 and does not follow changes to the column list.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.workuniversal_paramb.PROFILEID</code>.
     */
    public void setProfileid(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.workuniversal_paramb.PROFILEID</code>.
     */
    public Integer getProfileid() {
        // Returns null when the column is NULL or unset, so unboxing straight into an int throws
        // NullPointerException.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.workuniversal_paramb.PARAMNAME</code>.
     */
    public void setParamname(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.workuniversal_paramb.PARAMNAME</code>.
     */
    public String getParamname() {
        return (String) get(1);
    }

    /**
     * Setter for <code>tc_db_main.workuniversal_paramb.VALUE</code>.
     */
    public void setValue(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.workuniversal_paramb.VALUE</code>.
     */
    public String getValue() {
        // Here the value column is text, whereas the parami record types the same slot as Integer.
        return (String) get(2);
    }

    // -------------------------------------------------------------------------
    // Record3 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, String, String> fieldsRow() {
        // The raw cast holds only because the table has exactly three fields. fieldsRow gives the
        // columns, and valuesRow below gives the current values as binds.
        return (Row3) super.fieldsRow();
    }

    @Override
    public Row3<Integer, String, String> valuesRow() {
        return (Row3) super.valuesRow();
    }

    @Override
    public Field<Integer> field1() {
        // The fieldN methods return columns, each at the getter's slot plus one, so field3 pairs
        // with slot 2.
        return WorkuniversalParamb.WORKUNIVERSAL_PARAMB.PROFILEID;
    }

    @Override
    public Field<String> field2() {
        return WorkuniversalParamb.WORKUNIVERSAL_PARAMB.PARAMNAME;
    }

    @Override
    public Field<String> field3() {
        return WorkuniversalParamb.WORKUNIVERSAL_PARAMB.VALUE;
    }

    @Override
    public Integer component1() {
        return getProfileid();
    }

    @Override
    public String component2() {
        return getParamname();
    }

    @Override
    public String component3() {
        return getValue();
    }

    @Override
    public Integer value1() {
        return getProfileid();
    }

    @Override
    public String value2() {
        return getParamname();
    }

    @Override
    public String value3() {
        return getValue();
    }

    @Override
    public WorkuniversalParambRecord value1(Integer value) {
        // Returns this for chaining; values(...) below calls these three setters in order.
        setProfileid(value);
        return this;
    }

    @Override
    public WorkuniversalParambRecord value2(String value) {
        setParamname(value);
        return this;
    }

    @Override
    public WorkuniversalParambRecord value3(String value) {
        setValue(value);
        return this;
    }

    @Override
    public WorkuniversalParambRecord values(Integer value1, String value2, String value3) {
        // Sets all three columns in one call. Nothing checks that the name is non-empty or that
        // the profile id exists.
        value1(value1);
        value2(value2);
        value3(value3);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached WorkuniversalParambRecord
     */
    public WorkuniversalParambRecord() {
        // Creates a detached record with all slots null; it must be attached or passed to a
        // DSLContext before an insert.
        super(WorkuniversalParamb.WORKUNIVERSAL_PARAMB);
    }

    /**
     * Create a detached, initialised WorkuniversalParambRecord
     */
    public WorkuniversalParambRecord(Integer profileid, String paramname, String value) {
        super(WorkuniversalParamb.WORKUNIVERSAL_PARAMB);

        // Each setter records its value as set, even when the value is null.
        setProfileid(profileid);
        setParamname(paramname);
        setValue(value);
    }
}
