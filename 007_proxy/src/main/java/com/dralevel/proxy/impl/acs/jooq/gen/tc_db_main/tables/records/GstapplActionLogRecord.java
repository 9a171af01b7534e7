/*
 * Holds one row of the GSTAPPL_ACTION_LOG table as an updatable record with eight columns, each
 * stored by position in the base record. The typed getters and setters read and write those
 * positions. The field, component and value methods of the Record8 interface all route back
 * through the same getters and setters, so position 0 is ID and position 7 is ACTION everywhere.
 * Values set here stay in memory until a store is made through an attached configuration.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplActionLog;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record8;
import org.jooq.Row8;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Dataset of actions performed on an application
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class GstapplActionLogRecord extends UpdatableRecordImpl<GstapplActionLogRecord> implements Record8<Integer, LocalDateTime, Integer, Integer, Integer, Integer, String, String> {

    private static final long serialVersionUID = 1L;

    // Writes position 0; this index must match where ID sits in the table's field list, because
    // field1, component1 and value1 assume the same order.
    public void setId(Integer value) {
        set(0, value);
    }

    
    public Integer getId() {
        // The cast assumes position 0 holds an Integer or null, and a newly created record returns
        // null until the column is set.
        return (Integer) get(0);
    }

    public void setTime(LocalDateTime value) {
        set(1, value);
    }

    
    public LocalDateTime getTime() {
        // Position 1 holds TIME as a LocalDateTime, the same column that field2 names and that
        // value2 reads.
        return (LocalDateTime) get(1);
    }

    public void setApplId(Integer value) {
        set(2, value);
    }

    
    public Integer getApplId() {
        // Reads position 2, the APPL_ID column named by field3.
        return (Integer) get(2);
    }

    public void setStageId(Integer value) {
        set(3, value);
    }

    
    public Integer getStageId() {
        return (Integer) get(3);
    }

    public void setRoleId(Integer value) {
        set(4, value);
    }

    
    public Integer getRoleId() {
        return (Integer) get(4);
    }

    public void setUserId(Integer value) {
        set(5, value);
    }

    
    public Integer getUserId() {
        // Positions 2 through 5 are all Integer, so a wrong index among them would still compile
        // and cast but would return another column's value.
        return (Integer) get(5);
    }

    public void setComment(String value) {
        set(6, value);
    }

    
    public String getComment() {
        return (String) get(6);
    }

    public void setAction(String value) {
        set(7, value);
    }

    
    public String getAction() {
        return (String) get(7);
    }

    @Override
    public Record1<Integer> key() {
        // Returns this record's primary key values; the cast relies on the table's primary key
        // having exactly one column.
        return (Record1) super.key();
    }

    @Override
    public Row8<Integer, LocalDateTime, Integer, Integer, Integer, Integer, String, String> fieldsRow() {
        // Narrows the base row of column references to the eight typed columns, in the same order
        // as the positions used by the getters.
        return (Row8) super.fieldsRow();
    }

    @Override
    public Row8<Integer, LocalDateTime, Integer, Integer, Integer, Integer, String, String> valuesRow() {
        // Like fieldsRow, but the row holds this record's current values instead of column
        // references.
        return (Row8) super.valuesRow();
    }

    public Field<Integer> field1() {
        // field1 through field8 return the table's column constants in position order, so fieldN
        // names the column behind componentN and valueN.
        return GstapplActionLog.GSTAPPL_ACTION_LOG.ID;
    }

    public Field<LocalDateTime> field2() {
        return GstapplActionLog.GSTAPPL_ACTION_LOG.TIME;
    }

    public Field<Integer> field3() {
        return GstapplActionLog.GSTAPPL_ACTION_LOG.APPL_ID;
    }

    public Field<Integer> field4() {
        return GstapplActionLog.GSTAPPL_ACTION_LOG.STAGE_ID;
    }

    public Field<Integer> field5() {
        return GstapplActionLog.GSTAPPL_ACTION_LOG.ROLE_ID;
    }

    public Field<Integer> field6() {
        return GstapplActionLog.GSTAPPL_ACTION_LOG.USER_ID;
    }

    public Field<String> field7() {
        return GstapplActionLog.GSTAPPL_ACTION_LOG.COMMENT;
    }

    public Field<String> field8() {
        return GstapplActionLog.GSTAPPL_ACTION_LOG.ACTION;
    }

    @Override
    public Integer component1() {
        // The componentN readers only delegate to the getters, giving positional reads; component1
        // is always the same as getId.
        return getId();
    }

    @Override
    public LocalDateTime component2() {
        return getTime();
    }

    @Override
    public Integer component3() {
        return getApplId();
    }

    @Override
    public Integer component4() {
        return getStageId();
    }

    @Override
    public Integer component5() {
        return getRoleId();
    }

    @Override
    public Integer component6() {
        return getUserId();
    }

    @Override
    public String component7() {
        return getComment();
    }

    @Override
    public String component8() {
        return getAction();
    }

    @Override
    public Integer value1() {
        // The valueN readers call the same getters as componentN, so the two forms cannot
        // disagree.
        return getId();
    }

    @Override
    public LocalDateTime value2() {
        return getTime();
    }

    @Override
    public Integer value3() {
        return getApplId();
    }

    @Override
    public Integer value4() {
        return getStageId();
    }

    @Override
    public Integer value5() {
        return getRoleId();
    }

    @Override
    public Integer value6() {
        return getUserId();
    }

    @Override
    public String value7() {
        return getComment();
    }

    @Override
    public String value8() {
        return getAction();
    }

    @Override
    public GstapplActionLogRecord value1(Integer value) {
        // Each valueN writer calls its setter and returns this so that writes chain. For example,
        // value1(7).value8("x") leaves getId() at 7 and getAction() at "x".
        setId(value);
        return this;
    }

    @Override
    public GstapplActionLogRecord value2(LocalDateTime value) {
        setTime(value);
        return this;
    }

    @Override
    public GstapplActionLogRecord value3(Integer value) {
        setApplId(value);
        return this;
    }

    @Override
    public GstapplActionLogRecord value4(Integer value) {
        setStageId(value);
        return this;
    }

    @Override
    public GstapplActionLogRecord value5(Integer value) {
        setRoleId(value);
        return this;
    }

    @Override
    public GstapplActionLogRecord value6(Integer value) {
        setUserId(value);
        return this;
    }

    @Override
    public GstapplActionLogRecord value7(String value) {
        setComment(value);
        return this;
    }

    @Override
    public GstapplActionLogRecord value8(String value) {
        setAction(value);
        return this;
    }

    @Override
    public GstapplActionLogRecord values(Integer value1, LocalDateTime value2, Integer value3, Integer value4, Integer value5, Integer value6, String value7, String value8) {
        // Applies the eight arguments in column order through the single-value writers, so a null
        // argument replaces whatever that column held before.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        value7(value7);
        value8(value8);
        return this;
    }

    /**
     * Create a detached GstapplActionLogRecord
     */
    public GstapplActionLogRecord() {
        // Binds the record to the table definition only; until it is attached to a configuration,
        // it cannot be stored or refreshed.
        super(GstapplActionLog.GSTAPPL_ACTION_LOG);
    }

    /**
     * Create a detached, initialised GstapplActionLogRecord
     */
    public GstapplActionLogRecord(Integer id, LocalDateTime time, Integer applId, Integer stageId, Integer roleId, Integer userId, String comment, String action) {
        super(GstapplActionLog.GSTAPPL_ACTION_LOG);

        // Each constructor argument goes through its setter, including id, so the new record holds
        // exactly the given values, nulls included.
        setId(id);
        setTime(time);
        setApplId(applId);
        setStageId(stageId);
        setRoleId(roleId);
        setUserId(userId);
        setComment(comment);
        setAction(action);
    }
}
