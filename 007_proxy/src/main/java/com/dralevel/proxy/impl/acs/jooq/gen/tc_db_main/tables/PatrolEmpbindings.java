/*
 * Describes the table tc_db_main.patrol_empbindings to jOOQ so that queries can use it with typed
 * columns. The table has two non-null integer columns, EMP_ID then RULE_ID, and that order fixes
 * the Row2 shape that fieldsRow returns. The shared instance PATROL_EMPBINDINGS stands for the
 * real table. The public constructors, as and rename build further instances that alias it or name
 * another table. Each instance creates its own column objects bound to itself, so columns read
 * from an alias are qualified by that alias. Schema, index and key lookups go to TcDbMain, Indexes
 * and Keys.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PatrolEmpbindingsRecord;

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
public class PatrolEmpbindings extends TableImpl<PatrolEmpbindingsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.patrol_empbindings</code>
     */
    public static final PatrolEmpbindings PATROL_EMPBINDINGS = new PatrolEmpbindings();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<PatrolEmpbindingsRecord> getRecordType() {
        // Tells jOOQ which record class to build when rows of this table are fetched.
        return PatrolEmpbindingsRecord.class;
    }

    /**
     * The column <code>tc_db_main.patrol_empbindings.EMP_ID</code>.
     */
    public final TableField<PatrolEmpbindingsRecord, Integer> EMP_ID = createField(DSL.name("EMP_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.patrol_empbindings.RULE_ID</code>.
     */
    public final TableField<PatrolEmpbindingsRecord, Integer> RULE_ID = createField(DSL.name("RULE_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    private PatrolEmpbindings(Name alias, Table<PatrolEmpbindingsRecord> aliased) {
        // A null parameter array marks this as a plain table reference, not a call with arguments.
        this(alias, aliased, null);
    }

    private PatrolEmpbindings(Name alias, Table<PatrolEmpbindingsRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null, so the schema comes from the getSchema override. A null
        // aliased table makes a base table, and a non-null one makes an alias of it.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.patrol_empbindings</code> table reference
     */
    public PatrolEmpbindings(String alias) {
        // Aliases the shared base instance, so the SQL names the real table and adds the given
        // alias.
        this(DSL.name(alias), PATROL_EMPBINDINGS);
    }

    /**
     * Create an aliased <code>tc_db_main.patrol_empbindings</code> table reference
     */
    public PatrolEmpbindings(Name alias) {
        this(alias, PATROL_EMPBINDINGS);
    }

    /**
     * Create a <code>tc_db_main.patrol_empbindings</code> table reference
     */
    public PatrolEmpbindings() {
        // With no aliased table, this is the base table named patrol_empbindings, and this is how
        // PATROL_EMPBINDINGS itself is built.
        this(DSL.name("patrol_empbindings"), null);
    }

    public <O extends org.jooq.Record> PatrolEmpbindings(Table<O> child, ForeignKey<O, PatrolEmpbindingsRecord> key) {
        // Builds a path from a child table through the given foreign key to this table, ending at
        // PATROL_EMPBINDINGS.
        super(child, key, PATROL_EMPBINDINGS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Reports the two index definitions held in Indexes and builds a new list on each call.
        return Arrays.<Index>asList(Indexes.PATROL_EMPBINDINGS_EMP_ID, Indexes.PATROL_EMPBINDINGS_RULE_ID);
    }

    @Override
    public UniqueKey<PatrolEmpbindingsRecord> getPrimaryKey() {
        return Keys.KEY_PATROL_EMPBINDINGS_PRIMARY;
    }

    @Override
    public List<UniqueKey<PatrolEmpbindingsRecord>> getKeys() {
        // The primary key is the only unique key listed.
        return Arrays.<UniqueKey<PatrolEmpbindingsRecord>>asList(Keys.KEY_PATROL_EMPBINDINGS_PRIMARY);
    }

    @Override
    public PatrolEmpbindings as(String alias) {
        // Wraps this instance, which may already be an alias, under the new name.
        return new PatrolEmpbindings(DSL.name(alias), this);
    }

    @Override
    public PatrolEmpbindings as(Name alias) {
        return new PatrolEmpbindings(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public PatrolEmpbindings rename(String name) {
        // Passing null for the aliased table gives a separate base table under the new name rather
        // than an alias.
        return new PatrolEmpbindings(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public PatrolEmpbindings rename(Name name) {
        return new PatrolEmpbindings(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // The cast holds only while exactly two fields are declared. Adding or removing a column
        // means changing Row2 and its type arguments too.
        return (Row2) super.fieldsRow();
    }
}
