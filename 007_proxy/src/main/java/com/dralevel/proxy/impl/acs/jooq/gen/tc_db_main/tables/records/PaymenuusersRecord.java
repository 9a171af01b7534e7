/*
 * Holds one row of the PAYMENUUSERS table as a jOOQ record of two Integer columns, MENUID at
 * position 0 and USERID at position 1. The named accessors, the Record2 methods and both
 * constructors go through set and get at those two positions. key() returns a two-value record, so
 * the primary key spans both columns.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paymenuusers;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

public class PaymenuusersRecord extends UpdatableRecordImpl<PaymenuusersRecord> implements Record2<Integer, Integer> {

	private static final long serialVersionUID = 1L;

	public void setMenuid(Integer value) {
		set(0, value);
	}

	public Integer getMenuid() {
		return (Integer) get(0);
	}

	public void setUserid(Integer value) {
		set(1, value);
	}

	public Integer getUserid() {
		return (Integer) get(1);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record2<Integer, Integer> key() {
		// For new PaymenuusersRecord(3, 7), the key record holds both 3 and 7, and neither value
		// alone forms the key.
		return (Record2) super.key();
	}

	// -------------------------------------------------------------------------
	// Record2 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row2<Integer, Integer> fieldsRow() {
		return (Row2<Integer, Integer>) super.fieldsRow();
	}

	@Override
	public Row2<Integer, Integer> valuesRow() {
		return (Row2<Integer, Integer>) super.valuesRow();
	}

	/**
	 * field1 and field2 follow the order of positions 0 and 1, so each fieldN names the column
	 * that valueN reads.
	 */
	public Field<Integer> field1() {
		return Paymenuusers.PAYMENUUSERS.MENUID;
	}
	
	public Field<Integer> field2() {
		return Paymenuusers.PAYMENUUSERS.USERID;
	}
	
	@Override
	public Integer component1() {
		return getMenuid();
	}
	
	@Override
	public Integer component2() {
		return getUserid();
	}
	
	@Override
	public Integer value1() {
		return getMenuid();
	}
	
	@Override
	public Integer value2() {
		return getUserid();
	}
	
	@Override
	public PaymenuusersRecord value1(Integer value) {
		setMenuid(value);
		return this;
	}
	
	@Override
	public PaymenuusersRecord value2(Integer value) {
		setUserid(value);
		return this;
	}
	
	@Override
	public PaymenuusersRecord values(Integer value1, Integer value2) {
		// Sets MENUID and then USERID through value1 and value2, and returns this so the call can
		// be chained.
		value1(value1);
		value2(value2);
		return this;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * Create a detached PaymenuusersRecord
	 */
	public PaymenuusersRecord() {
		// Starts with both columns null and detached, so the record needs attaching to a
		// configuration before store, update or delete can run.
		super(Paymenuusers.PAYMENUUSERS);
	}

	/**
	 * Create a detached, initialised PaymenuusersRecord
	 */
	public PaymenuusersRecord(Integer menuid, Integer userid) {
		super(Paymenuusers.PAYMENUUSERS);

		// Reusing the setters keeps the constructor and the accessors on one position mapping.
		setMenuid(menuid);
		setUserid(userid);
	}
}
