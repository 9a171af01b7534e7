/*
 * Maps the salto_groups_membership table of schema TcDbMain.TC_DB_MAIN for jOOQ queries. Each row
 * pairs an EXT_USER_ID with an EXT_GROUP_ID, and both are non-null VARCHAR(32).
 * SALTO_GROUPS_MEMBERSHIP is the base table. The public alias constructors and as() wrap a table
 * under a new alias, rename() builds an unaliased table under a new name, and the foreign-key
 * constructor makes a join path from a child table.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SaltoGroupsMembershipRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Index;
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

public class SaltoGroupsMembership extends TableImpl<SaltoGroupsMembershipRecord> {
    private static final long serialVersionUID = 1L;
    public static final SaltoGroupsMembership SALTO_GROUPS_MEMBERSHIP = new SaltoGroupsMembership();

    public Class<SaltoGroupsMembershipRecord> getRecordType() {
        return SaltoGroupsMembershipRecord.class;
    }

    public final TableField<SaltoGroupsMembershipRecord, String> EXT_USER_ID = this.createField(DSL.name("EXT_USER_ID"), SQLDataType.VARCHAR(32).nullable(false), this, "");
    /**
     * Declared with the same VARCHAR(32) type as SaltoGroups.EXT_GROUP_ID, so the two columns can
     * be compared in a join without conversion.
     */
    public final TableField<SaltoGroupsMembershipRecord, String> EXT_GROUP_ID = this.createField(DSL.name("EXT_GROUP_ID"), SQLDataType.VARCHAR(32).nullable(false), this, "");

    private SaltoGroupsMembership(Name alias, Table<SaltoGroupsMembershipRecord> aliased) {
        this(alias, aliased, null);
    }

    private SaltoGroupsMembership(Name alias, Table<SaltoGroupsMembershipRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null here; the getSchema override supplies the schema instead.
        // Null parameters means the table takes no arguments.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public SaltoGroupsMembership(String alias) {
        this(DSL.name(alias), SALTO_GROUPS_MEMBERSHIP);
    }

    public SaltoGroupsMembership(Name alias) {
        this(alias, SALTO_GROUPS_MEMBERSHIP);
    }

    public SaltoGroupsMembership() {
        this(DSL.name("salto_groups_membership"), null);
    }

    public <O extends org.jooq.Record> SaltoGroupsMembership(Table<O> child, ForeignKey<O, SaltoGroupsMembershipRecord> key) {
        // Used for implicit joins: the new instance stands for this table reached from child
        // through key, with SALTO_GROUPS_MEMBERSHIP as the base it refers to.
        super(child, key, SALTO_GROUPS_MEMBERSHIP);
    }

    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    public List<Index> getIndexes() {
        // Returns the single index SALTO_GROUPS_MEMBERSHIP_EXT_USER_ID as a fixed-size list.
        return Arrays.asList(Indexes.SALTO_GROUPS_MEMBERSHIP_EXT_USER_ID);
    }

    public UniqueKey<SaltoGroupsMembershipRecord> getPrimaryKey() {
        return Keys.KEY_SALTO_GROUPS_MEMBERSHIP_PRIMARY;
    }

    public List<UniqueKey<SaltoGroupsMembershipRecord>> getKeys() {
        return Arrays.asList(Keys.KEY_SALTO_GROUPS_MEMBERSHIP_PRIMARY);
    }

    @Override
    public SaltoGroupsMembership as(String alias) {
        return new SaltoGroupsMembership(DSL.name(alias), this);
    }

    @Override
    public SaltoGroupsMembership as(Name alias) {
        return new SaltoGroupsMembership(alias, this);
    }

    @Override
    public SaltoGroupsMembership rename(String name) {
        return new SaltoGroupsMembership(DSL.name(name), null);
    }

    @Override
    public SaltoGroupsMembership rename(Name name) {
        return new SaltoGroupsMembership(name, null);
    }

    @Override
    public Row2<String, String> fieldsRow() {
        // Row2 positions follow declaration order, EXT_USER_ID then EXT_GROUP_ID. Both are String,
        // so swapping the two field declarations would compile unnoticed.
        return (Row2)super.fieldsRow();
    }
}
