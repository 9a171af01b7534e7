/*
 * Maps a database view over the log table as a jOOQ table, so queries can select its eleven typed
 * columns. The view joins each log row to a personnel row by EMPHINT. It derives LOG_TYPE and
 * DIRECTION from single bytes of the LOGDATA blob and drops rows whose derived LOG_TYPE is zero.
 * V_LOGS is the shared unaliased reference. as() wraps the current instance under an alias,
 * rename() builds a fresh unaliased reference, and fieldsRow() returns the columns as a typed
 * Row11 in declaration order. The in and out views select from this view by name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.TcDbLog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.records.VLogsRecord;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row11;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Each TableField is created against this instance and becomes one column of the view. ID and
 * FRAMETS are non-null and the rest may be null. LOG_TYPE is mapped as a string, matching the text
 * that conv() returns. ACCESS_OBJECT_TYPE_ID holds 'NONE' whenever no personnel row matches
 * EMPHINT.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class VLogs extends TableImpl<VLogsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc-db-log.v_logs</code>
     */
    public static final VLogs V_LOGS = new VLogs();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<VLogsRecord> getRecordType() {
        return VLogsRecord.class;
    }

    /**
     * The column <code>tc-db-log.v_logs.ID</code>.
     */
    public final TableField<VLogsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-log.v_logs.LOGTIME</code>.
     */
    public final TableField<VLogsRecord, LocalDateTime> LOGTIME = createField(DSL.name("LOGTIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc-db-log.v_logs.LOGDATE</code>.
     */
    public final TableField<VLogsRecord, LocalDate> LOGDATE = createField(DSL.name("LOGDATE"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");

    /**
     * The column <code>tc-db-log.v_logs.FRAMETS</code>.
     */
    public final TableField<VLogsRecord, Long> FRAMETS = createField(DSL.name("FRAMETS"), SQLDataType.BIGINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.BIGINT)), this, "");

    /**
     * The column <code>tc-db-log.v_logs.AREA</code>.
     */
    public final TableField<VLogsRecord, Integer> AREA = createField(DSL.name("AREA"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-log.v_logs.LOGDATA</code>.
     */
    public final TableField<VLogsRecord, byte[]> LOGDATA = createField(DSL.name("LOGDATA"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * The column <code>tc-db-log.v_logs.EMPHINT</code>.
     */
    public final TableField<VLogsRecord, Integer> EMPHINT = createField(DSL.name("EMPHINT"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-log.v_logs.DEVHINT</code>.
     */
    public final TableField<VLogsRecord, Integer> DEVHINT = createField(DSL.name("DEVHINT"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-log.v_logs.LOG_TYPE</code>.
     */
    public final TableField<VLogsRecord, String> LOG_TYPE = createField(DSL.name("LOG_TYPE"), SQLDataType.VARCHAR(64).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc-db-log.v_logs.DIRECTION</code>.
     */
    public final TableField<VLogsRecord, Integer> DIRECTION = createField(DSL.name("DIRECTION"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-log.v_logs.ACCESS_OBJECT_TYPE_ID</code>.
     */
    public final TableField<VLogsRecord, String> ACCESS_OBJECT_TYPE_ID = createField(DSL.name("ACCESS_OBJECT_TYPE_ID"), SQLDataType.VARCHAR(13).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // Alias-only form used by as() and the public alias constructors; it passes no parameters.
    private VLogs(Name alias, Table<VLogsRecord> aliased) {
        this(alias, aliased, null);
    }

    // Every constructor ends up here. The aliased argument is null for a plain or renamed
    // reference, and parameters stays null because the view takes none.
    private VLogs(Name alias, Table<VLogsRecord> aliased, Field<?>[] parameters) {
        // The view SQL shows how the derived columns arise. Take a LOGDATA blob whose second byte
        // is 0x06 and fifth byte is 0x02: hex(substr(...,2,1)) gives '06', and conv from base 16
        // to 10 turns that into '6' as LOG_TYPE. ord of the fifth byte gives 2 as DIRECTION.
        // LOGDATE is LOGTIME cast to a date.
        super(alias, null, aliased, parameters, DSL.comment("VIEW"), TableOptions.view("create view `v_logs` as select `tc-db-log`.`logs`.`ID` AS `ID`,`tc-db-log`.`logs`.`LOGTIME` AS `LOGTIME`,cast(`tc-db-log`.`logs`.`LOGTIME` as date) AS `LOGDATE`,`tc-db-log`.`logs`.`FRAMETS` AS `FRAMETS`,`tc-db-log`.`logs`.`AREA` AS `AREA`,`tc-db-log`.`logs`.`LOGDATA` AS `LOGDATA`,`tc-db-log`.`logs`.`EMPHINT` AS `EMPHINT`,`tc-db-log`.`logs`.`DEVHINT` AS `DEVHINT`,conv(hex(substr(`tc-db-log`.`logs`.`LOGDATA`,2,1)),16,10) AS `LOG_TYPE`,ord(substr(`tc-db-log`.`logs`.`LOGDATA`,5,1)) AS `DIRECTION`,if(`tc-db-main`.`personal`.`ID` is null,'NONE',`tc-db-main`.`personal`.`EMP_TYPE`) AS `ACCESS_OBJECT_TYPE_ID` from (`tc-db-log`.`logs` left join `tc-db-main`.`personal` on(`tc-db-log`.`logs`.`EMPHINT` = `tc-db-main`.`personal`.`ID`)) where conv(hex(substr(`tc-db-log`.`logs`.`LOGDATA`,2,1)),16,10) <> 0"));
    }

    /**
     * Create an aliased <code>tc-db-log.v_logs</code> table reference
     */
    public VLogs(String alias) {
        // Wraps the shared V_LOGS under the given alias, so column references render against the
        // alias rather than v_logs.
        this(DSL.name(alias), V_LOGS);
    }

    /**
     * Create an aliased <code>tc-db-log.v_logs</code> table reference
     */
    public VLogs(Name alias) {
        this(alias, V_LOGS);
    }

    /**
     * Create a <code>tc-db-log.v_logs</code> table reference
     */
    public VLogs() {
        // Builds the plain reference that V_LOGS holds. The name is unqualified here, and
        // getSchema() supplies the schema qualification.
        this(DSL.name("v_logs"), null);
    }

    // Builds a reference reached from child through key, with V_LOGS as the referenced table.
    public <O extends Record> VLogs(Table<O> child, ForeignKey<O, VLogsRecord> key) {
        super(child, key, V_LOGS);
    }

    @Override
    public Schema getSchema() {
        // Qualifies rendered names with the log schema, which is also where the view SQL reads the
        // logs table.
        return TcDbLog.TC_DB_LOG;
    }

    @Override
    public VLogs as(String alias) {
        // Aliases this instance rather than V_LOGS, so an already aliased reference can be aliased
        // again.
        return new VLogs(DSL.name(alias), this);
    }

    @Override
    public VLogs as(Name alias) {
        return new VLogs(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public VLogs rename(String name) {
        // Passes null as the aliased table, so the result is a standalone reference under the new
        // name, not an alias of this view.
        return new VLogs(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public VLogs rename(Name name) {
        return new VLogs(name, null);
    }

    // -------------------------------------------------------------------------
    // Row11 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row11<Integer, LocalDateTime, LocalDate, Long, Integer, byte[], Integer, Integer, String, Integer, String> fieldsRow() {
        // The unchecked cast is only correct while exactly eleven fields are declared in the order
        // of the Row11 type parameters. Adding, removing or reordering a column field must be
        // matched in this signature.
        return (Row11) super.fieldsRow();
    }
}
