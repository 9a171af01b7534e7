/*
 * Represents one row of the Payaccs table as a jOOQ updatable record with four slots. In slot
 * order these hold an Integer id, typeid and objid, then a Double curvalue. Typed getters and
 * setters reach the slots by index, and the Record4 methods map those same slots to the
 * Payaccs.PAYACCS columns in that same order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Payaccs;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record4;
import org.jooq.Row4;
import org.jooq.impl.UpdatableRecordImpl;

public class PayaccsRecord extends UpdatableRecordImpl<PayaccsRecord>
		implements Record4<Integer, Integer, Integer, Double> {

	private static final long serialVersionUID = 1L;

	public void setId(Integer value) {
		set(0, value);
	}

	public Integer getId() {
		return (Integer) get(0);
	}

	public void setTypeid(Integer value) {
		set(1, value);
	}

	public Integer getTypeid() {
		return (Integer) get(1);
	}

	public void setObjid(Integer value) {
		set(2, value);
	}

	public Integer getObjid() {
		return (Integer) get(2);
	}

	public void setCurvalue(Double value) {
		set(3, value);
	}

	public Double getCurvalue() {
		return (Double) get(3);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record1<Integer> key() {
		// The raw cast narrows the key to a single Integer value, which matches only a one-column
		// Integer primary key on the table.
		return (Record1) super.key();
	}

	// -------------------------------------------------------------------------
	// Record4 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row4<Integer, Integer, Integer, Double> fieldsRow() {
		// Column descriptors in slot order; valuesRow below pairs with it by position.
		return (Row4) super.fieldsRow();
	}

	@Override
	public Row4<Integer, Integer, Integer, Double> valuesRow() {
		return (Row4) super.valuesRow();
	}

	public Field<Integer> field1() {
		return Payaccs.PAYACCS.ID;
	}

	public Field<Integer> field2() {
		return Payaccs.PAYACCS.TYPEID;
	}

	public Field<Integer> field3() {
		return Payaccs.PAYACCS.OBJID;
	}

	/**
	 * Slot 3 holds a Double, so this column descriptor and setCurvalue/getCurvalue must agree on
	 * that type and index.
	 */
	public Field<Double> field4() {
		return Payaccs.PAYACCS.CURVALUE;
	}

	@Override
	public Integer component1() {
		return getId();
	}

	@Override
	public Integer component2() {
		return getTypeid();
	}

	@Override
	public Integer component3() {
		return getObjid();
	}

	@Override
	public Double component4() {
		return getCurvalue();
	}

	@Override
	public Integer value1() {
		return getId();
	}

	@Override
	public Integer value2() {
		return getTypeid();
	}

	@Override
	public Integer value3() {
		return getObjid();
	}

	@Override
	public Double value4() {
		return getCurvalue();
	}

	@Override
	public PayaccsRecord value1(Integer value) {
		setId(value);
		return this;
	}

	@Override
	public PayaccsRecord value2(Integer value) {
		setTypeid(value);
		return this;
	}

	@Override
	public PayaccsRecord value3(Integer value) {
		setObjid(value);
		return this;
	}

	@Override
	public PayaccsRecord value4(Double value) {
		// Returns this after writing slot 3, which allows fluent chaining by callers and by
		// values().
		setCurvalue(value);
		return this;
	}

	@Override
	public PayaccsRecord values(Integer value1, Integer value2, Integer value3, Double value4) {
		// Assigns all four slots in column order and returns this record; each write marks its
		// slot as changed.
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
	 * Create a detached PayaccsRecord
	 */
	public PayaccsRecord() {
		// Binds the record to the Payaccs table without a configuration; it must be attached
		// before any database operation.
		super(Payaccs.PAYACCS);
	}

	/**
	 * Create a detached, initialised PayaccsRecord
	 */
	public PayaccsRecord(Integer id, Integer typeid, Integer objid, Double curvalue) {
		super(Payaccs.PAYACCS);

		// Using the setters, not direct slot access, keeps the changed flags consistent with what
		// was passed in, including nulls.
		setId(id);
		setTypeid(typeid);
		setObjid(objid);
		setCurvalue(curvalue);
	}
}
