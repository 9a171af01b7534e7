/*
 * Holds one row of the basip_cards table as a mutable record with nine values in fixed slots 0 to
 * 8: id, dev_id, rec_no, emp_id, user_name, card_key, card_type, from_time and to_time. Typed
 * setters write a slot with set(int, Object), and getters read it back with get(int) and a cast to
 * the column's Java type. The Record9 accessors fieldN, componentN and valueN wrap those methods,
 * and the accessor numbered N always works on slot N-1. values(...) and the nine-argument
 * constructor fill every slot in column order, so argument order must follow the table's column
 * order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.BasipCardsCardType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BasipCards;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record9;
import org.jooq.Row9;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The type arguments list the column types in slot order: four Integers (id, dev_id, rec_no,
 * emp_id), a String for user_name, a Long for card_key, the BasipCardsCardType enum for card_type,
 * and two Longs for from_time and to_time.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class BasipCardsRecord extends UpdatableRecordImpl<BasipCardsRecord> implements Record9<Integer, Integer, Integer, Integer, String, Long, BasipCardsCardType, Long, Long> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>basip_cards.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>basip_cards.id</code>.
     */
    public Integer getId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>basip_cards.dev_id</code>.
     */
    public void setDevId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>basip_cards.dev_id</code>.
     */
    public Integer getDevId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>basip_cards.rec_no</code>.
     */
    public void setRecNo(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>basip_cards.rec_no</code>.
     */
    public Integer getRecNo() {
        // Slots 0 to 3 all hold Integer, so pointing a getter or setter at the wrong one of them
        // still compiles and casts cleanly; only the slot number keeps id, dev_id, rec_no and
        // emp_id apart.
        return (Integer) get(2);
    }

    /**
     * Setter for <code>basip_cards.emp_id</code>.
     */
    public void setEmpId(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>basip_cards.emp_id</code>.
     */
    public Integer getEmpId() {
        return (Integer) get(3);
    }

    /**
     * Setter for <code>basip_cards.user_name</code>.
     */
    public void setUserName(String value) {
        set(4, value);
    }

    /**
     * Getter for <code>basip_cards.user_name</code>.
     */
    public String getUserName() {
        return (String) get(4);
    }

    /**
     * Setter for <code>basip_cards.card_key</code>.
     */
    public void setCardKey(Long value) {
        set(5, value);
    }

    /**
     * Getter for <code>basip_cards.card_key</code>.
     */
    public Long getCardKey() {
        // card_key is read as a Long, so it uses a wider type than the Integer id columns.
        return (Long) get(5);
    }

    /**
     * Setter for <code>basip_cards.card_type</code>.
     */
    public void setCardType(BasipCardsCardType value) {
        set(6, value);
    }

    /**
     * Getter for <code>basip_cards.card_type</code>.
     */
    public BasipCardsCardType getCardType() {
        // Slot 6 holds a BasipCardsCardType value, and the cast relies on setCardType having
        // stored one there.
        return (BasipCardsCardType) get(6);
    }

    /**
     * Setter for <code>basip_cards.from_time</code>.
     */
    public void setFromTime(Long value) {
        set(7, value);
    }

    /**
     * Getter for <code>basip_cards.from_time</code>.
     */
    public Long getFromTime() {
        return (Long) get(7);
    }

    /**
     * Setter for <code>basip_cards.to_time</code>.
     */
    public void setToTime(Long value) {
        set(8, value);
    }

    /**
     * Getter for <code>basip_cards.to_time</code>.
     */
    public Long getToTime() {
        // from_time and to_time share the Long type at slots 7 and 8, so swapping their indices
        // would compile and run without a cast error; keep the two slot numbers paired with their
        // own names.
        return (Long) get(8);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The key has one Integer column, so the inherited key is narrowed to Record1; which
        // column forms it is set by the BasipCards table class.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record9 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row9<Integer, Integer, Integer, Integer, String, Long, BasipCardsCardType, Long, Long> fieldsRow() {
        return (Row9) super.fieldsRow();
    }

    // fieldsRow returns the nine columns and valuesRow the nine current values, both in slot
    // order.
    @Override
    public Row9<Integer, Integer, Integer, Integer, String, Long, BasipCardsCardType, Long, Long> valuesRow() {
        return (Row9) super.valuesRow();
    }

    // field numbers run one ahead of slot numbers: field7 returns CARD_TYPE, whose value
    // getCardType reads from slot 6.
    public Field<Integer> field1() {
        return BasipCards.BASIP_CARDS.ID;
    }

    public Field<Integer> field2() {
        return BasipCards.BASIP_CARDS.DEV_ID;
    }

    public Field<Integer> field3() {
        return BasipCards.BASIP_CARDS.REC_NO;
    }

    public Field<Integer> field4() {
        return BasipCards.BASIP_CARDS.EMP_ID;
    }

    public Field<String> field5() {
        return BasipCards.BASIP_CARDS.USER_NAME;
    }

    public Field<Long> field6() {
        return BasipCards.BASIP_CARDS.CARD_KEY;
    }

    public Field<BasipCardsCardType> field7() {
        return BasipCards.BASIP_CARDS.CARD_TYPE;
    }

    public Field<Long> field8() {
        return BasipCards.BASIP_CARDS.FROM_TIME;
    }

    public Field<Long> field9() {
        return BasipCards.BASIP_CARDS.TO_TIME;
    }

    // componentN forwards to the getter for slot N-1, so component6 yields card_key from slot 5.
    @Override
    public Integer component1() {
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
    public Integer component4() {
        return getEmpId();
    }

    @Override
    public String component5() {
        return getUserName();
    }

    @Override
    public Long component6() {
        return getCardKey();
    }

    @Override
    public BasipCardsCardType component7() {
        return getCardType();
    }

    @Override
    public Long component8() {
        return getFromTime();
    }

    @Override
    public Long component9() {
        return getToTime();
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
    public Integer value4() {
        return getEmpId();
    }

    @Override
    public String value5() {
        return getUserName();
    }

    @Override
    public Long value6() {
        return getCardKey();
    }

    @Override
    public BasipCardsCardType value7() {
        return getCardType();
    }

    @Override
    public Long value8() {
        return getFromTime();
    }

    @Override
    public Long value9() {
        return getToTime();
    }

    // Each one-argument valueN writes through its typed setter and returns this, so values(...)
    // can chain all nine calls.
    @Override
    public BasipCardsRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public BasipCardsRecord value2(Integer value) {
        setDevId(value);
        return this;
    }

    @Override
    public BasipCardsRecord value3(Integer value) {
        setRecNo(value);
        return this;
    }

    @Override
    public BasipCardsRecord value4(Integer value) {
        setEmpId(value);
        return this;
    }

    @Override
    public BasipCardsRecord value5(String value) {
        setUserName(value);
        return this;
    }

    @Override
    public BasipCardsRecord value6(Long value) {
        setCardKey(value);
        return this;
    }

    @Override
    public BasipCardsRecord value7(BasipCardsCardType value) {
        setCardType(value);
        return this;
    }

    @Override
    public BasipCardsRecord value8(Long value) {
        setFromTime(value);
        return this;
    }

    @Override
    public BasipCardsRecord value9(Long value) {
        setToTime(value);
        return this;
    }

    // Assigns the nine arguments to slots 0 to 8 in order; null arguments overwrite their slots
    // with null.
    @Override
    public BasipCardsRecord values(Integer value1, Integer value2, Integer value3, Integer value4, String value5, Long value6, BasipCardsCardType value7, Long value8, Long value9) {
        this.value1(value1);
        this.value2(value2);
        this.value3(value3);
        this.value4(value4);
        this.value5(value5);
        this.value6(value6);
        this.value7(value7);
        this.value8(value8);
        this.value9(value9);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached BasipCardsRecord
     */
    public BasipCardsRecord() {
        // Starts detached with every slot empty; the record must be attached to a configuration
        // before store() or similar calls can reach the database.
        super(BasipCards.BASIP_CARDS);
    }

    /**
     * Create a detached, initialised BasipCardsRecord
     */
    public BasipCardsRecord(Integer id, Integer devId, Integer recNo, Integer empId, String userName, Long cardKey, BasipCardsCardType cardType, Long fromTime, Long toTime) {
        super(BasipCards.BASIP_CARDS);

        // Each setter marks its slot as changed, so a later store() sends all nine values,
        // including any nulls passed in.
        setId(id);
        setDevId(devId);
        setRecNo(recNo);
        setEmpId(empId);
        setUserName(userName);
        setCardKey(cardKey);
        setCardType(cardType);
        setFromTime(fromTime);
        setToTime(toTime);
    }
}
