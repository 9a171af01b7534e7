/*
 * Maps the view of exit events as a jOOQ table: rows of the base log view whose DIRECTION is 1 and
 * LOG_TYPE is 6, reshaped into the same seven column names as the entry view. LOGTIME fills both
 * DATETIME and OUT_TIME, EMPHINT becomes ACCESS_OBJECT_ID and DEVHINT becomes OUT_ACCESS_POINT_ID.
 * The IN_ columns are a constant NULL and DIRECTION is the literal 'OUT'. V_LOGS_OUT is the shared
 * unaliased reference. as(), rename() and fieldsRow() work as in the entry view.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.TcDbLog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.records.VLogsOutRecord;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row7;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * The view selects IN_TIME and IN_ACCESS_POINT_ID as a bare NULL, so they are mapped as BINARY
 * byte[] columns and every row holds null in them. DIRECTION is a non-null VARCHAR(3), which the
 * literal 'OUT' exactly fills.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class VLogsOut extends TableImpl<VLogsOutRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc-db-log.v_logs_out</code>
     */
    public static final VLogsOut V_LOGS_OUT = new VLogsOut();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<VLogsOutRecord> getRecordType() {
        return VLogsOutRecord.class;
    }

    /**
     * The column <code>tc-db-log.v_logs_out.DATETIME</code>.
     */
    public final TableField<VLogsOutRecord, LocalDateTime> DATETIME = createField(DSL.name("DATETIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_out.ACCESS_OBJECT_ID</code>.
     */
    public final TableField<VLogsOutRecord, Integer> ACCESS_OBJECT_ID = createField(DSL.name("ACCESS_OBJECT_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_out.IN_TIME</code>.
     */
    public final TableField<VLogsOutRecord, byte[]> IN_TIME = createField(DSL.name("IN_TIME"), SQLDataType.BINARY.defaultValue(DSL.inline("NULL", SQLDataType.BINARY)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_out.IN_ACCESS_POINT_ID</code>.
     */
    public final TableField<VLogsOutRecord, byte[]> IN_ACCESS_POINT_ID = createField(DSL.name("IN_ACCESS_POINT_ID"), SQLDataType.BINARY.defaultValue(DSL.inline("NULL", SQLDataType.BINARY)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_out.OUT_TIME</code>.
     */
    public final TableField<VLogsOutRecord, LocalDateTime> OUT_TIME = createField(DSL.name("OUT_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_out.OUT_ACCESS_POINT_ID</code>.
     */
    public final TableField<VLogsOutRecord, Integer> OUT_ACCESS_POINT_ID = createField(DSL.name("OUT_ACCESS_POINT_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_out.DIRECTION</code>.
     */
    public final TableField<VLogsOutRecord, String> DIRECTION = createField(DSL.name("DIRECTION"), SQLDataType.VARCHAR(3).nullable(false).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    private VLogsOut(Name alias, Table<VLogsOutRecord> aliased) {
        this(alias, aliased, null);
    }

    private VLogsOut(Name alias, Table<VLogsOutRecord> aliased, Field<?>[] parameters) {
        // As in the entry view, LOG_TYPE is text compared with the number 6. For example, a log
        // row whose second LOGDATA byte is 0x06 and fifth byte is 0x01 appears here once, with
        // OUT_TIME equal to its LOGTIME. The same row never reaches the entry view, which needs
        // DIRECTION 2.
        super(alias, null, aliased, parameters, DSL.comment("VIEW"), TableOptions.view("create view `v_logs_out` as select `v_logs`.`LOGTIME` AS `DATETIME`,`v_logs`.`EMPHINT` AS `ACCESS_OBJECT_ID`,NULL AS `IN_TIME`,NULL AS `IN_ACCESS_POINT_ID`,`v_logs`.`LOGTIME` AS `OUT_TIME`,`v_logs`.`DEVHINT` AS `OUT_ACCESS_POINT_ID`,'OUT' AS `DIRECTION` from `tc-db-log`.`v_logs` where `v_logs`.`DIRECTION` = 1 and `v_logs`.`LOG_TYPE` = 6"));
    }

    /**
     * Create an aliased <code>tc-db-log.v_logs_out</code> table reference
     */
    public VLogsOut(String alias) {
        // Wraps the shared V_LOGS_OUT under the given alias.
        this(DSL.name(alias), V_LOGS_OUT);
    }

    /**
     * Create an aliased <code>tc-db-log.v_logs_out</code> table reference
     */
    public VLogsOut(Name alias) {
        this(alias, V_LOGS_OUT);
    }

    /**
     * Create a <code>tc-db-log.v_logs_out</code> table reference
     */
    public VLogsOut() {
        // Builds the plain reference held by V_LOGS_OUT; getSchema() adds the schema
        // qualification.
        this(DSL.name("v_logs_out"), null);
    }

    // Builds a reference reached from child through key, with V_LOGS_OUT as the referenced table.
    public <O extends Record> VLogsOut(Table<O> child, ForeignKey<O, VLogsOutRecord> key) {
        super(child, key, V_LOGS_OUT);
    }

    @Override
    public Schema getSchema() {
        return TcDbLog.TC_DB_LOG;
    }

    @Override
    public VLogsOut as(String alias) {
        // Aliases this instance, so an aliased reference can be aliased again.
        return new VLogsOut(DSL.name(alias), this);
    }

    @Override
    public VLogsOut as(Name alias) {
        return new VLogsOut(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public VLogsOut rename(String name) {
        // Passes null as the aliased table, so the result is a standalone reference under the new
        // name.
        return new VLogsOut(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public VLogsOut rename(Name name) {
        return new VLogsOut(name, null);
    }

    // -------------------------------------------------------------------------
    // Row7 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row7<LocalDateTime, Integer, byte[], byte[], LocalDateTime, Integer, String> fieldsRow() {
        // The cast is only correct while the seven fields keep the order LocalDateTime, Integer,
        // byte[], byte[], LocalDateTime, Integer, String. This is the entry view's column order
        // with the in and out types swapped.
        return (Row7) super.fieldsRow();
    }
}
