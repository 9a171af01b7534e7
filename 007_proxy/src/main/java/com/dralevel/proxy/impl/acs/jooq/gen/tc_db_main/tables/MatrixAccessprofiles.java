/*
 * Describes the two-column matrix_accessprofiles table of tc_db_main to jOOQ, with an ID and a
 * NAME that are both declared NOT NULL. The static MATRIX_ACCESSPROFILES instance is the plain
 * table that aliases and foreign-key paths point back to, and each instance carries its own column
 * fields in declaration order for fieldsRow. Renaming builds a new table that is not an alias,
 * whereas as() wraps the current instance. The schema and the single primary key come from
 * TcDbMain and Keys.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.MatrixAccessprofilesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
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
public class MatrixAccessprofiles extends TableImpl<MatrixAccessprofilesRecord> {

    // Fixed serialization id for this Serializable table reference.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.matrix_accessprofiles</code>
     */
    public static final MatrixAccessprofiles MATRIX_ACCESSPROFILES = new MatrixAccessprofiles();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<MatrixAccessprofilesRecord> getRecordType() {
        // Rows fetched from this table are built as instances of this record class.
        return MatrixAccessprofilesRecord.class;
    }

    /**
     * The column <code>tc_db_main.matrix_accessprofiles.ID</code>.
     */
    public final TableField<MatrixAccessprofilesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.matrix_accessprofiles.NAME</code>.
     */
    public final TableField<MatrixAccessprofilesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(255).nullable(false), this, "");

    private MatrixAccessprofiles(Name alias, Table<MatrixAccessprofilesRecord> aliased) {
        this(alias, aliased, null);
    }

    // A null aliased value marks the plain or renamed table, and any other value turns this
    // instance into an alias of that table; the schema comes from getSchema, not from this call.
    private MatrixAccessprofiles(Name alias, Table<MatrixAccessprofilesRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.matrix_accessprofiles</code> table reference
     */
    public MatrixAccessprofiles(String alias) {
        this(DSL.name(alias), MATRIX_ACCESSPROFILES);
    }

    /**
     * Create an aliased <code>tc_db_main.matrix_accessprofiles</code> table reference
     */
    public MatrixAccessprofiles(Name alias) {
        this(alias, MATRIX_ACCESSPROFILES);
    }

    /**
     * Create a <code>tc_db_main.matrix_accessprofiles</code> table reference
     */
    public MatrixAccessprofiles() {
        this(DSL.name("matrix_accessprofiles"), null);
    }

    // Follows a foreign key from a child table to matrix_accessprofiles, anchored on
    // MATRIX_ACCESSPROFILES, so that implicit joins can reach ID and NAME.
    public <O extends Record> MatrixAccessprofiles(Table<O> child, ForeignKey<O, MatrixAccessprofilesRecord> key) {
        super(child, key, MATRIX_ACCESSPROFILES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<MatrixAccessprofilesRecord> getPrimaryKey() {
        // Keys holds this primary key, and jOOQ uses it to find the row when an updatable record
        // is stored or deleted.
        return Keys.KEY_MATRIX_ACCESSPROFILES_PRIMARY;
    }

    @Override
    public List<UniqueKey<MatrixAccessprofilesRecord>> getKeys() {
        // Only the primary key is returned, so no other unique constraint is known to jOOQ here.
        return Arrays.<UniqueKey<MatrixAccessprofilesRecord>>asList(Keys.KEY_MATRIX_ACCESSPROFILES_PRIMARY);
    }

    @Override
    public MatrixAccessprofiles as(String alias) {
        // Wraps this instance under the new name instead of the static reference instance.
        return new MatrixAccessprofiles(DSL.name(alias), this);
    }

    @Override
    public MatrixAccessprofiles as(Name alias) {
        return new MatrixAccessprofiles(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public MatrixAccessprofiles rename(String name) {
        // Gives a table of the same shape under another name; the null aliased argument keeps it
        // from being an alias.
        return new MatrixAccessprofiles(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public MatrixAccessprofiles rename(Name name) {
        return new MatrixAccessprofiles(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, String> fieldsRow() {
        // The cast to Row2<Integer, String> holds only while ID and NAME are the two declared
        // fields in that order, so any column change must be mirrored here. NAME is declared
        // VARCHAR(255) and NOT NULL, so a record with a null NAME or a longer string will fail on
        // insert or update.
        return (Row2) super.fieldsRow();
    }
}
