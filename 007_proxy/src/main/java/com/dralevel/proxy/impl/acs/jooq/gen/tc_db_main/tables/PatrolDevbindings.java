/*
 * Describes the table tc_db_main.patrol_devbindings to jOOQ so that queries can use it with typed
 * columns. The table has two non-null integer columns, DEV_ID then RULE_ID, and that order fixes
 * the Row2 shape that fieldsRow returns. The shared instance PATROL_DEVBINDINGS stands for the
 * real table. The public constructors, as and rename build further instances that either alias
 * that table or name another one. Each instance creates its own column objects bound to itself, so
 * columns read from an alias are qualified by that alias. Schema, index and key lookups go to
 * TcDbMain, Indexes and Keys.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PatrolDevbindingsRecord;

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
 * The raw Row2 cast in fieldsRow is what needs the unchecked and rawtypes suppression.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class PatrolDevbindings extends TableImpl<PatrolDevbindingsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.patrol_devbindings</code>
     */
    public static final PatrolDevbindings PATROL_DEVBINDINGS = new PatrolDevbindings();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<PatrolDevbindingsRecord> getRecordType() {
        // Tells jOOQ which record class to build when rows of this table are fetched.
        return PatrolDevbindingsRecord.class;
    }

    /**
     * The column <code>tc_db_main.patrol_devbindings.DEV_ID</code>.
     */
    public final TableField<PatrolDevbindingsRecord, Integer> DEV_ID = createField(DSL.name("DEV_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.patrol_devbindings.RULE_ID</code>.
     */
    public final TableField<PatrolDevbindingsRecord, Integer> RULE_ID = createField(DSL.name("RULE_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    private PatrolDevbindings(Name alias, Table<PatrolDevbindingsRecord> aliased) {
        // A null parameter array marks this as a plain table reference, not a call with arguments.
        this(alias, aliased, null);
    }

    private PatrolDevbindings(Name alias, Table<PatrolDevbindingsRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null, so the schema is reported through the getSchema override. A
        // null aliased table makes a base table, and a non-null one makes an alias of it.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.patrol_devbindings</code> table reference
     */
    public PatrolDevbindings(String alias) {
        // Aliases the shared base instance, so the SQL names the real table and adds the given
        // alias.
        this(DSL.name(alias), PATROL_DEVBINDINGS);
    }

    /**
     * Create an aliased <code>tc_db_main.patrol_devbindings</code> table reference
     */
    public PatrolDevbindings(Name alias) {
        this(alias, PATROL_DEVBINDINGS);
    }

    /**
     * Create a <code>tc_db_main.patrol_devbindings</code> table reference
     */
    public PatrolDevbindings() {
        // With no aliased table, the instance is the base table named patrol_devbindings, and this
        // is how PATROL_DEVBINDINGS itself is built.
        this(DSL.name("patrol_devbindings"), null);
    }

    public <O extends org.jooq.Record> PatrolDevbindings(Table<O> child, ForeignKey<O, PatrolDevbindingsRecord> key) {
        // Builds a path from a child table through the given foreign key to this table, with
        // PATROL_DEVBINDINGS as the table the path ends at.
        super(child, key, PATROL_DEVBINDINGS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Reports the two index definitions held in Indexes and builds a new list on each call.
        return Arrays.<Index>asList(Indexes.PATROL_DEVBINDINGS_DEV_ID, Indexes.PATROL_DEVBINDINGS_RULE_ID);
    }

    @Override
    public UniqueKey<PatrolDevbindingsRecord> getPrimaryKey() {
        return Keys.KEY_PATROL_DEVBINDINGS_PRIMARY;
    }

    @Override
    public List<UniqueKey<PatrolDevbindingsRecord>> getKeys() {
        // The primary key is the only unique key listed.
        return Arrays.<UniqueKey<PatrolDevbindingsRecord>>asList(Keys.KEY_PATROL_DEVBINDINGS_PRIMARY);
    }

    @Override
    public PatrolDevbindings as(String alias) {
        // Wraps this instance, which may already be an alias, under the new name.
        return new PatrolDevbindings(DSL.name(alias), this);
    }

    @Override
    public PatrolDevbindings as(Name alias) {
        return new PatrolDevbindings(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public PatrolDevbindings rename(String name) {
        // Passing null for the aliased table makes the result a separate base table under the new
        // name, not an alias of this one.
        return new PatrolDevbindings(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public PatrolDevbindings rename(Name name) {
        return new PatrolDevbindings(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // The cast holds only while the table declares exactly two fields. Adding or removing a
        // column means changing Row2 and its type arguments as well.
        return (Row2) super.fieldsRow();
    }
}
