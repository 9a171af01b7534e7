/*
 * Describes the 16-column SQL table "ind_actions" to jOOQ, with rows held in IndActionsRecord. The
 * columns fall into an identity ID and NAME, a LED group, a digital sound group, a wave sound
 * group and a required READONLY flag. Queries start from the static IND_ACTIONS. Aliases made by
 * as() or the alias constructors point back at a base instance, while rename() produces an
 * independent table. The schema and primary key come from TcDbMain and Keys.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.IndActionsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row16;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class IndActions extends TableImpl<IndActionsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The single base instance. Every public alias constructor and the foreign-key constructor
     * pass it as the aliased table.
     */
    public static final IndActions IND_ACTIONS = new IndActions();

    @Override
    public Class<IndActionsRecord> getRecordType() {
        return IndActionsRecord.class;
    }

    /**
     * The only generated column. getIdentity() finds it through identity(true), so inserts can
     * leave it unset.
     */
    public final TableField<IndActionsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    public final TableField<IndActionsRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * LED_TYPE and SND_TYPE are the only VARCHAR(32) columns. Both are nullable, with a declared
     * NULL default.
     */
    public final TableField<IndActionsRecord, String> LED_TYPE = createField(DSL.name("LED_TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * LED_L1 through LED_REP_COUNT are nullable integers declaring a default of 0, so a fetched
     * record may still hold null where the row stores NULL.
     */
    public final TableField<IndActionsRecord, Integer> LED_L1 = createField(DSL.name("LED_L1"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<IndActionsRecord, Integer> LED_L2 = createField(DSL.name("LED_L2"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<IndActionsRecord, Integer> LED_C1 = createField(DSL.name("LED_C1"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<IndActionsRecord, Integer> LED_C2 = createField(DSL.name("LED_C2"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<IndActionsRecord, Integer> LED_REP_COUNT = createField(DSL.name("LED_REP_COUNT"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<IndActionsRecord, String> SND_TYPE = createField(DSL.name("SND_TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The SND_DIG columns follow the same rule: nullable integers with a declared default of 0.
     */
    public final TableField<IndActionsRecord, Integer> SND_DIG_L1 = createField(DSL.name("SND_DIG_L1"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<IndActionsRecord, Integer> SND_DIG_L2 = createField(DSL.name("SND_DIG_L2"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<IndActionsRecord, Integer> SND_DIG_REP_COUNT = createField(DSL.name("SND_DIG_REP_COUNT"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");


    /**
     * Unlike the surrounding integer columns, SND_WAV_ID declares a NULL default rather than 0.
     */
    public final TableField<IndActionsRecord, Integer> SND_WAV_ID = createField(DSL.name("SND_WAV_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    public final TableField<IndActionsRecord, Integer> SND_WAV_REP_COUNT = createField(DSL.name("SND_WAV_REP_COUNT"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<IndActionsRecord, Integer> SND_WAV_REP_DELTA = createField(DSL.name("SND_WAV_REP_DELTA"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * Besides ID, this is the only NOT NULL column. It is a TINYINT read as Byte, with a default
     * of 0.
     */
    public final TableField<IndActionsRecord, Byte> READONLY = createField(DSL.name("READONLY"), SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");


    private IndActions(Name alias, Table<IndActionsRecord> aliased) {
        this(alias, aliased, null);
    }

    private IndActions(Name alias, Table<IndActionsRecord> aliased, Field<?>[] parameters) {
        // The null schema defers to getSchema(), the empty comment adds no table comment, and
        // TableOptions.table() marks this as an ordinary table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public IndActions(String alias) {
        this(DSL.name(alias), IND_ACTIONS);
    }

    public IndActions(Name alias) {
        this(alias, IND_ACTIONS);
    }

    public IndActions() {
        // A null aliased table makes this the base "ind_actions" table itself.
        this(DSL.name("ind_actions"), null);
    }
    
    /**
     * Builds the table as reached from a child table along the given foreign key. jOOQ uses such
     * instances for path joins.
     */
    public <O extends org.jooq.Record> IndActions(Table<O> child, ForeignKey<O, IndActionsRecord> key) {
        super(child, key, IND_ACTIONS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<IndActionsRecord, Integer> getIdentity() {
        // The cast is unchecked and relies on ID being declared as an Integer identity.
        return (Identity<IndActionsRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<IndActionsRecord> getPrimaryKey() {
        return Keys.KEY_IND_ACTIONS_PRIMARY;
    }

    @Override
    public List<UniqueKey<IndActionsRecord>> getKeys() {
        // Returns a fixed-size list whose one entry is the primary key, so callers cannot add to
        // it.
        return Arrays.<UniqueKey<IndActionsRecord>>asList(Keys.KEY_IND_ACTIONS_PRIMARY);
    }

    @Override
    public IndActions as(String alias) {
        // Wraps the current instance, so an alias of an alias still resolves back to this table.
        return new IndActions(DSL.name(alias), this);
    }

    @Override
    public IndActions as(Name alias) {
        return new IndActions(alias, this);
    }

    @Override
    public IndActions rename(String name) {
        // Passing null drops the link to this instance and yields a new table under the given
        // name.
        return new IndActions(DSL.name(name), null);
    }

    @Override
    public IndActions rename(Name name) {
        return new IndActions(name, null);
    }

    @Override
    public Row16<Integer, String, String, Integer, Integer, Integer, Integer, Integer, String, Integer, Integer, Integer, Integer, Integer, Integer, Byte> fieldsRow() {
        // The sixteen types follow declaration order. For example, the ninth is SND_TYPE as String
        // and the sixteenth is READONLY as Byte. A column change must update this signature too,
        // because the raw cast is unchecked.
        return (Row16) super.fieldsRow();
    }
}
