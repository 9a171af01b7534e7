/*
 * Describes the access_groups table of TC_DB_MAIN to jOOQ, with a BIGINT identity column id and a
 * non-null VARCHAR(255) column name, and a primary key taken from Keys. The static ACCESS_GROUPS
 * instance is the base table. The alias constructors and as() produce copies that point back at a
 * base, while rename() builds a fresh unaliased table under another name. Every constructor but
 * the foreign-key one funnels into the three-argument private one, and the field initializers
 * register both columns on each instance, aliased or not.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

public class AccessGroups extends org.jooq.impl.TableImpl<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord> {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared base instance built by the no-argument constructor. The public alias constructors
	 * alias this object, and it is set when the class loads.
	 */
	public static final com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups ACCESS_GROUPS = new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups();

	public java.lang.Class<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord> getRecordType() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord.class;
	}

	/**
	 * Marked as identity, which getIdentity exposes, so jOOQ knows the database assigns this
	 * value.
	 */
	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord, java.lang.Long> ID = createField(
			org.jooq.impl.DSL.name("id"), org.jooq.impl.SQLDataType.BIGINT.nullable(false).identity(true), this, "");

	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord, java.lang.String> NAME = createField(
			org.jooq.impl.DSL.name("name"), org.jooq.impl.SQLDataType.VARCHAR(255).nullable(false), this, "");

	private AccessGroups(org.jooq.Name alias,
			org.jooq.Table<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord> aliased) {
		this(alias, aliased, null);
	}

	private AccessGroups(org.jooq.Name alias,
			org.jooq.Table<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord> aliased,
			org.jooq.Field<?>[] parameters) {
		// The null second argument leaves the schema unset here, and getSchema supplies TC_DB_MAIN
		// instead. A null aliased table makes this instance the base table itself.
		super(alias, null, aliased, parameters, org.jooq.impl.DSL.comment(""), org.jooq.TableOptions.table());
	}

	public AccessGroups(java.lang.String alias) {
		this(org.jooq.impl.DSL.name(alias),
				com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups.ACCESS_GROUPS);
	}

	public AccessGroups(org.jooq.Name alias) {
		this(alias, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups.ACCESS_GROUPS);
	}

	public AccessGroups() {
		this(org.jooq.impl.DSL.name("access_groups"), null);
	}

	public <O extends org.jooq.Record> AccessGroups(org.jooq.Table<O> child,
			org.jooq.ForeignKey<O, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord> key) {
		// Builds this table as reached from a child table through the given foreign key, for path
		// joins, with ACCESS_GROUPS as the base.
		super(child, key, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups.ACCESS_GROUPS);
	}

	@Override
	public org.jooq.Schema getSchema() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain.TC_DB_MAIN;
	}

	@Override
	public org.jooq.Identity<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord, java.lang.Long> getIdentity() {
		return (org.jooq.Identity<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord, java.lang.Long>) super.getIdentity();
	}

	@Override
	public org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord> getPrimaryKey() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys.KEY_ACCESS_GROUPS_PRIMARY;
	}

	@Override
	public java.util.List<org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord>> getKeys() {
		return java.util.Arrays.<org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessGroupsRecord>>asList(com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys.KEY_ACCESS_GROUPS_PRIMARY);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups as(java.lang.String alias) {
		// Aliases this very instance, so aliasing an alias builds on that alias, whereas the
		// public alias constructors always start from ACCESS_GROUPS.
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups(org.jooq.impl.DSL.name(alias), this);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups as(org.jooq.Name alias) {
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups(alias, this);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups rename(java.lang.String name) {
		// Passing null as the aliased table makes the result a plain table with the new name, not
		// an alias of this one.
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups(org.jooq.impl.DSL.name(name),
				null);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups rename(org.jooq.Name name) {
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups(name, null);
	}

	@Override
	public org.jooq.Row2<java.lang.Long, java.lang.String> fieldsRow() {
		// Narrows the row to Row2<Long, String>, which holds only while ID is declared before
		// NAME. Reordering or adding fields requires changing this signature as well.
		return (org.jooq.Row2) super.fieldsRow();
	}

}
