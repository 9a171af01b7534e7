/*
 * Holds one gstappl row as an updatable jOOQ record with 18 columns, from id through sideparam3.
 * Each column sits in a fixed slot, 0 to 17, that the typed getters and setters read and write by
 * position. That slot order must match the column order of Gstappl.GSTAPPL, whose column constants
 * field1 to field18 return. The Record18 methods valueN, componentN and values go through those
 * accessors, so every path ends in the same get(index) and set(index, value) calls. key() exposes
 * the primary key as a one-column Integer record for the inherited store, refresh and delete
 * operations.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.GstapplType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Gstappl;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record18;
import org.jooq.Row18;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Without this annotation, the raw Record1 and Row18 casts in key(), fieldsRow() and valuesRow()
 * would raise unchecked and rawtypes warnings.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class GstapplRecord extends UpdatableRecordImpl<GstapplRecord> implements Record18<Integer, GstapplType, Integer, String, String, String, Byte, String, String, LocalDateTime, Integer, LocalDateTime, LocalDateTime, String, String, String, String, String> {

	// jOOQ records are Serializable, and a fixed UID lets a serialized instance still be read
	// after the class is recompiled, provided its fields stay compatible.
	private static final long serialVersionUID = 1L;

	/**
	 * Setter for <code>gstappl.id</code>.
	 */
	public void setId(Integer value) {
		set(0, value);
	}

	/**
	 * Getter for <code>gstappl.id</code>.
	 */
	public Integer getId() {
		// get returns Object, so this cast succeeds only while every write to slot 0 goes through
		// an Integer-typed path such as setId or value1. An unset column returns null, not an
		// exception.
		return (Integer) get(0);
	}

	/**
	 * Setter for <code>gstappl.type</code>.
	 */
	public void setType(GstapplType value) {
		set(1, value);
	}

	/**
	 * Getter for <code>gstappl.type</code>.
	 */
	public GstapplType getType() {
		// Slot 1 must hold a GstapplType, so writing a raw string into it through an untyped set
		// call would make this cast throw ClassCastException.
		return (GstapplType) get(1);
	}

	/**
	 * Setter for <code>gstappl.owner_id</code>.
	 */
	public void setOwnerId(Integer value) {
		set(2, value);
	}

	/**
	 * Getter for <code>gstappl.owner_id</code>.
	 */
	public Integer getOwnerId() {
		// owner_id is a bare Integer in slot 2, and nothing in this record checks that it refers
		// to an existing row.
		return (Integer) get(2);
	}

	/**
	 * Setter for <code>gstappl.created_by</code>.
	 */
	public void setCreatedBy(String value) {
		set(3, value);
	}

	/**
	 * Getter for <code>gstappl.created_by</code>.
	 */
	public String getCreatedBy() {
		return (String) get(3);
	}

	/**
	 * Setter for <code>gstappl.visit_purpose</code>.
	 */
	public void setVisitPurpose(String value) {
		set(4, value);
	}

	/**
	 * Getter for <code>gstappl.visit_purpose</code>.
	 */
	public String getVisitPurpose() {
		return (String) get(4);
	}

	/**
	 * Setter for <code>gstappl.visit_place_name</code>.
	 */
	public void setVisitPlaceName(String value) {
		set(5, value);
	}

	/**
	 * Getter for <code>gstappl.visit_place_name</code>.
	 */
	public String getVisitPlaceName() {
		return (String) get(5);
	}

	/**
	 * Setter for <code>gstappl.qr_after_approval</code>.
	 */
	public void setQrAfterApproval(Byte value) {
		set(6, value);
	}

	/**
	 * Getter for <code>gstappl.qr_after_approval</code>.
	 */
	public Byte getQrAfterApproval() {
		// The value comes back as a boxed Byte that may be null, so a caller that unboxes it to
		// byte gets a NullPointerException when the column is unset.
		return (Byte) get(6);
	}

	/**
	 * Setter for <code>gstappl.number</code>.
	 */
	public void setNumber(String value) {
		set(7, value);
	}

	/**
	 * Getter for <code>gstappl.number</code>.
	 */
	public String getNumber() {
		return (String) get(7);
	}

	/**
	 * Setter for <code>gstappl.status</code>.
	 */
	public void setStatus(String value) {
		set(8, value);
	}

	/**
	 * Getter for <code>gstappl.status</code>.
	 */
	public String getStatus() {
		// Unlike type in slot 1, status is held as a plain String, so no enum limits the values
		// that can be stored here.
		return (String) get(8);
	}

	/**
	 * Setter for <code>gstappl.createdtime</code>.
	 */
	public void setCreatedtime(LocalDateTime value) {
		set(9, value);
	}

	/**
	 * Getter for <code>gstappl.createdtime</code>.
	 */
	public LocalDateTime getCreatedtime() {
		// LocalDateTime carries no time zone, and this class applies no zone conversion when
		// reading or writing the value.
		return (LocalDateTime) get(9);
	}

	/**
	 * Setter for <code>gstappl.cometo_id</code>.
	 */
	public void setCometoId(Integer value) {
		set(10, value);
	}

	/**
	 * Getter for <code>gstappl.cometo_id</code>.
	 */
	public Integer getCometoId() {
		return (Integer) get(10);
	}

	/**
	 * Setter for <code>gstappl.period_begin</code>.
	 */
	public void setPeriodBegin(LocalDateTime value) {
		set(11, value);
	}

	/**
	 * Getter for <code>gstappl.period_begin</code>.
	 */
	public LocalDateTime getPeriodBegin() {
		// period_begin (slot 11) and period_end (slot 12) are set independently, and this record
		// does not compare them.
		return (LocalDateTime) get(11);
	}

	/**
	 * Setter for <code>gstappl.period_end</code>.
	 */
	public void setPeriodEnd(LocalDateTime value) {
		set(12, value);
	}

	/**
	 * Getter for <code>gstappl.period_end</code>.
	 */
	public LocalDateTime getPeriodEnd() {
		return (LocalDateTime) get(12);
	}

	/**
	 * Setter for <code>gstappl.comment</code>.
	 */
	public void setComment(String value) {
		set(13, value);
	}

	/**
	 * Getter for <code>gstappl.comment</code>.
	 */
	public String getComment() {
		return (String) get(13);
	}

	/**
	 * Setter for <code>gstappl.sideparam0</code>.
	 */
	public void setSideparam0(String value) {
		set(14, value);
	}

	/**
	 * Getter for <code>gstappl.sideparam0</code>.
	 */
	public String getSideparam0() {
		// The sideparam slots are offset by 14 from the digit in their names. For example,
		// sideparam0 is slot 14 and sideparam2 is slot 16.
		return (String) get(14);
	}

	/**
	 * Setter for <code>gstappl.sideparam1</code>.
	 */
	public void setSideparam1(String value) {
		set(15, value);
	}

	/**
	 * Getter for <code>gstappl.sideparam1</code>.
	 */
	public String getSideparam1() {
		return (String) get(15);
	}

	/**
	 * Setter for <code>gstappl.sideparam2</code>.
	 */
	public void setSideparam2(String value) {
		set(16, value);
	}

	/**
	 * Getter for <code>gstappl.sideparam2</code>.
	 */
	public String getSideparam2() {
		return (String) get(16);
	}

	/**
	 * Setter for <code>gstappl.sideparam3</code>.
	 */
	public void setSideparam3(String value) {
		set(17, value);
	}

	/**
	 * Getter for <code>gstappl.sideparam3</code>.
	 */
	public String getSideparam3() {
		return (String) get(17);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Record1<Integer> key() {
		// super.key() builds a record from the table's primary key columns. The cast only narrows
		// the static type, and it relies on that key being a single Integer column.
		return (Record1) super.key();
	}

	// -------------------------------------------------------------------------
	// Record18 type implementation
	// -------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Row18<Integer, GstapplType, Integer, String, String, String, Byte, String, String, LocalDateTime, Integer, LocalDateTime, LocalDateTime, String, String, String, String, String> fieldsRow() {
		// Returns the 18 column fields as one typed row in slot order. The cast does not change
		// the returned object.
		return (Row18) super.fieldsRow();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Row18<Integer, GstapplType, Integer, String, String, String, Byte, String, String, LocalDateTime, Integer, LocalDateTime, LocalDateTime, String, String, String, String, String> valuesRow() {
		// Returns this record's current values as a typed row value expression, which can be
		// compared against other rows in a condition.
		return (Row18) super.valuesRow();
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Integer> field1() {
		// field1 to field18 map each position to its column constant, so the Nth field must be the
		// column stored in slot N-1. For example, field10 returns CREATEDTIME and getCreatedtime
		// reads slot 9, and swapping either one alone would pair values with the wrong columns.
		return Gstappl.GSTAPPL.ID;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<GstapplType> field2() {
		return Gstappl.GSTAPPL.TYPE;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Integer> field3() {
		return Gstappl.GSTAPPL.OWNER_ID;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field4() {
		return Gstappl.GSTAPPL.CREATED_BY;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field5() {
		return Gstappl.GSTAPPL.VISIT_PURPOSE;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field6() {
		return Gstappl.GSTAPPL.VISIT_PLACE_NAME;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Byte> field7() {
		return Gstappl.GSTAPPL.QR_AFTER_APPROVAL;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field8() {
		return Gstappl.GSTAPPL.NUMBER;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field9() {
		return Gstappl.GSTAPPL.STATUS;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<LocalDateTime> field10() {
		return Gstappl.GSTAPPL.CREATEDTIME;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Integer> field11() {
		return Gstappl.GSTAPPL.COMETO_ID;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<LocalDateTime> field12() {
		return Gstappl.GSTAPPL.PERIOD_BEGIN;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<LocalDateTime> field13() {
		return Gstappl.GSTAPPL.PERIOD_END;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field14() {
		return Gstappl.GSTAPPL.COMMENT;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field15() {
		return Gstappl.GSTAPPL.SIDEPARAM0;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field16() {
		return Gstappl.GSTAPPL.SIDEPARAM1;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field17() {
		return Gstappl.GSTAPPL.SIDEPARAM2;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field18() {
		return Gstappl.GSTAPPL.SIDEPARAM3;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer component1() {
		// componentN and valueN both delegate to the named getters, so for the same N they return
		// the same value. For example, component7 and value7 both read slot 6 through
		// getQrAfterApproval.
		return getId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplType component2() {
		return getType();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer component3() {
		return getOwnerId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component4() {
		return getCreatedBy();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component5() {
		return getVisitPurpose();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component6() {
		return getVisitPlaceName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Byte component7() {
		return getQrAfterApproval();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component8() {
		return getNumber();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component9() {
		return getStatus();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalDateTime component10() {
		return getCreatedtime();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer component11() {
		return getCometoId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalDateTime component12() {
		return getPeriodBegin();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalDateTime component13() {
		return getPeriodEnd();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component14() {
		return getComment();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component15() {
		return getSideparam0();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component16() {
		return getSideparam1();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component17() {
		return getSideparam2();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component18() {
		return getSideparam3();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer value1() {
		// Record18 declares both valueN() and componentN(), so both are overridden here with
		// identical results.
		return getId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplType value2() {
		return getType();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer value3() {
		return getOwnerId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value4() {
		return getCreatedBy();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value5() {
		return getVisitPurpose();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value6() {
		return getVisitPlaceName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Byte value7() {
		return getQrAfterApproval();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value8() {
		return getNumber();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value9() {
		return getStatus();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalDateTime value10() {
		return getCreatedtime();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer value11() {
		return getCometoId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalDateTime value12() {
		return getPeriodBegin();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalDateTime value13() {
		return getPeriodEnd();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value14() {
		return getComment();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value15() {
		return getSideparam0();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value16() {
		return getSideparam1();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value17() {
		return getSideparam2();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value18() {
		return getSideparam3();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value1(Integer value) {
		// This is the setter form of value1: it writes id into slot 0 and returns this record,
		// which lets values() and callers chain calls.
		setId(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value2(GstapplType value) {
		setType(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value3(Integer value) {
		setOwnerId(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value4(String value) {
		setCreatedBy(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value5(String value) {
		setVisitPurpose(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value6(String value) {
		setVisitPlaceName(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value7(Byte value) {
		setQrAfterApproval(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value8(String value) {
		setNumber(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value9(String value) {
		setStatus(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value10(LocalDateTime value) {
		setCreatedtime(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value11(Integer value) {
		setCometoId(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value12(LocalDateTime value) {
		setPeriodBegin(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value13(LocalDateTime value) {
		setPeriodEnd(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value14(String value) {
		setComment(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value15(String value) {
		setSideparam0(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value16(String value) {
		setSideparam1(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value17(String value) {
		setSideparam2(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord value18(String value) {
		setSideparam3(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRecord values(Integer value1, GstapplType value2, Integer value3, String value4, String value5, String value6, Byte value7, String value8, String value9, LocalDateTime value10, Integer value11, LocalDateTime value12, LocalDateTime value13, String value14, String value15, String value16, String value17, String value18) {
		// Writes all 18 arguments in column order through value1 to value18, so every slot is
		// overwritten and a null argument is written as null. To change only some columns, use the
		// single setters instead. For example, values(7, t, ...) followed by getId() returns 7.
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
		value14(value14);
		value15(value15);
		value16(value16);
		value17(value17);
		value18(value18);
		return this;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	/**
	 * Create a detached GstapplRecord
	 */
	public GstapplRecord() {
		// Binds the record to the GSTAPPL table with every value unset. No configuration is
		// attached, so store() and similar calls need the record attached first or created through
		// a DSLContext.
		super(Gstappl.GSTAPPL);
	}

	/**
	 * Create a detached, initialised GstapplRecord
	 */
	public GstapplRecord(Integer id, GstapplType type, Integer ownerId, String createdBy, String visitPurpose, String visitPlaceName, Byte qrAfterApproval, String number, String status, LocalDateTime createdtime, Integer cometoId, LocalDateTime periodBegin, LocalDateTime periodEnd, String comment, String sideparam0, String sideparam1, String sideparam2, String sideparam3) {
		// The super call must come first, because it sizes the value slots from the table's fields
		// and the setters below index into them.
		super(Gstappl.GSTAPPL);

		// Each argument goes through its setter in slot order 0 to 17, id included, so nulls are
		// written as null values.
		setId(id);
		setType(type);
		setOwnerId(ownerId);
		setCreatedBy(createdBy);
		setVisitPurpose(visitPurpose);
		setVisitPlaceName(visitPlaceName);
		setQrAfterApproval(qrAfterApproval);
		setNumber(number);
		setStatus(status);
		setCreatedtime(createdtime);
		setCometoId(cometoId);
		setPeriodBegin(periodBegin);
		setPeriodEnd(periodEnd);
		setComment(comment);
		setSideparam0(sideparam0);
		setSideparam1(sideparam1);
		setSideparam2(sideparam2);
		setSideparam3(sideparam3);
	}
}
