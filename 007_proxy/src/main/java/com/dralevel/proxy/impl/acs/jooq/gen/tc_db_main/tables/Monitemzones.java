/*
 * Gives jOOQ a typed description of the monitemzones table in TcDbMain, which has two non-null
 * integer columns, MONITEM_ID and ZONE_ID. The String and Name constructors refer back to the
 * shared MONITEMZONES, as() refers to the instance it is called on, and rename() yields an
 * independent table under a new name. No column is marked as identity, and getIdentity is not
 * overridden; the key and index come from the generated Keys and Indexes holders.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.MonitemzonesRecord;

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

/**
 * The this-escape entry covers passing this to createField during construction, and the other
 * entries cover the raw Row2 cast at the end.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class Monitemzones extends TableImpl<MonitemzonesRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>monitemzones</code>
     */
    public static final Monitemzones MONITEMZONES = new Monitemzones();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<MonitemzonesRecord> getRecordType() {
        return MonitemzonesRecord.class;
    }

    /**
     * The column <code>monitemzones.MONITEM_ID</code>.
     */
    public final TableField<MonitemzonesRecord, Integer> MONITEM_ID = createField(DSL.name("MONITEM_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>monitemzones.ZONE_ID</code>.
     */
    public final TableField<MonitemzonesRecord, Integer> ZONE_ID = createField(DSL.name("ZONE_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    // Delegates with no parameters, so the table is treated as an ordinary one.
    private Monitemzones(Name alias, Table<MonitemzonesRecord> aliased) {
        this(alias, aliased, null);
    }

    // A null aliased means this instance is the table itself; otherwise it is an alias of aliased.
    // The schema is left null because getSchema supplies it.
    private Monitemzones(Name alias, Table<MonitemzonesRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>monitemzones</code> table reference
     */
    public Monitemzones(String alias) {
        // Aliases MONITEMZONES itself. For example, new Monitemzones("z") lets a query refer to
        // monitemzones as z.
        this(DSL.name(alias), MONITEMZONES);
    }

    /**
     * Create an aliased <code>monitemzones</code> table reference
     */
    public Monitemzones(Name alias) {
        this(alias, MONITEMZONES);
    }

    /**
     * Create a <code>monitemzones</code> table reference
     */
    public Monitemzones() {
        this(DSL.name("monitemzones"), null);
    }

    // Path table reached from child through a foreign key that targets monitemzones, with
    // MONITEMZONES providing the columns.
    public <O extends org.jooq.Record> Monitemzones(Table<O> child, ForeignKey<O, MonitemzonesRecord> key) {
        super(child, key, MONITEMZONES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    // Only the MONITEM_ID index is listed, in a new fixed-size list on each call.
    @Override
    public List<Index> getIndexes() {
        return Arrays.asList(Indexes.MONITEMZONES_MONITEM_ID);
    }

    // The only unique key known for this table, and also the sole entry returned by getKeys.
    @Override
    public UniqueKey<MonitemzonesRecord> getPrimaryKey() {
        return Keys.KEY_MONITEMZONES_PRIMARY;
    }

    @Override
    public List<UniqueKey<MonitemzonesRecord>> getKeys() {
        return Arrays.<UniqueKey<MonitemzonesRecord>>asList(Keys.KEY_MONITEMZONES_PRIMARY);
    }

    // Wraps this instance, so aliasing an alias refers to that alias rather than to MONITEMZONES.
    @Override
    public Monitemzones as(String alias) {
        return new Monitemzones(DSL.name(alias), this);
    }

    @Override
    public Monitemzones as(Name alias) {
        return new Monitemzones(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Monitemzones rename(String name) {
        return new Monitemzones(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Monitemzones rename(Name name) {
        return new Monitemzones(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        return (Row2) super.fieldsRow();
    }
}
