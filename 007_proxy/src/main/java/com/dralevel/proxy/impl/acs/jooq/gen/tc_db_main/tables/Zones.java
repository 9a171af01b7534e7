/*
 * Maps tc_db_main.zones for jOOQ. The table has an identity ID, a NAME, four integer columns and
 * two TINYINT columns exposed in Java as Byte, and all six numeric columns default to an inline 0.
 * A static reference instance stands for the base table. Alias constructors and as() wrap an
 * existing instance, while rename() creates an unaliased table under a new name. getIdentity and
 * the key methods report the ID identity and the primary key from Keys, and fieldsRow exposes the
 * eight columns in declaration order as a Row8.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.ZonesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row8;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Zones extends TableImpl<ZonesRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.zones</code>
     */
    public static final Zones ZONES = new Zones();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<ZonesRecord> getRecordType() {
        return ZonesRecord.class;
    }

    // Required and flagged as identity, so jOOQ treats the database as the source of its value on
    // insert.
    public final TableField<ZonesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    // Optional name whose SQL type is sized at 100 characters, with an inline NULL literal
    // declared as its default.
    public final TableField<ZonesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(100).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // Integer with an inline 0 declared as its default; BUSYOUT_AP, BUSYOUT_PORT and INFOTAB_FTSN
    // below are declared the same way.
    public final TableField<ZonesRecord, Integer> CAPACITYLIMIT = createField(DSL.name("CAPACITYLIMIT"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<ZonesRecord, Integer> BUSYOUT_AP = createField(DSL.name("BUSYOUT_AP"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<ZonesRecord, Integer> BUSYOUT_PORT = createField(DSL.name("BUSYOUT_PORT"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<ZonesRecord, Integer> INFOTAB_FTSN = createField(DSL.name("INFOTAB_FTSN"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    // TINYINT maps to Java Byte, so on the Java side values are limited to -128 through 127; it
    // defaults to 0, like EVACREP_EVAC.
    public final TableField<ZonesRecord, Byte> EVACREP_WRK = createField(DSL.name("EVACREP_WRK"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<ZonesRecord, Byte> EVACREP_EVAC = createField(DSL.name("EVACREP_EVAC"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    private Zones(Name alias, Table<ZonesRecord> aliased) {
        this(alias, aliased, null);
    }

    private Zones(Name alias, Table<ZonesRecord> aliased, Field<?>[] parameters) {
        // No schema is passed to the superclass; getSchema returns tc_db_main.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.zones</code> table reference
     */
    public Zones(String alias) {
        // Aliases the reference instance under the given name.
        this(DSL.name(alias), ZONES);
    }

    /**
     * Create an aliased <code>tc_db_main.zones</code> table reference
     */
    public Zones(Name alias) {
        this(alias, ZONES);
    }

    /**
     * Create a <code>tc_db_main.zones</code> table reference
     */
    public Zones() {
        this(DSL.name("zones"), null);
    }

    public <O extends org.jooq.Record> Zones(Table<O> child, ForeignKey<O, ZonesRecord> key) {
        // Used when this table is reached from child through key, as in an implicit join.
        super(child, key, ZONES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<ZonesRecord, Integer> getIdentity() {
        // Narrows the superclass's identity to ZonesRecord and Integer; it is correct only while
        // ID remains the identity column.
        return (Identity<ZonesRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<ZonesRecord> getPrimaryKey() {
        // Primary key definition kept in Keys.
        return Keys.KEY_ZONES_PRIMARY;
    }

    @Override
    public List<UniqueKey<ZonesRecord>> getKeys() {
        // One-element list with only the primary key, so jOOQ knows no other unique key here.
        return Arrays.<UniqueKey<ZonesRecord>>asList(Keys.KEY_ZONES_PRIMARY);
    }

    @Override
    public Zones as(String alias) {
        // Passes this, so aliasing an alias wraps that alias instead of the base table.
        return new Zones(DSL.name(alias), this);
    }

    @Override
    public Zones as(Name alias) {
        return new Zones(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Zones rename(String name) {
        // Passing no aliased table gives a plain table named name, not an alias.
        return new Zones(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Zones rename(Name name) {
        return new Zones(name, null);
    }

    // -------------------------------------------------------------------------
    // Row8 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row8<Integer, String, Integer, Integer, Integer, Integer, Byte, Byte> fieldsRow() {
        // The cast assumes exactly eight fields in the order ID, NAME, the four integers, then the
        // two Byte columns; any column change must update this Row8 type.
        return (Row8) super.fieldsRow();
    }
}
