/*
 * Gives jOOQ a typed view of the evactionemp table in TC_DB_MAIN, with two non-null integer
 * columns, ACTION and EMP, and a primary key from Keys. EVACTIONEMP is the base reference, and the
 * public alias constructors point back to it. The as methods alias the instance they are called
 * on, and rename yields a separately named table. fieldsRow lists the columns in declaration
 * order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.EvactionempRecord;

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
 * One reference to evactionemp; each instance carries its own ACTION and EMP fields.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Evactionemp extends TableImpl<EvactionempRecord> {

    // Fixes the serialized form of this Serializable jOOQ table.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>evactionemp</code>
     */
    public static final Evactionemp EVACTIONEMP = new Evactionemp();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<EvactionempRecord> getRecordType() {
        return EvactionempRecord.class;
    }

    /**
     * The column <code>evactionemp.ACTION</code>.
     */
    public final TableField<EvactionempRecord, Integer> ACTION = createField(DSL.name("ACTION"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>evactionemp.EMP</code>.
     */
    public final TableField<EvactionempRecord, Integer> EMP = createField(DSL.name("EMP"), SQLDataType.INTEGER.nullable(false), this, "");

    // Delegates with null parameters because the table takes none.
    private Evactionemp(Name alias, Table<EvactionempRecord> aliased) {
        this(alias, aliased, null);
    }

    private Evactionemp(Name alias, Table<EvactionempRecord> aliased, Field<?>[] parameters) {
        // No schema is given here; getSchema provides it for every instance.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>evactionemp</code> table reference
     */
    public Evactionemp(String alias) {
        // The alias refers to EVACTIONEMP, so its columns stay bound to evactionemp.
        this(DSL.name(alias), EVACTIONEMP);
    }

    /**
     * Create an aliased <code>evactionemp</code> table reference
     */
    public Evactionemp(Name alias) {
        this(alias, EVACTIONEMP);
    }

    /**
     * Create a <code>evactionemp</code> table reference
     */
    public Evactionemp() {
        // A null aliased table produces the base table, and EVACTIONEMP is built this way.
        this(DSL.name("evactionemp"), null);
    }

    // Represents evactionemp as reached from child through key, for jOOQ foreign-key path joins.
    public <O extends org.jooq.Record> Evactionemp(Table<O> child, ForeignKey<O, EvactionempRecord> key) {
        super(child, key, EVACTIONEMP);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<EvactionempRecord> getPrimaryKey() {
        // The primary key and its columns come from Keys.
        return Keys.KEY_EVACTIONEMP_PRIMARY;
    }

    @Override
    public List<UniqueKey<EvactionempRecord>> getKeys() {
        // A new fixed-size list with the primary key as its only entry.
        return Arrays.<UniqueKey<EvactionempRecord>>asList(Keys.KEY_EVACTIONEMP_PRIMARY);
    }

    @Override
    public Evactionemp as(String alias) {
        // Aliases this instance, so the aliases nest when this instance is itself an alias.
        return new Evactionemp(DSL.name(alias), this);
    }

    @Override
    public Evactionemp as(Name alias) {
        return new Evactionemp(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Evactionemp rename(String name) {
        // Passing null makes the result a renamed standalone table, not an alias.
        return new Evactionemp(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Evactionemp rename(Name name) {
        return new Evactionemp(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // Holds while ACTION then EMP are the only declared fields, matching the two Integer slots
        // of Row2.
        return (Row2) super.fieldsRow();
    }
}
