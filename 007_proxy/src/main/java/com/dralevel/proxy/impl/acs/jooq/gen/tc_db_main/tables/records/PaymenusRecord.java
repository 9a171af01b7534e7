/*
 * Holds one row of the PAYMENUS table as a mutable jOOQ record with six typed columns: an Integer
 * ID, the Strings EXTID and NAME, the LocalDates STARTDATE and ENDDATE, and an Integer COLOR. The
 * named setters and getters write and read the record's values by position through set and get.
 * componentN, valueN, values and the full constructor route through those named accessors, and
 * fieldN returns the matching table columns, so positions 0 to 5 must stay in the column order of
 * Paymenus.PAYMENUS. Values set here stay in memory until the record is attached to a
 * configuration and stored through UpdatableRecordImpl.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paymenus;

import java.time.LocalDate;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * UpdatableRecordImpl supplies change tracking and primary-key based store, update and delete,
 * while Record6 fixes the six value types in position order.
 */
public class PaymenusRecord extends UpdatableRecordImpl<PaymenusRecord> implements Record6<Integer, String, String, LocalDate, LocalDate, Integer> {

	private static final long serialVersionUID = 1L;

	public void setId(Integer value) {
		set(0, value);
	}

	public Integer getId() {
		// The cast assumes position 0 holds an Integer; if this index and the one in setId drifted
		// from the ID column, reads would throw ClassCastException or return another column's
		// value.
		return (Integer) get(0);
	}

	public void setExtid(String value) {
		set(1, value);
	}

	public String getExtid() {
		return (String) get(1);
	}

	public void setName(String value) {
		set(2, value);
	}

	public String getName() {
		return (String) get(2);
	}

	public void setStartdate(LocalDate value) {
		set(3, value);
	}

	public LocalDate getStartdate() {
		return (LocalDate) get(3);
	}

	public void setEnddate(LocalDate value) {
		set(4, value);
	}

	public LocalDate getEnddate() {
		return (LocalDate) get(4);
	}

	public void setColor(Integer value) {
		set(5, value);
	}

	public Integer getColor() {
		return (Integer) get(5);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record1<Integer> key() {
		// Narrowing to Record1 matches a one-column primary key, so the key record carries a
		// single Integer.
		return (Record1) super.key();
	}

	// -------------------------------------------------------------------------
	// Record6 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row6<Integer, String, String, LocalDate, LocalDate, Integer> fieldsRow() {
		// Narrows the superclass row so callers keep the six column types when using the row in
		// row-value expressions.
		return (Row6<Integer, String, String, LocalDate, LocalDate, Integer>) super.fieldsRow();
	}

	@Override
	public Row6<Integer, String, String, LocalDate, LocalDate, Integer> valuesRow() {
		return (Row6<Integer, String, String, LocalDate, LocalDate, Integer>) super.valuesRow();
	}

	/**
	 * field1 to field6 return the table's columns in the same order as positions 0 to 5, which
	 * lets generic code pair fieldN with valueN.
	 */
	public Field<Integer> field1() {
		return Paymenus.PAYMENUS.ID;
	}
	
	public Field<String> field2() {
		return Paymenus.PAYMENUS.EXTID;
	}
	
	public Field<String> field3() {
		return Paymenus.PAYMENUS.NAME;
	}
	
	public Field<LocalDate> field4() {
		return Paymenus.PAYMENUS.STARTDATE;
	}
	
	public Field<LocalDate> field5() {
		return Paymenus.PAYMENUS.ENDDATE;
	}
	
	public Field<Integer> field6() {
		return Paymenus.PAYMENUS.COLOR;
	}
	
	/**
	 * componentN and valueN both read through the named getters, so changing a getter's index
	 * changes all three read paths for that column.
	 */
	@Override
	public Integer component1() {
		return getId();
	}
	
	@Override
	public String component2() {
		return getExtid();
	}
	
	@Override
	public String component3() {
		return getName();
	}
	
	@Override
	public LocalDate component4() {
		return getStartdate();
	}
	
	@Override
	public LocalDate component5() {
		return getEnddate();
	}
	
	@Override
	public Integer component6() {
		return getColor();
	}
	
	@Override
	public Integer value1() {
		return getId();
	}
	
	@Override
	public String value2() {
		return getExtid();
	}
	
	@Override
	public String value3() {
		return getName();
	}
	
	@Override
	public LocalDate value4() {
		return getStartdate();
	}
	
	@Override
	public LocalDate value5() {
		return getEnddate();
	}
	
	@Override
	public Integer value6() {
		return getColor();
	}
	
	/**
	 * Each valueN(value) writes through the matching setter and returns this, so
	 * r.value2("a").value3("b") sets EXTID and NAME in one expression.
	 */
	@Override
	public PaymenusRecord value1(Integer value) {
		setId(value);
		return this;
	}
	
	@Override
	public PaymenusRecord value2(String value) {
		setExtid(value);
		return this;
	}
	
	@Override
	public PaymenusRecord value3(String value) {
		setName(value);
		return this;
	}
	
	@Override
	public PaymenusRecord value4(LocalDate value) {
		setStartdate(value);
		return this;
	}
	
	@Override
	public PaymenusRecord value5(LocalDate value) {
		setEnddate(value);
		return this;
	}
	
	@Override
	public PaymenusRecord value6(Integer value) {
		setColor(value);
		return this;
	}
	
	@Override
	public PaymenusRecord values(Integer value1, String value2, String value3, LocalDate value4, LocalDate value5, Integer value6) {
		// Fills the columns in position order through value1 to value6, leaving the record in the
		// same state as six separate setter calls would.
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
	 * Create a detached PaymenusRecord
	 */
	public PaymenusRecord() {
		// Binding to the PAYMENUS table gives the record its column list and key, and every getter
		// returns null until a setter or a fetch fills it.
		super(Paymenus.PAYMENUS);
	}

	/**
	 * Create a detached, initialised PaymenusRecord
	 */
	public PaymenusRecord(Integer id, String extid, String name, LocalDate startdate, LocalDate enddate, Integer color) {
		super(Paymenus.PAYMENUS);

		// Going through the named setters keeps the constructor on the same position mapping as
		// the accessors.
		setId(id);
		setExtid(extid);
		setName(name);
		setStartdate(startdate);
		setEnddate(enddate);
		setColor(color);
	}
}
