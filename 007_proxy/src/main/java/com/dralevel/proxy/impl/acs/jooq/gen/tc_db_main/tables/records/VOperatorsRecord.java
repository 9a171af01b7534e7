/*
 * Holds one row of the tc_db_main.v_operators view as a jOOQ record with thirteen positional
 * values, slot 0 (id) through slot 12 (user_rest_api). Each typed getter and setter reads or
 * writes one fixed slot in the base record's value storage. The Record13 members (fieldN,
 * componentN, valueN, values) only route back through those getters and setters, so the index each
 * accessor uses is the one place that ties a Java property to its column. Both constructors bind
 * the record to the VOperators.V_OPERATORS table object, and the thirteen-argument one fills every
 * slot in column order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.VOperatorsStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VOperators;

import org.jooq.Field;
import org.jooq.Record13;
import org.jooq.Row13;
import org.jooq.impl.TableRecordImpl;

/**
 * 
 * Записи представления, содержащие данные по операторам
 *
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class VOperatorsRecord
	extends TableRecordImpl<VOperatorsRecord>
	implements Record13<Integer, Integer, String, String, Integer, String, String, String, VOperatorsStatus, Byte, Byte, Byte, Byte> {

	// jOOQ records are Serializable, so this fixed version id is what serialized copies of this
	// record are checked against.
	private static final long serialVersionUID = 1L;

	/**
	 * Setter for <code>tc_db_main.v_operators.id</code>.
	 */
	public void setId(Integer value) {
		set(0, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.id</code>.
	 */
	public Integer getId() {
		// Slot 0 holds the id. The cast relies on the typed setter having put only an Integer or
		// null there. An unset slot comes back as null.
		return (Integer) get(0);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.parent_id</code>. Идентификатор
	 * родителя оператора
	 */
	public void setParentId(Integer value) {
		set(1, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.parent_id</code>. Идентификатор
	 * родителя оператора
	 */
	public Integer getParentId() {
		return (Integer) get(1);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.position</code>. Наименование
	 * должности
	 */
	public void setPosition(String value) {
		set(2, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.position</code>. Наименование
	 * должности
	 */
	public String getPosition() {
		return (String) get(2);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.user_login</code>.
	 */
	public void setUserLogin(String value) {
		set(3, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.user_login</code>.
	 */
	public String getUserLogin() {
		return (String) get(3);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.employee_id</code>. Идентификатор
	 * сотрудника
	 */
	public void setEmployeeId(Integer value) {
		set(4, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.employee_id</code>. Идентификатор
	 * сотрудника
	 */
	public Integer getEmployeeId() {
		return (Integer) get(4);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.user_password</code>.
	 */
	public void setUserPassword(String value) {
		set(5, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.user_password</code>.
	 */
	public String getUserPassword() {
		return (String) get(5);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.name</code>.
	 */
	public void setName(String value) {
		set(6, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.name</code>.
	 */
	public String getName() {
		return (String) get(6);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.email</code>.
	 */
	public void setEmail(String value) {
		set(7, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.email</code>.
	 */
	public String getEmail() {
		return (String) get(7);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.status</code>. Статус оператора
	 */
	public void setStatus(VOperatorsStatus value) {
		set(8, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.status</code>. Статус оператора
	 */
	public VOperatorsStatus getStatus() {
		// Slot 8 holds the VOperatorsStatus enum constant itself, not the database text for it.
		// The cast throws ClassCastException if any other type reaches index 8 through the untyped
		// base-class setters.
		return (VOperatorsStatus) get(8);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.user_depsrestriction</code>.
	 */
	public void setUserDepsrestriction(Byte value) {
		set(9, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.user_depsrestriction</code>.
	 */
	public Byte getUserDepsrestriction() {
		// Slots 9 to 12, read by this getter and the next three, all hold Byte values. Each
		// accessor must keep its own index, because two accessors sharing an index would overwrite
		// each other's value.
		return (Byte) get(9);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.user_rulesrestriction</code>.
	 */
	public void setUserRulesrestriction(Byte value) {
		set(10, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.user_rulesrestriction</code>.
	 */
	public Byte getUserRulesrestriction() {
		return (Byte) get(10);
	}

	/**
	 * Setter for
	 * <code>tc_db_main.v_operators.user_ruledepsrestriction</code>.
	 */
	public void setUserRuledepsrestriction(Byte value) {
		set(11, value);
	}

	/**
	 * Getter for
	 * <code>tc_db_main.v_operators.user_ruledepsrestriction</code>.
	 */
	public Byte getUserRuledepsrestriction() {
		return (Byte) get(11);
	}

	/**
	 * Setter for <code>tc_db_main.v_operators.user_rest_api</code>.
	 */
	public void setUserRestApi(Byte value) {
		set(12, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_operators.user_rest_api</code>.
	 */
	public Byte getUserRestApi() {
		// Index 12 is the last slot of the thirteen declared by Record13. A further column would
		// need index 13 and the Record14 and Row14 types throughout this class.
		return (Byte) get(12);
	}

	// -------------------------------------------------------------------------
	// Record13 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row13<Integer, Integer, String, String, Integer, String, String, String, VOperatorsStatus, Byte, Byte, Byte, Byte> fieldsRow() {
		// Returns the table's columns as a typed row. The raw cast only narrows the base-class row
		// to the thirteen type arguments declared here, so their order must match field1 to
		// field13.
		return (Row13) super.fieldsRow();
	}

	@Override
	public Row13<Integer, Integer, String, String, Integer, String, String, String, VOperatorsStatus, Byte, Byte, Byte, Byte> valuesRow() {
		// Uses the same cast as fieldsRow, but this row carries the record's current values, taken
		// from the same slots the getters read.
		return (Row13) super.valuesRow();
	}

	public Field<Integer> field1() {
		// Each fieldN returns the column constant from the shared V_OPERATORS table object, in
		// slot order: field1 matches slot 0 and field13 matches slot 12.
		return VOperators.V_OPERATORS.ID;
	}

	public Field<Integer> field2() {
		return VOperators.V_OPERATORS.PARENT_ID;
	}

	public Field<String> field3() {
		return VOperators.V_OPERATORS.POSITION;
	}

	public Field<String> field4() {
		return VOperators.V_OPERATORS.USER_LOGIN;
	}

	public Field<Integer> field5() {
		return VOperators.V_OPERATORS.EMPLOYEE_ID;
	}

	public Field<String> field6() {
		return VOperators.V_OPERATORS.USER_PASSWORD;
	}

	public Field<String> field7() {
		return VOperators.V_OPERATORS.NAME;
	}

	public Field<String> field8() {
		return VOperators.V_OPERATORS.EMAIL;
	}

	public Field<VOperatorsStatus> field9() {
		return VOperators.V_OPERATORS.STATUS;
	}

	public Field<Byte> field10() {
		return VOperators.V_OPERATORS.USER_DEPSRESTRICTION;
	}

	public Field<Byte> field11() {
		return VOperators.V_OPERATORS.USER_RULESRESTRICTION;
	}

	public Field<Byte> field12() {
		return VOperators.V_OPERATORS.USER_RULEDEPSRESTRICTION;
	}

	public Field<Byte> field13() {
		return VOperators.V_OPERATORS.USER_REST_API;
	}

	@Override
	public Integer component1() {
		// Each componentN delegates to its named getter and adds no logic, so component1 returns
		// exactly what getId returns from slot 0.
		return getId();
	}

	@Override
	public Integer component2() {
		return getParentId();
	}

	@Override
	public String component3() {
		return getPosition();
	}

	@Override
	public String component4() {
		return getUserLogin();
	}

	@Override
	public Integer component5() {
		return getEmployeeId();
	}

	@Override
	public String component6() {
		return getUserPassword();
	}

	@Override
	public String component7() {
		return getName();
	}

	@Override
	public String component8() {
		return getEmail();
	}

	@Override
	public VOperatorsStatus component9() {
		return getStatus();
	}

	@Override
	public Byte component10() {
		return getUserDepsrestriction();
	}

	@Override
	public Byte component11() {
		return getUserRulesrestriction();
	}

	@Override
	public Byte component12() {
		return getUserRuledepsrestriction();
	}

	@Override
	public Byte component13() {
		return getUserRestApi();
	}

	@Override
	public Integer value1() {
		// value1 to value13 mirror component1 to component13. Both sets read through the getters
		// rather than touching the slots directly.
		return getId();
	}

	@Override
	public Integer value2() {
		return getParentId();
	}

	@Override
	public String value3() {
		return getPosition();
	}

	@Override
	public String value4() {
		return getUserLogin();
	}

	@Override
	public Integer value5() {
		return getEmployeeId();
	}

	@Override
	public String value6() {
		return getUserPassword();
	}

	@Override
	public String value7() {
		return getName();
	}

	@Override
	public String value8() {
		return getEmail();
	}

	@Override
	public VOperatorsStatus value9() {
		return getStatus();
	}

	@Override
	public Byte value10() {
		return getUserDepsrestriction();
	}

	@Override
	public Byte value11() {
		return getUserRulesrestriction();
	}

	@Override
	public Byte value12() {
		return getUserRuledepsrestriction();
	}

	@Override
	public Byte value13() {
		return getUserRestApi();
	}

	@Override
	public VOperatorsRecord value1(Integer value) {
		setId(value);
		// Returning this lets callers chain writes. For example, record.value1(5).value2(3) leaves
		// id 5 in slot 0 and parent_id 3 in slot 1.
		return this;
	}

	@Override
	public VOperatorsRecord value2(Integer value) {
		setParentId(value);
		return this;
	}

	@Override
	public VOperatorsRecord value3(String value) {
		setPosition(value);
		return this;
	}

	@Override
	public VOperatorsRecord value4(String value) {
		setUserLogin(value);
		return this;
	}

	@Override
	public VOperatorsRecord value5(Integer value) {
		setEmployeeId(value);
		return this;
	}

	@Override
	public VOperatorsRecord value6(String value) {
		setUserPassword(value);
		return this;
	}

	@Override
	public VOperatorsRecord value7(String value) {
		setName(value);
		return this;
	}

	@Override
	public VOperatorsRecord value8(String value) {
		setEmail(value);
		return this;
	}

	@Override
	public VOperatorsRecord value9(VOperatorsStatus value) {
		setStatus(value);
		return this;
	}

	@Override
	public VOperatorsRecord value10(Byte value) {
		setUserDepsrestriction(value);
		return this;
	}

	@Override
	public VOperatorsRecord value11(Byte value) {
		setUserRulesrestriction(value);
		return this;
	}

	@Override
	public VOperatorsRecord value12(Byte value) {
		setUserRuledepsrestriction(value);
		return this;
	}

	@Override
	public VOperatorsRecord value13(Byte value) {
		setUserRestApi(value);
		return this;
	}

	@Override
	public VOperatorsRecord values(Integer value1, Integer value2, String value3, String value4, Integer value5, String value6, String value7, String value8, VOperatorsStatus value9, Byte value10, Byte value11, Byte value12, Byte value13) {
		// Writes the thirteen arguments strictly in column order through the single-value writers.
		// So values(1, null, ...) stores 1 in slot 0 and null in slot 1, because null arguments
		// are stored as null, not skipped.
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
		value11(value11);
		value12(value12);
		value13(value13);
		return this;
	}

	/**
	 * Create a detached VOperatorsRecord
	 */
	public VOperatorsRecord() {
		// Binds the empty record to V_OPERATORS so the base class knows its thirteen fields. Every
		// slot reads as null until it is set.
		super(VOperators.V_OPERATORS);
	}

	/**
	 * Create a detached, initialised VOperatorsRecord
	 */
	public VOperatorsRecord(Integer id, Integer parentId, String position, String userLogin, Integer employeeId, String userPassword, String name, String email, VOperatorsStatus status, Byte userDepsrestriction, Byte userRulesrestriction, Byte userRuledepsrestriction, Byte userRestApi) {
		super(VOperators.V_OPERATORS);

		// Fills slots 0 to 12 through the public setters rather than the raw slots. Every
		// argument, null ones included, is written the same way a caller's own setter call would
		// write it.
		setId(id);
		setParentId(parentId);
		setPosition(position);
		setUserLogin(userLogin);
		setEmployeeId(employeeId);
		setUserPassword(userPassword);
		setName(name);
		setEmail(email);
		setStatus(status);
		setUserDepsrestriction(userDepsrestriction);
		setUserRulesrestriction(userRulesrestriction);
		setUserRuledepsrestriction(userRuledepsrestriction);
		setUserRestApi(userRestApi);
	}
}
