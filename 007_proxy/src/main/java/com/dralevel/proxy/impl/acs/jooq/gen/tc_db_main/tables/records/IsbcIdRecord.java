/*
 * Holds one row of ISBC_ID in six slots at positions 0 to 5: Integer ID, String ACTIVATION_CODE,
 * String USER_ID, String STATUS, Integer ISSUED_EMP_ID and LocalDateTime ISSUED_TIME. The named
 * accessors do UpdatableRecordImpl's positional get and set, and the Record6 members (fieldN,
 * valueN, componentN, values) delegate to them. key() returns a single Integer key that update,
 * delete and refresh use to find the row.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.IsbcId;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Typed record for ISBC_ID. The suppression covers the unchecked casts from the parent's untyped
 * results.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class IsbcIdRecord extends UpdatableRecordImpl<IsbcIdRecord> implements Record6<Integer, String, String, String, Integer, LocalDateTime> {

    // Fixed at 1 so that recompiles which add members keep earlier serialized records readable.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>ISBC_ID.ID</code>. Идентификатор записи.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>ISBC_ID.ID</code>. Идентификатор записи.
     */
    public Integer getId() {
        // Null while the column is unset or SQL NULL; unboxing it to int would then throw
        // NullPointerException.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>ISBC_ID.ACTIVATION_CODE</code>. Код активации
     * идентификатора.
     */
    public void setActivationCode(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>ISBC_ID.ACTIVATION_CODE</code>. Код активации
     * идентификатора.
     */
    public String getActivationCode() {
        return (String) get(1);
    }

    /**
     * Setter for <code>ISBC_ID.USER_ID</code>. Идентификационный номер
     * пользователя, на которого выпущен данный идентификатор.
     */
    public void setUserId(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>ISBC_ID.USER_ID</code>. Идентификационный номер
     * пользователя, на которого выпущен данный идентификатор.
     */
    public String getUserId() {
        // Slot 2 holds a String, unlike the Integer id in slot 0, so the two identifiers cannot be
        // passed interchangeably to the setters.
        return (String) get(2);
    }

    /**
     * Setter for <code>ISBC_ID.STATUS</code>. Статус идентификатора.
     */
    public void setStatus(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>ISBC_ID.STATUS</code>. Статус идентификатора.
     */
    public String getStatus() {
        return (String) get(3);
    }

    /**
     * Setter for <code>ISBC_ID.ISSUED_EMP_ID</code>. Сотрудник, который
     * произвёл последнюю операцию с данным идентификатором.
     */
    public void setIssuedEmpId(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>ISBC_ID.ISSUED_EMP_ID</code>. Сотрудник, который
     * произвёл последнюю операцию с данным идентификатором.
     */
    public Integer getIssuedEmpId() {
        return (Integer) get(4);
    }

    /**
     * Setter for <code>ISBC_ID.ISSUED_TIME</code>. Время последней операции с
     * идентификатором.
     */
    public void setIssuedTime(LocalDateTime value) {
        set(5, value);
    }

    /**
     * Getter for <code>ISBC_ID.ISSUED_TIME</code>. Время последней операции с
     * идентификатором.
     */
    public LocalDateTime getIssuedTime() {
        // LocalDateTime carries no zone or offset, so callers that compare it with instants must
        // choose the zone themselves.
        return (LocalDateTime) get(5);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrowing to Record1 matches a one-column Integer primary key.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record6 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row6<Integer, String, String, String, Integer, LocalDateTime> fieldsRow() {
        // This unchecked narrowing is tied to the six Record6 type arguments. A schema change
        // needs this and every positional member updated together.
        return (Row6) super.fieldsRow();
    }

    // Wraps the current values. For example, id 3 with the other slots unset gives (3, null, null,
    // null, null, null).
    @Override
    public Row6<Integer, String, String, String, Integer, LocalDateTime> valuesRow() {
        return (Row6) super.valuesRow();
    }

    // field1 to field6 must follow slot order 0 to 5 so that fieldN and valueN agree.
    public Field<Integer> field1() {
        return IsbcId.ISBC_ID.ID;
    }

    public Field<String> field2() {
        return IsbcId.ISBC_ID.ACTIVATION_CODE;
    }

    public Field<String> field3() {
        return IsbcId.ISBC_ID.USER_ID;
    }

    public Field<String> field4() {
        return IsbcId.ISBC_ID.STATUS;
    }

    public Field<Integer> field5() {
        return IsbcId.ISBC_ID.ISSUED_EMP_ID;
    }

    public Field<LocalDateTime> field6() {
        return IsbcId.ISBC_ID.ISSUED_TIME;
    }

    // componentN repeats valueN so the record can be destructured by position.
    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public String component2() {
        return getActivationCode();
    }

    @Override
    public String component3() {
        return getUserId();
    }

    @Override
    public String component4() {
        return getStatus();
    }

    @Override
    public Integer component5() {
        return getIssuedEmpId();
    }

    @Override
    public LocalDateTime component6() {
        return getIssuedTime();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public String value2() {
        return getActivationCode();
    }

    @Override
    public String value3() {
        return getUserId();
    }

    @Override
    public String value4() {
        return getStatus();
    }

    @Override
    public Integer value5() {
        return getIssuedEmpId();
    }

    @Override
    public LocalDateTime value6() {
        return getIssuedTime();
    }

    // Each valueN setter returns this. For example, value4(s).value6(t) updates status and issued
    // time in one chain.
    @Override
    public IsbcIdRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public IsbcIdRecord value2(String value) {
        setActivationCode(value);
        return this;
    }

    @Override
    public IsbcIdRecord value3(String value) {
        setUserId(value);
        return this;
    }

    @Override
    public IsbcIdRecord value4(String value) {
        setStatus(value);
        return this;
    }

    @Override
    public IsbcIdRecord value5(Integer value) {
        setIssuedEmpId(value);
        return this;
    }

    @Override
    public IsbcIdRecord value6(LocalDateTime value) {
        setIssuedTime(value);
        return this;
    }

    @Override
    public IsbcIdRecord values(Integer value1, String value2, String value3, String value4, Integer value5, LocalDateTime value6) {
        // Sets slots 0 to 5 in order through the named setters, nulls included.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached IsbcIdRecord
     */
    public IsbcIdRecord() {
        // Detached: store and delete fail until a configuration is attached.
        super(IsbcId.ISBC_ID);
    }

    /**
     * Create a detached, initialised IsbcIdRecord
     */
    public IsbcIdRecord(Integer id, String activationCode, String userId, String status, Integer issuedEmpId, LocalDateTime issuedTime) {
        super(IsbcId.ISBC_ID);

        // Every setter runs, so all six columns are marked as changed and an insert sends each
        // one, including a null issued time.
        setId(id);
        setActivationCode(activationCode);
        setUserId(userId);
        setStatus(status);
        setIssuedEmpId(issuedEmpId);
        setIssuedTime(issuedTime);
    }
}
