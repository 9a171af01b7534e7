/*
 * Describes the evcondsch table of tc_db_main to jOOQ as three nullable integer columns, CONDID,
 * DAYNUMBER and TIME, each declared with an inline NULL default. It overrides neither
 * getPrimaryKey nor getKeys, so whatever TableImpl returns by default applies to it. EVCONDSCH is
 * the shared instance from which as() builds aliases and rename() builds independently named
 * copies.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.EvcondschRecord;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row3;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Evcondsch extends TableImpl<EvcondschRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>evcondsch</code>
     */
    public static final Evcondsch EVCONDSCH = new Evcondsch();

    @Override
    public Class<EvcondschRecord> getRecordType() {
        return EvcondschRecord.class;
    }

    /**
     * The column <code>evcondsch.CONDID</code>.
     */
    public final TableField<EvcondschRecord, Integer> CONDID = createField(DSL.name("CONDID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>evcondsch.DAYNUMBER</code>.
     */
    public final TableField<EvcondschRecord, Integer> DAYNUMBER = createField(DSL.name("DAYNUMBER"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>evcondsch.TIME</code>.
     */
    public final TableField<EvcondschRecord, Integer> TIME = createField(DSL.name("TIME"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    private Evcondsch(Name alias, Table<EvcondschRecord> aliased) {
        this(alias, aliased, null);
    }

    private Evcondsch(Name alias, Table<EvcondschRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>evcondsch</code> table reference
     */
    public Evcondsch(String alias) {
        this(DSL.name(alias), EVCONDSCH);
    }

    /**
     * Create an aliased <code>evcondsch</code> table reference
     */
    public Evcondsch(Name alias) {
        this(alias, EVCONDSCH);
    }

    /**
     * Create a <code>evcondsch</code> table reference
     */
    public Evcondsch() {
        // Creates the table itself rather than an alias. The static EVCONDSCH is built through
        // this constructor during class initialisation, before the public alias constructors refer
        // to it.
        this(DSL.name("evcondsch"), null);
    }

    // Path constructor: represents evcondsch as reached from child along key, which jOOQ uses for
    // implicit joins from the child table.
    public <O extends org.jooq.Record> Evcondsch(Table<O> child, ForeignKey<O, EvcondschRecord> key) {
        super(child, key, EVCONDSCH);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Evcondsch as(String alias) {
        // A new object is made on every call, and this instance and its fields stay as they were,
        // so one query can use EVCONDSCH and EVCONDSCH.as("s") side by side.
        return new Evcondsch(DSL.name(alias), this);
    }

    @Override
    public Evcondsch as(Name alias) {
        return new Evcondsch(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Evcondsch rename(String name) {
        return new Evcondsch(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Evcondsch rename(Name name) {
        return new Evcondsch(name, null);
    }

    // -------------------------------------------------------------------------
    // Row3 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, Integer, Integer> fieldsRow() {
        // Row3 of three Integers matches CONDID, DAYNUMBER and TIME in declaration order; the
        // unchecked cast is valid only while that count and order hold.
        return (Row3) super.fieldsRow();
    }
}
