/*
 * Describes the tc_db_main.sideparamvalues table to jOOQ, with the four columns TABLE_ID, OBJ_ID,
 * PARAM_IDX and VALUE typed for SideparamvaluesRecord rows. The shared SIDEPARAMVALUES instance
 * represents the unaliased table. Aliased, renamed and foreign-key path instances are created
 * through constructors that funnel into TableImpl. fieldsRow presents the columns as a Row4 in
 * declaration order, which queries use for typed row access.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SideparamvaluesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Index;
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
 * TABLE_ID, OBJ_ID and PARAM_IDX are NOT NULL, while VALUE, a VARCHAR of up to 10000 characters,
 * may be null. No column is marked identity(true), so this class has no getIdentity override.
 */
public class Sideparamvalues extends TableImpl<SideparamvaluesRecord> {

    /**
     * TableImpl is Serializable, so this class carries a fixed serialization version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.sideparamvalues</code>
     */
    public static final Sideparamvalues SIDEPARAMVALUES = new Sideparamvalues();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<SideparamvaluesRecord> getRecordType() {
        return SideparamvaluesRecord.class;
    }

    /**
     * The column <code>tc_db_main.sideparamvalues.TABLE_ID</code>.
     */
    public final TableField<SideparamvaluesRecord, Short> TABLE_ID = createField(DSL.name("TABLE_ID"), SQLDataType.SMALLINT.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.sideparamvalues.OBJ_ID</code>.
     */
    public final TableField<SideparamvaluesRecord, Integer> OBJ_ID = createField(DSL.name("OBJ_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.sideparamvalues.PARAM_IDX</code>.
     */
    public final TableField<SideparamvaluesRecord, Short> PARAM_IDX = createField(DSL.name("PARAM_IDX"), SQLDataType.SMALLINT.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.sideparamvalues.VALUE</code>.
     */
    public final TableField<SideparamvaluesRecord, String> VALUE = createField(DSL.name("VALUE"), SQLDataType.VARCHAR(10000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private Sideparamvalues(Name alias, Table<SideparamvaluesRecord> aliased) {
        // Delegates with a null parameter array, as for an ordinary table.
        this(alias, aliased, null);
    }

    private Sideparamvalues(Name alias, Table<SideparamvaluesRecord> aliased, Field<?>[] parameters) {
        // The schema is passed as null because getSchema supplies it.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.sideparamvalues</code> table
     * reference
     */
    public Sideparamvalues(String alias) {
        // Aliases the shared SIDEPARAMVALUES instance under the given name.
        this(DSL.name(alias), SIDEPARAMVALUES);
    }

    /**
     * Create an aliased <code>tc_db_main.sideparamvalues</code> table
     * reference
     */
    public Sideparamvalues(Name alias) {
        this(alias, SIDEPARAMVALUES);
    }

    /**
     * Create a <code>tc_db_main.sideparamvalues</code> table reference
     */
    public Sideparamvalues() {
        // No aliased table is passed, so building the static SIDEPARAMVALUES through this
        // constructor never reads that still-null field.
        this(DSL.name("sideparamvalues"), null);
    }

    public <O extends org.jooq.Record> Sideparamvalues(Table<O> child, ForeignKey<O, SideparamvaluesRecord> key) {
        // Join path from a child table along the given foreign key to this table, used for
        // implicit joins.
        super(child, key, SIDEPARAMVALUES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Returns both indexes from the Indexes holder as a fixed-size list.
        return Arrays.asList(Indexes.SIDEPARAMVALUES_SIDEPARAMVALUES_VALUE_IDX, Indexes.SIDEPARAMVALUES_TABLE_ID_2);
    }

    @Override
    public UniqueKey<SideparamvaluesRecord> getPrimaryKey() {
        return Keys.KEY_SIDEPARAMVALUES_PRIMARY;
    }

    @Override
    public List<UniqueKey<SideparamvaluesRecord>> getKeys() {
        // The primary key is the only unique key reported for this table.
        return Arrays.<UniqueKey<SideparamvaluesRecord>>asList(Keys.KEY_SIDEPARAMVALUES_PRIMARY);
    }

    @Override
    public Sideparamvalues as(String alias) {
        // Aliases this instance, so an alias of an alias nests rather than restarting from the
        // shared table.
        return new Sideparamvalues(DSL.name(alias), this);
    }

    @Override
    public Sideparamvalues as(Name alias) {
        return new Sideparamvalues(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Sideparamvalues rename(String name) {
        // Passes null for the aliased table, giving an unaliased table under the new name with the
        // same four columns.
        return new Sideparamvalues(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Sideparamvalues rename(Name name) {
        return new Sideparamvalues(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------
    @Override
    public Row4<Short, Integer, Short, String> fieldsRow() {
        // Raw cast that holds only while the types Short, Integer, Short, String line up with
        // TABLE_ID, OBJ_ID, PARAM_IDX and VALUE in declaration order.
        return (Row4) super.fieldsRow();
    }
}
