/*
 * Holds one row of TC_DB_MAIN.EMP_DEV_MANAGEMENT, linking an EMP_ID and a DEV_ID with two
 * enum-typed mode values, as a jOOQ updatable record with four positional slots. Each getter and
 * setter reads or writes a fixed slot index. The Record4 methods (fieldN, valueN, componentN,
 * values) route through those accessors, so slot order 0 to 3 is the one mapping they share. The
 * enum slots hold EmpDevManagementModeManagement and EmpDevManagementModeManagementMethod values
 * as jOOQ maps them from the columns. Saving and deleting use the inherited methods with the
 * two-column key from key().
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.EmpDevManagementModeManagement;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.EmpDevManagementModeManagementMethod;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.EmpDevManagement;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Record4;
import org.jooq.Row4;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class EmpDevManagementRecord extends UpdatableRecordImpl<EmpDevManagementRecord> implements Record4<Integer, Integer, EmpDevManagementModeManagement, EmpDevManagementModeManagementMethod> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.EMP_DEV_MANAGEMENT.EMP_ID</code>.
     */
    public void setEmpId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EMP_DEV_MANAGEMENT.EMP_ID</code>.
     */
    public Integer getEmpId() {
        // Slot 0 holds EMP_ID as a boxed Integer, so null must be checked before unboxing.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EMP_DEV_MANAGEMENT.DEV_ID</code>.
     */
    public void setDevId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EMP_DEV_MANAGEMENT.DEV_ID</code>.
     */
    public Integer getDevId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EMP_DEV_MANAGEMENT.MODE_MANAGEMENT</code>.
     */
    public void setModeManagement(EmpDevManagementModeManagement value) {
        set(2, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EMP_DEV_MANAGEMENT.MODE_MANAGEMENT</code>.
     */
    public EmpDevManagementModeManagement getModeManagement() {
        // Slot 2 holds the MODE_MANAGEMENT enum. It is null when the column is null or the slot
        // was never set.
        return (EmpDevManagementModeManagement) get(2);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EMP_DEV_MANAGEMENT.MODE_MANAGEMENT_METHOD</code>.
     */
    public void setModeManagementMethod(EmpDevManagementModeManagementMethod value) {
        set(3, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EMP_DEV_MANAGEMENT.MODE_MANAGEMENT_METHOD</code>.
     */
    public EmpDevManagementModeManagementMethod getModeManagementMethod() {
        // Slot 3. value4(), component4() and the last constructor argument all end at this index,
        // so moving a column means changing each of them.
        return (EmpDevManagementModeManagementMethod) get(3);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // EMP_ID and DEV_ID are the only Integer columns, so they are the only ones matching this
        // two-column key type. With jOOQ's default settings, changing either id and calling
        // store() inserts a new row rather than updating the old one.
        return (Record2) super.key();
    }

    // -------------------------------------------------------------------------
    // Record4 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, Integer, EmpDevManagementModeManagement, EmpDevManagementModeManagementMethod> fieldsRow() {
        // Returns the four Field objects in slot order, the same ones field1() to field4() return.
        return (Row4) super.fieldsRow();
    }

    @Override
    public Row4<Integer, Integer, EmpDevManagementModeManagement, EmpDevManagementModeManagementMethod> valuesRow() {
        return (Row4) super.valuesRow();
    }

    public Field<Integer> field1() {
        return EmpDevManagement.EMP_DEV_MANAGEMENT.EMP_ID;
    }

    public Field<Integer> field2() {
        return EmpDevManagement.EMP_DEV_MANAGEMENT.DEV_ID;
    }

    public Field<EmpDevManagementModeManagement> field3() {
        return EmpDevManagement.EMP_DEV_MANAGEMENT.MODE_MANAGEMENT;
    }

    public Field<EmpDevManagementModeManagementMethod> field4() {
        return EmpDevManagement.EMP_DEV_MANAGEMENT.MODE_MANAGEMENT_METHOD;
    }

    @Override
    public Integer component1() {
        return getEmpId();
    }

    @Override
    public Integer component2() {
        return getDevId();
    }

    @Override
    public EmpDevManagementModeManagement component3() {
        // Delegates to the getter, so destructuring sees the same slot 2 value.
        return getModeManagement();
    }

    @Override
    public EmpDevManagementModeManagementMethod component4() {
        return getModeManagementMethod();
    }

    @Override
    public Integer value1() {
        return getEmpId();
    }

    @Override
    public Integer value2() {
        return getDevId();
    }

    @Override
    public EmpDevManagementModeManagement value3() {
        return getModeManagement();
    }

    @Override
    public EmpDevManagementModeManagementMethod value4() {
        return getModeManagementMethod();
    }

    @Override
    public EmpDevManagementRecord value1(Integer value) {
        setEmpId(value);
        return this;
    }

    @Override
    public EmpDevManagementRecord value2(Integer value) {
        setDevId(value);
        return this;
    }

    @Override
    public EmpDevManagementRecord value3(EmpDevManagementModeManagement value) {
        // Fluent setter for slot 2. For example, value3(m).value4(mm) sets both mode values and
        // leaves the ids untouched.
        setModeManagement(value);
        return this;
    }

    @Override
    public EmpDevManagementRecord value4(EmpDevManagementModeManagementMethod value) {
        setModeManagementMethod(value);
        return this;
    }

    @Override
    public EmpDevManagementRecord values(Integer value1, Integer value2, EmpDevManagementModeManagement value3, EmpDevManagementModeManagementMethod value4) {
        // Sets all four slots in column order. A null argument writes null into its slot.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached EmpDevManagementRecord
     */
    public EmpDevManagementRecord() {
        // Detached: store() and delete() fail until a Configuration is attached or the record is
        // created through a DSLContext.
        super(EmpDevManagement.EMP_DEV_MANAGEMENT);
    }

    /**
     * Create a detached, initialised EmpDevManagementRecord
     */
    public EmpDevManagementRecord(Integer empId, Integer devId, EmpDevManagementModeManagement modeManagement, EmpDevManagementModeManagementMethod modeManagementMethod) {
        super(EmpDevManagement.EMP_DEV_MANAGEMENT);

        // Runs the overridable setters during construction, which the class-level "this-escape"
        // suppression covers.
        setEmpId(empId);
        setDevId(devId);
        setModeManagement(modeManagement);
        setModeManagementMethod(modeManagementMethod);
    }
}
