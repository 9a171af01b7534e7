/*
 * Describes matrix_accessprofiles_bindings in tc_db_main to jOOQ as a two-column table of
 * PERSON_ID and PROFILE_ID integers, both declared NOT NULL. The static
 * MATRIX_ACCESSPROFILES_BINDINGS instance stands for the plain table, and aliases made by as() or
 * the alias constructors wrap another instance of this class. Besides the primary key from Keys,
 * getIndexes reports one index per column from Indexes. Each instance creates its own two column
 * fields in declaration order, which fieldsRow depends on.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.MatrixAccessprofilesBindingsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row2;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class MatrixAccessprofilesBindings extends TableImpl<MatrixAccessprofilesBindingsRecord> {

    // Fixed serialization id for this Serializable table reference.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.matrix_accessprofiles_bindings</code>
     */
    public static final MatrixAccessprofilesBindings MATRIX_ACCESSPROFILES_BINDINGS = new MatrixAccessprofilesBindings();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<MatrixAccessprofilesBindingsRecord> getRecordType() {
        // jOOQ builds an instance of this record class for each fetched row.
        return MatrixAccessprofilesBindingsRecord.class;
    }

    /**
     * The column <code>tc_db_main.matrix_accessprofiles_bindings.PERSON_ID</code>.
     */
    public final TableField<MatrixAccessprofilesBindingsRecord, Integer> PERSON_ID = createField(DSL.name("PERSON_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.matrix_accessprofiles_bindings.PROFILE_ID</code>.
     */
    public final TableField<MatrixAccessprofilesBindingsRecord, Integer> PROFILE_ID = createField(DSL.name("PROFILE_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    private MatrixAccessprofilesBindings(Name alias, Table<MatrixAccessprofilesBindingsRecord> aliased) {
        this(alias, aliased, null);
    }

    // Passing null as the schema leaves the schema to getSchema; aliased is null for the base or
    // renamed table and otherwise names the table this alias stands for.
    private MatrixAccessprofilesBindings(Name alias, Table<MatrixAccessprofilesBindingsRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.matrix_accessprofiles_bindings</code> table reference
     */
    public MatrixAccessprofilesBindings(String alias) {
        this(DSL.name(alias), MATRIX_ACCESSPROFILES_BINDINGS);
    }

    /**
     * Create an aliased <code>tc_db_main.matrix_accessprofiles_bindings</code> table reference
     */
    public MatrixAccessprofilesBindings(Name alias) {
        this(alias, MATRIX_ACCESSPROFILES_BINDINGS);
    }

    /**
     * Create a <code>tc_db_main.matrix_accessprofiles_bindings</code> table reference
     */
    public MatrixAccessprofilesBindings() {
        this(DSL.name("matrix_accessprofiles_bindings"), null);
    }

    // Reaches this table from a child table through a foreign key that points here, anchored on
    // MATRIX_ACCESSPROFILES_BINDINGS, for implicit joins.
    public <O extends Record> MatrixAccessprofilesBindings(Table<O> child, ForeignKey<O, MatrixAccessprofilesBindingsRecord> key) {
        super(child, key, MATRIX_ACCESSPROFILES_BINDINGS);
    }

    @Override
    public Schema getSchema() {
        // Renamed and aliased instances report this schema too, because the constructors never
        // pass one.
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Two separate indexes are listed, one on PERSON_ID and one on PROFILE_ID, as opposed to a
        // single index over both columns.
        return Arrays.<Index>asList(Indexes.MATRIX_ACCESSPROFILES_BINDINGS_PERSON_ID, Indexes.MATRIX_ACCESSPROFILES_BINDINGS_PROFILE_ID);
    }

    @Override
    public UniqueKey<MatrixAccessprofilesBindingsRecord> getPrimaryKey() {
        // This primary key from Keys is the one jOOQ uses to find the row when a bindings record
        // is stored or deleted.
        return Keys.KEY_MATRIX_ACCESSPROFILES_BINDINGS_PRIMARY;
    }

    @Override
    public List<UniqueKey<MatrixAccessprofilesBindingsRecord>> getKeys() {
        // No unique key other than the primary key is reported for this table.
        return Arrays.<UniqueKey<MatrixAccessprofilesBindingsRecord>>asList(Keys.KEY_MATRIX_ACCESSPROFILES_BINDINGS_PRIMARY);
    }

    @Override
    public MatrixAccessprofilesBindings as(String alias) {
        // The new alias wraps this instance, not the static reference instance.
        return new MatrixAccessprofilesBindings(DSL.name(alias), this);
    }

    @Override
    public MatrixAccessprofilesBindings as(Name alias) {
        return new MatrixAccessprofilesBindings(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public MatrixAccessprofilesBindings rename(String name) {
        // A null aliased argument makes the result a plain table under the new name, with the same
        // columns, indexes and keys.
        return new MatrixAccessprofilesBindings(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public MatrixAccessprofilesBindings rename(Name name) {
        return new MatrixAccessprofilesBindings(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // The Row2<Integer, Integer> cast matches only while PERSON_ID and PROFILE_ID are the two
        // declared fields in that order. Both are NOT NULL, so a record with either one left null
        // will fail when it is written.
        return (Row2) super.fieldsRow();
    }
}
