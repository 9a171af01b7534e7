/*
 * Describes the SQL table "ind_sounds" to jOOQ, with rows in IndSoundsRecord. It has an identity
 * ID, a text NAME, a BLOB DATA column mapped to byte[] and a required tinyint READONLY. The static
 * IND_SOUNDS is the base table. as() and the alias constructors alias an instance, while rename()
 * creates an unrelated table under the new name. The schema and primary key come from the TcDbMain
 * and Keys constants.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.IndSoundsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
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

public class IndSounds extends TableImpl<IndSoundsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The single base instance, referenced as the aliased table by the public alias constructors
     * and the foreign-key constructor.
     */
    public static final IndSounds IND_SOUNDS = new IndSounds();

    @Override
    public Class<IndSoundsRecord> getRecordType() {
        return IndSoundsRecord.class;
    }

    /**
     * Declared identity(true), which is how getIdentity() finds it. It is also NOT NULL.
     */
    public final TableField<IndSoundsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    public final TableField<IndSoundsRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * Mapped to byte[], so a fetched record holds the whole column value in memory.
     */
    public final TableField<IndSoundsRecord, byte[]> DATA = createField(DSL.name("DATA"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * Besides ID, the only NOT NULL column. It is a TINYINT read as Byte, with a declared default
     * of 0.
     */
    public final TableField<IndSoundsRecord, Byte> READONLY = createField(DSL.name("READONLY"), SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");


    private IndSounds(Name alias, Table<IndSoundsRecord> aliased) {
        this(alias, aliased, null);
    }

    private IndSounds(Name alias, Table<IndSoundsRecord> aliased, Field<?>[] parameters) {
        // The schema is left null and resolved through getSchema(), and null parameters mean a
        // plain table rather than a table-valued function.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public IndSounds(String alias) {
        this(DSL.name(alias), IND_SOUNDS);
    }

    public IndSounds(Name alias) {
        this(alias, IND_SOUNDS);
    }

    public IndSounds() {
        // A null aliased table makes this the base table named "ind_sounds".
        this(DSL.name("ind_sounds"), null);
    }
    
    
    /**
     * Builds the table as reached from a child table along the given foreign key, keeping
     * IND_SOUNDS as its base.
     */
    public <O extends org.jooq.Record> IndSounds(Table<O> child, ForeignKey<O, IndSoundsRecord> key) {
        super(child, key, IND_SOUNDS);
    }


    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<IndSoundsRecord, Integer> getIdentity() {
        // An unchecked cast that relies on ID being the Integer identity column.
        return (Identity<IndSoundsRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<IndSoundsRecord> getPrimaryKey() {
        return Keys.KEY_IND_SOUNDS_PRIMARY;
    }

    @Override
    public List<UniqueKey<IndSoundsRecord>> getKeys() {
        return Arrays.<UniqueKey<IndSoundsRecord>>asList(Keys.KEY_IND_SOUNDS_PRIMARY);
    }

    @Override
    public IndSounds as(String alias) {
        return new IndSounds(DSL.name(alias), this);
    }

    @Override
    public IndSounds as(Name alias) {
        // Wraps the current instance, so the alias still refers to "ind_sounds".
        return new IndSounds(alias, this);
    }

    @Override
    public IndSounds rename(String name) {
        return new IndSounds(DSL.name(name), null);
    }

    @Override
    public IndSounds rename(Name name) {
        // Passing null instead of this drops the alias link and yields a new table name.
        return new IndSounds(name, null);
    }

    @Override
    public Row4<Integer, String, byte[], Byte> fieldsRow() {
        // The Row4 types follow declaration order: ID, NAME, DATA, READONLY. Any column change
        // must be mirrored here, because the raw cast does not check them.
        return (Row4) super.fieldsRow();
    }
}
