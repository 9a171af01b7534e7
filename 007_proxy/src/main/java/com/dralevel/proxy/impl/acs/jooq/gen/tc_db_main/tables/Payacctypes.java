/*
 * Describes the table tc_db_main.payacctypes to jOOQ with six typed columns in a fixed order. ID
 * is a non-null integer identity, and getIdentity exposes it with its Integer type. NAME and
 * UNITNAME are strings of up to 200 characters, and VALUESTEP and CREDIT are doubles; all four are
 * nullable and default to NULL. CREATE_BY_DEFAULT is a TINYINT read as a Java Byte that defaults
 * to 1. The shared instance PAYACCTYPES stands for the real table, and the constructors, as and
 * rename build aliases of it or tables under other names. Each instance binds its own columns, so
 * columns from an alias carry the alias.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PayacctypesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row6;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * The raw Row6 cast and the Identity cast are what need the unchecked and rawtypes suppression.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Payacctypes extends TableImpl<PayacctypesRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.payacctypes</code>
     */
    public static final Payacctypes PAYACCTYPES = new Payacctypes();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<PayacctypesRecord> getRecordType() {
        // Tells jOOQ which record class to build when rows of this table are fetched.
        return PayacctypesRecord.class;
    }

    /**
     * The column <code>tc_db_main.payacctypes.ID</code>.
     */
    public final TableField<PayacctypesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.payacctypes.NAME</code>.
     */
    public final TableField<PayacctypesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.payacctypes.UNITNAME</code>.
     */
    public final TableField<PayacctypesRecord, String> UNITNAME = createField(DSL.name("UNITNAME"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.payacctypes.VALUESTEP</code>.
     */
    public final TableField<PayacctypesRecord, Double> VALUESTEP = createField(DSL.name("VALUESTEP"), SQLDataType.DOUBLE.defaultValue(DSL.inline("NULL", SQLDataType.DOUBLE)), this, "");

    /**
     * The column <code>tc_db_main.payacctypes.CREDIT</code>.
     */
    public final TableField<PayacctypesRecord, Double> CREDIT = createField(DSL.name("CREDIT"), SQLDataType.DOUBLE.defaultValue(DSL.inline("NULL", SQLDataType.DOUBLE)), this, "");

    /**
     * The column
     * <code>tc_db_main.payacctypes.CREATE_BY_DEFAULT</code>.
     */
    public final TableField<PayacctypesRecord, Byte> CREATE_BY_DEFAULT = createField(DSL.name("CREATE_BY_DEFAULT"), SQLDataType.TINYINT.defaultValue(DSL.inline("1", SQLDataType.TINYINT)), this, "");

    private Payacctypes(Name alias, Table<PayacctypesRecord> aliased) {
        // A null parameter array marks this as a plain table reference, not a call with arguments.
        this(alias, aliased, null);
    }

    private Payacctypes(Name alias, Table<PayacctypesRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null, so the schema comes from the getSchema override. A null
        // aliased table makes a base table, and a non-null one makes an alias.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.payacctypes</code> table reference
     */
    public Payacctypes(String alias) {
        // Aliases the shared base instance, so the SQL names the real table and adds the given
        // alias.
        this(DSL.name(alias), PAYACCTYPES);
    }

    /**
     * Create an aliased <code>tc_db_main.payacctypes</code> table reference
     */
    public Payacctypes(Name alias) {
        this(alias, PAYACCTYPES);
    }

    /**
     * Create a <code>tc_db_main.payacctypes</code> table reference
     */
    public Payacctypes() {
        // With no aliased table, this is the base table named payacctypes, and this is how
        // PAYACCTYPES itself is built.
        this(DSL.name("payacctypes"), null);
    }

    public <O extends org.jooq.Record> Payacctypes(Table<O> child, ForeignKey<O, PayacctypesRecord> key) {
        // Builds a path from a child table through the given foreign key to this table, ending at
        // PAYACCTYPES.
        super(child, key, PAYACCTYPES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<PayacctypesRecord, Integer> getIdentity() {
        // Narrows the inherited identity, found from the ID column marked identity(true), to an
        // Integer-typed identity.
        return (Identity<PayacctypesRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<PayacctypesRecord> getPrimaryKey() {
        return Keys.KEY_PAYACCTYPES_PRIMARY;
    }

    @Override
    public List<UniqueKey<PayacctypesRecord>> getKeys() {
        // The primary key is the only unique key listed, and no index list is reported.
        return Arrays.<UniqueKey<PayacctypesRecord>>asList(Keys.KEY_PAYACCTYPES_PRIMARY);
    }

    @Override
    public Payacctypes as(String alias) {
        // Wraps this instance, which may already be an alias, under the new name.
        return new Payacctypes(DSL.name(alias), this);
    }

    @Override
    public Payacctypes as(Name alias) {
        return new Payacctypes(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Payacctypes rename(String name) {
        // Passing null for the aliased table gives a separate base table under the new name rather
        // than an alias, with the same six columns and keys.
        return new Payacctypes(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Payacctypes rename(Name name) {
        return new Payacctypes(name, null);
    }

    // -------------------------------------------------------------------------
    // Row6 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row6<Integer, String, String, Double, Double, Byte> fieldsRow() {
        // The type arguments follow ID, NAME, UNITNAME, VALUESTEP, CREDIT, CREATE_BY_DEFAULT. For
        // example, the last slot is Byte because CREATE_BY_DEFAULT is a TINYINT. The cast holds
        // only while exactly these six fields are declared in that order.
        return (Row6) super.fieldsRow();
    }
}
