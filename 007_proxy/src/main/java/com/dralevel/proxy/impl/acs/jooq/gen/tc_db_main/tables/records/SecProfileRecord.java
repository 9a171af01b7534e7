/*
 * Holds one row of the sec_profile table as a mutable jOOQ record: an Integer id, a
 * SecProfileType, name and description, and four String columns ca_key, ca_cert, server_cert and
 * server_key. The named getters and setters read and write positions 0 to 7 of the record's value
 * array. The Record8 methods (valueN, componentN, fieldN, values, fieldsRow, valuesRow) map onto
 * those same positions, so they share one state. key() returns a one-column Integer key that
 * locates the row for updates and deletes. Records built by the constructors are detached until
 * they are attached to a jOOQ configuration.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.SecProfileType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SecProfile;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record8;
import org.jooq.Row8;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Positions 0 to 7 follow the table's column order; fieldN returns the column at position N-1,
 * e.g. field5() is CA_KEY and get(4) reads its value.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class SecProfileRecord extends UpdatableRecordImpl<SecProfileRecord> implements Record8<Integer, SecProfileType, String, String, String, String, String, String> {

    // Fixed version number that Java serialization checks when reading the record back.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>sec_profile.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>sec_profile.id</code>.
     */
    public Integer getId() {
        // Returns null when id is unset, so unboxing the result into an int throws
        // NullPointerException.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>sec_profile.type</code>.
     */
    public void setType(SecProfileType value) {
        set(1, value);
    }

    /**
     * Getter for <code>sec_profile.type</code>.
     */
    public SecProfileType getType() {
        // After setType(null), this returns null rather than a SecProfileType constant.
        return (SecProfileType) get(1);
    }

    /**
     * Setter for <code>sec_profile.name</code>.
     */
    public void setName(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>sec_profile.name</code>.
     */
    public String getName() {
        return (String) get(2);
    }

    /**
     * Setter for <code>sec_profile.description</code>.
     */
    public void setDescription(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>sec_profile.description</code>.
     */
    public String getDescription() {
        return (String) get(3);
    }

    /**
     * Setter for <code>sec_profile.ca_key</code>.
     */
    public void setCaKey(String value) {
        set(4, value);
    }

    /**
     * Getter for <code>sec_profile.ca_key</code>.
     */
    public String getCaKey() {
        // The four ca_ and server_ columns are plain Strings with no parsing here, so any text is
        // accepted and returned as stored; reading its content is left to the callers.
        return (String) get(4);
    }

    /**
     * Setter for <code>sec_profile.ca_cert</code>.
     */
    public void setCaCert(String value) {
        set(5, value);
    }

    /**
     * Getter for <code>sec_profile.ca_cert</code>.
     */
    public String getCaCert() {
        return (String) get(5);
    }

    /**
     * Setter for <code>sec_profile.server_cert</code>.
     */
    public void setServerCert(String value) {
        set(6, value);
    }

    /**
     * Getter for <code>sec_profile.server_cert</code>.
     */
    public String getServerCert() {
        // Column order differs between the pairs: ca_key (4) comes before ca_cert (5), but
        // server_cert (6) comes before server_key (7), so value5 is a key while value7 is a
        // certificate.
        return (String) get(6);
    }

    /**
     * Setter for <code>sec_profile.server_key</code>.
     */
    public void setServerKey(String value) {
        set(7, value);
    }

    /**
     * Getter for <code>sec_profile.server_key</code>.
     */
    public String getServerKey() {
        return (String) get(7);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------
    @Override
    public Record1<Integer> key() {
        // update(), refresh() and delete() locate the row through this one-column Integer key, so
        // it must be set before they run.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record8 type implementation
    // -------------------------------------------------------------------------
    @Override
    public Row8<Integer, SecProfileType, String, String, String, String, String, String> fieldsRow() {
        // Gives the eight column fields in position order, the same objects field1() to field8()
        // return.
        return (Row8) super.fieldsRow();
    }

    @Override
    public Row8<Integer, SecProfileType, String, String, String, String, String, String> valuesRow() {
        // Wraps the current values rather than the columns, so it reflects every set call made so
        // far.
        return (Row8) super.valuesRow();
    }

    public Field<Integer> field1() {
        return SecProfile.SEC_PROFILE.ID;
    }

    public Field<SecProfileType> field2() {
        return SecProfile.SEC_PROFILE.TYPE;
    }

    public Field<String> field3() {
        return SecProfile.SEC_PROFILE.NAME;
    }

    public Field<String> field4() {
        return SecProfile.SEC_PROFILE.DESCRIPTION;
    }

    public Field<String> field5() {
        return SecProfile.SEC_PROFILE.CA_KEY;
    }

    public Field<String> field6() {
        return SecProfile.SEC_PROFILE.CA_CERT;
    }

    public Field<String> field7() {
        return SecProfile.SEC_PROFILE.SERVER_CERT;
    }

    public Field<String> field8() {
        // field8() pairs with position 7, which getServerKey() reads.
        return SecProfile.SEC_PROFILE.SERVER_KEY;
    }

    @Override
    public Integer component1() {
        // componentN repeats valueN so Kotlin code can destructure the record, e.g. val (id, type,
        // name) = record.
        return getId();
    }

    @Override
    public SecProfileType component2() {
        return getType();
    }

    @Override
    public String component3() {
        return getName();
    }

    @Override
    public String component4() {
        return getDescription();
    }

    @Override
    public String component5() {
        return getCaKey();
    }

    @Override
    public String component6() {
        return getCaCert();
    }

    @Override
    public String component7() {
        return getServerCert();
    }

    @Override
    public String component8() {
        return getServerKey();
    }

    @Override
    public Integer value1() {
        // The valueN getters read the same slots as the named getters, giving generic Record8 code
        // typed access.
        return getId();
    }

    @Override
    public SecProfileType value2() {
        return getType();
    }

    @Override
    public String value3() {
        return getName();
    }

    @Override
    public String value4() {
        return getDescription();
    }

    @Override
    public String value5() {
        return getCaKey();
    }

    @Override
    public String value6() {
        return getCaCert();
    }

    @Override
    public String value7() {
        return getServerCert();
    }

    @Override
    public String value8() {
        return getServerKey();
    }

    @Override
    public SecProfileRecord value1(Integer value) {
        // Returns this so Record8 setters can be chained; each call marks its column changed for a
        // later store().
        setId(value);
        return this;
    }

    @Override
    public SecProfileRecord value2(SecProfileType value) {
        setType(value);
        return this;
    }

    @Override
    public SecProfileRecord value3(String value) {
        setName(value);
        return this;
    }

    @Override
    public SecProfileRecord value4(String value) {
        setDescription(value);
        return this;
    }

    @Override
    public SecProfileRecord value5(String value) {
        setCaKey(value);
        return this;
    }

    @Override
    public SecProfileRecord value6(String value) {
        setCaCert(value);
        return this;
    }

    @Override
    public SecProfileRecord value7(String value) {
        setServerCert(value);
        return this;
    }

    @Override
    public SecProfileRecord value8(String value) {
        setServerKey(value);
        return this;
    }

    @Override
    public SecProfileRecord values(Integer value1, SecProfileType value2, String value3, String value4, String value5, String value6, String value7, String value8) {
        // Assigns in column order; value3 to value8 are all Strings, so swapped arguments still
        // compile, e.g. a certificate passed sixth lands in ca_cert rather than server_cert.
        this.value1(value1);
        this.value2(value2);
        this.value3(value3);
        this.value4(value4);
        this.value5(value5);
        this.value6(value6);
        this.value7(value7);
        this.value8(value8);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------
    /**
     * Create a detached SecProfileRecord
     */
    public SecProfileRecord() {
        // Detached: store() and delete() need the record to be attached to a configuration first,
        // for example by DSLContext.attach.
        super(SecProfile.SEC_PROFILE);
    }

    /**
     * Create a detached, initialised SecProfileRecord
     */
    public SecProfileRecord(Integer id, SecProfileType type, String name, String description, String caKey, String caCert, String serverCert, String serverKey) {
        // super must run first so the value array has the eight slots the setters index into.
        super(SecProfile.SEC_PROFILE);

        // All eight setters run, nulls included, so every column counts as changed for a later
        // store().
        setId(id);
        setType(type);
        setName(name);
        setDescription(description);
        setCaKey(caKey);
        setCaCert(caCert);
        setServerCert(serverCert);
        setServerKey(serverKey);
    }
}
