/*
 * Describes the evaction_email_recipients table of TC_DB_MAIN to jOOQ as two non-null integer
 * columns, ACTION and EMP, with a primary key taken from Keys. The shared
 * EVACTION_EMAIL_RECIPIENTS instance is the base reference. The public constructors and as wrap
 * either that instance or the caller's instance under an alias, while rename gives a standalone
 * table with a new name. fieldsRow reports the two columns in the order they are declared.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.EvactionEmailRecipientsRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row2;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Each instance is one reference to the table and creates its own ACTION and EMP fields.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class EvactionEmailRecipients extends TableImpl<EvactionEmailRecipientsRecord> {

    // Fixes the serialized form of this Serializable table class.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>evaction_email_recipients</code>
     */
    public static final EvactionEmailRecipients EVACTION_EMAIL_RECIPIENTS = new EvactionEmailRecipients();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<EvactionEmailRecipientsRecord> getRecordType() {
        // jOOQ creates records of this class for the rows it fetches from the table.
        return EvactionEmailRecipientsRecord.class;
    }

    /**
     * The column
     * <code>evaction_email_recipients.ACTION</code>.
     */
    public final TableField<EvactionEmailRecipientsRecord, Integer> ACTION = createField(DSL.name("ACTION"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column
     * <code>evaction_email_recipients.EMP</code>.
     */
    public final TableField<EvactionEmailRecipientsRecord, Integer> EMP = createField(DSL.name("EMP"), SQLDataType.INTEGER.nullable(false), this, "");

    // Delegates with null parameters, since this table takes none.
    private EvactionEmailRecipients(Name alias, Table<EvactionEmailRecipientsRecord> aliased) {
        this(alias, aliased, null);
    }

    private EvactionEmailRecipients(Name alias, Table<EvactionEmailRecipientsRecord> aliased, Field<?>[] parameters) {
        // Leaves the schema null here; getSchema supplies it instead.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>evaction_email_recipients</code> table reference
     */
    public EvactionEmailRecipients(String alias) {
        // The alias wraps the shared instance, so its columns still map to
        // evaction_email_recipients.
        this(DSL.name(alias), EVACTION_EMAIL_RECIPIENTS);
    }

    /**
     * Create an aliased <code>evaction_email_recipients</code> table reference
     */
    public EvactionEmailRecipients(Name alias) {
        this(alias, EVACTION_EMAIL_RECIPIENTS);
    }

    /**
     * Create a <code>evaction_email_recipients</code> table reference
     */
    public EvactionEmailRecipients() {
        // A null aliased table yields the base table; this is how the shared instance is made.
        this(DSL.name("evaction_email_recipients"), null);
    }

    // Builds the table as reached from child through the foreign key key, for jOOQ path joins.
    public <O extends org.jooq.Record> EvactionEmailRecipients(Table<O> child, ForeignKey<O, EvactionEmailRecipientsRecord> key) {
        super(child, key, EVACTION_EMAIL_RECIPIENTS);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<EvactionEmailRecipientsRecord> getPrimaryKey() {
        // Both the primary key and its columns are defined in Keys.
        return Keys.KEY_EVACTION_EMAIL_RECIPIENTS_PRIMARY;
    }

    @Override
    public List<UniqueKey<EvactionEmailRecipientsRecord>> getKeys() {
        // Returns a fresh fixed-size list whose only entry is the primary key.
        return Arrays.<UniqueKey<EvactionEmailRecipientsRecord>>asList(Keys.KEY_EVACTION_EMAIL_RECIPIENTS_PRIMARY);
    }

    @Override
    public EvactionEmailRecipients as(String alias) {
        // Aliases this instance itself, so aliasing an alias stacks the aliases.
        return new EvactionEmailRecipients(DSL.name(alias), this);
    }

    @Override
    public EvactionEmailRecipients as(Name alias) {
        return new EvactionEmailRecipients(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public EvactionEmailRecipients rename(String name) {
        // A null aliased table makes the renamed result its own table, not an alias.
        return new EvactionEmailRecipients(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public EvactionEmailRecipients rename(Name name) {
        return new EvactionEmailRecipients(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // Valid only while ACTION and EMP stay the two declared fields, in that order, so both
        // slots of Row2 are Integer.
        return (Row2) super.fieldsRow();
    }
}
