/*
 * Describes the tc_db_main.planobjectsbin table to jOOQ: a generated ID, two integer columns, a
 * BLOB payload and another integer column. Columns are registered through createField as the
 * instance is built, and fieldsRow reports them as a Row5 in the order they are declared. The
 * static PLANOBJECTSBIN is the base reference that aliases and path references point to, and alias
 * and rename calls return new instances. The table also lists two indexes through the shared
 * Indexes constants.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PlanobjectsbinRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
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
 * this-escape is suppressed because each column initializer hands this to createField during
 * construction.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class Planobjectsbin extends TableImpl<PlanobjectsbinRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.planobjectsbin</code>
     */
    public static final Planobjectsbin PLANOBJECTSBIN = new Planobjectsbin();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<PlanobjectsbinRecord> getRecordType() {
        return PlanobjectsbinRecord.class;
    }

    public final TableField<PlanobjectsbinRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    public final TableField<PlanobjectsbinRecord, Integer> FLOORID = createField(DSL.name("FLOORID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PlanobjectsbinRecord, Integer> OBJID = createField(DSL.name("OBJID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    // BINDATA is a BLOB mapped to byte[], so the whole value is held in memory in the record.
    public final TableField<PlanobjectsbinRecord, byte[]> BINDATA = createField(DSL.name("BINDATA"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    public final TableField<PlanobjectsbinRecord, Integer> BINDATA_TS = createField(DSL.name("BINDATA_TS"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    private Planobjectsbin(Name alias, Table<PlanobjectsbinRecord> aliased) {
        this(alias, aliased, null);
    }

    // Passes null as the schema because getSchema supplies it; a null aliased marks a base table,
    // and a non-null one marks an alias.
    private Planobjectsbin(Name alias, Table<PlanobjectsbinRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.planobjectsbin</code> table reference
     */
    public Planobjectsbin(String alias) {
        this(DSL.name(alias), PLANOBJECTSBIN);
    }

    /**
     * Create an aliased <code>tc_db_main.planobjectsbin</code> table reference
     */
    public Planobjectsbin(Name alias) {
        this(alias, PLANOBJECTSBIN);
    }

    /**
     * Create a <code>tc_db_main.planobjectsbin</code> table reference
     */
    public Planobjectsbin() {
        // Creates the base reference stored in PLANOBJECTSBIN; it must not read that static field,
        // which is still null while this runs.
        this(DSL.name("planobjectsbin"), null);
    }

    // Path reference reached from child through key, targeting PLANOBJECTSBIN; the static instance
    // must already exist.
    public <O extends Record> Planobjectsbin(Table<O> child, ForeignKey<O, PlanobjectsbinRecord> key) {
        super(child, key, PLANOBJECTSBIN);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Arrays.asList returns a new fixed-size list on each call, so adding to the result throws
        // UnsupportedOperationException.
        return Arrays.asList(Indexes.PLANOBJECTSBIN_FLOORID, Indexes.PLANOBJECTSBIN_OBJID);
    }

    @Override
    public Identity<PlanobjectsbinRecord, Integer> getIdentity() {
        return (Identity<PlanobjectsbinRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<PlanobjectsbinRecord> getPrimaryKey() {
        return Keys.KEY_PLANOBJECTSBIN_PRIMARY;
    }

    @Override
    public List<UniqueKey<PlanobjectsbinRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_PLANOBJECTSBIN_PRIMARY);
    }

    @Override
    public Planobjectsbin as(String alias) {
        // Wraps this, so aliasing an alias builds on that alias, unlike the String constructor,
        // which always wraps PLANOBJECTSBIN.
        return new Planobjectsbin(DSL.name(alias), this);
    }

    @Override
    public Planobjectsbin as(Name alias) {
        return new Planobjectsbin(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Planobjectsbin rename(String name) {
        // A null aliased gives a base reference under the new name, keeping the columns, indexes
        // and keys.
        return new Planobjectsbin(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Planobjectsbin rename(Name name) {
        return new Planobjectsbin(name, null);
    }

    // -------------------------------------------------------------------------
    // Row5 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row5<Integer, Integer, Integer, byte[], Integer> fieldsRow() {
        // The unchecked cast is valid only while the five columns keep their declared order and
        // types: ID, FLOORID and OBJID as Integer, BINDATA as byte[], BINDATA_TS as Integer;
        // reordering the fields above without updating Row5 would give wrongly typed values where
        // the row is used.
        return (Row5) super.fieldsRow();
    }
}
