/*
 * Maps the tc_db_main.ipcammodels_channels table for jOOQ with four columns: ID, IPCAMMODEL_ID,
 * URL and DESCRIPTION. The static IPCAMMODELS_CHANNELS instance is the base table. The String and
 * Name constructors and as() return aliases of a table, and rename() returns a new table that is
 * not an alias. Because each instance declares its columns bound to itself, a column read from an
 * alias renders qualified by the alias name. Primary key, identity, index and schema come from the
 * shared Keys, Indexes and TcDbMain constants.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.IpcammodelsChannelsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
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
 * Column fields are instance fields created after the super constructor runs, in declaration
 * order. That order (ID, IPCAMMODEL_ID, URL, DESCRIPTION) must match the Row4 type in fieldsRow.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class IpcammodelsChannels extends TableImpl<IpcammodelsChannelsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.ipcammodels_channels</code>
     */
    public static final IpcammodelsChannels IPCAMMODELS_CHANNELS = new IpcammodelsChannels();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<IpcammodelsChannelsRecord> getRecordType() {
        return IpcammodelsChannelsRecord.class;
    }

    /**
     * The column <code>tc_db_main.ipcammodels_channels.ID</code>.
     */
    public final TableField<IpcammodelsChannelsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.ipcammodels_channels.IPCAMMODEL_ID</code>.
     */
    public final TableField<IpcammodelsChannelsRecord, Integer> IPCAMMODEL_ID = createField(DSL.name("IPCAMMODEL_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.ipcammodels_channels.URL</code>.
     */
    public final TableField<IpcammodelsChannelsRecord, String> URL = createField(DSL.name("URL"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.ipcammodels_channels.DESCRIPTION</code>.
     */
    public final TableField<IpcammodelsChannelsRecord, String> DESCRIPTION = createField(DSL.name("DESCRIPTION"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private IpcammodelsChannels(Name alias, Table<IpcammodelsChannelsRecord> aliased) {
        // A null parameter array marks the table as taking no parameters.
        this(alias, aliased, (Field<?>[]) null);
    }

    private IpcammodelsChannels(Name alias, Table<IpcammodelsChannelsRecord> aliased, Field<?>[] parameters) {
        // Schema is passed as null here and reported through getSchema. The aliased argument
        // decides between a base table (null) and an alias of another table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.ipcammodels_channels</code> table
     * reference
     */
    public IpcammodelsChannels(String alias) {
        // Aliases the static instance; for example new IpcammodelsChannels("c") renders
        // ipcammodels_channels under alias c, with c-qualified columns.
        this(DSL.name(alias), IPCAMMODELS_CHANNELS);
    }

    /**
     * Create an aliased <code>tc_db_main.ipcammodels_channels</code> table
     * reference
     */
    public IpcammodelsChannels(Name alias) {
        this(alias, IPCAMMODELS_CHANNELS);
    }

    /**
     * Create a <code>tc_db_main.ipcammodels_channels</code> table reference
     */
    public IpcammodelsChannels() {
        // The null aliased makes this a base table. The constructor does not touch
        // IPCAMMODELS_CHANNELS, which is how the static field itself gets built.
        this(DSL.name("ipcammodels_channels"), null);
    }

    public <O extends org.jooq.Record> IpcammodelsChannels(Table<O> child, ForeignKey<O, IpcammodelsChannelsRecord> key) {
        // Builds the table as reached from child through key, for path navigation. The target is
        // always the static instance.
        super(child, key, IPCAMMODELS_CHANNELS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Reports the one index built over IPCAMMODEL_ID, so queries filtering by model can be
        // matched to it. The list is fixed-size.
        return Arrays.<Index>asList(Indexes.IPCAMMODELS_CHANNELS_IPCAMMODEL_ID);
    }

    @Override
    public Identity<IpcammodelsChannelsRecord, Integer> getIdentity() {
        // The cast only narrows the superclass result to the Integer key; ID is the only column
        // declared identity(true).
        return (Identity<IpcammodelsChannelsRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<IpcammodelsChannelsRecord> getPrimaryKey() {
        return Keys.KEY_IPCAMMODELS_CHANNELS_PRIMARY;
    }

    @Override
    public List<UniqueKey<IpcammodelsChannelsRecord>> getKeys() {
        // Only the primary key is reported as a unique key.
        return Arrays.<UniqueKey<IpcammodelsChannelsRecord>>asList(Keys.KEY_IPCAMMODELS_CHANNELS_PRIMARY);
    }

    @Override
    public IpcammodelsChannels as(String alias) {
        // Passes this, so an alias of an alias wraps the alias rather than the base table.
        return new IpcammodelsChannels(DSL.name(alias), this);
    }

    @Override
    public IpcammodelsChannels as(Name alias) {
        return new IpcammodelsChannels(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public IpcammodelsChannels rename(String name) {
        // A null aliased gives a base table under the new name, with its own set of the four
        // columns.
        return new IpcammodelsChannels(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public IpcammodelsChannels rename(Name name) {
        return new IpcammodelsChannels(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, Integer, String, String> fieldsRow() {
        // The unchecked cast relies on the four columns being declared in Row4's order; adding,
        // removing or reordering a column without updating the row type breaks typed use.
        return (Row4) super.fieldsRow();
    }
}
