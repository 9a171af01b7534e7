/*
 * Describes the personal table of the TC_DB_MAIN schema to jOOQ, so queries can name its columns
 * with Java types and fetched rows can become typed records. One shared instance, PERSONAL, stands
 * for the table itself. Every public final TableField is created against the instance being built,
 * so each alias, renamed copy or join path gets its own column objects bound to it. All
 * constructors end in a private one that hands the name, aliased table and parameters to
 * TableImpl. The overrides below supply the schema, indexes, identity and keys from the shared
 * TcDbMain, Indexes and Keys classes.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Indexes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalKeyType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalSoaaKeyStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalUserGstapplRange;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalUserMonviewPolicy;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PersonalRecord;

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
 * "this-escape" is needed because every field initializer passes this to createField before
 * construction ends. "rawtypes" and "unchecked" cover the raw (Field) casts on the inline defaults
 * and the cast in getIdentity.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class Personal extends TableImpl<PersonalRecord> {

    // TableImpl is Serializable, so a fixed id keeps the serial version from being computed out of
    // the class's shape, which changes whenever a column is added.
    private static final long serialVersionUID = 1L;

    // The unaliased table that queries use directly. It is built by the no-argument constructor,
    // which never reads PERSONAL, so static initialization cannot see it as null. The alias and
    // join-path constructors read PERSONAL, so they only work once this field is set.
    public static final Personal PERSONAL = new Personal();

    // jOOQ calls this when it has to create a record for this table, for example when fetching
    // rows or calling newRecord, so it must name the record class that matches these columns.
    public Class<PersonalRecord> getRecordType() {
        return PersonalRecord.class;
    }

    // The only column here marked identity(true), which makes it the one the inherited identity
    // lookup in getIdentity can report. It is also NOT NULL, so the database must fill it on
    // insert, since jOOQ has no value to send for it.
    public final TableField<PersonalRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    // Each default below is metadata on the column's data type. DSL.inline wraps the literal as a
    // Field of the column type, and the raw (Field) cast lets defaultValue accept it. The
    // declaration order of these fields sets the order of the table's field list, so inserting or
    // moving one shifts the position of every column after it.
    public final TableField<PersonalRecord, Integer> PARENT_ID = createField(DSL.name("PARENT_ID"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("NULL", SQLDataType.INTEGER)), this, "");

    // asEnumDataType makes jOOQ convert between the VARCHAR(3) text and PersonalType, so Java code
    // reads and writes enum constants, never raw strings. The 3 limits how long any stored literal
    // can be.
    public final TableField<PersonalRecord, PersonalType> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(3).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)).asEnumDataType(PersonalType.class), this, "");

    // The default is quoted, so it is the string EMP, not a column or keyword. VARCHAR(13) caps
    // the longest PersonalEmpType literal the column can hold.
    public final TableField<PersonalRecord, PersonalEmpType> EMP_TYPE = createField(DSL.name("EMP_TYPE"), SQLDataType.VARCHAR(13).defaultValue((Field) DSL.inline("'EMP'", SQLDataType.VARCHAR)).asEnumDataType(PersonalEmpType.class), this, "");

    public final TableField<PersonalRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(200).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // CLOB columns map to String, so the whole text is read into memory on fetch. Unlike the
    // VARCHAR columns, no length is declared here.
    public final TableField<PersonalRecord, String> DESCRIPTION = createField(DSL.name("DESCRIPTION"), SQLDataType.CLOB.defaultValue((Field) DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    public final TableField<PersonalRecord, String> POS = createField(DSL.name("POS"), SQLDataType.VARCHAR(255).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // Also a CLOB mapped to String, so jOOQ reads no width limit from this definition.
    public final TableField<PersonalRecord, String> TABID = createField(DSL.name("TABID"), SQLDataType.CLOB.defaultValue((Field) DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    // The default AVAILABLE has exactly 9 characters, which fills the VARCHAR(9) width. A longer
    // PersonalStatus literal would need the width raised as well.
    public final TableField<PersonalRecord, PersonalStatus> STATUS = createField(DSL.name("STATUS"), SQLDataType.VARCHAR(9).defaultValue((Field) DSL.inline("'AVAILABLE'", SQLDataType.VARCHAR)).asEnumDataType(PersonalStatus.class), this, "");

    // Mapped to byte[] of at most 8 bytes. Java compares arrays by reference, so code that matches
    // keys must compare contents, for example with Arrays.equals, not with == or equals.
    public final TableField<PersonalRecord, byte[]> CODEKEY = createField(DSL.name("CODEKEY"), SQLDataType.VARBINARY(8).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARBINARY)), this, "");

    // Plain text, at most 255 characters. No enum type applies, so jOOQ does not limit which
    // values can be stored here.
    public final TableField<PersonalRecord, String> CODEKEY_DESC = createField(DSL.name("CODEKEY_DESC"), SQLDataType.VARCHAR(255).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // LOCALDATETIME(0) has no fractional-second digits. A value of 10:15:30.9 cannot be stored
    // with its .9, so values that must match after a round trip should be whole seconds.
    public final TableField<PersonalRecord, LocalDateTime> CODEKEYTIME = createField(DSL.name("CODEKEYTIME"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    // A String column, not an enum, so the default W26 and any other value pass through unchecked
    // on the Java side. VARCHAR(32) is the only limit.
    public final TableField<PersonalRecord, String> CODEKEY_DISP_FORMAT = createField(DSL.name("CODEKEY_DISP_FORMAT"), SQLDataType.VARCHAR(32).defaultValue((Field) DSL.inline("'W26'", SQLDataType.VARCHAR)), this, "");

    // NOT NULL with a default. Leaving the column out of an insert gets CARD, but an explicit null
    // is refused by the column. The 4-character default fits well inside VARCHAR(10).
    public final TableField<PersonalRecord, PersonalKeyType> KEY_TYPE = createField(DSL.name("KEY_TYPE"), SQLDataType.VARCHAR(10).nullable(false).defaultValue((Field) DSL.inline("'CARD'", SQLDataType.VARCHAR)).asEnumDataType(PersonalKeyType.class), this, "");

    // Up to 10 bytes as byte[]. The same rule as CODEKEY applies: compare the contents, not the
    // array references.
    public final TableField<PersonalRecord, byte[]> MF_UID = createField(DSL.name("MF_UID"), SQLDataType.VARBINARY(10).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARBINARY)), this, "");

    // The default UPDATE_REQUIRED has 15 characters, within the VARCHAR(19) width that
    // PersonalSoaaKeyStatus literals must respect.
    public final TableField<PersonalRecord, PersonalSoaaKeyStatus> SOAA_KEY_STATUS = createField(DSL.name("SOAA_KEY_STATUS"), SQLDataType.VARCHAR(19).defaultValue((Field) DSL.inline("'UPDATE_REQUIRED'", SQLDataType.VARCHAR)).asEnumDataType(PersonalSoaaKeyStatus.class), this, "");

    public final TableField<PersonalRecord, String> SOAA_UID = createField(DSL.name("SOAA_UID"), SQLDataType.VARCHAR(255).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // START_TIME and EXPTIME are independent nullable timestamps. Nothing in this definition stops
    // the second from being earlier than the first, so any ordering rule has to live in the code
    // that writes them.
    public final TableField<PersonalRecord, LocalDateTime> START_TIME = createField(DSL.name("START_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    public final TableField<PersonalRecord, LocalDateTime> EXPTIME = createField(DSL.name("EXPTIME"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    // Unlike ACCESS_OBJECT_START_TIME further down, this timestamp has a NULL default, not a
    // database-side current time. An insert that omits it leaves it empty.
    public final TableField<PersonalRecord, LocalDateTime> CREATEDTIME = createField(DSL.name("CREATEDTIME"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    public final TableField<PersonalRecord, LocalDateTime> FIREDTIME = createField(DSL.name("FIREDTIME"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    // A nullable INTEGER with default 1, while BADGEB just below defaults to 0. Code reading
    // either must still handle null, because the columns are not NOT NULL.
    public final TableField<PersonalRecord, Integer> BADGE = createField(DSL.name("BADGE"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("1", SQLDataType.INTEGER)), this, "");

    public final TableField<PersonalRecord, Integer> BADGEB = createField(DSL.name("BADGEB"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("0", SQLDataType.INTEGER)), this, "");

    // Defaults to 0. LOCATIONACT next to it is a nullable timestamp, so a row can have a zone
    // value with no time set.
    public final TableField<PersonalRecord, Integer> LOCATIONZONE = createField(DSL.name("LOCATIONZONE"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PersonalRecord, LocalDateTime> LOCATIONACT = createField(DSL.name("LOCATIONACT"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    // TINYINT maps to Byte, so values outside -128..127 cannot be represented. Columns of this
    // kind throughout the class default to either 1 or 0 through an inline TINYINT literal.
    public final TableField<PersonalRecord, Byte> APB_ON = createField(DSL.name("APB_ON"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> APL_ON = createField(DSL.name("APL_ON"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    // A nullable timestamp, independent of APL_ON above. Setting one does not change the other.
    public final TableField<PersonalRecord, LocalDateTime> APL_EXPTIME = createField(DSL.name("APL_EXPTIME"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    // The NTFY_ columns pair Byte settings defaulting to 0 with nullable texts of up to 1000
    // characters. The default type value SMS is a plain string, not an enum constant.
    public final TableField<PersonalRecord, Byte> NTFY_PASS_ENABLED = createField(DSL.name("NTFY_PASS_ENABLED"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, String> NTFY_TYPE = createField(DSL.name("NTFY_TYPE"), SQLDataType.VARCHAR(32).defaultValue((Field) DSL.inline("'SMS'", SQLDataType.VARCHAR)), this, "");

    // LOCALDATE maps to LocalDate with no time part, so a start date and an end date on the same
    // day both hold only that day.
    public final TableField<PersonalRecord, LocalDate> NTFY_STARTDATE = createField(DSL.name("NTFY_STARTDATE"), SQLDataType.LOCALDATE.defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");

    public final TableField<PersonalRecord, LocalDate> NTFY_ENDDATE = createField(DSL.name("NTFY_ENDDATE"), SQLDataType.LOCALDATE.defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATE)), this, "");

    public final TableField<PersonalRecord, String> NTFY_PASS_TEXT = createField(DSL.name("NTFY_PASS_TEXT"), SQLDataType.VARCHAR(1000).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PersonalRecord, Byte> NTFY_PAY_ENABLED = createField(DSL.name("NTFY_PAY_ENABLED"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, String> NTFY_PAY_TEXT = createField(DSL.name("NTFY_PAY_TEXT"), SQLDataType.VARCHAR(1000).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PersonalRecord, Byte> NTFY_GSTAPPL_ENABLED = createField(DSL.name("NTFY_GSTAPPL_ENABLED"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, String> NTFY_GSTAPPL_TEXT = createField(DSL.name("NTFY_GSTAPPL_TEXT"), SQLDataType.VARCHAR(1000).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PersonalRecord, Byte> NTFY_PAY_DEC_ENABLED = createField(DSL.name("NTFY_PAY_DEC_ENABLED"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, String> NTFY_PAY_DEC_TEXT = createField(DSL.name("NTFY_PAY_DEC_TEXT"), SQLDataType.VARCHAR(1000).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // The only DOUBLE column, mapped to Double, with an inline default of 0. Floating-point values
    // may not compare exactly after arithmetic.
    public final TableField<PersonalRecord, Double> NTFY_PAY_DEC_THR = createField(DSL.name("NTFY_PAY_DEC_THR"), SQLDataType.DOUBLE.defaultValue((Field) DSL.inline("0", SQLDataType.DOUBLE)), this, "");

    // The NTFY_LAST_ group stores a nullable time, two integers defaulting to 0 and a Byte
    // defaulting to 1. They are separate columns with no link enforced between them here.
    public final TableField<PersonalRecord, LocalDateTime> NTFY_LAST_TIME = createField(DSL.name("NTFY_LAST_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    public final TableField<PersonalRecord, Integer> NTFY_LAST_AP = createField(DSL.name("NTFY_LAST_AP"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PersonalRecord, Integer> NTFY_LAST_DIR = createField(DSL.name("NTFY_LAST_DIR"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PersonalRecord, Byte> NTFY_LAST_SENT = createField(DSL.name("NTFY_LAST_SENT"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    // SMS_TARGETNUMBER, EMAIL, EMAIL_SUBJECT and TELEGRAM_CHATID are all nullable VARCHAR(1000)
    // text. No format is enforced at this level.
    public final TableField<PersonalRecord, String> SMS_TARGETNUMBER = createField(DSL.name("SMS_TARGETNUMBER"), SQLDataType.VARCHAR(1000).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PersonalRecord, String> EMAIL = createField(DSL.name("EMAIL"), SQLDataType.VARCHAR(1000).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PersonalRecord, String> EMAIL_SUBJECT = createField(DSL.name("EMAIL_SUBJECT"), SQLDataType.VARCHAR(1000).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PersonalRecord, String> TELEGRAM_CHATID = createField(DSL.name("TELEGRAM_CHATID"), SQLDataType.VARCHAR(1000).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PersonalRecord, Integer> LASTPASS_AP = createField(DSL.name("LASTPASS_AP"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("0", SQLDataType.INTEGER)), this, "");

    // The AD_ columns default to 0 for the Byte and integer values and NULL for the text.
    // AD_USER_DN allows the widest VARCHAR in the table, 4000 characters.
    public final TableField<PersonalRecord, Byte> AD_ENABLED = createField(DSL.name("AD_ENABLED"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Integer> AD_DOMAIN_ID = createField(DSL.name("AD_DOMAIN_ID"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PersonalRecord, String> AD_USER_DN = createField(DSL.name("AD_USER_DN"), SQLDataType.VARCHAR(4000).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PersonalRecord, Integer> AD_SYNC_PENDING = createField(DSL.name("AD_SYNC_PENDING"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("0", SQLDataType.INTEGER)), this, "");

    // NOT NULL with default 0, so an omitted value becomes 0 but an explicit null is refused.
    // EXTID just below stays nullable and is separate.
    public final TableField<PersonalRecord, Integer> EXTSOURCEID = createField(DSL.name("EXTSOURCEID"), SQLDataType.INTEGER.nullable(false).defaultValue((Field) DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PersonalRecord, String> EXTID = createField(DSL.name("EXTID"), SQLDataType.VARCHAR(128).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // Starts the long block of USER_ columns. Most are TINYINT values mapped to Byte. Scalar
    // defaults are either 1 or 0, and each column states its own.
    public final TableField<PersonalRecord, Byte> USER_ENABLED = createField(DSL.name("USER_ENABLED"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, String> USER_LOGIN = createField(DSL.name("USER_LOGIN"), SQLDataType.VARCHAR(255).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    public final TableField<PersonalRecord, String> USER_PASSWORD = createField(DSL.name("USER_PASSWORD"), SQLDataType.CLOB.defaultValue((Field) DSL.inline("NULL", SQLDataType.CLOB)), this, "");

    // The default ALL is 3 characters, which fills VARCHAR(3). Conversion goes through
    // PersonalUserGstapplRange.
    public final TableField<PersonalRecord, PersonalUserGstapplRange> USER_GSTAPPL_RANGE = createField(DSL.name("USER_GSTAPPL_RANGE"), SQLDataType.VARCHAR(3).defaultValue((Field) DSL.inline("'ALL'", SQLDataType.VARCHAR)).asEnumDataType(PersonalUserGstapplRange.class), this, "");

    public final TableField<PersonalRecord, Byte> USER_GSTAPPL_CREATE = createField(DSL.name("USER_GSTAPPL_CREATE"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_GSTAPPL_MODIFY = createField(DSL.name("USER_GSTAPPL_MODIFY"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_DEPSRESTRICTION = createField(DSL.name("USER_DEPSRESTRICTION"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_RULESRESTRICTION = createField(DSL.name("USER_RULESRESTRICTION"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_RULESEDITINGRESTRICTION = createField(DSL.name("USER_RULESEDITINGRESTRICTION"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    // The default FULL_ACCESS has 11 characters, within the VARCHAR(17) limit for
    // PersonalUserMonviewPolicy literals.
    public final TableField<PersonalRecord, PersonalUserMonviewPolicy> USER_MONVIEW_POLICY = createField(DSL.name("USER_MONVIEW_POLICY"), SQLDataType.VARCHAR(17).defaultValue((Field) DSL.inline("'FULL_ACCESS'", SQLDataType.VARCHAR)).asEnumDataType(PersonalUserMonviewPolicy.class), this, "");

    public final TableField<PersonalRecord, Byte> USER_APRESTRICTION = createField(DSL.name("USER_APRESTRICTION"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_FLOORSRESTRICTION = createField(DSL.name("USER_FLOORSRESTRICTION"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_REPRESTRICTION = createField(DSL.name("USER_REPRESTRICTION"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_ALMRESTRICTION = createField(DSL.name("USER_ALMRESTRICTION"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, String> USER_EXITPASSWORD = createField(DSL.name("USER_EXITPASSWORD"), SQLDataType.VARCHAR(40).defaultValue((Field) DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    public final TableField<PersonalRecord, Byte> USER_EXITPASSWORD_USED = createField(DSL.name("USER_EXITPASSWORD_USED"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    // The USER_T_ columns mostly default to 1. The exceptions declared with 0 are
    // USER_T_PAYACCMNG, the two MANUALSEL(ECT) columns, USER_T_PAYDESKLITE, USER_T_USERS and the
    // USER_T_NFCTERMINAL group.
    public final TableField<PersonalRecord, Byte> USER_T_EDITPLANS = createField(DSL.name("USER_T_EDITPLANS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_CARDLOGIN = createField(DSL.name("USER_T_CARDLOGIN"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_CHOWNPASS = createField(DSL.name("USER_CHOWNPASS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_WRITEDB = createField(DSL.name("USER_WRITEDB"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_HW = createField(DSL.name("USER_T_HW"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_HW_DEL = createField(DSL.name("USER_T_HW_DEL"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_HW_ADD = createField(DSL.name("USER_T_HW_ADD"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_HW_EDIT = createField(DSL.name("USER_T_HW_EDIT"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_HW_MODE = createField(DSL.name("USER_T_HW_MODE"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_MON = createField(DSL.name("USER_T_MON"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_MON_CNTLAP = createField(DSL.name("USER_T_MON_CNTLAP"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_MON_CNTLALM = createField(DSL.name("USER_T_MON_CNTLALM"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_MON_ALLOWANONPASS = createField(DSL.name("USER_T_MON_ALLOWANONPASS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_MON_ALLOWPASS = createField(DSL.name("USER_T_MON_ALLOWPASS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_MON_ALLOWAUTHPASS = createField(DSL.name("USER_T_MON_ALLOWAUTHPASS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_FACE = createField(DSL.name("USER_T_FACE"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PAYACC = createField(DSL.name("USER_T_PAYACC"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL = createField(DSL.name("USER_T_PERSONAL"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_ADD_DEP = createField(DSL.name("USER_T_PERSONAL_ADD_DEP"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_ADD_OD = createField(DSL.name("USER_T_PERSONAL_ADD_OD"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_DEL = createField(DSL.name("USER_T_PERSONAL_DEL"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_EDIT = createField(DSL.name("USER_T_PERSONAL_EDIT"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_BADGES = createField(DSL.name("USER_T_PERSONAL_BADGES"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_ACC = createField(DSL.name("USER_T_PERSONAL_ACC"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_SMS = createField(DSL.name("USER_T_PERSONAL_SMS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_ACCESS = createField(DSL.name("USER_T_PERSONAL_ACCESS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_SETZONE = createField(DSL.name("USER_T_PERSONAL_SETZONE"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_AD = createField(DSL.name("USER_T_PERSONAL_AD"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PERSONAL_POS = createField(DSL.name("USER_T_PERSONAL_POS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PAYINC = createField(DSL.name("USER_T_PAYINC"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    // Defaults to 0, unlike most neighbouring USER_T_ columns, which default to 1.
    public final TableField<PersonalRecord, Byte> USER_T_PAYACCMNG = createField(DSL.name("USER_T_PAYACCMNG"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PAYDESK = createField(DSL.name("USER_T_PAYDESK"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PAYDESK_ACCINC = createField(DSL.name("USER_T_PAYDESK_ACCINC"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PAYDESK_MANUALSELECT = createField(DSL.name("USER_T_PAYDESK_MANUALSELECT"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PAYDESK_FIXOVERLIMIT = createField(DSL.name("USER_T_PAYDESK_FIXOVERLIMIT"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    // USER_T_PAYDESKLITE and its MANUALSEL column both default to 0, while USER_T_PAYDESK above
    // defaults to 1.
    public final TableField<PersonalRecord, Byte> USER_T_PAYDESKLITE = createField(DSL.name("USER_T_PAYDESKLITE"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PAYDESKLITE_MANUALSEL = createField(DSL.name("USER_T_PAYDESKLITE_MANUALSEL"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_RULES = createField(DSL.name("USER_T_RULES"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PAYMENU = createField(DSL.name("USER_T_PAYMENU"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_AUTOPARK = createField(DSL.name("USER_T_AUTOPARK"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_GUESTS = createField(DSL.name("USER_T_GUESTS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_GUESTS_EDIT = createField(DSL.name("USER_T_GUESTS_EDIT"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_GUESTS_ADD_RECORD = createField(DSL.name("USER_T_GUESTS_ADD_RECORD"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_GUESTS_ADD_RECORD_QRCODE = createField(DSL.name("USER_T_GUESTS_ADD_RECORD_QRCODE"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_GUESTS_ADD_RECORD_EMP = createField(DSL.name("USER_T_GUESTS_ADD_RECORD_EMP"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_GUESTS_CLOSE_RECORD = createField(DSL.name("USER_T_GUESTS_CLOSE_RECORD"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_GUESTS_DELETEPD = createField(DSL.name("USER_T_GUESTS_DELETEPD"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_GUESTS_QR = createField(DSL.name("USER_T_GUESTS_QR"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_EVENTS = createField(DSL.name("USER_T_EVENTS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_ALARM = createField(DSL.name("USER_T_ALARM"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_ALARM_EDITCONF = createField(DSL.name("USER_T_ALARM_EDITCONF"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_ALARM_CMD = createField(DSL.name("USER_T_ALARM_CMD"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_ARCHIVE = createField(DSL.name("USER_T_ARCHIVE"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_REPORTS = createField(DSL.name("USER_T_REPORTS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_REPORTS_DRAGS = createField(DSL.name("USER_T_REPORTS_DRAGS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_REPORTS_EXPLOSIVES = createField(DSL.name("USER_T_REPORTS_EXPLOSIVES"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    // Defaults to 0, one of the few USER_T_ columns that does.
    public final TableField<PersonalRecord, Byte> USER_T_USERS = createField(DSL.name("USER_T_USERS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_LOCALSETTINGS = createField(DSL.name("USER_LOCALSETTINGS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PLANS = createField(DSL.name("USER_T_PLANS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_CNTLMODULES = createField(DSL.name("USER_CNTLMODULES"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_OD = createField(DSL.name("USER_T_OD"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PARKINGTARIFFS = createField(DSL.name("USER_T_PARKINGTARIFFS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_PARKINGPAY = createField(DSL.name("USER_T_PARKINGPAY"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    // USER_REST_API defaults to 0, while USER_OIF just below defaults to 1.
    public final TableField<PersonalRecord, Byte> USER_REST_API = createField(DSL.name("USER_REST_API"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_OIF = createField(DSL.name("USER_OIF"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    // The whole NFCTERMINAL group, this column and the four after it, defaults to 0.
    public final TableField<PersonalRecord, Byte> USER_T_NFCTERMINAL = createField(DSL.name("USER_T_NFCTERMINAL"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_NFCTERMINAL_REG_IN = createField(DSL.name("USER_T_NFCTERMINAL_REG_IN"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_NFCTERMINAL_REG_OUT = createField(DSL.name("USER_T_NFCTERMINAL_REG_OUT"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_NFCTERMINAL_REG_AUTO = createField(DSL.name("USER_T_NFCTERMINAL_REG_AUTO"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    // The longest column name in the table. The Java constant and the SQL name are spelled the
    // same, so renaming one without the other breaks the mapping.
    public final TableField<PersonalRecord, Byte> USER_T_NFCTERMINAL_SANCTIONS_POSSIBILITY = createField(DSL.name("USER_T_NFCTERMINAL_SANCTIONS_POSSIBILITY"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_KEYGUARD = createField(DSL.name("USER_T_KEYGUARD"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_SSPILOGIN = createField(DSL.name("USER_T_SSPILOGIN"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_MOLOCKERS = createField(DSL.name("USER_T_MOLOCKERS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_UNLOCK_MOLOCKERS = createField(DSL.name("USER_T_UNLOCK_MOLOCKERS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_T_EDIT_MOLOCKERS_SETTINGS = createField(DSL.name("USER_T_EDIT_MOLOCKERS_SETTINGS"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    // The USER_APPLS_ columns all default to 1 except USER_APPLS_EDIT_CURRENT, which defaults to
    // 0.
    public final TableField<PersonalRecord, Byte> USER_APPLS_SEE_CURRENT = createField(DSL.name("USER_APPLS_SEE_CURRENT"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_APPLS_SEE_ALL = createField(DSL.name("USER_APPLS_SEE_ALL"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_APPLS_DECLINE_ALL = createField(DSL.name("USER_APPLS_DECLINE_ALL"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_APPLS_EDIT_CURRENT = createField(DSL.name("USER_APPLS_EDIT_CURRENT"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_APPLS_EDIT_ALL = createField(DSL.name("USER_APPLS_EDIT_ALL"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_APPLS_SET_OWN_ROUTE = createField(DSL.name("USER_APPLS_SET_OWN_ROUTE"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, String> USER_OAUTH_ID = createField(DSL.name("USER_OAUTH_ID"), SQLDataType.VARCHAR(30).defaultValue((Field) DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    // The LASTLPR_ columns default the two integers to 0 and the time to NULL, the same pattern as
    // the NTFY_LAST_ columns.
    public final TableField<PersonalRecord, Integer> LASTLPR_AP = createField(DSL.name("LASTLPR_AP"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PersonalRecord, Integer> LASTLPR_DIR = createField(DSL.name("LASTLPR_DIR"), SQLDataType.INTEGER.defaultValue((Field) DSL.inline("0", SQLDataType.INTEGER)), this, "");

    public final TableField<PersonalRecord, LocalDateTime> LASTLPR_TIME = createField(DSL.name("LASTLPR_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    public final TableField<PersonalRecord, LocalDateTime> IDLE_LASTNTFY = createField(DSL.name("IDLE_LASTNTFY"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    // BIGINT maps to Long, unlike the INTEGER columns, which map to Integer. Values above
    // 2147483647 fit here but not in those columns.
    public final TableField<PersonalRecord, Long> GUEST_ID = createField(DSL.name("GUEST_ID"), SQLDataType.BIGINT.defaultValue((Field) DSL.inline("NULL", SQLDataType.BIGINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_RULEDEPSRESTRICTION = createField(DSL.name("USER_RULEDEPSRESTRICTION"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    public final TableField<PersonalRecord, Byte> USER_RULEDEPSEDITINGRESTRICTION = createField(DSL.name("USER_RULEDEPSEDITINGRESTRICTION"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("0", SQLDataType.TINYINT)), this, "");

    // DEPLOYMENT_ID is text up to 255 characters. The numeric deployment_entity_id at the end of
    // the class is a separate column.
    public final TableField<PersonalRecord, String> DEPLOYMENT_ID = createField(DSL.name("DEPLOYMENT_ID"), SQLDataType.VARCHAR(255).defaultValue((Field) DSL.inline("NULL", SQLDataType.VARCHAR)), this, "");

    // This default uses DSL.field with plain SQL, not DSL.inline, so it is rendered as written and
    // the database evaluates current_timestamp() at insert time. The expression already has the
    // LocalDateTime type, so no raw cast is needed.
    public final TableField<PersonalRecord, LocalDateTime> ACCESS_OBJECT_START_TIME = createField(DSL.name("ACCESS_OBJECT_START_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue(DSL.field("current_timestamp()", SQLDataType.LOCALDATETIME)), this, "");

    // The end time defaults to NULL, so a row written without it keeps the start time from the
    // database and leaves the end open.
    public final TableField<PersonalRecord, LocalDateTime> ACCESS_OBJECT_END_TIME = createField(DSL.name("ACCESS_OBJECT_END_TIME"), SQLDataType.LOCALDATETIME(0).defaultValue((Field) DSL.inline("NULL", SQLDataType.LOCALDATETIME)), this, "");

    public final TableField<PersonalRecord, Byte> USER_ACCESS_CLIENT = createField(DSL.name("USER_ACCESS_CLIENT"), SQLDataType.TINYINT.defaultValue((Field) DSL.inline("1", SQLDataType.TINYINT)), this, "");

    // Exactly four characters wide, and the inline default fills the full width.
    public final TableField<PersonalRecord, String> PIN_CODE = createField(DSL.name("PIN_CODE"), SQLDataType.VARCHAR(4).defaultValue((Field) DSL.inline("'0000'", SQLDataType.VARCHAR)), this, "");

    // NOT NULL with an inline text default. Omitting it on insert uses the default, while an
    // explicit null is refused by the column.
    public final TableField<PersonalRecord, String> AP_MANAGEMENT_PIN = createField(DSL.name("AP_MANAGEMENT_PIN"), SQLDataType.VARCHAR(7).nullable(false).defaultValue((Field) DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    // The only SQL name in lowercase. DSL.name builds a quoted identifier, so on case-sensitive
    // databases changing it to uppercase to match the Java constant would point at a different
    // column.
    public final TableField<PersonalRecord, Long> DEPLOYMENT_ENTITY_ID = createField(DSL.name("deployment_entity_id"), SQLDataType.BIGINT.defaultValue((Field) DSL.inline("NULL", SQLDataType.BIGINT)), this, "");

    // Used by the alias and rename paths that have no table parameters, passing null for them.
    private Personal(Name alias, Table<PersonalRecord> aliased) {
        this(alias, aliased, null);
    }

    // Every other constructor except the join-path one ends here. The schema argument is null, and
    // getSchema supplies TC_DB_MAIN instead. TableOptions.table() marks the object as an ordinary
    // table, not a view.
    private Personal(Name alias, Table<PersonalRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    // Aliases the shared PERSONAL table. For example, new Personal("p") renders as personal AS p,
    // and its columns qualify as p.NAME, p.ID, and so on.
    public Personal(String alias) {
        this(DSL.name(alias), PERSONAL);
    }

    // The same as the String form, but takes an existing Name, so the caller controls quoting and
    // qualification.
    public Personal(Name alias) {
        this(alias, PERSONAL);
    }

    // Builds the base table under the name personal with nothing aliased. PERSONAL is built this
    // way.
    public Personal() {
        this(DSL.name("personal"), null);
    }

    // Builds an implicit join path from a child table through the foreign key. PERSONAL is passed
    // as the target definition, so the path gets this table's columns.
    public <O extends org.jooq.Record> Personal(Table<O> child, ForeignKey<O, PersonalRecord> key) {
        super(child, key, PERSONAL);
    }

    // Returns the shared schema object, since the constructors pass no schema to TableImpl.
    // Without this override the table would render with no schema qualifier.
    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    // Builds a new six-element list on each call, so changing the returned list does not affect
    // later calls.
    @Override
    public List<Index> getIndexes() {
        return Arrays.asList(Indexes.PERSONAL_CODEKEY, Indexes.PERSONAL_EXTID, Indexes.PERSONAL_ID, Indexes.PERSONAL_PARENT_ID, Indexes.PERSONAL_STATUS, Indexes.PERSONAL_USER_ENABLED);
    }

    // Narrows the inherited wildcard identity to Integer, matching ID, the field flagged
    // identity(true).
    @Override
    public Identity<PersonalRecord, Integer> getIdentity() {
        return (Identity<PersonalRecord, Integer>) super.getIdentity();
    }

    // jOOQ uses this primary key for updatable record operations such as store, update and delete
    // on PersonalRecord.
    @Override
    public UniqueKey<PersonalRecord> getPrimaryKey() {
        return Keys.KEY_PERSONAL_PRIMARY;
    }

    // Lists only the primary key, so jOOQ knows of no other unique keys on this table, even though
    // getIndexes lists six indexes.
    @Override
    public List<UniqueKey<PersonalRecord>> getKeys() {
        return Arrays.<UniqueKey<PersonalRecord>>asList(Keys.KEY_PERSONAL_PRIMARY);
    }

    // Aliases this instance, not PERSONAL. Aliasing an alias therefore wraps the aliased table
    // again, and the new object gets its own column fields.
    @Override
    public Personal as(String alias) {
        return new Personal(DSL.name(alias), this);
    }

    // The Name form of the alias above. It also aliases this instance.
    @Override
    public Personal as(Name alias) {
        return new Personal(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Personal rename(String name) {
        // Produces a base table with the new name, not an alias, since aliased is null. The
        // columns keep these definitions, and getSchema still reports TC_DB_MAIN.
        return new Personal(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Personal rename(Name name) {
        // The Name form of rename. The result is again unaliased, with the same column set.
        return new Personal(name, null);
    }
}
