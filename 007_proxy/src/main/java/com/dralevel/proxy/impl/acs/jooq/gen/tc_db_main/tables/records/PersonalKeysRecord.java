/*
 * Holds one row of the PERSONAL_KEYS table as a jOOQ record of ten typed columns: Integers, two
 * byte arrays, Strings, three LocalDateTimes and a PersonalKeysKeyType enum. Every named setter
 * and getter maps to one fixed position from 0 to 9 through set and get. componentN, valueN and
 * the constructors route through those accessors, and fieldN returns the matching table columns,
 * so the position order has to match PersonalKeys.PERSONAL_KEYS. key() returns a one-value record,
 * so a single column forms the primary key, and values set here are written only when the record
 * is attached and stored.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalKeysKeyType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PersonalKeys;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record10;
import org.jooq.Row10;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Record10 fixes the value types in position order, which is why value3 and value8 (positions 2
 * and 7) take byte arrays.
 */
public class PersonalKeysRecord extends UpdatableRecordImpl<PersonalKeysRecord> implements Record10<Integer, Integer, byte[], String, LocalDateTime, String, PersonalKeysKeyType, byte[], LocalDateTime, LocalDateTime> {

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

	public void setCodekey(byte[] value) {
		set(2, value);
	}

	public byte[] getCodekey() {
		// byte[] uses identity equals, so comparing two CODEKEY values needs Arrays.equals rather
		// than equals.
		return (byte[]) get(2);
	}

	public void setCodekeyDesc(String value) {
		set(3, value);
	}

	public String getCodekeyDesc() {
		return (String) get(3);
	}

	public void setCodekeytime(LocalDateTime value) {
		set(4, value);
	}

	public LocalDateTime getCodekeytime() {
		return (LocalDateTime) get(4);
	}

	public void setCodekeyDispFormat(String value) {
		set(5, value);
	}

	public String getCodekeyDispFormat() {
		return (String) get(5);
	}

	public void setKeyType(PersonalKeysKeyType value) {
		set(6, value);
	}

	public PersonalKeysKeyType getKeyType() {
		// field7 declares this column as PersonalKeysKeyType, so the cast here needs no conversion
		// from database text.
		return (PersonalKeysKeyType) get(6);
	}

	public void setMfUid(byte[] value) {
		set(7, value);
	}

	public byte[] getMfUid() {
		// Like CODEKEY, MF_UID is a byte array, so equality checks on it also need Arrays.equals.
		return (byte[]) get(7);
	}

	public void setStartTime(LocalDateTime value) {
		set(8, value);
	}

	public LocalDateTime getStartTime() {
		// LocalDateTime carries no time zone, so comparing START_TIME with EXPTIME or with
		// LocalDateTime.now() compares wall-clock values only.
		return (LocalDateTime) get(8);
	}

	public void setExptime(LocalDateTime value) {
		set(9, value);
	}

	public LocalDateTime getExptime() {
		return (LocalDateTime) get(9);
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
	// Record10 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row10<Integer, Integer, byte[], String, LocalDateTime, String, PersonalKeysKeyType, byte[], LocalDateTime, LocalDateTime> fieldsRow() {
		// Narrows the superclass row to the ten typed columns for use in row-value expressions.
		return (Row10<Integer, Integer, byte[], String, LocalDateTime, String, PersonalKeysKeyType, byte[], LocalDateTime, LocalDateTime>) super.fieldsRow();
	}

	@Override
	public Row10<Integer, Integer, byte[], String, LocalDateTime, String, PersonalKeysKeyType, byte[], LocalDateTime, LocalDateTime> valuesRow() {
		return (Row10<Integer, Integer, byte[], String, LocalDateTime, String, PersonalKeysKeyType, byte[], LocalDateTime, LocalDateTime>) super.valuesRow();
	}

	/**
	 * field1 to field10 return the table's columns in the same order as positions 0 to 9, so
	 * fieldN and valueN name the same column.
	 */
	public Field<Integer> field1() {
		return PersonalKeys.PERSONAL_KEYS.ID;
	}
	
	public Field<Integer> field2() {
		return PersonalKeys.PERSONAL_KEYS.EMP_ID;
	}
	
	public Field<byte[]> field3() {
		return PersonalKeys.PERSONAL_KEYS.CODEKEY;
	}
	
	public Field<String> field4() {
		return PersonalKeys.PERSONAL_KEYS.CODEKEY_DESC;
	}
	
	public Field<LocalDateTime> field5() {
		return PersonalKeys.PERSONAL_KEYS.CODEKEYTIME;
	}
	
	public Field<String> field6() {
		return PersonalKeys.PERSONAL_KEYS.CODEKEY_DISP_FORMAT;
	}
	
	public Field<PersonalKeysKeyType> field7() {
		return PersonalKeys.PERSONAL_KEYS.KEY_TYPE;
	}
	
	public Field<byte[]> field8() {
		return PersonalKeys.PERSONAL_KEYS.MF_UID;
	}
	
	public Field<LocalDateTime> field9() {
		return PersonalKeys.PERSONAL_KEYS.START_TIME;
	}
	
	public Field<LocalDateTime> field10() {
		return PersonalKeys.PERSONAL_KEYS.EXPTIME;
	}
	
	/**
	 * componentN and valueN both read through the named getters, so the three read paths for a
	 * column stay in step when a getter changes.
	 */
	@Override
	public Integer component1() {
		return getId();
	}
	
	@Override
	public Integer component2() {
		return getEmpId();
	}
	
	@Override
	public byte[] component3() {
		return getCodekey();
	}
	
	@Override
	public String component4() {
		return getCodekeyDesc();
	}
	
	@Override
	public LocalDateTime component5() {
		return getCodekeytime();
	}
	
	@Override
	public String component6() {
		return getCodekeyDispFormat();
	}
	
	@Override
	public PersonalKeysKeyType component7() {
		return getKeyType();
	}
	
	@Override
	public byte[] component8() {
		return getMfUid();
	}
	
	@Override
	public LocalDateTime component9() {
		return getStartTime();
	}
	
	@Override
	public LocalDateTime component10() {
		return getExptime();
	}
	
	@Override
	public Integer value1() {
		return getId();
	}
	
	@Override
	public Integer value2() {
		return getEmpId();
	}
	
	@Override
	public byte[] value3() {
		return getCodekey();
	}
	
	@Override
	public String value4() {
		return getCodekeyDesc();
	}
	
	@Override
	public LocalDateTime value5() {
		return getCodekeytime();
	}
	
	@Override
	public String value6() {
		return getCodekeyDispFormat();
	}
	
	@Override
	public PersonalKeysKeyType value7() {
		return getKeyType();
	}
	
	@Override
	public byte[] value8() {
		return getMfUid();
	}
	
	@Override
	public LocalDateTime value9() {
		return getStartTime();
	}
	
	@Override
	public LocalDateTime value10() {
		return getExptime();
	}
	
	/**
	 * Each valueN(value) writes through its setter and returns this, so r.value2(5).value7(type)
	 * sets EMP_ID and KEY_TYPE in one expression.
	 */
	@Override
	public PersonalKeysRecord value1(Integer value) {
		setId(value);
		return this;
	}
	
	@Override
	public PersonalKeysRecord value2(Integer value) {
		setEmpId(value);
		return this;
	}
	
	@Override
	public PersonalKeysRecord value3(byte[] value) {
		setCodekey(value);
		return this;
	}
	
	@Override
	public PersonalKeysRecord value4(String value) {
		setCodekeyDesc(value);
		return this;
	}
	
	@Override
	public PersonalKeysRecord value5(LocalDateTime value) {
		setCodekeytime(value);
		return this;
	}
	
	@Override
	public PersonalKeysRecord value6(String value) {
		setCodekeyDispFormat(value);
		return this;
	}
	
	@Override
	public PersonalKeysRecord value7(PersonalKeysKeyType value) {
		setKeyType(value);
		return this;
	}
	
	@Override
	public PersonalKeysRecord value8(byte[] value) {
		setMfUid(value);
		return this;
	}
	
	@Override
	public PersonalKeysRecord value9(LocalDateTime value) {
		setStartTime(value);
		return this;
	}
	
	@Override
	public PersonalKeysRecord value10(LocalDateTime value) {
		setExptime(value);
		return this;
	}
	
	@Override
	public PersonalKeysRecord values(Integer value1, Integer value2, byte[] value3, String value4, LocalDateTime value5, String value6, PersonalKeysKeyType value7, byte[] value8, LocalDateTime value9, LocalDateTime value10) {
		// Assigns by position, so argument order matters wherever types repeat: swapping value9
		// and value10 compiles but swaps START_TIME and EXPTIME, and the same holds for value1 and
		// value2.
		value1(value1);
		value2(value2);
		value3(value3);
		value4(value4);
		value5(value5);
		value6(value6);
		value7(value7);
		value8(value8);
		value9(value9);
		value10(value10);
		return this;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * Create a detached PersonalKeysRecord
	 */
	public PersonalKeysRecord() {
		// Starts with all ten values null and detached, so it needs attaching to a configuration
		// before it can be stored.
		super(PersonalKeys.PERSONAL_KEYS);
	}

	/**
	 * Create a detached, initialised PersonalKeysRecord
	 */
	public PersonalKeysRecord(Integer id, Integer empId, byte[] codekey, String codekeyDesc, LocalDateTime codekeytime, String codekeyDispFormat, PersonalKeysKeyType keyType, byte[] mfUid, LocalDateTime startTime, LocalDateTime exptime) {
		super(PersonalKeys.PERSONAL_KEYS);

		// Fills the columns in position order through the setters; id and empId share the Integer
		// type, and codekeytime, startTime and exptime share LocalDateTime, so swapped arguments
		// compile and land in the wrong columns.
		setId(id);
		setEmpId(empId);
		setCodekey(codekey);
		setCodekeyDesc(codekeyDesc);
		setCodekeytime(codekeytime);
		setCodekeyDispFormat(codekeyDispFormat);
		setKeyType(keyType);
		setMfUid(mfUid);
		setStartTime(startTime);
		setExptime(exptime);
	}
}
