/*
 * Represents one row of TC_DB_MAIN.CERTS_LOADING with three Integer columns: CERT_ID, DEVICE_ID
 * and SEC_PROFILE_ID. It extends TableRecordImpl rather than UpdatableRecordImpl and declares no
 * key() override. As a result, instances support jOOQ's table-record operations such as insert,
 * but not the key-based update, refresh or delete operations. Getters and setters use slots 0 to
 * 2, and the Record3 field, value and component methods delegate to them, so slot order and field1
 * to field3 must agree. The constructors bind the record to CERTS_LOADING without attaching it to
 * a database configuration.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.CertsLoading;

import org.jooq.Field;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.TableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class CertsLoadingRecord extends TableRecordImpl<CertsLoadingRecord> implements Record3<Integer, Integer, Integer> {

    // Fixed serialization version for instances written and read by builds with this same layout.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.CERTS_LOADING.CERT_ID</code>.
     */
    public void setCertId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.CERTS_LOADING.CERT_ID</code>.
     */
    public Integer getCertId() {
        // Slot 0 is CERT_ID; the value is null until it is set or fetched.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.CERTS_LOADING.DEVICE_ID</code>.
     */
    public void setDeviceId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.CERTS_LOADING.DEVICE_ID</code>.
     */
    public Integer getDeviceId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>TC_DB_MAIN.CERTS_LOADING.SEC_PROFILE_ID</code>.
     */
    public void setSecProfileId(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.CERTS_LOADING.SEC_PROFILE_ID</code>.
     */
    public Integer getSecProfileId() {
        // Slot 2 is SEC_PROFILE_ID, the last of the three columns; if that column is NULL, null is
        // returned rather than 0.
        return (Integer) get(2);
    }

    // -------------------------------------------------------------------------
    // Record3 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, Integer, Integer> fieldsRow() {
        // Yields CERT_ID, DEVICE_ID and SEC_PROFILE_ID in that order; the raw cast relies on the
        // table keeping exactly three Integer fields.
        return (Row3) super.fieldsRow();
    }

    @Override
    public Row3<Integer, Integer, Integer> valuesRow() {
        // Returns current values by slot, so after values(5, 12, 3) it returns (5, 12, 3).
        return (Row3) super.valuesRow();
    }

    public Field<Integer> field1() {
        return CertsLoading.CERTS_LOADING.CERT_ID;
    }

    public Field<Integer> field2() {
        return CertsLoading.CERTS_LOADING.DEVICE_ID;
    }

    public Field<Integer> field3() {
        return CertsLoading.CERTS_LOADING.SEC_PROFILE_ID;
    }

    @Override
    public Integer component1() {
        // component and value getters return the same slot, so component2() and value2() both
        // yield the device id.
        return getCertId();
    }

    @Override
    public Integer component2() {
        return getDeviceId();
    }

    @Override
    public Integer component3() {
        return getSecProfileId();
    }

    @Override
    public Integer value1() {
        return getCertId();
    }

    @Override
    public Integer value2() {
        return getDeviceId();
    }

    @Override
    public Integer value3() {
        return getSecProfileId();
    }

    @Override
    public CertsLoadingRecord value1(Integer value) {
        // Setter variants return this so several columns can be set in one chained expression.
        setCertId(value);
        return this;
    }

    @Override
    public CertsLoadingRecord value2(Integer value) {
        setDeviceId(value);
        return this;
    }

    @Override
    public CertsLoadingRecord value3(Integer value) {
        setSecProfileId(value);
        return this;
    }

    @Override
    public CertsLoadingRecord values(Integer value1, Integer value2, Integer value3) {
        // Writes all three columns in slot order through the setters; null arguments are stored as
        // null, not skipped.
        value1(value1);
        value2(value2);
        value3(value3);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached CertsLoadingRecord
     */
    public CertsLoadingRecord() {
        // Leaves all three slots null and the record detached; attach it before inserting.
        super(CertsLoading.CERTS_LOADING);
    }

    /**
     * Create a detached, initialised CertsLoadingRecord
     */
    public CertsLoadingRecord(Integer certId, Integer deviceId, Integer secProfileId) {
        // Equivalent to new CertsLoadingRecord().values(certId, deviceId, secProfileId), since
        // both reach the same setters in the same order.
        super(CertsLoading.CERTS_LOADING);

        setCertId(certId);
        setDeviceId(deviceId);
        setSecProfileId(secProfileId);
    }
}
