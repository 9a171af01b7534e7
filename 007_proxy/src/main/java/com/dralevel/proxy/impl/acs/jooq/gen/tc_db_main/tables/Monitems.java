/*
 * Describes the monitems table of the TcDbMain schema to jOOQ, so queries can name its columns as
 * typed TableField constants instead of string names. The shared MONITEMS instance is the base
 * table. The String and Name constructors build aliases of MONITEMS, as() builds an alias of the
 * instance it is called on, and rename() builds a standalone table under a new name. Columns are
 * registered through createField in declaration order, which jOOQ uses as the field order of
 * MonitemsRecord. The key, index and schema objects come from the generated Keys, Indexes and
 * TcDbMain holders, so this class keeps no mutable state of its own.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.MonitemsEvsourceType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.MonitemsVideoSource;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.MonitemsRecord;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Every column initializer passes this to createField while the object is still being built. The
 * this-escape entry silences the warning about that, and the other entries cover the raw and
 * unchecked casts further down.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class Monitems extends TableImpl<MonitemsRecord> {

    // An explicit serial version stops Java serialization from deriving one from the class shape,
    // which would change whenever a column is added or removed.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>monitems</code>
     */
    public static final Monitems MONITEMS = new Monitems();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<MonitemsRecord> getRecordType() {
        // jOOQ creates records of this class for rows selected from this table or any alias of it.
        // Only ID is declared non-null, and the other columns carry inline default literals.
        // EVSOURCE_TYPE and VIDEO_SOURCE are stored as VARCHAR but converted by asEnumDataType, so
        // records hold MonitemsEvsourceType and MonitemsVideoSource constants rather than strings.
        return MonitemsRecord.class;
    }

    /**
     * The column <code>monitems.ID</code>.
     */
    public final TableField<MonitemsRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>monitems.MONFRAMEID</code>.
     */
    public final TableField<MonitemsRecord, Integer> MONFRAMEID = createField(DSL.name("MONFRAMEID"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.TYPE</code>.
     */
    public final TableField<MonitemsRecord, String> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>monitems.X</code>.
     */
    public final TableField<MonitemsRecord, Integer> X = createField(DSL.name("X"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.Y</code>.
     */
    public final TableField<MonitemsRecord, Integer> Y = createField(DSL.name("Y"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.WIDTH</code>.
     */
    public final TableField<MonitemsRecord, Integer> WIDTH = createField(DSL.name("WIDTH"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.HEIGHT</code>.
     */
    public final TableField<MonitemsRecord, Integer> HEIGHT = createField(DSL.name("HEIGHT"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.EVSOURCE_TYPE</code>.
     */
    public final TableField<MonitemsRecord, MonitemsEvsourceType> EVSOURCE_TYPE = createField(DSL.name("EVSOURCE_TYPE"), SQLDataType.VARCHAR(12).defaultValue(DSL.inline("'NONE'", SQLDataType.VARCHAR)).asEnumDataType(com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.MonitemsEvsourceType.class), this, "");

    /**
     * The column <code>monitems.EVSOURCE_ITEM_ID</code>.
     */
    public final TableField<MonitemsRecord, Integer> EVSOURCE_ITEM_ID = createField(DSL.name("EVSOURCE_ITEM_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("-1", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.EVSOURCE_FILTER</code>.
     */
    public final TableField<MonitemsRecord, byte[]> EVSOURCE_FILTER = createField(DSL.name("EVSOURCE_FILTER"), SQLDataType.VARBINARY(128).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>monitems.VIDEO_SOURCE</code>.
     */
    public final TableField<MonitemsRecord, MonitemsVideoSource> VIDEO_SOURCE = createField(DSL.name("VIDEO_SOURCE"), SQLDataType.VARCHAR(6).defaultValue(DSL.inline("'NONE'", SQLDataType.VARCHAR)).asEnumDataType(com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.MonitemsVideoSource.class), this, "");

    /**
     * The column <code>monitems.VIDEOCHANNEL_SERVER_ID</code>.
     */
    public final TableField<MonitemsRecord, Integer> VIDEOCHANNEL_SERVER_ID = createField(DSL.name("VIDEOCHANNEL_SERVER_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.VIDEOCHANNEL_PARAM1</code>.
     */
    public final TableField<MonitemsRecord, byte[]> VIDEOCHANNEL_PARAM1 = createField(DSL.name("VIDEOCHANNEL_PARAM1"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>monitems.VIDEOCHANNEL_PARAM2</code>.
     */
    public final TableField<MonitemsRecord, byte[]> VIDEOCHANNEL_PARAM2 = createField(DSL.name("VIDEOCHANNEL_PARAM2"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>monitems.VIDEOCHANNEL_PARAM3</code>.
     */
    public final TableField<MonitemsRecord, byte[]> VIDEOCHANNEL_PARAM3 = createField(DSL.name("VIDEOCHANNEL_PARAM3"), SQLDataType.VARBINARY(1000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>monitems.TP_FORMAT</code>.
     */
    public final TableField<MonitemsRecord, byte[]> TP_FORMAT = createField(DSL.name("TP_FORMAT"), SQLDataType.VARBINARY(8000).defaultValue(DSL.inline("''", SQLDataType.VARBINARY)), this, "");

    /**
     * The column <code>monitems.FONT_SIZE</code>.
     */
    public final TableField<MonitemsRecord, Integer> FONT_SIZE = createField(DSL.name("FONT_SIZE"), SQLDataType.INTEGER.defaultValue(DSL.inline("12", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.OPR_PANEL</code>.
     */
    public final TableField<MonitemsRecord, Integer> OPR_PANEL = createField(DSL.name("OPR_PANEL"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.RED_WARNING_EVENTS</code>.
     */
    public final TableField<MonitemsRecord, Integer> RED_WARNING_EVENTS = createField(DSL.name("RED_WARNING_EVENTS"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.ASSOCIATED_EMP</code>.
     */
    public final TableField<MonitemsRecord, Integer> ASSOCIATED_EMP = createField(DSL.name("ASSOCIATED_EMP"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.AP_RESTRICTED</code>.
     */
    public final TableField<MonitemsRecord, Integer> AP_RESTRICTED = createField(DSL.name("AP_RESTRICTED"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.AUTOHIDE_ENABLED</code>.
     */
    public final TableField<MonitemsRecord, Byte> AUTOHIDE_ENABLED = createField(DSL.name("AUTOHIDE_ENABLED"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>monitems.AUTOHIDE_TIMER</code>.
     */
    public final TableField<MonitemsRecord, Integer> AUTOHIDE_TIMER = createField(DSL.name("AUTOHIDE_TIMER"), SQLDataType.INTEGER.defaultValue(DSL.inline("60", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.PROCESS_HTML</code>.
     */
    public final TableField<MonitemsRecord, Byte> PROCESS_HTML = createField(DSL.name("PROCESS_HTML"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>monitems.BINDATA</code>.
     */
    public final TableField<MonitemsRecord, byte[]> BINDATA = createField(DSL.name("BINDATA"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    /**
     * The column <code>monitems.BINDATA_TS</code>.
     */
    public final TableField<MonitemsRecord, Integer> BINDATA_TS = createField(DSL.name("BINDATA_TS"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.COND_TYPE</code>.
     */
    public final TableField<MonitemsRecord, String> COND_TYPE = createField(DSL.name("COND_TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'ALWAYS'", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>monitems.COND_SEARCH_FOR</code>.
     */
    public final TableField<MonitemsRecord, String> COND_SEARCH_FOR = createField(DSL.name("COND_SEARCH_FOR"), SQLDataType.VARCHAR(1000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>monitems.COND_SEARCH_WHERE</code>.
     */
    public final TableField<MonitemsRecord, String> COND_SEARCH_WHERE = createField(DSL.name("COND_SEARCH_WHERE"), SQLDataType.VARCHAR(1000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>monitems.DELAY</code>.
     */
    public final TableField<MonitemsRecord, Integer> DELAY = createField(DSL.name("DELAY"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.FLAGS</code>.
     */
    public final TableField<MonitemsRecord, Integer> FLAGS = createField(DSL.name("FLAGS"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.ALARM_MATRIX_WIDTH</code>.
     */
    public final TableField<MonitemsRecord, Integer> ALARM_MATRIX_WIDTH = createField(DSL.name("ALARM_MATRIX_WIDTH"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.ACTION_TYPE</code>.
     */
    public final TableField<MonitemsRecord, String> ACTION_TYPE = createField(DSL.name("ACTION_TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'NONE'", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>monitems.CMD</code>.
     */
    public final TableField<MonitemsRecord, String> CMD = createField(DSL.name("CMD"), SQLDataType.VARCHAR(4000).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>monitems.IMAGE_TYPE</code>.
     */
    public final TableField<MonitemsRecord, String> IMAGE_TYPE = createField(DSL.name("IMAGE_TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'FIXED'", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>monitems.IMAGE_PERSONALIMG_NAME</code>.
     */
    public final TableField<MonitemsRecord, String> IMAGE_PERSONALIMG_NAME = createField(DSL.name("IMAGE_PERSONALIMG_NAME"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>monitems.PARAM1</code>.
     */
    public final TableField<MonitemsRecord, String> PARAM1 = createField(DSL.name("PARAM1"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>monitems.PARAM2</code>.
     */
    public final TableField<MonitemsRecord, String> PARAM2 = createField(DSL.name("PARAM2"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column <code>monitems.PASS_AUTH</code>.
     */
    public final TableField<MonitemsRecord, String> PASS_AUTH = createField(DSL.name("PASS_AUTH"), SQLDataType.VARCHAR(50).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>monitems.PASS_DIRECTION</code>.
     */
    public final TableField<MonitemsRecord, String> PASS_DIRECTION = createField(DSL.name("PASS_DIRECTION"), SQLDataType.VARCHAR(50).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>monitems.PERIOD_TYPE</code>.
     */
    public final TableField<MonitemsRecord, String> PERIOD_TYPE = createField(DSL.name("PERIOD_TYPE"), SQLDataType.VARCHAR(50).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>monitems.PERIOD_START_DATE</code>.
     */
    public final TableField<MonitemsRecord, LocalDateTime> PERIOD_START_DATE = createField(DSL.name("PERIOD_START_DATE"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>monitems.PERIOD_END_DATE</code>.
     */
    public final TableField<MonitemsRecord, LocalDateTime> PERIOD_END_DATE = createField(DSL.name("PERIOD_END_DATE"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    /**
     * The column <code>monitems.PERIOD_DAYS_FROM</code>.
     */
    public final TableField<MonitemsRecord, Integer> PERIOD_DAYS_FROM = createField(DSL.name("PERIOD_DAYS_FROM"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>monitems.PERIOD_DAYS_UNTIL</code>.
     */
    public final TableField<MonitemsRecord, Integer> PERIOD_DAYS_UNTIL = createField(DSL.name("PERIOD_DAYS_UNTIL"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    // Funnels the alias and rename paths into the three-argument constructor with no parameters,
    // since monitems is used as a plain table here.
    private Monitems(Name alias, Table<MonitemsRecord> aliased) {
        this(alias, aliased, null);
    }

    // Every constructor except the foreign-key one ends here. The schema is passed as null because
    // getSchema supplies it, and TableOptions.table() with an empty comment marks an ordinary
    // table. A null aliased makes this instance the table itself under the given name; otherwise
    // it is aliased under that name.
    private Monitems(Name alias, Table<MonitemsRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>monitems</code> table reference
     */
    public Monitems(String alias) {
        // Aliases the shared MONITEMS rather than any other instance. For example, a self-join can
        // use new Monitems("a") and new Monitems("b") as two independent references to monitems.
        this(DSL.name(alias), MONITEMS);
    }

    /**
     * Create an aliased <code>monitems</code> table reference
     */
    public Monitems(Name alias) {
        // Same as the String form, but a prebuilt Name passes through unchanged instead of being
        // wrapped by DSL.name.
        this(alias, MONITEMS);
    }

    /**
     * Create a <code>monitems</code> table reference
     */
    public Monitems() {
        // Needs no other instance, which lets the static MONITEMS field be created with it during
        // class initialization.
        this(DSL.name("monitems"), null);
    }

    // Builds a path table that is reached from child through a foreign key pointing at monitems,
    // with MONITEMS supplying the columns, as jOOQ's implicit join paths require.
    public <O extends org.jooq.Record> Monitems(Table<O> child, ForeignKey<O, MonitemsRecord> key) {
        super(child, key, MONITEMS);
    }

    // Returns the schema constant instead of the null passed to super, so jOOQ can qualify the
    // table with TcDbMain when it renders SQL.
    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    // Only the MONFRAMEID index is declared. Arrays.asList builds a new fixed-size list on each
    // call, so callers cannot add to it.
    @Override
    public List<Index> getIndexes() {
        return Arrays.asList(Indexes.MONITEMS_MONFRAMEID);
    }

    // ID is the only column declared with identity(true), so the identity jOOQ derives comes from
    // it. The cast narrows it to Integer, so a generated ID read back after an insert needs no
    // cast by the caller.
    @Override
    public Identity<MonitemsRecord, Integer> getIdentity() {
        return (Identity<MonitemsRecord, Integer>) super.getIdentity();
    }

    // The key returned here is also the single entry of getKeys, so no other unique key is known
    // for this table.
    @Override
    public UniqueKey<MonitemsRecord> getPrimaryKey() {
        return Keys.KEY_MONITEMS_PRIMARY;
    }

    @Override
    public List<UniqueKey<MonitemsRecord>> getKeys() {
        return Arrays.<UniqueKey<MonitemsRecord>>asList(Keys.KEY_MONITEMS_PRIMARY);
    }

    // Wraps this instance rather than MONITEMS, so calling as() on an alias yields a table that
    // refers to that alias.
    @Override
    public Monitems as(String alias) {
        return new Monitems(DSL.name(alias), this);
    }

    // Name variant of the alias above; a prebuilt Name is used as is.
    @Override
    public Monitems as(Name alias) {
        return new Monitems(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Monitems rename(String name) {
        // Passes null as aliased, so the result is a standalone table rendered under the new name
        // with the same columns, not an alias of monitems. For example, rename("monitems_copy")
        // reads from monitems_copy.
        return new Monitems(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Monitems rename(Name name) {
        // Same as the String form, with the Name taken as given.
        return new Monitems(name, null);
    }
}
