/*
 * Gives jOOQ a typed description of the two-column system_log_fields table in tc_db_main: a
 * non-null INTEGER ID and a VARCHAR(255) NAME. SYSTEM_LOG_FIELDS is the shared reference. The
 * alias constructors and as() wrap a source table under a new name, while rename() and the
 * no-argument constructor make an unaliased one. Every path routes through the three-argument
 * private constructor into TableImpl. Keys supplies the primary key and Indexes supplies the
 * single index.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SystemLogFieldsRecord;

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
 * ID is not flagged identity(true), so this class has no getIdentity override and jOOQ sees no
 * identity column here.
 */
public class SystemLogFields extends TableImpl<SystemLogFieldsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>system_log_fields</code>
     */
    public static final SystemLogFields SYSTEM_LOG_FIELDS = new SystemLogFields();

    /**
     * jOOQ instantiates this record class for each row read from or written to the table.
     */
    @Override
    public Class<SystemLogFieldsRecord> getRecordType() {
        return SystemLogFieldsRecord.class;
    }

    /**
     * The column <code>system_log_fields.ID</code>.
     */
    public final TableField<SystemLogFieldsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>system_log_fields.NAME</code>.
     */
    public final TableField<SystemLogFieldsRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * Null parameters mark a plain table rather than a parameterised one.
     */
    private SystemLogFields(Name alias, Table<SystemLogFieldsRecord> aliased) {
        this(alias, aliased, null);
    }

    private SystemLogFields(Name alias, Table<SystemLogFieldsRecord> aliased, Field<?>[] parameters) {
        // Schema is left null; getSchema reports tc_db_main instead.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>system_log_fields</code> table reference
     */
    public SystemLogFields(String alias) {
        // Wraps SYSTEM_LOG_FIELDS, so the alias renders in SQL while the columns still resolve
        // against system_log_fields.
        this(DSL.name(alias), SYSTEM_LOG_FIELDS);
    }

    /**
     * Create an aliased <code>system_log_fields</code> table reference
     */
    public SystemLogFields(Name alias) {
        this(alias, SYSTEM_LOG_FIELDS);
    }

    /**
     * Create a <code>system_log_fields</code> table reference
     */
    public SystemLogFields() {
        // Builds the shared instance at class initialisation. A null aliased table makes it the
        // base table.
        this(DSL.name("system_log_fields"), null);
    }

    /**
     * Used for implicit join paths: the table reached from child through key, standing for
     * SYSTEM_LOG_FIELDS.
     */
    public <O extends org.jooq.Record> SystemLogFields(Table<O> child, ForeignKey<O, SystemLogFieldsRecord> key) {
        super(child, key, SYSTEM_LOG_FIELDS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Exposes the index defined in Indexes as table metadata. It must be kept in line with the
        // index definitions there.
        return Arrays.<Index>asList(Indexes.SYSTEM_LOG_FIELDS_ID);
    }

    @Override
    public UniqueKey<SystemLogFieldsRecord> getPrimaryKey() {
        // getKeys returns this same key as its only entry.
        return Keys.KEY_SYSTEM_LOG_FIELDS_PRIMARY;
    }

    @Override
    public List<UniqueKey<SystemLogFieldsRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_SYSTEM_LOG_FIELDS_PRIMARY);
    }

    @Override
    public SystemLogFields as(String alias) {
        // Aliases this instance rather than the shared one, so an alias of a renamed table keeps
        // the renamed source.
        return new SystemLogFields(DSL.name(alias), this);
    }

    @Override
    public SystemLogFields as(Name alias) {
        return new SystemLogFields(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public SystemLogFields rename(String name) {
        // With a null aliased table, the result is a plain table under the new name with the same
        // two columns.
        return new SystemLogFields(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public SystemLogFields rename(Name name) {
        return new SystemLogFields(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, String> fieldsRow() {
        // The raw cast holds only while ID is created before NAME. Reordering or adding columns
        // requires the Row2 type arguments to change.
        return (Row2) super.fieldsRow();
    }
}
