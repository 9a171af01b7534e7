/*
 * Maps the salto_encoders table of schema TcDbMain.TC_DB_MAIN for jOOQ queries; the table has a
 * single column. The shared instance SALTO_ENCODERS is the base table. The as() methods wrap the
 * current instance under a new alias, and the rename() methods build an unaliased copy under a new
 * name. The foreign-key constructor builds a join path from a child table. Key and index metadata
 * come from the Keys and Indexes holders, so constraint changes belong there rather than here.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SaltoEncodersRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row1;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class SaltoEncoders extends TableImpl<SaltoEncodersRecord> {
    private static final long serialVersionUID = 1L;
    /**
     * Built by the no-arg constructor during class initialization. That constructor passes null as
     * aliased, so it never reads SALTO_ENCODERS while the field is still null.
     */
    public static final SaltoEncoders SALTO_ENCODERS = new SaltoEncoders();

    public Class<SaltoEncodersRecord> getRecordType() {
        return SaltoEncodersRecord.class;
    }

    /**
     * Because this is an instance field, it is created after the superclass constructor returns,
     * and it is bound to this instance through the this argument. Each alias or renamed copy
     * therefore gets its own ID field that points at itself.
     */
    public final TableField<SaltoEncodersRecord, String> ID = this.createField(DSL.name("ID"), SQLDataType.VARCHAR(32).nullable(false), this, "");

    private SaltoEncoders(Name alias, Table<SaltoEncodersRecord> aliased) {
        this(alias, aliased, null);
    }

    private SaltoEncoders(Name alias, Table<SaltoEncodersRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public SaltoEncoders(String alias) {
        this(DSL.name(alias), SALTO_ENCODERS);
    }

    public SaltoEncoders(Name alias) {
        this(alias, SALTO_ENCODERS);
    }

    public SaltoEncoders() {
        this(DSL.name("salto_encoders"), null);
    }

    public <O extends org.jooq.Record> SaltoEncoders(Table<O> child, ForeignKey<O, SaltoEncodersRecord> key) {
        super(child, key, SALTO_ENCODERS);
    }

    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    public List<Index> getIndexes() {
        return Arrays.asList(Indexes.SALTO_ENCODERS_ID);
    }

    public UniqueKey<SaltoEncodersRecord> getPrimaryKey() {
        return Keys.KEY_SALTO_ENCODERS_PRIMARY;
    }

    public List<UniqueKey<SaltoEncodersRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_SALTO_ENCODERS_PRIMARY);
    }

    @Override
    public SaltoEncoders as(String alias) {
        return new SaltoEncoders(DSL.name(alias), this);
    }

    @Override
    public SaltoEncoders as(Name alias) {
        return new SaltoEncoders(alias, this);
    }

    @Override
    public SaltoEncoders rename(String name) {
        return new SaltoEncoders(DSL.name(name), null);
    }

    @Override
    public SaltoEncoders rename(Name name) {
        return new SaltoEncoders(name, null);
    }

    @Override
    public Row1<String> fieldsRow() {
        // Unchecked cast from the raw row type; it matches because ID is the one field declared
        // above.
        return (Row1)super.fieldsRow();
    }
}
