/*
 * Describes the osdp_encprofile table of the TC_DB_MAIN schema to jOOQ as four typed columns: an
 * identity ID, a name, a Byte flag and a binary BLOB column. OSDP_ENCPROFILE is the shared base
 * table, and as() and the alias constructors wrap an existing instance. rename() creates a fresh
 * base table under another name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.OsdpEncprofileRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row4;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class OsdpEncprofile extends TableImpl<OsdpEncprofileRecord> {
    public Class<OsdpEncprofileRecord> getRecordType() {
        return OsdpEncprofileRecord.class;
    }

    private static final long serialVersionUID = 1L;
    // Built with no aliased table under the name "osdp_encprofile", so it is the base that aliases
    // refer to.
    public static final OsdpEncprofile OSDP_ENCPROFILE = new OsdpEncprofile();
    // Non-null identity column, and the only one getIdentity can report.
    public final TableField<OsdpEncprofileRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");
    public final TableField<OsdpEncprofileRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    // TINYINT read as Byte, not Boolean, with default 0.
    public final TableField<OsdpEncprofileRecord, Byte> AES_ENABLED = createField(DSL.name("AES_ENABLED"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    // A BLOB mapped to byte[], nullable with default NULL, so a row can have no value here.
    public final TableField<OsdpEncprofileRecord, byte[]> AES_KEY = createField(DSL.name("AES_KEY"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");

    private OsdpEncprofile(Name alias, Table<OsdpEncprofileRecord> aliased) {
        this(alias, aliased, null);
    }

    private OsdpEncprofile(Name alias, Table<OsdpEncprofileRecord> aliased, Field<?>[] parameters) {
        // A null child path and plain table options; the comment passed is empty.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public OsdpEncprofile(String alias) {
        // Aliases OSDP_ENCPROFILE, so the alias renders over the base table.
        this(DSL.name(alias), OSDP_ENCPROFILE);
    }

    public OsdpEncprofile(Name alias) {
        this(alias, OSDP_ENCPROFILE);
    }

    public OsdpEncprofile() {
        this(DSL.name("osdp_encprofile"), null);
    }

    public <O extends Record> OsdpEncprofile(Table<O> child, ForeignKey<O, OsdpEncprofileRecord> key) {
        // Path constructor for implicit joins from child through key, resolving to
        // OSDP_ENCPROFILE.
        super(child, key, OSDP_ENCPROFILE);
    }

    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public Identity<OsdpEncprofileRecord, Integer> getIdentity() {
        // Narrows the inherited identity to the Integer type of ID.
        return (Identity<OsdpEncprofileRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<OsdpEncprofileRecord> getPrimaryKey() {
        return Keys.KEY_OSDP_ENCPROFILE_PRIMARY;
    }

    @Override
    public List<UniqueKey<OsdpEncprofileRecord>> getKeys() {
        // Only the primary key is listed among the unique keys.
        return Arrays.asList(Keys.KEY_OSDP_ENCPROFILE_PRIMARY);
    }

    @Override
    public OsdpEncprofile as(String alias) {
        // this is the aliased table, so aliasing an alias nests.
        return new OsdpEncprofile(DSL.name(alias), this);
    }

    @Override
    public OsdpEncprofile as(Name alias) {
        return new OsdpEncprofile(alias, this);
    }

    @Override
    public OsdpEncprofile rename(String name) {
        // A null aliased table gives a new base table rather than an alias.
        return new OsdpEncprofile(DSL.name(name), null);
    }

    @Override
    public OsdpEncprofile rename(Name name) {
        return new OsdpEncprofile(name, null);
    }

    @Override
    public Row4<Integer, String, Byte, byte[]> fieldsRow() {
        // The raw Row4 cast relies on the fields ID, NAME, AES_ENABLED and AES_KEY being declared
        // in exactly this order.
        return (Row4) super.fieldsRow();
    }
}
