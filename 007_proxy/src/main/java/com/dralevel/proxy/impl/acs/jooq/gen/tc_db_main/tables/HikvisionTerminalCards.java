/*
 * Maps a five-column table of the TcDbMain schema for jOOQ. Each row holds a BIGINT DEV_ID, an
 * INTEGER EMP_ID, a BIGINT CARD_KEY, a TINYINT IS_MF_UID and an INTEGER WIEGAND_SIZE, all
 * non-null. HIKVISION_TERMINAL_CARDS is the canonical instance, which the alias constructors and
 * as() wrap. rename() creates a separately named table. fieldsRow exposes the columns as a typed
 * Row5 in declaration order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.HikvisionTerminalCardsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row5;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class HikvisionTerminalCards extends TableImpl<HikvisionTerminalCardsRecord> {
    private static final long serialVersionUID = 1L;
    /**
     * Must exist before any alias is built, since the alias constructors reference it. Class
     * initialization ensures this.
     */
    public static final HikvisionTerminalCards HIKVISION_TERMINAL_CARDS = new HikvisionTerminalCards();

    @Override
    public Class<HikvisionTerminalCardsRecord> getRecordType() {
        return HikvisionTerminalCardsRecord.class;
    }

    /**
     * DEV_ID and CARD_KEY are BIGINT, mapped to Long, while EMP_ID is INTEGER, mapped to Integer.
     */
    public final TableField<HikvisionTerminalCardsRecord, Long> DEV_ID =
            createField(DSL.name("DEV_ID"), SQLDataType.BIGINT.nullable(false), this, "");
    public final TableField<HikvisionTerminalCardsRecord, Integer> EMP_ID =
            createField(DSL.name("EMP_ID"), SQLDataType.INTEGER.nullable(false), this, "");
    public final TableField<HikvisionTerminalCardsRecord, Long> CARD_KEY =
            createField(DSL.name("CARD_KEY"), SQLDataType.BIGINT.nullable(false), this, "");
    /**
     * TINYINT maps to Byte. The column is non-null, with an inline default of 1.
     */
    public final TableField<HikvisionTerminalCardsRecord, Byte> IS_MF_UID =
            createField(DSL.name("IS_MF_UID"), SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("1", SQLDataType.TINYINT)), this, "");
    /**
     * Non-null with an inline default of 32.
     */
    public final TableField<HikvisionTerminalCardsRecord, Integer> WIEGAND_SIZE =
            createField(DSL.name("WIEGAND_SIZE"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("32", SQLDataType.INTEGER)), this, "");

    private HikvisionTerminalCards(Name alias, Table<HikvisionTerminalCardsRecord> aliased) {
        this(alias, aliased, null);
    }

    private HikvisionTerminalCards(Name alias, Table<HikvisionTerminalCardsRecord> aliased, Field<?>[] parameters) {
        // Shared by every other constructor except the foreign-key one. Null aliased means the
        // base table. The comment is empty and the options are those of a plain table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public HikvisionTerminalCards(String alias) {
        this(DSL.name(alias), HIKVISION_TERMINAL_CARDS);
    }

    public HikvisionTerminalCards(Name alias) {
        this(alias, HIKVISION_TERMINAL_CARDS);
    }

    public HikvisionTerminalCards() {
        this(DSL.name("hikvision_terminal_cards"), null);
    }

    public <O extends org.jooq.Record> HikvisionTerminalCards(
            Table<O> child, ForeignKey<O, HikvisionTerminalCardsRecord> key) {
        // Represents this table reached from child through key, for implicit joins. The column
        // definitions come from the canonical instance.
        super(child, key, HIKVISION_TERMINAL_CARDS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<HikvisionTerminalCardsRecord> getPrimaryKey() {
        return Keys.KEY_HIKVISION_TERMINAL_CARDS_PRIMARY;
    }

    @Override
    public List<UniqueKey<HikvisionTerminalCardsRecord>> getKeys() {
        // Only the primary key is returned. The list comes from Arrays.asList and has a fixed
        // size.
        return Arrays.<UniqueKey<HikvisionTerminalCardsRecord>>asList(Keys.KEY_HIKVISION_TERMINAL_CARDS_PRIMARY);
    }

    @Override
    public HikvisionTerminalCards as(String alias) {
        return new HikvisionTerminalCards(DSL.name(alias), this);
    }

    @Override
    public HikvisionTerminalCards as(Name alias) {
        return new HikvisionTerminalCards(alias, this);
    }

    @Override
    public HikvisionTerminalCards rename(String name) {
        // Passes null as the aliased table, so the result is not an alias of this one but a
        // distinct table with the new name.
        return new HikvisionTerminalCards(DSL.name(name), null);
    }

    @Override
    public HikvisionTerminalCards rename(Name name) {
        return new HikvisionTerminalCards(name, null);
    }

    // -------------------------------------------------------------------------
    // Row5 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row5<Long, Integer, Long, Byte, Integer> fieldsRow() {
        // The cast is only valid while the five fields keep this declared order: Long, Integer,
        // Long, Byte, Integer.
        return (Row5) super.fieldsRow();
    }
}
