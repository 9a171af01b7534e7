/*
 * Maps the basip_rule_bindings table of the TC_DB_MAIN schema for jOOQ: four integer columns, ID,
 * DEV_ID, CARD_UID and RULE_UID, with BasipRuleBindingsRecord as the row type. The static
 * BASIP_RULE_BINDINGS instance is the base table, and the constructors, as and rename derive
 * aliased or renamed references from it. Identity, primary key, the DEV_ID index and the schema
 * come from field flags and the Keys, Indexes and TcDbMain holders.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.BasipRuleBindingsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row4;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Columns are registered by createField in declaration order. ID is non-nullable and marked
 * identity(true). DEV_ID, CARD_UID and RULE_UID each default to the inlined integer 0 when an
 * insert omits them.
 */
public class BasipRuleBindings extends TableImpl<BasipRuleBindingsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>TC_DB_MAIN.basip_rule_bindings</code>
     */
    public static final BasipRuleBindings BASIP_RULE_BINDINGS = new BasipRuleBindings();

    @Override
    public Class<BasipRuleBindingsRecord> getRecordType() {
        return BasipRuleBindingsRecord.class;
    }

    /**
     * The column <code>TC_DB_MAIN.basip_rule_bindings.ID</code>.
     */
    public final TableField<BasipRuleBindingsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rule_bindings.DEV_ID</code>.
     */
    public final TableField<BasipRuleBindingsRecord, Integer> DEV_ID = createField(DSL.name("DEV_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rule_bindings.CARD_UID</code>.
     */
    public final TableField<BasipRuleBindingsRecord, Integer> CARD_UID = createField(DSL.name("CARD_UID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_rule_bindings.RULE_UID</code>.
     */
    public final TableField<BasipRuleBindingsRecord, Integer> RULE_UID = createField(DSL.name("RULE_UID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    private BasipRuleBindings(Name alias, Table<BasipRuleBindingsRecord> aliased) {
        this(alias, aliased, null);
    }

    private BasipRuleBindings(Name alias, Table<BasipRuleBindingsRecord> aliased, Field<?>[] parameters) {
        // A non-null aliased table makes this an alias of it, and null makes it a base table.
        // Parameters are always null because the table takes none.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>TC_DB_MAIN.basip_rule_bindings</code> table
     * reference
     */
    public BasipRuleBindings(String alias) {
        // Always aliases the static base instance.
        this(DSL.name(alias), BASIP_RULE_BINDINGS);
    }

    /**
     * Create an aliased <code>TC_DB_MAIN.basip_rule_bindings</code> table
     * reference
     */
    public BasipRuleBindings(Name alias) {
        this(alias, BASIP_RULE_BINDINGS);
    }

    /**
     * Create a <code>TC_DB_MAIN.basip_rule_bindings</code> table reference
     */
    public BasipRuleBindings() {
        // Null as the aliased table makes this the base table; BASIP_RULE_BINDINGS is created
        // through this constructor.
        this(DSL.name("basip_rule_bindings"), null);
    }

    public <O extends org.jooq.Record> BasipRuleBindings(Table<O> child, ForeignKey<O, BasipRuleBindingsRecord> key) {
        // Builds the table as reached from a child table along the given foreign key, with
        // BASIP_RULE_BINDINGS as the underlying table.
        super(child, key, BASIP_RULE_BINDINGS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Only the DEV_ID index is reported.
        return Arrays.<Index>asList(Indexes.BASIP_RULE_BINDINGS_DEV_ID);
    }

    @Override
    public Identity<BasipRuleBindingsRecord, Integer> getIdentity() {
        // The cast to an Integer identity holds because ID, an Integer, is the only column
        // declared with identity(true).
        return (Identity<BasipRuleBindingsRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<BasipRuleBindingsRecord> getPrimaryKey() {
        return Keys.KEY_BASIP_RULE_BINDINGS_PRIMARY;
    }

    @Override
    public List<UniqueKey<BasipRuleBindingsRecord>> getKeys() {
        // The primary key is the only unique key listed.
        return Arrays.<UniqueKey<BasipRuleBindingsRecord>>asList(Keys.KEY_BASIP_RULE_BINDINGS_PRIMARY);
    }

    @Override
    public BasipRuleBindings as(String alias) {
        // Aliases the instance it is called on, unlike the public alias constructors, which always
        // alias BASIP_RULE_BINDINGS.
        return new BasipRuleBindings(DSL.name(alias), this);
    }

    @Override
    public BasipRuleBindings as(Name alias) {
        return new BasipRuleBindings(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public BasipRuleBindings rename(String name) {
        // Null as the aliased table makes the result a standalone table under the new name rather
        // than an alias.
        return new BasipRuleBindings(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public BasipRuleBindings rename(Name name) {
        return new BasipRuleBindings(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, Integer, Integer, Integer> fieldsRow() {
        // The unchecked raw cast requires the four Integer type arguments to match the four
        // registered columns, ID through RULE_UID. A new column would need a different Row type
        // here.
        return (Row4) super.fieldsRow();
    }
}
