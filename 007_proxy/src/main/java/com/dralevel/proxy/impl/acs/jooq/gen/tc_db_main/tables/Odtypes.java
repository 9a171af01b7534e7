/*
 * Describes the odtypes table of the TC_DB_MAIN schema to jOOQ, so queries can name its columns
 * with Java types. ODTYPES is the shared base instance, and every alias built by as() or by the
 * alias constructors points back to it. rename() instead builds a new base table under another
 * name. Each instance creates its own six column fields when it is constructed, and their
 * declaration order is the column order that fieldsRow relies on.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.OdtypesCalculationType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.OdtypesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row6;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class Odtypes extends TableImpl<OdtypesRecord> {
    // jOOQ creates an instance of this record class for each row it fetches from the table.
    public Class<OdtypesRecord> getRecordType() {
        return OdtypesRecord.class;
    }

    private static final long serialVersionUID = 1L;
    // Built by the no-argument constructor with no aliased table, so it is the plain "odtypes"
    // table rather than an alias.
    public static final Odtypes ODTYPES = new Odtypes();
    // Not nullable and flagged as identity, so this is the column getIdentity reports and an
    // insert may omit it.
    public final TableField<OdtypesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");
    public final TableField<OdtypesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    public final TableField<OdtypesRecord, String> CODE = createField(DSL.name("CODE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    public final TableField<OdtypesRecord, String> DESCRIPTION = createField(DSL.name("DESCRIPTION"), SQLDataType.VARCHAR(1024).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    // Stored as VARCHAR(10) but read and written as OdtypesCalculationType through asEnumDataType;
    // the declared default is the inline text 'AS_ACTUAL'.
    public final TableField<OdtypesRecord, OdtypesCalculationType> CALCULATION_TYPE = createField(DSL.name("CALCULATION_TYPE"), SQLDataType.VARCHAR(10).defaultValue(DSL.inline("'AS_ACTUAL'", SQLDataType.VARCHAR)).asEnumDataType(com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.OdtypesCalculationType.class), this, "");
    public final TableField<OdtypesRecord, Integer> PRIORITY = createField(DSL.name("PRIORITY"), SQLDataType.INTEGER.defaultValue(DSL.inline("1", SQLDataType.INTEGER)), this, "");

    private Odtypes(Name alias, Table<OdtypesRecord> aliased) {
        this(alias, aliased, null);
    }

    private Odtypes(Name alias, Table<OdtypesRecord> aliased, Field<?>[] parameters) {
        // The null second argument means there is no child join path, and TableOptions.table()
        // marks the object as an ordinary table with an empty comment.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public Odtypes(String alias) {
        // Aliases the shared ODTYPES instance, so the result renders as odtypes under the given
        // alias.
        this(DSL.name(alias), ODTYPES);
    }

    public Odtypes(Name alias) {
        this(alias, ODTYPES);
    }

    public Odtypes() {
        this(DSL.name("odtypes"), null);
    }

    // Represents this table as reached from child through key, for path joins, and resolves to
    // ODTYPES.
    public <O extends Record> Odtypes(Table<O> child, ForeignKey<O, OdtypesRecord> key) {
        super(child, key, ODTYPES);
    }

    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<OdtypesRecord, Integer> getIdentity() {
        // Narrows the superclass identity to the Integer type of ID.
        return (Identity<OdtypesRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<OdtypesRecord> getPrimaryKey() {
        return Keys.KEY_ODTYPES_PRIMARY;
    }

    @Override
    public List<UniqueKey<OdtypesRecord>> getKeys() {
        // A one-element, fixed-size list, so the primary key is the only unique key this table
        // lists.
        return Arrays.asList(Keys.KEY_ODTYPES_PRIMARY);
    }

    @Override
    public Odtypes as(String alias) {
        // Passes this as the aliased table, so aliasing an existing alias wraps it again.
        return new Odtypes(DSL.name(alias), this);
    }

    @Override
    public Odtypes as(Name alias) {
        return new Odtypes(alias, this);
    }

    @Override
    public Odtypes rename(String name) {
        // A null aliased table makes a new base table under the given name instead of an alias of
        // this one.
        return new Odtypes(DSL.name(name), null);
    }

    @Override
    public Odtypes rename(Name name) {
        return new Odtypes(name, null);
    }

    @Override
    public Row6<Integer, String, String, String, OdtypesCalculationType, Integer> fieldsRow() {
        // The raw cast holds only while exactly six fields are declared in this order: ID, NAME,
        // CODE, DESCRIPTION, CALCULATION_TYPE, PRIORITY.
        return (Row6) super.fieldsRow();
    }
}
