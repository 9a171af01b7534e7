/*
 * Maps one row of the parking_tariff_parts table to a mutable jOOQ record of eleven columns of
 * mixed types. Position 0 is the Integer id, 1 the String name, 2 the Integer tariff_id, 3 and 4
 * the Integer t1 and t2, 5 to 7 the Double s1, s2 and s3, and 8 to 10 the Integer d1, d2 and d3.
 * The named getters and setters hold the index mapping. The Record11 accessors, the fluent
 * values() call and the initialising constructor all pass through them, so position and type stay
 * consistent across every entry point. The primary key is a single Integer column returned by
 * key().
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ParkingTariffParts;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record11;
import org.jooq.Row11;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The suppression covers the raw casts to Record1 and Row11 below, which narrow jOOQ's untyped
 * results to the declared shapes.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ParkingTariffPartsRecord extends UpdatableRecordImpl<ParkingTariffPartsRecord> implements Record11<Integer, String, Integer, Integer, Integer, Double, Double, Double, Integer, Integer, Integer> {

    // Fixed serialization version; changing it makes previously serialized instances of this
    // record unreadable.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>parking_tariff_parts.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.id</code>.
     */
    public Integer getId() {
        // Position 0 pairs with field1() and ID; a slot never set returns null, so callers must
        // check before unboxing.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>parking_tariff_parts.name</code>.
     */
    public void setName(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.name</code>.
     */
    public String getName() {
        // Position 1 is the only String slot; the cast fails if something other than a String was
        // placed there through the generic Record API.
        return (String) get(1);
    }

    /**
     * Setter for <code>parking_tariff_parts.tariff_id</code>.
     */
    public void setTariffId(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.tariff_id</code>.
     */
    public Integer getTariffId() {
        // Position 2 pairs with field3() and TARIFF_ID.
        return (Integer) get(2);
    }

    /**
     * Setter for <code>parking_tariff_parts.t1</code>.
     */
    public void setT1(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.t1</code>.
     */
    public Integer getT1() {
        // Position 3 pairs with field4() and T1; positions 3 and 4 are both Integer, so swapping
        // their indexes would still compile and would silently exchange the values.
        return (Integer) get(3);
    }

    /**
     * Setter for <code>parking_tariff_parts.t2</code>.
     */
    public void setT2(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.t2</code>.
     */
    public Integer getT2() {
        // Position 4 pairs with field5() and T2.
        return (Integer) get(4);
    }

    /**
     * Setter for <code>parking_tariff_parts.s1</code>.
     */
    public void setS1(Double value) {
        set(5, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.s1</code>.
     */
    public Double getS1() {
        // Positions 5 to 7 are the only Double slots; an index shifted by one into this range
        // would fail the cast at runtime rather than at compile time.
        return (Double) get(5);
    }

    /**
     * Setter for <code>parking_tariff_parts.s2</code>.
     */
    public void setS2(Double value) {
        set(6, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.s2</code>.
     */
    public Double getS2() {
        // Position 6 pairs with field7() and S2.
        return (Double) get(6);
    }

    /**
     * Setter for <code>parking_tariff_parts.s3</code>.
     */
    public void setS3(Double value) {
        set(7, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.s3</code>.
     */
    public Double getS3() {
        // Position 7 pairs with field8() and S3, the last Double slot.
        return (Double) get(7);
    }

    /**
     * Setter for <code>parking_tariff_parts.d1</code>.
     */
    public void setD1(Integer value) {
        set(8, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.d1</code>.
     */
    public Integer getD1() {
        // Positions 8 to 10 go back to Integer; position 8 pairs with field9() and D1.
        return (Integer) get(8);
    }

    /**
     * Setter for <code>parking_tariff_parts.d2</code>.
     */
    public void setD2(Integer value) {
        set(9, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.d2</code>.
     */
    public Integer getD2() {
        // Position 9 pairs with field10() and D2.
        return (Integer) get(9);
    }

    /**
     * Setter for <code>parking_tariff_parts.d3</code>.
     */
    public void setD3(Integer value) {
        set(10, value);
    }

    /**
     * Getter for <code>parking_tariff_parts.d3</code>.
     */
    public Integer getD3() {
        // Position 10 is the last slot and pairs with field11() and D3.
        return (Integer) get(10);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public Record1<Integer> key() {
        // super.key() builds a record from the primary key columns; the cast assumes a single
        // Integer key column.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record11 type implementation
    // -------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public Row11<Integer, String, Integer, Integer, Integer, Double, Double, Double, Integer, Integer, Integer> fieldsRow() {
        // Returns the eleven column definitions as a typed row, in the same order as the getters.
        return (Row11) super.fieldsRow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Row11<Integer, String, Integer, Integer, Integer, Double, Double, Double, Integer, Integer, Integer> valuesRow() {
        // Wraps the current values in index order; unset slots appear as null in the row.
        return (Row11) super.valuesRow();
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field1() {
        // field1 to field11 return the table's column constants, so fieldN describes get(N - 1);
        // for example field6 is S1 at index 5.
        return ParkingTariffParts.PARKING_TARIFF_PARTS.ID;
    }

    /**
     * {@inheritDoc}
     */
    public Field<String> field2() {
        // The only String-typed field; its generic type must match getName and value2.
        return ParkingTariffParts.PARKING_TARIFF_PARTS.NAME;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field3() {
        return ParkingTariffParts.PARKING_TARIFF_PARTS.TARIFF_ID;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field4() {
        return ParkingTariffParts.PARKING_TARIFF_PARTS.T1;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field5() {
        return ParkingTariffParts.PARKING_TARIFF_PARTS.T2;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Double> field6() {
        // field6 to field8 are the Double-typed columns and must line up with getS1 to getS3.
        return ParkingTariffParts.PARKING_TARIFF_PARTS.S1;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Double> field7() {
        return ParkingTariffParts.PARKING_TARIFF_PARTS.S2;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Double> field8() {
        return ParkingTariffParts.PARKING_TARIFF_PARTS.S3;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field9() {
        return ParkingTariffParts.PARKING_TARIFF_PARTS.D1;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field10() {
        return ParkingTariffParts.PARKING_TARIFF_PARTS.D2;
    }

    /**
     * {@inheritDoc}
     */
    public Field<Integer> field11() {
        return ParkingTariffParts.PARKING_TARIFF_PARTS.D3;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component1() {
        // component1 to component11 read through the named getters and return the same values as
        // value1 to value11.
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
        return getTariffId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component4() {
        return getT1();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component5() {
        return getT2();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Double component6() {
        // component6 returns a Double, not an Integer, because it maps to index 5.
        return getS1();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Double component7() {
        return getS2();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Double component8() {
        return getS3();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component9() {
        return getD1();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component10() {
        return getD2();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer component11() {
        return getD3();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value1() {
        // value1 to value11 read through the named getters in index order.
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
        return getTariffId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value4() {
        return getT1();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value5() {
        return getT2();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Double value6() {
        // value6 maps to getS1 at index 5, the first Double.
        return getS1();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Double value7() {
        return getS2();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Double value8() {
        return getS3();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value9() {
        return getD1();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value10() {
        return getD2();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer value11() {
        return getD3();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value1(Integer value) {
        // Each valueN setter writes through the named setter and returns this for chaining, for
        // example record.value2("A").value6(1.5).
        setId(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value2(String value) {
        setName(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value3(Integer value) {
        setTariffId(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value4(Integer value) {
        setT1(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value5(Integer value) {
        setT2(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value6(Double value) {
        // value6 to value8 take Double arguments because they write positions 5 to 7.
        setS1(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value7(Double value) {
        setS2(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value8(Double value) {
        setS3(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value9(Integer value) {
        setD1(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value10(Integer value) {
        setD2(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord value11(Integer value) {
        setD3(value);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParkingTariffPartsRecord values(Integer value1, String value2, Integer value3, Integer value4, Integer value5, Double value6, Double value7, Double value8, Integer value9, Integer value10, Integer value11) {
        // Assigns all eleven positions in order 1 to 11; a null argument overwrites the slot with
        // null instead of keeping its earlier value.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        // Positions 5 to 7 receive the three Double arguments; the Integer arguments on either
        // side are not converted into them.
        value6(value6);
        value7(value7);
        value8(value8);
        value9(value9);
        value10(value10);
        value11(value11);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached ParkingTariffPartsRecord
     */
    public ParkingTariffPartsRecord() {
        // Binding to the table constant supplies the eleven fields; every value starts as null
        // until set.
        super(ParkingTariffParts.PARKING_TARIFF_PARTS);
    }

    /**
     * Create a detached, initialised ParkingTariffPartsRecord
     */
    public ParkingTariffPartsRecord(Integer id, String name, Integer tariffId, Integer t1, Integer t2, Double s1, Double s2, Double s3, Integer d1, Integer d2, Integer d3) {
        // The table binding comes first because the setters below resolve positions against its
        // fields.
        super(ParkingTariffParts.PARKING_TARIFF_PARTS);

        // Arguments are stored in constructor order; (1, "N", 3, 0, 60, 1.0, 2.0, 3.0, 5, 6, 7)
        // puts 1 at index 0, 1.0 at index 5 and 7 at index 10.
        setId(id);
        setName(name);
        setTariffId(tariffId);
        setT1(t1);
        setT2(t2);
        setS1(s1);
        setS2(s2);
        setS3(s3);
        setD1(d1);
        setD2(d2);
        setD3(d3);
    }
}
