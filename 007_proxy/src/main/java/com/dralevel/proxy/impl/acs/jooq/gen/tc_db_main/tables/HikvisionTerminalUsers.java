/*
 * Describes a four-column table of the TcDbMain schema for jOOQ. DEV_ID and EMP_ID are required,
 * while NAME and PHOTO_VERSION are nullable. HIKVISION_TERMINAL_USERS is the canonical table
 * object. The String and Name alias constructors and as() wrap it under another name. rename()
 * builds a table with a new name instead. fieldsRow returns the columns as a typed Row4 whose
 * types follow the field declaration order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.HikvisionTerminalUsersRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row4;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class HikvisionTerminalUsers extends TableImpl<HikvisionTerminalUsersRecord> {
    private static final long serialVersionUID = 1L;
    /**
     * The alias constructors and as() depend on this instance as the table they alias.
     */
    public static final HikvisionTerminalUsers HIKVISION_TERMINAL_USERS = new HikvisionTerminalUsers();

    @Override
    public Class<HikvisionTerminalUsersRecord> getRecordType() {
        return HikvisionTerminalUsersRecord.class;
    }

    public final TableField<HikvisionTerminalUsersRecord, Long> DEV_ID =
            createField(DSL.name("DEV_ID"), SQLDataType.BIGINT.nullable(false), this, "");
    public final TableField<HikvisionTerminalUsersRecord, Integer> EMP_ID =
            createField(DSL.name("EMP_ID"), SQLDataType.INTEGER.nullable(false), this, "");
    /**
     * NAME is nullable, and VARCHAR(32) records a 32-character length limit.
     */
    public final TableField<HikvisionTerminalUsersRecord, String> NAME =
            createField(DSL.name("NAME"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    /**
     * PHOTO_VERSION is a nullable BIGINT with an inline default of 0.
     */
    public final TableField<HikvisionTerminalUsersRecord, Long> PHOTO_VERSION =
            createField(DSL.name("PHOTO_VERSION"), SQLDataType.BIGINT.defaultValue(DSL.inline("0", SQLDataType.BIGINT)), this, "");

    private HikvisionTerminalUsers(Name alias, Table<HikvisionTerminalUsersRecord> aliased) {
        this(alias, aliased, null);
    }

    private HikvisionTerminalUsers(Name alias, Table<HikvisionTerminalUsersRecord> aliased, Field<?>[] parameters) {
        // With aliased null this is the real table. Otherwise it renders under alias as a
        // reference to aliased.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public HikvisionTerminalUsers(String alias) {
        // Turns the String into a Name and aliases the canonical table.
        this(DSL.name(alias), HIKVISION_TERMINAL_USERS);
    }

    public HikvisionTerminalUsers(Name alias) {
        this(alias, HIKVISION_TERMINAL_USERS);
    }

    public HikvisionTerminalUsers() {
        this(DSL.name("hikvision_terminal_users"), null);
    }

    public <O extends org.jooq.Record> HikvisionTerminalUsers(
            Table<O> child, ForeignKey<O, HikvisionTerminalUsersRecord> key) {
        super(child, key, HIKVISION_TERMINAL_USERS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<HikvisionTerminalUsersRecord> getPrimaryKey() {
        // The primary key comes from Keys. getKeys lists it as the only unique key.
        return Keys.KEY_HIKVISION_TERMINAL_USERS_PRIMARY;
    }

    @Override
    public List<UniqueKey<HikvisionTerminalUsersRecord>> getKeys() {
        return Arrays.<UniqueKey<HikvisionTerminalUsersRecord>>asList(Keys.KEY_HIKVISION_TERMINAL_USERS_PRIMARY);
    }

    @Override
    public HikvisionTerminalUsers as(String alias) {
        return new HikvisionTerminalUsers(DSL.name(alias), this);
    }

    @Override
    public HikvisionTerminalUsers as(Name alias) {
        return new HikvisionTerminalUsers(alias, this);
    }

    @Override
    public HikvisionTerminalUsers rename(String name) {
        // The new table is not tied to this one, since no aliased table is passed.
        return new HikvisionTerminalUsers(DSL.name(name), null);
    }

    @Override
    public HikvisionTerminalUsers rename(Name name) {
        return new HikvisionTerminalUsers(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Long, Integer, String, Long> fieldsRow() {
        // Holds only while the fields stay declared as Long, Integer, String, Long in this order.
        return (Row4) super.fieldsRow();
    }
}
