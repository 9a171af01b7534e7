/*
 * Maps the tc_db_main.isbc_id table for jOOQ, giving typed fields for ID, ACTIVATION_CODE,
 * USER_ID, STATUS, ISSUED_EMP_ID and ISSUED_TIME. The static ISBC_ID instance is the base table.
 * Aliases come from the alias constructors or as(), and rename() yields a new table that is not an
 * alias. Every instance builds its own column fields bound to itself, so columns taken from an
 * alias carry that alias. The schema and keys are shared constants from TcDbMain and Keys; this
 * class does not override getIndexes.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.IsbcIdRecord;

import java.time.LocalDateTime;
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
 * The three string columns are VARCHAR(32), and ISSUED_TIME is LOCALDATETIME with precision 0, so
 * it holds whole seconds. Only ID is declared NOT NULL. Columns are initialised in declaration
 * order, which fieldsRow depends on.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class IsbcId extends TableImpl<IsbcIdRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.isbc_id</code>
     */
    public static final IsbcId ISBC_ID = new IsbcId();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<IsbcIdRecord> getRecordType() {
        return IsbcIdRecord.class;
    }

    /**
     * The column <code>tc_db_main.isbc_id.ID</code>.
     */
    public final TableField<IsbcIdRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.isbc_id.ACTIVATION_CODE</code>.
     */
    public final TableField<IsbcIdRecord, String> ACTIVATION_CODE = createField(DSL.name("ACTIVATION_CODE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.isbc_id.USER_ID</code>.
     */
    public final TableField<IsbcIdRecord, String> USER_ID = createField(DSL.name("USER_ID"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.isbc_id.STATUS</code>.
     */
    public final TableField<IsbcIdRecord, String> STATUS = createField(DSL.name("STATUS"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.isbc_id.ISSUED_EMP_ID</code>.
     */
    public final TableField<IsbcIdRecord, Integer> ISSUED_EMP_ID = createField(DSL.name("ISSUED_EMP_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.isbc_id.ISSUED_TIME</code>.
     */
    public final TableField<IsbcIdRecord, LocalDateTime> ISSUED_TIME = createField(DSL.name("ISSUED_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    private IsbcId(Name alias, Table<IsbcIdRecord> aliased) {
        this(alias, aliased, (Field<?>[]) null);
    }

    private IsbcId(Name alias, Table<IsbcIdRecord> aliased, Field<?>[] parameters) {
        // A null schema is passed, with getSchema naming TC_DB_MAIN instead. A null aliased yields
        // the base table; a non-null one turns alias into a name for it.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.isbc_id</code> table reference
     */
    public IsbcId(String alias) {
        // Aliases the static instance: new IsbcId("i") renders isbc_id aliased i, and i.STATUS
        // renders qualified by i.
        this(DSL.name(alias), ISBC_ID);
    }

    /**
     * Create an aliased <code>tc_db_main.isbc_id</code> table reference
     */
    public IsbcId(Name alias) {
        this(alias, ISBC_ID);
    }

    /**
     * Create a <code>tc_db_main.isbc_id</code> table reference
     */
    public IsbcId() {
        // Passes a null aliased, so ISBC_ID is never read here; that lets this constructor build
        // the static instance itself.
        this(DSL.name("isbc_id"), null);
    }

    public <O extends org.jooq.Record> IsbcId(Table<O> child, ForeignKey<O, IsbcIdRecord> key) {
        // Builds the table as reached from child through key, for path navigation; the target is
        // ISBC_ID.
        super(child, key, ISBC_ID);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<IsbcIdRecord, Integer> getIdentity() {
        // The cast only narrows the type; ID is the single column declared identity(true).
        return (Identity<IsbcIdRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<IsbcIdRecord> getPrimaryKey() {
        return Keys.KEY_ISBC_ID_PRIMARY;
    }

    @Override
    public List<UniqueKey<IsbcIdRecord>> getKeys() {
        // The fixed-size list holds just the primary key.
        return Arrays.<UniqueKey<IsbcIdRecord>>asList(Keys.KEY_ISBC_ID_PRIMARY);
    }

    @Override
    public IsbcId as(String alias) {
        // Wraps this, not the base table, so chained aliases wrap the previous alias.
        return new IsbcId(DSL.name(alias), this);
    }

    @Override
    public IsbcId as(Name alias) {
        return new IsbcId(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public IsbcId rename(String name) {
        // A null aliased gives a fresh base table under the new name, carrying its own six
        // columns.
        return new IsbcId(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public IsbcId rename(Name name) {
        return new IsbcId(name, null);
    }

    // -------------------------------------------------------------------------
    // Row6 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row6<Integer, String, String, String, Integer, LocalDateTime> fieldsRow() {
        // The cast is unchecked. It matches only while the columns stay declared in the order ID,
        // ACTIVATION_CODE, USER_ID, STATUS, ISSUED_EMP_ID, ISSUED_TIME, with these Java types.
        return (Row6) super.fieldsRow();
    }
}
