/*
 * Holds one row of TC_DB_MAIN.EMAILQUEUE as a jOOQ updatable record with six positional slots: ID,
 * PUSHTIME, TO_CSV, CC_CSV, SUBJECT and BODY. Each getter and setter reads or writes a fixed slot
 * index through the inherited get and set. The Record6 methods route through those accessors, so
 * slot order 0 to 5 is the one mapping they all share. Saving, refreshing or deleting the row uses
 * the inherited UpdatableRecordImpl methods with the one-column Integer key from key().
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Emailqueue;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class EmailqueueRecord extends UpdatableRecordImpl<EmailqueueRecord> implements Record6<Integer, LocalDateTime, String, String, String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.EMAILQUEUE.ID</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EMAILQUEUE.ID</code>.
     */
    public Integer getId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EMAILQUEUE.PUSHTIME</code>.
     */
    public void setPushtime(LocalDateTime value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EMAILQUEUE.PUSHTIME</code>.
     */
    public LocalDateTime getPushtime() {
        // PUSHTIME comes back as a LocalDateTime, which carries no time zone or offset. Callers
        // comparing it with an Instant must therefore choose a zone themselves.
        return (LocalDateTime) get(1);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EMAILQUEUE.TO_CSV</code>.
     */
    public void setToCsv(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EMAILQUEUE.TO_CSV</code>.
     */
    public String getToCsv() {
        // TO_CSV is a single String that this record never splits, so any list it holds is parsed
        // by the caller. Null is returned when the column is null.
        return (String) get(2);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EMAILQUEUE.CC_CSV</code>.
     */
    public void setCcCsv(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EMAILQUEUE.CC_CSV</code>.
     */
    public String getCcCsv() {
        // Slot 3 holds CC_CSV, kept like TO_CSV as one unparsed String.
        return (String) get(3);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EMAILQUEUE.SUBJECT</code>.
     */
    public void setSubject(String value) {
        set(4, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EMAILQUEUE.SUBJECT</code>.
     */
    public String getSubject() {
        return (String) get(4);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EMAILQUEUE.BODY</code>.
     */
    public void setBody(String value) {
        set(5, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EMAILQUEUE.BODY</code>.
     */
    public String getBody() {
        // Slot 5 is the last slot. The cast is unchecked, so every index in this class must match
        // the column order the table class declares.
        return (String) get(5);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrows the inherited key to a one-column Integer key. ID is the only Integer column, so
        // it is the column this type expects. With jOOQ's default settings, changing it and
        // calling store() inserts a new row instead of updating the old one.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record6 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row6<Integer, LocalDateTime, String, String, String, String> fieldsRow() {
        // Returns the six Field objects in slot order, the same ones field1() to field6() return.
        return (Row6) super.fieldsRow();
    }

    @Override
    public Row6<Integer, LocalDateTime, String, String, String, String> valuesRow() {
        return (Row6) super.valuesRow();
    }

    public Field<Integer> field1() {
        return Emailqueue.EMAILQUEUE.ID;
    }

    public Field<LocalDateTime> field2() {
        return Emailqueue.EMAILQUEUE.PUSHTIME;
    }

    public Field<String> field3() {
        return Emailqueue.EMAILQUEUE.TO_CSV;
    }

    public Field<String> field4() {
        return Emailqueue.EMAILQUEUE.CC_CSV;
    }

    public Field<String> field5() {
        return Emailqueue.EMAILQUEUE.SUBJECT;
    }

    public Field<String> field6() {
        return Emailqueue.EMAILQUEUE.BODY;
    }

    @Override
    public Integer component1() {
        // componentN methods delegate to the getters so Kotlin-style destructuring sees the same
        // slot values. For example, component2() reads slot 1, PUSHTIME.
        return getId();
    }

    @Override
    public LocalDateTime component2() {
        return getPushtime();
    }

    @Override
    public String component3() {
        return getToCsv();
    }

    @Override
    public String component4() {
        return getCcCsv();
    }

    @Override
    public String component5() {
        return getSubject();
    }

    @Override
    public String component6() {
        return getBody();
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
        return getToCsv();
    }

    @Override
    public String value4() {
        return getCcCsv();
    }

    @Override
    public String value5() {
        return getSubject();
    }

    @Override
    public String value6() {
        return getBody();
    }

    @Override
    public EmailqueueRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public EmailqueueRecord value2(LocalDateTime value) {
        setPushtime(value);
        return this;
    }

    @Override
    public EmailqueueRecord value3(String value) {
        setToCsv(value);
        return this;
    }

    @Override
    public EmailqueueRecord value4(String value) {
        setCcCsv(value);
        return this;
    }

    @Override
    public EmailqueueRecord value5(String value) {
        setSubject(value);
        return this;
    }

    @Override
    public EmailqueueRecord value6(String value) {
        setBody(value);
        return this;
    }

    @Override
    public EmailqueueRecord values(Integer value1, LocalDateTime value2, String value3, String value4, String value5, String value6) {
        // Sets all six slots in column order. For example, values(null, t, "a", null, "s", "b")
        // leaves ID and CC_CSV null and fills the rest.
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
     * Create a detached EmailqueueRecord
     */
    public EmailqueueRecord() {
        // Detached: store(), refresh() and delete() fail until a Configuration is attached or the
        // record is created through a DSLContext.
        super(Emailqueue.EMAILQUEUE);
    }

    /**
     * Create a detached, initialised EmailqueueRecord
     */
    public EmailqueueRecord(Integer id, LocalDateTime pushtime, String toCsv, String ccCsv, String subject, String body) {
        super(Emailqueue.EMAILQUEUE);

        // Runs the overridable setters during construction, which the class-level "this-escape"
        // suppression covers.
        setId(id);
        setPushtime(pushtime);
        setToCsv(toCsv);
        setCcCsv(ccCsv);
        setSubject(subject);
        setBody(body);
    }
}
