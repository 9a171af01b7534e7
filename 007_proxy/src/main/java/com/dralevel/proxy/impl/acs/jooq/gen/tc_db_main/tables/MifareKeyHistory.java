/*
 * Describes the mifare_key_history table of tc_db_main to jOOQ, so queries and
 * MifareKeyHistoryRecord rows can use typed columns. ID is an identity column whose value the
 * database assigns on insert, TS is a timestamp, KEY_TYPE is a short text column mapped onto the
 * MifareKeyHistoryKeyType enum, and KEY_STRING is text with its own index. The static
 * MIFARE_KEY_HISTORY instance is the plain table, and aliases wrap another instance. Schema,
 * primary key and index come from TcDbMain, Keys and Indexes, and each instance holds its own four
 * column fields in declaration order for fieldsRow.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.MifareKeyHistoryKeyType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.MifareKeyHistoryRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row4;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class MifareKeyHistory extends TableImpl<MifareKeyHistoryRecord> {

    // Fixed serialization id for this Serializable table reference.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.mifare_key_history</code>
     */
    public static final MifareKeyHistory MIFARE_KEY_HISTORY = new MifareKeyHistory();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<MifareKeyHistoryRecord> getRecordType() {
        // Each fetched row becomes an instance of this record class, which also gets the KEY_TYPE
        // values already turned into enum constants.
        return MifareKeyHistoryRecord.class;
    }

    /**
     * The column <code>tc_db_main.mifare_key_history.ID</code>.
     */
    public final TableField<MifareKeyHistoryRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.mifare_key_history.TS</code>.
     */
    public final TableField<MifareKeyHistoryRecord, LocalDateTime> TS = createField(DSL.name("TS"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc_db_main.mifare_key_history.KEY_TYPE</code>.
     */
    public final TableField<MifareKeyHistoryRecord, MifareKeyHistoryKeyType> KEY_TYPE = createField(DSL.name("KEY_TYPE"), SQLDataType.VARCHAR(4).defaultValue(DSL.inline("'SOAA'", SQLDataType.VARCHAR)).asEnumDataType(MifareKeyHistoryKeyType.class), this, "");

    /**
     * The column <code>tc_db_main.mifare_key_history.KEY_STRING</code>.
     */
    public final TableField<MifareKeyHistoryRecord, String> KEY_STRING = createField(DSL.name("KEY_STRING"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private MifareKeyHistory(Name alias, Table<MifareKeyHistoryRecord> aliased) {
        this(alias, aliased, null);
    }

    // The schema is left null here and supplied by getSchema; aliased is null for the base or
    // renamed table, and otherwise it is the table that this alias stands for.
    private MifareKeyHistory(Name alias, Table<MifareKeyHistoryRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.mifare_key_history</code> table reference
     */
    public MifareKeyHistory(String alias) {
        this(DSL.name(alias), MIFARE_KEY_HISTORY);
    }

    /**
     * Create an aliased <code>tc_db_main.mifare_key_history</code> table reference
     */
    public MifareKeyHistory(Name alias) {
        this(alias, MIFARE_KEY_HISTORY);
    }

    /**
     * Create a <code>tc_db_main.mifare_key_history</code> table reference
     */
    public MifareKeyHistory() {
        this(DSL.name("mifare_key_history"), null);
    }

    // Builds a path from a child table to mifare_key_history through a foreign key, anchored on
    // MIFARE_KEY_HISTORY, so implicit joins can reach these columns.
    public <O extends Record> MifareKeyHistory(Table<O> child, ForeignKey<O, MifareKeyHistoryRecord> key) {
        super(child, key, MIFARE_KEY_HISTORY);
    }

    @Override
    public Schema getSchema() {
        // Every instance reports TC_DB_MAIN, including renamed and aliased ones.
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Only KEY_STRING carries a secondary index; ID is covered by the primary key, while TS
        // and KEY_TYPE have no index listed.
        return Arrays.<Index>asList(Indexes.MIFARE_KEY_HISTORY_KEY_STRING);
    }

    @Override
    public Identity<MifareKeyHistoryRecord, Integer> getIdentity() {
        // The superclass finds the identity from ID, which is marked identity(true), and the cast
        // fixes its Java type to Integer. jOOQ uses it to read back the value the database
        // assigned after an insert, so ID can stay unset on a new record.
        return (Identity<MifareKeyHistoryRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<MifareKeyHistoryRecord> getPrimaryKey() {
        // This key from Keys is the one used to find the row when a history record is updated or
        // deleted.
        return Keys.KEY_MIFARE_KEY_HISTORY_PRIMARY;
    }

    @Override
    public List<UniqueKey<MifareKeyHistoryRecord>> getKeys() {
        // No unique key other than the primary key is known to jOOQ for this table.
        return Arrays.<UniqueKey<MifareKeyHistoryRecord>>asList(Keys.KEY_MIFARE_KEY_HISTORY_PRIMARY);
    }

    @Override
    public MifareKeyHistory as(String alias) {
        // Wraps this instance, not MIFARE_KEY_HISTORY, under the given alias.
        return new MifareKeyHistory(DSL.name(alias), this);
    }

    @Override
    public MifareKeyHistory as(Name alias) {
        return new MifareKeyHistory(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public MifareKeyHistory rename(String name) {
        // The null aliased argument makes the result a plain table under the new name instead of
        // an alias, with the same columns, index and keys.
        return new MifareKeyHistory(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public MifareKeyHistory rename(Name name) {
        return new MifareKeyHistory(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, LocalDateTime, MifareKeyHistoryKeyType, String> fieldsRow() {
        // The Row4 cast relies on the declaration order ID, TS, KEY_TYPE, KEY_STRING and their
        // Java types, so column changes must be mirrored here. TS has precision 0 and so holds
        // whole seconds: a value such as 10:15:30.750 keeps no fractional digits. KEY_TYPE is
        // VARCHAR(4), so an enum literal must fit in four characters, and TS, KEY_TYPE and
        // KEY_STRING are nullable.
        return (Row4) super.fieldsRow();
    }
}
