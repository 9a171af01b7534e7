/*
 * Holds one gstappl_rulebindings row as a two-column jOOQ record, pairing app_id in slot 0 with
 * rule_id in slot 1. The getters and setters read and write those slots by position, and the
 * Record2 methods go through them. key() returns both columns, so the primary key is the pair
 * itself, and by default jOOQ stores a record whose key values were changed as a new row instead
 * of updating the old one.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplRulebindings;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Without this annotation, the raw Record2 and Row2 casts below would raise unchecked and rawtypes
 * warnings.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class GstapplRulebindingsRecord extends UpdatableRecordImpl<GstapplRulebindingsRecord> implements Record2<Integer, Integer> {

	private static final long serialVersionUID = 1L;

	/**
	 * Setter for <code>gstappl_rulebindings.app_id</code>.
	 */
	public void setAppId(Integer value) {
		set(0, value);
	}

	/**
	 * Getter for <code>gstappl_rulebindings.app_id</code>.
	 */
	public Integer getAppId() {
		return (Integer) get(0);
	}

	/**
	 * Setter for <code>gstappl_rulebindings.rule_id</code>.
	 */
	public void setRuleId(Integer value) {
		set(1, value);
	}

	/**
	 * Getter for <code>gstappl_rulebindings.rule_id</code>.
	 */
	public Integer getRuleId() {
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
		// The cast narrows the static type only, and it relies on the key having two Integer
		// columns.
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
		// field1 must be the column in slot 0 and field2 the column in slot 1, matching getAppId
		// and getRuleId.
		return GstapplRulebindings.GSTAPPL_RULEBINDINGS.APP_ID;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Integer> field2() {
		return GstapplRulebindings.GSTAPPL_RULEBINDINGS.RULE_ID;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer component1() {
		// componentN and valueN return the same values as the getters, so for example component2
		// and value2 both read slot 1.
		return getAppId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer component2() {
		return getRuleId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer value1() {
		return getAppId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer value2() {
		return getRuleId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRulebindingsRecord value1(Integer value) {
		setAppId(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRulebindingsRecord value2(Integer value) {
		setRuleId(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRulebindingsRecord values(Integer value1, Integer value2) {
		// Writes both slots, nulls included, so values(4, 9) sets app_id to 4 and rule_id to 9.
		value1(value1);
		value2(value2);
		return this;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * Create a detached GstapplRulebindingsRecord
	 */
	public GstapplRulebindingsRecord() {
		// Binds to the table with both slots unset and no configuration attached.
		super(GstapplRulebindings.GSTAPPL_RULEBINDINGS);
	}

	/**
	 * Create a detached, initialised GstapplRulebindingsRecord
	 */
	public GstapplRulebindingsRecord(Integer appId, Integer ruleId) {
		// Sizes the value slots from the table's fields before the setters below write into them.
		super(GstapplRulebindings.GSTAPPL_RULEBINDINGS);

		setAppId(appId);
		setRuleId(ruleId);
	}
}
