/*
 * Describes the table tc_db_main.payaccs to jOOQ with four typed columns in a fixed order. ID is a
 * non-null integer marked as an identity, which getIdentity exposes with its Integer type. TYPEID
 * and OBJID are nullable integers and CURVALUE is a nullable double, and all three default to
 * NULL. The shared instance PAYACCS stands for the real table, and the constructors, as and rename
 * build aliases of it or tables under other names. Each instance binds its own column objects, so
 * columns from an alias carry the alias.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PayaccsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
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
 * The raw Row4 cast and the Identity cast are what need the unchecked and rawtypes suppression.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Payaccs extends TableImpl<PayaccsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.payaccs</code>
     */
    public static final Payaccs PAYACCS = new Payaccs();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<PayaccsRecord> getRecordType() {
        // Tells jOOQ which record class to build when rows of this table are fetched.
        return PayaccsRecord.class;
    }

    /**
     * The column <code>tc_db_main.payaccs.ID</code>.
     */
    public final TableField<PayaccsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.payaccs.TYPEID</code>.
     */
    public final TableField<PayaccsRecord, Integer> TYPEID = createField(DSL.name("TYPEID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.payaccs.OBJID</code>.
     */
    public final TableField<PayaccsRecord, Integer> OBJID = createField(DSL.name("OBJID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.payaccs.CURVALUE</code>.
     */
    public final TableField<PayaccsRecord, Double> CURVALUE = createField(DSL.name("CURVALUE"), SQLDataType.DOUBLE.defaultValue(DSL.inline("NULL", SQLDataType.DOUBLE)), this, "");

    private Payaccs(Name alias, Table<PayaccsRecord> aliased) {
        // A null parameter array marks this as a plain table reference, not a call with arguments.
        this(alias, aliased, null);
    }

    private Payaccs(Name alias, Table<PayaccsRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null, so the schema comes from the getSchema override. A null
        // aliased table makes a base table, and a non-null one makes an alias.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.payaccs</code> table reference
     */
    public Payaccs(String alias) {
        // Aliases the shared base instance, so the SQL names the real table and adds the given
        // alias.
        this(DSL.name(alias), PAYACCS);
    }

    /**
     * Create an aliased <code>tc_db_main.payaccs</code> table reference
     */
    public Payaccs(Name alias) {
        this(alias, PAYACCS);
    }

    /**
     * Create a <code>tc_db_main.payaccs</code> table reference
     */
    public Payaccs() {
        // With no aliased table, this is the base table named payaccs, and this is how PAYACCS
        // itself is built.
        this(DSL.name("payaccs"), null);
    }

    public <O extends org.jooq.Record> Payaccs(Table<O> child, ForeignKey<O, PayaccsRecord> key) {
        // Builds a path from a child table through the given foreign key to this table, ending at
        // PAYACCS.
        super(child, key, PAYACCS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<PayaccsRecord, Integer> getIdentity() {
        // Narrows the inherited identity, found from the ID column marked identity(true), to an
        // Integer-typed identity, so callers need no cast when they read its type.
        return (Identity<PayaccsRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<PayaccsRecord> getPrimaryKey() {
        return Keys.KEY_PAYACCS_PRIMARY;
    }

    @Override
    public List<UniqueKey<PayaccsRecord>> getKeys() {
        // The primary key is the only unique key listed, and no index list is reported.
        return Arrays.<UniqueKey<PayaccsRecord>>asList(Keys.KEY_PAYACCS_PRIMARY);
    }

    @Override
    public Payaccs as(String alias) {
        // Wraps this instance, which may already be an alias, under the new name.
        return new Payaccs(DSL.name(alias), this);
    }

    @Override
    public Payaccs as(Name alias) {
        return new Payaccs(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Payaccs rename(String name) {
        // Passing null for the aliased table gives a separate base table under the new name rather
        // than an alias.
        return new Payaccs(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Payaccs rename(Name name) {
        return new Payaccs(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, Integer, Integer, Double> fieldsRow() {
        // The type arguments follow ID, TYPEID, OBJID, CURVALUE. The cast holds only while exactly
        // these four fields are declared in that order.
        return (Row4) super.fieldsRow();
    }
}
