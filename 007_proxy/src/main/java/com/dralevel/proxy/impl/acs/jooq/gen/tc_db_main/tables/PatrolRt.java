/*
 * Describes the table tc_db_main.patrol_rt to jOOQ with five typed columns in a fixed order.
 * RULE_ID and AP_ID are non-null integers. LAST_LOG_TIME and LAST_VIOLATION_TIME are nullable
 * date-times with precision 0, so they hold whole seconds, and they default to NULL. LAST_LOG_EMP
 * is a nullable integer that defaults to 0. The shared instance PATROL_RT stands for the real
 * table, and the constructors, as and rename build aliases of it or tables under other names. Each
 * instance binds its own column objects, so columns from an alias carry the alias.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PatrolRtRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row5;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * The raw Row5 cast in fieldsRow is what needs the unchecked and rawtypes suppression.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class PatrolRt extends TableImpl<PatrolRtRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.patrol_rt</code>
     */
    public static final PatrolRt PATROL_RT = new PatrolRt();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<PatrolRtRecord> getRecordType() {
        // Tells jOOQ which record class to build when rows of this table are fetched.
        return PatrolRtRecord.class;
    }

    /**
     * The column <code>tc_db_main.patrol_rt.RULE_ID</code>.
     */
    public final TableField<PatrolRtRecord, Integer> RULE_ID = createField(DSL.name("RULE_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.patrol_rt.AP_ID</code>.
     */
    public final TableField<PatrolRtRecord, Integer> AP_ID = createField(DSL.name("AP_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.patrol_rt.LAST_LOG_TIME</code>.
     */
    public final TableField<PatrolRtRecord, LocalDateTime> LAST_LOG_TIME = createField(DSL.name("LAST_LOG_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc_db_main.patrol_rt.LAST_LOG_EMP</code>.
     */
    public final TableField<PatrolRtRecord, Integer> LAST_LOG_EMP = createField(DSL.name("LAST_LOG_EMP"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.patrol_rt.LAST_VIOLATION_TIME</code>.
     */
    public final TableField<PatrolRtRecord, LocalDateTime> LAST_VIOLATION_TIME = createField(DSL.name("LAST_VIOLATION_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    private PatrolRt(Name alias, Table<PatrolRtRecord> aliased) {
        // A null parameter array marks this as a plain table reference, not a call with arguments.
        this(alias, aliased, null);
    }

    private PatrolRt(Name alias, Table<PatrolRtRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null, so the schema comes from the getSchema override. A null
        // aliased table makes a base table, and a non-null one makes an alias.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.patrol_rt</code> table reference
     */
    public PatrolRt(String alias) {
        // Aliases the shared base instance, so the SQL names the real table and adds the given
        // alias.
        this(DSL.name(alias), PATROL_RT);
    }

    /**
     * Create an aliased <code>tc_db_main.patrol_rt</code> table reference
     */
    public PatrolRt(Name alias) {
        this(alias, PATROL_RT);
    }

    /**
     * Create a <code>tc_db_main.patrol_rt</code> table reference
     */
    public PatrolRt() {
        // With no aliased table, this is the base table named patrol_rt, and this is how PATROL_RT
        // itself is built.
        this(DSL.name("patrol_rt"), null);
    }

    public <O extends org.jooq.Record> PatrolRt(Table<O> child, ForeignKey<O, PatrolRtRecord> key) {
        // Builds a path from a child table through the given foreign key to this table, ending at
        // PATROL_RT.
        super(child, key, PATROL_RT);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    // This class reports no index list of its own, unlike the two binding tables; only the primary
    // key is given.
    @Override
    public UniqueKey<PatrolRtRecord> getPrimaryKey() {
        return Keys.KEY_PATROL_RT_PRIMARY;
    }

    @Override
    public List<UniqueKey<PatrolRtRecord>> getKeys() {
        // The primary key is the only unique key listed.
        return Arrays.<UniqueKey<PatrolRtRecord>>asList(Keys.KEY_PATROL_RT_PRIMARY);
    }

    @Override
    public PatrolRt as(String alias) {
        // Wraps this instance, which may already be an alias, under the new name.
        return new PatrolRt(DSL.name(alias), this);
    }

    @Override
    public PatrolRt as(Name alias) {
        return new PatrolRt(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public PatrolRt rename(String name) {
        // Passing null for the aliased table gives a separate base table under the new name rather
        // than an alias.
        return new PatrolRt(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public PatrolRt rename(Name name) {
        return new PatrolRt(name, null);
    }

    // -------------------------------------------------------------------------
    // Row5 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row5<Integer, Integer, LocalDateTime, Integer, LocalDateTime> fieldsRow() {
        // The type arguments follow the declaration order: RULE_ID, AP_ID, LAST_LOG_TIME,
        // LAST_LOG_EMP, LAST_VIOLATION_TIME. The cast holds only while exactly these five fields
        // are declared in that order.
        return (Row5) super.fieldsRow();
    }
}
