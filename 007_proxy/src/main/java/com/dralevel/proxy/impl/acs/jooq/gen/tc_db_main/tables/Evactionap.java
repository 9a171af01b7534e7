/*
 * Maps the evactionap table of TC_DB_MAIN for jOOQ as two non-null integer columns, ACTION and AP,
 * with its primary key from Keys. EVACTIONAP is the base reference that the public alias
 * constructors wrap. The as methods wrap the instance they are called on, while rename builds a
 * table with a new name and no aliased table. Declaration order sets the column order that
 * fieldsRow returns.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.EvactionapRecord;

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
 * One reference to evactionap; every instance builds its own ACTION and AP fields.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Evactionap extends TableImpl<EvactionapRecord> {

    // Fixes the serialized form of this Serializable table.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>evactionap</code>
     */
    public static final Evactionap EVACTIONAP = new Evactionap();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<EvactionapRecord> getRecordType() {
        return EvactionapRecord.class;
    }

    /**
     * The column <code>evactionap.ACTION</code>.
     */
    public final TableField<EvactionapRecord, Integer> ACTION = createField(DSL.name("ACTION"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>evactionap.AP</code>.
     */
    public final TableField<EvactionapRecord, Integer> AP = createField(DSL.name("AP"), SQLDataType.INTEGER.nullable(false), this, "");

    // Forwards null parameters because this is a plain table.
    private Evactionap(Name alias, Table<EvactionapRecord> aliased) {
        this(alias, aliased, null);
    }

    private Evactionap(Name alias, Table<EvactionapRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null, so only getSchema names the schema.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>evactionap</code> table reference
     */
    public Evactionap(String alias) {
        // The alias wraps EVACTIONAP, so its columns resolve to evactionap.
        this(DSL.name(alias), EVACTIONAP);
    }

    /**
     * Create an aliased <code>evactionap</code> table reference
     */
    public Evactionap(Name alias) {
        this(alias, EVACTIONAP);
    }

    /**
     * Create a <code>evactionap</code> table reference
     */
    public Evactionap() {
        // With no aliased table this is the base table, which is how EVACTIONAP is created.
        this(DSL.name("evactionap"), null);
    }

    // Path reference to evactionap reached from child via key, for foreign-key joins.
    public <O extends org.jooq.Record> Evactionap(Table<O> child, ForeignKey<O, EvactionapRecord> key) {
        super(child, key, EVACTIONAP);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<EvactionapRecord> getPrimaryKey() {
        // The key and its column list are defined in Keys.
        return Keys.KEY_EVACTIONAP_PRIMARY;
    }

    @Override
    public List<UniqueKey<EvactionapRecord>> getKeys() {
        // Creates a new fixed-size list on each call, holding only the primary key.
        return Arrays.<UniqueKey<EvactionapRecord>>asList(Keys.KEY_EVACTIONAP_PRIMARY);
    }

    @Override
    public Evactionap as(String alias) {
        // Wraps this instance rather than EVACTIONAP.
        return new Evactionap(DSL.name(alias), this);
    }

    @Override
    public Evactionap as(Name alias) {
        return new Evactionap(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Evactionap rename(String name) {
        // A null aliased table gives a separate table under the new name.
        return new Evactionap(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Evactionap rename(Name name) {
        return new Evactionap(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // The cast relies on ACTION and AP being the only two fields, in that order, so both slots
        // are Integer.
        return (Row2) super.fieldsRow();
    }
}
