/*
 * Describes one database table to jOOQ as a TableImpl subclass whose public TableField members are
 * typed handles for each column, carrying SQL type, length, nullability and default value. Seven
 * text columns are read and written as Java enums through asEnumDataType. Queries start from the
 * shared DEVICES instance or from a copy made by as(), rename() or the alias constructors. Each
 * new instance builds its own full set of column fields bound to itself, so columns taken from an
 * alias are qualified by that alias. Schema and key lookups go to the TcDbMain and Keys classes,
 * and rows are typed as DevicesRecord.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesAlarmline;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesArmingMethod;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesDisarmWhenEnter;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesHwconf;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesPinmagica;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesPinmagicb;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.DevicesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Each column is an instance field created with this as its owner, so the whole set is rebuilt on
 * every construction. The field initialisers run after the TableImpl constructor returns and
 * before the rest of the constructor body, and createField registers the columns in the order they
 * are declared. The two camera slots use the same column layout: a server id, four binary
 * parameters, a TINYINT flag, three non-null TINYINT flags and two non-null integer thresholds.
 * The two biometric slots also match each other: a type text, a host text, a port, and four
 * VARBINARY(128) parameters. A change to one slot of a pair is usually mirrored in the other.
 * Columns declared without nullable(false) map to boxed Java types, so values read through them
 * may be null.
 */
public class Devices extends TableImpl<DevicesRecord> {

    /**
     * Fixes the serialized form's version for this table type, because jOOQ query parts are
     * Serializable. The per-instance column fields are part of that state.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>TC_DB_MAIN.devices</code>
     */
    public static final Devices DEVICES = new Devices();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<DevicesRecord> getRecordType() {
        // Tells jOOQ which record class to create for rows fetched from this table or built for
        // it. DevicesRecord is therefore the type that results and new records carry.
        return DevicesRecord.class;
    }

    /**
     * The column <code>TC_DB_MAIN.devices.ID</code>.
     */
    public final TableField<DevicesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.PARENT_ID</code>.
     */
    public final TableField<DevicesRecord, Integer> PARENT_ID = createField(DSL.name("PARENT_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.ORDER_IDX</code>.
     */
    public final TableField<DevicesRecord, Integer> ORDER_IDX = createField(DSL.name("ORDER_IDX"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.TYPE</code>.
     */
    public final TableField<DevicesRecord, DevicesType> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(6).defaultValue(DSL.inline("'DEVICE'", SQLDataType.VARCHAR)).asEnumDataType(DevicesType.class), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.NAME</code>.
     */
    public final TableField<DevicesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(100).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.AREA</code>.
     */
    public final TableField<DevicesRecord, Integer> AREA = createField(DSL.name("AREA"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.TIMEZONE_ID</code>.
     */
    public final TableField<DevicesRecord, Integer> TIMEZONE_ID = createField(DSL.name("TIMEZONE_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.LINKTYPE</code>.
     */
    public final TableField<DevicesRecord, String> LINKTYPE = createField(DSL.name("LINKTYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'FT'", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.LINKPARAM1</code>.
     */
    public final TableField<DevicesRecord, byte[]> LINKPARAM1 = createField(DSL.name("LINKPARAM1"), SQLDataType.VARBINARY(100).defaultValue(DSL.inline("'0'", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.LINKPARAM2</code>.
     */
    public final TableField<DevicesRecord, byte[]> LINKPARAM2 = createField(DSL.name("LINKPARAM2"), SQLDataType.VARBINARY(100).defaultValue(DSL.inline("'0'", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.LINKPARAM3</code>.
     */
    public final TableField<DevicesRecord, byte[]> LINKPARAM3 = createField(DSL.name("LINKPARAM3"), SQLDataType.VARBINARY(100).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.LINKPARAM4</code>.
     */
    public final TableField<DevicesRecord, byte[]> LINKPARAM4 = createField(DSL.name("LINKPARAM4"), SQLDataType.VARBINARY(100).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.LINKPARAM5</code>.
     */
    public final TableField<DevicesRecord, byte[]> LINKPARAM5 = createField(DSL.name("LINKPARAM5"), SQLDataType.VARBINARY(100).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.DISABLED</code>.
     */
    public final TableField<DevicesRecord, Byte> DISABLED = createField(DSL.name("DISABLED"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.HWCONF</code>.
     */
    public final TableField<DevicesRecord, DevicesHwconf> HWCONF = createField(DSL.name("HWCONF"), SQLDataType.VARCHAR(9).defaultValue(DSL.inline("'UNKNOWN'", SQLDataType.VARCHAR)).asEnumDataType(DevicesHwconf.class), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CONTROLSPERIMETER</code>.
     */
    public final TableField<DevicesRecord, Byte> CONTROLSPERIMETER = createField(DSL.name("CONTROLSPERIMETER"), SQLDataType.TINYINT.defaultValue(DSL.inline("1", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.ZONEA</code>.
     */
    public final TableField<DevicesRecord, Integer> ZONEA = createField(DSL.name("ZONEA"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.ZONEB</code>.
     */
    public final TableField<DevicesRecord, Integer> ZONEB = createField(DSL.name("ZONEB"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_SERVER_ID</code>.
     */
    public final TableField<DevicesRecord, Integer> CAMA_SERVER_ID = createField(DSL.name("CAMA_SERVER_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_PARAM1</code>.
     */
    public final TableField<DevicesRecord, byte[]> CAMA_PARAM1 = createField(DSL.name("CAMA_PARAM1"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_PARAM2</code>.
     */
    public final TableField<DevicesRecord, byte[]> CAMA_PARAM2 = createField(DSL.name("CAMA_PARAM2"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_PARAM3</code>.
     */
    public final TableField<DevicesRecord, byte[]> CAMA_PARAM3 = createField(DSL.name("CAMA_PARAM3"), SQLDataType.VARBINARY(100).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_PARAM4</code>.
     */
    public final TableField<DevicesRecord, byte[]> CAMA_PARAM4 = createField(DSL.name("CAMA_PARAM4"), SQLDataType.VARBINARY(100).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_LPR</code>.
     */
    public final TableField<DevicesRecord, Byte> CAMA_LPR = createField(DSL.name("CAMA_LPR"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_FACEV_ENABLED</code>.
     */
    public final TableField<DevicesRecord, Byte> CAMA_FACEV_ENABLED = createField(DSL.name("CAMA_FACEV_ENABLED"), SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_FACEI_ENABLED</code>.
     */
    public final TableField<DevicesRecord, Byte> CAMA_FACEI_ENABLED = createField(DSL.name("CAMA_FACEI_ENABLED"), SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_THERM_ENABLED</code>.
     */
    public final TableField<DevicesRecord, Byte> CAMA_THERM_ENABLED = createField(DSL.name("CAMA_THERM_ENABLED"), SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_THERM_WARN</code>.
     */
    public final TableField<DevicesRecord, Integer> CAMA_THERM_WARN = createField(DSL.name("CAMA_THERM_WARN"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMA_THERM_ALERT</code>.
     */
    public final TableField<DevicesRecord, Integer> CAMA_THERM_ALERT = createField(DSL.name("CAMA_THERM_ALERT"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_SERVER_ID</code>.
     */
    public final TableField<DevicesRecord, Integer> CAMB_SERVER_ID = createField(DSL.name("CAMB_SERVER_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_PARAM1</code>.
     */
    public final TableField<DevicesRecord, byte[]> CAMB_PARAM1 = createField(DSL.name("CAMB_PARAM1"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_PARAM2</code>.
     */
    public final TableField<DevicesRecord, byte[]> CAMB_PARAM2 = createField(DSL.name("CAMB_PARAM2"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_PARAM3</code>.
     */
    public final TableField<DevicesRecord, byte[]> CAMB_PARAM3 = createField(DSL.name("CAMB_PARAM3"), SQLDataType.VARBINARY(100).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_PARAM4</code>.
     */
    public final TableField<DevicesRecord, byte[]> CAMB_PARAM4 = createField(DSL.name("CAMB_PARAM4"), SQLDataType.VARBINARY(100).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_LPR</code>.
     */
    public final TableField<DevicesRecord, Byte> CAMB_LPR = createField(DSL.name("CAMB_LPR"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_FACEV_ENABLED</code>.
     */
    public final TableField<DevicesRecord, Byte> CAMB_FACEV_ENABLED = createField(DSL.name("CAMB_FACEV_ENABLED"), SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_FACEI_ENABLED</code>.
     */
    public final TableField<DevicesRecord, Byte> CAMB_FACEI_ENABLED = createField(DSL.name("CAMB_FACEI_ENABLED"), SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_THERM_ENABLED</code>.
     */
    public final TableField<DevicesRecord, Byte> CAMB_THERM_ENABLED = createField(DSL.name("CAMB_THERM_ENABLED"), SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_THERM_WARN</code>.
     */
    public final TableField<DevicesRecord, Integer> CAMB_THERM_WARN = createField(DSL.name("CAMB_THERM_WARN"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.CAMB_THERM_ALERT</code>.
     */
    public final TableField<DevicesRecord, Integer> CAMB_THERM_ALERT = createField(DSL.name("CAMB_THERM_ALERT"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.PINMAGICA</code>.
     */
    public final TableField<DevicesRecord, DevicesPinmagica> PINMAGICA = createField(DSL.name("PINMAGICA"), SQLDataType.VARCHAR(3).defaultValue(DSL.inline("'OFF'", SQLDataType.VARCHAR)).asEnumDataType(DevicesPinmagica.class), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.PINMAGICB</code>.
     */
    public final TableField<DevicesRecord, DevicesPinmagicb> PINMAGICB = createField(DSL.name("PINMAGICB"), SQLDataType.VARCHAR(3).defaultValue(DSL.inline("'OFF'", SQLDataType.VARCHAR)).asEnumDataType(DevicesPinmagicb.class), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.GATESM</code>.
     */
    public final TableField<DevicesRecord, Integer> GATESM = createField(DSL.name("GATESM"), SQLDataType.INTEGER.defaultValue(DSL.inline("1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.GUEST_CLOSEONEXIT</code>.
     */
    public final TableField<DevicesRecord, Byte> GUEST_CLOSEONEXIT = createField(DSL.name("GUEST_CLOSEONEXIT"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOA_TYPE</code>.
     */
    public final TableField<DevicesRecord, String> BIOA_TYPE = createField(DSL.name("BIOA_TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'NOT_USED'", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOA_IP</code>.
     */
    public final TableField<DevicesRecord, String> BIOA_IP = createField(DSL.name("BIOA_IP"), SQLDataType.VARCHAR(128).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOA_PORT</code>.
     */
    public final TableField<DevicesRecord, Integer> BIOA_PORT = createField(DSL.name("BIOA_PORT"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOA_PARAM1</code>.
     */
    public final TableField<DevicesRecord, byte[]> BIOA_PARAM1 = createField(DSL.name("BIOA_PARAM1"), SQLDataType.VARBINARY(128).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOA_PARAM2</code>.
     */
    public final TableField<DevicesRecord, byte[]> BIOA_PARAM2 = createField(DSL.name("BIOA_PARAM2"), SQLDataType.VARBINARY(128).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOA_PARAM3</code>.
     */
    public final TableField<DevicesRecord, byte[]> BIOA_PARAM3 = createField(DSL.name("BIOA_PARAM3"), SQLDataType.VARBINARY(128).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOA_PARAM4</code>.
     */
    public final TableField<DevicesRecord, byte[]> BIOA_PARAM4 = createField(DSL.name("BIOA_PARAM4"), SQLDataType.VARBINARY(128).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOB_TYPE</code>.
     */
    public final TableField<DevicesRecord, String> BIOB_TYPE = createField(DSL.name("BIOB_TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'NOT_USED'", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOB_IP</code>.
     */
    public final TableField<DevicesRecord, String> BIOB_IP = createField(DSL.name("BIOB_IP"), SQLDataType.VARCHAR(128).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOB_PORT</code>.
     */
    public final TableField<DevicesRecord, Integer> BIOB_PORT = createField(DSL.name("BIOB_PORT"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOB_PARAM1</code>.
     */
    public final TableField<DevicesRecord, byte[]> BIOB_PARAM1 = createField(DSL.name("BIOB_PARAM1"), SQLDataType.VARBINARY(128).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOB_PARAM2</code>.
     */
    public final TableField<DevicesRecord, byte[]> BIOB_PARAM2 = createField(DSL.name("BIOB_PARAM2"), SQLDataType.VARBINARY(128).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOB_PARAM3</code>.
     */
    public final TableField<DevicesRecord, byte[]> BIOB_PARAM3 = createField(DSL.name("BIOB_PARAM3"), SQLDataType.VARBINARY(128).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.BIOB_PARAM4</code>.
     */
    public final TableField<DevicesRecord, byte[]> BIOB_PARAM4 = createField(DSL.name("BIOB_PARAM4"), SQLDataType.VARBINARY(128).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.TRUEIP_LASTEVENT_ID</code>.
     */
    public final TableField<DevicesRecord, Integer> TRUEIP_LASTEVENT_ID = createField(DSL.name("TRUEIP_LASTEVENT_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.SMS</code>.
     */
    public final TableField<DevicesRecord, Byte> SMS = createField(DSL.name("SMS"), SQLDataType.TINYINT.defaultValue(DSL.inline("1", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.NFC_EXPTIME_CHECK</code>.
     */
    public final TableField<DevicesRecord, Integer> NFC_EXPTIME_CHECK = createField(DSL.name("NFC_EXPTIME_CHECK"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.NFC_SANCTION_TIME</code>.
     */
    public final TableField<DevicesRecord, Integer> NFC_SANCTION_TIME = createField(DSL.name("NFC_SANCTION_TIME"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("3000", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.APL_ON</code>.
     */
    public final TableField<DevicesRecord, Byte> APL_ON = createField(DSL.name("APL_ON"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.APL_TARGET</code>.
     */
    public final TableField<DevicesRecord, Byte> APL_TARGET = createField(DSL.name("APL_TARGET"), SQLDataType.TINYINT.defaultValue(DSL.inline("1", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.EXTSOURCEID</code>.
     */
    public final TableField<DevicesRecord, Integer> EXTSOURCEID = createField(DSL.name("EXTSOURCEID"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.EXTID</code>.
     */
    public final TableField<DevicesRecord, String> EXTID = createField(DSL.name("EXTID"), SQLDataType.VARCHAR(128).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.DTLS_AVAILABLE</code>.
     */
    public final TableField<DevicesRecord, Byte> DTLS_AVAILABLE = createField(DSL.name("DTLS_AVAILABLE"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.ALARM_DB_MIGRATION</code>.
     */
    public final TableField<DevicesRecord, Byte> ALARM_DB_MIGRATION = createField(DSL.name("ALARM_DB_MIGRATION"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.ALARMLINE</code>.
     */
    public final TableField<DevicesRecord, DevicesAlarmline> ALARMLINE = createField(DSL.name("ALARMLINE"), SQLDataType.VARCHAR(6).nullable(false).defaultValue(DSL.inline("'OFF'", SQLDataType.VARCHAR)).asEnumDataType(DevicesAlarmline.class), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.ALARMLINE_DELAY</code>.
     */
    public final TableField<DevicesRecord, Integer> ALARMLINE_DELAY = createField(DSL.name("ALARMLINE_DELAY"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.ARMING_METHOD</code>.
     */
    public final TableField<DevicesRecord, DevicesArmingMethod> ARMING_METHOD = createField(DSL.name("ARMING_METHOD"), SQLDataType.VARCHAR(12).nullable(false).defaultValue(DSL.inline("'OFF'", SQLDataType.VARCHAR)).asEnumDataType(DevicesArmingMethod.class), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.ARMING_PIN</code>.
     */
    public final TableField<DevicesRecord, String> ARMING_PIN = createField(DSL.name("ARMING_PIN"), SQLDataType.VARCHAR(7).nullable(false).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>TC_DB_MAIN.devices.DISARM_WHEN_ENTER</code>.
     */
    public final TableField<DevicesRecord, DevicesDisarmWhenEnter> DISARM_WHEN_ENTER = createField(DSL.name("DISARM_WHEN_ENTER"), SQLDataType.VARCHAR(12).nullable(false).defaultValue(DSL.inline("'OFF'", SQLDataType.VARCHAR)).asEnumDataType(DevicesDisarmWhenEnter.class), this, "");

    /**
     * Overload for ordinary tables that take no parameters. It passes null parameters and is the
     * path used by as(), rename() and the public constructors. When aliased is null, the instance
     * is a table named alias. When aliased is non-null, alias is an alternative name that refers
     * to the aliased table.
     */
    private Devices(Name alias, Table<DevicesRecord> aliased) {
        // Delegating through this(...) keeps all non-path construction in one place, so the column
        // field initialisers run exactly once for each new instance.
        this(alias, aliased, null);
    }

    /**
     * Shared construction point for every instance except path tables. The parameters array exists
     * only to satisfy the TableImpl signature, and it is null on every call shown here.
     */
    private Devices(Name alias, Table<DevicesRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null here. The schema is supplied by the getSchema override
        // instead, so every alias and renamed copy reports the same schema. DSL.comment("")
        // attaches an empty table comment. TableOptions.table() marks this as an ordinary table
        // rather than a view or another object kind, which jOOQ consults when it inspects or
        // renders DDL for it.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>TC_DB_MAIN.devices</code> table reference
     */
    public Devices(String alias) {
        // Always aliases the shared DEVICES instance, no matter what other instances exist. For
        // example, new Devices("d") refers to the devices table under the name d, and its d.ID
        // column is qualified by d in SQL. The string goes through DSL.name, so it is taken as a
        // single identifier and not split on dots.
        this(DSL.name(alias), DEVICES);
    }

    /**
     * Create an aliased <code>TC_DB_MAIN.devices</code> table reference
     */
    public Devices(Name alias) {
        // Same as the String form, but it accepts a prepared Name. Callers can use this to supply
        // a quoted or multi-part identifier directly, without going through DSL.name.
        this(alias, DEVICES);
    }

    /**
     * Create a <code>TC_DB_MAIN.devices</code> table reference
     */
    public Devices() {
        // Builds the unaliased table named devices, and this is the constructor used for DEVICES
        // itself. This path never reads DEVICES, so creating that static field during class
        // initialisation does not depend on its own value.
        this(DSL.name("devices"), null);
    }

    /**
     * Creates a table reference reached from another table, child, through the foreign key key
     * that points at devices. jOOQ uses such references to express implicit joins from the child
     * row to its devices row.
     */
    public <O extends Record> Devices(Table<O> child, ForeignKey<O, DevicesRecord> key) {
        // Passing DEVICES as the aliased table makes the path refer to the devices table, while
        // TableImpl derives the path's own name from child and key. The column fields are rebuilt
        // here as well, so columns read off the path belong to the path and not to DEVICES.
        super(child, key, DEVICES);
    }

    /**
     * Every instance reports the same schema, whether it is a path, an alias or a renamed copy,
     * because the constructors pass no schema of their own.
     */
    @Override
    public Schema getSchema() {
        // jOOQ uses this schema to qualify the table name when settings ask for qualified output,
        // and when it maps schemas at render time.
        return TcDbMain.TC_DB_MAIN;
    }

    /**
     * Tells jOOQ which unique key identifies a row. Record operations that look up a row by its
     * key, such as update, delete and refresh on a DevicesRecord, depend on this key.
     */
    @Override
    public UniqueKey<DevicesRecord> getPrimaryKey() {
        // The key object lives in Keys, so its column list is defined there and not in this class.
        return Keys.KEY_DEVICES_PRIMARY;
    }

    /**
     * Lists every unique key jOOQ should know about for this table. Only the primary key appears
     * here.
     */
    @Override
    public List<UniqueKey<DevicesRecord>> getKeys() {
        // Arrays.asList builds a new fixed-size list on each call. Callers can read the list or
        // set its entries, but adding or removing entries throws UnsupportedOperationException.
        return Arrays.<UniqueKey<DevicesRecord>>asList(Keys.KEY_DEVICES_PRIMARY);
    }

    /**
     * Aliases this instance rather than DEVICES, which is the difference from the String
     * constructor. Return type Devices keeps the typed columns reachable on the result. For
     * example, after Devices d = DEVICES.as("d"), the column d.NAME renders qualified by d.
     */
    @Override
    public Devices as(String alias) {
        // The new instance gets fresh column fields bound to itself, so columns taken from this
        // instance before aliasing keep their old qualification. Mixing the two sets in one query
        // refers to two different table references.
        return new Devices(DSL.name(alias), this);
    }

    /**
     * Name form of the alias method, for identifiers that are quoted or prepared by the caller. In
     * every other respect it behaves like as(String).
     */
    @Override
    public Devices as(Name alias) {
        // Wraps this instance as the aliased table, exactly as the String overload does after
        // converting its argument with DSL.name.
        return new Devices(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Devices rename(String name) {
        // Passes null as aliased, so the result is a plain table under the new name and not an
        // alias of devices. It keeps the same columns, schema and keys, because those come from
        // this class and not from the name. It differs from as("x"), which still refers to
        // devices; renaming to "x" refers to a table called x.
        return new Devices(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Devices rename(Name name) {
        // Name form of rename. It also passes null as aliased, so the table is referred to purely
        // by the given name, with the same column layout and the same key definitions.
        return new Devices(name, null);
    }
}
