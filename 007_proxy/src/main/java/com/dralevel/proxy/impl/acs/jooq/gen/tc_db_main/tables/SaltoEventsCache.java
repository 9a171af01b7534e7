/*
 * Maps the eight-column salto_events_cache table of schema TcDbMain.TC_DB_MAIN for jOOQ queries;
 * its integer ID is flagged as database-assigned. Each TableField member is created per instance
 * in declaration order, and that order defines the Row8 returned by fieldsRow. The String and Name
 * constructors alias the SALTO_EVENTS_CACHE singleton, as() aliases the current instance, and
 * rename() yields an unaliased table under another name. The primary key and the one listed index
 * come from Keys and Indexes.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SaltoEventsCacheRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row8;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class SaltoEventsCache extends TableImpl<SaltoEventsCacheRecord> {
    private static final long serialVersionUID = 1L;
    public static final SaltoEventsCache SALTO_EVENTS_CACHE = new SaltoEventsCache();

    public Class<SaltoEventsCacheRecord> getRecordType() {
        return SaltoEventsCacheRecord.class;
    }

    /**
     * identity(true) marks this column as assigned by the database, so an insert can leave ID
     * unset. This is the field that getIdentity below reports.
     */
    public final TableField<SaltoEventsCacheRecord, Integer> ID = this.createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");
    /**
     * LOCALDATETIME(0) means whole-second precision. This is the column named by the index
     * SALTO_EVENTS_CACHE_REC_DATE_TIME, which getIndexes returns.
     */
    public final TableField<SaltoEventsCacheRecord, LocalDateTime> REC_DATE_TIME = this.createField(DSL.name("REC_DATE_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");
    public final TableField<SaltoEventsCacheRecord, Integer> OPERATION_ID = this.createField(DSL.name("OPERATION_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    public final TableField<SaltoEventsCacheRecord, LocalDateTime> EVENT_DATE_TIME = this.createField(DSL.name("EVENT_DATE_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");
    /**
     * TINYINT maps to Byte in Java, so callers read and write this flag as a byte value, not a
     * boolean.
     */
    public final TableField<SaltoEventsCacheRecord, Byte> IS_EXIT = this.createField(DSL.name("IS_EXIT"), SQLDataType.TINYINT.defaultValue(DSL.inline("NULL", SQLDataType.TINYINT)), this, "");
    public final TableField<SaltoEventsCacheRecord, Integer> SUBJ_TYPE = this.createField(DSL.name("SUBJ_TYPE"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    public final TableField<SaltoEventsCacheRecord, String> USER_EXT_ID = this.createField(DSL.name("USER_EXT_ID"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    public final TableField<SaltoEventsCacheRecord, String> DOOR_EXT_ID = this.createField(DSL.name("DOOR_EXT_ID"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private SaltoEventsCache(Name alias, Table<SaltoEventsCacheRecord> aliased) {
        this(alias, aliased, null);
    }

    private SaltoEventsCache(Name alias, Table<SaltoEventsCacheRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public SaltoEventsCache(String alias) {
        this(DSL.name(alias), SALTO_EVENTS_CACHE);
    }

    public SaltoEventsCache(Name alias) {
        this(alias, SALTO_EVENTS_CACHE);
    }

    public SaltoEventsCache() {
        this(DSL.name("salto_events_cache"), null);
    }

    public <O extends org.jooq.Record> SaltoEventsCache(Table<O> child, ForeignKey<O, SaltoEventsCacheRecord> key) {
        super(child, key, SALTO_EVENTS_CACHE);
    }

    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    public List<Index> getIndexes() {
        return Arrays.asList(Indexes.SALTO_EVENTS_CACHE_REC_DATE_TIME);
    }

    @Override
    public Identity<SaltoEventsCacheRecord, Integer> getIdentity() {
        // Raw cast to an Integer-typed identity; it matches the INTEGER type of ID, the only field
        // declared with identity(true).
        return (Identity) super.getIdentity();
    }

    public UniqueKey<SaltoEventsCacheRecord> getPrimaryKey() {
        return Keys.KEY_SALTO_EVENTS_CACHE_PRIMARY;
    }

    public List<UniqueKey<SaltoEventsCacheRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_SALTO_EVENTS_CACHE_PRIMARY);
    }

    @Override
    public SaltoEventsCache as(String alias) {
        return new SaltoEventsCache(DSL.name(alias), this);
    }

    @Override
    public SaltoEventsCache as(Name alias) {
        return new SaltoEventsCache(alias, this);
    }

    @Override
    public SaltoEventsCache rename(String name) {
        return new SaltoEventsCache(DSL.name(name), null);
    }

    @Override
    public SaltoEventsCache rename(Name name) {
        return new SaltoEventsCache(name, null);
    }

    @Override
    public Row8<Integer, LocalDateTime, Integer, LocalDateTime, Byte, Integer, String, String> fieldsRow() {
        // Unchecked cast whose type parameters follow declaration order: ID, REC_DATE_TIME,
        // OPERATION_ID, EVENT_DATE_TIME, IS_EXIT, SUBJ_TYPE, USER_EXT_ID, DOOR_EXT_ID. Reordering
        // the fields above would misalign this mapping, and fields of equal type would not raise a
        // compile error.
        return (Row8) super.fieldsRow();
    }
}
