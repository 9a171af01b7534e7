/*
 * Describes tc_db_main.repbinduser to jOOQ: two non-null integer columns, USER_ID and REP_ID, with
 * no identity column, which fieldsRow exposes as a Row2. The static REPBINDUSER is the base
 * reference that aliases and path references build on, and alias and rename return new instances.
 * Keys and indexes come from the shared Keys and Indexes constants.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.RepbinduserRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Index;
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

@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class Repbinduser extends TableImpl<RepbinduserRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.repbinduser</code>
     */
    public static final Repbinduser REPBINDUSER = new Repbinduser();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<RepbinduserRecord> getRecordType() {
        return RepbinduserRecord.class;
    }

    // Both columns are nullable(false), have no default and are not identity columns, so the
    // mapping expects every insert to supply both values.
    public final TableField<RepbinduserRecord, Integer> USER_ID = createField(DSL.name("USER_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    public final TableField<RepbinduserRecord, Integer> REP_ID = createField(DSL.name("REP_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    private Repbinduser(Name alias, Table<RepbinduserRecord> aliased) {
        this(alias, aliased, null);
    }

    // Passes null as the schema because getSchema supplies it; a non-null aliased marks this
    // instance as an alias.
    private Repbinduser(Name alias, Table<RepbinduserRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.repbinduser</code> table reference
     */
    public Repbinduser(String alias) {
        this(DSL.name(alias), REPBINDUSER);
    }

    /**
     * Create an aliased <code>tc_db_main.repbinduser</code> table reference
     */
    public Repbinduser(Name alias) {
        this(alias, REPBINDUSER);
    }

    /**
     * Create a <code>tc_db_main.repbinduser</code> table reference
     */
    public Repbinduser() {
        // Must not read REPBINDUSER, which this constructor is creating during static
        // initialisation.
        this(DSL.name("repbinduser"), null);
    }

    public <O extends Record> Repbinduser(Table<O> child, ForeignKey<O, RepbinduserRecord> key) {
        super(child, key, REPBINDUSER);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Returns a new fixed-size list of the two index constants on each call.
        return Arrays.asList(Indexes.REPBINDUSER_REP_ID, Indexes.REPBINDUSER_USER_ID);
    }

    @Override
    public UniqueKey<RepbinduserRecord> getPrimaryKey() {
        // Neither column is marked identity, so the inherited getIdentity finds none; the primary
        // key is the shared constant.
        return Keys.KEY_REPBINDUSER_PRIMARY;
    }

    @Override
    public List<UniqueKey<RepbinduserRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_REPBINDUSER_PRIMARY);
    }

    @Override
    public Repbinduser as(String alias) {
        // Wraps this, so aliasing an alias builds on that alias rather than on REPBINDUSER.
        return new Repbinduser(DSL.name(alias), this);
    }

    @Override
    public Repbinduser as(Name alias) {
        return new Repbinduser(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Repbinduser rename(String name) {
        // A null aliased gives a base reference under the new name, keeping the columns, keys and
        // indexes.
        return new Repbinduser(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Repbinduser rename(Name name) {
        return new Repbinduser(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // The cast holds only while USER_ID and REP_ID remain the two Integer columns, declared in
        // that order.
        return (Row2) super.fieldsRow();
    }
}
