/*
 * Holds one row of TC_DB_MAIN.CLASSES, with three String columns NAME, PARENT and CODE, as an
 * updatable jOOQ record keyed by a single String column. Typed accessors read and write slots 0 to
 * 2. The Record3 field, value and component methods delegate to those accessors, so their order
 * must match. Both constructors tie the record to CLASSES and leave it detached until attached to
 * a configuration.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Classes;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.UpdatableRecordImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ClassesRecord extends UpdatableRecordImpl<ClassesRecord> implements Record3<String, String, String> {

    // Fixed serialization version for this record layout.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>TC_DB_MAIN.CLASSES.NAME</code>.
     */
    public void setName(String value) {
        set(0, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.CLASSES.NAME</code>.
     */
    public String getName() {
        // Slot 0 holds NAME; the result is null if it was never set.
        return (String) get(0);
    }

    /**
     * Setter for <code>TC_DB_MAIN.CLASSES.PARENT</code>.
     */
    public void setParent(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.CLASSES.PARENT</code>.
     */
    public String getParent() {
        return (String) get(1);
    }

    /**
     * Setter for <code>TC_DB_MAIN.CLASSES.CODE</code>.
     */
    public void setCode(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>TC_DB_MAIN.CLASSES.CODE</code>.
     */
    public String getCode() {
        return (String) get(2);
    }

    @Override
    public Record1<String> key() {
        // Narrows the primary key to one String column; the raw cast fails if the table's key
        // gains or loses columns.
        return (Record1) super.key();
    }

    @Override
    public Row3<String, String, String> fieldsRow() {
        // Field order is NAME, PARENT, CODE, matching slots 0 to 2.
        return (Row3) super.fieldsRow();
    }

    @Override
    public Row3<String, String, String> valuesRow() {
        // Current values in slot order, for example ("a", "b", "c") after values("a", "b", "c").
        return (Row3) super.valuesRow();
    }

    public Field<String> field1() {
        return Classes.CLASSES.NAME;
    }

    public Field<String> field2() {
        return Classes.CLASSES.PARENT;
    }

    public Field<String> field3() {
        return Classes.CLASSES.CODE;
    }

    @Override
    public String component1() {
        // component and value getters share one getter per column, so they always agree.
        return getName();
    }

    @Override
    public String component2() {
        return getParent();
    }

    @Override
    public String component3() {
        return getCode();
    }

    @Override
    public String value1() {
        return getName();
    }

    @Override
    public String value2() {
        return getParent();
    }

    @Override
    public String value3() {
        return getCode();
    }

    @Override
    public ClassesRecord value1(String value) {
        // Returns this for chaining, for example value1("a").value3("c").
        setName(value);
        return this;
    }

    @Override
    public ClassesRecord value2(String value) {
        setParent(value);
        return this;
    }

    @Override
    public ClassesRecord value3(String value) {
        setCode(value);
        return this;
    }

    @Override
    public ClassesRecord values(String value1, String value2, String value3) {
        // Sets NAME, PARENT and CODE in that order; a null argument clears the column rather than
        // keeping the prior value.
        value1(value1);
        value2(value2);
        value3(value3);
        return this;
    }

    /**
     * Create a detached ClassesRecord
     */
    public ClassesRecord() {
        // All three slots start null and the record is detached.
        super(Classes.CLASSES);
    }

    /**
     * Create a detached, initialised ClassesRecord
     */
    public ClassesRecord(String name, String parent, String code) {
        // Same effect as new ClassesRecord().values(name, parent, code).
        super(Classes.CLASSES);

        setName(name);
        setParent(parent);
        setCode(code);
    }
}
