/*
 * Describes to jOOQ a read-only view in the tc-db-main schema that pairs an integer access object
 * id with a 16-character codekey string built from non-legacy keys. One shared instance is built
 * when the class loads, and aliased references point back to it. The view's SQL is stored as table
 * options; queries only name the view, and the database derives the codekey from the stored binary
 * key.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AssignedW58CodekeysCompleteSetRecord;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row2;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * VIEW
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class AssignedW58CodekeysCompleteSet extends TableImpl<AssignedW58CodekeysCompleteSetRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc-db-main.assigned_w58_codekeys_complete_set</code>
     */
    public static final AssignedW58CodekeysCompleteSet ASSIGNED_W58_CODEKEYS_COMPLETE_SET = new AssignedW58CodekeysCompleteSet();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<AssignedW58CodekeysCompleteSetRecord> getRecordType() {
        // jOOQ creates records of this class for each row fetched from the view.
        return AssignedW58CodekeysCompleteSetRecord.class;
    }

    /**
     * The column <code>tc-db-main.assigned_w58_codekeys_complete_set.access_object_id</code>.
     */
    public final TableField<AssignedW58CodekeysCompleteSetRecord, Integer> ACCESS_OBJECT_ID = createField(DSL.name("access_object_id"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.assigned_w58_codekeys_complete_set.w58_codekey</code>.
     */
    public final TableField<AssignedW58CodekeysCompleteSetRecord, String> W58_CODEKEY = createField(DSL.name("w58_codekey"), SQLDataType.VARCHAR(16).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // The view takes no arguments, so the parameter array is always null.
    private AssignedW58CodekeysCompleteSet(Name alias, Table<AssignedW58CodekeysCompleteSetRecord> aliased) {
        this(alias, aliased, null);
    }

    // All constructors except the foreign-key one end here; a null aliased table names the view
    // directly, and any other value makes this instance an alias of it.
    private AssignedW58CodekeysCompleteSet(Name alias, Table<AssignedW58CodekeysCompleteSetRecord> aliased, Field<?>[] parameters) {
        // Both branches keep non-null CODEKEY values whose hex digits after the first byte are not
        // all zero and whose format is not PIN_LEGACY; rows from personal must also have STATUS
        // 'AVAILABLE'. The CASE takes 6, 8, 10 or 14 hex digits after the first byte, depending on
        // the format. These are left-padded with zeros to 14 digits, uppercased and prefixed with
        // '38'. For W26 with hex 0012ab34 this gives 12ab34, then 0000000012AB34, then
        // 380000000012AB34. A format not listed yields NULL through CASE and concat. Column names
        // come from the first select.
        super(alias, null, aliased, parameters, DSL.comment("VIEW"), TableOptions.view("create view `assigned_w58_codekeys_complete_set` as select `tc-db-main`.`personal`.`ID` AS `access_object_id`,concat('38',ucase(right(concat('00000000000000',case `tc-db-main`.`personal`.`CODEKEY_DISP_FORMAT` when 'W26' then convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3,6) using utf8) when 'W34' then convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3,8) using utf8) when 'W37' then convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3,10) using utf8) when 'W36' then convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3,10) using utf8) when 'W42' then convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3,10) using utf8) when 'W58' then convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3,14) using utf8) when 'W58DEC' then convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3,14) using utf8) when 'PIN' then convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3,14) using utf8) end),14))) AS `w58_codekey` from `tc-db-main`.`personal` where `tc-db-main`.`personal`.`STATUS` = 'AVAILABLE' and `tc-db-main`.`personal`.`CODEKEY` is not null and !(convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3) using utf8) regexp '^0*$') and `tc-db-main`.`personal`.`CODEKEY_DISP_FORMAT` <> 'PIN_LEGACY' union select `tc-db-main`.`personal_keys`.`EMP_ID` AS `emp_id`,concat('38',ucase(right(concat('00000000000000',case `tc-db-main`.`personal_keys`.`CODEKEY_DISP_FORMAT` when 'W26' then convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3,6) using utf8) when 'W34' then convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3,8) using utf8) when 'W37' then convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3,10) using utf8) when 'W36' then convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3,10) using utf8) when 'W42' then convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3,10) using utf8) when 'W58' then convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3,14) using utf8) when 'W58DEC' then convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3,14) using utf8) when 'PIN' then convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3,14) using utf8) end),14))) AS `Name_exp_2` from `tc-db-main`.`personal_keys` where `tc-db-main`.`personal_keys`.`CODEKEY` is not null and !(convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3) using utf8) regexp '^0*$') and `tc-db-main`.`personal_keys`.`CODEKEY_DISP_FORMAT` <> 'PIN_LEGACY'"));
    }

    /**
     * Create an aliased <code>tc-db-main.assigned_w58_codekeys_complete_set</code> table reference
     */
    public AssignedW58CodekeysCompleteSet(String alias) {
        // Aliases reference the shared instance, so the rendered SQL pairs the real view name with
        // the given alias.
        this(DSL.name(alias), ASSIGNED_W58_CODEKEYS_COMPLETE_SET);
    }

    /**
     * Create an aliased <code>tc-db-main.assigned_w58_codekeys_complete_set</code> table reference
     */
    public AssignedW58CodekeysCompleteSet(Name alias) {
        this(alias, ASSIGNED_W58_CODEKEYS_COMPLETE_SET);
    }

    /**
     * Create a <code>tc-db-main.assigned_w58_codekeys_complete_set</code> table reference
     */
    public AssignedW58CodekeysCompleteSet() {
        // A plain reference under the view's own name; the shared instance is built through this
        // constructor.
        this(DSL.name("assigned_w58_codekeys_complete_set"), null);
    }

    // Supports implicit joins reached through a foreign key from the child table, using the shared
    // instance as the source.
    public <O extends org.jooq.Record> AssignedW58CodekeysCompleteSet(Table<O> child, ForeignKey<O, AssignedW58CodekeysCompleteSetRecord> key) {
        super(child, key, ASSIGNED_W58_CODEKEYS_COMPLETE_SET);
    }

    @Override
    public Schema getSchema() {
        // Binding to this schema lets jOOQ qualify the view name with the schema in rendered SQL.
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public AssignedW58CodekeysCompleteSet as(String alias) {
        // Passing this means that an alias of an alias wraps the current reference, not the shared
        // instance.
        return new AssignedW58CodekeysCompleteSet(DSL.name(alias), this);
    }

    @Override
    public AssignedW58CodekeysCompleteSet as(Name alias) {
        return new AssignedW58CodekeysCompleteSet(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public AssignedW58CodekeysCompleteSet rename(String name) {
        // A null aliased table gives a standalone reference under the new name, not an alias.
        return new AssignedW58CodekeysCompleteSet(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public AssignedW58CodekeysCompleteSet rename(Name name) {
        return new AssignedW58CodekeysCompleteSet(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, String> fieldsRow() {
        // The cast matches the declared fields, ACCESS_OBJECT_ID and then W58_CODEKEY. The
        // VARCHAR(16) length fits the view's output of 2 prefix characters plus 14 padded digits.
        return (Row2) super.fieldsRow();
    }
}
