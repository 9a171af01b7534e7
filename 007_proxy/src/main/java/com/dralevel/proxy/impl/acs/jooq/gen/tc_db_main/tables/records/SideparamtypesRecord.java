/*
 * Holds one row of tc_db_main.sideparamtypes as a jOOQ updatable record with twelve positional
 * slots, indexes 0 to 11, in the table's column order. The named setters and getters write and
 * read those slots through set and get, and the other accessors route through them. componentN and
 * valueN call the getter for slot N-1, while valueN(v) and values call the setters. fieldN returns
 * the table constant's column for the same slot. Filling and storing a record therefore depends on
 * each index pairing staying aligned with the Sideparamtypes table definition.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.SideparamtypesType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Sideparamtypes;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record12;
import org.jooq.Row12;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The Record12 type arguments list the slot types in order, so Integer is slot 0 (id) and the
 * final String is slot 11 (original_type). These must agree with the getters' casts, the fieldN
 * return types and the values parameter list, or a cast fails at run time.
 */
public class SideparamtypesRecord extends UpdatableRecordImpl<SideparamtypesRecord> implements Record12<Integer, Short, Short, Short, String, SideparamtypesType, Byte, String, Byte, Byte, Byte, String> {

    /**
     * Fixed serial version for the Serializable contract jOOQ records carry; changing it makes
     * previously serialized instances of this class unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.sideparamtypes.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.id</code>.
     */
    public Integer getId() {
        // Reads slot 0 and casts it to Integer; on a freshly constructed record the slot is null
        // until a setter, a constructor argument or a fetch fills it.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.sideparamtypes.table_id</code>.
     */
    public void setTableId(Short value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.table_id</code>.
     */
    public Short getTableId() {
        // table_id, param_idx and order_idx occupy the Short slots 1 to 3, so each holds only
        // values from -32768 to 32767.
        return (Short) get(1);
    }

    /**
     * Setter for <code>tc_db_main.sideparamtypes.param_idx</code>.
     */
    public void setParamIdx(Short value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.param_idx</code>.
     */
    public Short getParamIdx() {
        return (Short) get(2);
    }

    /**
     * Setter for <code>tc_db_main.sideparamtypes.order_idx</code>.
     */
    public void setOrderIdx(Short value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.order_idx</code>.
     */
    public Short getOrderIdx() {
        return (Short) get(3);
    }

    /**
     * Setter for <code>tc_db_main.sideparamtypes.name</code>.
     */
    public void setName(String value) {
        set(4, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.name</code>.
     */
    public String getName() {
        // name is slot 4, the first of three String slots (4, 7 and 11); positional calls accept
        // any string at each of them, so only argument position decides which column gets it.
        return (String) get(4);
    }

    /**
     * Setter for <code>tc_db_main.sideparamtypes.type</code>.
     */
    public void setType(SideparamtypesType value) {
        set(5, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.type</code>.
     */
    public SideparamtypesType getType() {
        // Slot 5 is the only slot typed with the SideparamtypesType enum, and component6, value6
        // and field6 share that type.
        return (SideparamtypesType) get(5);
    }

    /**
     * Setter for <code>tc_db_main.sideparamtypes.readonly</code>.
     */
    public void setReadonly(Byte value) {
        set(6, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.readonly</code>.
     */
    public Byte getReadonly() {
        // readonly is one of four Byte slots (6, 8, 9 and 10); the record stores whatever byte it
        // is given and applies no meaning to it.
        return (Byte) get(6);
    }

    /**
     * Setter for <code>tc_db_main.sideparamtypes.params</code>.
     */
    public void setParams(String value) {
        set(7, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.params</code>.
     */
    public String getParams() {
        return (String) get(7);
    }

    /**
     * Setter for <code>tc_db_main.sideparamtypes.personal_emp_related</code>.
     */
    public void setPersonalEmpRelated(Byte value) {
        set(8, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.personal_emp_related</code>.
     */
    public Byte getPersonalEmpRelated() {
        // Slots 8, 9 and 10 are consecutive Byte slots, so mixing up their order in values or the
        // full constructor still compiles.
        return (Byte) get(8);
    }

    /**
     * Setter for <code>tc_db_main.sideparamtypes.personal_car_related</code>.
     */
    public void setPersonalCarRelated(Byte value) {
        set(9, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.personal_car_related</code>.
     */
    public Byte getPersonalCarRelated() {
        return (Byte) get(9);
    }

    /**
     * Setter for
     * <code>tc_db_main.sideparamtypes.personal_guest_related</code>.
     */
    public void setPersonalGuestRelated(Byte value) {
        set(10, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.sideparamtypes.personal_guest_related</code>.
     */
    public Byte getPersonalGuestRelated() {
        return (Byte) get(10);
    }

    /**
     * Setter for <code>tc_db_main.sideparamtypes.original_type</code>.
     */
    public void setOriginalType(String value) {
        set(11, value);
    }

    /**
     * Getter for <code>tc_db_main.sideparamtypes.original_type</code>.
     */
    public String getOriginalType() {
        // Slot 11 is the last slot, so the Record12 positions end here.
        return (String) get(11);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrows the inherited primary-key record to a single Integer value with an unchecked raw
        // cast, which holds only while the table declares exactly one key column of that type. For
        // a record whose key value is 7, key().value1() returns 7.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record12 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row12<Integer, Short, Short, Short, String, SideparamtypesType, Byte, String, Byte, Byte, Byte, String> fieldsRow() {
        // Returns the column references for all twelve slots in order, which are the same Field
        // objects that field1 to field12 return one at a time.
        return (Row12) super.fieldsRow();
    }

    /**
     * Unlike fieldsRow, this row is built from the values held in the twelve slots at the time of
     * the call, so it reflects earlier setter calls.
     */
    @Override
    public Row12<Integer, Short, Short, Short, String, SideparamtypesType, Byte, String, Byte, Byte, Byte, String> valuesRow() {
        return (Row12) super.valuesRow();
    }

    /**
     * field1 to field12 return the static column constants of Sideparamtypes.SIDEPARAMTYPES, so
     * they are identical for every instance and never read this record's values.
     */
    public Field<Integer> field1() {
        return Sideparamtypes.SIDEPARAMTYPES.ID;
    }

    public Field<Short> field2() {
        return Sideparamtypes.SIDEPARAMTYPES.TABLE_ID;
    }

    public Field<Short> field3() {
        return Sideparamtypes.SIDEPARAMTYPES.PARAM_IDX;
    }

    public Field<Short> field4() {
        return Sideparamtypes.SIDEPARAMTYPES.ORDER_IDX;
    }

    public Field<String> field5() {
        return Sideparamtypes.SIDEPARAMTYPES.NAME;
    }

    public Field<SideparamtypesType> field6() {
        return Sideparamtypes.SIDEPARAMTYPES.TYPE;
    }

    public Field<Byte> field7() {
        return Sideparamtypes.SIDEPARAMTYPES.READONLY;
    }

    public Field<String> field8() {
        return Sideparamtypes.SIDEPARAMTYPES.PARAMS;
    }

    public Field<Byte> field9() {
        return Sideparamtypes.SIDEPARAMTYPES.PERSONAL_EMP_RELATED;
    }

    public Field<Byte> field10() {
        return Sideparamtypes.SIDEPARAMTYPES.PERSONAL_CAR_RELATED;
    }

    public Field<Byte> field11() {
        return Sideparamtypes.SIDEPARAMTYPES.PERSONAL_GUEST_RELATED;
    }

    public Field<String> field12() {
        return Sideparamtypes.SIDEPARAMTYPES.ORIGINAL_TYPE;
    }

    /**
     * componentN and valueN both just call the getter for slot N-1, so component1() and value1()
     * always return the same value as getId().
     */
    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public Short component2() {
        return getTableId();
    }

    @Override
    public Short component3() {
        return getParamIdx();
    }

    @Override
    public Short component4() {
        return getOrderIdx();
    }

    @Override
    public String component5() {
        return getName();
    }

    @Override
    public SideparamtypesType component6() {
        return getType();
    }

    @Override
    public Byte component7() {
        return getReadonly();
    }

    @Override
    public String component8() {
        return getParams();
    }

    @Override
    public Byte component9() {
        return getPersonalEmpRelated();
    }

    @Override
    public Byte component10() {
        return getPersonalCarRelated();
    }

    @Override
    public Byte component11() {
        return getPersonalGuestRelated();
    }

    @Override
    public String component12() {
        return getOriginalType();
    }

    /**
     * These positional reads are the Record12 view of the named getters and return exactly what
     * those getters return.
     */
    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Short value2() {
        return getTableId();
    }

    @Override
    public Short value3() {
        return getParamIdx();
    }

    @Override
    public Short value4() {
        return getOrderIdx();
    }

    @Override
    public String value5() {
        return getName();
    }

    @Override
    public SideparamtypesType value6() {
        return getType();
    }

    @Override
    public Byte value7() {
        return getReadonly();
    }

    @Override
    public String value8() {
        return getParams();
    }

    @Override
    public Byte value9() {
        return getPersonalEmpRelated();
    }

    @Override
    public Byte value10() {
        return getPersonalCarRelated();
    }

    @Override
    public Byte value11() {
        return getPersonalGuestRelated();
    }

    @Override
    public String value12() {
        return getOriginalType();
    }

    /**
     * Each valueN(value) writes slot N-1 through the named setter and returns this, so calls
     * chain. For example, new SideparamtypesRecord().value1(5).value5("x") leaves id 5 and name
     * "x" with the other ten slots null.
     */
    @Override
    public SideparamtypesRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value2(Short value) {
        setTableId(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value3(Short value) {
        setParamIdx(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value4(Short value) {
        setOrderIdx(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value5(String value) {
        setName(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value6(SideparamtypesType value) {
        setType(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value7(Byte value) {
        setReadonly(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value8(String value) {
        setParams(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value9(Byte value) {
        setPersonalEmpRelated(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value10(Byte value) {
        setPersonalCarRelated(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value11(Byte value) {
        setPersonalGuestRelated(value);
        return this;
    }

    @Override
    public SideparamtypesRecord value12(String value) {
        setOriginalType(value);
        return this;
    }

    /**
     * Writes all twelve slots in argument order by delegating to value1 through value12. Each
     * argument goes through its setter, so a null argument overwrites whatever value the slot held
     * before.
     */
    @Override
    public SideparamtypesRecord values(Integer value1, Short value2, Short value3, Short value4, String value5, SideparamtypesType value6, Byte value7, String value8, Byte value9, Byte value10, Byte value11, String value12) {
        this.value1(value1);
        this.value2(value2);
        this.value3(value3);
        this.value4(value4);
        this.value5(value5);
        this.value6(value6);
        this.value7(value7);
        this.value8(value8);
        this.value9(value9);
        this.value10(value10);
        this.value11(value11);
        this.value12(value12);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached SideparamtypesRecord
     */
    public SideparamtypesRecord() {
        // Binds the record to the SIDEPARAMTYPES table, which fixes its twelve slots. The record
        // starts detached, so it must be attached to a configuration before store, update or
        // delete can reach the database.
        super(Sideparamtypes.SIDEPARAMTYPES);
    }

    /**
     * Create a detached, initialised SideparamtypesRecord
     */
    public SideparamtypesRecord(Integer id, Short tableId, Short paramIdx, Short orderIdx, String name, SideparamtypesType type, Byte readonly, String params, Byte personalEmpRelated, Byte personalCarRelated, Byte personalGuestRelated, String originalType) {
        super(Sideparamtypes.SIDEPARAMTYPES);

        // Arguments are applied in slot order, starting with id, through the same setters used
        // elsewhere, so a null argument leaves that slot null.
        setId(id);
        setTableId(tableId);
        setParamIdx(paramIdx);
        setOrderIdx(orderIdx);
        setName(name);
        setType(type);
        setReadonly(readonly);
        setParams(params);
        setPersonalEmpRelated(personalEmpRelated);
        setPersonalCarRelated(personalCarRelated);
        setPersonalGuestRelated(personalGuestRelated);
        setOriginalType(originalType);
    }
}
