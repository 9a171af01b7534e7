/*
 * Holds one row of the KR_KEYS table as a jOOQ updatable record with 21 typed columns. Every
 * accessor reaches the same value slots kept by UpdatableRecordImpl, each addressed by a
 * zero-based index. The named setters and getters call set and get directly, the valueN and
 * componentN methods go through those named accessors, and fieldN returns the matching column
 * constant from KrKeys.KR_KEYS. Column N of the Record21 view is therefore index N-1, so the index
 * in each accessor, the order of the type arguments and the fieldN mapping must stay aligned. Both
 * constructors bind the record to KR_KEYS, and the full one fills all 21 slots through the same
 * setters.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.KrKeysKgReturnDelayType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.KrKeysType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKeys;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record21;
import org.jooq.Row21;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * The Record21 type arguments give the Java type of each column in index order; for example, the
 * fourth argument, KrKeysType, is index 3, which getType, value4 and component4 all read.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class KrKeysRecord extends UpdatableRecordImpl<KrKeysRecord> implements Record21<Integer, Integer, String, KrKeysType, String, String, Integer, String, Integer, Integer, Integer, Integer, KrKeysKgReturnDelayType, Integer, Integer, String, Byte, Integer, Integer, Integer, Byte> {

    // A fixed serial version keeps the serialized form from depending on a UID computed from the
    // class shape.
    private static final long serialVersionUID = 1L;

    // Writes index 0, the slot that field1 maps to KR_KEYS.ID; going through jOOQ's set means the
    // value is tracked as changed for a later store.
    public void setId(Integer value) {
        set(0, value);
    }

    // Reads index 0 and casts it; on a record built with the no-argument constructor this is null
    // until it is set or loaded.
    public Integer getId() {
        return (Integer) get(0);
    }

    public void setKeyrackId(Integer value) {
        set(1, value);
    }

    public Integer getKeyrackId() {
        return (Integer) get(1);
    }

    public void setName(String value) {
        set(2, value);
    }

    public String getName() {
        return (String) get(2);
    }

    // The type column is held as the generated KrKeysType enum rather than a raw string, so this
    // setter only accepts that enum's constants or null.
    public void setType(KrKeysType value) {
        set(3, value);
    }

    public KrKeysType getType() {
        return (KrKeysType) get(3);
    }

    public void setAlarmlines(String value) {
        set(4, value);
    }

    public String getAlarmlines() {
        return (String) get(4);
    }

    // Stores the string exactly as given; no parsing or validation of its contents happens at this
    // level.
    public void setKgParents(String value) {
        set(5, value);
    }

    public String getKgParents() {
        return (String) get(5);
    }

    public void setKgAddr(Integer value) {
        set(6, value);
    }

    public Integer getKgAddr() {
        return (Integer) get(6);
    }

    public void setKgRoomNumber(String value) {
        set(7, value);
    }

    public String getKgRoomNumber() {
        return (String) get(7);
    }

    public void setKgBlockNumber(Integer value) {
        set(8, value);
    }

    public Integer getKgBlockNumber() {
        return (Integer) get(8);
    }

    public void setKgCellNumber(Integer value) {
        set(9, value);
    }

    public Integer getKgCellNumber() {
        return (Integer) get(9);
    }

    // Hour and minute for the return time live in two separate Integer slots, 10 and 11; no range
    // check is applied, so any Integer, including null, is stored.
    public void setKgReturnTimeHour(Integer value) {
        set(10, value);
    }

    public Integer getKgReturnTimeHour() {
        return (Integer) get(10);
    }

    public void setKgReturnTimeMin(Integer value) {
        set(11, value);
    }

    public Integer getKgReturnTimeMin() {
        return (Integer) get(11);
    }

    // Index 12 holds the second enum-typed column, KrKeysKgReturnDelayType, and field13 maps to
    // the same slot.
    public void setKgReturnDelayType(KrKeysKgReturnDelayType value) {
        set(12, value);
    }

    public KrKeysKgReturnDelayType getKgReturnDelayType() {
        return (KrKeysKgReturnDelayType) get(12);
    }

    public void setKgReturnDelay(Integer value) {
        set(13, value);
    }

    public Integer getKgReturnDelay() {
        return (Integer) get(13);
    }

    public void setKgKeylistTextIndex(Integer value) {
        set(14, value);
    }

    public Integer getKgKeylistTextIndex() {
        return (Integer) get(14);
    }

    public void setKgKeyIbutton(String value) {
        set(15, value);
    }

    public String getKgKeyIbutton() {
        return (String) get(15);
    }

    // Index 16 is typed Byte rather than Integer, so callers must pass a Byte; the getter casts
    // the stored value back to Byte.
    public void setKgKeyListExtension(Byte value) {
        set(16, value);
    }

    public Byte getKgKeyListExtension() {
        return (Byte) get(16);
    }

    public void setKgExtensionParentId(Integer value) {
        set(17, value);
    }

    public Integer getKgExtensionParentId() {
        return (Integer) get(17);
    }

    // Indexes 18 and 19 form a second hour/minute pair, stored independently of the return-time
    // pair at 10 and 11.
    public void setKgDelayHour(Integer value) {
        set(18, value);
    }

    public Integer getKgDelayHour() {
        return (Integer) get(18);
    }

    public void setKgDelayMin(Integer value) {
        set(19, value);
    }

    public Integer getKgDelayMin() {
        return (Integer) get(19);
    }

    // Index 20 is the last slot; a 21-column record has no index 21, so any new column would need
    // the Record21 type, the rows and every fieldN mapping widened together.
    public void setKgKeyNeedConfirm(Byte value) {
        set(20, value);
    }

    public Byte getKgKeyNeedConfirm() {
        return (Byte) get(20);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrows the inherited primary key record to one Integer column, which relies on KR_KEYS
        // declaring a single integer key column; the result reflects the current value of that
        // column in this record.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record21 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row21<Integer, Integer, String, KrKeysType, String, String, Integer, String, Integer, Integer, Integer, Integer, KrKeysKgReturnDelayType, Integer, Integer, String, Byte, Integer, Integer, Integer, Byte> fieldsRow() {
        // Casts the inherited row of column definitions to Row21, so callers get the 21 columns
        // typed in index order.
        return (Row21) super.fieldsRow();
    }

    // The values row lists the current slot contents in that same order; for example, its
    // thirteenth entry equals getKgReturnDelayType().
    @Override
    public Row21<Integer, Integer, String, KrKeysType, String, String, Integer, String, Integer, Integer, Integer, Integer, KrKeysKgReturnDelayType, Integer, Integer, String, Byte, Integer, Integer, Integer, Byte> valuesRow() {
        return (Row21) super.valuesRow();
    }

    // Each fieldN returns the column constant for index N-1 of this record, so field1 pairs with
    // getId at index 0.
    public Field<Integer> field1() {
        return KrKeys.KR_KEYS.ID;
    }

    public Field<Integer> field2() {
        return KrKeys.KR_KEYS.KEYRACK_ID;
    }

    public Field<String> field3() {
        return KrKeys.KR_KEYS.NAME;
    }

    public Field<KrKeysType> field4() {
        return KrKeys.KR_KEYS.TYPE;
    }

    public Field<String> field5() {
        return KrKeys.KR_KEYS.ALARMLINES;
    }

    public Field<String> field6() {
        return KrKeys.KR_KEYS.KG_PARENTS;
    }

    public Field<Integer> field7() {
        return KrKeys.KR_KEYS.KG_ADDR;
    }

    public Field<String> field8() {
        return KrKeys.KR_KEYS.KG_ROOM_NUMBER;
    }

    public Field<Integer> field9() {
        return KrKeys.KR_KEYS.KG_BLOCK_NUMBER;
    }

    public Field<Integer> field10() {
        return KrKeys.KR_KEYS.KG_CELL_NUMBER;
    }

    public Field<Integer> field11() {
        return KrKeys.KR_KEYS.KG_RETURN_TIME_HOUR;
    }

    public Field<Integer> field12() {
        return KrKeys.KR_KEYS.KG_RETURN_TIME_MIN;
    }

    // The worked case: field13 is KG_RETURN_DELAY_TYPE, read and written at index 12 by
    // getKgReturnDelayType and setKgReturnDelayType.
    public Field<KrKeysKgReturnDelayType> field13() {
        return KrKeys.KR_KEYS.KG_RETURN_DELAY_TYPE;
    }

    public Field<Integer> field14() {
        return KrKeys.KR_KEYS.KG_RETURN_DELAY;
    }

    public Field<Integer> field15() {
        return KrKeys.KR_KEYS.KG_KEYLIST_TEXT_INDEX;
    }

    public Field<String> field16() {
        return KrKeys.KR_KEYS.KG_KEY_IBUTTON;
    }

    // field17 maps to the Byte-typed slot at index 16, matching the seventeenth Record21 type
    // argument.
    public Field<Byte> field17() {
        return KrKeys.KR_KEYS.KG_KEY_LIST_EXTENSION;
    }

    public Field<Integer> field18() {
        return KrKeys.KR_KEYS.KG_EXTENSION_PARENT_ID;
    }

    public Field<Integer> field19() {
        return KrKeys.KR_KEYS.KG_DELAY_HOUR;
    }

    public Field<Integer> field20() {
        return KrKeys.KR_KEYS.KG_DELAY_MIN;
    }

    public Field<Byte> field21() {
        // field21 closes the mapping at index 20; a mismatch anywhere in this list would pair a
        // column with the wrong value slot.
        return KrKeys.KR_KEYS.KG_KEY_NEED_CONFIRM;
    }

    @Override
    public Integer component1() {
        // componentN delegates to the named getter for index N-1, so it always returns the same
        // value as valueN.
        return getId();
    }

    @Override
    public Integer component2() {
        return getKeyrackId();
    }

    @Override
    public String component3() {
        return getName();
    }

    @Override
    public KrKeysType component4() {
        return getType();
    }

    @Override
    public String component5() {
        return getAlarmlines();
    }

    @Override
    public String component6() {
        return getKgParents();
    }

    @Override
    public Integer component7() {
        return getKgAddr();
    }

    @Override
    public String component8() {
        return getKgRoomNumber();
    }

    @Override
    public Integer component9() {
        return getKgBlockNumber();
    }

    @Override
    public Integer component10() {
        return getKgCellNumber();
    }

    @Override
    public Integer component11() {
        return getKgReturnTimeHour();
    }

    @Override
    public Integer component12() {
        return getKgReturnTimeMin();
    }

    @Override
    public KrKeysKgReturnDelayType component13() {
        // component13 returns the enum at index 12, the same object value13 returns.
        return getKgReturnDelayType();
    }

    @Override
    public Integer component14() {
        return getKgReturnDelay();
    }

    @Override
    public Integer component15() {
        return getKgKeylistTextIndex();
    }

    @Override
    public String component16() {
        return getKgKeyIbutton();
    }

    @Override
    public Byte component17() {
        return getKgKeyListExtension();
    }

    @Override
    public Integer component18() {
        return getKgExtensionParentId();
    }

    @Override
    public Integer component19() {
        return getKgDelayHour();
    }

    @Override
    public Integer component20() {
        return getKgDelayMin();
    }

    @Override
    public Byte component21() {
        // The last component reads index 20 through getKgKeyNeedConfirm.
        return getKgKeyNeedConfirm();
    }

    @Override
    public Integer value1() {
        // valueN reads index N-1 via the named getter and adds no conversion of its own.
        return getId();
    }

    @Override
    public Integer value2() {
        return getKeyrackId();
    }

    @Override
    public String value3() {
        return getName();
    }

    @Override
    public KrKeysType value4() {
        return getType();
    }

    @Override
    public String value5() {
        return getAlarmlines();
    }

    @Override
    public String value6() {
        return getKgParents();
    }

    @Override
    public Integer value7() {
        return getKgAddr();
    }

    @Override
    public String value8() {
        return getKgRoomNumber();
    }

    @Override
    public Integer value9() {
        return getKgBlockNumber();
    }

    @Override
    public Integer value10() {
        return getKgCellNumber();
    }

    @Override
    public Integer value11() {
        return getKgReturnTimeHour();
    }

    @Override
    public Integer value12() {
        return getKgReturnTimeMin();
    }

    @Override
    public KrKeysKgReturnDelayType value13() {
        // value13 is the enum-typed read at index 12, matching field13.
        return getKgReturnDelayType();
    }

    @Override
    public Integer value14() {
        return getKgReturnDelay();
    }

    @Override
    public Integer value15() {
        return getKgKeylistTextIndex();
    }

    @Override
    public String value16() {
        return getKgKeyIbutton();
    }

    @Override
    public Byte value17() {
        return getKgKeyListExtension();
    }

    @Override
    public Integer value18() {
        return getKgExtensionParentId();
    }

    @Override
    public Integer value19() {
        return getKgDelayHour();
    }

    @Override
    public Integer value20() {
        return getKgDelayMin();
    }

    @Override
    public Byte value21() {
        // value21 is the last read, from index 20.
        return getKgKeyNeedConfirm();
    }

    @Override
    public KrKeysRecord value1(Integer value) {
        // The valueN setters write through the named setter, then return this so calls can chain,
        // as in record.value3(name).value4(type).
        setId(value);
        return this;
    }

    @Override
    public KrKeysRecord value2(Integer value) {
        setKeyrackId(value);
        return this;
    }

    @Override
    public KrKeysRecord value3(String value) {
        setName(value);
        return this;
    }

    @Override
    public KrKeysRecord value4(KrKeysType value) {
        setType(value);
        return this;
    }

    @Override
    public KrKeysRecord value5(String value) {
        setAlarmlines(value);
        return this;
    }

    @Override
    public KrKeysRecord value6(String value) {
        setKgParents(value);
        return this;
    }

    @Override
    public KrKeysRecord value7(Integer value) {
        setKgAddr(value);
        return this;
    }

    @Override
    public KrKeysRecord value8(String value) {
        setKgRoomNumber(value);
        return this;
    }

    @Override
    public KrKeysRecord value9(Integer value) {
        setKgBlockNumber(value);
        return this;
    }

    @Override
    public KrKeysRecord value10(Integer value) {
        setKgCellNumber(value);
        return this;
    }

    @Override
    public KrKeysRecord value11(Integer value) {
        setKgReturnTimeHour(value);
        return this;
    }

    @Override
    public KrKeysRecord value12(Integer value) {
        setKgReturnTimeMin(value);
        return this;
    }

    @Override
    public KrKeysRecord value13(KrKeysKgReturnDelayType value) {
        // value13 writes the KrKeysKgReturnDelayType slot at index 12.
        setKgReturnDelayType(value);
        return this;
    }

    @Override
    public KrKeysRecord value14(Integer value) {
        setKgReturnDelay(value);
        return this;
    }

    @Override
    public KrKeysRecord value15(Integer value) {
        setKgKeylistTextIndex(value);
        return this;
    }

    @Override
    public KrKeysRecord value16(String value) {
        setKgKeyIbutton(value);
        return this;
    }

    @Override
    public KrKeysRecord value17(Byte value) {
        // value17 passes its Byte straight to setKgKeyListExtension at index 16.
        setKgKeyListExtension(value);
        return this;
    }

    @Override
    public KrKeysRecord value18(Integer value) {
        setKgExtensionParentId(value);
        return this;
    }

    @Override
    public KrKeysRecord value19(Integer value) {
        setKgDelayHour(value);
        return this;
    }

    @Override
    public KrKeysRecord value20(Integer value) {
        setKgDelayMin(value);
        return this;
    }

    @Override
    public KrKeysRecord value21(Byte value) {
        // value21 writes the final slot at index 20 and returns the same record.
        setKgKeyNeedConfirm(value);
        return this;
    }

    @Override
    public KrKeysRecord values(Integer value1, Integer value2, String value3, KrKeysType value4, String value5, String value6, Integer value7, String value8, Integer value9, Integer value10, Integer value11, Integer value12, KrKeysKgReturnDelayType value13, Integer value14, Integer value15, String value16, Byte value17, Integer value18, Integer value19, Integer value20, Byte value21) {
        // Assigns all 21 slots from value1 to value21 in column order, so every column is
        // overwritten, including with null where a null argument is passed; the argument order
        // must match the Record21 type order.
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
        value19(value19);
        value20(value20);
        value21(value21);
        // Returns this record, not a copy, so the assignments above are visible to the caller.
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached KrKeysRecord
     */
    public KrKeysRecord() {
        // Binds the record to KR_KEYS so jOOQ knows its columns and key; it is not attached to any
        // connection, and every slot starts null.
        super(KrKeys.KR_KEYS);
    }

    /**
     * Create a detached, initialised KrKeysRecord
     */
    public KrKeysRecord(Integer id, Integer keyrackId, String name, KrKeysType type, String alarmlines, String kgParents, Integer kgAddr, String kgRoomNumber, Integer kgBlockNumber, Integer kgCellNumber, Integer kgReturnTimeHour, Integer kgReturnTimeMin, KrKeysKgReturnDelayType kgReturnDelayType, Integer kgReturnDelay, Integer kgKeylistTextIndex, String kgKeyIbutton, Byte kgKeyListExtension, Integer kgExtensionParentId, Integer kgDelayHour, Integer kgDelayMin, Byte kgKeyNeedConfirm) {
        // Binds the record to KR_KEYS first, because the setters below rely on the table's column
        // layout for their indexes.
        super(KrKeys.KR_KEYS);

        // Fills slots 0 through 20 in column order through the same setters callers use, so every
        // column is set, null arguments included.
        setId(id);
        setKeyrackId(keyrackId);
        setName(name);
        setType(type);
        setAlarmlines(alarmlines);
        setKgParents(kgParents);
        setKgAddr(kgAddr);
        setKgRoomNumber(kgRoomNumber);
        setKgBlockNumber(kgBlockNumber);
        setKgCellNumber(kgCellNumber);
        setKgReturnTimeHour(kgReturnTimeHour);
        setKgReturnTimeMin(kgReturnTimeMin);
        setKgReturnDelayType(kgReturnDelayType);
        setKgReturnDelay(kgReturnDelay);
        setKgKeylistTextIndex(kgKeylistTextIndex);
        setKgKeyIbutton(kgKeyIbutton);
        setKgKeyListExtension(kgKeyListExtension);
        setKgExtensionParentId(kgExtensionParentId);
        setKgDelayHour(kgDelayHour);
        setKgDelayMin(kgDelayMin);
        setKgKeyNeedConfirm(kgKeyNeedConfirm);
    }
}
