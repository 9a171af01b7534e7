/*
 * Holds one row of tc_db_main.zones_department_bindings, pairing an Integer zone id in slot 0 with
 * an Integer department id in slot 1. The Record2 members are one-based aliases of the named
 * accessors, so value1(x) calls setZoneId(x), which calls set(0, x). The class extends
 * UpdatableRecordImpl, and its key covers both of the table's two columns. An attached record can
 * therefore be stored or deleted by the pair, but editing either id yields a different key.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ZonesDepartmentBindings;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Zones-departments bindings
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ZonesDepartmentBindingsRecord extends UpdatableRecordImpl<ZonesDepartmentBindingsRecord> implements Record2<Integer, Integer> {

    // Serialization version; it is fixed at 1.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.zones_department_bindings.ZONE_ID</code>.
     */
    public void setZoneId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.zones_department_bindings.ZONE_ID</code>.
     */
    public Integer getZoneId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.zones_department_bindings.DEPARTMENT_ID</code>.
     */
    public void setDepartmentId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.zones_department_bindings.DEPARTMENT_ID</code>.
     */
    public Integer getDepartmentId() {
        // Returns null when DEPARTMENT_ID is NULL or unset.
        return (Integer) get(1);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // The key has two columns, and the table has only two fields, so the key holds both ids
        // together. For example, zone 3 with department 5 gives the key (3, 5).
        return (Record2) super.key();
    }

    // -------------------------------------------------------------------------
    // Record2 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        return (Row2) super.fieldsRow();
    }

    @Override
    public Row2<Integer, Integer> valuesRow() {
        // Wraps the current zone and department ids as bind values, in slot order.
        return (Row2) super.valuesRow();
    }

    @Override
    public Field<Integer> field1() {
        // Column order is ZONE_ID then DEPARTMENT_ID, which is the reverse of the field order used
        // in the zonerulebindings record.
        return ZonesDepartmentBindings.ZONES_DEPARTMENT_BINDINGS.ZONE_ID;
    }

    @Override
    public Field<Integer> field2() {
        return ZonesDepartmentBindings.ZONES_DEPARTMENT_BINDINGS.DEPARTMENT_ID;
    }

    @Override
    public Integer component1() {
        return getZoneId();
    }

    @Override
    public Integer component2() {
        return getDepartmentId();
    }

    @Override
    public Integer value1() {
        return getZoneId();
    }

    @Override
    public Integer value2() {
        return getDepartmentId();
    }

    @Override
    public ZonesDepartmentBindingsRecord value1(Integer value) {
        setZoneId(value);
        return this;
    }

    @Override
    public ZonesDepartmentBindingsRecord value2(Integer value) {
        setDepartmentId(value);
        return this;
    }

    @Override
    public ZonesDepartmentBindingsRecord values(Integer value1, Integer value2) {
        // Sets both ids through value1 and value2. Each call goes through set, so both slots count
        // as changed.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached ZonesDepartmentBindingsRecord
     */
    public ZonesDepartmentBindingsRecord() {
        // Creates a detached, empty record bound to the table; both ids start as null.
        super(ZonesDepartmentBindings.ZONES_DEPARTMENT_BINDINGS);
    }

    /**
     * Create a detached, initialised ZonesDepartmentBindingsRecord
     */
    public ZonesDepartmentBindingsRecord(Integer zoneId, Integer departmentId) {
        super(ZonesDepartmentBindings.ZONES_DEPARTMENT_BINDINGS);

        // Sets the zone id first and then the department id, matching slots 0 and 1.
        setZoneId(zoneId);
        setDepartmentId(departmentId);
    }
}
