/*
 * Describes the SQL table "ind" in TcDbMain.TC_DB_MAIN to jOOQ and maps its rows to IndRecord. It
 * has five columns: an identity ID, a TYPE of up to 32 characters, a text NAME, a required tinyint
 * READONLY and an integer VERSION. The static IND is the base table. The alias constructors and
 * as() wrap that instance or the current one, and rename() creates an unrelated table under the
 * new name. Key metadata comes from the shared Keys constants.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.IndRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row5;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class Ind extends TableImpl<IndRecord> {

    private static final long serialVersionUID = 1L;

    public static final Ind IND = new Ind();

    @Override
    public Class<IndRecord> getRecordType() {
        return IndRecord.class;
    }

    public final TableField<IndRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");
    public final TableField<IndRecord, String> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    public final TableField<IndRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");
    /**
     * READONLY and ID are the only columns declared NOT NULL. READONLY is read as a Byte because
     * it is a TINYINT, and it declares a default of 0.
     */
    public final TableField<IndRecord, Byte> READONLY = createField(DSL.name("READONLY"), SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * VERSION is nullable, so a record can hold null here even though the declared default is 0.
     */
    public final TableField<IndRecord, Integer> VERSION = createField(DSL.name("VERSION"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    private Ind(Name alias, Table<IndRecord> aliased) {
        this(alias, aliased, null);
    }

    private Ind(Name alias, Table<IndRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public Ind(String alias) {
        this(DSL.name(alias), IND);
    }

    public Ind(Name alias) {
        this(alias, IND);
    }

    public Ind() {
        this(DSL.name("ind"), null);
    }
    
    /**
     * jOOQ uses this constructor to reach this table from a child table through the given foreign
     * key. The result keeps IND as its aliased base.
     */
    public <O extends org.jooq.Record> Ind(Table<O> child, ForeignKey<O, IndRecord> key) {
        super(child, key, IND);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<IndRecord, Integer> getIdentity() {
        // The superclass resolves the identity from ID's identity(true) flag. The cast assumes
        // that column is typed Integer.
        return (Identity<IndRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<IndRecord> getPrimaryKey() {
        return Keys.KEY_IND_PRIMARY;
    }

    @Override
    public List<UniqueKey<IndRecord>> getKeys() {
        return Arrays.<UniqueKey<IndRecord>>asList(Keys.KEY_IND_PRIMARY);
    }

    @Override
    public Ind as(String alias) {
        // The current instance becomes the aliased target, so columns render qualified by the new
        // alias while still referring to "ind".
        return new Ind(DSL.name(alias), this);
    }

    @Override
    public Ind as(Name alias) {
        return new Ind(alias, this);
    }

    @Override
    public Ind rename(String name) {
        // Passing null instead of this makes the result a distinct table under the new name, not
        // an alias of "ind".
        return new Ind(DSL.name(name), null);
    }

    @Override
    public Ind rename(Name name) {
        return new Ind(name, null);
    }

    @Override
    public Row5<Integer, String, String, Byte, Integer> fieldsRow() {
        // The Row5 types follow declaration order: ID, TYPE, NAME, READONLY, VERSION. Keep them in
        // step with any column change, because the raw cast does not check them.
        return (Row5) super.fieldsRow();
    }
}
