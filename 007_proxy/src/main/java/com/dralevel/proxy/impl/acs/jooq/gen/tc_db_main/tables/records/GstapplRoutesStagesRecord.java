/*
 * Holds one gstappl_routes_stages row as an updatable jOOQ record with six columns in slots 0 to
 * 5: id, name, route_id, notify_creator, notify_roles and order_idx. The named getters and setters
 * read and write those slots by position. field1 to field6, valueN, componentN and values all go
 * through them, so the slot order must match the column order of
 * GstapplRoutesStages.GSTAPPL_ROUTES_STAGES. key() exposes the primary key as a one-column Integer
 * record for the inherited store, refresh and delete operations.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplRoutesStages;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record6;
import org.jooq.Row6;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Without this annotation, the raw Record1 and Row6 casts below would raise unchecked and rawtypes
 * warnings.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class GstapplRoutesStagesRecord extends UpdatableRecordImpl<GstapplRoutesStagesRecord> implements Record6<Integer, String, Integer, Byte, Byte, Integer> {

	// A fixed UID keeps serialized instances of this Serializable record readable after the class
	// is recompiled, provided its fields stay compatible.
	private static final long serialVersionUID = 1L;

	/**
	 * Setter for <code>gstappl_routes_stages.id</code>.
	 */
	public void setId(Integer value) {
		set(0, value);
	}

	/**
	 * Getter for <code>gstappl_routes_stages.id</code>.
	 */
	public Integer getId() {
		return (Integer) get(0);
	}

	/**
	 * Setter for <code>gstappl_routes_stages.name</code>.
	 */
	public void setName(String value) {
		set(1, value);
	}

	/**
	 * Getter for <code>gstappl_routes_stages.name</code>.
	 */
	public String getName() {
		return (String) get(1);
	}

	/**
	 * Setter for <code>gstappl_routes_stages.route_id</code>.
	 */
	public void setRouteId(Integer value) {
		set(2, value);
	}

	/**
	 * Getter for <code>gstappl_routes_stages.route_id</code>.
	 */
	public Integer getRouteId() {
		// route_id is a bare Integer in slot 2, and nothing in this record checks that the route
		// exists.
		return (Integer) get(2);
	}

	/**
	 * Setter for <code>gstappl_routes_stages.notify_creator</code>.
	 */
	public void setNotifyCreator(Byte value) {
		set(3, value);
	}

	/**
	 * Getter for <code>gstappl_routes_stages.notify_creator</code>.
	 */
	public Byte getNotifyCreator() {
		// The value comes back as a boxed Byte that may be null, so unboxing it without a null
		// check throws NullPointerException.
		return (Byte) get(3);
	}

	/**
	 * Setter for <code>gstappl_routes_stages.notify_roles</code>.
	 */
	public void setNotifyRoles(Byte value) {
		set(4, value);
	}

	/**
	 * Getter for <code>gstappl_routes_stages.notify_roles</code>.
	 */
	public Byte getNotifyRoles() {
		return (Byte) get(4);
	}

	/**
	 * Setter for <code>gstappl_routes_stages.order_idx</code>.
	 */
	public void setOrderIdx(Integer value) {
		set(5, value);
	}

	/**
	 * Getter for <code>gstappl_routes_stages.order_idx</code>.
	 */
	public Integer getOrderIdx() {
		// order_idx may be null, and nothing here keeps it unique or gap-free among the stages of
		// one route, so code that sorts by it must handle ties and nulls.
		return (Integer) get(5);
	}

	// -------------------------------------------------------------------------
	// Primary key information
	// -------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Record1<Integer> key() {
		// The cast only narrows the type returned by super.key(), and it relies on the primary key
		// being a single Integer column.
		return (Record1) super.key();
	}

	// -------------------------------------------------------------------------
	// Record6 type implementation
	// -------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Row6<Integer, String, Integer, Byte, Byte, Integer> fieldsRow() {
		// Returns the six column fields as one typed row in slot order.
		return (Row6) super.fieldsRow();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Row6<Integer, String, Integer, Byte, Byte, Integer> valuesRow() {
		return (Row6) super.valuesRow();
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Integer> field1() {
		// field1 to field6 map each position to its column constant. The Nth field must be the
		// column held in slot N-1, so field6 returns ORDER_IDX and getOrderIdx reads slot 5.
		return GstapplRoutesStages.GSTAPPL_ROUTES_STAGES.ID;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<String> field2() {
		return GstapplRoutesStages.GSTAPPL_ROUTES_STAGES.NAME;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Integer> field3() {
		return GstapplRoutesStages.GSTAPPL_ROUTES_STAGES.ROUTE_ID;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Byte> field4() {
		return GstapplRoutesStages.GSTAPPL_ROUTES_STAGES.NOTIFY_CREATOR;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Byte> field5() {
		return GstapplRoutesStages.GSTAPPL_ROUTES_STAGES.NOTIFY_ROLES;
	}

	/**
	 * {@inheritDoc}
	 */
	public Field<Integer> field6() {
		return GstapplRoutesStages.GSTAPPL_ROUTES_STAGES.ORDER_IDX;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer component1() {
		// componentN and valueN delegate to the same getters, so for equal N they always agree.
		return getId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String component2() {
		return getName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer component3() {
		return getRouteId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Byte component4() {
		return getNotifyCreator();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Byte component5() {
		return getNotifyRoles();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer component6() {
		return getOrderIdx();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer value1() {
		return getId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String value2() {
		return getName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer value3() {
		return getRouteId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Byte value4() {
		return getNotifyCreator();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Byte value5() {
		return getNotifyRoles();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer value6() {
		return getOrderIdx();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRoutesStagesRecord value1(Integer value) {
		// Writes slot 0 and returns this record, which lets values() chain the six writes.
		setId(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRoutesStagesRecord value2(String value) {
		setName(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRoutesStagesRecord value3(Integer value) {
		setRouteId(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRoutesStagesRecord value4(Byte value) {
		setNotifyCreator(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRoutesStagesRecord value5(Byte value) {
		setNotifyRoles(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRoutesStagesRecord value6(Integer value) {
		setOrderIdx(value);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GstapplRoutesStagesRecord values(Integer value1, String value2, Integer value3, Byte value4, Byte value5, Integer value6) {
		// Overwrites all six slots in order, including with nulls. For example, values(3, "a", 9,
		// null, null, 1) leaves getNotifyCreator() returning null.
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
	 * Create a detached GstapplRoutesStagesRecord
	 */
	public GstapplRoutesStagesRecord() {
		// Binds to the table with all values unset and no configuration attached, so the record
		// needs attaching before any database operation.
		super(GstapplRoutesStages.GSTAPPL_ROUTES_STAGES);
	}

	/**
	 * Create a detached, initialised GstapplRoutesStagesRecord
	 */
	public GstapplRoutesStagesRecord(Integer id, String name, Integer routeId, Byte notifyCreator, Byte notifyRoles, Integer orderIdx) {
		// The super call must come first, because it sizes the value slots that the setters below
		// write.
		super(GstapplRoutesStages.GSTAPPL_ROUTES_STAGES);

		setId(id);
		setName(name);
		setRouteId(routeId);
		setNotifyCreator(notifyCreator);
		setNotifyRoles(notifyRoles);
		setOrderIdx(orderIdx);
	}
}
