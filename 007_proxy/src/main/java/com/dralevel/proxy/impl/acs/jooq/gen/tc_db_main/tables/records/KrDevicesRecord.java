/*
 * Holds one row of KR_DEVICES in ten slots at positions 0 to 9: Integer ID, String NAME, the
 * generated KrDevicesVendor enum, KG_SERIAL_NUMBER, KG_IP, KG_ADDR, KG_ROOM_NUMBER,
 * KG_READER_TYPE, CAM_SERVER_ID, and CAM_PARAM1 as a byte array. The named getters and setters do
 * UpdatableRecordImpl's positional get and set. The Record10 members (fieldN, valueN, componentN,
 * values) delegate to them, so every route shares one slot per column. key() gives a one-column
 * Integer primary key that update, delete and refresh use to find the row.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.KrDevicesVendor;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrDevices;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record10;
import org.jooq.Row10;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Физические устройства.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class KrDevicesRecord extends UpdatableRecordImpl<KrDevicesRecord> implements Record10<Integer, String, KrDevicesVendor, Integer, String, Integer, String, String, Integer, byte[]> {

    // Fixed at 1 so that recompiles which add members keep earlier serialized records readable.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>KR_DEVICES.ID</code>. Идентификатор записи.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>KR_DEVICES.ID</code>. Идентификатор записи.
     */
    public Integer getId() {
        // Null while the column is unset or SQL NULL; unboxing it to int then throws
        // NullPointerException.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>KR_DEVICES.NAME</code>. Наименование устройства.
     */
    public void setName(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>KR_DEVICES.NAME</code>. Наименование устройства.
     */
    public String getName() {
        return (String) get(1);
    }

    /**
     * Setter for <code>KR_DEVICES.VENDOR</code>. Производитель устройства.
     */
    public void setVendor(KrDevicesVendor value) {
        set(2, value);
    }

    /**
     * Getter for <code>KR_DEVICES.VENDOR</code>. Производитель устройства.
     */
    public KrDevicesVendor getVendor() {
        // Slot 2 holds the generated KrDevicesVendor enum rather than raw column text, and it is
        // null when the column is unset or NULL.
        return (KrDevicesVendor) get(2);
    }

    /**
     * Setter for <code>KR_DEVICES.KG_SERIAL_NUMBER</code>. Серийный номер
     * контроллера KG.
     */
    public void setKgSerialNumber(Integer value) {
        set(3, value);
    }

    /**
     * Getter for <code>KR_DEVICES.KG_SERIAL_NUMBER</code>. Серийный номер
     * контроллера KG.
     */
    public Integer getKgSerialNumber() {
        // Slots 3 and 5 are Integer while slots 4, 6 and 7 are String; each getter's cast relies
        // on that pattern.
        return (Integer) get(3);
    }

    /**
     * Setter for <code>KR_DEVICES.KG_IP</code>. IP-адрес контроллера KG.
     */
    public void setKgIp(String value) {
        set(4, value);
    }

    /**
     * Getter for <code>KR_DEVICES.KG_IP</code>. IP-адрес контроллера KG.
     */
    public String getKgIp() {
        // KG_IP is kept as text, and the record does no address parsing.
        return (String) get(4);
    }

    /**
     * Setter for <code>KR_DEVICES.KG_ADDR</code>. Адрес контроллера KG.
     */
    public void setKgAddr(Integer value) {
        set(5, value);
    }

    /**
     * Getter for <code>KR_DEVICES.KG_ADDR</code>. Адрес контроллера KG.
     */
    public Integer getKgAddr() {
        // KG_ADDR is an Integer, separate from the String KG_IP in slot 4.
        return (Integer) get(5);
    }

    /**
     * Setter for <code>KR_DEVICES.KG_ROOM_NUMBER</code>. Номер комнаты KG.
     */
    public void setKgRoomNumber(String value) {
        set(6, value);
    }

    /**
     * Getter for <code>KR_DEVICES.KG_ROOM_NUMBER</code>. Номер комнаты KG.
     */
    public String getKgRoomNumber() {
        return (String) get(6);
    }

    /**
     * Setter for <code>KR_DEVICES.KG_READER_TYPE</code>. Тип считывателей
     * контроллера KG.
     */
    public void setKgReaderType(String value) {
        set(7, value);
    }

    /**
     * Getter for <code>KR_DEVICES.KG_READER_TYPE</code>. Тип считывателей
     * контроллера KG.
     */
    public String getKgReaderType() {
        return (String) get(7);
    }

    /**
     * Setter for <code>KR_DEVICES.CAM_SERVER_ID</code>. Идентификатор
     * устройства на сервере камер.
     */
    public void setCamServerId(Integer value) {
        set(8, value);
    }

    /**
     * Getter for <code>KR_DEVICES.CAM_SERVER_ID</code>. Идентификатор
     * устройства на сервере камер.
     */
    public Integer getCamServerId() {
        return (Integer) get(8);
    }

    /**
     * Setter for <code>KR_DEVICES.CAM_PARAM1</code>. Массив с дополнительными
     * параметрами камеры.
     */
    public void setCamParam1(byte[] value) {
        set(9, value);
    }

    /**
     * Getter for <code>KR_DEVICES.CAM_PARAM1</code>. Массив с дополнительными
     * параметрами камеры.
     */
    public byte[] getCamParam1() {
        // Slot 9 holds CAM_PARAM1 as raw bytes that the record does not interpret. It is null when
        // unset.
        return (byte[]) get(9);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrowing to Record1 matches a one-column Integer primary key.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record10 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, String, KrDevicesVendor, Integer, String, Integer, String, String, Integer, byte[]> fieldsRow() {
        // This unchecked narrowing is tied to the ten Record10 type arguments. Changing a column
        // needs this, the class signature and every positional member updated together.
        return (Row10) super.fieldsRow();
    }

    // Wraps the current values. For example, id 4 and name "Gate" with the rest unset give (4,
    // "Gate", null, null, null, null, null, null, null, null).
    @Override
    public Row10<Integer, String, KrDevicesVendor, Integer, String, Integer, String, String, Integer, byte[]> valuesRow() {
        return (Row10) super.valuesRow();
    }

    // field1 to field10 must follow slot order 0 to 9 so that fieldN and valueN describe the same
    // column.
    public Field<Integer> field1() {
        return KrDevices.KR_DEVICES.ID;
    }

    public Field<String> field2() {
        return KrDevices.KR_DEVICES.NAME;
    }

    // The enum-typed field lets queries compare VENDOR directly against KrDevicesVendor constants.
    public Field<KrDevicesVendor> field3() {
        return KrDevices.KR_DEVICES.VENDOR;
    }

    public Field<Integer> field4() {
        return KrDevices.KR_DEVICES.KG_SERIAL_NUMBER;
    }

    public Field<String> field5() {
        return KrDevices.KR_DEVICES.KG_IP;
    }

    public Field<Integer> field6() {
        return KrDevices.KR_DEVICES.KG_ADDR;
    }

    public Field<String> field7() {
        return KrDevices.KR_DEVICES.KG_ROOM_NUMBER;
    }

    public Field<String> field8() {
        return KrDevices.KR_DEVICES.KG_READER_TYPE;
    }

    public Field<Integer> field9() {
        return KrDevices.KR_DEVICES.CAM_SERVER_ID;
    }

    // Typed as byte[], so conditions on CAM_PARAM1 take byte arrays.
    public Field<byte[]> field10() {
        return KrDevices.KR_DEVICES.CAM_PARAM1;
    }

    // component1 to component10 repeat value1 to value10 so the record can be destructured by
    // position.
    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public String component2() {
        return getName();
    }

    @Override
    public KrDevicesVendor component3() {
        return getVendor();
    }

    @Override
    public Integer component4() {
        return getKgSerialNumber();
    }

    @Override
    public String component5() {
        return getKgIp();
    }

    @Override
    public Integer component6() {
        return getKgAddr();
    }

    @Override
    public String component7() {
        return getKgRoomNumber();
    }

    @Override
    public String component8() {
        return getKgReaderType();
    }

    @Override
    public Integer component9() {
        return getCamServerId();
    }

    @Override
    public byte[] component10() {
        return getCamParam1();
    }

    // value1 to value10 read through the named getters, so any logic added to a getter also
    // reaches these.
    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public String value2() {
        return getName();
    }

    @Override
    public KrDevicesVendor value3() {
        return getVendor();
    }

    @Override
    public Integer value4() {
        return getKgSerialNumber();
    }

    @Override
    public String value5() {
        return getKgIp();
    }

    @Override
    public Integer value6() {
        return getKgAddr();
    }

    @Override
    public String value7() {
        return getKgRoomNumber();
    }

    @Override
    public String value8() {
        return getKgReaderType();
    }

    @Override
    public Integer value9() {
        return getCamServerId();
    }

    @Override
    public byte[] value10() {
        return getCamParam1();
    }

    // Each valueN setter returns this. For example, value5(ip).value6(addr) sets KG_IP and KG_ADDR
    // in one chain.
    @Override
    public KrDevicesRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public KrDevicesRecord value2(String value) {
        setName(value);
        return this;
    }

    @Override
    public KrDevicesRecord value3(KrDevicesVendor value) {
        setVendor(value);
        return this;
    }

    @Override
    public KrDevicesRecord value4(Integer value) {
        setKgSerialNumber(value);
        return this;
    }

    @Override
    public KrDevicesRecord value5(String value) {
        setKgIp(value);
        return this;
    }

    @Override
    public KrDevicesRecord value6(Integer value) {
        setKgAddr(value);
        return this;
    }

    @Override
    public KrDevicesRecord value7(String value) {
        setKgRoomNumber(value);
        return this;
    }

    @Override
    public KrDevicesRecord value8(String value) {
        setKgReaderType(value);
        return this;
    }

    @Override
    public KrDevicesRecord value9(Integer value) {
        setCamServerId(value);
        return this;
    }

    // Accepts null, which sets CAM_PARAM1 to NULL.
    @Override
    public KrDevicesRecord value10(byte[] value) {
        setCamParam1(value);
        return this;
    }

    @Override
    public KrDevicesRecord values(Integer value1, String value2, KrDevicesVendor value3, Integer value4, String value5, Integer value6, String value7, String value8, Integer value9, byte[] value10) {
        // Sets slots 0 to 9 in order through the named setters, so nulls are written and marked as
        // changed like any other value.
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
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached KrDevicesRecord
     */
    public KrDevicesRecord() {
        // Detached: store and delete fail until a configuration is attached. DSLContext.newRecord
        // gives an attached record instead.
        super(KrDevices.KR_DEVICES);
    }

    /**
     * Create a detached, initialised KrDevicesRecord
     */
    public KrDevicesRecord(Integer id, String name, KrDevicesVendor vendor, Integer kgSerialNumber, String kgIp, Integer kgAddr, String kgRoomNumber, String kgReaderType, Integer camServerId, byte[] camParam1) {
        super(KrDevices.KR_DEVICES);

        // All ten setters run, so every column is marked as changed and an insert sends each one.
        // Passing null for vendor writes NULL rather than any column default.
        setId(id);
        setName(name);
        setVendor(vendor);
        setKgSerialNumber(kgSerialNumber);
        setKgIp(kgIp);
        setKgAddr(kgAddr);
        setKgRoomNumber(kgRoomNumber);
        setKgReaderType(kgReaderType);
        setCamServerId(camServerId);
        setCamParam1(camParam1);
    }
}
