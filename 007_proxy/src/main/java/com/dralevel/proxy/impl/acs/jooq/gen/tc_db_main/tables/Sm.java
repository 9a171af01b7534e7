/*
 * Maps the tc_db_main.sm table for jOOQ: five columns over SmRecord rows, one primary key and an
 * integer identity column. The static SM instance is the unaliased table. Aliases, renames and
 * foreign-key paths are new instances built through constructors that end in TableImpl. fieldsRow
 * returns the columns as a Row5 in the order they are declared.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SmRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row5;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * ID is the only NOT NULL column and the only one marked identity(true). NAME and DESCRIPTION are
 * VARCHARs of 200 and 2000 characters, UNIV is a TINYINT read as Byte with a default of 0, and
 * INITIAL_STATE is a nullable INTEGER. getIndexes is not overridden, so this class declares no
 * indexes.
 */
public class Sm extends TableImpl<SmRecord> {

    /**
     * TableImpl is Serializable, so this class carries a fixed serialization version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.sm</code>
     */
    public static final Sm SM = new Sm();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<SmRecord> getRecordType() {
        return SmRecord.class;
    }

    /**
     * The column <code>tc_db_main.sm.ID</code>.
     */
    public final TableField<SmRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.sm.NAME</code>.
     */
    public final TableField<SmRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.sm.DESCRIPTION</code>.
     */
    public final TableField<SmRecord, String> DESCRIPTION = createField(DSL.name("DESCRIPTION"), SQLDataType.VARCHAR(2000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.sm.UNIV</code>.
     */
    public final TableField<SmRecord, Byte> UNIV = createField(DSL.name("UNIV"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>tc_db_main.sm.INITIAL_STATE</code>.
     */
    public final TableField<SmRecord, Integer> INITIAL_STATE = createField(DSL.name("INITIAL_STATE"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    private Sm(Name alias, Table<SmRecord> aliased) {
        this(alias, aliased, null);
    }

    private Sm(Name alias, Table<SmRecord> aliased, Field<?>[] parameters) {
        // The schema is left null here and reported by getSchema.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.sm</code> table reference
     */
    public Sm(String alias) {
        // Aliases the shared SM instance under the given name.
        this(DSL.name(alias), SM);
    }

    /**
     * Create an aliased <code>tc_db_main.sm</code> table reference
     */
    public Sm(Name alias) {
        this(alias, SM);
    }

    /**
     * Create a <code>tc_db_main.sm</code> table reference
     */
    public Sm() {
        // The aliased table is null, so constructing the static SM never reads SM while it is
        // still null.
        this(DSL.name("sm"), null);
    }

    public <O extends org.jooq.Record> Sm(Table<O> child, ForeignKey<O, SmRecord> key) {
        // Join path from a child table through the foreign key to this table.
        super(child, key, SM);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<SmRecord, Integer> getIdentity() {
        // The unchecked cast to an Integer identity holds while ID stays the sole identity(true)
        // column.
        return (Identity<SmRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<SmRecord> getPrimaryKey() {
        return Keys.KEY_SM_PRIMARY;
    }

    @Override
    public List<UniqueKey<SmRecord>> getKeys() {
        // Only the primary key is reported as a unique key.
        return Arrays.<UniqueKey<SmRecord>>asList(Keys.KEY_SM_PRIMARY);
    }

    @Override
    public Sm as(String alias) {
        // Aliases this instance itself, so aliasing an alias wraps it.
        return new Sm(DSL.name(alias), this);
    }

    @Override
    public Sm as(Name alias) {
        return new Sm(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Sm rename(String name) {
        // Renaming passes a null aliased table, producing an unaliased table under the new name.
        return new Sm(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Sm rename(Name name) {
        return new Sm(name, null);
    }

    // -------------------------------------------------------------------------
    // Row5 type methods
    // -------------------------------------------------------------------------
    @Override
    public Row5<Integer, String, String, Byte, Integer> fieldsRow() {
        // Raw cast that is correct only while ID, NAME, DESCRIPTION, UNIV and INITIAL_STATE keep
        // this declaration order and these types.
        return (Row5) super.fieldsRow();
    }
}
