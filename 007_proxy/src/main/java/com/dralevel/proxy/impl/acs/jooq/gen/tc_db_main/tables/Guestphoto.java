/*
 * Maps a seven-column table of the TcDbMain schema for jOOQ: an integer ID, an integer TS, three
 * BLOB columns read as byte arrays, TVA_DESCTS and TVA_DESCTYPE. GUESTPHOTO is the canonical
 * instance. as() derives aliases of it and rename() derives separately named tables, all through
 * the same private constructors. Column order follows the field declarations and must match the
 * Row7 type that fieldsRow returns.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.GuestphotoRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row7;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class Guestphoto extends TableImpl<GuestphotoRecord> {
    private static final long serialVersionUID = 1L;
    /**
     * Shared unaliased instance. The String and Name alias constructors wrap it, so aliases always
     * point back to this definition.
     */
    public static final Guestphoto GUESTPHOTO = new Guestphoto();

    @Override
    public Class<GuestphotoRecord> getRecordType() {
        return GuestphotoRecord.class;
    }

    /**
     * ID is the only column marked non-null. Every other column here accepts null.
     */
    public final TableField<GuestphotoRecord, Integer> ID =
            createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false), this, "");
    /**
     * TS and TVA_DESCTS declare an inline integer 0 as their default.
     */
    public final TableField<GuestphotoRecord, Integer> TS =
            createField(DSL.name("TS"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * BLOB maps to byte[], so reading a record loads the whole value into memory. Selecting only
     * the needed columns avoids pulling all three BLOB columns.
     */
    public final TableField<GuestphotoRecord, byte[]> PREVIEW_RASTER =
            createField(DSL.name("PREVIEW_RASTER"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    public final TableField<GuestphotoRecord, byte[]> HIRES_RASTER =
            createField(DSL.name("HIRES_RASTER"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    public final TableField<GuestphotoRecord, byte[]> TVA_DESC =
            createField(DSL.name("TVA_DESC"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    public final TableField<GuestphotoRecord, Integer> TVA_DESCTS =
            createField(DSL.name("TVA_DESCTS"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * VARCHAR(32) records a length limit of 32 characters in the column type.
     */
    public final TableField<GuestphotoRecord, String> TVA_DESCTYPE =
            createField(DSL.name("TVA_DESCTYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private Guestphoto(Name alias, Table<GuestphotoRecord> aliased) {
        this(alias, aliased, null);
    }

    private Guestphoto(Name alias, Table<GuestphotoRecord> aliased, Field<?>[] parameters) {
        // Every instance gets an empty comment and plain table options. Parameters are null
        // because the table takes no arguments.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public Guestphoto(String alias) {
        this(DSL.name(alias), GUESTPHOTO);
    }

    public Guestphoto(Name alias) {
        this(alias, GUESTPHOTO);
    }

    public Guestphoto() {
        this(DSL.name("guestphoto"), null);
    }

    public <O extends org.jooq.Record> Guestphoto(
            Table<O> child, ForeignKey<O, GuestphotoRecord> key) {
        // Constructs the table as a foreign-key path from child. GUESTPHOTO supplies the column
        // definitions.
        super(child, key, GUESTPHOTO);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<GuestphotoRecord> getPrimaryKey() {
        return Keys.KEY_GUESTPHOTO_PRIMARY;
    }

    @Override
    public List<UniqueKey<GuestphotoRecord>> getKeys() {
        return Arrays.<UniqueKey<GuestphotoRecord>>asList(Keys.KEY_GUESTPHOTO_PRIMARY);
    }

    @Override
    public Guestphoto as(String alias) {
        return new Guestphoto(DSL.name(alias), this);
    }

    @Override
    public Guestphoto as(Name alias) {
        return new Guestphoto(alias, this);
    }

    @Override
    public Guestphoto rename(String name) {
        // Unlike as(String), the null aliased argument produces a table whose own name is the
        // given name.
        return new Guestphoto(DSL.name(name), null);
    }

    @Override
    public Guestphoto rename(Name name) {
        return new Guestphoto(name, null);
    }

    // -------------------------------------------------------------------------
    // Row7 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row7<Integer, Integer, byte[], byte[], byte[], Integer, String> fieldsRow() {
        // The raw cast holds only while the seven fields keep the declared order: Integer,
        // Integer, byte[] three times, Integer, String.
        return (Row7) super.fieldsRow();
    }
}
