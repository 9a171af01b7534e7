/*
 * Maps the basip_free_accesses table of the TC_DB_MAIN schema for jOOQ, with a DEV_ID column
 * followed by FROM/TO integer pairs for SUN through SAT, and its rows as BasipFreeAccessesRecord.
 * The static BASIP_FREE_ACCESSES instance is the base table. The constructors, as and rename
 * derive aliased or renamed references from it. The primary key comes from Keys and the schema
 * from TcDbMain. No column is declared as an identity and no index is listed, so neither
 * getIdentity nor getIndexes is overridden here.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.BasipFreeAccessesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row15;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Each createField call registers its column with this table as the instance is built. The order
 * is DEV_ID, then SUN_FROM, SUN_TO, MON_FROM and so on through SAT_TO, which gives 1 + 7 × 2 = 15
 * columns. DEV_ID is the only column declared non-nullable and the only one without a default.
 * Every FROM and TO column defaults to the inlined integer -1 when an insert leaves it out.
 */
public class BasipFreeAccesses extends TableImpl<BasipFreeAccessesRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>TC_DB_MAIN.basip_free_accesses</code>
     */
    public static final BasipFreeAccesses BASIP_FREE_ACCESSES = new BasipFreeAccesses();

    @Override
    public Class<BasipFreeAccessesRecord> getRecordType() {
        return BasipFreeAccessesRecord.class;
    }

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.DEV_ID</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> DEV_ID = createField(DSL.name("DEV_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.SUN_FROM</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> SUN_FROM = createField(DSL.name("SUN_FROM"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.SUN_TO</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> SUN_TO = createField(DSL.name("SUN_TO"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.MON_FROM</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> MON_FROM = createField(DSL.name("MON_FROM"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.MON_TO</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> MON_TO = createField(DSL.name("MON_TO"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.TUE_FROM</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> TUE_FROM = createField(DSL.name("TUE_FROM"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.TUE_TO</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> TUE_TO = createField(DSL.name("TUE_TO"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.WED_FROM</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> WED_FROM = createField(DSL.name("WED_FROM"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.WED_TO</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> WED_TO = createField(DSL.name("WED_TO"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.THU_FROM</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> THU_FROM = createField(DSL.name("THU_FROM"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.THU_TO</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> THU_TO = createField(DSL.name("THU_TO"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.FRI_FROM</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> FRI_FROM = createField(DSL.name("FRI_FROM"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.FRI_TO</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> FRI_TO = createField(DSL.name("FRI_TO"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.SAT_FROM</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> SAT_FROM = createField(DSL.name("SAT_FROM"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_free_accesses.SAT_TO</code>.
     */
    public final TableField<BasipFreeAccessesRecord, Integer> SAT_TO = createField(DSL.name("SAT_TO"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * Two-argument form used by the alias, as and rename paths; it always passes null parameters
     * because the table takes none.
     */
    private BasipFreeAccesses(Name alias, Table<BasipFreeAccessesRecord> aliased) {
        this(alias, aliased, null);
    }

    private BasipFreeAccesses(Name alias, Table<BasipFreeAccessesRecord> aliased, Field<?>[] parameters) {
        // A null schema argument leaves the schema to getSchema. A non-null aliased table makes
        // this an alias, and null makes it a base table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>TC_DB_MAIN.basip_free_accesses</code> table reference
     */
    public BasipFreeAccesses(String alias) {
        // Always aliases the static base instance, so the alias exposes the same fifteen columns
        // as BASIP_FREE_ACCESSES.
        this(DSL.name(alias), BASIP_FREE_ACCESSES);
    }

    /**
     * Create an aliased <code>TC_DB_MAIN.basip_free_accesses</code> table reference
     */
    public BasipFreeAccesses(Name alias) {
        // Same as the String form, but takes an already built Name so quoting and qualification
        // stay as the caller set them.
        this(alias, BASIP_FREE_ACCESSES);
    }

    /**
     * Create a <code>TC_DB_MAIN.basip_free_accesses</code> table reference
     */
    public BasipFreeAccesses() {
        // Null as the aliased table makes this the base table, and BASIP_FREE_ACCESSES is created
        // through this constructor when the class initializes.
        this(DSL.name("basip_free_accesses"), null);
    }

    public <O extends org.jooq.Record> BasipFreeAccesses(Table<O> child, ForeignKey<O, BasipFreeAccessesRecord> key) {
        // Builds the table as reached from a child table through the given foreign key, with
        // BASIP_FREE_ACCESSES as the table underneath, for use in join paths.
        super(child, key, BASIP_FREE_ACCESSES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }



    @Override
    public UniqueKey<BasipFreeAccessesRecord> getPrimaryKey() {
        // The primary key is looked up from the shared Keys holder rather than built here, so its
        // column set is defined there.
        return Keys.KEY_BASIP_FREE_ACCESSES_PRIMARY;
    }

    @Override
    public List<UniqueKey<BasipFreeAccessesRecord>> getKeys() {
        // The list holds only the primary key, so getKeys and getPrimaryKey report the same
        // constraint.
        return Arrays.<UniqueKey<BasipFreeAccessesRecord>>asList(Keys.KEY_BASIP_FREE_ACCESSES_PRIMARY);
    }

    @Override
    public BasipFreeAccesses as(String alias) {
        // This aliases the instance it is called on, while the public alias constructors always
        // alias BASIP_FREE_ACCESSES.
        return new BasipFreeAccesses(DSL.name(alias), this);
    }

    @Override
    public BasipFreeAccesses as(Name alias) {
        return new BasipFreeAccesses(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public BasipFreeAccesses rename(String name) {
        // Null as the aliased table gives a standalone table with the same columns under the new
        // name, not an alias of this one.
        return new BasipFreeAccesses(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public BasipFreeAccesses rename(Name name) {
        // Same as the String form, with the Name used as given.
        return new BasipFreeAccesses(name, null);
    }

    // -------------------------------------------------------------------------
    // Row15 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row15<Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer, Integer> fieldsRow() {
        // The raw cast is unchecked, so the fifteen Integer type arguments must match the
        // registered columns. Position 1 is DEV_ID, position 2 SUN_FROM and position 15 SAT_TO.
        // Adding or removing a day column without changing this signature breaks typed use of the
        // row.
        return (Row15) super.fieldsRow();
    }
}
