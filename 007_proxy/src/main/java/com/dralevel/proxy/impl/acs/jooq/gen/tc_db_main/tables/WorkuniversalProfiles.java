/*
 * Maps the tc_db_main.workuniversal_profiles table for jOOQ: an auto-increment integer ID and a
 * NAME text column, read into WorkuniversalProfilesRecord. The static reference instance stands
 * for the real table. Alias constructors and as() wrap an existing instance, and rename() creates
 * a new unaliased table under another name. The identity and key methods give jOOQ the ID identity
 * and the primary key held in Keys. Field objects are created per instance, so each alias carries
 * its own qualified columns.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.WorkuniversalProfilesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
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
public class WorkuniversalProfiles extends TableImpl<WorkuniversalProfilesRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.workuniversal_profiles</code>
     */
    public static final WorkuniversalProfiles WORKUNIVERSAL_PROFILES = new WorkuniversalProfiles();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<WorkuniversalProfilesRecord> getRecordType() {
        return WorkuniversalProfilesRecord.class;
    }

    // Not nullable and flagged as identity, so jOOQ treats the database as the source of its value
    // on insert, and getIdentity can report it.
    public final TableField<WorkuniversalProfilesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    // Optional text up to 1000 characters, declaring an inline NULL literal as its default.
    public final TableField<WorkuniversalProfilesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(1000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private WorkuniversalProfiles(Name alias, Table<WorkuniversalProfilesRecord> aliased) {
        this(alias, aliased, null);
    }

    private WorkuniversalProfiles(Name alias, Table<WorkuniversalProfilesRecord> aliased, Field<?>[] parameters) {
        // A null schema is passed here; getSchema returns tc_db_main instead.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.workuniversal_profiles</code> table
     * reference
     */
    public WorkuniversalProfiles(String alias) {
        // Aliases the reference instance, not a renamed copy, so the alias names the real
        // workuniversal_profiles table.
        this(DSL.name(alias), WORKUNIVERSAL_PROFILES);
    }

    /**
     * Create an aliased <code>tc_db_main.workuniversal_profiles</code> table
     * reference
     */
    public WorkuniversalProfiles(Name alias) {
        this(alias, WORKUNIVERSAL_PROFILES);
    }

    /**
     * Create a <code>tc_db_main.workuniversal_profiles</code> table reference
     */
    public WorkuniversalProfiles() {
        this(DSL.name("workuniversal_profiles"), null);
    }

    public <O extends org.jooq.Record> WorkuniversalProfiles(Table<O> child, ForeignKey<O, WorkuniversalProfilesRecord> key) {
        // Used when this table is reached from child through the foreign key, as in an implicit
        // join path.
        super(child, key, WORKUNIVERSAL_PROFILES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<WorkuniversalProfilesRecord, Integer> getIdentity() {
        // Narrows the superclass's identity to this record type and an Integer value; the cast is
        // correct only while ID stays the identity column.
        return (Identity<WorkuniversalProfilesRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<WorkuniversalProfilesRecord> getPrimaryKey() {
        // Primary key definition kept in Keys; jOOQ reads it through this method wherever the
        // table's primary key is needed.
        return Keys.KEY_WORKUNIVERSAL_PROFILES_PRIMARY;
    }

    @Override
    public List<UniqueKey<WorkuniversalProfilesRecord>> getKeys() {
        // One-element list holding just the primary key, so jOOQ knows no other unique key on this
        // table.
        return Arrays.<UniqueKey<WorkuniversalProfilesRecord>>asList(Keys.KEY_WORKUNIVERSAL_PROFILES_PRIMARY);
    }

    @Override
    public WorkuniversalProfiles as(String alias) {
        // Passes this, so aliasing an already aliased instance wraps that instance rather than the
        // reference table.
        return new WorkuniversalProfiles(DSL.name(alias), this);
    }

    @Override
    public WorkuniversalProfiles as(Name alias) {
        return new WorkuniversalProfiles(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public WorkuniversalProfiles rename(String name) {
        // Passes no aliased table, giving a plain table called name instead of an alias of this
        // one.
        return new WorkuniversalProfiles(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public WorkuniversalProfiles rename(Name name) {
        return new WorkuniversalProfiles(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, String> fieldsRow() {
        // Casting to Row2 relies on exactly two fields, ID then NAME; it must change with any
        // column change.
        return (Row2) super.fieldsRow();
    }
}
