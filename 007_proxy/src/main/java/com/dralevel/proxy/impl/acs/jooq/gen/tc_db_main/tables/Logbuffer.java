/*
 * Describes the logbuffer table of the tc_db_main schema to jOOQ, so that queries and
 * LogbufferRecord rows can use typed columns. The shared LOGBUFFER instance stands for the plain
 * table. Each instance registers its own five column fields in declaration order, and fieldsRow
 * exposes them as one typed row. as() and the String or Name constructors build an alias that
 * wraps another instance, while rename() builds a new table that is not an alias. The schema,
 * primary key and key list come from TcDbMain and Keys, not from constructor arguments.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.LogbufferRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row5;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class Logbuffer extends TableImpl<LogbufferRecord> {

    // Fixed serialization id, since jOOQ table references are Serializable and may be stored or
    // sent in serialized form.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.logbuffer</code>
     */
    public static final Logbuffer LOGBUFFER = new Logbuffer();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<LogbufferRecord> getRecordType() {
        // jOOQ creates an instance of this class for each fetched row, so it must match the record
        // type parameter of the class.
        return LogbufferRecord.class;
    }

    /**
     * The column <code>tc_db_main.logbuffer.ID</code>.
     */
    public final TableField<LogbufferRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.logbuffer.AP</code>.
     */
    public final TableField<LogbufferRecord, Integer> AP = createField(DSL.name("AP"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.logbuffer.BASE_ADDR</code>.
     */
    public final TableField<LogbufferRecord, Integer> BASE_ADDR = createField(DSL.name("BASE_ADDR"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.logbuffer.DATA</code>.
     */
    public final TableField<LogbufferRecord, byte[]> DATA = createField(DSL.name("DATA"), SQLDataType.VARBINARY(32).defaultValue(DSL.inline("NULL", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>tc_db_main.logbuffer.VERSION</code>.
     */
    public final TableField<LogbufferRecord, Integer> VERSION = createField(DSL.name("VERSION"), SQLDataType.INTEGER.defaultValue(DSL.inline("1", SQLDataType.INTEGER)), this, "");

    private Logbuffer(Name alias, Table<LogbufferRecord> aliased) {
        this(alias, aliased, null);
    }

    // The schema argument is null, so the schema comes only from the getSchema override; aliased
    // is null for the plain or renamed table and non-null when this instance is an alias of
    // another.
    private Logbuffer(Name alias, Table<LogbufferRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.logbuffer</code> table reference
     */
    public Logbuffer(String alias) {
        this(DSL.name(alias), LOGBUFFER);
    }

    /**
     * Create an aliased <code>tc_db_main.logbuffer</code> table reference
     */
    public Logbuffer(Name alias) {
        this(alias, LOGBUFFER);
    }

    /**
     * Create a <code>tc_db_main.logbuffer</code> table reference
     */
    public Logbuffer() {
        this(DSL.name("logbuffer"), null);
    }

    // Builds a path from a child table to logbuffer through a foreign key, anchored on LOGBUFFER,
    // so this table's columns can be reached from the child through implicit joins.
    public <O extends Record> Logbuffer(Table<O> child, ForeignKey<O, LogbufferRecord> key) {
        super(child, key, LOGBUFFER);
    }

    @Override
    public Schema getSchema() {
        // Every instance, including renamed ones, reports TC_DB_MAIN here even though the
        // constructors pass no schema.
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<LogbufferRecord> getPrimaryKey() {
        return Keys.KEY_LOGBUFFER_PRIMARY;
    }

    @Override
    public List<UniqueKey<LogbufferRecord>> getKeys() {
        // Only the primary key is listed, so jOOQ knows of no other unique key on this table when
        // it stores or refreshes records.
        return Arrays.<UniqueKey<LogbufferRecord>>asList(Keys.KEY_LOGBUFFER_PRIMARY);
    }

    @Override
    public Logbuffer as(String alias) {
        // The alias wraps this instance rather than LOGBUFFER.
        return new Logbuffer(DSL.name(alias), this);
    }

    @Override
    public Logbuffer as(Name alias) {
        return new Logbuffer(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Logbuffer rename(String name) {
        // Passing null for aliased gives a plain table under the new name, not an alias of
        // logbuffer, while it keeps the same columns, keys and schema.
        return new Logbuffer(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Logbuffer rename(Name name) {
        return new Logbuffer(name, null);
    }

    // -------------------------------------------------------------------------
    // Row5 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row5<Integer, Integer, Integer, byte[], Integer> fieldsRow() {
        // The raw cast is correct only while the column fields stay declared as ID, AP, BASE_ADDR,
        // DATA, VERSION with these Java types; adding, removing or reordering a field means
        // changing Row5 and its type arguments to match. Only ID is NOT NULL, so AP, BASE_ADDR or
        // VERSION may come back as null Integers that throw when unboxed to int, and DATA is
        // declared as at most 32 bytes.
        return (Row5) super.fieldsRow();
    }
}
