/*
 * Describes tc_db_main.positions_list to jOOQ: a generated integer ID and a VARCHAR(255) POSITION,
 * which fieldsRow exposes together as a Row2. The static POSITIONS_LIST is the base reference that
 * aliases and path references build on. Alias and rename calls return new instances and leave this
 * one unchanged. Unlike the other tables alongside it, this one reports a second unique key
 * besides the primary key.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PositionsListRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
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
public class PositionsList extends TableImpl<PositionsListRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.positions_list</code>
     */
    public static final PositionsList POSITIONS_LIST = new PositionsList();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<PositionsListRecord> getRecordType() {
        return PositionsListRecord.class;
    }

    // ID is non-null and marked identity(true), which is what the inherited getIdentity relies on;
    // POSITION has no non-null constraint in the mapping.
    public final TableField<PositionsListRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    public final TableField<PositionsListRecord, String> POSITION = createField(DSL.name("POSITION"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private PositionsList(Name alias, Table<PositionsListRecord> aliased) {
        this(alias, aliased, null);
    }

    // Passes null as the schema because getSchema supplies it, and null parameters because this is
    // a plain table.
    private PositionsList(Name alias, Table<PositionsListRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.positions_list</code> table reference
     */
    public PositionsList(String alias) {
        this(DSL.name(alias), POSITIONS_LIST);
    }

    /**
     * Create an aliased <code>tc_db_main.positions_list</code> table reference
     */
    public PositionsList(Name alias) {
        this(alias, POSITIONS_LIST);
    }

    /**
     * Create a <code>tc_db_main.positions_list</code> table reference
     */
    public PositionsList() {
        // Runs while POSITIONS_LIST is still being initialised, so it passes null instead of
        // referring to that field.
        this(DSL.name("positions_list"), null);
    }

    public <O extends Record> PositionsList(Table<O> child, ForeignKey<O, PositionsListRecord> key) {
        super(child, key, POSITIONS_LIST);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<PositionsListRecord, Integer> getIdentity() {
        return (Identity<PositionsListRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<PositionsListRecord> getPrimaryKey() {
        return Keys.KEY_POSITIONS_LIST_PRIMARY;
    }

    @Override
    public List<UniqueKey<PositionsListRecord>> getKeys() {
        // Returns two unique keys, the primary key and KEY_POSITIONS_LIST_POSITION, so this list
        // has two entries while getPrimaryKey returns only the first.
        return Arrays.asList(Keys.KEY_POSITIONS_LIST_PRIMARY, Keys.KEY_POSITIONS_LIST_POSITION);
    }

    @Override
    public PositionsList as(String alias) {
        // Wraps this instance, so aliasing an alias builds on that alias rather than on
        // POSITIONS_LIST.
        return new PositionsList(DSL.name(alias), this);
    }

    @Override
    public PositionsList as(Name alias) {
        return new PositionsList(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public PositionsList rename(String name) {
        // A null aliased gives a base reference under the new name, not an alias.
        return new PositionsList(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public PositionsList rename(Name name) {
        return new PositionsList(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, String> fieldsRow() {
        // The cast holds only while ID (Integer) and POSITION (String) stay declared in that
        // order.
        return (Row2) super.fieldsRow();
    }
}
