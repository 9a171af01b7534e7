/*
 * Maps the execqueue table of tc_db_main for jOOQ as an integer ID, a PUSHTIME timestamp and a
 * text CMD column. ID is flagged identity(true), and getIdentity exposes it so an insert can leave
 * ID out and let the database assign it. The primary key comes from Keys. EXECQUEUE is the shared
 * instance from which aliases and renamed copies are derived.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.ExecqueueRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row3;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Execqueue extends TableImpl<ExecqueueRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>execqueue</code>
     */
    public static final Execqueue EXECQUEUE = new Execqueue();

    @Override
    public Class<ExecqueueRecord> getRecordType() {
        return ExecqueueRecord.class;
    }

    /**
     * The column <code>execqueue.ID</code>.
     */
    public final TableField<ExecqueueRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>execqueue.PUSHTIME</code>.
     */
    public final TableField<ExecqueueRecord, LocalDateTime> PUSHTIME = createField(DSL.name("PUSHTIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>execqueue.CMD</code>.
     */
    public final TableField<ExecqueueRecord, String> CMD = createField(DSL.name("CMD"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    private Execqueue(Name alias, Table<ExecqueueRecord> aliased) {
        this(alias, aliased, null);
    }

    private Execqueue(Name alias, Table<ExecqueueRecord> aliased, Field<?>[] parameters) {
        // A null schema argument works because getSchema() is overridden to return TC_DB_MAIN. The
        // aliased argument decides whether this instance is the real table (null) or an alias of
        // it.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>execqueue</code> table reference
     */
    public Execqueue(String alias) {
        this(DSL.name(alias), EXECQUEUE);
    }

    /**
     * Create an aliased <code>execqueue</code> table reference
     */
    public Execqueue(Name alias) {
        this(alias, EXECQUEUE);
    }

    /**
     * Create a <code>execqueue</code> table reference
     */
    public Execqueue() {
        this(DSL.name("execqueue"), null);
    }

    // Used when navigating from another table to execqueue through a foreign key; EXECQUEUE is
    // passed as the table the path points to.
    public <O extends org.jooq.Record> Execqueue(Table<O> child, ForeignKey<O, ExecqueueRecord> key) {
        super(child, key, EXECQUEUE);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    // The superclass finds the identity from the ID field flagged identity(true). The cast only
    // narrows the generic type to Integer and would no longer hold if ID changed type.
    @Override
    public Identity<ExecqueueRecord, Integer> getIdentity() {
        return (Identity<ExecqueueRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<ExecqueueRecord> getPrimaryKey() {
        return Keys.KEY_EXECQUEUE_PRIMARY;
    }

    @Override
    public List<UniqueKey<ExecqueueRecord>> getKeys() {
        return Arrays.<UniqueKey<ExecqueueRecord>>asList(Keys.KEY_EXECQUEUE_PRIMARY);
    }

    @Override
    public Execqueue as(String alias) {
        return new Execqueue(DSL.name(alias), this);
    }

    @Override
    public Execqueue as(Name alias) {
        return new Execqueue(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Execqueue rename(String name) {
        // Null as the aliased table makes a standalone table called name with the same columns,
        // key and identity, rendered without any AS clause.
        return new Execqueue(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Execqueue rename(Name name) {
        return new Execqueue(name, null);
    }

    // -------------------------------------------------------------------------
    // Row3 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, LocalDateTime, String> fieldsRow() {
        // Types follow the declared column order: ID as Integer, PUSHTIME as LocalDateTime at
        // precision 0 (whole seconds), and CMD as a CLOB read into String.
        return (Row3) super.fieldsRow();
    }
}
