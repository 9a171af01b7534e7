/*
 * Holds one row of TC_DB_MAIN.EVACTION_EMAIL_RECIPIENTS, which pairs an ACTION id with an EMP id,
 * as a jOOQ updatable record with two positional slots. The named accessors read and write slots 0
 * and 1, and the Record2 methods route through them, so slot order is the one mapping they share.
 * Both Integer columns together form the key from key(), and persistence uses the inherited
 * UpdatableRecordImpl methods.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.EvactionEmailRecipients;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class EvactionEmailRecipientsRecord extends UpdatableRecordImpl<EvactionEmailRecipientsRecord> implements Record2<Integer, Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.EVACTION_EMAIL_RECIPIENTS.ACTION</code>.
     */
    public void setAction(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EVACTION_EMAIL_RECIPIENTS.ACTION</code>.
     */
    public Integer getAction() {
        // Slot 0 holds ACTION as a boxed Integer, so null must be checked before unboxing.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.EVACTION_EMAIL_RECIPIENTS.EMP</code>.
     */
    public void setEmp(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.EVACTION_EMAIL_RECIPIENTS.EMP</code>.
     */
    public Integer getEmp() {
        return (Integer) get(1);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // The key spans both columns, so the record holds no non-key data. With jOOQ's default
        // settings, changing either value and calling store() inserts a new row instead of
        // updating the existing one.
        return (Record2) super.key();
    }

    // -------------------------------------------------------------------------
    // Record2 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        return (Row2) super.fieldsRow();
    }

    @Override
    public Row2<Integer, Integer> valuesRow() {
        return (Row2) super.valuesRow();
    }

    public Field<Integer> field1() {
        return EvactionEmailRecipients.EVACTION_EMAIL_RECIPIENTS.ACTION;
    }

    public Field<Integer> field2() {
        return EvactionEmailRecipients.EVACTION_EMAIL_RECIPIENTS.EMP;
    }

    @Override
    public Integer component1() {
        return getAction();
    }

    @Override
    public Integer component2() {
        return getEmp();
    }

    @Override
    public Integer value1() {
        return getAction();
    }

    @Override
    public Integer value2() {
        return getEmp();
    }

    @Override
    public EvactionEmailRecipientsRecord value1(Integer value) {
        setAction(value);
        return this;
    }

    @Override
    public EvactionEmailRecipientsRecord value2(Integer value) {
        setEmp(value);
        return this;
    }

    @Override
    public EvactionEmailRecipientsRecord values(Integer value1, Integer value2) {
        // Sets ACTION, then EMP. For example, values(3, 12) gives getAction() 3 and getEmp() 12.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached EvactionEmailRecipientsRecord
     */
    public EvactionEmailRecipientsRecord() {
        // Detached: store() and delete() need a Configuration, either attached later or supplied
        // by creating the record through a DSLContext.
        super(EvactionEmailRecipients.EVACTION_EMAIL_RECIPIENTS);
    }

    /**
     * Create a detached, initialised EvactionEmailRecipientsRecord
     */
    public EvactionEmailRecipientsRecord(Integer action, Integer emp) {
        super(EvactionEmailRecipients.EVACTION_EMAIL_RECIPIENTS);

        // Uses the overridable setters during construction, which the class-level "this-escape"
        // suppression covers.
        setAction(action);
        setEmp(emp);
    }
}
