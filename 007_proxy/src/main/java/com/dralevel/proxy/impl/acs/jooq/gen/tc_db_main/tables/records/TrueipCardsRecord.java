/*
 * Holds one row of the TrueipCards table as a nine-column jOOQ record at indexes 0 to 8. cardNo is
 * stored as a raw byte array at index 3, and the other columns are Integer or String. Each named
 * getter and setter owns one index, and fieldN, valueN, componentN and the valueN setters all
 * delegate to them, so the index order, the Record9 type arguments and the TRUEIP_CARDS field
 * order must stay aligned. Records start detached, either empty or filled by the nine-argument
 * constructor, and the UpdatableRecordImpl base persists them by primary key.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.TrueipCards;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record9;
import org.jooq.Row9;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Suppresses the warnings from the raw Record1 and Row9 casts and from the constructors calling
 * overridable setters.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class TrueipCardsRecord extends UpdatableRecordImpl<TrueipCardsRecord> implements Record9<Integer, Integer, Integer, byte[], Integer, String, String, Integer, Integer> {

    private static final long serialVersionUID = 1L;

    // Writes index 0. The setters below continue through index 8 in declaration order, and each
    // index must match its column's place in fieldsRow().
    public void setId(Integer value) {
        set(0, value);
    }

    public Integer getId() {
        return (Integer) get(0);
    }

    public void setDevId(Integer value) {
        set(1, value);
    }

    public Integer getDevId() {
        return (Integer) get(1);
    }

    public void setRecNo(Integer value) {
        set(2, value);
    }

    public Integer getRecNo() {
        return (Integer) get(2);
    }

    // cardNo is the only binary column, held as byte[] rather than as a number or text.
    public void setCardNo(byte[] value) {
        set(3, value);
    }

    // The cast expects a byte[] or null at index 3.
    public byte[] getCardNo() {
        return (byte[]) get(3);
    }

    // userId at index 4 is separate from id at index 0. Both are Integer, so mixing them up
    // compiles without warning.
    public void setUserId(Integer value) {
        set(4, value);
    }

    public Integer getUserId() {
        return (Integer) get(4);
    }

    public void setUserName(String value) {
        set(5, value);
    }

    public String getUserName() {
        return (String) get(5);
    }

    public void setVtoPosition(String value) {
        set(6, value);
    }

    public String getVtoPosition() {
        return (String) get(6);
    }

    // cardType and cardStatus are plain Integer values at indexes 7 and 8, the last two positions.
    public void setCardType(Integer value) {
        set(7, value);
    }

    public Integer getCardType() {
        return (Integer) get(7);
    }

    public void setCardStatus(Integer value) {
        set(8, value);
    }

    public Integer getCardStatus() {
        return (Integer) get(8);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrows the untyped base key to one Integer value, which matches a single-column Integer
        // primary key.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record9 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row9<Integer, Integer, Integer, byte[], Integer, String, String, Integer, Integer> fieldsRow() {
        // Narrows to Row9 with the types in index order, with byte[] in fourth position.
        return (Row9) super.fieldsRow();
    }

    @Override
    public Row9<Integer, Integer, Integer, byte[], Integer, String, String, Integer, Integer> valuesRow() {
        // Carries the current values, so it reflects every setter called so far.
        return (Row9) super.valuesRow();
    }

    public Field<Integer> field1() {
        return TrueipCards.TRUEIP_CARDS.ID;
    }

    public Field<Integer> field2() {
        return TrueipCards.TRUEIP_CARDS.DEV_ID;
    }

    public Field<Integer> field3() {
        return TrueipCards.TRUEIP_CARDS.REC_NO;
    }

    public Field<byte[]> field4() {
        // Returns the static definition of the binary column at index 3. fieldN methods never read
        // the record's values.
        return TrueipCards.TRUEIP_CARDS.CARD_NO;
    }

    public Field<Integer> field5() {
        return TrueipCards.TRUEIP_CARDS.USER_ID;
    }

    public Field<String> field6() {
        return TrueipCards.TRUEIP_CARDS.USER_NAME;
    }

    public Field<String> field7() {
        return TrueipCards.TRUEIP_CARDS.VTO_POSITION;
    }

    public Field<Integer> field8() {
        return TrueipCards.TRUEIP_CARDS.CARD_TYPE;
    }

    public Field<Integer> field9() {
        return TrueipCards.TRUEIP_CARDS.CARD_STATUS;
    }

    @Override
    public Integer component1() {
        // componentN returns the same value as valueN through the named getter, which lets Kotlin
        // destructuring unpack the record.
        return getId();
    }

    @Override
    public Integer component2() {
        return getDevId();
    }

    @Override
    public Integer component3() {
        return getRecNo();
    }

    @Override
    public byte[] component4() {
        return getCardNo();
    }

    @Override
    public Integer component5() {
        return getUserId();
    }

    @Override
    public String component6() {
        return getUserName();
    }

    @Override
    public String component7() {
        return getVtoPosition();
    }

    @Override
    public Integer component8() {
        return getCardType();
    }

    @Override
    public Integer component9() {
        return getCardStatus();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getDevId();
    }

    @Override
    public Integer value3() {
        return getRecNo();
    }

    @Override
    public byte[] value4() {
        // Delegates to getCardNo(), so value4() and component4() return whatever that getter
        // returns.
        return getCardNo();
    }

    @Override
    public Integer value5() {
        return getUserId();
    }

    @Override
    public String value6() {
        return getUserName();
    }

    @Override
    public String value7() {
        return getVtoPosition();
    }

    @Override
    public Integer value8() {
        return getCardType();
    }

    @Override
    public Integer value9() {
        return getCardStatus();
    }

    @Override
    public TrueipCardsRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public TrueipCardsRecord value2(Integer value) {
        setDevId(value);
        return this;
    }

    @Override
    public TrueipCardsRecord value3(Integer value) {
        setRecNo(value);
        return this;
    }

    @Override
    public TrueipCardsRecord value4(byte[] value) {
        // Writes index 3 and returns this so calls can chain.
        setCardNo(value);
        return this;
    }

    @Override
    public TrueipCardsRecord value5(Integer value) {
        setUserId(value);
        return this;
    }

    @Override
    public TrueipCardsRecord value6(String value) {
        setUserName(value);
        return this;
    }

    @Override
    public TrueipCardsRecord value7(String value) {
        setVtoPosition(value);
        return this;
    }

    @Override
    public TrueipCardsRecord value8(Integer value) {
        setCardType(value);
        return this;
    }

    @Override
    public TrueipCardsRecord value9(Integer value) {
        setCardStatus(value);
        return this;
    }

    @Override
    public TrueipCardsRecord values(Integer value1, Integer value2, Integer value3, byte[] value4, Integer value5, String value6, String value7, Integer value8, Integer value9) {
        // Writes all nine columns in index order, nulls included, then returns this.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        value7(value7);
        value8(value8);
        value9(value9);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached TrueipCardsRecord
     */
    public TrueipCardsRecord() {
        // Binds the record to TRUEIP_CARDS so that indexes resolve against its nine columns; all
        // values start as null.
        super(TrueipCards.TRUEIP_CARDS);
    }

    /**
     * Create a detached, initialised TrueipCardsRecord
     */
    public TrueipCardsRecord(Integer id, Integer devId, Integer recNo, byte[] cardNo, Integer userId, String userName, String vtoPosition, Integer cardType, Integer cardStatus) {
        super(TrueipCards.TRUEIP_CARDS);

        // The arguments are positional and six of them are Integer, so id, devId, recNo, userId,
        // cardType and cardStatus can be swapped without a compile error.
        setId(id);
        setDevId(devId);
        setRecNo(recNo);
        setCardNo(cardNo);
        setUserId(userId);
        setUserName(userName);
        setVtoPosition(vtoPosition);
        setCardType(cardType);
        setCardStatus(cardStatus);
    }
}
