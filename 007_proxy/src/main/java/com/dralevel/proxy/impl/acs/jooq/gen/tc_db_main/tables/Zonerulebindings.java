/*
 * Maps tc_db_main.zonerulebindings for jOOQ, a two-column table that pairs a RULE_ID with a
 * ZONE_ID, both required integers. Besides the columns, it reports a primary key from Keys and two
 * indexes from Indexes, so jOOQ's meta model sees them. A static reference instance stands for the
 * base table. Alias constructors and as() wrap an existing instance, and rename() builds a fresh
 * unaliased table. Fields are created per instance, so each alias qualifies its own columns.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.ZonerulebindingsRecord;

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
public class Zonerulebindings extends TableImpl<ZonerulebindingsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.zonerulebindings</code>
     */
    public static final Zonerulebindings ZONERULEBINDINGS = new Zonerulebindings();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<ZonerulebindingsRecord> getRecordType() {
        return ZonerulebindingsRecord.class;
    }

    // Required integer with no default declared, so an insert needs a value for it; ZONE_ID below
    // is declared the same way.
    public final TableField<ZonerulebindingsRecord, Integer> RULE_ID = createField(DSL.name("RULE_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    public final TableField<ZonerulebindingsRecord, Integer> ZONE_ID = createField(DSL.name("ZONE_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    private Zonerulebindings(Name alias, Table<ZonerulebindingsRecord> aliased) {
        this(alias, aliased, null);
    }

    private Zonerulebindings(Name alias, Table<ZonerulebindingsRecord> aliased, Field<?>[] parameters) {
        // Schema is left null in the superclass and comes from getSchema.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.zonerulebindings</code> table
     * reference
     */
    public Zonerulebindings(String alias) {
        // Builds an alias of the reference instance under the given name.
        this(DSL.name(alias), ZONERULEBINDINGS);
    }

    /**
     * Create an aliased <code>tc_db_main.zonerulebindings</code> table
     * reference
     */
    public Zonerulebindings(Name alias) {
        this(alias, ZONERULEBINDINGS);
    }

    /**
     * Create a <code>tc_db_main.zonerulebindings</code> table reference
     */
    public Zonerulebindings() {
        this(DSL.name("zonerulebindings"), null);
    }

    public <O extends org.jooq.Record> Zonerulebindings(Table<O> child, ForeignKey<O, ZonerulebindingsRecord> key) {
        // Represents this table at the end of a path from child along key, with the reference
        // instance as the target.
        super(child, key, ZONERULEBINDINGS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Two index definitions taken from Indexes; if the database indexes change, this list has
        // to be kept in step by hand.
        return Arrays.<Index>asList(Indexes.ZONERULEBINDINGS_RULE_ID, Indexes.ZONERULEBINDINGS_ZONE_ID);
    }

    @Override
    public UniqueKey<ZonerulebindingsRecord> getPrimaryKey() {
        // Primary key definition held in Keys.
        return Keys.KEY_ZONERULEBINDINGS_PRIMARY;
    }

    @Override
    public List<UniqueKey<ZonerulebindingsRecord>> getKeys() {
        // Only the primary key is listed, so jOOQ sees no other unique key on this table.
        return Arrays.<UniqueKey<ZonerulebindingsRecord>>asList(Keys.KEY_ZONERULEBINDINGS_PRIMARY);
    }

    @Override
    public Zonerulebindings as(String alias) {
        // Passes this, so aliasing an alias wraps the current instance.
        return new Zonerulebindings(DSL.name(alias), this);
    }

    @Override
    public Zonerulebindings as(Name alias) {
        return new Zonerulebindings(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Zonerulebindings rename(String name) {
        // Passes no aliased table, producing a plain table named name rather than an alias.
        return new Zonerulebindings(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Zonerulebindings rename(Name name) {
        return new Zonerulebindings(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // Valid only while exactly two Integer fields are declared, RULE_ID then ZONE_ID.
        return (Row2) super.fieldsRow();
    }
}
