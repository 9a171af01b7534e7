/*
 * Describes to jOOQ a read-only view in the tc-db-main schema that pairs an integer access object
 * id with a legacy PIN string. One shared instance is built when the class loads, and each aliased
 * reference points back to it, so jOOQ renders the alias against the real view name. The view's
 * SQL is kept as table options; queries only name the view, and the database computes its rows.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AssignedLegacyPinCodesCompleteSetRecord;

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
public class AssignedLegacyPinCodesCompleteSet extends TableImpl<AssignedLegacyPinCodesCompleteSetRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc-db-main.assigned_legacy_pin_codes_complete_set</code>
     */
    public static final AssignedLegacyPinCodesCompleteSet ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET = new AssignedLegacyPinCodesCompleteSet();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<AssignedLegacyPinCodesCompleteSetRecord> getRecordType() {
        // jOOQ creates records of this class for each row fetched from the view.
        return AssignedLegacyPinCodesCompleteSetRecord.class;
    }

    /**
     * The column <code>tc-db-main.assigned_legacy_pin_codes_complete_set.access_object_id</code>.
     */
    public final TableField<AssignedLegacyPinCodesCompleteSetRecord, Integer> ACCESS_OBJECT_ID = createField(DSL.name("access_object_id"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>tc-db-main.assigned_legacy_pin_codes_complete_set.pin_code</code>.
     */
    public final TableField<AssignedLegacyPinCodesCompleteSetRecord, String> PIN_CODE = createField(DSL.name("pin_code"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    // The view takes no arguments, so the parameter array is always null here.
    private AssignedLegacyPinCodesCompleteSet(Name alias, Table<AssignedLegacyPinCodesCompleteSetRecord> aliased) {
        this(alias, aliased, null);
    }

    // Every constructor except the foreign-key one ends here: a null aliased table gives a plain
    // reference under the given name, and a non-null one makes this an alias of that table.
    private AssignedLegacyPinCodesCompleteSet(Name alias, Table<AssignedLegacyPinCodesCompleteSetRecord> aliased, Field<?>[] parameters) {
        // The SQL unions rows of personal whose STATUS is 'AVAILABLE' with rows of personal_keys,
        // keeping only a non-null CODEKEY in PIN_LEGACY format whose hex digits after the first
        // byte are not all zero. The PIN takes the six hex digits after the first byte, removes
        // every '0', then turns each 'a' or 'A' into '0': hex 01A10203 gives A10203, then A123,
        // then 0123. UNION drops duplicate id and PIN pairs, and the column names come from the
        // first select.
        super(alias, null, aliased, parameters, DSL.comment("VIEW"), TableOptions.view("create view `assigned_legacy_pin_codes_complete_set` as select `tc-db-main`.`personal`.`ID` AS `access_object_id`,regexp_replace(replace(convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3,6) using utf8),'0',''),'[aA]','0') AS `pin_code` from `tc-db-main`.`personal` where `tc-db-main`.`personal`.`STATUS` = 'AVAILABLE' and `tc-db-main`.`personal`.`CODEKEY` is not null and !(convert(substr(hex(`tc-db-main`.`personal`.`CODEKEY`),3) using utf8) regexp '^0*$') and `tc-db-main`.`personal`.`CODEKEY_DISP_FORMAT` = 'PIN_LEGACY' union select `tc-db-main`.`personal_keys`.`EMP_ID` AS `emp_id`,regexp_replace(replace(convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3,6) using utf8),'0',''),'[aA]','0') AS `pin_code` from `tc-db-main`.`personal_keys` where `tc-db-main`.`personal_keys`.`CODEKEY` is not null and !(convert(substr(hex(`tc-db-main`.`personal_keys`.`CODEKEY`),3) using utf8) regexp '^0*$') and `tc-db-main`.`personal_keys`.`CODEKEY_DISP_FORMAT` = 'PIN_LEGACY'"));
    }

    /**
     * Create an aliased <code>tc-db-main.assigned_legacy_pin_codes_complete_set</code> table reference
     */
    public AssignedLegacyPinCodesCompleteSet(String alias) {
        // Aliases point at the shared instance, not at a copy, so the SQL reads the view name
        // followed by the given alias.
        this(DSL.name(alias), ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET);
    }

    /**
     * Create an aliased <code>tc-db-main.assigned_legacy_pin_codes_complete_set</code> table reference
     */
    public AssignedLegacyPinCodesCompleteSet(Name alias) {
        this(alias, ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET);
    }

    /**
     * Create a <code>tc-db-main.assigned_legacy_pin_codes_complete_set</code> table reference
     */
    public AssignedLegacyPinCodesCompleteSet() {
        // A plain reference under the view's own name; the shared instance is built through this
        // constructor.
        this(DSL.name("assigned_legacy_pin_codes_complete_set"), null);
    }

    // Used for implicit joins reached through a foreign key from the child table, with the shared
    // instance as the source.
    public <O extends org.jooq.Record> AssignedLegacyPinCodesCompleteSet(Table<O> child, ForeignKey<O, AssignedLegacyPinCodesCompleteSetRecord> key) {
        super(child, key, ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET);
    }

    @Override
    public Schema getSchema() {
        // Tying the view to this schema lets rendered SQL qualify the name with the schema when
        // that is configured.
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public AssignedLegacyPinCodesCompleteSet as(String alias) {
        // Passing this instead of the shared instance means that aliasing an aliased reference
        // wraps that alias.
        return new AssignedLegacyPinCodesCompleteSet(DSL.name(alias), this);
    }

    @Override
    public AssignedLegacyPinCodesCompleteSet as(Name alias) {
        return new AssignedLegacyPinCodesCompleteSet(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public AssignedLegacyPinCodesCompleteSet rename(String name) {
        // A null aliased table gives a standalone reference under the new name, not an alias of
        // this view.
        return new AssignedLegacyPinCodesCompleteSet(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public AssignedLegacyPinCodesCompleteSet rename(Name name) {
        return new AssignedLegacyPinCodesCompleteSet(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, String> fieldsRow() {
        // The cast holds because exactly two fields are declared, ACCESS_OBJECT_ID and then
        // PIN_CODE, so the row types are Integer and then String in that order.
        return (Row2) super.fieldsRow();
    }
}
