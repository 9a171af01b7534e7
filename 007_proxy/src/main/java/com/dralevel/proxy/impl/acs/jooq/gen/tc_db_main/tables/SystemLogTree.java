/*
 * Describes the system_log_tree table of tc_db_main to jOOQ as four typed columns: a non-null
 * INTEGER ID, a VARCHAR(255) NAME, and two VARCHAR(4000) text columns, GROUPS and TYPES.
 * SYSTEM_LOG_TREE is the shared reference that the alias constructors wrap. as() aliases the
 * current instance, and rename() builds an unaliased copy under a new name. Every constructor path
 * ends in the private three-argument constructor that feeds TableImpl. The primary key comes from
 * Keys, and no identity or index is declared.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SystemLogTreeRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row4;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * GROUPS and TYPES both default to the quoted literal [] rather than NULL, while NAME defaults to
 * NULL. ID has no identity flag, so jOOQ reports no identity column for this table.
 */
public class SystemLogTree extends TableImpl<SystemLogTreeRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>system_log_tree</code>
     */
    public static final SystemLogTree SYSTEM_LOG_TREE = new SystemLogTree();

    /**
     * jOOQ builds this record type for each row of system_log_tree it reads or writes.
     */
    @Override
    public Class<SystemLogTreeRecord> getRecordType() {
        return SystemLogTreeRecord.class;
    }

    /**
     * The column <code>system_log_tree.ID</code>.
     */
    public final TableField<SystemLogTreeRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>system_log_tree.NAME</code>.
     */
    public final TableField<SystemLogTreeRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>system_log_tree.GROUPS</code>.
     */
    public final TableField<SystemLogTreeRecord, String> GROUPS = createField(DSL.name("GROUPS"), SQLDataType.VARCHAR(4000).defaultValue(DSL.inline("'[]'", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>system_log_tree.TYPES</code>.
     */
    public final TableField<SystemLogTreeRecord, String> TYPES = createField(DSL.name("TYPES"), SQLDataType.VARCHAR(4000).defaultValue(DSL.inline("'[]'", SQLDataType.VARCHAR)), this, "");

    /**
     * Null parameters mark a plain table rather than a parameterised one.
     */
    private SystemLogTree(Name alias, Table<SystemLogTreeRecord> aliased) {
        this(alias, aliased, null);
    }

    private SystemLogTree(Name alias, Table<SystemLogTreeRecord> aliased, Field<?>[] parameters) {
        // Schema is passed as null and reported through getSchema instead.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>system_log_tree</code> table reference
     */
    public SystemLogTree(String alias) {
        // Wraps SYSTEM_LOG_TREE. For example, new SystemLogTree("lt") renders as lt while its
        // columns still belong to system_log_tree.
        this(DSL.name(alias), SYSTEM_LOG_TREE);
    }

    /**
     * Create an aliased <code>system_log_tree</code> table reference
     */
    public SystemLogTree(Name alias) {
        this(alias, SYSTEM_LOG_TREE);
    }

    /**
     * Create a <code>system_log_tree</code> table reference
     */
    public SystemLogTree() {
        // Creates the shared instance during class initialisation. The null aliased table marks it
        // as the base table.
        this(DSL.name("system_log_tree"), null);
    }

    /**
     * Supports implicit join paths: the table reached from child along key, standing for
     * SYSTEM_LOG_TREE.
     */
    public <O extends org.jooq.Record> SystemLogTree(Table<O> child, ForeignKey<O, SystemLogTreeRecord> key) {
        super(child, key, SYSTEM_LOG_TREE);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<SystemLogTreeRecord> getPrimaryKey() {
        // The key is defined in Keys, and getKeys returns this same key as its only entry.
        return Keys.KEY_SYSTEM_LOG_TREE_PRIMARY;
    }

    @Override
    public List<UniqueKey<SystemLogTreeRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_SYSTEM_LOG_TREE_PRIMARY);
    }

    @Override
    public SystemLogTree as(String alias) {
        // Aliases this instance, so an alias of a renamed table still points at the renamed
        // source.
        return new SystemLogTree(DSL.name(alias), this);
    }

    @Override
    public SystemLogTree as(Name alias) {
        return new SystemLogTree(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public SystemLogTree rename(String name) {
        // A null aliased table yields a plain table with the new name and the same four columns.
        return new SystemLogTree(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public SystemLogTree rename(Name name) {
        return new SystemLogTree(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, String, String, String> fieldsRow() {
        // The raw cast depends on the columns being created in the order ID, NAME, GROUPS, TYPES.
        // Changing that order or the column count requires the Row4 arguments to change with it.
        return (Row4) super.fieldsRow();
    }
}
