/*
 * Describes the operator_limits_creation_entity table of the TC_DB_MAIN schema to jOOQ as three
 * integer columns. Unlike the tables with an ID column, it has no identity, so there is no
 * getIdentity override and inserts must supply the key columns themselves.
 * OPERATOR_LIMITS_CREATION_ENTITY is the shared base instance, and aliases built by as() wrap
 * whichever instance they are called on.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.OperatorLimitsCreationEntityRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row3;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class OperatorLimitsCreationEntity extends TableImpl<OperatorLimitsCreationEntityRecord> {
    public Class<OperatorLimitsCreationEntityRecord> getRecordType() {
        return OperatorLimitsCreationEntityRecord.class;
    }

    private static final long serialVersionUID = 1L;
    // The no-argument constructor names it "operator_limits_creation_entity" and gives it no
    // aliased table.
    public static final OperatorLimitsCreationEntity OPERATOR_LIMITS_CREATION_ENTITY = new OperatorLimitsCreationEntity();
    // Declared not nullable and without a default, so every insert must provide it.
    public final TableField<OperatorLimitsCreationEntityRecord, Integer> USER_ID = createField(DSL.name("USER_ID"), SQLDataType.INTEGER.nullable(false), this, "");
    // Also not nullable and without a default, so like USER_ID it must be set on insert.
    public final TableField<OperatorLimitsCreationEntityRecord, Integer> DEP_ID = createField(DSL.name("DEP_ID"), SQLDataType.INTEGER.nullable(false), this, "");
    // Nullable with default NULL, so a row may exist without a limit value.
    public final TableField<OperatorLimitsCreationEntityRecord, Integer> CREATION_LIMIT = createField(DSL.name("CREATION_LIMIT"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    private OperatorLimitsCreationEntity(Name alias, Table<OperatorLimitsCreationEntityRecord> aliased) {
        // Delegates with null parameters, because this table takes no arguments.
        this(alias, aliased, null);
    }

    private OperatorLimitsCreationEntity(Name alias, Table<OperatorLimitsCreationEntityRecord> aliased, Field<?>[] parameters) {
        // A null child path and TableOptions.table() make this an ordinary table reference.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public OperatorLimitsCreationEntity(String alias) {
        // Aliases the shared base instance, not a copy of it.
        this(DSL.name(alias), OPERATOR_LIMITS_CREATION_ENTITY);
    }

    public OperatorLimitsCreationEntity(Name alias) {
        this(alias, OPERATOR_LIMITS_CREATION_ENTITY);
    }

    public OperatorLimitsCreationEntity() {
        // The no-argument form supplies the physical table name.
        this(DSL.name("operator_limits_creation_entity"), null);
    }

    public <O extends Record> OperatorLimitsCreationEntity(Table<O> child, ForeignKey<O, OperatorLimitsCreationEntityRecord> key) {
        // Path constructor for joins from child along key; the target it resolves to is the shared
        // base instance.
        super(child, key, OPERATOR_LIMITS_CREATION_ENTITY);
    }

    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<OperatorLimitsCreationEntityRecord> getPrimaryKey() {
        // The key definition comes from Keys; this class does not define which columns it covers.
        return Keys.KEY_OPERATOR_LIMITS_CREATION_ENTITY_PRIMARY;
    }

    @Override
    public List<UniqueKey<OperatorLimitsCreationEntityRecord>> getKeys() {
        // Returns a fixed-size list holding only the primary key.
        return Arrays.asList(Keys.KEY_OPERATOR_LIMITS_CREATION_ENTITY_PRIMARY);
    }

    @Override
    public OperatorLimitsCreationEntity as(String alias) {
        // Because this is passed as the aliased table, aliasing an alias nests it.
        return new OperatorLimitsCreationEntity(DSL.name(alias), this);
    }

    @Override
    public OperatorLimitsCreationEntity as(Name alias) {
        return new OperatorLimitsCreationEntity(alias, this);
    }

    @Override
    public OperatorLimitsCreationEntity rename(String name) {
        // A null aliased table gives a new base table under the new name.
        return new OperatorLimitsCreationEntity(DSL.name(name), null);
    }

    @Override
    public OperatorLimitsCreationEntity rename(Name name) {
        return new OperatorLimitsCreationEntity(name, null);
    }

    @Override
    public Row3<Integer, Integer, Integer> fieldsRow() {
        // The Row3 cast assumes exactly USER_ID, DEP_ID and CREATION_LIMIT, in that order.
        return (Row3) super.fieldsRow();
    }
}
