/*
 * Holds one row of the SystemLogs table as a four-column jOOQ record, with id, datetime, type and
 * data at indexes 0 to 3. The getters and setters read and write those indexes, the Record4
 * accessors delegate to them, and the two constructors create a detached record that is either
 * empty or fully filled.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SystemLogs;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record4;
import org.jooq.Row4;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Suppresses the warnings from the raw Record1 and Row4 casts below and from the constructors
 * calling overridable setters.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class SystemLogsRecord extends UpdatableRecordImpl<SystemLogsRecord> implements Record4<Integer, LocalDateTime, Integer, String> {

    private static final long serialVersionUID = 1L;

    public void setId(Integer value) {
        set(0, value);
    }

    public Integer getId() {
        return (Integer) get(0);
    }

    // Index 1 holds a java.time.LocalDateTime, which is a date and time with no zone or offset.
    public void setDatetime(LocalDateTime value) {
        set(1, value);
    }

    public LocalDateTime getDatetime() {
        return (LocalDateTime) get(1);
    }

    // type is a plain Integer at index 2, not a generated enum.
    public void setType(Integer value) {
        set(2, value);
    }

    public Integer getType() {
        return (Integer) get(2);
    }

    public void setData(String value) {
        set(3, value);
    }

    public String getData() {
        return (String) get(3);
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
    // Record4 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, LocalDateTime, Integer, String> fieldsRow() {
        return (Row4) super.fieldsRow();
    }

    @Override
    public Row4<Integer, LocalDateTime, Integer, String> valuesRow() {
        // Returns the current four values in index order: id, datetime, type and data.
        return (Row4) super.valuesRow();
    }

    public Field<Integer> field1() {
        // field1() to field4() return the table's static column definitions in the order of
        // indexes 0 to 3. They do not depend on the record's values.
        return SystemLogs.SYSTEM_LOGS.ID;
    }

    public Field<LocalDateTime> field2() {
        return SystemLogs.SYSTEM_LOGS.DATETIME;
    }

    public Field<Integer> field3() {
        return SystemLogs.SYSTEM_LOGS.TYPE;
    }

    public Field<String> field4() {
        return SystemLogs.SYSTEM_LOGS.DATA;
    }

    @Override
    public Integer component1() {
        // Gives the same value as value1() and getId(), and lets Kotlin destructuring unpack the
        // record.
        return getId();
    }

    @Override
    public LocalDateTime component2() {
        return getDatetime();
    }

    @Override
    public Integer component3() {
        return getType();
    }

    @Override
    public String component4() {
        return getData();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public LocalDateTime value2() {
        return getDatetime();
    }

    @Override
    public Integer value3() {
        return getType();
    }

    @Override
    public String value4() {
        return getData();
    }

    @Override
    public SystemLogsRecord value1(Integer value) {
        // Returns this so setters can chain; value1(...) followed by value2(...) writes indexes 0
        // and 1 of the same record.
        setId(value);
        return this;
    }

    @Override
    public SystemLogsRecord value2(LocalDateTime value) {
        setDatetime(value);
        return this;
    }

    @Override
    public SystemLogsRecord value3(Integer value) {
        setType(value);
        return this;
    }

    @Override
    public SystemLogsRecord value4(String value) {
        setData(value);
        return this;
    }

    @Override
    public SystemLogsRecord values(Integer value1, LocalDateTime value2, Integer value3, String value4) {
        // Writes all four columns in index order, including any null arguments, then returns this.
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
     * Create a detached SystemLogsRecord
     */
    public SystemLogsRecord() {
        super(SystemLogs.SYSTEM_LOGS);
    }

    /**
     * Create a detached, initialised SystemLogsRecord
     */
    public SystemLogsRecord(Integer id, LocalDateTime datetime, Integer type, String data) {
        // Binds to SYSTEM_LOGS before the setters run, because set(index, ...) resolves each index
        // against that table's columns.
        super(SystemLogs.SYSTEM_LOGS);

        setId(id);
        setDatetime(datetime);
        setType(type);
        setData(data);
    }
}
