/*
 * Describes the evactionzone table of TC_DB_MAIN to jOOQ as two non-null integer columns, ACTION
 * and ZONE, keyed by the primary key held in Keys. EVACTIONZONE is the base reference that the
 * public alias constructors wrap. as wraps the instance it is called on, and rename produces a
 * standalone table under the new name. The declaration order of the two columns gives the order of
 * fieldsRow.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.EvactionzoneRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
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

/**
 * One reference to evactionzone; each instance creates its own ACTION and ZONE fields.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Evactionzone extends TableImpl<EvactionzoneRecord> {

    // Fixes the serialized form of this Serializable table class.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>evactionzone</code>
     */
    public static final Evactionzone EVACTIONZONE = new Evactionzone();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<EvactionzoneRecord> getRecordType() {
        return EvactionzoneRecord.class;
    }

    /**
     * The column <code>evactionzone.ACTION</code>.
     */
    public final TableField<EvactionzoneRecord, Integer> ACTION = createField(DSL.name("ACTION"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>evactionzone.ZONE</code>.
     */
    public final TableField<EvactionzoneRecord, Integer> ZONE = createField(DSL.name("ZONE"), SQLDataType.INTEGER.nullable(false), this, "");

    // Passes null parameters on to the full constructor, since this is an ordinary table.
    private Evactionzone(Name alias, Table<EvactionzoneRecord> aliased) {
        this(alias, aliased, null);
    }

    private Evactionzone(Name alias, Table<EvactionzoneRecord> aliased, Field<?>[] parameters) {
        // The schema argument stays null; getSchema supplies TC_DB_MAIN instead.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>evactionzone</code> table reference
     */
    public Evactionzone(String alias) {
        // The alias wraps EVACTIONZONE, so its columns resolve to evactionzone.
        this(DSL.name(alias), EVACTIONZONE);
    }

    /**
     * Create an aliased <code>evactionzone</code> table reference
     */
    public Evactionzone(Name alias) {
        this(alias, EVACTIONZONE);
    }

    /**
     * Create a <code>evactionzone</code> table reference
     */
    public Evactionzone() {
        // A null aliased table makes this the base table, which is how EVACTIONZONE is built.
        this(DSL.name("evactionzone"), null);
    }

    // Path reference to evactionzone reached from child along key, for foreign-key joins.
    public <O extends org.jooq.Record> Evactionzone(Table<O> child, ForeignKey<O, EvactionzoneRecord> key) {
        super(child, key, EVACTIONZONE);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<EvactionzoneRecord> getPrimaryKey() {
        // Keys holds both this key and its column list.
        return Keys.KEY_EVACTIONZONE_PRIMARY;
    }

    @Override
    public List<UniqueKey<EvactionzoneRecord>> getKeys() {
        // Each call returns a new fixed-size list containing only the primary key.
        return Arrays.<UniqueKey<EvactionzoneRecord>>asList(Keys.KEY_EVACTIONZONE_PRIMARY);
    }

    @Override
    public Evactionzone as(String alias) {
        // Wraps this instance, so aliasing an alias nests the aliases.
        return new Evactionzone(DSL.name(alias), this);
    }

    @Override
    public Evactionzone as(Name alias) {
        return new Evactionzone(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Evactionzone rename(String name) {
        // Null as the aliased table yields a separately named table that keeps the same columns.
        return new Evactionzone(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Evactionzone rename(Name name) {
        return new Evactionzone(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // Correct only while ACTION and ZONE are the two declared fields in that order, filling
        // both Integer slots of Row2.
        return (Row2) super.fieldsRow();
    }
}
