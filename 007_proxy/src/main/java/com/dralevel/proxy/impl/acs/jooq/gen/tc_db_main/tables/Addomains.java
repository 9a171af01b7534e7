/*
 * Describes to jOOQ the addomains table in TC_DB_MAIN, with an INTEGER identity key ID and four
 * nullable VARCHAR(255) columns: DOMAIN_NAME, ADDR, LOGIN and PASS. The primary key comes from
 * Keys, and getIdentity exposes ID with an Integer type rather than Long. The static ADDOMAINS
 * instance is the base table that aliases refer to, and rename() creates unaliased tables. Each
 * constructor taking a Name ends in the three-argument private one, and the field initializers
 * register all five columns on each instance.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

public class Addomains extends org.jooq.impl.TableImpl<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord> {

	private static final long serialVersionUID = 1L;
	/**
	 * Singleton base table built by the no-argument constructor. The String and Name alias
	 * constructors alias this object, so it is set at class load.
	 */
	public static final com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains ADDOMAINS = new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains();

	public java.lang.Class<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord> getRecordType() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord.class;
	}

	/**
	 * Column names here are given in upper case, unlike the lower-case table name addomains, and
	 * DSL.name keeps each as written.
	 */
	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord, java.lang.Integer> ID = createField(
			org.jooq.impl.DSL.name("ID"), org.jooq.impl.SQLDataType.INTEGER.nullable(false).identity(true), this, "");

	/**
	 * Nullable, unlike ID, and declares a default through DSL.inline. ADDR, LOGIN and PASS repeat
	 * this same declaration.
	 */
	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord, java.lang.String> DOMAIN_NAME = createField(
			org.jooq.impl.DSL.name("DOMAIN_NAME"), org.jooq.impl.SQLDataType.VARCHAR(255)
					.defaultValue(org.jooq.impl.DSL.inline("NULL", org.jooq.impl.SQLDataType.VARCHAR)), this, "");

	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord, java.lang.String> ADDR = createField(
			org.jooq.impl.DSL.name("ADDR"), org.jooq.impl.SQLDataType.VARCHAR(255)
					.defaultValue(org.jooq.impl.DSL.inline("NULL", org.jooq.impl.SQLDataType.VARCHAR)), this, "");

	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord, java.lang.String> LOGIN = createField(
			org.jooq.impl.DSL.name("LOGIN"), org.jooq.impl.SQLDataType.VARCHAR(255)
					.defaultValue(org.jooq.impl.DSL.inline("NULL", org.jooq.impl.SQLDataType.VARCHAR)), this, "");

	public final org.jooq.TableField<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord, java.lang.String> PASS = createField(
			org.jooq.impl.DSL.name("PASS"), org.jooq.impl.SQLDataType.VARCHAR(255)
					.defaultValue(org.jooq.impl.DSL.inline("NULL", org.jooq.impl.SQLDataType.VARCHAR)), this, "");

	private Addomains(org.jooq.Name alias,
			org.jooq.Table<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord> aliased) {
		this(alias, aliased, null);
	}

	private Addomains(org.jooq.Name alias,
			org.jooq.Table<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord> aliased,
			org.jooq.Field<?>[] parameters) {
		// The null schema argument is covered by getSchema returning TC_DB_MAIN. A null aliased
		// table marks the base table, and a non-null one makes this instance an alias of it.
		super(alias, null, aliased, parameters, org.jooq.impl.DSL.comment(""), org.jooq.TableOptions.table());
	}

	public Addomains(java.lang.String alias) {
		this(org.jooq.impl.DSL.name(alias),
				com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains.ADDOMAINS);
	}

	public Addomains(org.jooq.Name alias) {
		this(alias, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains.ADDOMAINS);
	}

	public Addomains() {
		this(org.jooq.impl.DSL.name("addomains"), null);
	}

	public <O extends org.jooq.Record> Addomains(org.jooq.Table<O> child,
			org.jooq.ForeignKey<O, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord> key) {
		// Builds the table as the parent end of a foreign-key path from child, always anchored on
		// ADDOMAINS.
		super(child, key, com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains.ADDOMAINS);
	}

	@Override
	public org.jooq.Schema getSchema() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain.TC_DB_MAIN;
	}

	@Override
	public org.jooq.Identity<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord, java.lang.Integer> getIdentity() {
		// The cast narrows the inherited identity to an Integer key, matching the INTEGER type of
		// ID. With a different type on ID, this cast would no longer match.
		return (org.jooq.Identity<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord, java.lang.Integer>) super.getIdentity();
	}

	@Override
	public org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord> getPrimaryKey() {
		return com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys.KEY_ADDOMAINS_PRIMARY;
	}

	@Override
	public java.util.List<org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord>> getKeys() {
		// Lists only the primary key, so the table shows jOOQ no further unique keys.
		return java.util.Arrays.<org.jooq.UniqueKey<com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AddomainsRecord>>asList(com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys.KEY_ADDOMAINS_PRIMARY);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains as(java.lang.String alias) {
		// Aliases this instance rather than ADDOMAINS, so an alias of an alias stays layered on
		// the first alias.
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains(org.jooq.impl.DSL.name(alias), this);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains as(org.jooq.Name alias) {
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains(alias, this);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains rename(java.lang.String name) {
		// Passes null as the aliased table, so the result is a plain table with the new name and
		// no link to this one.
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains(org.jooq.impl.DSL.name(name), null);
	}

	@Override
	public com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains rename(org.jooq.Name name) {
		return new com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains(name, null);
	}

	@Override
	public org.jooq.Row5<java.lang.Integer, java.lang.String, java.lang.String, java.lang.String, java.lang.String> fieldsRow() {
		// Row5 types follow the declaration order ID, DOMAIN_NAME, ADDR, LOGIN, PASS. Adding or
		// reordering fields requires updating this signature with them.
		return (org.jooq.Row5) super.fieldsRow();
	}

}
