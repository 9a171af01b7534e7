/*
 * Describes the smtrans table of the tc_db_main schema to jOOQ so that queries over it are
 * type-checked: ten typed columns, an identity ID and one primary key taken from Keys. The static
 * SMTRANS instance is the shared reference. The public alias constructors and as() wrap a source
 * table under a new name, while rename() and the no-argument constructor build an unaliased table.
 * Every path ends in the three-argument private constructor, which hands the name and the aliased
 * source to TableImpl. The column fields are instance fields, so each alias or renamed copy gets
 * its own set bound to itself.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.SmtransType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SmtransRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row10;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Column mapping: NAME is VARCHAR(200), TYPE is a VARCHAR(9) read and written as SmtransType
 * constants through asEnumDataType, and the other eight columns are INTEGER. TRTIME, TIMEPARAM and
 * PORT carry an inline default of -1, PORTVALUE carries 0, and TYPE carries a quoted IMMEDIATE
 * literal. ID is the only column declared not nullable.
 */
public class Smtrans extends TableImpl<SmtransRecord> {

    /**
     * TableImpl is Serializable, so this pins the serialized form of the table description.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>smtrans</code>
     */
    public static final Smtrans SMTRANS = new Smtrans();

    /**
     * jOOQ uses this class to build a record for each row fetched from, or inserted into, this
     * table.
     */
    @Override
    public Class<SmtransRecord> getRecordType() {
        return SmtransRecord.class;
    }

    /**
     * The column <code>smtrans.ID</code>.
     */
    public final TableField<SmtransRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>smtrans.NAME</code>.
     */
    public final TableField<SmtransRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>smtrans.SMID</code>.
     */
    public final TableField<SmtransRecord, Integer> SMID = createField(DSL.name("SMID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>smtrans.SOURCE_STATE</code>.
     */
    public final TableField<SmtransRecord, Integer> SOURCE_STATE = createField(DSL.name("SOURCE_STATE"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>smtrans.TARGET_STATE</code>.
     */
    public final TableField<SmtransRecord, Integer> TARGET_STATE = createField(DSL.name("TARGET_STATE"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>smtrans.TYPE</code>.
     */
    public final TableField<SmtransRecord, SmtransType> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(9).defaultValue(DSL.inline("'IMMEDIATE'", SQLDataType.VARCHAR)).asEnumDataType(SmtransType.class), this, "");

    /**
     * The column <code>smtrans.TRTIME</code>.
     */
    public final TableField<SmtransRecord, Integer> TRTIME = createField(DSL.name("TRTIME"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>smtrans.TIMEPARAM</code>.
     */
    public final TableField<SmtransRecord, Integer> TIMEPARAM = createField(DSL.name("TIMEPARAM"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>smtrans.PORT</code>.
     */
    public final TableField<SmtransRecord, Integer> PORT = createField(DSL.name("PORT"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>smtrans.PORTVALUE</code>.
     */
    public final TableField<SmtransRecord, Integer> PORTVALUE = createField(DSL.name("PORTVALUE"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * Passes null parameters, which is the form for a plain table rather than a parameterised one.
     */
    private Smtrans(Name alias, Table<SmtransRecord> aliased) {
        this(alias, aliased, null);
    }

    private Smtrans(Name alias, Table<SmtransRecord> aliased, Field<?>[] parameters) {
        // Schema is passed as null here; the getSchema override reports tc_db_main instead, and
        // the comment is empty.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>smtrans</code> table reference
     */
    public Smtrans(String alias) {
        // Aliases the shared SMTRANS instance. For example, new Smtrans("t") renders as t in SQL,
        // while its columns still resolve against smtrans.
        this(DSL.name(alias), SMTRANS);
    }

    /**
     * Create an aliased <code>smtrans</code> table reference
     */
    public Smtrans(Name alias) {
        this(alias, SMTRANS);
    }

    /**
     * Create a <code>smtrans</code> table reference
     */
    public Smtrans() {
        // Runs once to build SMTRANS during class initialisation. The null aliased argument makes
        // this the base table rather than an alias.
        this(DSL.name("smtrans"), null);
    }

    /**
     * Builds the smtrans table reached from child along key, as jOOQ does for implicit join paths,
     * with SMTRANS as the table it stands for.
     */
    public <O extends org.jooq.Record> Smtrans(Table<O> child, ForeignKey<O, SmtransRecord> key) {
        super(child, key, SMTRANS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<SmtransRecord, Integer> getIdentity() {
        // The unchecked cast narrows the base class result to an Integer identity. ID is the only
        // column flagged identity(true).
        return (Identity<SmtransRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<SmtransRecord> getPrimaryKey() {
        // The key is defined in Keys. getKeys returns the same single key, so the two must stay in
        // step if the key changes.
        return Keys.KEY_SMTRANS_PRIMARY;
    }

    @Override
    public List<UniqueKey<SmtransRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_SMTRANS_PRIMARY);
    }

    @Override
    public Smtrans as(String alias) {
        // Aliases this instance, not SMTRANS. Aliasing a renamed table therefore keeps the renamed
        // table as the source.
        return new Smtrans(DSL.name(alias), this);
    }

    @Override
    public Smtrans as(Name alias) {
        return new Smtrans(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Smtrans rename(String name) {
        // The null aliased argument gives a plain table under the new name with the same columns.
        // For example, rename("x") makes queries address a table called x.
        return new Smtrans(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Smtrans rename(Name name) {
        return new Smtrans(name, null);
    }

    // -------------------------------------------------------------------------
    // Row10 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, String, Integer, Integer, Integer, SmtransType, Integer, Integer, Integer, Integer> fieldsRow() {
        // The raw cast relies on the ten columns being created in declaration order, ID first and
        // PORTVALUE last. Adding, removing or reordering a column field requires the Row10 type
        // arguments to change to match.
        return (Row10) super.fieldsRow();
    }
}
