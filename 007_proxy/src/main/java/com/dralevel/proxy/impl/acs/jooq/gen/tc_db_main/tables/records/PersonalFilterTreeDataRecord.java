/*
 * Holds one row of the PERSONAL_FILTER_TREE_DATA table as a jOOQ record: TREE_ID and OBJ_ID as
 * Integers at positions 0 and 1, and DESCRIPTOR as a Short at position 2. The named accessors, the
 * Record3 methods and the constructors share those positions through set and get, and fieldN
 * returns the table columns in the same order. key() yields a two-value record, so the primary key
 * covers two of the three columns.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PersonalFilterTreeData;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.UpdatableRecordImpl;

public class PersonalFilterTreeDataRecord extends UpdatableRecordImpl<PersonalFilterTreeDataRecord> implements Record3<Integer, Integer, Short> {

	private static final long serialVersionUID = 1L;

	public void setTreeId(Integer value) {
		set(0, value);
	}

	public Integer getTreeId() {
		return (Integer) get(0);
	}

	public void setObjId(Integer value) {
		set(1, value);
	}

	public Integer getObjId() {
		return (Integer) get(1);
	}

	public void setDescriptor(Short value) {
		set(2, value);
	}

	public Short getDescriptor() {
		// DESCRIPTOR is typed Short, so callers passing an int literal must cast, as in
		// setDescriptor((short) 5), because an int argument does not box to Short.
		return (Short) get(2);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record2<Integer, Integer> key() {
		// The raw cast to Record2 matches a two-column key, so a record built as (10, 20, (short)
		// 1) gives a key record holding two of those three values.
		return (Record2) super.key();
	}

	// -------------------------------------------------------------------------
	// Record3 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row3<Integer, Integer, Short> fieldsRow() {
		// Narrows the superclass row to Row3 so the three column types survive in row-value
		// expressions.
		return (Row3<Integer, Integer, Short>) super.fieldsRow();
	}

	@Override
	public Row3<Integer, Integer, Short> valuesRow() {
		return (Row3<Integer, Integer, Short>) super.valuesRow();
	}

	/**
	 * The three fieldN methods return the table's columns in position order, matching valueN and
	 * componentN.
	 */
	public Field<Integer> field1() {
		return PersonalFilterTreeData.PERSONAL_FILTER_TREE_DATA.TREE_ID;
	}
	
	public Field<Integer> field2() {
		return PersonalFilterTreeData.PERSONAL_FILTER_TREE_DATA.OBJ_ID;
	}
	
	public Field<Short> field3() {
		return PersonalFilterTreeData.PERSONAL_FILTER_TREE_DATA.DESCRIPTOR;
	}
	
	@Override
	public Integer component1() {
		return getTreeId();
	}
	
	@Override
	public Integer component2() {
		return getObjId();
	}
	
	@Override
	public Short component3() {
		return getDescriptor();
	}
	
	@Override
	public Integer value1() {
		return getTreeId();
	}
	
	@Override
	public Integer value2() {
		return getObjId();
	}
	
	@Override
	public Short value3() {
		return getDescriptor();
	}
	
	@Override
	public PersonalFilterTreeDataRecord value1(Integer value) {
		setTreeId(value);
		return this;
	}
	
	@Override
	public PersonalFilterTreeDataRecord value2(Integer value) {
		setObjId(value);
		return this;
	}
	
	@Override
	public PersonalFilterTreeDataRecord value3(Short value) {
		setDescriptor(value);
		return this;
	}
	
	@Override
	public PersonalFilterTreeDataRecord values(Integer value1, Integer value2, Short value3) {
		// Sets all three columns in position order and returns this, so a record can be filled in
		// one chained call.
		value1(value1);
		value2(value2);
		value3(value3);
		return this;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * Create a detached PersonalFilterTreeDataRecord
	 */
	public PersonalFilterTreeDataRecord() {
		// Starts with all three values null and not attached to any configuration.
		super(PersonalFilterTreeData.PERSONAL_FILTER_TREE_DATA);
	}

	/**
	 * Create a detached, initialised PersonalFilterTreeDataRecord
	 */
	public PersonalFilterTreeDataRecord(Integer treeId, Integer objId, Short descriptor) {
		super(PersonalFilterTreeData.PERSONAL_FILTER_TREE_DATA);

		// The constructor uses the setters, so it cannot drift from the accessors' positions.
		setTreeId(treeId);
		setObjId(objId);
		setDescriptor(descriptor);
	}
}
