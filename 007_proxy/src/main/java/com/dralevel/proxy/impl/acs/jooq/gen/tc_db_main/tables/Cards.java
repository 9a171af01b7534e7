/*
 * Describes the cards table of tc_db_main to jOOQ so that queries can use typed column references.
 * The shared CARDS instance holds the canonical name. The alias constructors and as() wrap a table
 * under another name, and rename() builds an unaliased copy. Key, identity and index lookups
 * return constants from the generated Keys and Indexes classes. Each createField call registers
 * the column with the instance being built, so the declaration order fixes the column order that
 * the Row7 in fieldsRow mirrors.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.CardsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row7;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Cards extends TableImpl<CardsRecord> {

	private static final long                 serialVersionUID = 1L;

	// Built by the no-argument constructor, so it is unaliased and named "cards"; the public alias
	// constructors wrap this instance.
	public static final Cards CARDS = new Cards();

	@Override
	public Class<CardsRecord> getRecordType() {
		return CardsRecord.class;
	}

	// This is the only column marked identity(true), which is what getIdentity's Long cast relies
	// on.
	public final TableField<CardsRecord, Long> ID = createField(DSL.name("id"),
			SQLDataType.BIGINT.nullable(false).identity(true), this, "");

	public final TableField<CardsRecord, String> NAME = createField(DSL.name("name"),
			SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	public final TableField<CardsRecord, String> VALUE = createField(DSL.name("value"),
			SQLDataType.VARCHAR(255).nullable(false), this, "");

	public final TableField<CardsRecord, String> FORMAT = createField(DSL.name("format"),
			SQLDataType.VARCHAR(6).nullable(false), this, "");

	public final TableField<CardsRecord, Byte> GUEST_APPLICABLE = createField(DSL.name("guest_applicable"),
			SQLDataType.TINYINT.nullable(false).defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

	// The declared default is a MySQL-style CASE over format and value. For W26, the first six
	// characters are left-padded with zeros to six. The first two are then read as hex and written
	// in decimal padded to three digits, and the next four are read the same way and padded to
	// five, joined by a comma: "0A1B2C" gives "010,06956". W34, W36, W37, W42 and W58 left-pad the
	// leading 8, 10, 10, 10 or 14 characters to that width. W58DEC converts the leading 14 hex
	// characters to decimal, and any other format keeps value unchanged.
	public final TableField<CardsRecord, String> FORMATTED_VALUE = createField(DSL.name("formatted_value"),
			SQLDataType.VARCHAR(255).nullable(false).defaultValue(DSL.inline(
					"(case when `format` = 'W26' then convert(concat(right(concat('000',conv(substr(right(concat('000000',substr(`value`,1,6)),6),1,2),16,10)),3),',',right(concat('00000',conv(substr(right(concat('000000',substr(`value`,1,6)),6),3,4),16,10)),5)) using utf8) when `format` = 'W34' then convert(right(concat('00000000',substr(`value`,1,8)),8) using utf8) when `format` = 'W37' then convert(right(concat('0000000000',substr(`value`,1,10)),10) using utf8) when `format` = 'W36' then convert(right(concat('0000000000',substr(`value`,1,10)),10) using utf8) when `format` = 'W42' then convert(right(concat('0000000000',substr(`value`,1,10)),10) using utf8) when `format` = 'W58' then convert(right(concat('00000000000000',substr(`value`,1,14)),14) using utf8) when `format` = 'W58DEC' then convert(conv(substr(`value`,1,14),16,10) using utf8) else `value` end)",
					SQLDataType.VARCHAR)),
			this, "");

	public final TableField<CardsRecord, byte[]> MF_UID = createField(DSL.name("mf_uid"),
			SQLDataType.VARBINARY(10).defaultValue(DSL.inline("NULL", SQLDataType.VARBINARY)), this, "");

	private Cards(Name alias, Table<CardsRecord> aliased) {
		this(alias, aliased, null);
	}

	private Cards(Name alias, Table<CardsRecord> aliased, Field<?>[] parameters) {
		// The schema argument is null; getSchema supplies TC_DB_MAIN instead.
		super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
	}

	public Cards(String alias) {
		this(DSL.name(alias), CARDS);
	}

	public Cards(Name alias) {
		this(alias    , CARDS);
	}

	public Cards() {
		this(DSL.name("cards"), null);
	}

	public <O extends org.jooq.Record> Cards(Table<O> child, ForeignKey<O, CardsRecord> key) {
		// Builds this table as the target of an implicit join path that reaches cards from child
		// along key.
		super(child, key, CARDS);
	}

	@Override
	public Schema getSchema() {
		return TcDbMain.TC_DB_MAIN;
	}

	@Override
	public List<Index> getIndexes() {
		return Arrays.<Index> asList(Indexes.CARDS_IDX_CARDS_VALUE);
	}

	@Override
	public Identity<CardsRecord, Long> getIdentity() {
		return (Identity<CardsRecord, Long>) super.getIdentity();
	}

	@Override
	public UniqueKey<CardsRecord> getPrimaryKey() {
		return Keys.KEY_CARDS_PRIMARY;
	}

	@Override
	public List<UniqueKey<CardsRecord>> getKeys() {
		// Only the primary key is listed, so jOOQ knows of no other unique constraint on cards.
		return Arrays.<UniqueKey<CardsRecord>> asList(Keys.KEY_CARDS_PRIMARY);
	}

	@Override
	public Cards as(String alias) {
		// Wraps this rather than CARDS, so aliasing an already aliased table wraps that alias.
		return new Cards(DSL.name(alias), this);
	}

	@Override
	public Cards as(Name alias) {
		return new Cards(alias, this);
	}

	@Override
	public Cards rename(String name) {
		// A null aliased table gives a standalone table under the new name, not an alias of cards.
		return new Cards(DSL.name(name), null);
	}

	@Override
	public Cards rename(Name name) {
		return new Cards(name, null);
	}

	@Override
	public Row7<Long, String, String, String, Byte, String, byte[]> fieldsRow() {
		// A raw cast whose type arguments must follow the declaration order ID, NAME, VALUE,
		// FORMAT, GUEST_APPLICABLE, FORMATTED_VALUE, MF_UID. Adding or reordering a column means
		// updating both.
		return (Row7) super.fieldsRow();
	}
}
