/*
 * Describes the tc_db_main.frames table to jOOQ, so queries use typed columns and return
 * FramesRecord rows. One shared base instance, FRAMES, is built when the class loads. The public
 * alias constructors wrap that instance, while as() and rename() build new instances from the one
 * they are called on. Keys, indexes and schema are not stored here; they are looked up from the
 * generated Keys, Indexes and TcDbMain holders on each call.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.FramesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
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

/**
 * Columns in row order are ID (non-null Integer identity), CAMERAID (Integer), TIMESTAMP (Long
 * from BIGINT) and RASTER (byte[] from BLOB), and the last three default to an inline NULL; none
 * of the methods below change an existing instance.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Frames extends TableImpl<FramesRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.frames</code>
     */
    public static final Frames FRAMES = new Frames();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<FramesRecord> getRecordType() {
        return FramesRecord.class;
    }

    /**
     * The column <code>tc_db_main.frames.ID</code>.
     */
    public final TableField<FramesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.frames.CAMERAID</code>.
     */
    public final TableField<FramesRecord, Integer> CAMERAID = createField(DSL.name("CAMERAID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc_db_main.frames.TIMESTAMP</code>.
     */
    public final TableField<FramesRecord, Long> TIMESTAMP = createField(DSL.name("TIMESTAMP"), SQLDataType.BIGINT.defaultValue(DSL.inline("NULL", SQLDataType.BIGINT)), this, "");

    /**
     * The column <code>tc_db_main.frames.RASTER</code>.
     */
    public final TableField<FramesRecord, byte[]> RASTER = createField(DSL.name("RASTER"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    private Frames(Name alias, Table<FramesRecord> aliased) {
        this(alias, aliased, null);
    }

    // All constructors except the foreign-key one end here. The schema is passed as null because
    // getSchema supplies it. aliased is null for a base or renamed table and set for an alias.
    private Frames(Name alias, Table<FramesRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.frames</code> table reference
     */
    public Frames(String alias) {
        // Aliases the shared FRAMES instance, so new Frames("f") refers to frames under the alias
        // f.
        this(DSL.name(alias), FRAMES);
    }

    /**
     * Create an aliased <code>tc_db_main.frames</code> table reference
     */
    public Frames(Name alias) {
        this(alias, FRAMES);
    }

    /**
     * Create a <code>tc_db_main.frames</code> table reference
     */
    public Frames() {
        this(DSL.name("frames"), null);
    }

    // Used for implicit join paths: it stands for the frames row reached from child through key,
    // and it resolves to FRAMES.
    public <O extends org.jooq.Record> Frames(Table<O> child, ForeignKey<O, FramesRecord> key) {
        super(child, key, FRAMES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Reports the one index declared for this table; Arrays.asList makes a new fixed-size list
        // on each call, so adding to it throws.
        return Arrays.asList(Indexes.FRAMES_TIMESTAMP);
    }

    @Override
    public Identity<FramesRecord, Integer> getIdentity() {
        // Narrows the inherited identity to Integer, matching ID, which is the only column
        // declared identity(true).
        return (Identity<FramesRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<FramesRecord> getPrimaryKey() {
        return Keys.KEY_FRAMES_PRIMARY;
    }

    @Override
    public List<UniqueKey<FramesRecord>> getKeys() {
        // Only the primary key is listed, so jOOQ knows of no other unique key on frames.
        return Arrays.asList(Keys.KEY_FRAMES_PRIMARY);
    }

    @Override
    public Frames as(String alias) {
        // Aliases this instance rather than FRAMES, so an alias of a renamed table keeps the
        // renamed table underneath it.
        return new Frames(DSL.name(alias), this);
    }

    @Override
    public Frames as(Name alias) {
        return new Frames(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Frames rename(String name) {
        // Passing null for aliased makes a new base table with the same columns under the given
        // name, not an alias of this one.
        return new Frames(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Frames rename(Name name) {
        return new Frames(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, Integer, Long, byte[]> fieldsRow() {
        // The raw cast holds only while the columns stay ID, CAMERAID, TIMESTAMP, RASTER in that
        // order with these types; any column change needs the Row4 type updated as well.
        return (Row4) super.fieldsRow();
    }
}
