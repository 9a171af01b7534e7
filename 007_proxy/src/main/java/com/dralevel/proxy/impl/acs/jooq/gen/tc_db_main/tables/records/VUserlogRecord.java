/*
 * Holds one row of the tc_db_main.v_userlog view as a jOOQ record with eight positional values,
 * slot 0 (id) through slot 7 (access_object_type_id). Each typed getter and setter owns one slot.
 * The Record8 members (fieldN, componentN, valueN, values) only delegate to those accessors, so
 * slot order is kept in one place. Both constructors bind the record to the VUserlog.V_USERLOG
 * table object, and the full constructor fills all eight slots in column order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VUserlog;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record8;
import org.jooq.Row8;
import org.jooq.impl.TableRecordImpl;

/**
 * 
 *  Генерируемые события в системе в таблице UserLog
 *
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class VUserlogRecord
	extends TableRecordImpl<VUserlogRecord>
	implements Record8<Integer, LocalDateTime, Integer, String, Integer, Integer, String, String> {

	// Fixed serialization version id for this Serializable jOOQ record.
	private static final long serialVersionUID = 1L;

	/**
	 * Setter for <code>tc_db_main.v_userlog.id</code>.
	 */
	public void setId(Integer value) {
		set(0, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_userlog.id</code>.
	 */
	public Integer getId() {
		return (Integer) get(0);
	}

	/**
	 * Setter for <code>tc_db_main.v_userlog.logtime</code>. Время генерации
	 */
	public void setLogtime(LocalDateTime value) {
		set(1, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_userlog.logtime</code>. Время генерации
	 */
	public LocalDateTime getLogtime() {
		// Slot 1 holds a LocalDateTime, which carries no zone or offset, so the value is the
		// wall-clock time exactly as stored.
		return (LocalDateTime) get(1);
	}

	/**
	 * Setter for <code>tc_db_main.v_userlog.userid</code>. Ссылка на Operators
	 * ID (инициатор события: оператор)
	 */
	public void setUserid(Integer value) {
		set(2, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_userlog.userid</code>. Ссылка на Operators
	 * ID (инициатор события: оператор)
	 */
	public Integer getUserid() {
		return (Integer) get(2);
	}

	/**
	 * Setter for <code>tc_db_main.v_userlog.clientip</code>. ip-адрес
	 * инициатора события
	 */
	public void setClientip(String value) {
		set(3, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_userlog.clientip</code>. ip-адрес
	 * инициатора события
	 */
	public String getClientip() {
		return (String) get(3);
	}

	/**
	 * Setter for <code>tc_db_main.v_userlog.apid</code>.
	 */
	public void setApid(Integer value) {
		set(4, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_userlog.apid</code>.
	 */
	public Integer getApid() {
		return (Integer) get(4);
	}

	/**
	 * Setter for <code>tc_db_main.v_userlog.objid</code>. Ссылка на объект
	 * события
	 */
	public void setObjid(Integer value) {
		set(5, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_userlog.objid</code>. Ссылка на объект
	 * события
	 */
	public Integer getObjid() {
		return (Integer) get(5);
	}

	/**
	 * Setter for <code>tc_db_main.v_userlog.text</code>. Дополнительная информация
	 * по событию
	 */
	public void setText(String value) {
		set(6, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_userlog.text</code>. Дополнительная информация
	 * по событию
	 */
	public String getText() {
		return (String) get(6);
	}

	/**
	 * Setter for <code>tc_db_main.v_userlog.access_object_type_id</code>.
	 */
	public void setAccessObjectTypeId(String value) {
		set(7, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_userlog.access_object_type_id</code>.
	 */
	public String getAccessObjectTypeId() {
		// Although the column is named like an identifier, access_object_type_id is held in slot 7
		// as a String, not an Integer.
		return (String) get(7);
	}

	// -------------------------------------------------------------------------
	// Record8 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row8<Integer, LocalDateTime, Integer, String, Integer, Integer, String, String> fieldsRow() {
		// Narrows the base row to the eight declared column types. The Row8 type arguments must
		// stay in the same order as field1 to field8.
		return (Row8) super.fieldsRow();
	}

	@Override
	public Row8<Integer, LocalDateTime, Integer, String, Integer, Integer, String, String> valuesRow() {
		return (Row8) super.valuesRow();
	}

	public Field<Integer> field1() {
		return VUserlog.V_USERLOG.ID;
	}

	public Field<LocalDateTime> field2() {
		// field2 returns the LOGTIME column, which matches slot 1 and the LocalDateTime type of
		// getLogtime.
		return VUserlog.V_USERLOG.LOGTIME;
	}

	public Field<Integer> field3() {
		return VUserlog.V_USERLOG.USERID;
	}

	public Field<String> field4() {
		return VUserlog.V_USERLOG.CLIENTIP;
	}

	public Field<Integer> field5() {
		return VUserlog.V_USERLOG.APID;
	}

	public Field<Integer> field6() {
		return VUserlog.V_USERLOG.OBJID;
	}

	public Field<String> field7() {
		return VUserlog.V_USERLOG.TEXT;
	}

	public Field<String> field8() {
		return VUserlog.V_USERLOG.ACCESS_OBJECT_TYPE_ID;
	}

	@Override
	public Integer component1() {
		// componentN and valueN both read through the getters. So component3 and value3 return the
		// same userid from slot 2.
		return getId();
	}

	@Override
	public LocalDateTime component2() {
		return getLogtime();
	}

	@Override
	public Integer component3() {
		return getUserid();
	}

	@Override
	public String component4() {
		return getClientip();
	}

	@Override
	public Integer component5() {
		return getApid();
	}

	@Override
	public Integer component6() {
		return getObjid();
	}

	@Override
	public String component7() {
		return getText();
	}

	@Override
	public String component8() {
		return getAccessObjectTypeId();
	}

	@Override
	public Integer value1() {
		return getId();
	}

	@Override
	public LocalDateTime value2() {
		return getLogtime();
	}

	@Override
	public Integer value3() {
		return getUserid();
	}

	@Override
	public String value4() {
		return getClientip();
	}

	@Override
	public Integer value5() {
		return getApid();
	}

	@Override
	public Integer value6() {
		return getObjid();
	}

	@Override
	public String value7() {
		return getText();
	}

	@Override
	public String value8() {
		return getAccessObjectTypeId();
	}

	@Override
	public VUserlogRecord value1(Integer value) {
		setId(value);
		// Returns this for chaining. For example, value1(10).value2(t) leaves id 10 in slot 0 and
		// t in slot 1.
		return this;
	}

	@Override
	public VUserlogRecord value2(LocalDateTime value) {
		setLogtime(value);
		return this;
	}

	@Override
	public VUserlogRecord value3(Integer value) {
		setUserid(value);
		return this;
	}

	@Override
	public VUserlogRecord value4(String value) {
		setClientip(value);
		return this;
	}

	@Override
	public VUserlogRecord value5(Integer value) {
		setApid(value);
		return this;
	}

	@Override
	public VUserlogRecord value6(Integer value) {
		setObjid(value);
		return this;
	}

	@Override
	public VUserlogRecord value7(String value) {
		setText(value);
		return this;
	}

	@Override
	public VUserlogRecord value8(String value) {
		setAccessObjectTypeId(value);
		return this;
	}

	@Override
	public VUserlogRecord values(Integer value1, LocalDateTime value2, Integer value3, String value4, Integer value5, Integer value6, String value7, String value8) {
		// Writes all eight arguments in column order through value1 to value8. A null argument is
		// stored as null, not skipped.
		value1(value1);
		value2(value2);
		value3(value3);
		value4(value4);
		value5(value5);
		value6(value6);
		value7(value7);
		value8(value8);
		return this;
	}

	/**
	 * Create a detached VUserlogRecord
	 */
	public VUserlogRecord() {
		// Binds an empty record to V_USERLOG. Every slot reads as null until it is set.
		super(VUserlog.V_USERLOG);
	}

	/**
	 * Create a detached, initialised VUserlogRecord
	 */
	public VUserlogRecord(Integer id, LocalDateTime logtime, Integer userid, String clientip, Integer apid, Integer objid, String text, String accessObjectTypeId) {
		super(VUserlog.V_USERLOG);

		// Fills slots 0 to 7 through the public setters, in the same order as the columns.
		setId(id);
		setLogtime(logtime);
		setUserid(userid);
		setClientip(clientip);
		setApid(apid);
		setObjid(objid);
		setText(text);
		setAccessObjectTypeId(accessObjectTypeId);
	}
}
