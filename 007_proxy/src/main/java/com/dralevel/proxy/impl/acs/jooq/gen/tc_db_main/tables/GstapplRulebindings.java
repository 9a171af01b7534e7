/*
 * Describes the gstappl_rulebindings table of the TcDbMain schema to jOOQ: two not-nullable
 * integer columns, APP_ID and RULE_ID, with an index on each and a primary key taken from Keys. No
 * field is flagged as identity, and getIdentity is not overridden. Aliasing, renaming and
 * foreign-key paths all start from the shared GSTAPPL_RULEBINDINGS instance, which the no-argument
 * constructor builds when the class loads.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.GstapplRulebindingsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row2;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class GstapplRulebindings extends TableImpl<GstapplRulebindingsRecord> {

	private static final long serialVersionUID = 1L;

	public static final GstapplRulebindings GSTAPPL_RULEBINDINGS = new GstapplRulebindings();

	@Override
	public Class<GstapplRulebindingsRecord> getRecordType() {
		return GstapplRulebindingsRecord.class;
	}

	/**
	 * Unlike most columns in these tables, neither APP_ID nor RULE_ID declares a default value.
	 */
	public final TableField<GstapplRulebindingsRecord, Integer> APP_ID = createField(DSL.name("APP_ID"),
			SQLDataType.INTEGER.nullable(false), this, "");

	public final TableField<GstapplRulebindingsRecord, Integer> RULE_ID = createField(DSL.name("RULE_ID"),
			SQLDataType.INTEGER.nullable(false), this, "");

	private GstapplRulebindings(Name alias, Table<GstapplRulebindingsRecord> aliased) {
		this(alias, aliased, null);
	}

	/**
	 * The schema is passed as null here because getSchema returns TC_DB_MAIN directly.
	 */
	private GstapplRulebindings(Name alias, Table<GstapplRulebindingsRecord> aliased, Field<?>[] parameters) {
		super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
	}

	public GstapplRulebindings(String alias) {
		this(DSL.name(alias), GSTAPPL_RULEBINDINGS);
	}

	public GstapplRulebindings(Name alias) {
		this(alias, GSTAPPL_RULEBINDINGS);
	}

	public GstapplRulebindings() {
		this(DSL.name("gstappl_rulebindings"), null);
	}

	/**
	 * Builds the table as it is reached from child through key, anchored on GSTAPPL_RULEBINDINGS.
	 */
	public <O extends Record> GstapplRulebindings(Table<O> child, ForeignKey<O, GstapplRulebindingsRecord> key) {
		super(child, key, GSTAPPL_RULEBINDINGS);
	}

	@Override
	public Schema getSchema() {
		return TcDbMain.TC_DB_MAIN;
	}

	/**
	 * Arrays.asList returns a new fixed-size list on each call, so adding or removing indexes
	 * through it throws.
	 */
	@Override
	public List<Index> getIndexes() {
		return Arrays.asList(Indexes.GSTAPPL_RULEBINDINGS_APP_ID, Indexes.GSTAPPL_RULEBINDINGS_RULE_ID);
	}

	@Override
	public UniqueKey<GstapplRulebindingsRecord> getPrimaryKey() {
		return Keys.KEY_GSTAPPL_RULEBINDINGS_PRIMARY;
	}

	@Override
	public List<UniqueKey<GstapplRulebindingsRecord>> getKeys() {
		return Arrays.asList(Keys.KEY_GSTAPPL_RULEBINDINGS_PRIMARY);
	}

	/**
	 * Wraps this instance, so an alias of an alias keeps the chain.
	 */
	@Override
	public GstapplRulebindings as(String alias) {
		return new GstapplRulebindings(DSL.name(alias), this);
	}

	@Override
	public GstapplRulebindings as(Name alias) {
		return new GstapplRulebindings(alias, this);
	}

	/**
	 * The null aliased table makes the result a plain table under the new name.
	 */
	@Override
	public GstapplRulebindings rename(String name) {
		return new GstapplRulebindings(DSL.name(name), null);
	}

	@Override
	public GstapplRulebindings rename(Name name) {
		return new GstapplRulebindings(name, null);
	}

	/**
	 * Unchecked cast whose Row2 type arguments follow the field order APP_ID, RULE_ID.
	 */
	@Override
	public Row2<Integer, Integer> fieldsRow() {
		return (Row2) super.fieldsRow();
	}
}
