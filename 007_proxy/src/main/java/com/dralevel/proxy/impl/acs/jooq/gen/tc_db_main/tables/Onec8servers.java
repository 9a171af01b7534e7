/*
 * Describes the onec8servers table of the TC_DB_MAIN schema to jOOQ as seven typed columns with an
 * identity ID. Queries start from the shared ONEC8SERVERS instance, and as() and the alias
 * constructors wrap that instance. Every instance declares its own fields, in the order that the
 * Row7 returned by fieldsRow expects. Several text columns carry fixed default values, which the
 * column fields record for jOOQ.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.Onec8serversRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row7;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class Onec8servers extends TableImpl<Onec8serversRecord> {
    public Class<Onec8serversRecord> getRecordType() {
        return Onec8serversRecord.class;
    }

    private static final long serialVersionUID = 1L;
    // The unaliased base instance named "onec8servers"; every alias created through the public
    // alias constructors refers back to it.
    public static final Onec8servers ONEC8SERVERS = new Onec8servers();
    // Non-null identity column, and the only field the getIdentity override can report.
    public final TableField<Onec8serversRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");
    public final TableField<Onec8serversRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    // Text of up to 1000 characters whose declared default is NULL, so a row inserted without it
    // has no value here.
    public final TableField<Onec8serversRecord, String> CONNECTION_STRING = createField(DSL.name("CONNECTION_STRING"), SQLDataType.VARCHAR(1000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    // Held as a plain String rather than an enum type, with the inline default text 'AUTO'.
    public final TableField<Onec8serversRecord, String> PLATFORMVER = createField(DSL.name("PLATFORMVER"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'AUTO'", SQLDataType.VARCHAR)), this, "");
    // Plain String column of up to 200 characters with the inline default text 'SECOND'.
    public final TableField<Onec8serversRecord, String> ZUPVER = createField(DSL.name("ZUPVER"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("'SECOND'", SQLDataType.VARCHAR)), this, "");
    // Plain String column of up to 32 characters with the inline default text 'APPLICATION'.
    public final TableField<Onec8serversRecord, String> COMPONENTTYPE = createField(DSL.name("COMPONENTTYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'APPLICATION'", SQLDataType.VARCHAR)), this, "");
    // An INTEGER rather than a boolean type, with default 0.
    public final TableField<Onec8serversRecord, Integer> USE_COMCONNECTOR = createField(DSL.name("USE_COMCONNECTOR"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    private Onec8servers(Name alias, Table<Onec8serversRecord> aliased) {
        this(alias, aliased, null);
    }

    private Onec8servers(Name alias, Table<Onec8serversRecord> aliased, Field<?>[] parameters) {
        // Every private construction ends here: there is no child path, an empty comment, and
        // plain table options.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public Onec8servers(String alias) {
        // Wraps the shared ONEC8SERVERS, so the alias renders over the base table name.
        this(DSL.name(alias), ONEC8SERVERS);
    }

    public Onec8servers(Name alias) {
        this(alias, ONEC8SERVERS);
    }

    public Onec8servers() {
        // Supplies the physical table name; a null aliased table marks this instance as the base
        // table rather than an alias.
        this(DSL.name("onec8servers"), null);
    }

    public <O extends Record> Onec8servers(Table<O> child, ForeignKey<O, Onec8serversRecord> key) {
        // Used for implicit joins from a child table along key, and resolves to ONEC8SERVERS.
        super(child, key, ONEC8SERVERS);
    }

    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<Onec8serversRecord, Integer> getIdentity() {
        return (Identity<Onec8serversRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<Onec8serversRecord> getPrimaryKey() {
        return Keys.KEY_ONEC8SERVERS_PRIMARY;
    }

    @Override
    public List<UniqueKey<Onec8serversRecord>> getKeys() {
        // Only the primary key appears among the unique keys.
        return Arrays.asList(Keys.KEY_ONEC8SERVERS_PRIMARY);
    }

    @Override
    public Onec8servers as(String alias) {
        // this becomes the aliased table, so the new alias wraps this instance even when it is
        // itself an alias.
        return new Onec8servers(DSL.name(alias), this);
    }

    @Override
    public Onec8servers as(Name alias) {
        return new Onec8servers(alias, this);
    }

    @Override
    public Onec8servers rename(String name) {
        // Produces a separate base table with the new name, not an alias.
        return new Onec8servers(DSL.name(name), null);
    }

    @Override
    public Onec8servers rename(Name name) {
        return new Onec8servers(name, null);
    }

    @Override
    public Row7<Integer, String, String, String, String, String, Integer> fieldsRow() {
        // Casts the superclass row to the seven declared column types, from ID through
        // USE_COMCONNECTOR; adding or reordering fields breaks this cast.
        return (Row7) super.fieldsRow();
    }
}
