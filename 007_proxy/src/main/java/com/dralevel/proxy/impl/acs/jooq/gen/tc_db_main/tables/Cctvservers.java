/*
 * Maps the cctvservers table of tc_db_main for jOOQ. Each TableField holds one column with its SQL
 * type, nullability and declared default, under the upper-case names the table uses. Only ID is
 * declared NOT NULL; every other column accepts null, and each carries a declared default of an
 * empty string, zero or NULL. The shared CCTVSERVERS instance is the unaliased table: as() wraps
 * the current instance under an alias, rename() builds an unaliased copy, and the primary key
 * comes from the generated Keys class. There is no typed fieldsRow override, since this table has
 * 29 columns and jOOQ's numbered Row types stop at Row22.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.CctvserversRecord;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Cctvservers extends TableImpl<CctvserversRecord> {

	private static final long 						serialVersionUID	= 1L;

	// The table name from the no-argument constructor is lower-case, while the column names are
	// upper-case; DSL.name keeps each exactly as written.
	public static final Cctvservers CCTVSERVERS = new Cctvservers();

	@Override
	public Class<CctvserversRecord> getRecordType() {
		return CctvserversRecord.class;
	}

	// Integer identity column, matched by getIdentity's Integer cast.
	public final TableField<CctvserversRecord, Integer> ID = createField(DSL.name("ID"),
			SQLDataType.INTEGER.nullable(false).identity(true), this, "");

	// The declared default is an empty-string literal, whereas TYPE and URL declare NULL, so
	// callers may see either an empty string or null for missing text.
	public final TableField<CctvserversRecord, String> NAME = createField(DSL.name("NAME"),
			SQLDataType.VARCHAR(200).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	public final TableField<CctvserversRecord, String> TYPE = createField(DSL.name("TYPE"),
			SQLDataType.VARCHAR(32).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	public final TableField<CctvserversRecord, String> IP = createField(DSL.name("IP"),
			SQLDataType.VARCHAR(100).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	// Integer with a declared default of 0; nothing in this class limits it to a valid port range.
	public final TableField<CctvserversRecord, Integer> PORT = createField(DSL.name("PORT"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	public final TableField<CctvserversRecord, String> LOGIN = createField(DSL.name("LOGIN"),
			SQLDataType.VARCHAR(100).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	// Stored as VARCHAR(100) like LOGIN; this class applies no transformation to the value on its
	// way in or out.
	public final TableField<CctvserversRecord, String> PASSWD = createField(DSL.name("PASSWD"),
			SQLDataType.VARCHAR(100).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	// PARAM1 through PARAM8 are identical VARCHAR(255) columns with empty-string defaults; their
	// meaning is not fixed anywhere in this class.
	public final TableField<CctvserversRecord, String> PARAM1 = createField(DSL.name("PARAM1"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	public final TableField<CctvserversRecord, String> PARAM2 = createField(DSL.name("PARAM2"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	public final TableField<CctvserversRecord, String> PARAM3 = createField(DSL.name("PARAM3"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	public final TableField<CctvserversRecord, String> PARAM4 = createField(DSL.name("PARAM4"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	public final TableField<CctvserversRecord, String> PARAM5 = createField(DSL.name("PARAM5"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	public final TableField<CctvserversRecord, String> PARAM6 = createField(DSL.name("PARAM6"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	public final TableField<CctvserversRecord, String> PARAM7 = createField(DSL.name("PARAM7"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	public final TableField<CctvserversRecord, String> PARAM8 = createField(DSL.name("PARAM8"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

	// TINYINT columns surface in Java as Byte. FG_VIDEO, FG_PHOTO and FG_SET_GUEST_PHOTO each
	// default to 0, but they stay nullable, so reads must allow null.
	public final TableField<CctvserversRecord, Byte> FG_VIDEO = createField(DSL.name("FG_VIDEO"),
			SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

	public final TableField<CctvserversRecord, Byte> FG_PHOTO = createField(DSL.name("FG_PHOTO"),
			SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

	public final TableField<CctvserversRecord, Byte> FG_SET_GUEST_PHOTO = createField(DSL.name("FG_SET_GUEST_PHOTO"),
			SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

	public final TableField<CctvserversRecord, String> URL = createField(DSL.name("URL"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	// The frame-limit and pre/post-second columns are nullable integers with a declared default of
	// 0; a row may still hold null, so unboxing needs a check.
	public final TableField<CctvserversRecord, Integer> FG_MAXFRAMEWIDTH = createField(DSL.name("FG_MAXFRAMEWIDTH"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	public final TableField<CctvserversRecord, Integer> FG_MAXFRAMEHEIGHT = createField(DSL.name("FG_MAXFRAMEHEIGHT"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	public final TableField<CctvserversRecord, Integer> FG_MAXFPS = createField(DSL.name("FG_MAXFPS"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	public final TableField<CctvserversRecord, Integer> FG_PRESECONDS = createField(DSL.name("FG_PRESECONDS"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	public final TableField<CctvserversRecord, Integer> FG_POSTSECONDS = createField(DSL.name("FG_POSTSECONDS"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	// CLOB maps to String, so these three columns read like the VARCHAR ones but declare no length
	// limit.
	public final TableField<CctvserversRecord, String> FG_ONVIF_TOKEN = createField(DSL.name("FG_ONVIF_TOKEN"),
			SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

	public final TableField<CctvserversRecord, String> FG_ONVIF_NAME = createField(DSL.name("FG_ONVIF_NAME"),
			SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

	public final TableField<CctvserversRecord, String> FG_ONVIF_TYPE = createField(DSL.name("FG_ONVIF_TYPE"),
			SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

	// LOCALDATE maps to java.time.LocalDate, a date with no time of day or zone.
	public final TableField<CctvserversRecord, LocalDate> SS_FRAME_DATE = createField(DSL.name("SS_FRAME_DATE"),
			SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");

	public final TableField<CctvserversRecord, Integer> SS_FRAME_DESCRIPTOR_IDX = createField(DSL.name("SS_FRAME_DESCRIPTOR_IDX"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	private Cctvservers(Name alias, Table<CctvserversRecord> aliased) {
		this(alias, aliased, null);
	}

	private Cctvservers(Name alias, Table<CctvserversRecord> aliased, Field<?>[] parameters) {
		// The schema argument is null; getSchema below supplies TC_DB_MAIN.
		super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
	}

	public Cctvservers(String alias) {
		this(DSL.name(alias), CCTVSERVERS);
	}

	public Cctvservers(Name alias) {
		this(alias, CCTVSERVERS);
	}

	public Cctvservers() {
		this(DSL.name("cctvservers"), null);
	}

	public <O extends org.jooq.Record> Cctvservers(Table<O> child, ForeignKey<O, CctvserversRecord> key) {
		// Used for implicit join paths: child is the referencing table, key the foreign key
		// leading here, and CCTVSERVERS the target.
		super(child, key, CCTVSERVERS);
	}

	@Override
	public Schema getSchema() {
		return TcDbMain.TC_DB_MAIN;
	}

	@Override
	public Identity<CctvserversRecord, Integer> getIdentity() {
		// Narrows the inherited identity to the Integer type of ID.
		return (Identity<CctvserversRecord, Integer>) super.getIdentity();
	}

	@Override
	public UniqueKey<CctvserversRecord> getPrimaryKey() {
		return Keys.KEY_CCTVSERVERS_PRIMARY;
	}

	@Override
	public List<UniqueKey<CctvserversRecord>> getKeys() {
		// Only the primary key is listed, so jOOQ knows of no other unique constraint here.
		return Arrays.<UniqueKey<CctvserversRecord>> asList(Keys.KEY_CCTVSERVERS_PRIMARY);
	}

	@Override
	public Cctvservers as(String alias) {
		// Wraps this rather than CCTVSERVERS, so aliasing an alias nests the alias.
		return new Cctvservers(DSL.name(alias), this);
	}

	@Override
	public Cctvservers as(Name alias) {
		return new Cctvservers(alias, this);
	}

	@Override
	public Cctvservers rename(String name) {
		// A null aliased table gives an independent table under the new name, not an alias.
		return new Cctvservers(DSL.name(name), null);
	}

	@Override
	public Cctvservers rename(Name name) {
		return new Cctvservers(name, null);
	}
}
