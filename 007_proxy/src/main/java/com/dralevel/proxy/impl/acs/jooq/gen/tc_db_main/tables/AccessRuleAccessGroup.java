/*
 * Describes to jOOQ the access_rule_access_group table in TC_DB_MAIN, with two non-null BIGINT
 * columns, access_rule_id and access_group_id, and a primary key looked up in Keys. No column is
 * marked identity, and unlike AccessGroups this class declares no getIdentity override. The static
 * ACCESS_RULE_ACCESS_GROUP instance is the base table: the alias constructors and as() wrap a
 * base, rename() starts a new unaliased table, and the foreign-key constructor builds a join path.
 * Each constructor that takes a Name ends in the three-argument private one, and the field
 * initializers register both columns on every instance.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

public class AccessRuleAccessGroup extends org.jooq.impl.TableImpl<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord> {

	private static final long serialVersionUID = 1L;
	/**
	 * Base instance created at class load. The public alias constructors pass it as the aliased
	 * table, so every alias built that way refers back to it.
	 */
	public static final com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup ACCESS_RULE_ACCESS_GROUP = new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup();

	public java.lang.Class<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord> getRecordType() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord.class;
	}

	/**
	 * Declared first, so its Long is the first value in the Row2 returned by fieldsRow.
	 */
	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord, java.lang.Long> ACCESS_RULE_ID = createField(
			org.jooq.impl.DSL.name("access_rule_id"), org.jooq.impl.SQLDataType.BIGINT.nullable(false), this, "");

	/**
	 * Second field, so it is the second value of that Row2. Neither column is given a default or
	 * identity here.
	 */
	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord, java.lang.Long> ACCESS_GROUP_ID = createField(
			org.jooq.impl.DSL.name("access_group_id"), org.jooq.impl.SQLDataType.BIGINT.nullable(false), this, "");

	private AccessRuleAccessGroup(org.jooq.Name alias,
			org.jooq.Table<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord> aliased) {
		this(alias, aliased, null);
	}

	private AccessRuleAccessGroup(org.jooq.Name alias,
			org.jooq.Table<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord> aliased,
			org.jooq.Field<?>[] parameters) {
		// A null schema is passed, and getSchema returns TC_DB_MAIN instead. A null aliased table
		// means the instance stands for the table itself rather than an alias.
		super(alias, null, aliased, parameters, org.jooq.impl.DSL.comment(""), org.jooq.TableOptions.table());
	}

	public AccessRuleAccessGroup(java.lang.String alias) {
		this(org.jooq.impl.DSL.name(alias),
				com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup.ACCESS_RULE_ACCESS_GROUP);
	}

	public AccessRuleAccessGroup(org.jooq.Name alias) {
		this(alias, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup.ACCESS_RULE_ACCESS_GROUP);
	}

	public AccessRuleAccessGroup() {
		this(org.jooq.impl.DSL.name("access_rule_access_group"), null);
	}

	public <O extends org.jooq.Record> AccessRuleAccessGroup(org.jooq.Table<O> child,
			org.jooq.ForeignKey<O, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord> key) {
		// Used for a path from a child table through the given foreign key. The parent is always
		// the static base instance, not this object.
		super(child, key, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup.ACCESS_RULE_ACCESS_GROUP);
	}

	@Override
	public org.jooq.Schema getSchema() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain.TC_DB_MAIN;
	}

	@Override
	public org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord> getPrimaryKey() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys.KEY_ACCESS_RULE_ACCESS_GROUP_PRIMARY;
	}

	@Override
	public java.util.List<org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord>> getKeys() {
		// Lists only the primary key, so jOOQ sees no other unique key on this table.
		return java.util.Arrays
				.<org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessRuleAccessGroupRecord>>asList(
						com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys.KEY_ACCESS_RULE_ACCESS_GROUP_PRIMARY);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup as(java.lang.String alias) {
		// Wraps this instance rather than the static base. Calling as twice therefore nests the
		// second alias on the first.
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup(org.jooq.impl.DSL.name(alias),
				this);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup as(org.jooq.Name alias) {
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup(alias, this);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup rename(java.lang.String name) {
		// A null aliased table turns the renamed copy into an independent table, not an alias of
		// this one.
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup(
				org.jooq.impl.DSL.name(name), null);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup rename(org.jooq.Name name) {
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup(name, null);
	}

	@Override
	public org.jooq.Row2<java.lang.Long, java.lang.Long> fieldsRow() {
		// Casts to Row2<Long, Long> in field declaration order, access_rule_id then
		// access_group_id.
		return (org.jooq.Row2) super.fieldsRow();
	}

}
