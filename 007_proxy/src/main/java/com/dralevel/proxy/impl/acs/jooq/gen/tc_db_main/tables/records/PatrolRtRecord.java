/*
 * Holds one row of the PatrolRt table as a mutable jOOQ record. Each accessor reads or writes a
 * slot of the record's value array by its zero-based index. The Record5 methods expose the same
 * five slots under positional names. Each setter and getter index must match the position of its
 * column in PatrolRt.PATROL_RT, since fieldN() returns the column held in slot N-1.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PatrolRt;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Record5;
import org.jooq.Row5;
import org.jooq.impl.UpdatableRecordImpl;

public class PatrolRtRecord extends UpdatableRecordImpl<PatrolRtRecord>
		implements Record5<Integer, Integer, LocalDateTime, Integer, LocalDateTime> {

	private static final long serialVersionUID = 1L;

	public void setRuleId(Integer value) {
		set(0, value);
	}

	public Integer getRuleId() {
		return (Integer) get(0);
	}

	public void setApId(Integer value) {
		set(1, value);
	}

	public Integer getApId() {
		return (Integer) get(1);
	}

	/**
	 * Slot 2 here and in getLastLogTime must stay aligned with field3(). If one moves without the
	 * other, this record reads and writes the wrong column.
	 */
	public void setLastLogTime(LocalDateTime value) {
		set(2, value);
	}

	public LocalDateTime getLastLogTime() {
		return (LocalDateTime) get(2);
	}

	public void setLastLogEmp(Integer value) {
		set(3, value);
	}

	public Integer getLastLogEmp() {
		return (Integer) get(3);
	}

	public void setLastViolationTime(LocalDateTime value) {
		set(4, value);
	}

	public LocalDateTime getLastViolationTime() {
		return (LocalDateTime) get(4);
	}

	@Override
	public Record2<Integer, Integer> key() {
		// The raw cast is unchecked. It holds only while the table's primary key really consists
		// of two Integer columns.
		return (Record2) super.key();
	}

	@Override
	public Row5<Integer, Integer, LocalDateTime, Integer, LocalDateTime> fieldsRow() {
		// fieldsRow gives the column descriptors in slot order, while valuesRow below gives this
		// record's current values in that same order.
		return (Row5) super.fieldsRow();
	}

	@Override
	public Row5<Integer, Integer, LocalDateTime, Integer, LocalDateTime> valuesRow() {
		return (Row5) super.valuesRow();
	}

	public Field<Integer> field1() {
		return PatrolRt.PATROL_RT.RULE_ID;
	}

	public Field<Integer> field2() {
		return PatrolRt.PATROL_RT.AP_ID;
	}

	public Field<LocalDateTime> field3() {
		return PatrolRt.PATROL_RT.LAST_LOG_TIME;
	}

	public Field<Integer> field4() {
		return PatrolRt.PATROL_RT.LAST_LOG_EMP;
	}

	public Field<LocalDateTime> field5() {
		return PatrolRt.PATROL_RT.LAST_VIOLATION_TIME;
	}

	@Override
	public Integer component1() {
		// componentN and valueN both delegate to the getters, so each pair of methods always
		// returns the same slot.
		return getRuleId();
	}

	@Override
	public Integer component2() {
		return getApId();
	}

	@Override
	public LocalDateTime component3() {
		return getLastLogTime();
	}

	@Override
	public Integer component4() {
		return getLastLogEmp();
	}

	@Override
	public LocalDateTime component5() {
		return getLastViolationTime();
	}

	@Override
	public Integer value1() {
		return getRuleId();
	}

	@Override
	public Integer value2() {
		return getApId();
	}

	@Override
	public LocalDateTime value3() {
		return getLastLogTime();
	}

	@Override
	public Integer value4() {
		return getLastLogEmp();
	}

	@Override
	public LocalDateTime value5() {
		return getLastViolationTime();
	}

	@Override
	public PatrolRtRecord value1(Integer value) {
		// Each single-slot setter returns this so that calls can be chained, as values() below
		// does.
		setRuleId(value);
		return this;
	}

	@Override
	public PatrolRtRecord value2(Integer value) {
		setApId(value);
		return this;
	}

	@Override
	public PatrolRtRecord value3(LocalDateTime value) {
		setLastLogTime(value);
		return this;
	}

	@Override
	public PatrolRtRecord value4(Integer value) {
		setLastLogEmp(value);
		return this;
	}

	@Override
	public PatrolRtRecord value5(LocalDateTime value) {
		setLastViolationTime(value);
		return this;
	}

	@Override
	public PatrolRtRecord values(Integer value1, Integer value2, LocalDateTime value3, Integer value4,
			LocalDateTime value5) {
		// Writes the five slots in column order through the same setters, so every slot is marked
		// as changed even when its value is null.
		value1(value1);
		value2(value2);
		value3(value3);
		value4(value4);
		value5(value5);
		return this;
	}

	/**
	 * Create a detached PatrolRtRecord
	 */
	public PatrolRtRecord() {
		// A detached record has no jOOQ configuration and must be attached before it can be stored
		// or refreshed.
		super(PatrolRt.PATROL_RT);
	}

	/**
	 * Create a detached, initialised PatrolRtRecord
	 */
	public PatrolRtRecord(Integer ruleId, Integer apId, LocalDateTime lastLogTime, Integer lastLogEmp,
			LocalDateTime lastViolationTime) {
		super(PatrolRt.PATROL_RT);

		// Goes through the setters rather than raw slots so that jOOQ's per-field changed flags
		// are set for all five columns.
		setRuleId(ruleId);
		setApId(apId);
		setLastLogTime(lastLogTime);
		setLastLogEmp(lastLogEmp);
		setLastViolationTime(lastViolationTime);
	}
}
