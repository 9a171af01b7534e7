/*
 * Describes the tc_db_main.sideparamtypes table to jOOQ as a typed table object. Its column
 * fields, keys, indexes and schema are used to build and type-check queries that read and write
 * SideparamtypesRecord rows. One shared reference instance stands for the unaliased table.
 * Aliases, renamed copies and foreign-key join paths are new instances, built through a short
 * chain of constructors that ends in the TableImpl super constructor. The twelve column fields are
 * registered on each instance in declaration order, and fieldsRow exposes them as a Row12 whose
 * type arguments follow that same order.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.SideparamtypesType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.SideparamtypesRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Row12;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * ID, TABLE_ID, PARAM_IDX and ORDER_IDX are declared NOT NULL, while the other columns accept null
 * and carry declared defaults. ID is the only column marked identity(true). TYPE is stored as a
 * VARCHAR(10) but read and written as the SideparamtypesType enum through asEnumDataType.
 * original_type is the only column with a lower-case SQL name, so its Java field ORIGINAL_TYPE
 * differs in case from the name rendered in SQL.
 */
public class Sideparamtypes extends TableImpl<SideparamtypesRecord> {

    /**
     * TableImpl is Serializable, so this class carries a fixed serialization version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc_db_main.sideparamtypes</code>
     */
    public static final Sideparamtypes SIDEPARAMTYPES = new Sideparamtypes();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<SideparamtypesRecord> getRecordType() {
        return SideparamtypesRecord.class;
    }

    /**
     * The column <code>tc_db_main.sideparamtypes.ID</code>.
     */
    public final TableField<SideparamtypesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>tc_db_main.sideparamtypes.TABLE_ID</code>.
     */
    public final TableField<SideparamtypesRecord, Short> TABLE_ID = createField(DSL.name("TABLE_ID"), SQLDataType.SMALLINT.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.sideparamtypes.PARAM_IDX</code>.
     */
    public final TableField<SideparamtypesRecord, Short> PARAM_IDX = createField(DSL.name("PARAM_IDX"), SQLDataType.SMALLINT.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.sideparamtypes.ORDER_IDX</code>.
     */
    public final TableField<SideparamtypesRecord, Short> ORDER_IDX = createField(DSL.name("ORDER_IDX"), SQLDataType.SMALLINT.nullable(false), this, "");

    /**
     * The column <code>tc_db_main.sideparamtypes.NAME</code>.
     */
    public final TableField<SideparamtypesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>tc_db_main.sideparamtypes.TYPE</code>.
     */
    public final TableField<SideparamtypesRecord, SideparamtypesType> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(10).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)).asEnumDataType(com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.SideparamtypesType.class), this, "");

    /**
     * The column <code>tc_db_main.sideparamtypes.READONLY</code>.
     */
    public final TableField<SideparamtypesRecord, Byte> READONLY = createField(DSL.name("READONLY"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>tc_db_main.sideparamtypes.PARAMS</code>.
     */
    public final TableField<SideparamtypesRecord, String> PARAMS = createField(DSL.name("PARAMS"), SQLDataType.CLOB.defaultValue(DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    /**
     * The column
     * <code>tc_db_main.sideparamtypes.PERSONAL_EMP_RELATED</code>.
     */
    public final TableField<SideparamtypesRecord, Byte> PERSONAL_EMP_RELATED = createField(DSL.name("PERSONAL_EMP_RELATED"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column
     * <code>tc_db_main.sideparamtypes.PERSONAL_CAR_RELATED</code>.
     */
    public final TableField<SideparamtypesRecord, Byte> PERSONAL_CAR_RELATED = createField(DSL.name("PERSONAL_CAR_RELATED"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column
     * <code>tc_db_main.sideparamtypes.PERSONAL_GUEST_RELATED</code>.
     */
    public final TableField<SideparamtypesRecord, Byte> PERSONAL_GUEST_RELATED = createField(DSL.name("PERSONAL_GUEST_RELATED"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");

    /**
     * The column <code>tc_db_main.sideparamtypes.original_type</code>.
     */
    public final TableField<SideparamtypesRecord, String> ORIGINAL_TYPE = createField(DSL.name("original_type"), SQLDataType.VARCHAR(20).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    /**
     * Aliasing path for ordinary tables; it delegates with a null parameter array.
     */
    private Sideparamtypes(Name alias, Table<SideparamtypesRecord> aliased) {
        this(alias, aliased, null);
    }

    private Sideparamtypes(Name alias, Table<SideparamtypesRecord> aliased, Field<?>[] parameters) {
        // Passes null as the schema, because the schema is reported by the getSchema override
        // instead; the empty comment and TableOptions.table() declare a plain table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Create an aliased <code>tc_db_main.sideparamtypes</code> table
     * reference
     */
    public Sideparamtypes(String alias) {
        // Aliases the shared SIDEPARAMTYPES instance, so new Sideparamtypes("t") renders as
        // sideparamtypes aliased t; to alias some other instance, use as().
        this(DSL.name(alias), SIDEPARAMTYPES);
    }

    /**
     * Create an aliased <code>tc_db_main.sideparamtypes</code> table
     * reference
     */
    public Sideparamtypes(Name alias) {
        this(alias, SIDEPARAMTYPES);
    }

    /**
     * Create a <code>tc_db_main.sideparamtypes</code> table reference
     */
    public Sideparamtypes() {
        // Passes null as the aliased table, so this constructor never reads SIDEPARAMTYPES; that
        // matters because this constructor is what builds that static field, which is still null
        // while it runs.
        this(DSL.name("sideparamtypes"), null);
    }

    public <O extends org.jooq.Record> Sideparamtypes(Table<O> child, ForeignKey<O, SideparamtypesRecord> key) {
        // Builds a path from the child table to this table along the given foreign key, with
        // SIDEPARAMTYPES as the table reached; jOOQ uses such path instances for implicit joins.
        super(child, key, SIDEPARAMTYPES);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public List<Index> getIndexes() {
        // Returns both indexes from the shared Indexes holder; Arrays.asList gives a fixed-size
        // list, so callers cannot add or remove entries.
        return Arrays.asList(Indexes.SIDEPARAMTYPES_PARAM_IDX, Indexes.SIDEPARAMTYPES_TABLE_ID_2);
    }

    @Override
    public Identity<SideparamtypesRecord, Integer> getIdentity() {
        // The base class locates the identity column; this unchecked cast to an Integer identity
        // holds only while ID, an INTEGER, is the sole column marked identity(true).
        return (Identity<SideparamtypesRecord, Integer>) super.getIdentity();
    }

    @Override
    public UniqueKey<SideparamtypesRecord> getPrimaryKey() {
        return Keys.KEY_SIDEPARAMTYPES_PRIMARY;
    }

    @Override
    public List<UniqueKey<SideparamtypesRecord>> getKeys() {
        // Only the primary key is listed, so jOOQ knows no other unique key for this table.
        return Arrays.<UniqueKey<SideparamtypesRecord>>asList(Keys.KEY_SIDEPARAMTYPES_PRIMARY);
    }

    @Override
    public Sideparamtypes as(String alias) {
        // Aliases this instance rather than the shared one, so aliasing an already aliased
        // reference wraps that reference.
        return new Sideparamtypes(DSL.name(alias), this);
    }

    @Override
    public Sideparamtypes as(Name alias) {
        return new Sideparamtypes(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Sideparamtypes rename(String name) {
        // Unlike as(), passes null for the aliased table, giving a new unaliased table with the
        // new name and the same columns, so queries reference that name directly.
        return new Sideparamtypes(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Sideparamtypes rename(Name name) {
        return new Sideparamtypes(name, null);
    }

    // -------------------------------------------------------------------------
    // Row12 type methods
    // -------------------------------------------------------------------------
    @Override
    public Row12<Integer, Short, Short, Short, String, SideparamtypesType, Byte, String, Byte, Byte, Byte, String> fieldsRow() {
        // Raw cast from the base row; it is correct only while the columns stay declared in the
        // order ID, TABLE_ID, PARAM_IDX, ORDER_IDX, NAME, TYPE, READONLY, PARAMS, the three
        // PERSONAL flags, then original_type. Adding or reordering a column means updating these
        // type arguments.
        return (Row12) super.fieldsRow();
    }
}
