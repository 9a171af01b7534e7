/*
 * Describes a two-column link table of the TcDbMain schema for jOOQ, pairing a required BINDING_ID
 * with a required RULE_ID, both integers. Besides its primary key it reports two indexes from
 * Indexes, so jOOQ-rendered DDL and metadata include them. GUESTRULEBINDINGS is the canonical
 * table. as() wraps it under an alias, while rename() yields a separately named table.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.GuestrulebindingsRecord;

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

public class Guestrulebindings extends TableImpl<GuestrulebindingsRecord> {
    private static final long serialVersionUID = 1L;
    /**
     * The public alias constructors pass this instance as the table being aliased.
     */
    public static final Guestrulebindings GUESTRULEBINDINGS = new Guestrulebindings();

    @Override
    public Class<GuestrulebindingsRecord> getRecordType() {
        return GuestrulebindingsRecord.class;
    }

    /**
     * BINDING_ID and RULE_ID are both non-null INTEGER columns, declared in the order that
     * fieldsRow reports.
     */
    public final TableField<GuestrulebindingsRecord, Integer> BINDING_ID =
            createField(DSL.name("BINDING_ID"), SQLDataType.INTEGER.nullable(false), this, "");
    public final TableField<GuestrulebindingsRecord, Integer> RULE_ID =
            createField(DSL.name("RULE_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    private Guestrulebindings(Name alias, Table<GuestrulebindingsRecord> aliased) {
        this(alias, aliased, null);
    }

    private Guestrulebindings(Name alias, Table<GuestrulebindingsRecord> aliased, Field<?>[] parameters) {
        // A null aliased argument makes this the real table. Otherwise this object renders as an
        // alias of the aliased table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public Guestrulebindings(String alias) {
        this(DSL.name(alias), GUESTRULEBINDINGS);
    }

    public Guestrulebindings(Name alias) {
        this(alias, GUESTRULEBINDINGS);
    }

    public Guestrulebindings() {
        this(DSL.name("guestrulebindings"), null);
    }

    public <O extends org.jooq.Record> Guestrulebindings(
            Table<O> child, ForeignKey<O, GuestrulebindingsRecord> key) {
        // Foreign-key path constructor: the table as navigated from child through key, with
        // GUESTRULEBINDINGS as its definition.
        super(child, key, GUESTRULEBINDINGS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Reports both indexes named in Indexes. Arrays.asList gives a fixed-size list, so callers
        // cannot add to or remove from it.
        return Arrays.<Index>asList(Indexes.GUESTRULEBINDINGS_BINDING_ID, Indexes.GUESTRULEBINDINGS_RULE_ID);
    }

    @Override
    public UniqueKey<GuestrulebindingsRecord> getPrimaryKey() {
        return Keys.KEY_GUESTRULEBINDINGS_PRIMARY;
    }

    @Override
    public List<UniqueKey<GuestrulebindingsRecord>> getKeys() {
        // The primary key is the only unique key listed.
        return Arrays.<UniqueKey<GuestrulebindingsRecord>>asList(Keys.KEY_GUESTRULEBINDINGS_PRIMARY);
    }

    @Override
    public Guestrulebindings as(String alias) {
        return new Guestrulebindings(DSL.name(alias), this);
    }

    @Override
    public Guestrulebindings as(Name alias) {
        return new Guestrulebindings(alias, this);
    }

    @Override
    public Guestrulebindings rename(String name) {
        // Renaming discards any alias relation, because no aliased table is passed.
        return new Guestrulebindings(DSL.name(name), null);
    }

    @Override
    public Guestrulebindings rename(Name name) {
        return new Guestrulebindings(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // The cast to Row2 relies on exactly two Integer fields declared in this order.
        return (Row2) super.fieldsRow();
    }
}
