/*
 * Describes the guestbindings table of the TcDbMain schema to jOOQ: twenty-one typed columns, with
 * an ID identity, a primary key and three indexes. TYPE is read and written as the
 * GuestbindingsType enum rather than as a plain string. Date-time columns map to LocalDateTime and
 * plain dates to LocalDate. Queries start from the shared GUESTBINDINGS instance. as() wraps an
 * instance under an alias, while rename() builds an unaliased copy under a new name. Each instance
 * owns field objects bound to itself, in declaration order, which fieldsRow relies on.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.GuestbindingsType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.GuestbindingsRecord;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row21;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class Guestbindings extends TableImpl<GuestbindingsRecord> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created once at class initialization through the no-argument constructor. The public alias
	 * constructors use it as the aliased base table.
	 */
	public static final Guestbindings GUESTBINDINGS = new Guestbindings();

	@Override
	public Class<GuestbindingsRecord> getRecordType() {
		return GuestbindingsRecord.class;
	}

	/**
	 * Not nullable and the only field with identity(true), which is where getIdentity gets its
	 * result.
	 */
	public final TableField<GuestbindingsRecord, Integer> ID = createField(DSL.name("ID"),
			SQLDataType.INTEGER.nullable(false).identity(true), this, "");

	/**
	 * A VARCHAR(6) column converted to and from GuestbindingsType through asEnumDataType, so Java
	 * code handles enum constants while the database holds strings. Its default is the inline
	 * literal shown.
	 */
	public final TableField<GuestbindingsRecord, GuestbindingsType> TYPE = createField(DSL.name("TYPE"),
			SQLDataType.VARCHAR(6).defaultValue(DSL.inline("'NORMAL'", SQLDataType.VARCHAR)).asEnumDataType(
					com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.GuestbindingsType.class),
			this, "");

	public final TableField<GuestbindingsRecord, Integer> CARD_ID = createField(DSL.name("CARD_ID"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

	public final TableField<GuestbindingsRecord, Integer> EMP_ID = createField(DSL.name("EMP_ID"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	/**
	 * LOCALDATETIME(0) declares a precision of zero fractional-second digits. DATEFIN and DATEEXP
	 * use the same type and null default.
	 */
	public final TableField<GuestbindingsRecord, LocalDateTime> DATECRE = createField(DSL.name("DATECRE"),
			SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

	public final TableField<GuestbindingsRecord, LocalDateTime> DATEFIN = createField(DSL.name("DATEFIN"),
			SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

	public final TableField<GuestbindingsRecord, LocalDateTime> DATEEXP = createField(DSL.name("DATEEXP"),
			SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

	public final TableField<GuestbindingsRecord, String> DOCTYPE = createField(DSL.name("DOCTYPE"),
			SQLDataType.VARCHAR(100).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	public final TableField<GuestbindingsRecord, String> DOCNAME = createField(DSL.name("DOCNAME"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	public final TableField<GuestbindingsRecord, String> NAME = createField(DSL.name("NAME"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	/**
	 * Mapped to LocalDate without a time part, as is WHENISSUED.
	 */
	public final TableField<GuestbindingsRecord, LocalDate> BIRTHDATE = createField(DSL.name("BIRTHDATE"),
			SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");

	public final TableField<GuestbindingsRecord, String> SERIES = createField(DSL.name("SERIES"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	public final TableField<GuestbindingsRecord, String> NUMBER = createField(DSL.name("NUMBER"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	public final TableField<GuestbindingsRecord, String> WHOISSUED = createField(DSL.name("WHOISSUED"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	public final TableField<GuestbindingsRecord, LocalDate> WHENISSUED = createField(DSL.name("WHENISSUED"),
			SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");

	public final TableField<GuestbindingsRecord, String> ADDRESS = createField(DSL.name("ADDRESS"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	public final TableField<GuestbindingsRecord, String> EMAIL = createField(DSL.name("EMAIL"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	/**
	 * The CLOB column is exposed as a String, so its whole content is handled as a single Java
	 * value.
	 */
	public final TableField<GuestbindingsRecord, String> COMMENT = createField(DSL.name("COMMENT"),
			SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

	public final TableField<GuestbindingsRecord, String> LPRNUMBER = createField(DSL.name("LPRNUMBER"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	/**
	 * COMETO and APPL_ID are nullable integers with an inline default of 0, unlike CARD_ID, whose
	 * default is null.
	 */
	public final TableField<GuestbindingsRecord, Integer> COMETO = createField(DSL.name("COMETO"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	public final TableField<GuestbindingsRecord, Integer> APPL_ID = createField(DSL.name("APPL_ID"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	private Guestbindings(Name alias, Table<GuestbindingsRecord> aliased) {
		this(alias, aliased, null);
	}

	/**
	 * All constructors except the foreign-key one end here. Schema is passed as null because
	 * getSchema returns TC_DB_MAIN.
	 */
	private Guestbindings(Name alias, Table<GuestbindingsRecord> aliased, Field<?>[] parameters) {
		super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
	}

	public Guestbindings(String alias) {
		this(DSL.name(alias), GUESTBINDINGS);
	}

	public Guestbindings(Name alias) {
		this(alias, GUESTBINDINGS);
	}

	public Guestbindings() {
		this(DSL.name("guestbindings"), null);
	}

	/**
	 * Builds the table as it is reached from child through key, anchored on GUESTBINDINGS, for
	 * path-based joins.
	 */
	public <O extends Record> Guestbindings(Table<O> child, ForeignKey<O, GuestbindingsRecord> key) {
		super(child, key, GUESTBINDINGS);
	}

	@Override
	public Schema getSchema() {
		return TcDbMain.TC_DB_MAIN;
	}

	/**
	 * Three indexes are listed, on CARD_ID, DATECRE and DATEFIN. Arrays.asList gives a new
	 * fixed-size list per call.
	 */
	@Override
	public List<Index> getIndexes() {
		return Arrays.asList(Indexes.GUESTBINDINGS_CARD_ID, Indexes.GUESTBINDINGS_DATECRE,
				Indexes.GUESTBINDINGS_DATEFIN);
	}

	/**
	 * Unchecked cast of the identity that the base class resolves, narrowing its key type to
	 * Integer to match ID.
	 */
	@Override
	public Identity<GuestbindingsRecord, Integer> getIdentity() {
		return (Identity<GuestbindingsRecord, Integer>) super.getIdentity();
	}

	@Override
	public UniqueKey<GuestbindingsRecord> getPrimaryKey() {
		return Keys.KEY_GUESTBINDINGS_PRIMARY;
	}

	@Override
	public List<UniqueKey<GuestbindingsRecord>> getKeys() {
		return Arrays.asList(Keys.KEY_GUESTBINDINGS_PRIMARY);
	}

	/**
	 * Passing this as the aliased table means an alias of an alias wraps the earlier alias.
	 */
	@Override
	public Guestbindings as(String alias) {
		return new Guestbindings(DSL.name(alias), this);
	}

	@Override
	public Guestbindings as(Name alias) {
		return new Guestbindings(alias, this);
	}

	/**
	 * A null aliased table yields a plain table under the new name, with the same twenty-one
	 * columns.
	 */
	@Override
	public Guestbindings rename(String name) {
		return new Guestbindings(DSL.name(name), null);
	}

	@Override
	public Guestbindings rename(Name name) {
		return new Guestbindings(name, null);
	}

	/**
	 * Unchecked raw cast. The Row21 type arguments must line up one-to-one with the field
	 * declarations, from ID through APP_ID, so adding, removing, moving or retyping a column
	 * requires the matching edit here or the row types will be wrong.
	 */
	@Override
	public Row21<Integer, GuestbindingsType, Integer, Integer, LocalDateTime, LocalDateTime, LocalDateTime, String, String, String, LocalDate, String, String, String, LocalDate, String, String, String, String, Integer, Integer> fieldsRow() {
		return (Row21) super.fieldsRow();
	}
}
