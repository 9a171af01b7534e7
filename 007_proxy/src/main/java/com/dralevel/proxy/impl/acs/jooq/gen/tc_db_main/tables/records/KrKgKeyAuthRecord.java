/*
 * Holds one row of the tc_db_main.kr_kg_key_auth table as a jOOQ updatable record with ten typed
 * columns: six Integer columns, a String name, a KrKgKeyAuthType enum and two Byte columns at the
 * end. Named setters and getters write and read fixed slot indices on the inherited record
 * storage. Each Record10 accessor delegates to them, so slot N-1 lines up with fieldN, componentN
 * and valueN. key() exposes the single Integer primary key that the base class uses to find the
 * row when it stores, refreshes or deletes.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.KrKgKeyAuthType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKgKeyAuth;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record10;
import org.jooq.Row10;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The Record10 type arguments follow slot order: slot 3 is the String name, slot 4 the enum, and
 * slots 8 and 9 are Byte. The named setter indices and the fieldN methods must change together
 * with this list.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class KrKgKeyAuthRecord extends UpdatableRecordImpl<KrKgKeyAuthRecord> implements Record10<Integer, Integer, Integer, String, KrKgKeyAuthType, Integer, Integer, Integer, Byte, Byte> {

    // Fixed serial version id for serialized records.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.kr_kg_key_auth.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_auth.id</code>.
     */
    public Integer getId() {
        // Slot 0 holds the id. An unset column or SQL NULL returns null, so unboxing without a
        // check throws NullPointerException.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_key_auth.keyrack_id</code>.
     */
    public void setKeyrackId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_auth.keyrack_id</code>.
     */
    public Integer getKeyrackId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_key_auth.addr</code>.
     */
    public void setAddr(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_auth.addr</code>.
     */
    public Integer getAddr() {
        return (Integer) get(2);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_key_auth.name</code>.
     */
    public void setName(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_auth.name</code>.
     */
    public String getName() {
        // Slot 3 is the only String column here. The value is returned as last set or loaded, with
        // no trimming or other change in this class.
        return (String) get(3);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_key_auth.type</code>.
     */
    public void setType(KrKgKeyAuthType value) {
        set(4, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_auth.type</code>.
     */
    public KrKgKeyAuthType getType() {
        // Slot 4 holds a KrKgKeyAuthType constant, or null when the column is unset; field5,
        // component5 and value5 read the same slot.
        return (KrKgKeyAuthType) get(4);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_key_auth.keys_id</code>.
     */
    public void setKeysId(Integer value) {
        set(5, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_auth.keys_id</code>.
     */
    public Integer getKeysId() {
        return (Integer) get(5);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_key_auth.tz_id</code>.
     */
    public void setTzId(Integer value) {
        set(6, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_auth.tz_id</code>.
     */
    public Integer getTzId() {
        return (Integer) get(6);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_key_auth.rule_id</code>.
     */
    public void setRuleId(Integer value) {
        set(7, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_auth.rule_id</code>.
     */
    public Integer getRuleId() {
        return (Integer) get(7);
    }

    /**
     * Setter for
     * <code>tc_db_main.kr_kg_key_auth.confirm_opr</code>.
     */
    public void setConfirmOpr(Byte value) {
        set(8, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.kr_kg_key_auth.confirm_opr</code>.
     */
    public Byte getConfirmOpr() {
        // Slot 8 is a boxed Byte, so Java limits it to -128 through 127. Callers passing an int
        // literal must cast, e.g. setConfirmOpr((byte) 1), and null comes back when the column is
        // unset.
        return (Byte) get(8);
    }

    /**
     * Setter for <code>tc_db_main.kr_kg_key_auth.confirm_fr</code>.
     */
    public void setConfirmFr(Byte value) {
        set(9, value);
    }

    /**
     * Getter for <code>tc_db_main.kr_kg_key_auth.confirm_fr</code>.
     */
    public Byte getConfirmFr() {
        // Slot 9 is the last slot; like confirm_opr it is a boxed Byte that may be null.
        return (Byte) get(9);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The cast relies on the primary key being one Integer column, as Record1<Integer> states.
        // This key is what the base record matches when it updates, refreshes or deletes the row.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record10 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, Integer, Integer, String, KrKgKeyAuthType, Integer, Integer, Integer, Byte, Byte> fieldsRow() {
        // Returns the ten table columns in slot order with their Java types, for use in typed
        // queries.
        return (Row10) super.fieldsRow();
    }

    @Override
    public Row10<Integer, Integer, Integer, String, KrKgKeyAuthType, Integer, Integer, Integer, Byte, Byte> valuesRow() {
        // Same shape as fieldsRow, but holding this record's current values.
        return (Row10) super.valuesRow();
    }

    @Override
    public Field<Integer> field1() {
        // Each fieldN returns the static column at the same position in KR_KG_KEY_AUTH. For
        // example, field9 is CONFIRM_OPR, matching slot 8 used by setConfirmOpr; breaking that
        // pairing would mislabel values in typed row access.
        return KrKgKeyAuth.KR_KG_KEY_AUTH.ID;
    }

    @Override
    public Field<Integer> field2() {
        return KrKgKeyAuth.KR_KG_KEY_AUTH.KEYRACK_ID;
    }

    @Override
    public Field<Integer> field3() {
        return KrKgKeyAuth.KR_KG_KEY_AUTH.ADDR;
    }

    @Override
    public Field<String> field4() {
        return KrKgKeyAuth.KR_KG_KEY_AUTH.NAME;
    }

    @Override
    public Field<KrKgKeyAuthType> field5() {
        return KrKgKeyAuth.KR_KG_KEY_AUTH.TYPE;
    }

    @Override
    public Field<Integer> field6() {
        return KrKgKeyAuth.KR_KG_KEY_AUTH.KEYS_ID;
    }

    @Override
    public Field<Integer> field7() {
        return KrKgKeyAuth.KR_KG_KEY_AUTH.TZ_ID;
    }

    @Override
    public Field<Integer> field8() {
        return KrKgKeyAuth.KR_KG_KEY_AUTH.RULE_ID;
    }

    @Override
    public Field<Byte> field9() {
        return KrKgKeyAuth.KR_KG_KEY_AUTH.CONFIRM_OPR;
    }

    @Override
    public Field<Byte> field10() {
        return KrKgKeyAuth.KR_KG_KEY_AUTH.CONFIRM_FR;
    }

    @Override
    public Integer component1() {
        // componentN supports positional destructuring, for example in Kotlin, and reads through
        // the named getters just as valueN does.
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
    public String component4() {
        return getName();
    }

    @Override
    public KrKgKeyAuthType component5() {
        return getType();
    }

    @Override
    public Integer component6() {
        return getKeysId();
    }

    @Override
    public Integer component7() {
        return getTzId();
    }

    @Override
    public Integer component8() {
        return getRuleId();
    }

    @Override
    public Byte component9() {
        return getConfirmOpr();
    }

    @Override
    public Byte component10() {
        return getConfirmFr();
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
    public String value4() {
        return getName();
    }

    @Override
    public KrKgKeyAuthType value5() {
        return getType();
    }

    @Override
    public Integer value6() {
        return getKeysId();
    }

    @Override
    public Integer value7() {
        return getTzId();
    }

    @Override
    public Integer value8() {
        return getRuleId();
    }

    @Override
    public Byte value9() {
        return getConfirmOpr();
    }

    @Override
    public Byte value10() {
        return getConfirmFr();
    }

    @Override
    public KrKgKeyAuthRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public KrKgKeyAuthRecord value2(Integer value) {
        setKeyrackId(value);
        return this;
    }

    @Override
    public KrKgKeyAuthRecord value3(Integer value) {
        setAddr(value);
        return this;
    }

    @Override
    public KrKgKeyAuthRecord value4(String value) {
        setName(value);
        return this;
    }

    @Override
    public KrKgKeyAuthRecord value5(KrKgKeyAuthType value) {
        setType(value);
        return this;
    }

    @Override
    public KrKgKeyAuthRecord value6(Integer value) {
        setKeysId(value);
        return this;
    }

    @Override
    public KrKgKeyAuthRecord value7(Integer value) {
        setTzId(value);
        return this;
    }

    @Override
    public KrKgKeyAuthRecord value8(Integer value) {
        setRuleId(value);
        return this;
    }

    @Override
    public KrKgKeyAuthRecord value9(Byte value) {
        // Fluent setter: value9((byte) 1) goes through setConfirmOpr into slot 8 and returns this
        // for chaining.
        setConfirmOpr(value);
        return this;
    }

    @Override
    public KrKgKeyAuthRecord value10(Byte value) {
        setConfirmFr(value);
        return this;
    }

    @Override
    public KrKgKeyAuthRecord values(Integer value1, Integer value2, Integer value3, String value4, KrKgKeyAuthType value5, Integer value6, Integer value7, Integer value8, Byte value9, Byte value10) {
        // Writes all ten slots in parameter order; a null argument clears its slot rather than
        // leaving the previous value.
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
     * Create a detached KrKgKeyAuthRecord
     */
    public KrKgKeyAuthRecord() {
        // A record built this way is not attached to any configuration. Storing, refreshing or
        // deleting it needs it attached first, for example through a DSLContext or attach.
        super(KrKgKeyAuth.KR_KG_KEY_AUTH);
    }

    /**
     * Create a detached, initialised KrKgKeyAuthRecord
     */
    public KrKgKeyAuthRecord(Integer id, Integer keyrackId, Integer addr, String name, KrKgKeyAuthType type, Integer keysId, Integer tzId, Integer ruleId, Byte confirmOpr, Byte confirmFr) {
        super(KrKgKeyAuth.KR_KG_KEY_AUTH);

        // Sets every column, id included, through the named setters, so the record behaves as if
        // each setter had been called once in this order.
        setId(id);
        setKeyrackId(keyrackId);
        setAddr(addr);
        setName(name);
        setType(type);
        setKeysId(keysId);
        setTzId(tzId);
        setRuleId(ruleId);
        setConfirmOpr(confirmOpr);
        setConfirmFr(confirmFr);
    }
}
