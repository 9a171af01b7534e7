/*
 * Describes the tc_db_main.workuniversal_parami table to jOOQ, so queries can refer to its three
 * columns as typed fields and read its rows into WorkuniversalParamiRecord. A single static
 * reference instance stands for the real table. The public alias constructors and as() build
 * instances that wrap an existing table, while rename() and the no-argument constructor build an
 * unaliased table under a given name. Each instance creates its own field objects bound to itself,
 * so an alias qualifies its columns with the alias name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.WorkuniversalParamiRecord;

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
public class WorkuniversalParami extends TableImpl<WorkuniversalParamiRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.workuniversal_parami</code>
     */
    public static final WorkuniversalParami WORKUNIVERSAL_PARAMI = new WorkuniversalParami();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<WorkuniversalParamiRecord> getRecordType() {
        return WorkuniversalParamiRecord.class;
    }

    // Nullable integer whose declared default is an inline literal with the text NULL; the other
    // two columns use the same pattern.
    public final TableField<WorkuniversalParamiRecord, Integer> PROFILEID = createField(DSL.name("PROFILEID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    // Text column whose SQL type is sized at 1000 characters.
    public final TableField<WorkuniversalParamiRecord, String> PARAMNAME = createField(DSL.name("PARAMNAME"), SQLDataType.VARCHAR(1000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<WorkuniversalParamiRecord, Integer> VALUE = createField(DSL.name("VALUE"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    // Shorthand for the full private constructor, with no table-valued parameters.
    private WorkuniversalParami(Name alias, Table<WorkuniversalParamiRecord> aliased) {
        this(alias, aliased, null);
    }

    private WorkuniversalParami(Name alias, Table<WorkuniversalParamiRecord> aliased, Field<?>[] parameters) {
        // The null schema argument leaves the owner unset in the superclass; getSchema below
        // supplies tc_db_main instead.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.workuniversal_parami</code> table reference
     */
    public WorkuniversalParami(String alias) {
        // Wraps the static reference instance rather than any other instance, so the alias always
        // refers to the base table.
        this(DSL.name(alias), WORKUNIVERSAL_PARAMI);
    }

    /**
     * Create an aliased <code>tc_db_main.workuniversal_parami</code> table reference
     */
    public WorkuniversalParami(Name alias) {
        this(alias, WORKUNIVERSAL_PARAMI);
    }

    /**
     * Create a <code>tc_db_main.workuniversal_parami</code> table reference
     */
    public WorkuniversalParami() {
        this(DSL.name("workuniversal_parami"), null);
    }

    // Builds the table as the end of an implicit join path that starts at child and follows key,
    // with the reference instance as the target.
    public <O extends org.jooq.Record> WorkuniversalParami(Table<O> child, ForeignKey<O, WorkuniversalParamiRecord> key) {
        super(child, key, WORKUNIVERSAL_PARAMI);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public WorkuniversalParami as(String alias) {
        return new WorkuniversalParami(DSL.name(alias), this);
    }

    @Override
    public WorkuniversalParami as(Name alias) {
        return new WorkuniversalParami(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public WorkuniversalParami rename(String name) {
        return new WorkuniversalParami(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public WorkuniversalParami rename(Name name) {
        return new WorkuniversalParami(name, null);
    }

    // -------------------------------------------------------------------------
    // Row3 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, String, Integer> fieldsRow() {
        // The cast holds only while exactly three fields are declared, typed Integer, String,
        // Integer in that order; adding or reordering a column means changing this Row type as
        // well.
        return (Row3) super.fieldsRow();
    }
}
