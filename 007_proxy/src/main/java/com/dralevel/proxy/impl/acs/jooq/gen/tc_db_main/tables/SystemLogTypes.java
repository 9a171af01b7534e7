/*
 * Gives jOOQ a typed description of the system_log_types table in tc_db_main with three columns: a
 * non-null INTEGER ID, a VARCHAR(255) NAME and a VARCHAR(4000) FIELDS, both text columns
 * defaulting to NULL. SYSTEM_LOG_TYPES is the shared reference. The alias constructors and as()
 * name a source table anew, rename() and the no-argument constructor give an unaliased table, and
 * all of them pass through the private three-argument constructor into TableImpl. Keys provides
 * the only key, and no index or identity is declared.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SystemLogTypesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row3;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * ID is not flagged identity(true), so there is no getIdentity override and jOOQ reports no
 * identity column.
 */
public class SystemLogTypes extends TableImpl<SystemLogTypesRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>system_log_types</code>
     */
    public static final SystemLogTypes SYSTEM_LOG_TYPES = new SystemLogTypes();

    /**
     * jOOQ creates instances of this record class for each row it reads or writes.
     */
    @Override
    public Class<SystemLogTypesRecord> getRecordType() {
        return SystemLogTypesRecord.class;
    }

    /**
     * The column <code>system_log_types.ID</code>.
     */
    public final TableField<SystemLogTypesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>system_log_types.NAME</code>.
     */
    public final TableField<SystemLogTypesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>system_log_types.FIELDS</code>.
     */
    public final TableField<SystemLogTypesRecord, String> FIELDS = createField(DSL.name("FIELDS"), SQLDataType.VARCHAR(4000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * Null parameters mean a plain table, not a parameterised one.
     */
    private SystemLogTypes(Name alias, Table<SystemLogTypesRecord> aliased) {
        this(alias, aliased, null);
    }

    private SystemLogTypes(Name alias, Table<SystemLogTypesRecord> aliased, Field<?>[] parameters) {
        // Schema is passed as null; getSchema supplies tc_db_main.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>system_log_types</code> table reference
     */
    public SystemLogTypes(String alias) {
        // Wraps SYSTEM_LOG_TYPES so that the alias appears in SQL while the columns still resolve
        // against system_log_types.
        this(DSL.name(alias), SYSTEM_LOG_TYPES);
    }

    /**
     * Create an aliased <code>system_log_types</code> table reference
     */
    public SystemLogTypes(Name alias) {
        this(alias, SYSTEM_LOG_TYPES);
    }

    /**
     * Create a <code>system_log_types</code> table reference
     */
    public SystemLogTypes() {
        // Builds the shared instance at class initialisation. A null aliased table marks it as the
        // base table.
        this(DSL.name("system_log_types"), null);
    }

    /**
     * Used for implicit join paths: the table reached from child through key, standing for
     * SYSTEM_LOG_TYPES.
     */
    public <O extends org.jooq.Record> SystemLogTypes(Table<O> child, ForeignKey<O, SystemLogTypesRecord> key) {
        super(child, key, SYSTEM_LOG_TYPES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<SystemLogTypesRecord> getPrimaryKey() {
        // The key comes from Keys. getKeys lists the same key alone, so both must change together.
        return Keys.KEY_SYSTEM_LOG_TYPES_PRIMARY;
    }

    @Override
    public List<UniqueKey<SystemLogTypesRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_SYSTEM_LOG_TYPES_PRIMARY);
    }

    @Override
    public SystemLogTypes as(String alias) {
        // Aliases this instance, so an alias taken after a rename keeps the renamed source.
        return new SystemLogTypes(DSL.name(alias), this);
    }

    @Override
    public SystemLogTypes as(Name alias) {
        return new SystemLogTypes(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public SystemLogTypes rename(String name) {
        // A null aliased table gives a plain table under the new name with the same three columns.
        return new SystemLogTypes(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public SystemLogTypes rename(Name name) {
        return new SystemLogTypes(name, null);
    }

    // -------------------------------------------------------------------------
    // Row3 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, String, String> fieldsRow() {
        // The raw cast holds while the columns are created in the order ID, NAME, FIELDS. Any
        // change there requires the Row3 type arguments to change.
        return (Row3) super.fieldsRow();
    }
}
