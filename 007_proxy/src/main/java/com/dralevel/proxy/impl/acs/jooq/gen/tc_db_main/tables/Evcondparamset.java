/*
 * Describes the evcondparamset table of the tc_db_main schema to jOOQ as two non-null integer
 * columns, COND and PARAMVALUE, with its primary key taken from Keys. Queries start from the
 * shared EVCONDPARAMSET instance. as() and rename() build new table objects from it and leave it
 * unchanged, and each new instance creates its own column fields. fieldsRow exposes both columns
 * as a typed pair in the order they are declared.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.EvcondparamsetRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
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

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Evcondparamset extends TableImpl<EvcondparamsetRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>evcondparamset</code>
     */
    public static final Evcondparamset EVCONDPARAMSET = new Evcondparamset();

    @Override
    public Class<EvcondparamsetRecord> getRecordType() {
        return EvcondparamsetRecord.class;
    }

    /**
     * The column
     * <code>evcondparamset.COND</code>.
     */
    public final TableField<EvcondparamsetRecord, Integer> COND = createField(DSL.name("COND"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column
     * <code>evcondparamset.PARAMVALUE</code>.
     */
    public final TableField<EvcondparamsetRecord, Integer> PARAMVALUE = createField(DSL.name("PARAMVALUE"), SQLDataType.INTEGER.nullable(false), this, "");

    private Evcondparamset(Name alias, Table<EvcondparamsetRecord> aliased) {
        this(alias, aliased, null);
    }

    private Evcondparamset(Name alias, Table<EvcondparamsetRecord> aliased, Field<?>[] parameters) {
        // The null second argument is the schema, which getSchema() supplies instead. When aliased
        // is null this instance is the table itself under the given name; otherwise it renders as
        // an alias of aliased.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>evcondparamset</code> table
     * reference
     */
    public Evcondparamset(String alias) {
        // Aliases the shared EVCONDPARAMSET: new Evcondparamset("p") renders as evcondparamset AS
        // p, and its COND field renders as p.COND.
        this(DSL.name(alias), EVCONDPARAMSET);
    }

    /**
     * Create an aliased <code>evcondparamset</code> table
     * reference
     */
    public Evcondparamset(Name alias) {
        this(alias, EVCONDPARAMSET);
    }

    /**
     * Create a <code>evcondparamset</code> table reference
     */
    public Evcondparamset() {
        this(DSL.name("evcondparamset"), null);
    }

    // Builds a path table that reaches evcondparamset from child through key, which lets jOOQ add
    // that join implicitly.
    public <O extends org.jooq.Record> Evcondparamset(Table<O> child, ForeignKey<O, EvcondparamsetRecord> key) {
        super(child, key, EVCONDPARAMSET);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<EvcondparamsetRecord> getPrimaryKey() {
        return Keys.KEY_EVCONDPARAMSET_PRIMARY;
    }

    @Override
    public List<UniqueKey<EvcondparamsetRecord>> getKeys() {
        return Arrays.<UniqueKey<EvcondparamsetRecord>>asList(Keys.KEY_EVCONDPARAMSET_PRIMARY);
    }

    @Override
    public Evcondparamset as(String alias) {
        return new Evcondparamset(DSL.name(alias), this);
    }

    @Override
    public Evcondparamset as(Name alias) {
        return new Evcondparamset(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Evcondparamset rename(String name) {
        // Passing null instead of this gives a separate table called name rather than an alias, so
        // SQL names it directly with no AS clause.
        return new Evcondparamset(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Evcondparamset rename(Name name) {
        return new Evcondparamset(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // The cast holds only because exactly two Integer fields are declared, COND then
        // PARAMVALUE. Adding, removing or reordering columns means changing Row2 and its type
        // arguments to match.
        return (Row2) super.fieldsRow();
    }
}
