/*
 * Maps the salto_time_zones table of schema TcDbMain.TC_DB_MAIN for jOOQ. It holds a non-null
 * integer TIME_ZONE_TABLE_ID plus optional NAME and DESCRIPTION text. The alias constructors refer
 * to the SALTO_TIME_ZONES singleton as the base table. The as() methods alias the current
 * instance, rename() builds an unaliased table under a new name, and the foreign-key constructor
 * builds a path from a child table.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SaltoTimeZonesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row3;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class SaltoTimeZones extends TableImpl<SaltoTimeZonesRecord> {
    private static final long serialVersionUID = 1L;
    public static final SaltoTimeZones SALTO_TIME_ZONES = new SaltoTimeZones();

    public Class<SaltoTimeZonesRecord> getRecordType() {
        return SaltoTimeZonesRecord.class;
    }

    /**
     * Unlike SaltoEventsCache.ID, this column has no identity(true), so jOOQ does not treat its
     * value as assigned by the database.
     */
    public final TableField<SaltoTimeZonesRecord, Integer> TIME_ZONE_TABLE_ID = this.createField(DSL.name("TIME_ZONE_TABLE_ID"), SQLDataType.INTEGER.nullable(false), this, "");
    public final TableField<SaltoTimeZonesRecord, String> NAME = this.createField(DSL.name("NAME"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    public final TableField<SaltoTimeZonesRecord, String> DESCRIPTION = this.createField(DSL.name("DESCRIPTION"), SQLDataType.VARCHAR(64).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private SaltoTimeZones(Name alias, Table<SaltoTimeZonesRecord> aliased) {
        this(alias, aliased, null);
    }

    private SaltoTimeZones(Name alias, Table<SaltoTimeZonesRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public SaltoTimeZones(String alias) {
        this(DSL.name(alias), SALTO_TIME_ZONES);
    }

    public SaltoTimeZones(Name alias) {
        this(alias, SALTO_TIME_ZONES);
    }

    public SaltoTimeZones() {
        this(DSL.name("salto_time_zones"), null);
    }

    public <O extends org.jooq.Record> SaltoTimeZones(Table<O> child, ForeignKey<O, SaltoTimeZonesRecord> key) {
        super(child, key, SALTO_TIME_ZONES);
    }

    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    public List<Index> getIndexes() {
        return Arrays.asList(Indexes.SALTO_TIME_ZONES_TIME_ZONE_TABLE_ID);
    }

    public UniqueKey<SaltoTimeZonesRecord> getPrimaryKey() {
        return Keys.KEY_SALTO_TIME_ZONES_PRIMARY;
    }

    public List<UniqueKey<SaltoTimeZonesRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_SALTO_TIME_ZONES_PRIMARY);
    }

    @Override
    public SaltoTimeZones as(String alias) {
        // Passing this rather than SALTO_TIME_ZONES means that aliasing an instance that is
        // already aliased wraps that alias, not the base table.
        return new SaltoTimeZones(DSL.name(alias), this);
    }

    @Override
    public SaltoTimeZones as(Name alias) {
        return new SaltoTimeZones(alias, this);
    }

    @Override
    public SaltoTimeZones rename(String name) {
        // A null aliased argument makes the result a table in its own right under the new name,
        // not an alias of the base. SQL therefore refers to it by that name directly.
        return new SaltoTimeZones(DSL.name(name), null);
    }

    @Override
    public SaltoTimeZones rename(Name name) {
        return new SaltoTimeZones(name, null);
    }

    @Override
    public Row3<Integer, String, String> fieldsRow() {
        // Unchecked cast; positions follow declaration order: TIME_ZONE_TABLE_ID, NAME,
        // DESCRIPTION.
        return (Row3)super.fieldsRow();
    }
}
