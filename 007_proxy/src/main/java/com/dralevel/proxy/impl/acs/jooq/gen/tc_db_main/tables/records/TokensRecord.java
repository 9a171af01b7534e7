/*
 * Holds one row of the Tokens table as a three-column jOOQ record, with userid at index 0, token
 * at index 1 and a Long timestamp at index 2. The typed getters and setters own those indexes, and
 * both the Record3 accessors and the constructors go through them.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Tokens;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class TokensRecord extends UpdatableRecordImpl<TokensRecord> implements Record3<Integer, String, Long> {

    private static final long serialVersionUID = 1L;

    public void setUserid(Integer value) {
        set(0, value);
    }

    public Integer getUserid() {
        return (Integer) get(0);
    }

    public void setToken(String value) {
        set(1, value);
    }

    public String getToken() {
        return (String) get(1);
    }

    // Index 2 is a Long, the only 64-bit column here, so it is not interchangeable with the
    // Integer userid.
    public void setTimestamp(Long value) {
        set(2, value);
    }

    public Long getTimestamp() {
        return (Long) get(2);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<String> key() {
        // The key type is Record1<String>, and token is the only String column, so the primary key
        // is the token, not userid. Updates and deletes through the base class find the row by its
        // token value.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record3 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, String, Long> fieldsRow() {
        // Narrows the base row to Row3 in index order: userid, token, timestamp.
        return (Row3) super.fieldsRow();
    }

    @Override
    public Row3<Integer, String, Long> valuesRow() {
        return (Row3) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Tokens.TOKENS.USERID;
    }

    public Field<String> field2() {
        return Tokens.TOKENS.TOKEN;
    }

    public Field<Long> field3() {
        return Tokens.TOKENS.TIMESTAMP;
    }

    @Override
    public Integer component1() {
        return getUserid();
    }

    @Override
    public String component2() {
        return getToken();
    }

    @Override
    public Long component3() {
        return getTimestamp();
    }

    @Override
    public Integer value1() {
        return getUserid();
    }

    @Override
    public String value2() {
        return getToken();
    }

    @Override
    public Long value3() {
        return getTimestamp();
    }

    @Override
    public TokensRecord value1(Integer value) {
        // Returns this so calls can chain; value1(4).value2("t") writes both values into the same
        // record.
        setUserid(value);
        return this;
    }

    @Override
    public TokensRecord value2(String value) {
        setToken(value);
        return this;
    }

    @Override
    public TokensRecord value3(Long value) {
        setTimestamp(value);
        return this;
    }

    @Override
    public TokensRecord values(Integer value1, String value2, Long value3) {
        // Writes all three columns in index order, nulls included, then returns this.
        value1(value1);
        value2(value2);
        value3(value3);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached TokensRecord
     */
    public TokensRecord() {
        super(Tokens.TOKENS);
    }

    /**
     * Create a detached, initialised TokensRecord
     */
    public TokensRecord(Integer userid, String token, Long timestamp) {
        // Binds to TOKENS before the setters run; the arguments map to indexes 0, 1 and 2 in
        // order.
        super(Tokens.TOKENS);

        setUserid(userid);
        setToken(token);
        setTimestamp(timestamp);
    }
}
