/*
 * Maps the certs_loading table of tc_db_main for jOOQ as three NOT NULL integer columns, CERT_ID,
 * DEVICE_ID and SEC_PROFILE_ID, none with a default or identity. Unlike the other table classes,
 * it overrides no key, identity or index lookup, so those are whatever TableImpl provides.
 * Aliasing and renaming follow the same pattern, with CERTS_LOADING as the unaliased table.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.CertsLoadingRecord;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row3;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class CertsLoading extends TableImpl<CertsLoadingRecord> {

	private static final long serialVersionUID = 1L;

	public static final CertsLoading CERTS_LOADING = new CertsLoading();

	@Override
	public Class<CertsLoadingRecord> getRecordType() {
		return CertsLoadingRecord.class;
	}

	// CERT_ID and SEC_PROFILE_ID share names with certificates columns, but this class declares no
	// key linking them; any join must name the columns explicitly.
	public final TableField<CertsLoadingRecord, Integer> CERT_ID = createField(DSL.name("CERT_ID"),
			SQLDataType.INTEGER.nullable(false), this, "");

	public final TableField<CertsLoadingRecord, Integer> DEVICE_ID = createField(DSL.name("DEVICE_ID"),
			SQLDataType.INTEGER.nullable(false), this, "");

	public final TableField<CertsLoadingRecord, Integer> SEC_PROFILE_ID = createField(DSL.name("SEC_PROFILE_ID"),
			SQLDataType.INTEGER.nullable(false), this, "");

	private CertsLoading(Name alias, Table<CertsLoadingRecord> aliased) {
		this(alias, aliased, null);
	}

	private CertsLoading(Name alias, Table<CertsLoadingRecord> aliased, Field<?>[] parameters) {
		// The schema argument is null; getSchema supplies TC_DB_MAIN.
		super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
	}

	public CertsLoading(String alias) {
		this(DSL.name(alias), CERTS_LOADING);
	}

	public CertsLoading(Name alias) {
		this(alias, CERTS_LOADING);
	}

	public CertsLoading() {
		this(DSL.name("certs_loading"), null);
	}

	public <O extends org.jooq.Record> CertsLoading(Table<O> child, ForeignKey<O, CertsLoadingRecord> key) {
		super(child, key, CERTS_LOADING);
	}

	@Override
	public Schema getSchema() {
		return TcDbMain.TC_DB_MAIN;
	}

	@Override
	public CertsLoading as(String alias) {
		// Wraps this, so aliasing an alias nests it.
		return new CertsLoading(DSL.name(alias), this);
	}

	@Override
	public CertsLoading as(Name alias) {
		return new CertsLoading(alias, this);
	}

	@Override
	public CertsLoading rename(String name) {
		// A null aliased table gives an independent table under the new name.
		return new CertsLoading(DSL.name(name), null);
	}

	@Override
	public CertsLoading rename(Name name) {
		return new CertsLoading(name, null);
	}

	@Override
	public Row3<Integer, Integer, Integer> fieldsRow() {
		// Order is CERT_ID, DEVICE_ID, SEC_PROFILE_ID. All three are Integer, so a reordered
		// declaration would still type-check and this cast would not reveal it.
		return (Row3) super.fieldsRow();
	}
}
