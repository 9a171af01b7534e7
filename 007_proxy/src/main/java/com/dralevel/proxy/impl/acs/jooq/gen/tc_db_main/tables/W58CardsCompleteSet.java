/*
 * Maps a read-only database view, as a jOOQ table, that gives each row of the cards table an id
 * and a derived 16-character codekey. The static W58_CARDS_COMPLETE_SET instance is the base
 * reference. The alias constructors and as() wrap an existing reference. rename() builds a fresh
 * unaliased one. The view's SQL lives in the TableOptions, so queries only read the two declared
 * columns.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.W58CardsCompleteSetRecord;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row2;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * VIEW
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class W58CardsCompleteSet extends TableImpl<W58CardsCompleteSetRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc-db-main.w58_cards_complete_set</code>
     */
    public static final W58CardsCompleteSet W58_CARDS_COMPLETE_SET = new W58CardsCompleteSet();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<W58CardsCompleteSetRecord> getRecordType() {
        return W58CardsCompleteSetRecord.class;
    }

    /**
     * The column <code>tc-db-main.w58_cards_complete_set.id</code>.
     */
    public final TableField<W58CardsCompleteSetRecord, Long> ID = createField(DSL.name("id"), SQLDataType.BIGINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.BIGINT)), this, "");

    /**
     * The column <code>tc-db-main.w58_cards_complete_set.codekey</code>.
     */
    public final TableField<W58CardsCompleteSetRecord, String> CODEKEY = createField(DSL.name("codekey"), SQLDataType.VARCHAR(16).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // Passes null parameters, the form for a view that takes no arguments.
    private W58CardsCompleteSet(Name alias, Table<W58CardsCompleteSetRecord> aliased) {
        this(alias, aliased, null);
    }

    private W58CardsCompleteSet(Name alias, Table<W58CardsCompleteSetRecord> aliased, Field<?>[] parameters) {
        // The CASE keeps a leading prefix of value whose length depends on format (6, 8, 10 or
        // 14), and any other format keeps the whole value. right(..., 14) over fourteen zeros plus
        // that prefix left-pads short prefixes and cuts longer values to their last 14 characters.
        // For example, format W26 with value abcdef12 keeps abcdef, pads it to 00000000abcdef,
        // upper-cases it and prefixes 38, giving 3800000000ABCDEF, which fits VARCHAR(16).
        super(alias, null, aliased, parameters, DSL.comment("VIEW"), TableOptions.view("create view `w58_cards_complete_set` as select `c`.`id` AS `id`,concat('38',ucase(right(concat('00000000000000',case when `c`.`format` = 'W26' then left(`c`.`value`,6) when `c`.`format` = 'W34' then left(`c`.`value`,8) when `c`.`format` = 'W36' then left(`c`.`value`,10) when `c`.`format` = 'W37' then left(`c`.`value`,10) when `c`.`format` = 'W42' then left(`c`.`value`,10) when `c`.`format` = 'W58' then left(`c`.`value`,14) when `c`.`format` = 'W58DEC' then left(`c`.`value`,14) else `c`.`value` end),14))) AS `codekey` from `tc-db-main`.`cards` `c`"));
    }

    /**
     * Create an aliased <code>tc-db-main.w58_cards_complete_set</code> table reference
     */
    public W58CardsCompleteSet(String alias) {
        // Aliases wrap the shared reference instance, so the alias exposes the same two columns.
        this(DSL.name(alias), W58_CARDS_COMPLETE_SET);
    }

    /**
     * Create an aliased <code>tc-db-main.w58_cards_complete_set</code> table reference
     */
    public W58CardsCompleteSet(Name alias) {
        this(alias, W58_CARDS_COMPLETE_SET);
    }

    /**
     * Create a <code>tc-db-main.w58_cards_complete_set</code> table reference
     */
    public W58CardsCompleteSet() {
        // A null aliased table marks an unaliased base reference. The static instance is created
        // through this constructor.
        this(DSL.name("w58_cards_complete_set"), null);
    }

    public <O extends org.jooq.Record> W58CardsCompleteSet(Table<O> child, ForeignKey<O, W58CardsCompleteSetRecord> key) {
        // Builds a reference reached from child through key, resolved against the shared reference
        // instance.
        super(child, key, W58_CARDS_COMPLETE_SET);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public W58CardsCompleteSet as(String alias) {
        // Wraps this instance, which may already be aliased, rather than the shared base.
        return new W58CardsCompleteSet(DSL.name(alias), this);
    }

    @Override
    public W58CardsCompleteSet as(Name alias) {
        return new W58CardsCompleteSet(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public W58CardsCompleteSet rename(String name) {
        // Passes null as the aliased table, so the result is a new base reference under the given
        // name, not an alias of this one.
        return new W58CardsCompleteSet(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public W58CardsCompleteSet rename(Name name) {
        return new W58CardsCompleteSet(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Long, String> fieldsRow() {
        // The cast holds because the table declares exactly two fields, ID then CODEKEY.
        return (Row2) super.fieldsRow();
    }
}
