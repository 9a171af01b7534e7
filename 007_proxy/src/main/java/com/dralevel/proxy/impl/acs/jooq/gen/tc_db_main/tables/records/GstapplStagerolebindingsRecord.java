/*
 * Holds one gstappl_stagerolebindings row as a two-column jOOQ record, pairing stage_id in slot 0
 * with role_id in slot 1. The typed getters and setters read and write those slots by position,
 * and field1, field2, valueN, componentN and values all go through them. key() returns both
 * columns, so the pair forms the primary key, and changing either value of a loaded record changes
 * which row it identifies when stored.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplStagerolebindings;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Without this annotation, the raw Record2 and Row2 casts below would raise unchecked and rawtypes
 * warnings.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class GstapplStagerolebindingsRecord extends UpdatableRecordImpl<GstapplStagerolebindingsRecord> implements Record2<Integer, Integer> {

	private static final long serialVersionUID = 1L;

	/**
	 * Setter for <code>gstappl_stagerolebindings.stage_id</code>.
	 */
	public void setStageId(Integer value) {
		set(0, value);
	}

	/**
	 * Getter for <code>gstappl_stagerolebindings.stage_id</code>.
	 */
	public Integer getStageId() {
		// Both ids are bare Integers that may be null when unset, and nothing here checks that the
		// stage or role exists.
		return (Integer) get(0);
	}

	/**
	 * Setter for <code>gstappl_stagerolebindings.role_id</code>.
	 */
	public void setRoleId(Integer value) {
		set(1, value);
	}

	/**
	 * Getter for <code>gstappl_stagerolebindings.role_id</code>.
	 */
	public Integer getRoleId() {
		return (Integer) get(1);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Record2<Integer, Integer> key() {
		// Narrows the static type of super.key() to a two-column Integer record, and relies on
		// both key columns being Integers.
		return (Record2) super.key();
	}

	// -------------------------------------------------------------------------
	// Record2 type implementation
	// -------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Row2<Integer, Integer> fieldsRow() {
		return (Row2) super.fieldsRow();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Row2<Integer, Integer> valuesRow() {
		return (Row2) super.valuesRow();
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Integer> field1() {
		// The order matters: field1 must be stage_id in slot 0 and field2 role_id in slot 1, or
		// positional reads would swap the two ids.
		return GstapplStagerolebindings.GSTAPPL_STAGEROLEBINDINGS.STAGE_ID;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Integer> field2() {
		return GstapplStagerolebindings.GSTAPPL_STAGEROLEBINDINGS.ROLE_ID;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer component1() {
		// componentN and valueN both delegate to the getters, so they always return identical
		// values for the same N.
		return getStageId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer component2() {
		return getRoleId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer value1() {
		return getStageId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer value2() {
		return getRoleId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplStagerolebindingsRecord value1(Integer value) {
		setStageId(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplStagerolebindingsRecord value2(Integer value) {
		setRoleId(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplStagerolebindingsRecord values(Integer value1, Integer value2) {
		// Overwrites both slots in order, so values(2, 5) sets stage_id to 2 and role_id to 5.
		value1(value1);
		value2(value2);
		return this;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * Create a detached GstapplStagerolebindingsRecord
	 */
	public GstapplStagerolebindingsRecord() {
		// Binds to the table with both slots unset and without a configuration, so the record must
		// be attached before store().
		super(GstapplStagerolebindings.GSTAPPL_STAGEROLEBINDINGS);
	}

	/**
	 * Create a detached, initialised GstapplStagerolebindingsRecord
	 */
	public GstapplStagerolebindingsRecord(Integer stageId, Integer roleId) {
		// The super call must run first, because it creates the slots that the setters below
		// write.
		super(GstapplStagerolebindings.GSTAPPL_STAGEROLEBINDINGS);

		setStageId(stageId);
		setRoleId(roleId);
	}
}
