/*
 * Gives jOOQ a typed description of the monusers table in TcDbMain, which has two non-null integer
 * columns, USER_ID and MONVIEW_ID. The public constructors alias the shared MONUSERS, as() aliases
 * whichever instance it is called on, and rename() builds a standalone table with the same columns
 * under another name. The key, index and schema are read from the generated Keys, Indexes and
 * TcDbMain holders, so instances hold no mutable state.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.MonusersRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Index;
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

/**
 * Silences the warning for passing this to createField during construction, and the raw-type
 * warning from the Row2 cast at the end.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class Monusers extends TableImpl<MonusersRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>monusers</code>
     */
    public static final Monusers MONUSERS = new Monusers();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<MonusersRecord> getRecordType() {
        return MonusersRecord.class;
    }

    /**
     * The column <code>monusers.USER_ID</code>.
     */
    public final TableField<MonusersRecord, Integer> USER_ID = createField(DSL.name("USER_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>monusers.MONVIEW_ID</code>.
     */
    public final TableField<MonusersRecord, Integer> MONVIEW_ID = createField(DSL.name("MONVIEW_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    // Funnels alias and rename calls into the full constructor with no parameters.
    private Monusers(Name alias, Table<MonusersRecord> aliased) {
        this(alias, aliased, null);
    }

    // With aliased null the instance is monusers itself, named alias; otherwise it is an alias of
    // aliased. The schema is left null here because getSchema returns it.
    private Monusers(Name alias, Table<MonusersRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>monusers</code> table reference
     */
    public Monusers(String alias) {
        // Always aliases MONUSERS. For example, new Monusers("mu") refers to monusers as mu, and
        // two such aliases allow a self-join.
        this(DSL.name(alias), MONUSERS);
    }

    /**
     * Create an aliased <code>monusers</code> table reference
     */
    public Monusers(Name alias) {
        this(alias, MONUSERS);
    }

    /**
     * Create a <code>monusers</code> table reference
     */
    public Monusers() {
        this(DSL.name("monusers"), null);
    }

    // Builds the path table jOOQ uses when walking from child to monusers over the given foreign
    // key.
    public <O extends org.jooq.Record> Monusers(Table<O> child, ForeignKey<O, MonusersRecord> key) {
        super(child, key, MONUSERS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    // USER_ID is the only indexed column listed here. The list is new on every call and
    // fixed-size.
    @Override
    public List<Index> getIndexes() {
        return Arrays.asList(Indexes.MONUSERS_USER_ID);
    }

    // The same key object is the only entry of getKeys.
    @Override
    public UniqueKey<MonusersRecord> getPrimaryKey() {
        return Keys.KEY_MONUSERS_PRIMARY;
    }

    @Override
    public List<UniqueKey<MonusersRecord>> getKeys() {
        return Arrays.<UniqueKey<MonusersRecord>>asList(Keys.KEY_MONUSERS_PRIMARY);
    }

    // Wraps this instance, not MONUSERS, so an alias of an alias refers to the inner alias.
    @Override
    public Monusers as(String alias) {
        return new Monusers(DSL.name(alias), this);
    }

    @Override
    public Monusers as(Name alias) {
        return new Monusers(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Monusers rename(String name) {
        return new Monusers(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Monusers rename(Name name) {
        return new Monusers(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        return (Row2) super.fieldsRow();
    }
}
