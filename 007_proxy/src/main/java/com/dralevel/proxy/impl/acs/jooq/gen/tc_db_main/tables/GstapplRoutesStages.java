/*
 * Describes the gstappl_routes_stages table of the TcDbMain schema to jOOQ: six typed column
 * fields, a primary key, two indexes and an identity column. Queries usually start from the shared
 * GSTAPPL_ROUTES_STAGES instance. as() wraps an existing instance under a new alias, while
 * rename() and the no-argument constructor build an unaliased table under a given name. Each
 * instance creates its own field objects, bound to itself, in declaration order, and fieldsRow
 * depends on that order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.GstapplRoutesStagesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row6;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class GstapplRoutesStages extends TableImpl<GstapplRoutesStagesRecord> {

	private static final long serialVersionUID = 1L;

	/**
	 * Built once, when the class is initialized, through the no-argument constructor, so it is the
	 * unaliased table. The public alias constructors pass it as the table being aliased.
	 */
	public static final GstapplRoutesStages GSTAPPL_ROUTES_STAGES = new GstapplRoutesStages();

	@Override
	public Class<GstapplRoutesStagesRecord> getRecordType() {
		return GstapplRoutesStagesRecord.class;
	}

	/**
	 * ID is the only field flagged identity(true), and getIdentity reports the identity the base
	 * class resolves from it.
	 */
	public final TableField<GstapplRoutesStagesRecord, Integer> ID = createField(DSL.name("ID"),
			SQLDataType.INTEGER.nullable(false).identity(true), this, "");

	public final TableField<GstapplRoutesStagesRecord, String> NAME = createField(DSL.name("NAME"),
			SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

	public final TableField<GstapplRoutesStagesRecord, Integer> ROUTE_ID = createField(DSL.name("ROUTE_ID"),
			SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

	/**
	 * TINYINT maps to Byte in Java here and in NOTIFY_ROLES, and both declare an inline default of
	 * 0.
	 */
	public final TableField<GstapplRoutesStagesRecord, Byte> NOTIFY_CREATOR = createField(DSL.name("NOTIFY_CREATOR"),
			SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

	public final TableField<GstapplRoutesStagesRecord, Byte> NOTIFY_ROLES = createField(DSL.name("NOTIFY_ROLES"),
			SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

	public final TableField<GstapplRoutesStagesRecord, Integer> ORDER_IDX = createField(DSL.name("ORDER_IDX"),
			SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

	private GstapplRoutesStages(Name alias, Table<GstapplRoutesStagesRecord> aliased) {
		this(alias, aliased, null);
	}

	/**
	 * Every constructor except the foreign-key one ends here. The schema argument is null because
	 * the getSchema override supplies TC_DB_MAIN.
	 */
	private GstapplRoutesStages(Name alias, Table<GstapplRoutesStagesRecord> aliased, Field<?>[] parameters) {
		super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
	}

	public GstapplRoutesStages(String alias) {
		this(DSL.name(alias), GSTAPPL_ROUTES_STAGES);
	}

	public GstapplRoutesStages(Name alias) {
		this(alias, GSTAPPL_ROUTES_STAGES);
	}

	public GstapplRoutesStages() {
		this(DSL.name("gstappl_routes_stages"), null);
	}

	/**
	 * Builds the table as it is reached from child through key, anchored on the shared instance,
	 * for path-based joins.
	 */
	public <O extends Record> GstapplRoutesStages(Table<O> child, ForeignKey<O, GstapplRoutesStagesRecord> key) {
		super(child, key, GSTAPPL_ROUTES_STAGES);
	}

	@Override
	public Schema getSchema() {
		return TcDbMain.TC_DB_MAIN;
	}

	@Override
	public List<Index> getIndexes() {
		return Arrays.asList(Indexes.GSTAPPL_ROUTES_STAGES_ORDER_IDX, Indexes.GSTAPPL_ROUTES_STAGES_ROUTE_ID);
	}

	@Override
	public Identity<GstapplRoutesStagesRecord, Integer> getIdentity() {
		return (Identity<GstapplRoutesStagesRecord, Integer>) super.getIdentity();
	}

	@Override
	public UniqueKey<GstapplRoutesStagesRecord> getPrimaryKey() {
		return Keys.KEY_GSTAPPL_ROUTES_STAGES_PRIMARY;
	}

	@Override
	public List<UniqueKey<GstapplRoutesStagesRecord>> getKeys() {
		return Arrays.asList(Keys.KEY_GSTAPPL_ROUTES_STAGES_PRIMARY);
	}

	/**
	 * Passing this as the aliased table means that aliasing an alias wraps that alias, not the
	 * base table.
	 */
	@Override
	public GstapplRoutesStages as(String alias) {
		return new GstapplRoutesStages(DSL.name(alias), this);
	}

	@Override
	public GstapplRoutesStages as(Name alias) {
		return new GstapplRoutesStages(alias, this);
	}

	/**
	 * Passes null instead of this, so the result is an unaliased table under the new name with the
	 * same columns.
	 */
	@Override
	public GstapplRoutesStages rename(String name) {
		return new GstapplRoutesStages(DSL.name(name), null);
	}

	@Override
	public GstapplRoutesStages rename(Name name) {
		return new GstapplRoutesStages(name, null);
	}

	/**
	 * Unchecked raw cast. The Row6 type arguments must follow the field order ID, NAME, ROUTE_ID,
	 * NOTIFY_CREATOR, NOTIFY_ROLES, ORDER_IDX, so reordering or retyping a field needs the same
	 * change here.
	 */
	@Override
	public Row6<Integer, String, Integer, Byte, Byte, Integer> fieldsRow() {
		return (Row6) super.fieldsRow();
	}
}
