/*
 * Maps the basip_rules table of the TC_DB_MAIN schema for jOOQ, exposing its nine columns as typed
 * TableField members and its rows as BasipRulesRecord. The static BASIP_RULES instance is the base
 * table. The constructors, as and rename derive aliased or renamed references from it. Identity,
 * primary key, the DEV_ID index and the schema come from the field flags and the Keys, Indexes and
 * TcDbMain holders. fieldsRow returns the columns as one typed Row9.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.BasipRulesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row9;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Columns are registered by createField in declaration order: ID, DEV_ID, REC_NO, ACCESS_RULE_ID,
 * POWER_IDX, FROM_TIME, TO_TIME, REPEAT_LOOPER, REPEAT_END_TIME. ID is non-nullable and marked
 * identity(true). Every other column defaults to an inlined 0 when an insert omits it. FROM_TIME,
 * TO_TIME and REPEAT_END_TIME are BIGINT and read as Long, and the rest are Integer.
 */
public class BasipRules extends TableImpl<BasipRulesRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>TC_DB_MAIN.basip_rules</code>
     */
    public static final BasipRules BASIP_RULES = new BasipRules();

    @Override
    public Class<BasipRulesRecord> getRecordType() {
        return BasipRulesRecord.class;
    }

    /**
     * The column <code>TC_DB_MAIN.basip_rules.ID</code>.
     */
    public final TableField<BasipRulesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rules.DEV_ID</code>.
     */
    public final TableField<BasipRulesRecord, Integer> DEV_ID = createField(DSL.name("DEV_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rules.REC_NO</code>.
     */
    public final TableField<BasipRulesRecord, Integer> REC_NO = createField(DSL.name("REC_NO"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rules.ACCESS_RULE_ID</code>.
     */
    public final TableField<BasipRulesRecord, Integer> ACCESS_RULE_ID = createField(DSL.name("ACCESS_RULE_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rules.POWER_IDX</code>.
     */
    public final TableField<BasipRulesRecord, Integer> POWER_IDX = createField(DSL.name("POWER_IDX"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rules.FROM_TIME</code>.
     */
    public final TableField<BasipRulesRecord, Long> FROM_TIME = createField(DSL.name("FROM_TIME"), SQLDataType.BIGINT.defaultValue(DSL.inline("0", SQLDataType.BIGINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rules.TO_TIME</code>.
     */
    public final TableField<BasipRulesRecord, Long> TO_TIME = createField(DSL.name("TO_TIME"), SQLDataType.BIGINT.defaultValue(DSL.inline("0", SQLDataType.BIGINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rules.REPEAT_LOOPER</code>.
     */
    public final TableField<BasipRulesRecord, Integer> REPEAT_LOOPER = createField(DSL.name("REPEAT_LOOPER"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rules.REPEAT_END_TIME</code>.
     */
    public final TableField<BasipRulesRecord, Long> REPEAT_END_TIME = createField(DSL.name("REPEAT_END_TIME"), SQLDataType.BIGINT.defaultValue(DSL.inline("0", SQLDataType.BIGINT)), this, "");

    private BasipRules(Name alias, Table<BasipRulesRecord> aliased) {
        this(alias, aliased, null);
    }

    private BasipRules(Name alias, Table<BasipRulesRecord> aliased, Field<?>[] parameters) {
        // A non-null aliased table makes this an alias of it, and null makes it a base table.
        // Parameters are always null because the table takes none.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>TC_DB_MAIN.basip_rules</code> table reference
     */
    public BasipRules(String alias) {
        // Always aliases the static base instance.
        this(DSL.name(alias), BASIP_RULES);
    }

    /**
     * Create an aliased <code>TC_DB_MAIN.basip_rules</code> table reference
     */
    public BasipRules(Name alias) {
        this(alias, BASIP_RULES);
    }

    /**
     * Create a <code>TC_DB_MAIN.basip_rules</code> table reference
     */
    public BasipRules() {
        // Null as the aliased table makes this the base table; BASIP_RULES is built through this
        // constructor when the class initializes.
        this(DSL.name("basip_rules"), null);
    }

    public <O extends org.jooq.Record> BasipRules(Table<O> child, ForeignKey<O, BasipRulesRecord> key) {
        // Builds the table as reached from a child table along the given foreign key, with
        // BASIP_RULES as the underlying table.
        super(child, key, BASIP_RULES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }



    @Override
    public List<Index> getIndexes() {
        // Only the DEV_ID index is reported.
        return Arrays.<Index>asList(Indexes.BASIP_RULES_DEV_ID);
    }

    @Override
    public Identity<BasipRulesRecord, Integer> getIdentity() {
        // The cast to an Integer identity holds because ID, an Integer, is the only column
        // declared with identity(true).
        return (Identity<BasipRulesRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<BasipRulesRecord> getPrimaryKey() {
        return Keys.KEY_BASIP_RULES_PRIMARY;
    }

    @Override
    public List<UniqueKey<BasipRulesRecord>> getKeys() {
        // The primary key is the only unique key listed, so this list and getPrimaryKey agree.
        return Arrays.<UniqueKey<BasipRulesRecord>>asList(Keys.KEY_BASIP_RULES_PRIMARY);
    }

    @Override
    public BasipRules as(String alias) {
        // Aliases the instance it is called on, unlike the public alias constructors, which always
        // alias BASIP_RULES.
        return new BasipRules(DSL.name(alias), this);
    }

    @Override
    public BasipRules as(Name alias) {
        return new BasipRules(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public BasipRules rename(String name) {
        // Null as the aliased table gives a standalone table with the same columns under the new
        // name, not an alias of this one.
        return new BasipRules(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public BasipRules rename(Name name) {
        return new BasipRules(name, null);
    }

    // -------------------------------------------------------------------------
    // Row9 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row9<Integer, Integer, Integer, Integer, Integer, Long, Long, Integer, Long> fieldsRow() {
        // The raw cast is unchecked, so the type arguments must follow the declaration order.
        // Positions 1 to 5 are Integer, 6 and 7 are Long for FROM_TIME and TO_TIME, 8 is Integer
        // for REPEAT_LOOPER and 9 is Long for REPEAT_END_TIME. Changing a column's type or order
        // means changing this signature too.
        return (Row9) super.fieldsRow();
    }
}
