/*
 * Holds one row of the salto_users table as a mutable jOOQ record with 24 columns. These are ids
 * and ROM code strings, pin_code and wiegandcode strings, a few Integer columns, many Byte
 * columns, and user_activation and user_expiration kept as Strings. Each getter and setter pair
 * reads or writes one fixed position, from 0 to 23, in the record's value array, and the full
 * constructor fills all positions in that same order. Unlike the other two records here, this
 * class has no RecordN interface, so generic code reaches its values only by index, by field or
 * through these named accessors. Records made by the constructors are detached until they are
 * attached to a jOOQ configuration.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoUsers;

import org.jooq.Record1;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * With 24 columns this class implements no typed RecordN interface, because jOOQ's RecordN
 * interfaces stop at degree 22; it therefore has no valueN, componentN or fieldN methods and no
 * typed fieldsRow.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class SaltoUsersRecord extends UpdatableRecordImpl<SaltoUsersRecord> {

    // Fixed version number that Java serialization checks when reading the record back.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>salto_users.id</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>salto_users.id</code>.
     */
    public Integer getId() {
        // Returns the Integer at position 0; the column that forms the row's key is not chosen
        // here but by key(), which is typed differently.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>salto_users.ext_user_id</code>.
     */
    public void setExtUserId(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>salto_users.ext_user_id</code>.
     */
    public String getExtUserId() {
        // Position 1; returns null when unset, and the string comes back exactly as stored, with
        // no trimming.
        return (String) get(1);
    }

    /**
     * Setter for <code>salto_users.auto_key_edit_romcode</code>.
     */
    public void setAutoKeyEditRomcode(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>salto_users.auto_key_edit_romcode</code>.
     */
    public String getAutoKeyEditRomcode() {
        return (String) get(2);
    }

    /**
     * Setter for <code>salto_users.is_banned</code>.
     */
    public void setIsBanned(Byte value) {
        set(3, value);
    }

    /**
     * Getter for <code>salto_users.is_banned</code>.
     */
    public Byte getIsBanned() {
        // Byte columns come back as Byte, not boolean; compare with byteValue() after a null
        // check, since unboxing null throws NullPointerException.
        return (Byte) get(3);
    }

    /**
     * Setter for <code>salto_users.audit_openings</code>.
     */
    public void setAuditOpenings(Byte value) {
        set(4, value);
    }

    /**
     * Getter for <code>salto_users.audit_openings</code>.
     */
    public Byte getAuditOpenings() {
        // Byte setters take a Byte parameter, so a call such as setAuditOpenings(1) does not
        // compile; pass (byte) 1 or Byte.valueOf((byte) 1) instead.
        return (Byte) get(4);
    }

    /**
     * Setter for <code>salto_users.current_key_exists</code>.
     */
    public void setCurrentKeyExists(Byte value) {
        set(5, value);
    }

    /**
     * Getter for <code>salto_users.current_key_exists</code>.
     */
    public Byte getCurrentKeyExists() {
        return (Byte) get(5);
    }

    /**
     * Setter for <code>salto_users.current_key_status</code>.
     */
    public void setCurrentKeyStatus(Integer value) {
        set(6, value);
    }

    /**
     * Getter for <code>salto_users.current_key_status</code>.
     */
    public Integer getCurrentKeyStatus() {
        // current_key_status is a plain Integer with no enum mapping here, so any int is accepted
        // on set and returned unchanged.
        return (Integer) get(6);
    }

    /**
     * Setter for <code>salto_users.current_rom_code</code>.
     */
    public void setCurrentRomCode(String value) {
        set(7, value);
    }

    /**
     * Getter for <code>salto_users.current_rom_code</code>.
     */
    public String getCurrentRomCode() {
        // String columns are held exactly as set; nothing in this class checks length or format,
        // so such limits only apply when the row is written.
        return (String) get(7);
    }

    /**
     * Setter for <code>salto_users.pin_code</code>.
     */
    public void setPinCode(String value) {
        set(8, value);
    }

    /**
     * Getter for <code>salto_users.pin_code</code>.
     */
    public String getPinCode() {
        return (String) get(8);
    }

    /**
     * Setter for <code>salto_users.wiegandcode</code>.
     */
    public void setWiegandcode(String value) {
        set(9, value);
    }

    /**
     * Getter for <code>salto_users.wiegandcode</code>.
     */
    public String getWiegandcode() {
        return (String) get(9);
    }

    /**
     * Setter for <code>salto_users.calendar_id</code>.
     */
    public void setCalendarId(Integer value) {
        set(10, value);
    }

    /**
     * Getter for <code>salto_users.calendar_id</code>.
     */
    public Integer getCalendarId() {
        // calendar_id is an Integer at position 10; null means unset, not zero.
        return (Integer) get(10);
    }

    /**
     * Setter for
     * <code>salto_users.key_expiration_different_from_user_expiration</code>.
     */
    public void setKeyExpirationDifferentFromUserExpiration(Byte value) {
        set(11, value);
    }

    /**
     * Getter for
     * <code>salto_users.key_expiration_different_from_user_expiration</code>.
     */
    public Byte getKeyExpirationDifferentFromUserExpiration() {
        return (Byte) get(11);
    }

    /**
     * Setter for
     * <code>salto_users.key_is_cancellable_through_black_list</code>.
     */
    public void setKeyIsCancellableThroughBlackList(Byte value) {
        set(12, value);
    }

    /**
     * Getter for
     * <code>salto_users.key_is_cancellable_through_black_list</code>.
     */
    public Byte getKeyIsCancellableThroughBlackList() {
        return (Byte) get(12);
    }

    /**
     * Setter for
     * <code>salto_users.key_revalidation_unit_of_update_period</code>.
     */
    public void setKeyRevalidationUnitOfUpdatePeriod(Byte value) {
        set(13, value);
    }

    /**
     * Getter for
     * <code>salto_users.key_revalidation_unit_of_update_period</code>.
     */
    public Byte getKeyRevalidationUnitOfUpdatePeriod() {
        return (Byte) get(13);
    }

    /**
     * Setter for
     * <code>salto_users.key_revalidation_update_period</code>.
     */
    public void setKeyRevalidationUpdatePeriod(Integer value) {
        set(14, value);
    }

    /**
     * Getter for
     * <code>salto_users.key_revalidation_update_period</code>.
     */
    public Integer getKeyRevalidationUpdatePeriod() {
        // The update period at position 14 is an Integer, while its unit at position 13 is a Byte;
        // the two are kept as separate values and nothing here combines them.
        return (Integer) get(14);
    }

    /**
     * Setter for <code>salto_users.lockdown_enabled</code>.
     */
    public void setLockdownEnabled(Byte value) {
        set(15, value);
    }

    /**
     * Getter for <code>salto_users.lockdown_enabled</code>.
     */
    public Byte getLockdownEnabled() {
        return (Byte) get(15);
    }

    /**
     * Setter for <code>salto_users.office</code>.
     */
    public void setOffice(Byte value) {
        set(16, value);
    }

    /**
     * Getter for <code>salto_users.office</code>.
     */
    public Byte getOffice() {
        return (Byte) get(16);
    }

    /**
     * Setter for <code>salto_users.override_lockdown</code>.
     */
    public void setOverrideLockdown(Byte value) {
        set(17, value);
    }

    /**
     * Getter for <code>salto_users.override_lockdown</code>.
     */
    public Byte getOverrideLockdown() {
        return (Byte) get(17);
    }

    /**
     * Setter for <code>salto_users.pin_enabled</code>.
     */
    public void setPinEnabled(Byte value) {
        set(18, value);
    }

    /**
     * Getter for <code>salto_users.pin_enabled</code>.
     */
    public Byte getPinEnabled() {
        return (Byte) get(18);
    }

    /**
     * Setter for <code>salto_users.use_ada</code>.
     */
    public void setUseAda(Byte value) {
        set(19, value);
    }

    /**
     * Getter for <code>salto_users.use_ada</code>.
     */
    public Byte getUseAda() {
        return (Byte) get(19);
    }

    /**
     * Setter for <code>salto_users.use_anti_passback</code>.
     */
    public void setUseAntiPassback(Byte value) {
        set(20, value);
    }

    /**
     * Getter for <code>salto_users.use_anti_passback</code>.
     */
    public Byte getUseAntiPassback() {
        return (Byte) get(20);
    }

    /**
     * Setter for <code>salto_users.user_activation</code>.
     */
    public void setUserActivation(String value) {
        set(21, value);
    }

    /**
     * Getter for <code>salto_users.user_activation</code>.
     */
    public String getUserActivation() {
        // user_activation and user_expiration are Strings, so no date parsing or validation
        // happens on set or get; callers must supply the stored text in the form the rest of the
        // program reads.
        return (String) get(21);
    }

    /**
     * Setter for <code>salto_users.user_expiration</code>.
     */
    public void setUserExpiration(String value) {
        set(22, value);
    }

    /**
     * Getter for <code>salto_users.user_expiration</code>.
     */
    public String getUserExpiration() {
        return (String) get(22);
    }

    /**
     * Setter for <code>salto_users.user_expiration_enabled</code>.
     */
    public void setUserExpirationEnabled(Byte value) {
        set(23, value);
    }

    /**
     * Getter for <code>salto_users.user_expiration_enabled</code>.
     */
    public Byte getUserExpirationEnabled() {
        // Position 23 is the last slot, so the value array holds exactly 24 values, indexed 0 to
        // 23.
        return (Byte) get(23);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------
    @Override
    public Record1<String> key() {
        // The key is declared as a one-column String record, unlike the Integer returned by
        // getId(); update(), refresh() and delete() locate the row through this key.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------
    /**
     * Create a detached SaltoUsersRecord
     */
    public SaltoUsersRecord() {
        // Detached: store() and delete() need the record to be attached to a configuration first,
        // for example by DSLContext.attach or by creating it with DSLContext.newRecord.
        super(SaltoUsers.SALTO_USERS);
    }

    /**
     * Create a detached, initialised SaltoUsersRecord
     */
    public SaltoUsersRecord(Integer id, String extUserId, String autoKeyEditRomcode, Byte isBanned, Byte auditOpenings, Byte currentKeyExists, Integer currentKeyStatus, String currentRomCode, String pinCode, String wiegandcode, Integer calendarId, Byte keyExpirationDifferentFromUserExpiration, Byte keyIsCancellableThroughBlackList, Byte keyRevalidationUnitOfUpdatePeriod, Integer keyRevalidationUpdatePeriod, Byte lockdownEnabled, Byte office, Byte overrideLockdown, Byte pinEnabled, Byte useAda, Byte useAntiPassback, String userActivation, String userExpiration, Byte userExpirationEnabled) {
        // super must run first so the value array has the 24 slots that the setters below index
        // into.
        super(SaltoUsers.SALTO_USERS);

        // Many neighbouring parameters share a type (Byte from lockdownEnabled through
        // useAntiPassback), so swapped arguments still compile; for example, passing office in the
        // lockdownEnabled slot writes it to position 15.
        setId(id);
        setExtUserId(extUserId);
        setAutoKeyEditRomcode(autoKeyEditRomcode);
        setIsBanned(isBanned);
        setAuditOpenings(auditOpenings);
        setCurrentKeyExists(currentKeyExists);
        setCurrentKeyStatus(currentKeyStatus);
        setCurrentRomCode(currentRomCode);
        setPinCode(pinCode);
        setWiegandcode(wiegandcode);
        setCalendarId(calendarId);
        setKeyExpirationDifferentFromUserExpiration(keyExpirationDifferentFromUserExpiration);
        setKeyIsCancellableThroughBlackList(keyIsCancellableThroughBlackList);
        setKeyRevalidationUnitOfUpdatePeriod(keyRevalidationUnitOfUpdatePeriod);
        setKeyRevalidationUpdatePeriod(keyRevalidationUpdatePeriod);
        setLockdownEnabled(lockdownEnabled);
        setOffice(office);
        setOverrideLockdown(overrideLockdown);
        setPinEnabled(pinEnabled);
        setUseAda(useAda);
        setUseAntiPassback(useAntiPassback);
        setUserActivation(userActivation);
        setUserExpiration(userExpiration);
        // All 24 setters run, nulls included, so every column counts as changed for a later
        // store().
        setUserExpirationEnabled(userExpirationEnabled);
    }
}
