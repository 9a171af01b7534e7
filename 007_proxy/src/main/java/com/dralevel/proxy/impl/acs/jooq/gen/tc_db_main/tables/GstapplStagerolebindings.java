/*
 * Describes the gstappl_stagerolebindings table of the TcDbMain schema to jOOQ: two not-nullable
 * integer columns, STAGE_ID and ROLE_ID, each with its own index, plus a primary key from Keys. No
 * identity column is declared. Instances come from the shared GSTAPPL_STAGEROLEBINDINGS table,
 * either aliased through as(), renamed through rename(), or reached through a foreign key from
 * another table.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.GstapplStagerolebindingsRecord;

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

public class GstapplStagerolebindings extends TableImpl<GstapplStagerolebindingsRecord> {

	private static final long serialVersionUID = 1L;

	public static final GstapplStagerolebindings GSTAPPL_STAGEROLEBINDINGS = new GstapplStagerolebindings();

	@Override
	public Class<GstapplStagerolebindingsRecord> getRecordType() {
		return GstapplStagerolebindingsRecord.class;
	}

	/**
	 * Neither STAGE_ID nor ROLE_ID declares a default value, and field order here fixes the Row2
	 * order in fieldsRow.
	 */
	public final TableField<GstapplStagerolebindingsRecord, Integer> STAGE_ID = createField(DSL.name("STAGE_ID"),
			SQLDataType.INTEGER.nullable(false), this, "");

	public final TableField<GstapplStagerolebindingsRecord, Integer> ROLE_ID = createField(DSL.name("ROLE_ID"),
			SQLDataType.INTEGER.nullable(false), this, "");

	private GstapplStagerolebindings(Name alias, Table<GstapplStagerolebindingsRecord> aliased) {
		this(alias, aliased, null);
	}

	/**
	 * Each alias and rename path ends here. The schema stays null because getSchema supplies
	 * TC_DB_MAIN.
	 */
	private GstapplStagerolebindings(Name alias, Table<GstapplStagerolebindingsRecord> aliased, Field<?>[] parameters) {
		super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
	}

	public GstapplStagerolebindings(String alias) {
		this(DSL.name(alias), GSTAPPL_STAGEROLEBINDINGS);
	}

	public GstapplStagerolebindings(Name alias) {
		this(alias, GSTAPPL_STAGEROLEBINDINGS);
	}

	public GstapplStagerolebindings() {
		this(DSL.name("gstappl_stagerolebindings"), null);
	}

	/**
	 * Builds the table as reached from child through key, for path-based joins, anchored on the
	 * shared instance.
	 */
	public <O extends Record> GstapplStagerolebindings(Table<O> child,
			ForeignKey<O, GstapplStagerolebindingsRecord> key) {
		super(child, key, GSTAPPL_STAGEROLEBINDINGS);
	}

	@Override
	public Schema getSchema() {
		return TcDbMain.TC_DB_MAIN;
	}

	/**
	 * The index list puts ROLE_ID first, the reverse of the field order. Each call returns a new
	 * fixed-size list.
	 */
	@Override
	public List<Index> getIndexes() {
		return Arrays.asList(Indexes.GSTAPPL_STAGEROLEBINDINGS_ROLE_ID, Indexes.GSTAPPL_STAGEROLEBINDINGS_STAGE_ID);
	}

	@Override
	public UniqueKey<GstapplStagerolebindingsRecord> getPrimaryKey() {
		return Keys.KEY_GSTAPPL_STAGEROLEBINDINGS_PRIMARY;
	}

	@Override
	public List<UniqueKey<GstapplStagerolebindingsRecord>> getKeys() {
		return Arrays.asList(Keys.KEY_GSTAPPL_STAGEROLEBINDINGS_PRIMARY);
	}

	/**
	 * Wrapping this means that aliasing an alias keeps the earlier alias underneath.
	 */
	@Override
	public GstapplStagerolebindings as(String alias) {
		return new GstapplStagerolebindings(DSL.name(alias), this);
	}

	@Override
	public GstapplStagerolebindings as(Name alias) {
		return new GstapplStagerolebindings(alias, this);
	}

	/**
	 * Passing null for the aliased table gives a fresh unaliased table under the new name.
	 */
	@Override
	public GstapplStagerolebindings rename(String name) {
		return new GstapplStagerolebindings(DSL.name(name), null);
	}

	@Override
	public GstapplStagerolebindings rename(Name name) {
		return new GstapplStagerolebindings(name, null);
	}

	/**
	 * Unchecked raw cast. The Row2 arguments must match STAGE_ID then ROLE_ID, so changing either
	 * field also means changing this signature.
	 */
	@Override
	public Row2<Integer, Integer> fieldsRow() {
		return (Row2) super.fieldsRow();
	}
}
