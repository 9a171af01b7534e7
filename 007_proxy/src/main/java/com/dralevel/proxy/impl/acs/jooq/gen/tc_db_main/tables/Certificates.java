/*
 * Maps the certificates table of tc_db_main for jOOQ as four NOT NULL columns: an integer identity
 * CERT_ID used as the primary key, an integer SEC_PROFILE_ID, and two CLOB text columns read as
 * Strings. The shared CERTIFICATES instance is the unaliased table. as() aliases the current
 * instance, rename() builds an unaliased copy, and fieldsRow exposes the columns as a typed Row4.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.CertificatesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Row4;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Certificates extends TableImpl<CertificatesRecord> {

	private static final long serialVersionUID = 1L;

	public static final Certificates CERTIFICATES = new Certificates();

	@Override
	public Class<CertificatesRecord> getRecordType() {
		return CertificatesRecord.class;
	}

	// Identity column; getIdentity's Integer cast depends on it being the only one.
	public final TableField<CertificatesRecord, Integer> CERT_ID = createField(DSL.name("CERT_ID"),
			SQLDataType.INTEGER.nullable(false).identity(true), this, "");

	// This class declares no foreign key from SEC_PROFILE_ID to any other table.
	public final TableField<CertificatesRecord, Integer> SEC_PROFILE_ID = createField(DSL.name("SEC_PROFILE_ID"),
			SQLDataType.INTEGER.nullable(false), this, "");

	// PRIVATE_KEY and CERTIFICATE are both CLOB, handled as Java Strings with no declared length.
	// They are NOT NULL without a default, so every insert must supply both.
	public final TableField<CertificatesRecord, String> PRIVATE_KEY = createField(DSL.name("PRIVATE_KEY"),
			SQLDataType.CLOB.nullable(false), this, "");

	public final TableField<CertificatesRecord, String> CERTIFICATE = createField(DSL.name("CERTIFICATE"),
			SQLDataType.CLOB.nullable(false), this, "");

	private Certificates(Name alias, Table<CertificatesRecord> aliased) {
		this(alias, aliased, null);
	}

	private Certificates(Name alias, Table<CertificatesRecord> aliased, Field<?>[] parameters) {
		// The schema argument is null; getSchema supplies TC_DB_MAIN.
		super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
	}

	public Certificates(String alias) {
		this(DSL.name(alias), CERTIFICATES);
	}

	public Certificates(Name alias) {
		this(alias, CERTIFICATES);
	}

	public Certificates() {
		this(DSL.name("certificates"), null);
	}

	public <O extends org.jooq.Record> Certificates(Table<O> child, ForeignKey<O, CertificatesRecord> key) {
		super(child, key, CERTIFICATES);
	}

	@Override
	public Schema getSchema() {
		return TcDbMain.TC_DB_MAIN;
	}

	@Override
	public Identity<CertificatesRecord, Integer> getIdentity() {
		return (Identity<CertificatesRecord, Integer>) super.getIdentity();
	}

	@Override
	public UniqueKey<CertificatesRecord> getPrimaryKey() {
		return Keys.KEY_CERTIFICATES_PRIMARY;
	}

	@Override
	public List<UniqueKey<CertificatesRecord>> getKeys() {
		return Arrays.<UniqueKey<CertificatesRecord>> asList(Keys.KEY_CERTIFICATES_PRIMARY);
	}

	@Override
	public Certificates as(String alias) {
		// Wraps this, so aliasing an already aliased table nests the alias.
		return new Certificates(DSL.name(alias), this);
	}

	@Override
	public Certificates as(Name alias) {
		return new Certificates(alias, this);
	}

	@Override
	public Certificates rename(String name) {
		// A null aliased table gives an independent table under the new name.
		return new Certificates(DSL.name(name), null);
	}

	@Override
	public Certificates rename(Name name) {
		return new Certificates(name, null);
	}

	@Override
	public Row4<Integer, Integer, String, String> fieldsRow() {
		// Row4 order must match CERT_ID, SEC_PROFILE_ID, PRIVATE_KEY, CERTIFICATE; a reordered or
		// added column needs this signature changed too.
		return (Row4) super.fieldsRow();
	}
}
