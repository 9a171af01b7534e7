/*
 * Holds one row of TC_DB_MAIN.CERTIFICATES as a jOOQ updatable record with four columns: two
 * Integer ids followed by two String values. Each typed getter and setter reads or writes a fixed
 * slot index from 0 to 3. The Record4 methods (fieldN, valueN, componentN, values) all route
 * through those same accessors, so slot order must stay in step with field1 to field4. Because it
 * extends UpdatableRecordImpl and exposes a one-column key, an instance attached to a
 * configuration can be stored, refreshed or deleted through jOOQ's UpdatableRecord operations.
 * Both constructors bind the record to the CERTIFICATES table but leave it detached.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Certificates;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record4;
import org.jooq.Row4;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The class-wide suppression covers the raw casts below, such as (Record1) super.key(); those
 * casts hold only while the table keeps a one-column key and these four fields in this order.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class CertificatesRecord extends UpdatableRecordImpl<CertificatesRecord> implements Record4<Integer, Integer, String, String> {

    // Pins the serialization version so a serialized instance can be read back by a build with the
    // same class layout.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.CERTIFICATES.CERT_ID</code>.
     */
    public void setCertId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.CERTIFICATES.CERT_ID</code>.
     */
    public Integer getCertId() {
        // Slot 0 matches field1(); an unset slot or a SQL NULL column comes back as null, never as
        // 0.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.CERTIFICATES.SEC_PROFILE_ID</code>.
     */
    public void setSecProfileId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.CERTIFICATES.SEC_PROFILE_ID</code>.
     */
    public Integer getSecProfileId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>TC_DB_MAIN.CERTIFICATES.PRIVATE_KEY</code>.
     */
    public void setPrivateKey(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.CERTIFICATES.PRIVATE_KEY</code>.
     */
    public String getPrivateKey() {
        // Returns the PRIVATE_KEY string exactly as held in slot 2, or null if it was never set or
        // fetched as NULL.
        return (String) get(2);
    }

    /**
     * Setter for <code>TC_DB_MAIN.CERTIFICATES.CERTIFICATE</code>.
     */
    public void setCertificate(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.CERTIFICATES.CERTIFICATE</code>.
     */
    public String getCertificate() {
        return (String) get(3);
    }

    @Override
    public Record1<Integer> key() {
        // super.key() builds a record from the table's primary-key fields; the narrowing cast to
        // Record1 fails if that key ever has a different number of columns.
        return (Record1) super.key();
    }

    @Override
    public Row4<Integer, Integer, String, String> fieldsRow() {
        // Returns the four Field objects in slot order, the same order that field1 to field4
        // report.
        return (Row4) super.fieldsRow();
    }

    @Override
    public Row4<Integer, Integer, String, String> valuesRow() {
        // Returns the current values in slot order; after values(7, 3, "k", "c") it yields (7, 3,
        // "k", "c").
        return (Row4) super.valuesRow();
    }

    public Field<Integer> field1() {
        // field1 must name the column stored at slot 0, or the Record4 view and the typed getters
        // would disagree.
        return Certificates.CERTIFICATES.CERT_ID;
    }

    public Field<Integer> field2() {
        return Certificates.CERTIFICATES.SEC_PROFILE_ID;
    }

    public Field<String> field3() {
        return Certificates.CERTIFICATES.PRIVATE_KEY;
    }

    public Field<String> field4() {
        return Certificates.CERTIFICATES.CERTIFICATE;
    }

    @Override
    public Integer component1() {
        // componentN and valueN delegate to the same getters, so after setCertId(7) both
        // component1() and value1() return 7.
        return getCertId();
    }

    @Override
    public Integer component2() {
        return getSecProfileId();
    }

    @Override
    public String component3() {
        return getPrivateKey();
    }

    @Override
    public String component4() {
        return getCertificate();
    }

    @Override
    public Integer value1() {
        return getCertId();
    }

    @Override
    public Integer value2() {
        return getSecProfileId();
    }

    @Override
    public String value3() {
        return getPrivateKey();
    }

    @Override
    public String value4() {
        return getCertificate();
    }

    @Override
    public CertificatesRecord value1(Integer value) {
        // Each single-value setter returns this, allowing chains such as
        // record.value1(7).value2(3).
        setCertId(value);
        return this;
    }

    @Override
    public CertificatesRecord value2(Integer value) {
        setSecProfileId(value);
        return this;
    }

    @Override
    public CertificatesRecord value3(String value) {
        setPrivateKey(value);
        return this;
    }

    @Override
    public CertificatesRecord value4(String value) {
        setCertificate(value);
        return this;
    }

    @Override
    public CertificatesRecord values(Integer value1, Integer value2, String value3, String value4) {
        // Applies value1 to value4 in order through the setters, so every column is overwritten; a
        // null argument writes null instead of leaving the old value.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        return this;
    }

    /**
     * Create a detached CertificatesRecord
     */
    public CertificatesRecord() {
        // Every slot starts null and the record has no configuration, so it must be attached
        // before store() or delete() can reach a database.
        super(Certificates.CERTIFICATES);
    }

    /**
     * Create a detached, initialised CertificatesRecord
     */
    public CertificatesRecord(Integer certId, Integer secProfileId, String privateKey, String certificate) {
        // Sets each column through its setter in slot order, which is the same as calling new
        // CertificatesRecord().values(certId, secProfileId, privateKey, certificate).
        super(Certificates.CERTIFICATES);

        setCertId(certId);
        setSecProfileId(secProfileId);
        setPrivateKey(privateKey);
        setCertificate(certificate);
    }
}
