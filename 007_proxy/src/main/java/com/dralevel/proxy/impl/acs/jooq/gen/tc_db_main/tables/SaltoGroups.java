/*
 * Maps the salto_groups table of schema TcDbMain.TC_DB_MAIN for jOOQ. It has three text columns,
 * and only EXT_GROUP_ID is declared non-null. The SALTO_GROUPS singleton is the base table that
 * the String and Name constructors alias. The as() methods alias the current instance, rename()
 * gives an unaliased copy, and the foreign-key constructor builds an implicit-join path from a
 * child table.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SaltoGroupsRecord;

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

public class SaltoGroups extends TableImpl<SaltoGroupsRecord> {
    private static final long serialVersionUID = 1L;
    /**
     * Base instance named salto_groups; aliases made through the public alias constructors point
     * at this object.
     */
    public static final SaltoGroups SALTO_GROUPS = new SaltoGroups();

    public Class<SaltoGroupsRecord> getRecordType() {
        return SaltoGroupsRecord.class;
    }

    public final TableField<SaltoGroupsRecord, String> NAME = this.createField(DSL.name("NAME"), SQLDataType.VARCHAR(34).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    /**
     * The one column here declared nullable(false). It is also the column named by the index
     * SALTO_GROUPS_EXT_GROUP_ID, which getIndexes returns.
     */
    public final TableField<SaltoGroupsRecord, String> EXT_GROUP_ID = this.createField(DSL.name("EXT_GROUP_ID"), SQLDataType.VARCHAR(32).nullable(false), this, "");
    public final TableField<SaltoGroupsRecord, String> DESCRIPTION = this.createField(DSL.name("DESCRIPTION"), SQLDataType.VARCHAR(64).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    private SaltoGroups(Name alias, Table<SaltoGroupsRecord> aliased) {
        this(alias, aliased, null);
    }

    private SaltoGroups(Name alias, Table<SaltoGroupsRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public SaltoGroups(String alias) {
        this(DSL.name(alias), SALTO_GROUPS);
    }

    public SaltoGroups(Name alias) {
        this(alias, SALTO_GROUPS);
    }

    public SaltoGroups() {
        this(DSL.name("salto_groups"), null);
    }

    public <O extends org.jooq.Record> SaltoGroups(Table<O> child, ForeignKey<O, SaltoGroupsRecord> key) {
        super(child, key, SALTO_GROUPS);
    }

    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    public List<Index> getIndexes() {
        // Arrays.asList returns a fixed-size list, so callers cannot add indexes to or remove them
        // from the returned value.
        return Arrays.asList(Indexes.SALTO_GROUPS_EXT_GROUP_ID);
    }

    public UniqueKey<SaltoGroupsRecord> getPrimaryKey() {
        return Keys.KEY_SALTO_GROUPS_PRIMARY;
    }

    public List<UniqueKey<SaltoGroupsRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_SALTO_GROUPS_PRIMARY);
    }

    @Override
    public SaltoGroups as(String alias) {
        return new SaltoGroups(DSL.name(alias), this);
    }

    @Override
    public SaltoGroups as(Name alias) {
        return new SaltoGroups(alias, this);
    }

    @Override
    public SaltoGroups rename(String name) {
        return new SaltoGroups(DSL.name(name), null);
    }

    @Override
    public SaltoGroups rename(Name name) {
        return new SaltoGroups(name, null);
    }

    @Override
    public Row3<String, String, String> fieldsRow() {
        // All three columns are String, so the compiler cannot catch a reordering. Row positions
        // follow declaration order: NAME, EXT_GROUP_ID, DESCRIPTION.
        return (Row3)super.fieldsRow();
    }
}
