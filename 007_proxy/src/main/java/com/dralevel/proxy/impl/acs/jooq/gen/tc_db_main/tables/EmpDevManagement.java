/*
 * Describes the emp_dev_management table of the TC_DB_MAIN schema to jOOQ, so queries can name the
 * table and its four non-null columns with Java types. Two integer columns, EMP_ID and DEV_ID, sit
 * beside two VARCHAR columns that jOOQ converts to and from enum classes on every read and write.
 * The shared EMP_DEV_MANAGEMENT instance is the base reference. The public constructors, as and
 * rename build new instances that either wrap that instance or carry a new name. The order in
 * which the columns are declared fixes the order that fieldsRow reports.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.EmpDevManagementModeManagement;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.EmpDevManagementModeManagementMethod;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.EmpDevManagementRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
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

/**
 * Each instance is one reference to the table: the base table, an alias wrapping another instance,
 * or a renamed table. Each instance creates its own four column fields.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class EmpDevManagement extends TableImpl<EmpDevManagementRecord> {

    // Fixes the serialized form, since jOOQ table objects are Serializable.
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>emp_dev_management</code>
     */
    public static final EmpDevManagement EMP_DEV_MANAGEMENT = new EmpDevManagement();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<EmpDevManagementRecord> getRecordType() {
        return EmpDevManagementRecord.class;
    }

    /**
     * The column <code>emp_dev_management.EMP_ID</code>.
     */
    public final TableField<EmpDevManagementRecord, Integer> EMP_ID = createField(DSL.name("EMP_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>emp_dev_management.DEV_ID</code>.
     */
    public final TableField<EmpDevManagementRecord, Integer> DEV_ID = createField(DSL.name("DEV_ID"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>emp_dev_management.MODE_MANAGEMENT</code>.
     */
    public final TableField<EmpDevManagementRecord, EmpDevManagementModeManagement> MODE_MANAGEMENT = createField(DSL.name("MODE_MANAGEMENT"), SQLDataType.VARCHAR(15).nullable(false).defaultValue(DSL.inline("'NORMAL_UNLOCKED'", SQLDataType.VARCHAR)).asEnumDataType(EmpDevManagementModeManagement.class), this, "");

    /**
     * The column <code>emp_dev_management.MODE_MANAGEMENT_METHOD</code>.
     */
    public final TableField<EmpDevManagementRecord, EmpDevManagementModeManagementMethod> MODE_MANAGEMENT_METHOD = createField(DSL.name("MODE_MANAGEMENT_METHOD"), SQLDataType.VARCHAR(8).nullable(false).defaultValue(DSL.inline("'PIN'", SQLDataType.VARCHAR)).asEnumDataType(EmpDevManagementModeManagementMethod.class), this, "");

    // Alias constructor for a reference with no table-function parameters; it forwards null so the
    // three-argument form does all the setup.
    private EmpDevManagement(Name alias, Table<EmpDevManagementRecord> aliased) {
        this(alias, aliased, null);
    }

    private EmpDevManagement(Name alias, Table<EmpDevManagementRecord> aliased, Field<?>[] parameters) {
        // No schema is passed here, so only the getSchema override below supplies it;
        // TableOptions.table() marks an ordinary table rather than a view or function.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>emp_dev_management</code> table reference
     */
    public EmpDevManagement(String alias) {
        // Wraps the shared instance, so SQL renders the alias while its columns still resolve
        // against emp_dev_management.
        this(DSL.name(alias), EMP_DEV_MANAGEMENT);
    }

    /**
     * Create an aliased <code>emp_dev_management</code> table reference
     */
    public EmpDevManagement(Name alias) {
        this(alias, EMP_DEV_MANAGEMENT);
    }

    /**
     * Create a <code>emp_dev_management</code> table reference
     */
    public EmpDevManagement() {
        // A null aliased table makes this the base table named emp_dev_management; the shared
        // instance is built this way.
        this(DSL.name("emp_dev_management"), null);
    }

    // Builds a path reference reached from child through key, which jOOQ uses for joins that
    // follow a foreign key into this table.
    public <O extends org.jooq.Record> EmpDevManagement(Table<O> child, ForeignKey<O, EmpDevManagementRecord> key) {
        super(child, key, EMP_DEV_MANAGEMENT);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<EmpDevManagementRecord> getPrimaryKey() {
        // The key object is defined in Keys, so a change to the primary key columns is made there
        // and not here.
        return Keys.KEY_EMP_DEV_MANAGEMENT_PRIMARY;
    }

    @Override
    public List<UniqueKey<EmpDevManagementRecord>> getKeys() {
        // Builds a new fixed-size list on each call, holding only the primary key because no other
        // unique key is declared.
        return Arrays.<UniqueKey<EmpDevManagementRecord>>asList(Keys.KEY_EMP_DEV_MANAGEMENT_PRIMARY);
    }

    @Override
    public EmpDevManagement as(String alias) {
        // Passes this instance rather than the shared one, so aliasing an alias wraps that alias.
        return new EmpDevManagement(DSL.name(alias), this);
    }

    @Override
    public EmpDevManagement as(Name alias) {
        return new EmpDevManagement(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public EmpDevManagement rename(String name) {
        // Passes null as the aliased table, so the result is a separate table with the new name
        // and the same columns, not an alias.
        return new EmpDevManagement(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public EmpDevManagement rename(Name name) {
        return new EmpDevManagement(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, Integer, EmpDevManagementModeManagement, EmpDevManagementModeManagementMethod> fieldsRow() {
        // The raw cast holds only while the fields keep their declaration order: EMP_ID and DEV_ID
        // give the two Integers, then MODE_MANAGEMENT and MODE_MANAGEMENT_METHOD give the two
        // enums. Reordering or adding a field breaks the Row4 typing.
        return (Row4) super.fieldsRow();
    }
}
