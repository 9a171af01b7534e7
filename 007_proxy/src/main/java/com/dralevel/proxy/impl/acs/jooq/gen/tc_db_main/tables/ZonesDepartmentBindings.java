/*
 * Maps tc_db_main.zones_department_bindings for jOOQ, a two-column table that links a ZONE_ID to a
 * DEPARTMENT_ID, both required integers. Besides the columns, it reports a primary key from Keys
 * and two indexes from Indexes to jOOQ's meta model. A static reference instance stands for the
 * base table. Alias constructors and as() wrap an existing instance, and rename() builds a fresh
 * unaliased table. Each instance creates its own fields, so an alias qualifies its columns with
 * the alias name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.ZonesDepartmentBindingsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row2;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ZonesDepartmentBindings extends TableImpl<ZonesDepartmentBindingsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of
     * <code>tc_db_main.zones_department_bindings</code>
     */
    public static final ZonesDepartmentBindings ZONES_DEPARTMENT_BINDINGS = new ZonesDepartmentBindings();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<ZonesDepartmentBindingsRecord> getRecordType() {
        return ZonesDepartmentBindingsRecord.class;
    }

    // Required integer with no default declared, so inserts need a value for it; DEPARTMENT_ID is
    // declared the same way.
    public final TableField<ZonesDepartmentBindingsRecord, Integer> ZONE_ID = createField(DSL.name("ZONE_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    public final TableField<ZonesDepartmentBindingsRecord, Integer> DEPARTMENT_ID = createField(DSL.name("DEPARTMENT_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    private ZonesDepartmentBindings(Name alias, Table<ZonesDepartmentBindingsRecord> aliased) {
        // Shorthand for the full private constructor, without table-valued parameters.
        this(alias, aliased, null);
    }

    private ZonesDepartmentBindings(Name alias, Table<ZonesDepartmentBindingsRecord> aliased, Field<?>[] parameters) {
        // The null schema argument is covered by the getSchema override, which returns tc_db_main.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.zones_department_bindings</code> table
     * reference
     */
    public ZonesDepartmentBindings(String alias) {
        // Creates an alias of the reference instance under the given name.
        this(DSL.name(alias), ZONES_DEPARTMENT_BINDINGS);
    }

    /**
     * Create an aliased <code>tc_db_main.zones_department_bindings</code> table
     * reference
     */
    public ZonesDepartmentBindings(Name alias) {
        this(alias, ZONES_DEPARTMENT_BINDINGS);
    }

    /**
     * Create a <code>tc_db_main.zones_department_bindings</code> table
     * reference
     */
    public ZonesDepartmentBindings() {
        this(DSL.name("zones_department_bindings"), null);
    }

    public <O extends org.jooq.Record> ZonesDepartmentBindings(Table<O> child, ForeignKey<O, ZonesDepartmentBindingsRecord> key) {
        // Stands for this table as the target of a path from child along key, as used by implicit
        // joins.
        super(child, key, ZONES_DEPARTMENT_BINDINGS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Lists two index definitions from Indexes, department first, then zone; it has to be kept
        // in step by hand with the database's indexes.
        return Arrays.<Index>asList(Indexes.ZONES_DEPARTMENT_BINDINGS_DEPARTMENT_ID, Indexes.ZONES_DEPARTMENT_BINDINGS_ZONE_ID);
    }

    @Override
    public UniqueKey<ZonesDepartmentBindingsRecord> getPrimaryKey() {
        // Primary key definition held in Keys.
        return Keys.KEY_ZONES_DEPARTMENT_BINDINGS_PRIMARY;
    }

    @Override
    public List<UniqueKey<ZonesDepartmentBindingsRecord>> getKeys() {
        // Single-element list with only the primary key, so no other unique key is declared to
        // jOOQ.
        return Arrays.<UniqueKey<ZonesDepartmentBindingsRecord>>asList(Keys.KEY_ZONES_DEPARTMENT_BINDINGS_PRIMARY);
    }

    @Override
    public ZonesDepartmentBindings as(String alias) {
        // Passes this, so aliasing an alias wraps the current instance rather than the base table.
        return new ZonesDepartmentBindings(DSL.name(alias), this);
    }

    @Override
    public ZonesDepartmentBindings as(Name alias) {
        return new ZonesDepartmentBindings(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public ZonesDepartmentBindings rename(String name) {
        // Passes no aliased table, creating a plain table named name instead of an alias.
        return new ZonesDepartmentBindings(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public ZonesDepartmentBindings rename(Name name) {
        return new ZonesDepartmentBindings(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // Valid only while exactly two Integer fields are declared, ZONE_ID then DEPARTMENT_ID; a
        // column change must update this Row2 type.
        return (Row2) super.fieldsRow();
    }
}
