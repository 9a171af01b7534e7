/*
 * Holds one row of tc_db_main.workuniversal_parami, pairing an Integer profile id and a String
 * parameter name with an Integer value. The layout matches the paramb record except that slot 2 is
 * typed Integer, so getValue, value3 and field3 all deal in Integers. Named setters write
 * zero-based slots and the Record3 members are one-based aliases; for example, component3() calls
 * getValue(), which reads get(2). As a TableRecordImpl, it has no primary-key methods, so its rows
 * are added by insert rather than updated in place.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.WorkuniversalParami;

import org.jooq.Field;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.TableRecordImpl;

/**
 * Work universal int parameters table
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class WorkuniversalParamiRecord extends TableRecordImpl<WorkuniversalParamiRecord> implements Record3<Integer, String, Integer> {

    // Serialization version; it is fixed at 1 regardless of the column list.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.workuniversal_parami.PROFILEID</code>.
     */
    public void setProfileid(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.workuniversal_parami.PROFILEID</code>.
     */
    public Integer getProfileid() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.workuniversal_parami.PARAMNAME</code>.
     */
    public void setParamname(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.workuniversal_parami.PARAMNAME</code>.
     */
    public String getParamname() {
        return (String) get(1);
    }

    /**
     * Setter for <code>tc_db_main.workuniversal_parami.VALUE</code>.
     */
    public void setValue(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.workuniversal_parami.VALUE</code>.
     */
    public Integer getValue() {
        // A NULL column stays null here, so callers doing arithmetic must check before unboxing.
        return (Integer) get(2);
    }

    // -------------------------------------------------------------------------
    // Record3 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, String, Integer> fieldsRow() {
        // The cast to Row3 depends on the WORKUNIVERSAL_PARAMI table having exactly three fields.
        return (Row3) super.fieldsRow();
    }

    @Override
    public Row3<Integer, String, Integer> valuesRow() {
        return (Row3) super.valuesRow();
    }

    @Override
    public Field<Integer> field1() {
        return WorkuniversalParami.WORKUNIVERSAL_PARAMI.PROFILEID;
    }

    @Override
    public Field<String> field2() {
        return WorkuniversalParami.WORKUNIVERSAL_PARAMI.PARAMNAME;
    }

    @Override
    public Field<Integer> field3() {
        // Returns the typed Integer column, so a predicate such as field3().gt(10) compares
        // numbers rather than text.
        return WorkuniversalParami.WORKUNIVERSAL_PARAMI.VALUE;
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
    public Integer component3() {
        // component3 and value3 both delegate to getValue, so the two always agree.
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
    public Integer value3() {
        return getValue();
    }

    @Override
    public WorkuniversalParamiRecord value1(Integer value) {
        setProfileid(value);
        return this;
    }

    @Override
    public WorkuniversalParamiRecord value2(String value) {
        setParamname(value);
        return this;
    }

    @Override
    public WorkuniversalParamiRecord value3(Integer value) {
        // Returns this so the setter can be chained.
        setValue(value);
        return this;
    }

    @Override
    public WorkuniversalParamiRecord values(Integer value1, String value2, Integer value3) {
        // Applies the three values left to right through value1 to value3, which keeps the slot
        // order 0, 1, 2.
        value1(value1);
        value2(value2);
        value3(value3);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached WorkuniversalParamiRecord
     */
    public WorkuniversalParamiRecord() {
        // Creates a detached, empty record bound to the table; it has no configuration until it is
        // attached.
        super(WorkuniversalParami.WORKUNIVERSAL_PARAMI);
    }

    /**
     * Create a detached, initialised WorkuniversalParamiRecord
     */
    public WorkuniversalParamiRecord(Integer profileid, String paramname, Integer value) {
        super(WorkuniversalParami.WORKUNIVERSAL_PARAMI);

        // Each setter marks its slot as set, null included.
        setProfileid(profileid);
        setParamname(paramname);
        setValue(value);
    }
}
