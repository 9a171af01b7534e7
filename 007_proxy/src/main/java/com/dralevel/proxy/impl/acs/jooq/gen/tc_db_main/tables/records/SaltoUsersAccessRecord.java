/*
 * Holds one row of the salto_users_access table as a mutable jOOQ record with six typed columns:
 * an Integer id, a SaltoUsersAccessType, three external id strings and a time_zone_table_id. Each
 * named getter and setter reads or writes one fixed position, 0 to 5, in the record's value array.
 * The Record6 methods (valueN, componentN, fieldN, values) all delegate to those same positions,
 * so every access path sees the same state. Setting a value marks that column changed for a later
 * store(). A record made by either constructor is detached until it is attached to a jOOQ
 * configuration.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.SaltoUsersAccessType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoUsersAccess;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Positions 0 to 5 must follow the table's column order; if they drift apart, a getter's cast
 * meets a value of another type and throws ClassCastException.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class SaltoUsersAccessRecord extends UpdatableRecordImpl<SaltoUsersAccessRecord> implements Record6<Integer, SaltoUsersAccessType, String, String, String, Integer> {

    // Fixed version number that Java serialization checks when reading the record back.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>salto_users_access.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>salto_users_access.id</code>.
     */
    public Integer getId() {
        // Returns null when the column was never set or holds SQL NULL, so unboxing the result
        // straight into an int throws NullPointerException.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>salto_users_access.type</code>.
     */
    public void setType(SaltoUsersAccessType value) {
        set(1, value);
    }

    /**
     * Getter for <code>salto_users_access.type</code>.
     */
    public SaltoUsersAccessType getType() {
        // After setType(null), this returns null rather than an enum constant, so switch on the
        // result only after a null check.
        return (SaltoUsersAccessType) get(1);
    }

    /**
     * Setter for <code>salto_users_access.ext_user_id</code>.
     */
    public void setExtUserId(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>salto_users_access.ext_user_id</code>.
     */
    public String getExtUserId() {
        return (String) get(2);
    }

    /**
     * Setter for <code>salto_users_access.ext_zone_id</code>.
     */
    public void setExtZoneId(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>salto_users_access.ext_zone_id</code>.
     */
    public String getExtZoneId() {
        return (String) get(3);
    }

    /**
     * Setter for <code>salto_users_access.ext_door_id</code>.
     */
    public void setExtDoorId(String value) {
        set(4, value);
    }

    /**
     * Getter for <code>salto_users_access.ext_door_id</code>.
     */
    public String getExtDoorId() {
        return (String) get(4);
    }

    /**
     * Setter for
     * <code>salto_users_access.time_zone_table_id</code>.
     */
    public void setTimeZoneTableId(Integer value) {
        set(5, value);
    }

    /**
     * Getter for
     * <code>salto_users_access.time_zone_table_id</code>.
     */
    public Integer getTimeZoneTableId() {
        return (Integer) get(5);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------
    @Override
    public Record1<Integer> key() {
        // The key is a one-column Integer record; update(), refresh() and delete() locate the row
        // through it, so it must hold a value before they run.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record6 type implementation
    // -------------------------------------------------------------------------
    @Override
    public Row6<Integer, SaltoUsersAccessType, String, String, String, Integer> fieldsRow() {
        // Gives the six column fields in position order, the same objects field1() to field6()
        // return.
        return (Row6) super.fieldsRow();
    }

    @Override
    public Row6<Integer, SaltoUsersAccessType, String, String, String, Integer> valuesRow() {
        // Wraps the current values rather than the columns, so it reflects every set call made so
        // far, e.g. for a row comparison inside a query.
        return (Row6) super.valuesRow();
    }

    public Field<Integer> field1() {
        // Each fieldN returns the table's static column object for position N-1; here field1() is
        // ID, which get(0) reads.
        return SaltoUsersAccess.SALTO_USERS_ACCESS.ID;
    }

    public Field<SaltoUsersAccessType> field2() {
        return SaltoUsersAccess.SALTO_USERS_ACCESS.TYPE;
    }

    public Field<String> field3() {
        return SaltoUsersAccess.SALTO_USERS_ACCESS.EXT_USER_ID;
    }

    public Field<String> field4() {
        return SaltoUsersAccess.SALTO_USERS_ACCESS.EXT_ZONE_ID;
    }

    public Field<String> field5() {
        return SaltoUsersAccess.SALTO_USERS_ACCESS.EXT_DOOR_ID;
    }

    public Field<Integer> field6() {
        return SaltoUsersAccess.SALTO_USERS_ACCESS.TIME_ZONE_TABLE_ID;
    }

    @Override
    public Integer component1() {
        // componentN repeats valueN so Kotlin code can destructure the record, e.g. val (id, type)
        // = record.
        return getId();
    }

    @Override
    public SaltoUsersAccessType component2() {
        return getType();
    }

    @Override
    public String component3() {
        return getExtUserId();
    }

    @Override
    public String component4() {
        return getExtZoneId();
    }

    @Override
    public String component5() {
        return getExtDoorId();
    }

    @Override
    public Integer component6() {
        return getTimeZoneTableId();
    }

    @Override
    public Integer value1() {
        // The valueN getters read the same slots as the named getters, giving generic Record6 code
        // typed access.
        return getId();
    }

    @Override
    public SaltoUsersAccessType value2() {
        return getType();
    }

    @Override
    public String value3() {
        return getExtUserId();
    }

    @Override
    public String value4() {
        return getExtZoneId();
    }

    @Override
    public String value5() {
        return getExtDoorId();
    }

    @Override
    public Integer value6() {
        return getTimeZoneTableId();
    }

    @Override
    public SaltoUsersAccessRecord value1(Integer value) {
        // Returns this so Record6 setters can be chained, e.g. record.value1(5).value2(t); each
        // call marks its column changed.
        setId(value);
        return this;
    }

    @Override
    public SaltoUsersAccessRecord value2(SaltoUsersAccessType value) {
        setType(value);
        return this;
    }

    @Override
    public SaltoUsersAccessRecord value3(String value) {
        setExtUserId(value);
        return this;
    }

    @Override
    public SaltoUsersAccessRecord value4(String value) {
        setExtZoneId(value);
        return this;
    }

    @Override
    public SaltoUsersAccessRecord value5(String value) {
        setExtDoorId(value);
        return this;
    }

    @Override
    public SaltoUsersAccessRecord value6(Integer value) {
        setTimeZoneTableId(value);
        return this;
    }

    @Override
    public SaltoUsersAccessRecord values(Integer value1, SaltoUsersAccessType value2, String value3, String value4, String value5, Integer value6) {
        // Assigns in column order through value1 to value6; a null argument writes null into that
        // column rather than leaving the old value in place.
        this.value1(value1);
        this.value2(value2);
        this.value3(value3);
        this.value4(value4);
        this.value5(value5);
        this.value6(value6);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------
    /**
     * Create a detached SaltoUsersAccessRecord
     */
    public SaltoUsersAccessRecord() {
        // Detached: with no configuration attached, store() or delete() throws until the record is
        // attached, for example through DSLContext.attach or by creating it with
        // DSLContext.newRecord.
        super(SaltoUsersAccess.SALTO_USERS_ACCESS);
    }

    /**
     * Create a detached, initialised SaltoUsersAccessRecord
     */
    public SaltoUsersAccessRecord(Integer id, SaltoUsersAccessType type, String extUserId, String extZoneId, String extDoorId, Integer timeZoneTableId) {
        // super must run first because it builds the value array from this table's fields, and the
        // setters below index into that array.
        super(SaltoUsersAccess.SALTO_USERS_ACCESS);

        // All six setters run, nulls included, so every column counts as changed for a later
        // store().
        setId(id);
        setType(type);
        setExtUserId(extUserId);
        setExtZoneId(extZoneId);
        setExtDoorId(extDoorId);
        setTimeZoneTableId(timeZoneTableId);
    }
}
