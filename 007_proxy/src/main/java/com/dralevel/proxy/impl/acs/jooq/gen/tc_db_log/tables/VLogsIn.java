/*
 * Maps the view of entry events as a jOOQ table: rows of the base log view whose DIRECTION is 2
 * and LOG_TYPE is 6, reshaped into seven columns. LOGTIME fills both DATETIME and IN_TIME, EMPHINT
 * becomes ACCESS_OBJECT_ID and DEVHINT becomes IN_ACCESS_POINT_ID. The OUT_ columns are a constant
 * NULL and DIRECTION is the literal 'IN'. V_LOGS_IN is the shared unaliased reference. as()
 * aliases the current instance, rename() builds an unaliased reference, and fieldsRow() returns
 * the columns as a Row7.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.TcDbLog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.records.VLogsInRecord;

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
 * The view selects OUT_TIME and OUT_ACCESS_POINT_ID as a bare NULL, so they are mapped as BINARY
 * byte[] columns and every row holds null in them. DIRECTION is a non-null VARCHAR(2), which the
 * literal 'IN' exactly fills.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class VLogsIn extends TableImpl<VLogsInRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc-db-log.v_logs_in</code>
     */
    public static final VLogsIn V_LOGS_IN = new VLogsIn();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<VLogsInRecord> getRecordType() {
        return VLogsInRecord.class;
    }

    /**
     * The column <code>tc-db-log.v_logs_in.DATETIME</code>.
     */
    public final TableField<VLogsInRecord, LocalDateTime> DATETIME = createField(DSL.name("DATETIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_in.ACCESS_OBJECT_ID</code>.
     */
    public final TableField<VLogsInRecord, Integer> ACCESS_OBJECT_ID = createField(DSL.name("ACCESS_OBJECT_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_in.IN_TIME</code>.
     */
    public final TableField<VLogsInRecord, LocalDateTime> IN_TIME = createField(DSL.name("IN_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_in.IN_ACCESS_POINT_ID</code>.
     */
    public final TableField<VLogsInRecord, Integer> IN_ACCESS_POINT_ID = createField(DSL.name("IN_ACCESS_POINT_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_in.OUT_TIME</code>.
     */
    public final TableField<VLogsInRecord, byte[]> OUT_TIME = createField(DSL.name("OUT_TIME"), SQLDataType.BINARY.defaultValue(DSL.inline("NULL", SQLDataType.BINARY)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_in.OUT_ACCESS_POINT_ID</code>.
     */
    public final TableField<VLogsInRecord, byte[]> OUT_ACCESS_POINT_ID = createField(DSL.name("OUT_ACCESS_POINT_ID"), SQLDataType.BINARY.defaultValue(DSL.inline("NULL", SQLDataType.BINARY)), this, "");

    /**
     * The column <code>tc-db-log.v_logs_in.DIRECTION</code>.
     */
    public final TableField<VLogsInRecord, String> DIRECTION = createField(DSL.name("DIRECTION"), SQLDataType.VARCHAR(2).nullable(false).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    private VLogsIn(Name alias, Table<VLogsInRecord> aliased) {
        this(alias, aliased, null);
    }

    private VLogsIn(Name alias, Table<VLogsInRecord> aliased, Field<?>[] parameters) {
        // The filter compares LOG_TYPE, a string in the base view, with the number 6, so MySQL
        // converts the text before comparing. For example, a log row whose second LOGDATA byte is
        // 0x06 and fifth byte is 0x02 appears here once, with IN_TIME equal to its LOGTIME.
        super(alias, null, aliased, parameters, DSL.comment("VIEW"), TableOptions.view("create view `v_logs_in` as select `v_logs`.`LOGTIME` AS `DATETIME`,`v_logs`.`EMPHINT` AS `ACCESS_OBJECT_ID`,`v_logs`.`LOGTIME` AS `IN_TIME`,`v_logs`.`DEVHINT` AS `IN_ACCESS_POINT_ID`,NULL AS `OUT_TIME`,NULL AS `OUT_ACCESS_POINT_ID`,'IN' AS `DIRECTION` from `tc-db-log`.`v_logs` where `v_logs`.`DIRECTION` = 2 and `v_logs`.`LOG_TYPE` = 6"));
    }

    /**
     * Create an aliased <code>tc-db-log.v_logs_in</code> table reference
     */
    public VLogsIn(String alias) {
        // Wraps the shared V_LOGS_IN under the given alias.
        this(DSL.name(alias), V_LOGS_IN);
    }

    /**
     * Create an aliased <code>tc-db-log.v_logs_in</code> table reference
     */
    public VLogsIn(Name alias) {
        this(alias, V_LOGS_IN);
    }

    /**
     * Create a <code>tc-db-log.v_logs_in</code> table reference
     */
    public VLogsIn() {
        // Builds the plain reference held by V_LOGS_IN; getSchema() adds the schema qualification.
        this(DSL.name("v_logs_in"), null);
    }

    // Builds a reference reached from child through key, with V_LOGS_IN as the referenced table.
    public <O extends Record> VLogsIn(Table<O> child, ForeignKey<O, VLogsInRecord> key) {
        super(child, key, V_LOGS_IN);
    }

    @Override
    public Schema getSchema() {
        return TcDbLog.TC_DB_LOG;
    }

    @Override
    public VLogsIn as(String alias) {
        // Aliases this instance, so an aliased reference can be aliased again.
        return new VLogsIn(DSL.name(alias), this);
    }

    @Override
    public VLogsIn as(Name alias) {
        return new VLogsIn(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public VLogsIn rename(String name) {
        // Passes null as the aliased table, so the result is a standalone reference under the new
        // name.
        return new VLogsIn(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public VLogsIn rename(Name name) {
        return new VLogsIn(name, null);
    }

    // -------------------------------------------------------------------------
    // Row7 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row7<LocalDateTime, Integer, LocalDateTime, Integer, byte[], byte[], String> fieldsRow() {
        // The cast is only correct while the seven fields keep the order LocalDateTime, Integer,
        // LocalDateTime, Integer, byte[], byte[], String.
        return (Row7) super.fieldsRow();
    }
}
