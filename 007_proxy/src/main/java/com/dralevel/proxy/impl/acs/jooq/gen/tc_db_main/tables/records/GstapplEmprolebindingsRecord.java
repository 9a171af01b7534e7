/*
 * Holds one row of the GSTAPPL_EMPROLEBINDINGS table as an updatable record with two Integer
 * columns, EMP_ID at position 0 and ROLE_ID at position 1. The typed getters and setters fix those
 * positions, and the Record2 field, component and value methods delegate to them.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplEmprolebindings;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Employee roles relation
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class GstapplEmprolebindingsRecord extends UpdatableRecordImpl<GstapplEmprolebindingsRecord> implements Record2<Integer, Integer> {

    private static final long serialVersionUID = 1L;

    // Both columns are Integer, so swapping the indexes here would still compile but would
    // exchange EMP_ID and ROLE_ID.
    public void setEmpId(Integer value) {
        set(0, value);
    }

    
    public Integer getEmpId() {
        return (Integer) get(0);
    }

    public void setRoleId(Integer value) {
        set(1, value);
    }

    
    public Integer getRoleId() {
        return (Integer) get(1);
    }

    @Override
    public Record2<Integer, Integer> key() {
        // The primary key has two values, and since the row has only two columns, it covers both.
        // Changing either one changes which row the record identifies.
        return (Record2) super.key();
    }

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        return (Row2) super.fieldsRow();
    }

    @Override
    public Row2<Integer, Integer> valuesRow() {
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        // field1 and field2 give the column constants in position order, matching value1 and
        // value2.
        return GstapplEmprolebindings.GSTAPPL_EMPROLEBINDINGS.EMP_ID;
    }

    public Field<Integer> field2() {
        return GstapplEmprolebindings.GSTAPPL_EMPROLEBINDINGS.ROLE_ID;
    }

    @Override
    public Integer component1() {
        return getEmpId();
    }

    @Override
    public Integer component2() {
        return getRoleId();
    }

    @Override
    public Integer value1() {
        return getEmpId();
    }

    @Override
    public Integer value2() {
        return getRoleId();
    }

    @Override
    public GstapplEmprolebindingsRecord value1(Integer value) {
        setEmpId(value);
        return this;
    }

    @Override
    public GstapplEmprolebindingsRecord value2(Integer value) {
        setRoleId(value);
        return this;
    }

    @Override
    public GstapplEmprolebindingsRecord values(Integer value1, Integer value2) {
        // The argument order is EMP_ID then ROLE_ID, and both are Integer, so passing them
        // reversed is not caught at compile time.
        value1(value1);
        value2(value2);
        return this;
    }

    /**
     * Create a detached GstapplEmprolebindingsRecord
     */
    public GstapplEmprolebindingsRecord() {
        // Bound only to the table definition; it needs an attached configuration before it can be
        // stored.
        super(GstapplEmprolebindings.GSTAPPL_EMPROLEBINDINGS);
    }

    /**
     * Create a detached, initialised GstapplEmprolebindingsRecord
     */
    public GstapplEmprolebindingsRecord(Integer empId, Integer roleId) {
        super(GstapplEmprolebindings.GSTAPPL_EMPROLEBINDINGS);

        // Sets both columns through the setters, so the new record holds exactly the two given
        // values.
        setEmpId(empId);
        setRoleId(roleId);
    }
}
