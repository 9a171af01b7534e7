/*
 * Holds one row of tc_db_main.zones as a mutable jOOQ record with eight columns: an Integer id, a
 * String name, four further Integers and two Byte columns. Named setters and getters work on
 * zero-based slots 0 to 7, and the Record8 members are one-based aliases; for example, value7(x)
 * calls setEvacrepWrk(x), which calls set(6, x). Because the class extends UpdatableRecordImpl
 * with a single-column key, an attached record can be stored, refreshed or deleted by that key.
 * The constructors bind the record to Zones.ZONES, whose field order fixes every slot index used
 * here.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Zones;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record8;
import org.jooq.Row8;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Zones list
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ZonesRecord extends UpdatableRecordImpl<ZonesRecord> implements Record8<Integer, String, Integer, Integer, Integer, Integer, Byte, Byte> {

    // Serialization version; it is fixed at 1 and does not track the column list.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.zones.ID</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.zones.ID</code>.
     */
    public Integer getId() {
        // Returns null for a record that has not been loaded or assigned an id.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.zones.NAME</code>.
     */
    public void setName(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.zones.NAME</code>.
     */
    public String getName() {
        return (String) get(1);
    }

    /**
     * Setter for <code>tc_db_main.zones.CAPACITYLIMIT</code>.
     */
    public void setCapacitylimit(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.zones.CAPACITYLIMIT</code>.
     */
    public Integer getCapacitylimit() {
        // A NULL column comes back as null rather than 0, so callers must not unbox it without a
        // check.
        return (Integer) get(2);
    }

    /**
     * Setter for <code>tc_db_main.zones.BUSYOUT_AP</code>.
     */
    public void setBusyoutAp(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.zones.BUSYOUT_AP</code>.
     */
    public Integer getBusyoutAp() {
        return (Integer) get(3);
    }

    /**
     * Setter for <code>tc_db_main.zones.BUSYOUT_PORT</code>.
     */
    public void setBusyoutPort(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>tc_db_main.zones.BUSYOUT_PORT</code>.
     */
    public Integer getBusyoutPort() {
        return (Integer) get(4);
    }

    /**
     * Setter for <code>tc_db_main.zones.INFOTAB_FTSN</code>.
     */
    public void setInfotabFtsn(Integer value) {
        set(5, value);
    }

    /**
     * Getter for <code>tc_db_main.zones.INFOTAB_FTSN</code>.
     */
    public Integer getInfotabFtsn() {
        return (Integer) get(5);
    }

    /**
     * Setter for <code>tc_db_main.zones.EVACREP_WRK</code>.
     */
    public void setEvacrepWrk(Byte value) {
        set(6, value);
    }

    /**
     * Getter for <code>tc_db_main.zones.EVACREP_WRK</code>.
     */
    public Byte getEvacrepWrk() {
        // The value is a boxed Byte, limited to -128 to 127, or null; the cast fails if slot 6
        // holds any other type.
        return (Byte) get(6);
    }

    /**
     * Setter for <code>tc_db_main.zones.EVACREP_EVAC</code>.
     */
    public void setEvacrepEvac(Byte value) {
        set(7, value);
    }

    /**
     * Getter for <code>tc_db_main.zones.EVACREP_EVAC</code>.
     */
    public Byte getEvacrepEvac() {
        return (Byte) get(7);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // super.key() builds the primary-key record from current values. The raw cast to Record1
        // only holds while the key has one column.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record8 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row8<Integer, String, Integer, Integer, Integer, Integer, Byte, Byte> fieldsRow() {
        // Returns the eight columns as a row expression; the raw cast relies on the table having
        // exactly eight fields.
        return (Row8) super.fieldsRow();
    }

    @Override
    public Row8<Integer, String, Integer, Integer, Integer, Integer, Byte, Byte> valuesRow() {
        // Wraps the current values as binds, so it reflects setter calls made up to this point.
        return (Row8) super.valuesRow();
    }

    @Override
    public Field<Integer> field1() {
        return Zones.ZONES.ID;
    }

    @Override
    public Field<String> field2() {
        return Zones.ZONES.NAME;
    }

    @Override
    public Field<Integer> field3() {
        return Zones.ZONES.CAPACITYLIMIT;
    }

    @Override
    public Field<Integer> field4() {
        return Zones.ZONES.BUSYOUT_AP;
    }

    @Override
    public Field<Integer> field5() {
        return Zones.ZONES.BUSYOUT_PORT;
    }

    @Override
    public Field<Integer> field6() {
        return Zones.ZONES.INFOTAB_FTSN;
    }

    @Override
    public Field<Byte> field7() {
        // field7 and field8 are the Byte-typed columns, matching slots 6 and 7.
        return Zones.ZONES.EVACREP_WRK;
    }

    @Override
    public Field<Byte> field8() {
        return Zones.ZONES.EVACREP_EVAC;
    }

    @Override
    public Integer component1() {
        // componentN supports destructuring and delegates to the named getter, so it always
        // matches valueN.
        return getId();
    }

    @Override
    public String component2() {
        return getName();
    }

    @Override
    public Integer component3() {
        return getCapacitylimit();
    }

    @Override
    public Integer component4() {
        return getBusyoutAp();
    }

    @Override
    public Integer component5() {
        return getBusyoutPort();
    }

    @Override
    public Integer component6() {
        return getInfotabFtsn();
    }

    @Override
    public Byte component7() {
        return getEvacrepWrk();
    }

    @Override
    public Byte component8() {
        return getEvacrepEvac();
    }

    @Override
    public Integer value1() {
        // value1 to value8 are plain aliases of the named getters.
        return getId();
    }

    @Override
    public String value2() {
        return getName();
    }

    @Override
    public Integer value3() {
        return getCapacitylimit();
    }

    @Override
    public Integer value4() {
        return getBusyoutAp();
    }

    @Override
    public Integer value5() {
        return getBusyoutPort();
    }

    @Override
    public Integer value6() {
        return getInfotabFtsn();
    }

    @Override
    public Byte value7() {
        return getEvacrepWrk();
    }

    @Override
    public Byte value8() {
        return getEvacrepEvac();
    }

    @Override
    public ZonesRecord value1(Integer value) {
        // Returns this so calls can be chained: new ZonesRecord().value1(4).value3(50) sets ID to
        // 4 and CAPACITYLIMIT to 50.
        setId(value);
        return this;
    }

    @Override
    public ZonesRecord value2(String value) {
        setName(value);
        return this;
    }

    @Override
    public ZonesRecord value3(Integer value) {
        setCapacitylimit(value);
        return this;
    }

    @Override
    public ZonesRecord value4(Integer value) {
        setBusyoutAp(value);
        return this;
    }

    @Override
    public ZonesRecord value5(Integer value) {
        setBusyoutPort(value);
        return this;
    }

    @Override
    public ZonesRecord value6(Integer value) {
        setInfotabFtsn(value);
        return this;
    }

    @Override
    public ZonesRecord value7(Byte value) {
        // Takes a Byte, so a caller holding an int must narrow it first, as in value7((byte) 1).
        // Narrowing a value such as 200 wraps to -56.
        setEvacrepWrk(value);
        return this;
    }

    @Override
    public ZonesRecord value8(Byte value) {
        setEvacrepEvac(value);
        return this;
    }

    @Override
    public ZonesRecord values(Integer value1, String value2, Integer value3, Integer value4, Integer value5, Integer value6, Byte value7, Byte value8) {
        // Applies all eight values in column order. Each call goes through set and its change
        // tracking, nulls included.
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

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached ZonesRecord
     */
    public ZonesRecord() {
        // Creates a detached, empty record bound to ZONES; it must be attached before store,
        // refresh or delete work.
        super(Zones.ZONES);
    }

    /**
     * Create a detached, initialised ZonesRecord
     */
    public ZonesRecord(Integer id, String name, Integer capacitylimit, Integer busyoutAp, Integer busyoutPort, Integer infotabFtsn, Byte evacrepWrk, Byte evacrepEvac) {
        // The table must be bound before the setters, because each set index is resolved against
        // its field list.
        super(Zones.ZONES);

        // The setters run in slot order 0 to 7, and a null argument is stored as null.
        setId(id);
        setName(name);
        setCapacitylimit(capacitylimit);
        setBusyoutAp(busyoutAp);
        setBusyoutPort(busyoutPort);
        setInfotabFtsn(infotabFtsn);
        setEvacrepWrk(evacrepWrk);
        setEvacrepEvac(evacrepEvac);
    }
}
