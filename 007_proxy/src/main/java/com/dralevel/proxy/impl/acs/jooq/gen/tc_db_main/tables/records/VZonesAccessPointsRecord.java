package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VZonesAccessPoints;

import org.jooq.Field;
import org.jooq.Record3;
import org.jooq.Row3;
import org.jooq.impl.TableRecordImpl;

/**
 * 
 * Записи представления, содержащие данные о точках доступа для каждой зоны и
 * направлении её входа.
 *
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class VZonesAccessPointsRecord
	extends TableRecordImpl<VZonesAccessPointsRecord>
	implements Record3<Integer, Integer, String> {

	// Each record holds one access point, one zone and a direction from the v_zones_access_points
	// view. As a TableRecordImpl it has no primary-key update, delete or refresh.
	private static final long serialVersionUID = 1L;

	/**
	 * Setter for <code>tc_db_main.v_zones_access_points.access_point_id</code>.
	 * Идентификатор точки доступа
	 */
	public void setAccessPointId(Integer value) {
		set(0, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_zones_access_points.access_point_id</code>.
	 * Идентификатор точки доступа
	 */
	public Integer getAccessPointId() {
		return (Integer) get(0);
	}

	/**
	 * Setter for <code>tc_db_main.v_zones_access_points.zone_id</code>.
	 * Идентификатор зоны, для которой задаётся точка доступа
	 */
	public void setZoneId(Integer value) {
		set(1, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_zones_access_points.zone_id</code>.
	 * Идентификатор зоны, для которой задаётся точка доступа
	 */
	public Integer getZoneId() {
		return (Integer) get(1);
	}

	/**
	 * Setter for <code>tc_db_main.v_zones_access_points.direction</code>.
	 * Направление входа точки доступа
	 */
	public void setDirection(String value) {
		set(2, value);
	}

	/**
	 * Getter for <code>tc_db_main.v_zones_access_points.direction</code>.
	 * Направление входа точки доступа
	 */
	public String getDirection() {
		// direction is a plain String, not an enum, and its value is not checked here.
		return (String) get(2);
	}

	// -------------------------------------------------------------------------
	// Record3 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row3<Integer, Integer, String> fieldsRow() {
		// The cast assumes exactly three columns in this order: access_point_id, zone_id,
		// direction.
		return (Row3) super.fieldsRow();
	}

	@Override
	public Row3<Integer, Integer, String> valuesRow() {
		return (Row3) super.valuesRow();
	}

	// This returns the static column. Index 0 in get and set corresponds to field1(), and index 2
	// to field3().
	public Field<Integer> field1() {
		return VZonesAccessPoints.V_ZONES_ACCESS_POINTS.ACCESS_POINT_ID;
	}

	public Field<Integer> field2() {
		return VZonesAccessPoints.V_ZONES_ACCESS_POINTS.ZONE_ID;
	}

	public Field<String> field3() {
		return VZonesAccessPoints.V_ZONES_ACCESS_POINTS.DIRECTION;
	}

	@Override
	public Integer component1() {
		return getAccessPointId();
	}

	@Override
	public Integer component2() {
		return getZoneId();
	}

	@Override
	public String component3() {
		return getDirection();
	}

	@Override
	public Integer value1() {
		return getAccessPointId();
	}

	@Override
	public Integer value2() {
		return getZoneId();
	}

	@Override
	public String value3() {
		return getDirection();
	}

	@Override
	public VZonesAccessPointsRecord value1(Integer value) {
		setAccessPointId(value);
		return this;
	}

	@Override
	public VZonesAccessPointsRecord value2(Integer value) {
		setZoneId(value);
		return this;
	}

	@Override
	public VZonesAccessPointsRecord value3(String value) {
		setDirection(value);
		return this;
	}

	@Override
	public VZonesAccessPointsRecord values(Integer value1, Integer value2, String value3) {
		// Values are applied in column order. All three columns are marked changed even when null.
		value1(value1);
		value2(value2);
		value3(value3);
		return this;
	}

	/**
	 * Create a detached VZonesAccessPointsRecord
	 */
	public VZonesAccessPointsRecord() {
		// The record is detached, so insert() throws DetachedException until a configuration is
		// attached.
		super(VZonesAccessPoints.V_ZONES_ACCESS_POINTS);
	}

	/**
	 * Create a detached, initialised VZonesAccessPointsRecord
	 */
	public VZonesAccessPointsRecord(Integer accessPointId, Integer zoneId, String direction) {
		super(VZonesAccessPoints.V_ZONES_ACCESS_POINTS);

		setAccessPointId(accessPointId);
		setZoneId(zoneId);
		setDirection(direction);
	}
}
