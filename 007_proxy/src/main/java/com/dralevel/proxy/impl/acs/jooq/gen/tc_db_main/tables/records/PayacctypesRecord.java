/*
 * Models one row of the Payacctypes table as a jOOQ updatable record with six slots. The slots
 * hold id, name, unitname, valuestep, credit and createByDefault, in that order. The plain getters
 * and setters address each slot by a fixed index. The Record6 methods (fieldN, componentN, valueN,
 * values) route through those accessors, so slot order, accessor index and column order in
 * Payacctypes.PAYACCTYPES must all agree. Construct the record empty or fully initialised, then
 * attach it to a jOOQ configuration before storing it.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Payacctypes;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

public class PayacctypesRecord extends UpdatableRecordImpl<PayacctypesRecord>
		implements Record6<Integer, String, String, Double, Double, Byte> {

	private static final long serialVersionUID = 1L;

	public void setId(Integer value) {
		set(0, value);
	}

	public Integer getId() {
		return (Integer) get(0);
	}

	public void setName(String value) {
		set(1, value);
	}

	public String getName() {
		return (String) get(1);
	}

	public void setUnitname(String value) {
		set(2, value);
	}

	public String getUnitname() {
		return (String) get(2);
	}

	public void setValuestep(Double value) {
		set(3, value);
	}

	public Double getValuestep() {
		return (Double) get(3);
	}

	public void setCredit(Double value) {
		set(4, value);
	}

	public Double getCredit() {
		return (Double) get(4);
	}

	/**
	 * Slot 5 is typed Byte, so callers pass a boxed byte. Passing another numeric type does not
	 * compile.
	 */
	public void setCreateByDefault(Byte value) {
		set(5, value);
	}

	public Byte getCreateByDefault() {
		return (Byte) get(5);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record1<Integer> key() {
		// Unchecked raw cast to a single Integer key. It is valid only while the table's primary
		// key is one Integer column.
		return (Record1) super.key();
	}

	// -------------------------------------------------------------------------
	// Record6 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row6<Integer, String, String, Double, Double, Byte> fieldsRow() {
		// Returns the column descriptors in slot order, matching field1() through field6().
		return (Row6) super.fieldsRow();
	}

	@Override
	public Row6<Integer, String, String, Double, Double, Byte> valuesRow() {
		// Current values of all six slots in the same order as fieldsRow, so the two rows can be
		// zipped by position.
		return (Row6) super.valuesRow();
	}

	public Field<Integer> field1() {
		return Payacctypes.PAYACCTYPES.ID;
	}

	public Field<String> field2() {
		return Payacctypes.PAYACCTYPES.NAME;
	}

	public Field<String> field3() {
		return Payacctypes.PAYACCTYPES.UNITNAME;
	}

	public Field<Double> field4() {
		return Payacctypes.PAYACCTYPES.VALUESTEP;
	}

	public Field<Double> field5() {
		return Payacctypes.PAYACCTYPES.CREDIT;
	}

	/**
	 * Last column, slot 5. Adding a column would require a new fieldN, new accessors and a wider
	 * Row and Record type together.
	 */
	public Field<Byte> field6() {
		return Payacctypes.PAYACCTYPES.CREATE_BY_DEFAULT;
	}

	@Override
	public Integer component1() {
		// The component and value getters are duplicate views that both delegate to the named
		// getters, so neither keeps its own state.
		return getId();
	}

	@Override
	public String component2() {
		return getName();
	}

	@Override
	public String component3() {
		return getUnitname();
	}

	@Override
	public Double component4() {
		return getValuestep();
	}

	@Override
	public Double component5() {
		return getCredit();
	}

	@Override
	public Byte component6() {
		return getCreateByDefault();
	}

	@Override
	public Integer value1() {
		return getId();
	}

	@Override
	public String value2() {
		return getName();
	}

	@Override
	public String value3() {
		return getUnitname();
	}

	@Override
	public Double value4() {
		return getValuestep();
	}

	@Override
	public Double value5() {
		return getCredit();
	}

	@Override
	public Byte value6() {
		return getCreateByDefault();
	}

	@Override
	public PayacctypesRecord value1(Integer value) {
		// Writing through setId marks slot 0 as changed; returning this lets values() chain the
		// six writes.
		setId(value);
		return this;
	}

	@Override
	public PayacctypesRecord value2(String value) {
		setName(value);
		return this;
	}

	@Override
	public PayacctypesRecord value3(String value) {
		setUnitname(value);
		return this;
	}

	@Override
	public PayacctypesRecord value4(Double value) {
		setValuestep(value);
		return this;
	}

	@Override
	public PayacctypesRecord value5(Double value) {
		setCredit(value);
		return this;
	}

	@Override
	public PayacctypesRecord value6(Byte value) {
		setCreateByDefault(value);
		return this;
	}

	@Override
	public PayacctypesRecord values(Integer value1, String value2, String value3, Double value4, Double value5,
			Byte value6) {
		// Applies the six arguments in column order. Each argument goes to exactly one slot, and
		// nulls are written as given.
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
	 * Create a detached PayacctypesRecord
	 */
	public PayacctypesRecord() {
		// Detached, bound only to the table definition; attach it to a configuration before
		// calling store or refresh.
		super(Payacctypes.PAYACCTYPES);
	}

	/**
	 * Create a detached, initialised PayacctypesRecord
	 */
	public PayacctypesRecord(Integer id, String name, String unitname, Double
			valuestep, Double credit, Byte createByDefault) {
		super(Payacctypes.PAYACCTYPES);

		// Sets each slot through its setter so that jOOQ records every column as changed for a
		// later insert or update.
		setId(id);
		setName(name);
		setUnitname(unitname);
		setValuestep(valuestep);
		setCredit(credit);
		setCreateByDefault(createByDefault);
	}
}
