/*
 * Maps the basip_cards table of the TC_DB_MAIN schema for jOOQ, exposing its nine columns as typed
 * TableField members and its rows as BasipCardsRecord. The static BASIP_CARDS instance is the
 * unaliased base table. The constructors, as and rename build further references that either alias
 * a table or stand alone under a new name. Schema, key and index metadata are read from the
 * TcDbMain, Keys and Indexes holders, and fieldsRow returns the columns as one typed Row9.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.BasipCardsCardType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.BasipCardsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row9;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Each TableField initializer calls createField with this as the owner, which registers the column
 * while the instance is built. The declaration order ID, DEV_ID, REC_NO, EMP_ID, USER_NAME,
 * CARD_KEY, CARD_TYPE, FROM_TIME, TO_TIME is therefore the column order. CARD_TYPE is a
 * VARCHAR(10) converted through asEnumDataType, so values are read and written as
 * BasipCardsCardType constants.
 */
public class BasipCards extends TableImpl<BasipCardsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>TC_DB_MAIN.basip_cards</code>
     */
    public static final BasipCards BASIP_CARDS = new BasipCards();

    @Override
    public Class<BasipCardsRecord> getRecordType() {
        return BasipCardsRecord.class;
    }

    /**
     * The column <code>TC_DB_MAIN.basip_cards.ID</code>.
     */
    public final TableField<BasipCardsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_cards.DEV_ID</code>.
     */
    public final TableField<BasipCardsRecord, Integer> DEV_ID = createField(DSL.name("DEV_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_cards.REC_NO</code>.
     */
    public final TableField<BasipCardsRecord, Integer> REC_NO = createField(DSL.name("REC_NO"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_cards.EMP_ID</code>.
     */
    public final TableField<BasipCardsRecord, Integer> EMP_ID = createField(DSL.name("EMP_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_cards.USER_NAME</code>.
     */
    public final TableField<BasipCardsRecord, String> USER_NAME = createField(DSL.name("USER_NAME"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_cards.CARD_KEY</code>.
     */
    public final TableField<BasipCardsRecord, Long> CARD_KEY = createField(DSL.name("CARD_KEY"), SQLDataType.BIGINT.defaultValue(DSL.inline("0", SQLDataType.BIGINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_cards.CARD_TYPE</code>.
     */
    public final TableField<BasipCardsRecord, BasipCardsCardType> CARD_TYPE = createField(DSL.name("CARD_TYPE"), SQLDataType.VARCHAR(10).defaultValue(DSL.inline("'W26'", SQLDataType.VARCHAR)).asEnumDataType(com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.BasipCardsCardType.class), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_cards.FROM_TIME</code>.
     */
    public final TableField<BasipCardsRecord, Long> FROM_TIME = createField(DSL.name("FROM_TIME"), SQLDataType.BIGINT.defaultValue(DSL.inline("NULL", SQLDataType.BIGINT)), this, "");

    /**
     * The column <code>TC_DB_MAIN.basip_cards.TO_TIME</code>.
     */
    public final TableField<BasipCardsRecord, Long> TO_TIME = createField(DSL.name("TO_TIME"), SQLDataType.BIGINT.defaultValue(DSL.inline("NULL", SQLDataType.BIGINT)), this, "");

    private BasipCards(Name alias, Table<BasipCardsRecord> aliased) {
        this(alias, aliased, null);
    }

    private BasipCards(Name alias, Table<BasipCardsRecord> aliased, Field<?>[] parameters) {
        // A non-null aliased table makes this instance an alias of it, and null makes it a base
        // table. The only caller passes null parameters, so the table takes no arguments.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>TC_DB_MAIN.basip_cards</code> table reference
     */
    public BasipCards(String alias) {
        // Always aliases the static base instance, even when another alias exists.
        this(DSL.name(alias), BASIP_CARDS);
    }

    /**
     * Create an aliased <code>TC_DB_MAIN.basip_cards</code> table reference
     */
    public BasipCards(Name alias) {
        this(alias, BASIP_CARDS);
    }

    /**
     * Create a <code>TC_DB_MAIN.basip_cards</code> table reference
     */
    public BasipCards() {
        // Null as the aliased table makes this a base table; BASIP_CARDS is built through this
        // constructor during class initialization.
        this(DSL.name("basip_cards"), null);
    }

    public <O extends org.jooq.Record> BasipCards(Table<O> child, ForeignKey<O, BasipCardsRecord> key) {
        // Builds the table as reached from a child table along the given foreign key, with
        // BASIP_CARDS as the underlying table.
        super(child, key, BASIP_CARDS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }



    @Override
    public List<Index> getIndexes() {
        return Arrays.<Index>asList(Indexes.BASIP_CARDS_DEV_ID);
    }

    @Override
    public Identity<BasipCardsRecord, Integer> getIdentity() {
        // ID is the only column declared with identity(true), and it is an Integer, which is what
        // this narrowing cast relies on.
        return (Identity<BasipCardsRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<BasipCardsRecord> getPrimaryKey() {
        return Keys.KEY_BASIP_CARDS_PRIMARY;
    }

    @Override
    public List<UniqueKey<BasipCardsRecord>> getKeys() {
        // The primary key is the only unique key listed, so this list and getPrimaryKey agree.
        return Arrays.<UniqueKey<BasipCardsRecord>>asList(Keys.KEY_BASIP_CARDS_PRIMARY);
    }

    @Override
    public BasipCards as(String alias) {
        // Unlike the public alias constructors, this aliases the instance it is called on rather
        // than BASIP_CARDS.
        return new BasipCards(DSL.name(alias), this);
    }

    @Override
    public BasipCards as(Name alias) {
        return new BasipCards(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public BasipCards rename(String name) {
        // Null as the aliased table gives a standalone table with the same columns under the new
        // name, not an alias of this one.
        return new BasipCards(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public BasipCards rename(Name name) {
        return new BasipCards(name, null);
    }

    // -------------------------------------------------------------------------
    // Row9 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row9<Integer, Integer, Integer, Integer, String, Long, BasipCardsCardType, Long, Long> fieldsRow() {
        // The raw cast is unchecked, so the nine type arguments must follow the declaration order:
        // the fifth is String for USER_NAME and the seventh is BasipCardsCardType for CARD_TYPE.
        // Adding, removing or reordering a column means changing this signature as well.
        return (Row9) super.fieldsRow();
    }
}
