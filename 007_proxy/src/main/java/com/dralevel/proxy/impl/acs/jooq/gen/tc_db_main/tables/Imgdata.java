package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.ImgdataRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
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

public class Imgdata extends TableImpl<ImgdataRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * Built once with the default name. The public alias constructors pass this instance as the
     * aliased table, so each alias stands for it.
     */
    public static final Imgdata IMGDATA = new Imgdata();

    @Override
    public Class<ImgdataRecord> getRecordType() {
        return ImgdataRecord.class;
    }

    /**
     * identity(true) marks this as the column the superclass reports from getIdentity(), and
     * nullable(false) declares it NOT NULL.
     */
    public final TableField<ImgdataRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    public final TableField<ImgdataRecord, byte[]> DATA = createField(DSL.name("DATA"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    
    private Imgdata(Name alias, Table<ImgdataRecord> aliased) {
        this(alias, aliased, null);
    }

    private Imgdata(Name alias, Table<ImgdataRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null, so the schema comes from getSchema(). Null parameters make
        // this a plain table rather than a table-valued function.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public Imgdata(String alias) {
        this(DSL.name(alias), IMGDATA);
    }

    public Imgdata(Name alias) {
        this(alias, IMGDATA);
    }

    public Imgdata() {
        // A null aliased table makes this the base table named "imgdata" rather than an alias.
        this(DSL.name("imgdata"), null);
    }
    
    
    public <O extends org.jooq.Record> Imgdata(Table<O> child, ForeignKey<O, ImgdataRecord> key) {
        super(child, key, IMGDATA);
    }
    

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<ImgdataRecord, Integer> getIdentity() {
        return (Identity<ImgdataRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<ImgdataRecord> getPrimaryKey() {
        return Keys.KEY_IMGDATA_PRIMARY;
    }

    @Override
    public List<UniqueKey<ImgdataRecord>> getKeys() {
        return Arrays.<UniqueKey<ImgdataRecord>>asList(Keys.KEY_IMGDATA_PRIMARY);
    }

    @Override
    public Imgdata as(String alias) {
        return new Imgdata(DSL.name(alias), this);
    }

    @Override
    public Imgdata as(Name alias) {
        return new Imgdata(alias, this);
    }

    @Override
    public Imgdata rename(String name) {
        return new Imgdata(DSL.name(name), null);
    }

    @Override
    public Imgdata rename(Name name) {
        return new Imgdata(name, null);
    }

    @Override
    public Row2<Integer, byte[]> fieldsRow() {
        // The raw cast is unchecked. The Row2 type arguments must match the declaration order of
        // ID and DATA, so adding or reordering a column means editing them here too.
        return (Row2) super.fieldsRow();
    }
    
}
