/*
 * Describes the SQL table "ind_evt_act_binding" to jOOQ, with rows in IndEvtActBindingRecord. It
 * has four integer columns: PROFILE_ID, EVENT_CODE, ACTION_ID and PRIORITY. No column is flagged
 * as an identity, so jOOQ has no generated value to return after an insert. The static
 * IND_EVT_ACT_BINDING is the base table. as() and the alias constructors alias it, while rename()
 * creates a separate table. The primary key is taken from Keys.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.IndEvtActBindingRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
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

public class IndEvtActBinding extends TableImpl<IndEvtActBindingRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The base instance. The public alias constructors and the foreign-key constructor pass it as
     * the aliased table.
     */
    public static final IndEvtActBinding IND_EVT_ACT_BINDING = new IndEvtActBinding();

    @Override
    public Class<IndEvtActBindingRecord> getRecordType() {
        return IndEvtActBindingRecord.class;
    }
    
    /**
     * PROFILE_ID and EVENT_CODE are NOT NULL and declare no default, so an insert has to supply
     * both.
     */
    public final TableField<IndEvtActBindingRecord, Integer> PROFILE_ID = createField(DSL.name("PROFILE_ID"), SQLDataType.INTEGER.nullable(false), this, "");
    public final TableField<IndEvtActBindingRecord, Integer> EVENT_CODE = createField(DSL.name("EVENT_CODE"), SQLDataType.INTEGER.nullable(false), this, "");
    /**
     * ACTION_ID is nullable with a declared NULL default. PRIORITY below is nullable with a
     * declared default of 0.
     */
    public final TableField<IndEvtActBindingRecord, Integer> ACTION_ID = createField(DSL.name("ACTION_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    public final TableField<IndEvtActBindingRecord, Integer> PRIORITY = createField(DSL.name("PRIORITY"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    

    private IndEvtActBinding(Name alias, Table<IndEvtActBindingRecord> aliased) {
        this(alias, aliased, null);
    }

    private IndEvtActBinding(Name alias, Table<IndEvtActBindingRecord> aliased, Field<?>[] parameters) {
        // The schema is left null here and supplied by getSchema(), and null parameters make this
        // a plain table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public IndEvtActBinding(String alias) {
        this(DSL.name(alias), IND_EVT_ACT_BINDING);
    }

    public IndEvtActBinding(Name alias) {
        this(alias, IND_EVT_ACT_BINDING);
    }

    public IndEvtActBinding() {
        // Because the aliased table is null, this is the base table named "ind_evt_act_binding".
        this(DSL.name("ind_evt_act_binding"), null);
    }
    
    public <O extends org.jooq.Record> IndEvtActBinding(Table<O> child, ForeignKey<O, IndEvtActBindingRecord> key) {
        super(child, key, IND_EVT_ACT_BINDING);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    /**
     * getIdentity() is not overridden, and no column here is declared identity(true).
     */
    @Override
    public UniqueKey<IndEvtActBindingRecord> getPrimaryKey() {
        return Keys.KEY_IND_EVT_ACT_BINDING_PRIMARY;
    }

    @Override
    public List<UniqueKey<IndEvtActBindingRecord>> getKeys() {
        // Returns a fixed-size list holding only the primary key.
        return Arrays.<UniqueKey<IndEvtActBindingRecord>>asList(Keys.KEY_IND_EVT_ACT_BINDING_PRIMARY);
    }

    @Override
    public IndEvtActBinding as(String alias) {
        // Aliases the current instance, so columns are qualified by the alias in rendered SQL.
        return new IndEvtActBinding(DSL.name(alias), this);
    }

    @Override
    public IndEvtActBinding as(Name alias) {
        return new IndEvtActBinding(alias, this);
    }

    @Override
    public IndEvtActBinding rename(String name) {
        // Passing null instead of this gives an independent table under the new name.
        return new IndEvtActBinding(DSL.name(name), null);
    }

    @Override
    public IndEvtActBinding rename(Name name) {
        return new IndEvtActBinding(name, null);
    }

    @Override
    public Row4<Integer, Integer, Integer, Integer> fieldsRow() {
        // The Row4 types match declaration order: PROFILE_ID, EVENT_CODE, ACTION_ID, PRIORITY.
        // Reordering the columns would silently mismatch positions, because the cast is unchecked.
        return (Row4) super.fieldsRow();
    }
}
