/*
 * Holds one row of the misc_molockers table as a jOOQ updatable record with fifteen typed columns.
 * Each named getter and setter reads or writes a value by its zero-based position in the record.
 * The Record15 methods (fieldN, componentN, valueN and values) are positional views that call back
 * into those same accessors, so position k in them always means index k-1 in get and set. The
 * table object MiscMolockers.MISC_MOLOCKERS is passed to the superclass by both constructors and
 * supplies the column definitions and primary key that key(), fieldsRow() and persistence depend
 * on. A new record starts detached, so values set on it stay in memory until it is attached to a
 * jOOQ configuration and stored.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.MiscMolockersCelltype;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MiscMolockers;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record15;
import org.jooq.Row15;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Because it extends UpdatableRecordImpl, an attached record can be written back with store(),
 * update() or delete() through its primary key. By default jOOQ treats a primary key value changed
 * before store() as a new row to insert, not as an update of the old row.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class MiscMolockersRecord extends UpdatableRecordImpl<MiscMolockersRecord> implements Record15<Integer, Integer, MiscMolockersCelltype, String, Integer, Integer, Integer, Integer, String, Integer, LocalDateTime, Integer, String, Integer, Byte> {

    // Fixed version number for Java serialization, since jOOQ records are Serializable; changing
    // it makes instances serialized under the old value unreadable.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>misc_molockers.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>misc_molockers.id</code>.
     */
    public Integer getId() {
        // Returns null when the column was never set or holds SQL NULL. The cast assumes index 0
        // holds an Integer, so any shift in the table's field order that is not matched here fails
        // with ClassCastException at read time.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>misc_molockers.order_idx</code>.
     */
    public void setOrderIdx(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>misc_molockers.order_idx</code>.
     */
    public Integer getOrderIdx() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>misc_molockers.celltype</code>.
     */
    public void setCelltype(MiscMolockersCelltype value) {
        set(2, value);
    }

    /**
     * Getter for <code>misc_molockers.celltype</code>.
     */
    public MiscMolockersCelltype getCelltype() {
        // The cast works because the column at index 2 is declared as Field<MiscMolockersCelltype>
        // (see field3), so the value is already held in that type and no string-to-enum mapping
        // happens in this method.
        return (MiscMolockersCelltype) get(2);
    }

    /**
     * Setter for <code>misc_molockers.ip</code>.
     */
    public void setIp(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>misc_molockers.ip</code>.
     */
    public String getIp() {
        return (String) get(3);
    }

    /**
     * Setter for <code>misc_molockers.port</code>.
     */
    public void setPort(Integer value) {
        set(4, value);
    }

    /**
     * Getter for <code>misc_molockers.port</code>.
     */
    public Integer getPort() {
        return (Integer) get(4);
    }

    /**
     * Setter for <code>misc_molockers.branch</code>.
     */
    public void setBranch(Integer value) {
        set(5, value);
    }

    /**
     * Getter for <code>misc_molockers.branch</code>.
     */
    public Integer getBranch() {
        return (Integer) get(5);
    }

    /**
     * Setter for <code>misc_molockers.cfp_sn</code>.
     */
    public void setCfpSn(Integer value) {
        set(6, value);
    }

    /**
     * Getter for <code>misc_molockers.cfp_sn</code>.
     */
    public Integer getCfpSn() {
        return (Integer) get(6);
    }

    /**
     * Setter for <code>misc_molockers.cellnum</code>.
     */
    public void setCellnum(Integer value) {
        set(7, value);
    }

    /**
     * Getter for <code>misc_molockers.cellnum</code>.
     */
    public Integer getCellnum() {
        return (Integer) get(7);
    }

    /**
     * Setter for <code>misc_molockers.status</code>.
     */
    public void setStatus(String value) {
        set(8, value);
    }

    /**
     * Getter for <code>misc_molockers.status</code>.
     */
    public String getStatus() {
        return (String) get(8);
    }

    /**
     * Setter for <code>misc_molockers.occupied_by</code>.
     */
    public void setOccupiedBy(Integer value) {
        set(9, value);
    }

    /**
     * Getter for <code>misc_molockers.occupied_by</code>.
     */
    public Integer getOccupiedBy() {
        return (Integer) get(9);
    }

    /**
     * Setter for <code>misc_molockers.occupied_time</code>.
     */
    public void setOccupiedTime(LocalDateTime value) {
        set(10, value);
    }

    /**
     * Getter for <code>misc_molockers.occupied_time</code>.
     */
    public LocalDateTime getOccupiedTime() {
        // LocalDateTime carries no zone or offset, so this getter returns the wall-clock value
        // exactly as held, with no zone attached.
        return (LocalDateTime) get(10);
    }

    /**
     * Setter for <code>misc_molockers.occupied_use_count</code>.
     */
    public void setOccupiedUseCount(Integer value) {
        set(11, value);
    }

    /**
     * Getter for <code>misc_molockers.occupied_use_count</code>.
     */
    public Integer getOccupiedUseCount() {
        return (Integer) get(11);
    }

    /**
     * Setter for <code>misc_molockers.groupname</code>.
     */
    public void setGroupname(String value) {
        set(12, value);
    }

    /**
     * Getter for <code>misc_molockers.groupname</code>.
     */
    public String getGroupname() {
        return (String) get(12);
    }

    /**
     * Setter for <code>misc_molockers.actual_number</code>.
     */
    public void setActualNumber(Integer value) {
        set(13, value);
    }

    /**
     * Getter for <code>misc_molockers.actual_number</code>.
     */
    public Integer getActualNumber() {
        return (Integer) get(13);
    }

    /**
     * Setter for <code>misc_molockers.enabled</code>.
     */
    public void setEnabled(Byte value) {
        set(14, value);
    }

    /**
     * Getter for <code>misc_molockers.enabled</code>.
     */
    public Byte getEnabled() {
        // Index 14 is the last of the fifteen positions; Row15, the valueN methods and values(...)
        // all rely on exactly the indexes 0 through 14.
        return (Byte) get(14);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrows the superclass key to a single-column Integer primary key, as declared on
        // MiscMolockers.MISC_MOLOCKERS. The raw cast compiles under the suppressed warnings and
        // matches only while that key stays one Integer column.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record15 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row15<Integer, Integer, MiscMolockersCelltype, String, Integer, Integer, Integer, Integer, String, Integer, LocalDateTime, Integer, String, Integer, Byte> fieldsRow() {
        // Returns the table's fifteen Field references in column order, typed so callers can use
        // them in type-checked jOOQ queries. The raw cast relies on the table having exactly these
        // fifteen fields in this order.
        return (Row15) super.fieldsRow();
    }

    @Override
    public Row15<Integer, Integer, MiscMolockersCelltype, String, Integer, Integer, Integer, Integer, String, Integer, LocalDateTime, Integer, String, Integer, Byte> valuesRow() {
        // Unlike fieldsRow, this row wraps the record's current values rather than the column
        // references, so it reflects whatever the setters last stored.
        return (Row15) super.valuesRow();
    }

    public Field<Integer> field1() {
        // fieldN counts from one while get and set count from zero: field1 returns ID, which getId
        // reads at index 0.
        return MiscMolockers.MISC_MOLOCKERS.ID;
    }

    public Field<Integer> field2() {
        return MiscMolockers.MISC_MOLOCKERS.ORDER_IDX;
    }

    public Field<MiscMolockersCelltype> field3() {
        return MiscMolockers.MISC_MOLOCKERS.CELLTYPE;
    }

    public Field<String> field4() {
        return MiscMolockers.MISC_MOLOCKERS.IP;
    }

    public Field<Integer> field5() {
        return MiscMolockers.MISC_MOLOCKERS.PORT;
    }

    public Field<Integer> field6() {
        // Example of the offset: field6 is BRANCH, which setBranch writes at index 5 and which
        // component6 and value6 read back through getBranch.
        return MiscMolockers.MISC_MOLOCKERS.BRANCH;
    }

    public Field<Integer> field7() {
        return MiscMolockers.MISC_MOLOCKERS.CFP_SN;
    }

    public Field<Integer> field8() {
        return MiscMolockers.MISC_MOLOCKERS.CELLNUM;
    }

    public Field<String> field9() {
        return MiscMolockers.MISC_MOLOCKERS.STATUS;
    }

    public Field<Integer> field10() {
        return MiscMolockers.MISC_MOLOCKERS.OCCUPIED_BY;
    }

    public Field<LocalDateTime> field11() {
        return MiscMolockers.MISC_MOLOCKERS.OCCUPIED_TIME;
    }

    public Field<Integer> field12() {
        return MiscMolockers.MISC_MOLOCKERS.OCCUPIED_USE_COUNT;
    }

    public Field<String> field13() {
        return MiscMolockers.MISC_MOLOCKERS.GROUPNAME;
    }

    public Field<Integer> field14() {
        return MiscMolockers.MISC_MOLOCKERS.ACTUAL_NUMBER;
    }

    public Field<Byte> field15() {
        return MiscMolockers.MISC_MOLOCKERS.ENABLED;
    }

    @Override
    public Integer component1() {
        // The componentN methods required by Record15 return the same values as the named getters;
        // component1 and value1 both end in get(0).
        return getId();
    }

    @Override
    public Integer component2() {
        return getOrderIdx();
    }

    @Override
    public MiscMolockersCelltype component3() {
        return getCelltype();
    }

    @Override
    public String component4() {
        return getIp();
    }

    @Override
    public Integer component5() {
        return getPort();
    }

    @Override
    public Integer component6() {
        return getBranch();
    }

    @Override
    public Integer component7() {
        return getCfpSn();
    }

    @Override
    public Integer component8() {
        return getCellnum();
    }

    @Override
    public String component9() {
        return getStatus();
    }

    @Override
    public Integer component10() {
        return getOccupiedBy();
    }

    @Override
    public LocalDateTime component11() {
        return getOccupiedTime();
    }

    @Override
    public Integer component12() {
        return getOccupiedUseCount();
    }

    @Override
    public String component13() {
        return getGroupname();
    }

    @Override
    public Integer component14() {
        return getActualNumber();
    }

    @Override
    public Byte component15() {
        return getEnabled();
    }

    @Override
    public Integer value1() {
        // Positional getters that read the same values as componentN, through the named getters.
        return getId();
    }

    @Override
    public Integer value2() {
        return getOrderIdx();
    }

    @Override
    public MiscMolockersCelltype value3() {
        return getCelltype();
    }

    @Override
    public String value4() {
        return getIp();
    }

    @Override
    public Integer value5() {
        return getPort();
    }

    @Override
    public Integer value6() {
        return getBranch();
    }

    @Override
    public Integer value7() {
        return getCfpSn();
    }

    @Override
    public Integer value8() {
        return getCellnum();
    }

    @Override
    public String value9() {
        return getStatus();
    }

    @Override
    public Integer value10() {
        return getOccupiedBy();
    }

    @Override
    public LocalDateTime value11() {
        return getOccupiedTime();
    }

    @Override
    public Integer value12() {
        return getOccupiedUseCount();
    }

    @Override
    public String value13() {
        return getGroupname();
    }

    @Override
    public Integer value14() {
        return getActualNumber();
    }

    @Override
    public Byte value15() {
        return getEnabled();
    }

    @Override
    public MiscMolockersRecord value1(Integer value) {
        // Fluent setters: each writes through the matching named setter and returns this same
        // record, so calls can be chained, for example value1(3).value2(10).
        setId(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value2(Integer value) {
        setOrderIdx(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value3(MiscMolockersCelltype value) {
        setCelltype(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value4(String value) {
        setIp(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value5(Integer value) {
        setPort(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value6(Integer value) {
        setBranch(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value7(Integer value) {
        setCfpSn(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value8(Integer value) {
        setCellnum(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value9(String value) {
        setStatus(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value10(Integer value) {
        setOccupiedBy(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value11(LocalDateTime value) {
        setOccupiedTime(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value12(Integer value) {
        setOccupiedUseCount(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value13(String value) {
        setGroupname(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value14(Integer value) {
        setActualNumber(value);
        return this;
    }

    @Override
    public MiscMolockersRecord value15(Byte value) {
        setEnabled(value);
        return this;
    }

    @Override
    public MiscMolockersRecord values(Integer value1, Integer value2, MiscMolockersCelltype value3, String value4, Integer value5, Integer value6, Integer value7, Integer value8, String value9, Integer value10, LocalDateTime value11, Integer value12, String value13, Integer value14, Byte value15) {
        // Applies the fifteen arguments in positional order through value1 to value15. For
        // example, a call with 4 as value1 and 2 as value2 leaves getId() at 4 and getOrderIdx()
        // at 2. Arguments are not checked here, and nulls are stored as given.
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
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached MiscMolockersRecord
     */
    public MiscMolockersRecord() {
        // Binds the record to the MISC_MOLOCKERS table so its field list and key are known. The
        // record has no database connection until it is attached, for instance through
        // DSLContext.attach.
        super(MiscMolockers.MISC_MOLOCKERS);
    }

    /**
     * Create a detached, initialised MiscMolockersRecord
     */
    public MiscMolockersRecord(Integer id, Integer orderIdx, MiscMolockersCelltype celltype, String ip, Integer port, Integer branch, Integer cfpSn, Integer cellnum, String status, Integer occupiedBy, LocalDateTime occupiedTime, Integer occupiedUseCount, String groupname, Integer actualNumber, Byte enabled) {
        super(MiscMolockers.MISC_MOLOCKERS);

        // Each argument goes through its setter, so the result matches calling values(...) with
        // the same fifteen arguments on an empty record.
        setId(id);
        setOrderIdx(orderIdx);
        setCelltype(celltype);
        setIp(ip);
        setPort(port);
        setBranch(branch);
        setCfpSn(cfpSn);
        setCellnum(cellnum);
        setStatus(status);
        setOccupiedBy(occupiedBy);
        setOccupiedTime(occupiedTime);
        setOccupiedUseCount(occupiedUseCount);
        setGroupname(groupname);
        setActualNumber(actualNumber);
        setEnabled(enabled);
    }
}
