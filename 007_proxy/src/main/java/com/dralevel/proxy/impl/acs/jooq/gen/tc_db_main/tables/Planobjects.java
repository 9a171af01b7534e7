/*
 * Describes the tc_db_main.planobjects table to jOOQ, so queries can name the table and its 31
 * columns with Java types. Each public TableField is registered on the instance through
 * createField while the instance is built. The static PLANOBJECTS is the unaliased reference that
 * the alias and path constructors point back to. Aliasing and renaming leave an existing instance
 * unchanged and return new ones built through the private constructors. Keys and schema come from
 * the shared constants in Keys and TcDbMain, and this class only picks which constant applies.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PlanobjectsAlarmIcon;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PlanobjectsRenderingStyle;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PlanobjectsTextHalign;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PlanobjectsTextValign;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PlanobjectsType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PlanobjectsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * this-escape is suppressed because every column initializer passes this to createField before
 * construction has finished; the other entries silence the unchecked casts in the overrides below.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class Planobjects extends TableImpl<PlanobjectsRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.planobjects</code>
     */
    public static final Planobjects PLANOBJECTS = new Planobjects();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<PlanobjectsRecord> getRecordType() {
        return PlanobjectsRecord.class;
    }

    // Of all the columns, only ID is declared non-null, and it carries no default; identity(true)
    // marks it as generated by the database.
    public final TableField<PlanobjectsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    // Stored as VARCHAR(12) but exposed as PlanobjectsType through asEnumDataType, so reads and
    // binds convert between the enum and its text form.
    public final TableField<PlanobjectsRecord, PlanobjectsType> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(12).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)).asEnumDataType(PlanobjectsType.class), this, "");

    // This integer column and the ones after it declare an inline 0 as their default in the column
    // metadata, but none is nullable(false), so a record can still hold null for them.
    public final TableField<PlanobjectsRecord, Integer> FLOORID = createField(DSL.name("FLOORID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PlanobjectsRecord, Integer> APID = createField(DSL.name("APID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PlanobjectsRecord, Integer> ZONEID = createField(DSL.name("ZONEID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PlanobjectsRecord, Integer> CAMID = createField(DSL.name("CAMID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PlanobjectsRecord, Integer> ALARMID = createField(DSL.name("ALARMID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PlanobjectsRecord, Integer> TARGET_FLOOR = createField(DSL.name("TARGET_FLOOR"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PlanobjectsRecord, Integer> CAM_SERVER_ID = createField(DSL.name("CAM_SERVER_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    // The three camera parameter columns are raw byte[] over VARBINARY(1000); the mapping gives
    // them no structure, so callers must interpret the bytes themselves.
    public final TableField<PlanobjectsRecord, byte[]> CAM_PARAM1 = createField(DSL.name("CAM_PARAM1"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    public final TableField<PlanobjectsRecord, byte[]> CAM_PARAM2 = createField(DSL.name("CAM_PARAM2"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    public final TableField<PlanobjectsRecord, byte[]> CAM_PARAM3 = createField(DSL.name("CAM_PARAM3"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    // Position and size are mapped as String over VARCHAR(32), so code that needs numbers must
    // parse them itself, and a malformed value only shows up at that point.
    public final TableField<PlanobjectsRecord, String> XPOS = createField(DSL.name("XPOS"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PlanobjectsRecord, String> YPOS = createField(DSL.name("YPOS"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PlanobjectsRecord, String> WIDTH = createField(DSL.name("WIDTH"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PlanobjectsRecord, String> HEIGHT = createField(DSL.name("HEIGHT"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // Unlike the position and size columns, ANGLE is a DOUBLE and can be used in arithmetic
    // without conversion.
    public final TableField<PlanobjectsRecord, Double> ANGLE = createField(DSL.name("ANGLE"), SQLDataType.DOUBLE.defaultValue(DSL.inline("0", SQLDataType.DOUBLE)), this, "");

    public final TableField<PlanobjectsRecord, Integer> ZPOS = createField(DSL.name("ZPOS"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PlanobjectsRecord, Integer> LINE_COLOR = createField(DSL.name("LINE_COLOR"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PlanobjectsRecord, String> LINE_WIDTH = createField(DSL.name("LINE_WIDTH"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PlanobjectsRecord, String> TEXT = createField(DSL.name("TEXT"), SQLDataType.VARCHAR(400).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PlanobjectsRecord, String> TEXT_FONTSIZE = createField(DSL.name("TEXT_FONTSIZE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PlanobjectsRecord, Integer> TEXT_FONTCOLOR = createField(DSL.name("TEXT_FONTCOLOR"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PlanobjectsRecord, PlanobjectsTextHalign> TEXT_HALIGN = createField(DSL.name("TEXT_HALIGN"), SQLDataType.VARCHAR(6).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)).asEnumDataType(PlanobjectsTextHalign.class), this, "");

    public final TableField<PlanobjectsRecord, PlanobjectsTextValign> TEXT_VALIGN = createField(DSL.name("TEXT_VALIGN"), SQLDataType.VARCHAR(6).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)).asEnumDataType(PlanobjectsTextValign.class), this, "");

    // TINYINT columns map to Byte, so values are limited to -128..127; for example, writing (byte)
    // 200 would store -56.
    public final TableField<PlanobjectsRecord, Byte> TEXT_WORDWRAP = createField(DSL.name("TEXT_WORDWRAP"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PlanobjectsRecord, Integer> FILL_COLOR = createField(DSL.name("FILL_COLOR"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    // RENDERING_STYLE and ALARM_ICON are the enum columns whose declared default is a quoted
    // literal rather than NULL.
    public final TableField<PlanobjectsRecord, PlanobjectsRenderingStyle> RENDERING_STYLE = createField(DSL.name("RENDERING_STYLE"), SQLDataType.VARCHAR(11).defaultValue(DSL.inline("'BLACK_WHITE'", SQLDataType.VARCHAR)).asEnumDataType(PlanobjectsRenderingStyle.class), this, "");

    public final TableField<PlanobjectsRecord, Byte> ALARM_COLORIND = createField(DSL.name("ALARM_COLORIND"), SQLDataType.TINYINT.defaultValue(DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PlanobjectsRecord, Byte> AUTOTEXT = createField(DSL.name("AUTOTEXT"), SQLDataType.TINYINT.defaultValue(DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PlanobjectsRecord, PlanobjectsAlarmIcon> ALARM_ICON = createField(DSL.name("ALARM_ICON"), SQLDataType.VARCHAR(6).defaultValue(DSL.inline("'ICON1'", SQLDataType.VARCHAR)).asEnumDataType(PlanobjectsAlarmIcon.class), this, "");

    // PARAM1 allows up to 32768 bytes, far more than the 1000-byte camera parameter columns.
    public final TableField<PlanobjectsRecord, byte[]> PARAM1 = createField(DSL.name("PARAM1"), SQLDataType.VARBINARY(32768).defaultValue(DSL.inline("NULL", SQLDataType.VARBINARY)), this, "");

    // Delegates with null parameters, which gives an ordinary table rather than a call to a
    // table-valued function.
    private Planobjects(Name alias, Table<PlanobjectsRecord> aliased) {
        this(alias, aliased, null);
    }

    // Passes null as the schema because getSchema below supplies TcDbMain.TC_DB_MAIN; aliased is
    // null for the base table and for renames, and non-null when this instance aliases another
    // reference.
    private Planobjects(Name alias, Table<PlanobjectsRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.planobjects</code> table reference
     */
    public Planobjects(String alias) {
        // Aliases built here always wrap the static PLANOBJECTS, so new Planobjects("p") makes
        // exactly the same constructor call as PLANOBJECTS.as("p").
        this(DSL.name(alias), PLANOBJECTS);
    }

    /**
     * Create an aliased <code>tc_db_main.planobjects</code> table reference
     */
    public Planobjects(Name alias) {
        this(alias, PLANOBJECTS);
    }

    /**
     * Create a <code>tc_db_main.planobjects</code> table reference
     */
    public Planobjects() {
        // Must not read PLANOBJECTS: this is the constructor that creates it during static
        // initialisation, while that field is still null.
        this(DSL.name("planobjects"), null);
    }

    // Builds a path reference reached from child through key, which jOOQ uses for implicit joins;
    // the path target is PLANOBJECTS, so the static instance must already exist.
    public <O extends Record> Planobjects(Table<O> child, ForeignKey<O, PlanobjectsRecord> key) {
        super(child, key, PLANOBJECTS);
    }

    // The schema comes from this override rather than the constructor, so aliases and renamed
    // copies all report TcDbMain.TC_DB_MAIN.
    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    // The cast only narrows the generic type; the identity itself is the one jOOQ derives from the
    // column declared with identity(true), here ID.
    @Override
    public Identity<PlanobjectsRecord, Integer> getIdentity() {
        return (Identity<PlanobjectsRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<PlanobjectsRecord> getPrimaryKey() {
        // Returns the shared key constant, so comparing against Keys.KEY_PLANOBJECTS_PRIMARY also
        // works for every alias of this table.
        return Keys.KEY_PLANOBJECTS_PRIMARY;
    }

    @Override
    public List<UniqueKey<PlanobjectsRecord>> getKeys() {
        // getKeys lists the unique keys, and for this table that is only the primary key, so a
        // search for other unique constraints finds none.
        return Arrays.asList(Keys.KEY_PLANOBJECTS_PRIMARY);
    }

    @Override
    public Planobjects as(String alias) {
        // Wraps this rather than PLANOBJECTS, so aliasing an alias builds on that alias.
        return new Planobjects(DSL.name(alias), this);
    }

    @Override
    public Planobjects as(Name alias) {
        return new Planobjects(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Planobjects rename(String name) {
        // Passing null as aliased makes the result a new base reference under a different name
        // rather than an alias; it keeps all of this class's column definitions and keys.
        return new Planobjects(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Planobjects rename(Name name) {
        return new Planobjects(name, null);
    }
}
