/*
 * Holds one row of the basip_free_accesses table as a mutable record with fifteen Integer slots.
 * Slot 0 is dev_id, followed by a from/to pair for each day of the week in order from Sunday to
 * Saturday. Typed setters write a slot through set(int, Object), and getters read it back with
 * get(int) and an Integer cast. The Record15 accessors fieldN, componentN and valueN all delegate
 * to those methods, and the accessor numbered N always works on slot N-1. values(...) and the
 * fifteen-argument constructor fill every slot in column order. Because every column shares one
 * type, slot numbers are the only thing that keeps the days and their from and to values apart.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BasipFreeAccesses;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record15;
import org.jooq.Row15;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * All fifteen type arguments are Integer, so the compiler cannot catch a setter, getter or
 * accessor that points at the wrong day or swaps a from with a to; each slot number has to be
 * checked by hand against the column order.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class BasipFreeAccessesRecord extends UpdatableRecordImpl<BasipFreeAccessesRecord> implements Record15<Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>basip_free_accesses.dev_id</code>.
     */
    public void setDevId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>basip_free_accesses.dev_id</code>.
     */
    public Integer getDevId() {
        // dev_id sits alone at slot 0, ahead of the fourteen day slots.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>basip_free_accesses.sun_from</code>.
     */
    public void setSunFrom(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>basip_free_accesses.sun_from</code>.
     */
    public Integer getSunFrom() {
        // Day pairs start at slot 1 with Sunday. For day d counted from Sunday = 0, the from value
        // sits at slot 1 + 2d and the to value at slot 2 + 2d. For example, Monday (d = 1) uses
        // slots 3 and 4, as getMonFrom and getMonTo do.
        return (Integer) get(1);
    }

    /**
     * Setter for <code>basip_free_accesses.sun_to</code>.
     */
    public void setSunTo(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>basip_free_accesses.sun_to</code>.
     */
    public Integer getSunTo() {
        // A day's to slot is always one past its from slot, so Sunday's pair ends at slot 2.
        return (Integer) get(2);
    }

    /**
     * Setter for <code>basip_free_accesses.mon_from</code>.
     */
    public void setMonFrom(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>basip_free_accesses.mon_from</code>.
     */
    public Integer getMonFrom() {
        return (Integer) get(3);
    }

    /**
     * Setter for <code>basip_free_accesses.mon_to</code>.
     */
    public void setMonTo(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>basip_free_accesses.mon_to</code>.
     */
    public Integer getMonTo() {
        return (Integer) get(4);
    }

    /**
     * Setter for <code>basip_free_accesses.tue_from</code>.
     */
    public void setTueFrom(Integer value) {
        set(5, value);
    }

    /**
     * Getter for <code>basip_free_accesses.tue_from</code>.
     */
    public Integer getTueFrom() {
        return (Integer) get(5);
    }

    /**
     * Setter for <code>basip_free_accesses.tue_to</code>.
     */
    public void setTueTo(Integer value) {
        set(6, value);
    }

    /**
     * Getter for <code>basip_free_accesses.tue_to</code>.
     */
    public Integer getTueTo() {
        return (Integer) get(6);
    }

    /**
     * Setter for <code>basip_free_accesses.wed_from</code>.
     */
    public void setWedFrom(Integer value) {
        set(7, value);
    }

    /**
     * Getter for <code>basip_free_accesses.wed_from</code>.
     */
    public Integer getWedFrom() {
        return (Integer) get(7);
    }

    /**
     * Setter for <code>basip_free_accesses.wed_to</code>.
     */
    public void setWedTo(Integer value) {
        set(8, value);
    }

    /**
     * Getter for <code>basip_free_accesses.wed_to</code>.
     */
    public Integer getWedTo() {
        return (Integer) get(8);
    }

    /**
     * Setter for <code>basip_free_accesses.thu_from</code>.
     */
    public void setThuFrom(Integer value) {
        set(9, value);
    }

    /**
     * Getter for <code>basip_free_accesses.thu_from</code>.
     */
    public Integer getThuFrom() {
        // Thursday is d = 4, giving slot 1 + 2*4 = 9 for thu_from and slot 10 for thu_to.
        return (Integer) get(9);
    }

    /**
     * Setter for <code>basip_free_accesses.thu_to</code>.
     */
    public void setThuTo(Integer value) {
        set(10, value);
    }

    /**
     * Getter for <code>basip_free_accesses.thu_to</code>.
     */
    public Integer getThuTo() {
        return (Integer) get(10);
    }

    /**
     * Setter for <code>basip_free_accesses.fri_from</code>.
     */
    public void setFriFrom(Integer value) {
        set(11, value);
    }

    /**
     * Getter for <code>basip_free_accesses.fri_from</code>.
     */
    public Integer getFriFrom() {
        return (Integer) get(11);
    }

    /**
     * Setter for <code>basip_free_accesses.fri_to</code>.
     */
    public void setFriTo(Integer value) {
        set(12, value);
    }

    /**
     * Getter for <code>basip_free_accesses.fri_to</code>.
     */
    public Integer getFriTo() {
        return (Integer) get(12);
    }

    /**
     * Setter for <code>basip_free_accesses.sat_from</code>.
     */
    public void setSatFrom(Integer value) {
        set(13, value);
    }

    /**
     * Getter for <code>basip_free_accesses.sat_from</code>.
     */
    public Integer getSatFrom() {
        return (Integer) get(13);
    }

    /**
     * Setter for <code>basip_free_accesses.sat_to</code>.
     */
    public void setSatTo(Integer value) {
        set(14, value);
    }

    /**
     * Getter for <code>basip_free_accesses.sat_to</code>.
     */
    public Integer getSatTo() {
        // Saturday is d = 6, whose to slot 2 + 2*6 = 14 is the last of the fifteen slots 0 to 14.
        return (Integer) get(14);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The key has one Integer column, so the inherited key is narrowed to Record1; which of
        // the fifteen columns forms it is set by the BasipFreeAccesses table class.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record15 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row15<Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer> fieldsRow() {
        return (Row15) super.fieldsRow();
    }

    // fieldsRow gives the fifteen columns and valuesRow the fifteen current values, in the same
    // slot order, so the two rows line up position by position.
    @Override
    public Row15<Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer> valuesRow() {
        return (Row15) super.valuesRow();
    }

    // field numbers run one ahead of slot numbers: field1 is DEV_ID at slot 0, and field10 is
    // THU_FROM at slot 9.
    public Field<Integer> field1() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.DEV_ID;
    }

    public Field<Integer> field2() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.SUN_FROM;
    }

    public Field<Integer> field3() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.SUN_TO;
    }

    public Field<Integer> field4() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.MON_FROM;
    }

    public Field<Integer> field5() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.MON_TO;
    }

    public Field<Integer> field6() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.TUE_FROM;
    }

    public Field<Integer> field7() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.TUE_TO;
    }

    public Field<Integer> field8() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.WED_FROM;
    }

    public Field<Integer> field9() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.WED_TO;
    }

    public Field<Integer> field10() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.THU_FROM;
    }

    public Field<Integer> field11() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.THU_TO;
    }

    public Field<Integer> field12() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.FRI_FROM;
    }

    public Field<Integer> field13() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.FRI_TO;
    }

    public Field<Integer> field14() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.SAT_FROM;
    }

    public Field<Integer> field15() {
        return BasipFreeAccesses.BASIP_FREE_ACCESSES.SAT_TO;
    }

    // componentN forwards to the getter for slot N-1, keeping the same order as fieldN.
    @Override
    public Integer component1() {
        return getDevId();
    }

    @Override
    public Integer component2() {
        return getSunFrom();
    }

    @Override
    public Integer component3() {
        return getSunTo();
    }

    @Override
    public Integer component4() {
        return getMonFrom();
    }

    @Override
    public Integer component5() {
        return getMonTo();
    }

    @Override
    public Integer component6() {
        return getTueFrom();
    }

    @Override
    public Integer component7() {
        return getTueTo();
    }

    @Override
    public Integer component8() {
        return getWedFrom();
    }

    @Override
    public Integer component9() {
        return getWedTo();
    }

    // component10 reads slot 9, which is Thursday's from value under the 1 + 2d rule with d = 4.
    @Override
    public Integer component10() {
        return getThuFrom();
    }

    @Override
    public Integer component11() {
        return getThuTo();
    }

    @Override
    public Integer component12() {
        return getFriFrom();
    }

    @Override
    public Integer component13() {
        return getFriTo();
    }

    @Override
    public Integer component14() {
        return getSatFrom();
    }

    @Override
    public Integer component15() {
        return getSatTo();
    }

    // valueN reads the same slots as componentN; both are kept because Record15 declares both.
    @Override
    public Integer value1() {
        return getDevId();
    }

    @Override
    public Integer value2() {
        return getSunFrom();
    }

    @Override
    public Integer value3() {
        return getSunTo();
    }

    @Override
    public Integer value4() {
        return getMonFrom();
    }

    @Override
    public Integer value5() {
        return getMonTo();
    }

    @Override
    public Integer value6() {
        return getTueFrom();
    }

    @Override
    public Integer value7() {
        return getTueTo();
    }

    @Override
    public Integer value8() {
        return getWedFrom();
    }

    @Override
    public Integer value9() {
        return getWedTo();
    }

    @Override
    public Integer value10() {
        return getThuFrom();
    }

    @Override
    public Integer value11() {
        return getThuTo();
    }

    @Override
    public Integer value12() {
        return getFriFrom();
    }

    @Override
    public Integer value13() {
        return getFriTo();
    }

    @Override
    public Integer value14() {
        return getSatFrom();
    }

    @Override
    public Integer value15() {
        return getSatTo();
    }

    // Each one-argument valueN stores through its day setter and returns this, which lets
    // values(...) chain all fifteen calls.
    @Override
    public BasipFreeAccessesRecord value1(Integer value) {
        setDevId(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value2(Integer value) {
        setSunFrom(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value3(Integer value) {
        setSunTo(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value4(Integer value) {
        setMonFrom(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value5(Integer value) {
        setMonTo(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value6(Integer value) {
        setTueFrom(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value7(Integer value) {
        setTueTo(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value8(Integer value) {
        setWedFrom(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value9(Integer value) {
        setWedTo(value);
        return this;
    }

    // value10 writes thu_from at slot 9, which matches field10 and component10.
    @Override
    public BasipFreeAccessesRecord value10(Integer value) {
        setThuFrom(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value11(Integer value) {
        setThuTo(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value12(Integer value) {
        setFriFrom(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value13(Integer value) {
        setFriTo(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value14(Integer value) {
        setSatFrom(value);
        return this;
    }

    @Override
    public BasipFreeAccessesRecord value15(Integer value) {
        setSatTo(value);
        return this;
    }

    // Assigns the fifteen arguments to slots 0 to 14 in order: dev_id first, then the from and to
    // pair for Sunday through Saturday. Since every parameter is Integer, passing the arguments in
    // another order still compiles but stores them under the wrong days.
    @Override
    public BasipFreeAccessesRecord values(Integer value1, Integer value2, Integer value3, Integer value4, Integer value5, Integer value6, Integer value7, Integer value8, Integer value9, Integer value10, Integer value11, Integer value12, Integer value13, Integer value14, Integer value15) {
        this.value1(value1);
        this.value2(value2);
        this.value3(value3);
        this.value4(value4);
        this.value5(value5);
        this.value6(value6);
        this.value7(value7);
        this.value8(value8);
        this.value9(value9);
        this.value10(value10);
        this.value11(value11);
        this.value12(value12);
        this.value13(value13);
        this.value14(value14);
        this.value15(value15);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached BasipFreeAccessesRecord
     */
    public BasipFreeAccessesRecord() {
        // Starts detached with every slot empty; the record needs an attached configuration before
        // store() or similar calls can reach the database.
        super(BasipFreeAccesses.BASIP_FREE_ACCESSES);
    }

    /**
     * Create a detached, initialised BasipFreeAccessesRecord
     */
    public BasipFreeAccessesRecord(Integer devId, Integer sunFrom, Integer sunTo, Integer monFrom, Integer monTo, Integer tueFrom, Integer tueTo, Integer wedFrom, Integer wedTo, Integer thuFrom, Integer thuTo, Integer friFrom, Integer friTo, Integer satFrom, Integer satTo) {
        super(BasipFreeAccesses.BASIP_FREE_ACCESSES);

        // The calls run in slot order, and each setter marks its slot as changed, so a later
        // store() writes all fifteen values, nulls included.
        setDevId(devId);
        setSunFrom(sunFrom);
        setSunTo(sunTo);
        setMonFrom(monFrom);
        setMonTo(monTo);
        setTueFrom(tueFrom);
        setTueTo(tueTo);
        setWedFrom(wedFrom);
        setWedTo(wedTo);
        setThuFrom(thuFrom);
        setThuTo(thuTo);
        setFriFrom(friFrom);
        setFriTo(friTo);
        setSatFrom(satFrom);
        setSatTo(satTo);
    }
}
