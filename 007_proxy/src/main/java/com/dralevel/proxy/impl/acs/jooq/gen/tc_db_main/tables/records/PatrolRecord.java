package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Patrol;

import java.time.LocalDate;

import org.jooq.Record1;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Row of the PATROL table with 39 columns, reached by position: id, name, description, start and
 * end date, nrules, rule0 to rule31, then maxInterval. jOOQ's typed RecordN interfaces stop at 22
 * columns, so this class offers no fieldsRow, valuesRow or valueN accessors. Callers go through
 * the named getters and setters.
 */
public class PatrolRecord extends UpdatableRecordImpl<PatrolRecord> {

	/**
	 * Fixed at 1; it stays the same when columns are added or reordered.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Create a detached PatrolRecord
	 */
	public PatrolRecord() {
		// Binding to Patrol.PATROL gives the record its column list. The record starts detached,
		// so it must be attached to a configuration before store, update or delete can reach the
		// database.
		super(Patrol.PATROL);
	}

	/**
	 * Create a detached, initialised PatrolRecord
	 * 
	 * @param id          id.
	 * @param name        name.
	 * @param description description.
	 * @param startdate   start date of patrol.
	 * @param enddate     end date of patrol.
	 * @param nrules      number of rules in patrol.
	 * @param rule0       rule0.
	 * @param rule1       rule1.
	 * @param rule2       rule2.
	 * @param rule3       rule3.
	 * @param rule4       rule4.
	 * @param rule5       rule5.
	 * @param rule6       rule6.
	 * @param rule7       rule7.
	 * @param rule8       rule8.
	 * @param rule9       rule9.
	 * @param rule10      rule10.
	 * @param rule11      rule11.
	 * @param rule12      rule12.
	 * @param rule13      rule13.
	 * @param rule14      rule14.
	 * @param rule15      rule15.
	 * @param rule16      rule16.
	 * @param rule17      rule17.
	 * @param rule18      rule18.
	 * @param rule19      rule19.
	 * @param rule20      rule20.
	 * @param rule21      rule21.
	 * @param rule22      rule22.
	 * @param rule23      rule23.
	 * @param rule24      rule24.
	 * @param rule25      rule25.
	 * @param rule26      rule26.
	 * @param rule27      rule27.
	 * @param rule28      rule28.
	 * @param rule29      rule29.
	 * @param rule30      rule30.
	 * @param rule31      rule31.
	 * @param maxInterval max interval between control events.
	 */
	public PatrolRecord(Integer id, String name, byte[] description, java.time.LocalDate startdate, java.time.LocalDate enddate,
			Integer nrules, byte[] rule0, byte[] rule1, byte[] rule2, byte[] rule3, byte[] rule4, byte[] rule5,
			byte[] rule6, byte[] rule7, byte[] rule8, byte[] rule9, byte[] rule10, byte[] rule11, byte[] rule12,
			byte[] rule13, byte[] rule14, byte[] rule15, byte[] rule16, byte[] rule17, byte[] rule18, byte[] rule19,
			byte[] rule20, byte[] rule21, byte[] rule22, byte[] rule23, byte[] rule24, byte[] rule25, byte[] rule26,
			byte[] rule27, byte[] rule28, byte[] rule29, byte[] rule30, byte[] rule31, Integer maxInterval) {
		// Every column below is set, nulls included, and jOOQ flags each set column as changed. An
		// insert from this constructor therefore writes all 39 columns instead of leaving any to
		// database defaults.
		super(Patrol.PATROL);

		setId(id);
		setName(name);
		setDescription(description);
		setStartdate(startdate);
		setEnddate(enddate);
		// Nothing here checks nrules against the rule arguments. A count of 3 with rule5 non-null
		// is stored exactly as given.
		setNrules(nrules);
		// Rule n sits at index n + 6, so rule0 is at 6 and rule31 at 37.
		setRule0(rule0);
		setRule1(rule1);
		setRule2(rule2);
		setRule3(rule3);
		setRule4(rule4);
		setRule5(rule5);
		setRule6(rule6);
		setRule7(rule7);
		setRule8(rule8);
		setRule9(rule9);
		setRule10(rule10);
		setRule11(rule11);
		setRule12(rule12);
		setRule13(rule13);
		setRule14(rule14);
		setRule15(rule15);
		setRule16(rule16);
		setRule17(rule17);
		setRule18(rule18);
		setRule19(rule19);
		setRule20(rule20);
		setRule21(rule21);
		setRule22(rule22);
		setRule23(rule23);
		setRule24(rule24);
		setRule25(rule25);
		setRule26(rule26);
		setRule27(rule27);
		setRule28(rule28);
		setRule29(rule29);
		setRule30(rule30);
		setRule31(rule31);
		// maxInterval follows the last rule at index 38. Inserting a column anywhere before it
		// shifts this index and every later index passed to get and set.
		setMaxInterval(maxInterval);
	}

	/**
	 * Set Id value.
	 */
	public void setId(Integer val) {
		set(0, val);
	}

	/**
	 * Get Id value.
	 * 
	 * @return id.
	 */
	public Integer getId() {
		// Each index must match the column order of Patrol.PATROL. A mismatch makes the cast throw
		// ClassCastException, or, where the types agree, silently read a neighbouring column.
		return (Integer) get(0);
	}

	/**
	 * Set name value.
	 */
	public void setName(String val) {
		set(1, val);
	}

	/**
	 * Get name value.
	 * 
	 * @return name.
	 */
	public String getName() {
		return (String) get(1);
	}

	/**
	 * Set description.
	 */
	public void setDescription(byte[] val) {
		set(2, val);
	}

	/**
	 * Get description.
	 * 
	 * @return description.
	 */
	public byte[] getDescription() {
		return (byte[]) get(2);
	}

	/**
	 * Set start date value.
	 */
	public void setStartdate(java.time.LocalDate val) {
		set(3, val);
	}

	/**
	 * Get start date value.
	 * 
	 * @return start date.
	 */
	public java.time.LocalDate getStartdate() {
		return (java.time.LocalDate) get(3);
	}

	/**
	 * Set end date.
	 */
	public void setEnddate(java.time.LocalDate val) {
		set(4, val);
	}

	/**
	 * Get end date value.
	 * 
	 * @return end date.
	 */
	public java.time.LocalDate getEnddate() {
		return (java.time.LocalDate) get(4);
	}

	/**
	 * Set number of rules.
	 */
	public void setNrules(Integer val) {
		set(5, val);
	}

	/**
	 * Get number of rules.
	 * 
	 * @return number of rules.
	 */
	public Integer getNrules() {
		// This is a boxed Integer and may be null. Unboxing it as a loop bound over the rule
		// getters then throws NullPointerException.
		return (Integer) get(5);
	}

	/**
	 * Set rule0.
	 */
	public void setRule0(byte[] val) {
		set(6, val);
	}

	/**
	 * Get rule0.
	 * 
	 * @return rule0.
	 */
	public byte[] getRule0() {
		// No length or content check is made on rule bytes when reading or writing them. A null
		// column comes back as null, not as an empty array.
		return (byte[]) get(6);
	}

	/**
	 * Set rule1.
	 */
	public void setRule1(byte[] val) {
		set(7, val);
	}

	/**
	 * Get rule1.
	 * 
	 * @return rule1.
	 */
	public byte[] getRule1() {
		return (byte[]) get(7);
	}

	/**
	 * Set rule2.
	 */
	public void setRule2(byte[] val) {
		set(8, val);
	}

	/**
	 * Get rule2.
	 * 
	 * @return rule2.
	 */
	public byte[] getRule2() {
		return (byte[]) get(8);
	}

	/**
	 * Set rule3.
	 */
	public void setRule3(byte[] val) {
		set(9, val);
	}

	/**
	 * Get rule3.
	 * 
	 * @return rule3.
	 */
	public byte[] getRule3() {
		return (byte[]) get(9);
	}

	/**
	 * Set rule4.
	 */
	public void setRule4(byte[] val) {
		set(10, val);
	}

	/**
	 * Get rule4.
	 * 
	 * @return rule4.
	 */
	public byte[] getRule4() {
		return (byte[]) get(10);
	}

	/**
	 * Set rule5.
	 */
	public void setRule5(byte[] val) {
		set(11, val);
	}

	/**
	 * Get rule5.
	 * 
	 * @return rule5.
	 */
	public byte[] getRule5() {
		return (byte[]) get(11);
	}

	/**
	 * Set rule6.
	 */
	public void setRule6(byte[] val) {
		set(12, val);
	}

	/**
	 * Get rule6.
	 * 
	 * @return rule6.
	 */
	public byte[] getRule6() {
		return (byte[]) get(12);
	}

	/**
	 * Set rule7.
	 */
	public void setRule7(byte[] val) {
		set(13, val);
	}

	/**
	 * Get rule7.
	 * 
	 * @return rule7.
	 */
	public byte[] getRule7() {
		return (byte[]) get(13);
	}

	/**
	 * Set rule8.
	 */
	public void setRule8(byte[] val) {
		set(14, val);
	}

	/**
	 * Get rule8.
	 * 
	 * @return rule8.
	 */
	public byte[] getRule8() {
		return (byte[]) get(14);
	}

	/**
	 * Set rule9.
	 */
	public void setRule9(byte[] val) {
		set(15, val);
	}

	/**
	 * Get rule9.
	 * 
	 * @return rule9.
	 */
	public byte[] getRule9() {
		return (byte[]) get(15);
	}

	/**
	 * Set rule10.
	 */
	public void setRule10(byte[] val) {
		set(16, val);
	}

	/**
	 * Get rule10.
	 * 
	 * @return rule10.
	 */
	public byte[] getRule10() {
		return (byte[]) get(16);
	}

	/**
	 * Set rule11.
	 */
	public void setRule11(byte[] val) {
		set(17, val);
	}

	/**
	 * Get rule11.
	 * 
	 * @return rule11.
	 */
	public byte[] getRule11() {
		return (byte[]) get(17);
	}

	/**
	 * Set rule12.
	 */
	public void setRule12(byte[] val) {
		set(18, val);
	}

	/**
	 * Get rule12.
	 * 
	 * @return rule12.
	 */
	public byte[] getRule12() {
		return (byte[]) get(18);
	}

	/**
	 * Set rule13.
	 */
	public void setRule13(byte[] val) {
		set(19, val);
	}

	/**
	 * Get rule13.
	 * 
	 * @return rule13.
	 */
	public byte[] getRule13() {
		return (byte[]) get(19);
	}

	/**
	 * Set rule14.
	 */
	public void setRule14(byte[] val) {
		set(20, val);
	}

	/**
	 * Get rule14.
	 * 
	 * @return rule14.
	 */
	public byte[] getRule14() {
		return (byte[]) get(20);
	}

	/**
	 * Set rule15.
	 */
	public void setRule15(byte[] val) {
		set(21, val);
	}

	/**
	 * Get rule15.
	 * 
	 * @return rule15.
	 */
	public byte[] getRule15() {
		return (byte[]) get(21);
	}

	/**
	 * Set rule16.
	 */
	public void setRule16(byte[] val) {
		set(22, val);
	}

	/**
	 * Get rule16.
	 * 
	 * @return rule16.
	 */
	public byte[] getRule16() {
		return (byte[]) get(22);
	}

	/**
	 * Set rule17.
	 */
	public void setRule17(byte[] val) {
		set(23, val);
	}

	/**
	 * Get rule17.
	 * 
	 * @return rule17.
	 */
	public byte[] getRule17() {
		return (byte[]) get(23);
	}

	/**
	 * Set rule18.
	 */
	public void setRule18(byte[] val) {
		set(24, val);
	}

	/**
	 * Get rule18.
	 * 
	 * @return rule18.
	 */
	public byte[] getRule18() {
		return (byte[]) get(24);
	}

	/**
	 * Set rule19.
	 */
	public void setRule19(byte[] val) {
		set(25, val);
	}

	/**
	 * Get rule19.
	 * 
	 * @return rule19.
	 */
	public byte[] getRule19() {
		return (byte[]) get(25);
	}

	/**
	 * Set rule20.
	 */
	public void setRule20(byte[] val) {
		set(26, val);
	}

	/**
	 * Get rule20.
	 * 
	 * @return rule20.
	 */
	public byte[] getRule20() {
		return (byte[]) get(26);
	}

	/**
	 * Set rule21.
	 */
	public void setRule21(byte[] val) {
		set(27, val);
	}

	/**
	 * Get rule21.
	 * 
	 * @return rule21.
	 */
	public byte[] getRule21() {
		return (byte[]) get(27);
	}

	/**
	 * Set rule22.
	 */
	public void setRule22(byte[] val) {
		set(28, val);
	}

	/**
	 * Get rule22.
	 * 
	 * @return rule22.
	 */
	public byte[] getRule22() {
		return (byte[]) get(28);
	}

	/**
	 * Set rule23.
	 */
	public void setRule23(byte[] val) {
		set(29, val);
	}

	/**
	 * Get rule23.
	 * 
	 * @return rule23.
	 */
	public byte[] getRule23() {
		return (byte[]) get(29);
	}

	/**
	 * Set rule24.
	 */
	public void setRule24(byte[] val) {
		set(30, val);
	}

	/**
	 * Get rule24.
	 * 
	 * @return rule24.
	 */
	public byte[] getRule24() {
		return (byte[]) get(30);
	}

	/**
	 * Set rule25.
	 */
	public void setRule25(byte[] val) {
		set(31, val);
	}

	/**
	 * Get rule25.
	 * 
	 * @return rule25.
	 */
	public byte[] getRule25() {
		return (byte[]) get(31);
	}

	/**
	 * Set rule26.
	 */
	public void setRule26(byte[] val) {
		set(32, val);
	}

	/**
	 * Get rule26.
	 * 
	 * @return rule26.
	 */
	public byte[] getRule26() {
		return (byte[]) get(32);
	}

	/**
	 * Set rule27.
	 */
	public void setRule27(byte[] val) {
		set(33, val);
	}

	/**
	 * Get rule27.
	 * 
	 * @return rule27.
	 */
	public byte[] getRule27() {
		return (byte[]) get(33);
	}

	/**
	 * Set rule28.
	 */
	public void setRule28(byte[] val) {
		set(34, val);
	}

	/**
	 * Get rule28.
	 * 
	 * @return rule28.
	 */
	public byte[] getRule28() {
		return (byte[]) get(34);
	}

	/**
	 * Set rule29.
	 */
	public void setRule29(byte[] val) {
		set(35, val);
	}

	/**
	 * Get rule29.
	 * 
	 * @return rule29.
	 */
	public byte[] getRule29() {
		return (byte[]) get(35);
	}

	/**
	 * Set rule30.
	 */
	public void setRule30(byte[] val) {
		set(36, val);
	}

	/**
	 * Get rule30.
	 * 
	 * @return rule30.
	 */
	public byte[] getRule30() {
		return (byte[]) get(36);
	}

	/**
	 * Set rule31.
	 */
	public void setRule31(byte[] val) {
		set(37, val);
	}

	/**
	 * Get rule31.
	 * 
	 * @return rule31.
	 */
	public byte[] getRule31() {
		return (byte[]) get(37);
	}

	/**
	 * Set Max interval between control events.
	 * 
	 * @param val max interval.
	 */
	public void setMaxInterval(Integer val) {
		set(38, val);
	}

	/**
	 * Get Max interval between control events.
	 * 
	 * @return Max interval between control events.
	 */
	public Integer getMaxInterval() {
		// Stored and returned exactly as set, null included; no range check is applied here.
		return (Integer) get(38);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	@Override
	public Record1<Integer> key() {
		// Unchecked cast that relies on the primary key being the single Integer id column. If the
		// key definition changes, this still compiles but fails where the Record1 is used.
		return (Record1) super.key();
	}
}
