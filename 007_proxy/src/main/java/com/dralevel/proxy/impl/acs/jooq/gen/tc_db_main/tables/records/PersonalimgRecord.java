/*
 * Holds one row of the PERSONALIMG table as a jOOQ record with six columns: the Integers ID,
 * EMP_ID, GB_ID, ORDER_IDX and IMGDATA_ID, and the String NAME at position 4. The named accessors
 * read and write positions 0 to 5 through get and set. componentN, valueN and the constructors go
 * through those accessors, and fieldN returns the table columns in the same order. key() returns a
 * one-value record, so the primary key is a single column.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personalimg;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Five of the six value types are Integer, so the compiler cannot catch a swapped argument in
 * values or in the full constructor, such as orderIdx passed in the gbId slot.
 */
public class PersonalimgRecord extends UpdatableRecordImpl<PersonalimgRecord> implements Record6<Integer, Integer, Integer, Integer, String, Integer> {

	private static final long serialVersionUID = 1L;

	public void setId(Integer value) {
		set(0, value);
	}

	public Integer getId() {
		return (Integer) get(0);
	}

	public void setEmpId(Integer value) {
		set(1, value);
	}

	public Integer getEmpId() {
		return (Integer) get(1);
	}

	public void setGbId(Integer value) {
		set(2, value);
	}

	public Integer getGbId() {
		return (Integer) get(2);
	}

	public void setOrderIdx(Integer value) {
		set(3, value);
	}

	public Integer getOrderIdx() {
		// ORDER_IDX has no range check here; any Integer, including null or a negative number, is
		// kept as given.
		return (Integer) get(3);
	}

	public void setName(String value) {
		set(4, value);
	}

	public String getName() {
		return (String) get(4);
	}

	public void setImgdataId(Integer value) {
		set(5, value);
	}

	public Integer getImgdataId() {
		return (Integer) get(5);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record1<Integer> key() {
		// Narrowing to Record1 matches a one-column primary key, so key() carries a single
		// Integer.
		return (Record1) super.key();
	}

	// -------------------------------------------------------------------------
	// Record6 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row6<Integer, Integer, Integer, Integer, String, Integer> fieldsRow() {
		// Narrows the superclass row to the six typed columns for use in row-value expressions.
		return (Row6<Integer, Integer, Integer, Integer, String, Integer>) super.fieldsRow();
	}

	@Override
	public Row6<Integer, Integer, Integer, Integer, String, Integer> valuesRow() {
		return (Row6<Integer, Integer, Integer, Integer, String, Integer>) super.valuesRow();
	}

	/**
	 * fieldN returns the table columns in position order, so field4 is ORDER_IDX and matches
	 * value4.
	 */
	public Field<Integer> field1() {
		return Personalimg.PERSONALIMG.ID;
	}
	
	public Field<Integer> field2() {
		return Personalimg.PERSONALIMG.EMP_ID;
	}
	
	public Field<Integer> field3() {
		return Personalimg.PERSONALIMG.GB_ID;
	}
	
	public Field<Integer> field4() {
		return Personalimg.PERSONALIMG.ORDER_IDX;
	}
	
	public Field<String> field5() {
		return Personalimg.PERSONALIMG.NAME;
	}
	
	public Field<Integer> field6() {
		return Personalimg.PERSONALIMG.IMGDATA_ID;
	}
	
	@Override
	public Integer component1() {
		return getId();
	}
	
	@Override
	public Integer component2() {
		return getEmpId();
	}
	
	@Override
	public Integer component3() {
		return getGbId();
	}
	
	@Override
	public Integer component4() {
		return getOrderIdx();
	}
	
	@Override
	public String component5() {
		return getName();
	}
	
	@Override
	public Integer component6() {
		return getImgdataId();
	}
	
	/**
	 * valueN reads through the named getters, as componentN does, so both follow any change to a
	 * getter's index.
	 */
	@Override
	public Integer value1() {
		return getId();
	}
	
	@Override
	public Integer value2() {
		return getEmpId();
	}
	
	@Override
	public Integer value3() {
		return getGbId();
	}
	
	@Override
	public Integer value4() {
		return getOrderIdx();
	}
	
	@Override
	public String value5() {
		return getName();
	}
	
	@Override
	public Integer value6() {
		return getImgdataId();
	}
	
	/**
	 * Each valueN(value) setter returns this, so r.value3(2).value4(0) sets GB_ID to 2 and
	 * ORDER_IDX to 0.
	 */
	@Override
	public PersonalimgRecord value1(Integer value) {
		setId(value);
		return this;
	}
	
	@Override
	public PersonalimgRecord value2(Integer value) {
		setEmpId(value);
		return this;
	}
	
	@Override
	public PersonalimgRecord value3(Integer value) {
		setGbId(value);
		return this;
	}
	
	@Override
	public PersonalimgRecord value4(Integer value) {
		setOrderIdx(value);
		return this;
	}
	
	@Override
	public PersonalimgRecord value5(String value) {
		setName(value);
		return this;
	}
	
	@Override
	public PersonalimgRecord value6(Integer value) {
		setImgdataId(value);
		return this;
	}
	
	@Override
	public PersonalimgRecord values(Integer value1, Integer value2, Integer value3, Integer value4, String value5, Integer value6) {
		// Sets the six columns in position order, so the argument order must follow the column
		// order because most arguments share the Integer type.
		value1(value1);
		value2(value2);
		value3(value3);
		value4(value4);
		value5(value5);
		value6(value6);
		return this;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * Create a detached PersonalimgRecord
	 */
	public PersonalimgRecord() {
		// Starts with all six values null and not attached to any configuration, so it cannot be
		// stored until attached.
		super(Personalimg.PERSONALIMG);
	}

	/**
	 * Create a detached, initialised PersonalimgRecord
	 */
	public PersonalimgRecord(Integer id, Integer empId, Integer gbId, Integer orderIdx, String name, Integer imgdataId) {
		super(Personalimg.PERSONALIMG);

		// Delegating to the setters keeps the constructor and the accessors on one mapping from
		// column to position.
		setId(id);
		setEmpId(empId);
		setGbId(gbId);
		setOrderIdx(orderIdx);
		setName(name);
		setImgdataId(imgdataId);
	}
}
