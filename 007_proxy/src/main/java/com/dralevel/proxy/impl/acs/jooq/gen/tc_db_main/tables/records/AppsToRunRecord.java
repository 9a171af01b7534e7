/*
 * Holds one row of the apps_to_run table: name, path and args as Strings at positions 0 to 2, and
 * an Integer timeout at position 3. key() returns a single String column. As an
 * UpdatableRecordImpl, the record can be stored, refreshed or deleted by that key once attached.
 * The Record4 methods componentN, valueN and values() forward to the named getters and setters, so
 * all paths share the four slots.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AppsToRun;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record4;
import org.jooq.Row4;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Covers the raw casts in key(), fieldsRow() and valuesRow(), and the second constructor calling
 * public setters.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class AppsToRunRecord extends UpdatableRecordImpl<AppsToRunRecord> implements Record4<String, String, String, Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>apps_to_run.name</code>.
     */
    public void setName(String value) {
        set(0, value);
    }

    /**
     * Getter for <code>apps_to_run.name</code>.
     */
    public String getName() {
        // Position 0 pairs with field1(), NAME. Returns null until set or when read from a NULL
        // column.
        return (String) get(0);
    }

    /**
     * Setter for <code>apps_to_run.path</code>.
     */
    public void setPath(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>apps_to_run.path</code>.
     */
    public String getPath() {
        return (String) get(1);
    }

    /**
     * Setter for <code>apps_to_run.args</code>.
     */
    public void setArgs(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>apps_to_run.args</code>.
     */
    public String getArgs() {
        // args is kept as one String. This record does no splitting or parsing of it.
        return (String) get(2);
    }

    /**
     * Setter for <code>apps_to_run.timeout</code>.
     */
    public void setTimeout(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>apps_to_run.timeout</code>.
     */
    public Integer getTimeout() {
        // Returns a boxed Integer, so an unset or NULL timeout comes back as null. Unboxing that
        // null into an int throws NullPointerException.
        return (Integer) get(3);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<String> key() {
        // The cast to Record1 holds because the primary key is a single String column.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record4 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row4<String, String, String, Integer> fieldsRow() {
        // The column references for positions 0 to 3, matching field1() to field4().
        return (Row4) super.fieldsRow();
    }

    @Override
    public Row4<String, String, String, Integer> valuesRow() {
        // Current values in column order. For example, after values("a", "/p", "-x", 30) it reads
        // ("a", "/p", "-x", 30).
        return (Row4) super.valuesRow();
    }

    public Field<String> field1() {
        return AppsToRun.APPS_TO_RUN.NAME;
    }

    public Field<String> field2() {
        return AppsToRun.APPS_TO_RUN.PATH;
    }

    public Field<String> field3() {
        return AppsToRun.APPS_TO_RUN.ARGS;
    }

    public Field<Integer> field4() {
        return AppsToRun.APPS_TO_RUN.TIMEOUT;
    }

    @Override
    public String component1() {
        return getName();
    }

    @Override
    public String component2() {
        return getPath();
    }

    @Override
    public String component3() {
        return getArgs();
    }

    @Override
    public Integer component4() {
        return getTimeout();
    }

    @Override
    public String value1() {
        return getName();
    }

    @Override
    public String value2() {
        return getPath();
    }

    @Override
    public String value3() {
        return getArgs();
    }

    @Override
    public Integer value4() {
        return getTimeout();
    }

    @Override
    public AppsToRunRecord value1(String value) {
        // Routes through setName so the slot is marked changed, and returns this for chaining.
        setName(value);
        return this;
    }

    @Override
    public AppsToRunRecord value2(String value) {
        setPath(value);
        return this;
    }

    @Override
    public AppsToRunRecord value3(String value) {
        setArgs(value);
        return this;
    }

    @Override
    public AppsToRunRecord value4(Integer value) {
        setTimeout(value);
        return this;
    }

    @Override
    public AppsToRunRecord values(String value1, String value2, String value3, Integer value4) {
        // Fills slots 0 to 3 in order through the typed setters and returns this.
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
     * Create a detached AppsToRunRecord
     */
    public AppsToRunRecord() {
        super(AppsToRun.APPS_TO_RUN);
    }

    /**
     * Create a detached, initialised AppsToRunRecord
     */
    public AppsToRunRecord(String name, String path, String args, Integer timeout) {
        // Binding the table first creates the four slots. The setters then fill them and mark each
        // one changed.
        super(AppsToRun.APPS_TO_RUN);

        setName(name);
        setPath(path);
        setArgs(args);
        setTimeout(timeout);
    }
}
