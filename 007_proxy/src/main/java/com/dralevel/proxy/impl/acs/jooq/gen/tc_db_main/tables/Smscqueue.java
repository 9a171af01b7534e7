/*
 * Maps the tc_db_main.smscqueue table for jOOQ, with the columns ID, PUSHTIME, MSGTYPE,
 * TARGETNUMBER and MSGTEXT over SmscqueueRecord rows. The static SMSCQUEUE instance stands for the
 * unaliased table. Aliased, renamed and foreign-key path copies are built through constructors
 * that end in TableImpl. fieldsRow exposes the columns as a Row5 in declaration order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SmscqueueRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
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

/**
 * ID is NOT NULL and the only identity(true) column. PUSHTIME is a LOCALDATETIME(0) mapped to
 * java.time.LocalDateTime; its precision of zero fractional-second digits means the column holds
 * whole seconds only. MSGTYPE, TARGETNUMBER and MSGTEXT are nullable VARCHARs of 32, 2000 and 2000
 * characters. getIndexes is not overridden, so no indexes are declared here.
 */
public class Smscqueue extends TableImpl<SmscqueueRecord> {

    /**
     * TableImpl is Serializable, so this class carries a fixed serialization version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.smscqueue</code>
     */
    public static final Smscqueue SMSCQUEUE = new Smscqueue();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<SmscqueueRecord> getRecordType() {
        return SmscqueueRecord.class;
    }

    /**
     * The column <code>tc_db_main.smscqueue.ID</code>.
     */
    public final TableField<SmscqueueRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.smscqueue.PUSHTIME</code>.
     */
    public final TableField<SmscqueueRecord, LocalDateTime> PUSHTIME = createField(DSL.name("PUSHTIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>tc_db_main.smscqueue.MSGTYPE</code>.
     */
    public final TableField<SmscqueueRecord, String> MSGTYPE = createField(DSL.name("MSGTYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.smscqueue.TARGETNUMBER</code>.
     */
    public final TableField<SmscqueueRecord, String> TARGETNUMBER = createField(DSL.name("TARGETNUMBER"), SQLDataType.VARCHAR(2000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.smscqueue.MSGTEXT</code>.
     */
    public final TableField<SmscqueueRecord, String> MSGTEXT = createField(DSL.name("MSGTEXT"), SQLDataType.VARCHAR(2000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private Smscqueue(Name alias, Table<SmscqueueRecord> aliased) {
        this(alias, aliased, null);
    }

    private Smscqueue(Name alias, Table<SmscqueueRecord> aliased, Field<?>[] parameters) {
        // The schema is left null and supplied through getSchema.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.smscqueue</code> table reference
     */
    public Smscqueue(String alias) {
        // Aliases the shared SMSCQUEUE instance under the given name.
        this(DSL.name(alias), SMSCQUEUE);
    }

    /**
     * Create an aliased <code>tc_db_main.smscqueue</code> table reference
     */
    public Smscqueue(Name alias) {
        this(alias, SMSCQUEUE);
    }

    /**
     * Create a <code>tc_db_main.smscqueue</code> table reference
     */
    public Smscqueue() {
        // The aliased table is null, so building the static SMSCQUEUE never touches that field
        // while it is still null.
        this(DSL.name("smscqueue"), null);
    }

    public <O extends org.jooq.Record> Smscqueue(Table<O> child, ForeignKey<O, SmscqueueRecord> key) {
        // Join path from a child table along the given foreign key to this table.
        super(child, key, SMSCQUEUE);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<SmscqueueRecord, Integer> getIdentity() {
        // The cast to an Integer identity relies on ID being the only column marked
        // identity(true).
        return (Identity<SmscqueueRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<SmscqueueRecord> getPrimaryKey() {
        return Keys.KEY_SMSCQUEUE_PRIMARY;
    }

    @Override
    public List<UniqueKey<SmscqueueRecord>> getKeys() {
        // Only the primary key is reported as a unique key for this table.
        return Arrays.<UniqueKey<SmscqueueRecord>>asList(Keys.KEY_SMSCQUEUE_PRIMARY);
    }

    @Override
    public Smscqueue as(String alias) {
        // Aliases this instance, so an existing alias gets wrapped again.
        return new Smscqueue(DSL.name(alias), this);
    }

    @Override
    public Smscqueue as(Name alias) {
        return new Smscqueue(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Smscqueue rename(String name) {
        // Passing null for the aliased table yields an unaliased table under the new name.
        return new Smscqueue(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Smscqueue rename(Name name) {
        return new Smscqueue(name, null);
    }

    // -------------------------------------------------------------------------
    // Row5 type methods
    // -------------------------------------------------------------------------
    @Override
    public Row5<Integer, LocalDateTime, String, String, String> fieldsRow() {
        // The raw cast is correct only while the column order stays ID, PUSHTIME, MSGTYPE,
        // TARGETNUMBER, MSGTEXT, matching Integer, LocalDateTime and three Strings.
        return (Row5) super.fieldsRow();
    }
}
