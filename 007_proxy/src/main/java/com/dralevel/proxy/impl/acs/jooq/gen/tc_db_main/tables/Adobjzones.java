/*
 * Describes to jOOQ the adobjzones table in TC_DB_MAIN, with two non-null INTEGER columns, ZONEID
 * and OBJID, and a primary key taken from Keys. No identity column is declared. The static
 * ADOBJZONES instance is the base table, the alias constructors and as() wrap a base, rename()
 * starts a new unaliased table, and the foreign-key constructor serves path joins. Each
 * constructor taking a Name ends in the three-argument private one, and the field initializers add
 * both columns to every instance.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

public class Adobjzones extends org.jooq.impl.TableImpl<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord> {

	private static final long serialVersionUID = 1L;
	/**
	 * Base instance created at class load. Aliases made by the public constructors point at it.
	 */
	public static final com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones ADOBJZONES = new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones();

	@Override
	public java.lang.Class<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord> getRecordType() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord.class;
	}

	/**
	 * Declared before OBJID, so it is the first Integer in the Row2 from fieldsRow.
	 */
	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord, java.lang.Integer> ZONEID = createField(
			org.jooq.impl.DSL.name("ZONEID"), org.jooq.impl.SQLDataType.INTEGER.nullable(false), this, "");

	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord, java.lang.Integer> OBJID = createField(
			org.jooq.impl.DSL.name("OBJID"), org.jooq.impl.SQLDataType.INTEGER.nullable(false), this, "");

	private Adobjzones(org.jooq.Name alias,
			org.jooq.Table<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord> aliased) {
		this(alias, aliased, null);
	}

	private Adobjzones(org.jooq.Name alias,
			org.jooq.Table<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord> aliased,
			org.jooq.Field<?>[] parameters) {
		// A null schema is passed here, and getSchema supplies TC_DB_MAIN. A null aliased table
		// marks the base table itself.
		super(alias, null, aliased, parameters, org.jooq.impl.DSL.comment(""), org.jooq.TableOptions.table());
	}

	public Adobjzones(java.lang.String alias) {
		this(org.jooq.impl.DSL.name(alias), com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones.ADOBJZONES);
	}

	public Adobjzones(org.jooq.Name alias) {
		this(alias, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones.ADOBJZONES);
	}

	public Adobjzones() {
		this(org.jooq.impl.DSL.name("adobjzones"), null);
	}

	public <O extends org.jooq.Record> Adobjzones(org.jooq.Table<O> child, org.jooq.ForeignKey<O, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord> key) {
		// Builds this table as the target of a foreign-key path from child, with ADOBJZONES as the
		// parent.
		super(child, key, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones.ADOBJZONES);
	}

	@Override
	public org.jooq.Schema getSchema() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain.TC_DB_MAIN;
	}

	@Override
	public org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord> getPrimaryKey() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys.KEY_ADOBJZONES_PRIMARY;
	}

	@Override
	public java.util.List<org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord>> getKeys() {
		// Lists only the primary key, so jOOQ is told of no other unique key on this table.
		return java.util.Arrays
				.<org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AdobjzonesRecord>>asList(com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys.KEY_ADOBJZONES_PRIMARY);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones as(java.lang.String alias) {
		// Wraps this instance, so aliasing an alias layers a new alias on it instead of going back
		// to ADOBJZONES.
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones(org.jooq.impl.DSL.name(alias), this);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones as(org.jooq.Name alias) {
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones(alias, this);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones rename(java.lang.String name) {
		// The null aliased table gives an unaliased table under the new name.
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones(org.jooq.impl.DSL.name(name), null);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones rename(org.jooq.Name name) {
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones(name, null);
	}

	@Override
	public org.jooq.Row2<java.lang.Integer, java.lang.Integer> fieldsRow() {
		// Casts to Row2<Integer, Integer> in the order ZONEID, OBJID. This type holds only while
		// the two fields keep that order and no others are added.
		return (org.jooq.Row2) super.fieldsRow();
	}

}
