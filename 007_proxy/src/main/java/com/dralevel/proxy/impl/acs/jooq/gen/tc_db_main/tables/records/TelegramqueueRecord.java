/*
 * Holds one row of the Telegramqueue table as a four-column jOOQ record: an Integer id, a
 * LocalDateTime pushtime and two String columns, chatId and msgtext, at indexes 0 to 3. The named
 * getters and setters own those indexes and the Record4 accessors delegate to them, so the index
 * order, the type arguments and the TELEGRAMQUEUE field order must agree. Both constructors bind
 * the record to the table before any value is set.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Telegramqueue;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record4;
import org.jooq.Row4;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Suppresses the warnings from the raw Record1 and Row4 casts and from setters called inside the
 * constructors.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class TelegramqueueRecord extends UpdatableRecordImpl<TelegramqueueRecord> implements Record4<Integer, LocalDateTime, String, String> {

    private static final long serialVersionUID = 1L;

    public void setId(Integer value) {
        set(0, value);
    }

    public Integer getId() {
        return (Integer) get(0);
    }

    public void setPushtime(LocalDateTime value) {
        set(1, value);
    }

    public LocalDateTime getPushtime() {
        return (LocalDateTime) get(1);
    }

    // chatId is stored as a String at index 2, not as a number.
    public void setChatId(String value) {
        set(2, value);
    }

    public String getChatId() {
        return (String) get(2);
    }

    // Indexes 2 and 3 are both String, so swapping chatId and msgtext in a call compiles without
    // error.
    public void setMsgtext(String value) {
        set(3, value);
    }

    public String getMsgtext() {
        return (String) get(3);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The key type is Record1<Integer>, and id is the only Integer column, so the key carries
        // the id value. For example, a record with id 12 yields a one-value key holding 12.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record4 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, LocalDateTime, String, String> fieldsRow() {
        return (Row4) super.fieldsRow();
    }

    @Override
    public Row4<Integer, LocalDateTime, String, String> valuesRow() {
        // Returns the current values in index order. With id 3, chatId "c" and msgtext "m" set,
        // the row reads (3, pushtime, "c", "m").
        return (Row4) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Telegramqueue.TELEGRAMQUEUE.ID;
    }

    public Field<LocalDateTime> field2() {
        return Telegramqueue.TELEGRAMQUEUE.PUSHTIME;
    }

    public Field<String> field3() {
        // Returns the static column definition for index 2. fieldN methods never read the record's
        // own values.
        return Telegramqueue.TELEGRAMQUEUE.CHAT_ID;
    }

    public Field<String> field4() {
        return Telegramqueue.TELEGRAMQUEUE.MSGTEXT;
    }

    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public LocalDateTime component2() {
        return getPushtime();
    }

    @Override
    public String component3() {
        // Gives the same value as value3() and getChatId(). componentN supports Kotlin
        // destructuring.
        return getChatId();
    }

    @Override
    public String component4() {
        return getMsgtext();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public LocalDateTime value2() {
        return getPushtime();
    }

    @Override
    public String value3() {
        return getChatId();
    }

    @Override
    public String value4() {
        return getMsgtext();
    }

    @Override
    public TelegramqueueRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public TelegramqueueRecord value2(LocalDateTime value) {
        setPushtime(value);
        return this;
    }

    @Override
    public TelegramqueueRecord value3(String value) {
        // Writes index 2 and returns this so calls can chain.
        setChatId(value);
        return this;
    }

    @Override
    public TelegramqueueRecord value4(String value) {
        setMsgtext(value);
        return this;
    }

    @Override
    public TelegramqueueRecord values(Integer value1, LocalDateTime value2, String value3, String value4) {
        // Writes all four columns in index order, nulls included, then returns this.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached TelegramqueueRecord
     */
    public TelegramqueueRecord() {
        super(Telegramqueue.TELEGRAMQUEUE);
    }

    /**
     * Create a detached, initialised TelegramqueueRecord
     */
    public TelegramqueueRecord(Integer id, LocalDateTime pushtime, String chatId, String msgtext) {
        // Binds to TELEGRAMQUEUE first; the setters that follow fill indexes 0 to 3 in argument
        // order.
        super(Telegramqueue.TELEGRAMQUEUE);

        setId(id);
        setPushtime(pushtime);
        setChatId(chatId);
        setMsgtext(msgtext);
    }
}
