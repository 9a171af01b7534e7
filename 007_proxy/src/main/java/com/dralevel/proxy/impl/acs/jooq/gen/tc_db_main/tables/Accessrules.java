/*
 * Describes the accessrules table of the tc_db_main schema to jOOQ, so that queries can name its
 * columns through typed fields instead of raw strings. The shared ACCESSRULES instance is the
 * usual entry point. as() builds aliased copies, and rename() builds copies under another table
 * name; each copy creates its own column fields bound to itself. Rows read through any of these
 * instances come back as AccessrulesRecord objects. The schema, the one index and the primary key
 * are reported from the TcDbMain, Indexes and Keys holders, and the class declares only final
 * fields.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesFacevA;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesFacevB;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesMaskvA;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesMaskvB;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesRuletype;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesSpecDreadAction;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesSpecExtreadera;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesSpecExtreaderb;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesWtmode;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.AccessrulesRecord;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * The suppression hides unchecked and raw-type warnings, such as the cast in getIdentity. Every
 * column below is an instance field, not a static one. Each field is built by createField(...,
 * this, "") after the superclass constructor has run, so each Accessrules object owns a separate
 * set of TableField objects tied to its own name or alias. For example, ACCESSRULES.as("r").NAME
 * renders roughly as r.NAME, while ACCESSRULES.NAME renders against tc_db_main.accessrules. Mixing
 * fields from one instance with a FROM clause that names another instance produces SQL that refers
 * to the wrong table reference.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Accessrules extends TableImpl<AccessrulesRecord> {
    // Fixes the serialization version of this table type at 1, because the jOOQ table hierarchy is
    // serializable. A serialized instance carries its column fields, so adding or retyping columns
    // changes what such a stream holds even though this number stays the same.
    private static final long serialVersionUID = 1L;
    /**
     * The singleton instance of
     * <code>tc_db_main.accessrules</code>
     */
    public static final Accessrules ACCESSRULES = new Accessrules();
    // Tells jOOQ which record class to create for rows selected from this table, its aliases or
    // its renamed copies. In the field declarations that follow, the string passed to each
    // defaultValue is SQL text wrapped by DSL.inline. The quoted forms, such as 'NORMAL',
    // 'AVAILABLE', 'DEFAULT', 'PERIM' and 'OFF', are string literals. The bare NULL and the
    // numbers 0 and 100 are a SQL keyword and numeric literals. Editing these strings changes the
    // SQL text of the default, not a Java value.
    @Override
    public Class<AccessrulesRecord> getRecordType() {
        // Returns one fixed class for every instance, so rows fetched through an alias and through
        // ACCESSRULES have the same Java type. Among the declared columns, only ID, EXTSOURCEID,
        // FACEV_A, FACEV_B, MASKV_A and MASKV_B carry nullable(false); every other field may read
        // back as null in Java. The enum-typed columns (RULETYPE, STATUS, SPEC_EXTREADERA/B,
        // SPEC_DREAD_ACTION, WTMODE, FACEV_A/B, MASKV_A/B) are stored as VARCHAR of the stated
        // length and converted through asEnumDataType. LPRPOLICY_A/B, FACEI_A/B and COND_TYPE stay
        // plain Strings even though they also have quoted text defaults.
        return AccessrulesRecord.class;
    }
    /**
     * The column
     * <code>tc_db_main.accessrules.ID</code>.
     */
    public final TableField<AccessrulesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.EXTID</code>.
     */
    public final TableField<AccessrulesRecord, String> EXTID = createField(DSL.name("EXTID"), SQLDataType.VARCHAR(128).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.EXTSOURCEID</code>.
     */
    public final TableField<AccessrulesRecord, Integer> EXTSOURCEID = createField(DSL.name("EXTSOURCEID"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.NAME</code>.
     */
    public final TableField<AccessrulesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(200).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.DESCRIPTION</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> DESCRIPTION = createField(DSL.name("DESCRIPTION"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULETYPE</code>.
     */
    public final TableField<AccessrulesRecord, AccessrulesRuletype> RULETYPE = createField(DSL.name("RULETYPE"), SQLDataType.VARCHAR(12).defaultValue(DSL.inline("'NORMAL'", SQLDataType.VARCHAR)).asEnumDataType(AccessrulesRuletype.class), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.POWERIDX</code>.
     */
    public final TableField<AccessrulesRecord, Integer> POWERIDX = createField(DSL.name("POWERIDX"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.STARTDATE</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> STARTDATE = createField(DSL.name("STARTDATE"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.ENDDATE</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> ENDDATE = createField(DSL.name("ENDDATE"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.STATUS</code>.
     */
    public final TableField<AccessrulesRecord, AccessrulesStatus> STATUS = createField(DSL.name("STATUS"), SQLDataType.VARCHAR(9).defaultValue(DSL.inline("'AVAILABLE'", SQLDataType.VARCHAR)).asEnumDataType(AccessrulesStatus.class), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.CREATEDTIME</code>.
     */
    public final TableField<AccessrulesRecord, LocalDateTime> CREATEDTIME = createField(DSL.name("CREATEDTIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.DELETEDTIME</code>.
     */
    public final TableField<AccessrulesRecord, LocalDateTime> DELETEDTIME = createField(DSL.name("DELETEDTIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SERVSYNC_EXPORTED</code>.
     */
    public final TableField<AccessrulesRecord, Byte> SERVSYNC_EXPORTED = createField(DSL.name("SERVSYNC_EXPORTED"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.NRULES</code>.
     */
    public final TableField<AccessrulesRecord, Integer> NRULES = createField(DSL.name("NRULES"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.NSPECRULES</code>.
     */
    public final TableField<AccessrulesRecord, Integer> NSPECRULES = createField(DSL.name("NSPECRULES"), SQLDataType.INTEGER.defaultValue(DSL.inline("NULL", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.STDWEEKMODE</code>.
     */
    public final TableField<AccessrulesRecord, Byte> STDWEEKMODE = createField(DSL.name("STDWEEKMODE"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE0</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE0 = createField(DSL.name("RULE0"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE1</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE1 = createField(DSL.name("RULE1"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE2</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE2 = createField(DSL.name("RULE2"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE3</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE3 = createField(DSL.name("RULE3"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE4</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE4 = createField(DSL.name("RULE4"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE5</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE5 = createField(DSL.name("RULE5"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE6</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE6 = createField(DSL.name("RULE6"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE7</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE7 = createField(DSL.name("RULE7"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE8</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE8 = createField(DSL.name("RULE8"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE9</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE9 = createField(DSL.name("RULE9"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE10</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE10 = createField(DSL.name("RULE10"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE11</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE11 = createField(DSL.name("RULE11"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE12</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE12 = createField(DSL.name("RULE12"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE13</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE13 = createField(DSL.name("RULE13"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE14</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE14 = createField(DSL.name("RULE14"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE15</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE15 = createField(DSL.name("RULE15"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE16</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE16 = createField(DSL.name("RULE16"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE17</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE17 = createField(DSL.name("RULE17"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE18</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE18 = createField(DSL.name("RULE18"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE19</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE19 = createField(DSL.name("RULE19"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE20</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE20 = createField(DSL.name("RULE20"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE21</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE21 = createField(DSL.name("RULE21"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE22</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE22 = createField(DSL.name("RULE22"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE23</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE23 = createField(DSL.name("RULE23"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE24</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE24 = createField(DSL.name("RULE24"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE25</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE25 = createField(DSL.name("RULE25"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE26</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE26 = createField(DSL.name("RULE26"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE27</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE27 = createField(DSL.name("RULE27"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE28</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE28 = createField(DSL.name("RULE28"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE29</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE29 = createField(DSL.name("RULE29"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE30</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE30 = createField(DSL.name("RULE30"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.RULE31</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> RULE31 = createField(DSL.name("RULE31"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE0</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE0 = createField(DSL.name("SPECDATE0"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE0</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE0 = createField(DSL.name("SPECRULE0"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE1</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE1 = createField(DSL.name("SPECDATE1"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE1</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE1 = createField(DSL.name("SPECRULE1"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE2</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE2 = createField(DSL.name("SPECDATE2"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE2</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE2 = createField(DSL.name("SPECRULE2"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE3</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE3 = createField(DSL.name("SPECDATE3"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE3</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE3 = createField(DSL.name("SPECRULE3"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE4</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE4 = createField(DSL.name("SPECDATE4"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE4</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE4 = createField(DSL.name("SPECRULE4"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE5</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE5 = createField(DSL.name("SPECDATE5"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE5</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE5 = createField(DSL.name("SPECRULE5"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE6</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE6 = createField(DSL.name("SPECDATE6"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE6</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE6 = createField(DSL.name("SPECRULE6"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE7</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE7 = createField(DSL.name("SPECDATE7"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE7</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE7 = createField(DSL.name("SPECRULE7"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE8</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE8 = createField(DSL.name("SPECDATE8"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE8</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE8 = createField(DSL.name("SPECRULE8"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE9</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE9 = createField(DSL.name("SPECDATE9"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE9</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE9 = createField(DSL.name("SPECRULE9"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE10</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE10 = createField(DSL.name("SPECDATE10"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE10</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE10 = createField(DSL.name("SPECRULE10"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE11</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE11 = createField(DSL.name("SPECDATE11"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE11</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE11 = createField(DSL.name("SPECRULE11"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE12</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE12 = createField(DSL.name("SPECDATE12"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE12</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE12 = createField(DSL.name("SPECRULE12"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE13</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE13 = createField(DSL.name("SPECDATE13"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE13</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE13 = createField(DSL.name("SPECRULE13"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE14</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE14 = createField(DSL.name("SPECDATE14"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE14</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE14 = createField(DSL.name("SPECRULE14"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE15</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE15 = createField(DSL.name("SPECDATE15"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE15</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE15 = createField(DSL.name("SPECRULE15"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE16</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE16 = createField(DSL.name("SPECDATE16"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE16</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE16 = createField(DSL.name("SPECRULE16"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE17</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE17 = createField(DSL.name("SPECDATE17"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE17</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE17 = createField(DSL.name("SPECRULE17"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE18</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE18 = createField(DSL.name("SPECDATE18"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE18</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE18 = createField(DSL.name("SPECRULE18"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE19</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE19 = createField(DSL.name("SPECDATE19"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE19</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE19 = createField(DSL.name("SPECRULE19"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE20</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE20 = createField(DSL.name("SPECDATE20"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE20</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE20 = createField(DSL.name("SPECRULE20"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE21</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE21 = createField(DSL.name("SPECDATE21"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE21</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE21 = createField(DSL.name("SPECRULE21"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE22</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE22 = createField(DSL.name("SPECDATE22"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE22</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE22 = createField(DSL.name("SPECRULE22"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE23</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE23 = createField(DSL.name("SPECDATE23"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE23</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE23 = createField(DSL.name("SPECRULE23"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE24</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE24 = createField(DSL.name("SPECDATE24"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE24</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE24 = createField(DSL.name("SPECRULE24"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE25</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE25 = createField(DSL.name("SPECDATE25"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE25</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE25 = createField(DSL.name("SPECRULE25"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE26</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE26 = createField(DSL.name("SPECDATE26"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE26</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE26 = createField(DSL.name("SPECRULE26"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE27</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE27 = createField(DSL.name("SPECDATE27"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE27</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE27 = createField(DSL.name("SPECRULE27"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE28</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE28 = createField(DSL.name("SPECDATE28"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE28</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE28 = createField(DSL.name("SPECRULE28"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE29</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE29 = createField(DSL.name("SPECDATE29"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE29</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE29 = createField(DSL.name("SPECRULE29"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE30</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE30 = createField(DSL.name("SPECDATE30"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE30</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE30 = createField(DSL.name("SPECRULE30"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECDATE31</code>.
     */
    public final TableField<AccessrulesRecord, LocalDate> SPECDATE31 = createField(DSL.name("SPECDATE31"), SQLDataType.LOCALDATE.defaultValue(DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPECRULE31</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> SPECRULE31 = createField(DSL.name("SPECRULE31"), SQLDataType.BLOB.defaultValue(DSL.inline("NULL", SQLDataType.BLOB)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.BOOLPARAM1</code>.
     */
    public final TableField<AccessrulesRecord, Byte> BOOLPARAM1 = createField(DSL.name("BOOLPARAM1"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.BOOLPARAM2</code>.
     */
    public final TableField<AccessrulesRecord, Byte> BOOLPARAM2 = createField(DSL.name("BOOLPARAM2"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.BOOLPARAM3</code>.
     */
    public final TableField<AccessrulesRecord, Byte> BOOLPARAM3 = createField(DSL.name("BOOLPARAM3"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.BOOLPARAM4</code>.
     */
    public final TableField<AccessrulesRecord, Byte> BOOLPARAM4 = createField(DSL.name("BOOLPARAM4"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_OPREQA</code>.
     */
    public final TableField<AccessrulesRecord, Byte> SPEC_OPREQA = createField(DSL.name("SPEC_OPREQA"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_OPREQB</code>.
     */
    public final TableField<AccessrulesRecord, Byte> SPEC_OPREQB = createField(DSL.name("SPEC_OPREQB"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_EXTREADERA</code>.
     */
    public final TableField<AccessrulesRecord, AccessrulesSpecExtreadera> SPEC_EXTREADERA = createField(DSL.name("SPEC_EXTREADERA"), SQLDataType.VARCHAR(11).defaultValue(DSL.inline("'DEFAULT'", SQLDataType.VARCHAR)).asEnumDataType(AccessrulesSpecExtreadera.class), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_EXTREADERB</code>.
     */
    public final TableField<AccessrulesRecord, AccessrulesSpecExtreaderb> SPEC_EXTREADERB = createField(DSL.name("SPEC_EXTREADERB"), SQLDataType.VARCHAR(11).defaultValue(DSL.inline("'DEFAULT'", SQLDataType.VARCHAR)).asEnumDataType(AccessrulesSpecExtreaderb.class), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_DPASSA</code>.
     */
    public final TableField<AccessrulesRecord, Byte> SPEC_DPASSA = createField(DSL.name("SPEC_DPASSA"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_DPASSB</code>.
     */
    public final TableField<AccessrulesRecord, Byte> SPEC_DPASSB = createField(DSL.name("SPEC_DPASSB"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_REQPINA</code>.
     */
    public final TableField<AccessrulesRecord, Byte> SPEC_REQPINA = createField(DSL.name("SPEC_REQPINA"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_REQPINB</code>.
     */
    public final TableField<AccessrulesRecord, Byte> SPEC_REQPINB = createField(DSL.name("SPEC_REQPINB"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_ESCORTA</code>.
     */
    public final TableField<AccessrulesRecord, Byte> SPEC_ESCORTA = createField(DSL.name("SPEC_ESCORTA"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_ESCORTB</code>.
     */
    public final TableField<AccessrulesRecord, Byte> SPEC_ESCORTB = createField(DSL.name("SPEC_ESCORTB"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_ESCORT_RULEID</code>.
     */
    public final TableField<AccessrulesRecord, Integer> SPEC_ESCORT_RULEID = createField(DSL.name("SPEC_ESCORT_RULEID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_ESCORT_PROB</code>.
     */
    public final TableField<AccessrulesRecord, Integer> SPEC_ESCORT_PROB = createField(DSL.name("SPEC_ESCORT_PROB"), SQLDataType.INTEGER.defaultValue(DSL.inline("100", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_DREAD_ACTION</code>.
     */
    public final TableField<AccessrulesRecord, AccessrulesSpecDreadAction> SPEC_DREAD_ACTION = createField(DSL.name("SPEC_DREAD_ACTION"), SQLDataType.VARCHAR(15).defaultValue(DSL.inline("'NO_ACTION'", SQLDataType.VARCHAR)).asEnumDataType(AccessrulesSpecDreadAction.class), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_PAYITEMA</code>.
     */
    public final TableField<AccessrulesRecord, Integer> SPEC_PAYITEMA = createField(DSL.name("SPEC_PAYITEMA"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_PAYITEMB</code>.
     */
    public final TableField<AccessrulesRecord, Integer> SPEC_PAYITEMB = createField(DSL.name("SPEC_PAYITEMB"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.LPRPOLICY_A</code>.
     */
    public final TableField<AccessrulesRecord, String> LPRPOLICY_A = createField(DSL.name("LPRPOLICY_A"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'LP_ONLY'", SQLDataType.VARCHAR)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.LPRPOLICY_B</code>.
     */
    public final TableField<AccessrulesRecord, String> LPRPOLICY_B = createField(DSL.name("LPRPOLICY_B"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'LP_ONLY'", SQLDataType.VARCHAR)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SPEC_EXPTIMECOLLECT</code>.
     */
    public final TableField<AccessrulesRecord, Byte> SPEC_EXPTIMECOLLECT = createField(DSL.name("SPEC_EXPTIMECOLLECT"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.ALKO_PROBA</code>.
     */
    public final TableField<AccessrulesRecord, Integer> ALKO_PROBA = createField(DSL.name("ALKO_PROBA"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.ALKO_PROBB</code>.
     */
    public final TableField<AccessrulesRecord, Integer> ALKO_PROBB = createField(DSL.name("ALKO_PROBB"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.ALKO_ALLOWDRUNKA</code>.
     */
    public final TableField<AccessrulesRecord, Byte> ALKO_ALLOWDRUNKA = createField(DSL.name("ALKO_ALLOWDRUNKA"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.ALKO_ALLOWDRUNKB</code>.
     */
    public final TableField<AccessrulesRecord, Byte> ALKO_ALLOWDRUNKB = createField(DSL.name("ALKO_ALLOWDRUNKB"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.ALKO_THR</code>.
     */
    public final TableField<AccessrulesRecord, Integer> ALKO_THR = createField(DSL.name("ALKO_THR"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.OVERRIDE_WT</code>.
     */
    public final TableField<AccessrulesRecord, Byte> OVERRIDE_WT = createField(DSL.name("OVERRIDE_WT"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.WTMODE</code>.
     */
    public final TableField<AccessrulesRecord, AccessrulesWtmode> WTMODE = createField(DSL.name("WTMODE"), SQLDataType.VARCHAR(5).defaultValue(DSL.inline("'PERIM'", SQLDataType.VARCHAR)).asEnumDataType(AccessrulesWtmode.class), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.BREAK_TYPE</code>.
     */
    public final TableField<AccessrulesRecord, byte[]> BREAK_TYPE = createField(DSL.name("BREAK_TYPE"), SQLDataType.VARBINARY(32).defaultValue(DSL.inline("'FIXED'", SQLDataType.VARBINARY)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.GUEST</code>.
     */
    public final TableField<AccessrulesRecord, Byte> GUEST = createField(DSL.name("GUEST"), SQLDataType.TINYINT.defaultValue(DSL.inline("0", SQLDataType.TINYINT)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.PARKING_TARIFF_ID</code>.
     */
    public final TableField<AccessrulesRecord, Integer> PARKING_TARIFF_ID = createField(DSL.name("PARKING_TARIFF_ID"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.SIDEPARAM0</code>.
     */
    public final TableField<AccessrulesRecord, String> SIDEPARAM0 = createField(DSL.name("SIDEPARAM0"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.FACEI_A</code>.
     */
    public final TableField<AccessrulesRecord, String> FACEI_A = createField(DSL.name("FACEI_A"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'ON'", SQLDataType.VARCHAR)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.FACEI_B</code>.
     */
    public final TableField<AccessrulesRecord, String> FACEI_B = createField(DSL.name("FACEI_B"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'ON'", SQLDataType.VARCHAR)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.FACEV_A</code>.
     */
    public final TableField<AccessrulesRecord, AccessrulesFacevA> FACEV_A = createField(DSL.name("FACEV_A"), SQLDataType.VARCHAR(10).nullable(false).defaultValue(DSL.inline("'OFF'", SQLDataType.VARCHAR)).asEnumDataType(AccessrulesFacevA.class), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.FACEV_B</code>.
     */
    public final TableField<AccessrulesRecord, AccessrulesFacevB> FACEV_B = createField(DSL.name("FACEV_B"), SQLDataType.VARCHAR(10).nullable(false).defaultValue(DSL.inline("'OFF'", SQLDataType.VARCHAR)).asEnumDataType(AccessrulesFacevB.class), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.WARN_TEMP_A</code>.
     */
    public final TableField<AccessrulesRecord, Integer> WARN_TEMP_A = createField(DSL.name("WARN_TEMP_A"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.ALERT_TEMP_A</code>.
     */
    public final TableField<AccessrulesRecord, Integer> ALERT_TEMP_A = createField(DSL.name("ALERT_TEMP_A"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.WARN_TEMP_B</code>.
     */
    public final TableField<AccessrulesRecord, Integer> WARN_TEMP_B = createField(DSL.name("WARN_TEMP_B"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.ALERT_TEMP_B</code>.
     */
    public final TableField<AccessrulesRecord, Integer> ALERT_TEMP_B = createField(DSL.name("ALERT_TEMP_B"), SQLDataType.INTEGER.defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.MASKV_A</code>.
     */
    public final TableField<AccessrulesRecord, AccessrulesMaskvA> MASKV_A = createField(DSL.name("MASKV_A"), SQLDataType.VARCHAR(4).nullable(false).defaultValue(DSL.inline("'OFF'", SQLDataType.VARCHAR)).asEnumDataType(AccessrulesMaskvA.class), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.MASKV_B</code>.
     */
    public final TableField<AccessrulesRecord, AccessrulesMaskvB> MASKV_B = createField(DSL.name("MASKV_B"), SQLDataType.VARCHAR(4).nullable(false).defaultValue(DSL.inline("'OFF'", SQLDataType.VARCHAR)).asEnumDataType(AccessrulesMaskvB.class), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.COND_TYPE</code>.
     */
    public final TableField<AccessrulesRecord, String> COND_TYPE = createField(DSL.name("COND_TYPE"), SQLDataType.VARCHAR(32).defaultValue(DSL.inline("'ALWAYS'", SQLDataType.VARCHAR)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.COND_SEARCH_FOR</code>.
     */
    public final TableField<AccessrulesRecord, String> COND_SEARCH_FOR = createField(DSL.name("COND_SEARCH_FOR"), SQLDataType.VARCHAR(1000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.COND_SEARCH_WHERE</code>.
     */
    public final TableField<AccessrulesRecord, String> COND_SEARCH_WHERE = createField(DSL.name("COND_SEARCH_WHERE"), SQLDataType.VARCHAR(1000).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    /**
     * The column
     * <code>tc_db_main.accessrules.DEPLOYMENT_ID</code>.
     */
    public final TableField<AccessrulesRecord, String> DEPLOYMENT_ID = createField(DSL.name("DEPLOYMENT_ID"), SQLDataType.VARCHAR(255).defaultValue(DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");
    /**
     * The column <code>tc_db_main.accessrules.deployment_entity_id</code>.
     */
    public final TableField<AccessrulesRecord, Long> DEPLOYMENT_ENTITY_ID = createField(DSL.name("deployment_entity_id"), SQLDataType.BIGINT.defaultValue(DSL.inline("NULL", SQLDataType.BIGINT)), this, "");
    // Builds either an alias or a base reference, depending on aliased. With a non-null aliased
    // table, the new object stands for that table under the name alias. With null, it stands for a
    // table literally called alias. The public alias constructors, as() and rename() all funnel
    // through here. They differ only in what they pass as aliased: ACCESSRULES, this, or null.
    private Accessrules(Name alias, Table<AccessrulesRecord> aliased) {
        // Passes null parameters, which marks the reference as a plain table rather than a
        // parameterised table expression. Without that, the reference would not render as a simple
        // table name.
        this(alias, aliased, null);
    }
    // Hands the name, the aliased target and the parameters to TableImpl. The schema argument is
    // left null, so the schema used for qualification comes from the getSchema override below
    // rather than from this call. Changing that argument here would not by itself change the
    // schema this class reports, because getSchema always returns TcDbMain.TC_DB_MAIN.
    private Accessrules(Name alias, Table<AccessrulesRecord> aliased, Field<?>[] parameters) {
        // DSL.comment("") attaches an empty table comment. TableOptions.table() classifies the
        // object as an ordinary table, as opposed to a view or other table kind. These values feed
        // only metadata and DDL rendering, not the column list, which comes entirely from the
        // instance fields declared above.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }
    /**
     * Create an aliased <code>tc_db_main.accessrules</code> table reference
     */
    public Accessrules(String alias) {
        // Wraps the string with DSL.name and always aliases the shared ACCESSRULES base table,
        // whatever instance the caller holds. For example, new Accessrules("x") renders roughly as
        // tc_db_main.accessrules AS x. By contrast, someAlias.as("x") aliases someAlias itself
        // through the as method further down.
        this(DSL.name(alias), ACCESSRULES);
    }
    /**
     * Create an aliased <code>tc_db_main.accessrules</code> table reference
     */
    public Accessrules(Name alias) {
        // Same as the String form, but takes a ready-made Name, so the caller controls how the
        // alias name is built. The aliased target is again the shared ACCESSRULES instance, not
        // the object on which the caller might have started.
        this(alias, ACCESSRULES);
    }
    /**
     * Create a <code>tc_db_main.accessrules</code> table reference
     */
    public Accessrules() {
        // Creates the unaliased base reference named accessrules, with no aliased target.
        // ACCESSRULES is built this way during static initialisation of the class. Each further
        // call yields a new object that refers to the same table but has its own fresh set of
        // column fields. Those fields render against the same table name.
        this(DSL.name("accessrules"), null);
    }
    // Represents this table as reached from a child table through a foreign key whose target is
    // this table. jOOQ uses such path objects to navigate from a referencing row to its
    // accessrules row without writing the join by hand. The key's type parameters require the
    // child's record type O to be the key's source and AccessrulesRecord to be its target.
    public <O extends org.jooq.Record> Accessrules(Table<O> child, ForeignKey<O, AccessrulesRecord> key) {
        // Passing ACCESSRULES as the third argument gives the path the base table's definition,
        // while child and key determine how the join back to the child is formed. The path object
        // still gets its own column fields from the instance initialisers, so its columns render
        // against the path rather than the base table.
        super(child, key, ACCESSRULES);
    }
    // Reports the owning schema for every instance, including aliases, renamed copies and path
    // objects. The constructor passed null as schema, so this override is what makes table
    // references render qualified as tc_db_main.
    @Override
    public Schema getSchema() {
        // Always returns the TC_DB_MAIN schema constant, regardless of the instance. A renamed
        // copy such as rename("ar2") therefore still resolves inside tc_db_main, roughly as
        // tc_db_main.ar2.
        return TcDbMain.TC_DB_MAIN;
    }
    // Lists the indexes jOOQ should know about for this table, as used in metadata and DDL
    // rendering. The list has exactly one entry, the ACCESSRULES_ID index from the Indexes holder.
    @Override
    public List<Index> getIndexes() {
        // Arrays.asList builds a new fixed-size list on each call. Callers may read it or replace
        // elements, but adding or removing entries throws UnsupportedOperationException. Returning
        // a new list per call means no caller can alter what another caller sees.
        return Arrays.asList(Indexes.ACCESSRULES_ID);
    }
    // Exposes the identity column with its precise types, so insert-returning code gets an
    // Identity<AccessrulesRecord, Integer> and can read the database-generated ID as an Integer
    // without casting. The base class finds the identity among this instance's fields. In this
    // class, ID is the only field declared with identity(true).
    @Override
    public Identity<AccessrulesRecord, Integer> getIdentity() {
        // The cast is unchecked and only narrows the static type; it performs no runtime
        // conversion. If the superclass found no identity column, the null it returns passes
        // through the cast unchanged, and callers must handle null. The class-level warning
        // suppression covers this cast.
        return (Identity<AccessrulesRecord, Integer>) super.getIdentity();
    }
    // Gives jOOQ the key that uniquely identifies a row. Operations that locate a single row by
    // key, such as refreshing, updating or deleting through a record of this table, depend on this
    // value. Returning a different key would change which columns appear in those generated WHERE
    // clauses.
    @Override
    public UniqueKey<AccessrulesRecord> getPrimaryKey() {
        // Returns KEY_ACCESSRULES_PRIMARY from the Keys holder for every instance, including
        // aliases. An aliased reference therefore reports the same key as the base table.
        return Keys.KEY_ACCESSRULES_PRIMARY;
    }
    // Lists every unique key jOOQ should consider for this table. The list contains only the
    // primary key, so no additional unique constraints are declared through this class.
    @Override
    public List<UniqueKey<AccessrulesRecord>> getKeys() {
        // Builds a new one-element, fixed-size list per call. Attempts to add or remove entries
        // fail with UnsupportedOperationException, and the shared Keys constant is not exposed
        // inside a mutable collection.
        return Arrays.asList(Keys.KEY_ACCESSRULES_PRIMARY);
    }
    // Returns the narrowed type Accessrules instead of a plain Table, so the caller can write
    // ACCESSRULES.as("r").STATUS without a cast. The alias is applied to this instance, not to the
    // shared base. Calling as("r") on a renamed copy therefore aliases that copy.
    @Override
    public Accessrules as(String alias) {
        // Converts the string with DSL.name and passes this as the aliased target. For example,
        // ACCESSRULES.as("r") yields a reference that renders roughly as tc_db_main.accessrules AS
        // r in a FROM clause. Its fields, such as r.ID, render qualified by r.
        return new Accessrules(DSL.name(alias), this);
    }
    // The Name overload of as. It behaves like the String form but takes a prebuilt Name, for
    // example one created elsewhere with DSL.name.
    @Override
    public Accessrules as(Name alias) {
        // Creates the aliased reference with this instance as the target, so the result wraps
        // whatever table this object currently represents. The result gets a fresh set of column
        // fields bound to the alias.
        return new Accessrules(alias, this);
    }
    /**
     * Rename this table
     */
    @Override
    public Accessrules rename(String name) {
        // Unlike as, the new object keeps no link to this one, because aliased is null. It stands
        // for a different base table with the given name and the same column definitions. For
        // example, ACCESSRULES.rename("accessrules_bak") renders roughly as
        // tc_db_main.accessrules_bak with no AS clause. Any alias held by this instance is dropped
        // in the copy.
        return new Accessrules(DSL.name(name), null);
    }
    /**
     * Rename this table
     */
    @Override
    public Accessrules rename(Name name) {
        // The Name overload of rename. It builds an unaliased table called name with this class's
        // columns, in the schema returned by getSchema, and keeps no reference to the instance it
        // was called on.
        return new Accessrules(name, null);
    }
}
