/*
 * Maps the tc_db_main.iss_card_holders table for jOOQ with three Integer columns: ID, USERID and
 * PHOTOVERSION. The static ISS_CARD_HOLDERS instance is the base table. The alias constructors and
 * as() make aliases of a table, and rename() makes a new table that is not an alias. Each instance
 * builds its own column fields bound to itself, so an alias's columns render qualified by that
 * alias. The primary key and identity resolve to Keys constants, and the schema to TcDbMain.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.IssCardHoldersRecord;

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

/**
 * ID is NOT NULL and the identity column; USERID and PHOTOVERSION are nullable. Column fields are
 * created after the super constructor, in declaration order.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class IssCardHolders extends TableImpl<IssCardHoldersRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.iss_card_holders</code>
     */
    public static final IssCardHolders ISS_CARD_HOLDERS = new IssCardHolders();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<IssCardHoldersRecord> getRecordType() {
        return IssCardHoldersRecord.class;
    }

    /**
     * The column <code>tc_db_main.iss_card_holders.ID</code>.
     */
    public final TableField<IssCardHoldersRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.iss_card_holders.USERID</code>.
     */
    public final TableField<IssCardHoldersRecord, Integer> USERID = createField(DSL.name("USERID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.iss_card_holders.PHOTOVERSION</code>.
     */
    public final TableField<IssCardHoldersRecord, Integer> PHOTOVERSION = createField(DSL.name("PHOTOVERSION"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    private IssCardHolders(Name alias, Table<IssCardHoldersRecord> aliased) {
        this(alias, aliased, (Field<?>[]) null);
    }

    private IssCardHolders(Name alias, Table<IssCardHoldersRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null and getSchema supplies it. A null aliased makes a base
        // table; otherwise alias names aliased.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.iss_card_holders</code> table
     * reference
     */
    public IssCardHolders(String alias) {
        // Aliases the static instance, so new IssCardHolders("h") renders iss_card_holders aliased
        // h.
        this(DSL.name(alias), ISS_CARD_HOLDERS);
    }

    /**
     * Create an aliased <code>tc_db_main.iss_card_holders</code> table
     * reference
     */
    public IssCardHolders(Name alias) {
        this(alias, ISS_CARD_HOLDERS);
    }

    /**
     * Create a <code>tc_db_main.iss_card_holders</code> table reference
     */
    public IssCardHolders() {
        // Uses a null aliased, so this constructor can build ISS_CARD_HOLDERS without reading it.
        this(DSL.name("iss_card_holders"), null);
    }

    public <O extends org.jooq.Record> IssCardHolders(Table<O> child, ForeignKey<O, IssCardHoldersRecord> key) {
        // Creates the table as reached from child through key, for path navigation; the path ends
        // at ISS_CARD_HOLDERS.
        super(child, key, ISS_CARD_HOLDERS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<IssCardHoldersRecord, Integer> getIdentity() {
        // Narrows the superclass result by cast; ID is the column marked identity(true).
        return (Identity<IssCardHoldersRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<IssCardHoldersRecord> getPrimaryKey() {
        return Keys.KEY_ISS_CARD_HOLDERS_PRIMARY;
    }

    @Override
    public List<UniqueKey<IssCardHoldersRecord>> getKeys() {
        // Lists only the primary key, in a fixed-size list.
        return Arrays.<UniqueKey<IssCardHoldersRecord>>asList(Keys.KEY_ISS_CARD_HOLDERS_PRIMARY);
    }

    @Override
    public IssCardHolders as(String alias) {
        // Passes this, so aliasing an alias wraps that alias.
        return new IssCardHolders(DSL.name(alias), this);
    }

    @Override
    public IssCardHolders as(Name alias) {
        return new IssCardHolders(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public IssCardHolders rename(String name) {
        // A null aliased yields a base table under the new name, with its own three columns.
        return new IssCardHolders(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public IssCardHolders rename(Name name) {
        return new IssCardHolders(name, null);
    }

    // -------------------------------------------------------------------------
    // Row3 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, Integer, Integer> fieldsRow() {
        // All three columns are Integer, so the Row3 type cannot detect columns swapped in the
        // declaration order. Keep the order ID, USERID, PHOTOVERSION.
        return (Row3) super.fieldsRow();
    }
}
