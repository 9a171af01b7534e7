/*
 * Holds one row of the tc_db_main.kr_kg_key_accounts table as a jOOQ updatable record with ten
 * typed columns. Each named setter and getter reads or writes a fixed slot index through the base
 * record's set and get. Every Record10 accessor (fieldN, componentN, valueN and the fluent valueN
 * setters) delegates to those named methods, so slot N-1 lines up with field N throughout. key()
 * exposes the one-column primary key that the base class uses when storing, refreshing or deleting
 * the row. State lives in the inherited value slots, and the class adds no fields of its own
 * beyond the serial version id.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.KrKgKeyAccountsType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKgKeyAccounts;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record10;
import org.jooq.Row10;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The Record10 type arguments list the column Java types in slot order: Integer for slots 0 to 7,
 * String for slot 8 and the enum for slot 9. Reordering columns means changing this list, the
 * setter indices and the fieldN methods together.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class KrKgKeyAccountsRecord extends UpdatableRecordImpl<KrKgKeyAccountsRecord> implements Record10<Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, String, KrKgKeyAccountsType> {

    // Fixed serial version id, used when a record is serialized; keeping it constant stops the JVM
    // from deriving one from the class shape.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.kr_kg_key_accounts.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_accounts.id</code>.
     */
    public Integer getId() {
        // Slot 0 holds the id, and the cast matches the Integer written by setId. An unset column
        // or SQL NULL comes back as null, so unboxing into an int without a check throws
        // NullPointerException.
        return (Integer) get(0);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_key_accounts.keyrack_id</code>.
     */
    public void setKeyrackId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_key_accounts.keyrack_id</code>.
     */
    public Integer getKeyrackId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_key_accounts.addr</code>.
     */
    public void setAddr(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_accounts.addr</code>.
     */
    public Integer getAddr() {
        return (Integer) get(2);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_key_accounts.personal_id</code>.
     */
    public void setPersonalId(Integer value) {
        set(3, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_key_accounts.personal_id</code>.
     */
    public Integer getPersonalId() {
        return (Integer) get(3);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_key_accounts.key_auth_id</code>.
     */
    public void setKeyAuthId(Integer value) {
        set(4, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_key_accounts.key_auth_id</code>.
     */
    public Integer getKeyAuthId() {
        // Slot 4 is also what field5, component5 and value5 read. For example, setKeyAuthId(7)
        // followed by value5() yields 7, because both paths end at index 4.
        return (Integer) get(4);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_key_accounts.name_text_id</code>.
     */
    public void setNameTextId(Integer value) {
        set(5, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_key_accounts.name_text_id</code>.
     */
    public Integer getNameTextId() {
        return (Integer) get(5);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_key_accounts.phone_text_id</code>.
     */
    public void setPhoneTextId(Integer value) {
        set(6, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_key_accounts.phone_text_id</code>.
     */
    public Integer getPhoneTextId() {
        return (Integer) get(6);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_key_accounts.user_id</code>.
     */
    public void setUserId(Integer value) {
        set(7, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_key_accounts.user_id</code>.
     */
    public Integer getUserId() {
        return (Integer) get(7);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_key_accounts.password</code>.
     */
    public void setPassword(String value) {
        set(8, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_key_accounts.password</code>.
     */
    public String getPassword() {
        // Returns the string exactly as last set or loaded for slot 8; this class applies no
        // transformation in either direction.
        return (String) get(8);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_key_accounts.type</code>.
     */
    public void setType(KrKgKeyAccountsType value) {
        set(9, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_accounts.type</code>.
     */
    public KrKgKeyAccountsType getType() {
        // Slot 9 holds a KrKgKeyAccountsType constant, or null when the column is unset.
        return (KrKgKeyAccountsType) get(9);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The raw cast holds only while the table's primary key is a single Integer column, as the
        // Record1<Integer> return type declares. The base record uses this key to locate the row
        // on update, refresh and delete.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record10 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, String, KrKgKeyAccountsType> fieldsRow() {
        // Returns the table's ten columns in slot order, typed so callers can use them in queries
        // without casting.
        return (Row10) super.fieldsRow();
    }

    @Override
    public Row10<Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, String, KrKgKeyAccountsType> valuesRow() {
        // Matches fieldsRow position by position but carries this record's current values instead
        // of the column definitions.
        return (Row10) super.valuesRow();
    }

    @Override
    public Field<Integer> field1() {
        // Each fieldN returns the static column at the same position in KR_KG_KEY_ACCOUNTS. field1
        // through field10 must stay in step with slots 0 through 9, or typed row access would pair
        // a value with the wrong column.
        return KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS.ID;
    }

    @Override
    public Field<Integer> field2() {
        return KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS.KEYRACK_ID;
    }

    @Override
    public Field<Integer> field3() {
        return KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS.ADDR;
    }

    @Override
    public Field<Integer> field4() {
        return KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS.PERSONAL_ID;
    }

    @Override
    public Field<Integer> field5() {
        return KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS.KEY_AUTH_ID;
    }

    @Override
    public Field<Integer> field6() {
        return KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS.NAME_TEXT_ID;
    }

    @Override
    public Field<Integer> field7() {
        return KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS.PHONE_TEXT_ID;
    }

    @Override
    public Field<Integer> field8() {
        return KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS.USER_ID;
    }

    @Override
    public Field<String> field9() {
        return KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS.PASSWORD;
    }

    @Override
    public Field<KrKgKeyAccountsType> field10() {
        return KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS.TYPE;
    }

    @Override
    public Integer component1() {
        // The componentN methods allow positional destructuring, for example in Kotlin. They
        // return the same values as valueN by calling the named getters.
        return getId();
    }

    @Override
    public Integer component2() {
        return getKeyrackId();
    }

    @Override
    public Integer component3() {
        return getAddr();
    }

    @Override
    public Integer component4() {
        return getPersonalId();
    }

    @Override
    public Integer component5() {
        return getKeyAuthId();
    }

    @Override
    public Integer component6() {
        return getNameTextId();
    }

    @Override
    public Integer component7() {
        return getPhoneTextId();
    }

    @Override
    public Integer component8() {
        return getUserId();
    }

    @Override
    public String component9() {
        return getPassword();
    }

    @Override
    public KrKgKeyAccountsType component10() {
        return getType();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getKeyrackId();
    }

    @Override
    public Integer value3() {
        return getAddr();
    }

    @Override
    public Integer value4() {
        return getPersonalId();
    }

    @Override
    public Integer value5() {
        return getKeyAuthId();
    }

    @Override
    public Integer value6() {
        return getNameTextId();
    }

    @Override
    public Integer value7() {
        return getPhoneTextId();
    }

    @Override
    public Integer value8() {
        return getUserId();
    }

    @Override
    public String value9() {
        return getPassword();
    }

    @Override
    public KrKgKeyAccountsType value10() {
        return getType();
    }

    @Override
    public KrKgKeyAccountsRecord value1(Integer value) {
        // The fluent valueN setters write through the named setters and return this, so calls
        // chain. For example, new KrKgKeyAccountsRecord().value1(5).value10(t) fills slots 0 and 9
        // and leaves the rest null.
        setId(value);
        return this;
    }

    @Override
    public KrKgKeyAccountsRecord value2(Integer value) {
        setKeyrackId(value);
        return this;
    }

    @Override
    public KrKgKeyAccountsRecord value3(Integer value) {
        setAddr(value);
        return this;
    }

    @Override
    public KrKgKeyAccountsRecord value4(Integer value) {
        setPersonalId(value);
        return this;
    }

    @Override
    public KrKgKeyAccountsRecord value5(Integer value) {
        setKeyAuthId(value);
        return this;
    }

    @Override
    public KrKgKeyAccountsRecord value6(Integer value) {
        setNameTextId(value);
        return this;
    }

    @Override
    public KrKgKeyAccountsRecord value7(Integer value) {
        setPhoneTextId(value);
        return this;
    }

    @Override
    public KrKgKeyAccountsRecord value8(Integer value) {
        setUserId(value);
        return this;
    }

    @Override
    public KrKgKeyAccountsRecord value9(String value) {
        setPassword(value);
        return this;
    }

    @Override
    public KrKgKeyAccountsRecord value10(KrKgKeyAccountsType value) {
        setType(value);
        return this;
    }

    @Override
    public KrKgKeyAccountsRecord values(Integer value1, Integer value2, Integer value3, Integer value4, Integer value5, Integer value6, Integer value7, Integer value8, String value9, KrKgKeyAccountsType value10) {
        // Applies all ten values in parameter order through the fluent setters, so it behaves like
        // the ten chained calls. Passing null clears that slot rather than skipping it.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        value7(value7);
        value8(value8);
        value9(value9);
        value10(value10);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached KrKgKeyAccountsRecord
     */
    public KrKgKeyAccountsRecord() {
        // A record built this way is not attached to any configuration. Storing, refreshing or
        // deleting it needs it attached first, for example by creating it through a DSLContext or
        // calling attach.
        super(KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS);
    }

    /**
     * Create a detached, initialised KrKgKeyAccountsRecord
     */
    public KrKgKeyAccountsRecord(Integer id, Integer keyrackId, Integer addr, Integer personalId, Integer keyAuthId, Integer nameTextId, Integer phoneTextId, Integer userId, String password, KrKgKeyAccountsType type) {
        super(KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS);

        // Every column, id included, is written through its setter, so each slot is flagged as
        // changed just as if the ten setters were called by hand.
        setId(id);
        setKeyrackId(keyrackId);
        setAddr(addr);
        setPersonalId(personalId);
        setKeyAuthId(keyAuthId);
        setNameTextId(nameTextId);
        setPhoneTextId(phoneTextId);
        setUserId(userId);
        setPassword(password);
        setType(type);
    }
}
