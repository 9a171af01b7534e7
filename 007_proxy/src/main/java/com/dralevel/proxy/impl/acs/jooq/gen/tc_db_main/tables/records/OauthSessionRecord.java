/*
 * Models one row of the table that tracks an authorization session across twelve columns. The
 * columns cover its creation time, session token, state, device code, operator ids and the issued
 * JWT access and refresh tokens with their lifetimes. Each column lives in a fixed slot from 0 to
 * 11. The named getters and setters are the only code that touches those slots, and the Record12
 * field, value and component accessors delegate to them in that order. The key is id alone, so
 * update() and delete() find a session by id while any other column can change.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.OauthSessionState;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.OauthSession;

import java.time.LocalDateTime;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record12;
import org.jooq.Row12;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Record12 pins the types of the twelve slots. The fourth is the generated OauthSessionState enum,
 * and every column after operator_id is text.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class OauthSessionRecord extends UpdatableRecordImpl<OauthSessionRecord> implements Record12<Integer, LocalDateTime, String, OauthSessionState, String, Integer, String, String, String, String, String, String> {

    // Serial version stays at 1 while the twelve-column layout is unchanged.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.oauth_session.id</code>. id
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.id</code>. id
     */
    public Integer getId() {
        // Slot 0 holds id, the only key column. Changing it through setId changes which row
        // update() or delete() targets.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.create_datetime</code>. Дата создания
     */
    public void setCreateDatetime(LocalDateTime value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.create_datetime</code>. Дата создания
     */
    public LocalDateTime getCreateDatetime() {
        // LocalDateTime carries no offset or zone, so the value is the wall-clock time as read
        // from or written to the column.
        return (LocalDateTime) get(1);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.session_token</code>. Токен сессии
     */
    public void setSessionToken(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.session_token</code>. Токен сессии
     */
    public String getSessionToken() {
        // The session token is a plain String, and nothing in this record checks it for format or
        // uniqueness.
        return (String) get(2);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.state</code>. Состояние
     */
    public void setState(OauthSessionState value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.state</code>. Состояние
     */
    public OauthSessionState getState() {
        // Returns the enum constant jOOQ mapped from the column, or null when the column is empty.
        return (OauthSessionState) get(3);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.device_code</code>. Код устройства
     */
    public void setDeviceCode(String value) {
        set(4, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.device_code</code>. Код устройства
     */
    public String getDeviceCode() {
        return (String) get(4);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.operator_id</code>. Идентификатор пользователя
     */
    public void setOperatorId(Integer value) {
        set(5, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.operator_id</code>. Идентификатор пользователя
     */
    public Integer getOperatorId() {
        // operator_id is an Integer and ext_operator_id is a String, so the record can hold an
        // internal id, an external id, both, or neither.
        return (Integer) get(5);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.ext_operator_id</code>. Внешний идентификатор пользователя
     */
    public void setExtOperatorId(String value) {
        set(6, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.ext_operator_id</code>. Внешний идентификатор пользователя
     */
    public String getExtOperatorId() {
        return (String) get(6);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.jwt_id</code>.
     */
    public void setJwtId(String value) {
        set(7, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.jwt_id</code>.
     */
    public String getJwtId() {
        // jwt_id is kept separately from the access token text, in slot 7.
        return (String) get(7);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.jwt_access_token</code>. JWT access token
     */
    public void setJwtAccessToken(String value) {
        set(8, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.jwt_access_token</code>. JWT access token
     */
    public String getJwtAccessToken() {
        // Slot 8 holds the whole access token string exactly as stored.
        return (String) get(8);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.jwt_expires_in</code>. Время действия "бейера" в секундах
     */
    public void setJwtExpiresIn(String value) {
        set(9, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.jwt_expires_in</code>. Время действия "бейера" в секундах
     */
    public String getJwtExpiresIn() {
        // The lifetime is typed String even though it counts seconds. Any caller doing arithmetic
        // must parse it first, for example "3600" into 3600.
        return (String) get(9);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.jwt_refresh_token</code>. JWT токен для обновления токена бейера
     */
    public void setJwtRefreshToken(String value) {
        set(10, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.jwt_refresh_token</code>. JWT токен для обновления токена бейера
     */
    public String getJwtRefreshToken() {
        // Slot 10 holds the refresh token exactly as stored. Its lifetime is in slot 11, also as a
        // String.
        return (String) get(10);
    }

    /**
     * Setter for <code>tc_db_main.oauth_session.jwt_refresh_expires_in</code>. Время действия JWT refresh токена в секундах
     */
    public void setJwtRefreshExpiresIn(String value) {
        set(11, value);
    }

    /**
     * Getter for <code>tc_db_main.oauth_session.jwt_refresh_expires_in</code>. Время действия JWT refresh токена в секундах
     */
    public String getJwtRefreshExpiresIn() {
        // Like getJwtExpiresIn, this returns text and not a number, with null when unset.
        return (String) get(11);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The key has one Integer column, id. Token, state and operator columns can all be
        // rewritten without affecting which row is updated.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record12 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row12<Integer, LocalDateTime, String, OauthSessionState, String, Integer, String, String, String, String, String, String> fieldsRow() {
        // Returns the twelve column references in slot order, usable for row-value expressions
        // over the whole table.
        return (Row12) super.fieldsRow();
    }

    @Override
    public Row12<Integer, LocalDateTime, String, OauthSessionState, String, Integer, String, String, String, String, String, String> valuesRow() {
        // Returns the current twelve values in the same order as fieldsRow(), with null in any
        // unset slot.
        return (Row12) super.valuesRow();
    }

    // field1 through field12 return the column constants of the OAUTH_SESSION table in slot order.
    // Each one's generic type matches the type of its slot.
    public Field<Integer> field1() {
        return OauthSession.OAUTH_SESSION.ID;
    }

    public Field<LocalDateTime> field2() {
        return OauthSession.OAUTH_SESSION.CREATE_DATETIME;
    }

    public Field<String> field3() {
        return OauthSession.OAUTH_SESSION.SESSION_TOKEN;
    }

    public Field<OauthSessionState> field4() {
        return OauthSession.OAUTH_SESSION.STATE;
    }

    public Field<String> field5() {
        return OauthSession.OAUTH_SESSION.DEVICE_CODE;
    }

    public Field<Integer> field6() {
        return OauthSession.OAUTH_SESSION.OPERATOR_ID;
    }

    public Field<String> field7() {
        return OauthSession.OAUTH_SESSION.EXT_OPERATOR_ID;
    }

    public Field<String> field8() {
        return OauthSession.OAUTH_SESSION.JWT_ID;
    }

    public Field<String> field9() {
        return OauthSession.OAUTH_SESSION.JWT_ACCESS_TOKEN;
    }

    public Field<String> field10() {
        return OauthSession.OAUTH_SESSION.JWT_EXPIRES_IN;
    }

    public Field<String> field11() {
        return OauthSession.OAUTH_SESSION.JWT_REFRESH_TOKEN;
    }

    public Field<String> field12() {
        return OauthSession.OAUTH_SESSION.JWT_REFRESH_EXPIRES_IN;
    }

    // component1 through component12 return the same values as value1 through value12. They exist
    // so the record can be destructured by position.
    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public LocalDateTime component2() {
        return getCreateDatetime();
    }

    @Override
    public String component3() {
        return getSessionToken();
    }

    @Override
    public OauthSessionState component4() {
        return getState();
    }

    @Override
    public String component5() {
        return getDeviceCode();
    }

    @Override
    public Integer component6() {
        return getOperatorId();
    }

    @Override
    public String component7() {
        return getExtOperatorId();
    }

    @Override
    public String component8() {
        return getJwtId();
    }

    @Override
    public String component9() {
        return getJwtAccessToken();
    }

    @Override
    public String component10() {
        return getJwtExpiresIn();
    }

    @Override
    public String component11() {
        return getJwtRefreshToken();
    }

    @Override
    public String component12() {
        return getJwtRefreshExpiresIn();
    }

    // value1 through value12 read through the named getters, so they follow the same slot order
    // and casts.
    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public LocalDateTime value2() {
        return getCreateDatetime();
    }

    @Override
    public String value3() {
        return getSessionToken();
    }

    @Override
    public OauthSessionState value4() {
        return getState();
    }

    @Override
    public String value5() {
        return getDeviceCode();
    }

    @Override
    public Integer value6() {
        return getOperatorId();
    }

    @Override
    public String value7() {
        return getExtOperatorId();
    }

    @Override
    public String value8() {
        return getJwtId();
    }

    @Override
    public String value9() {
        return getJwtAccessToken();
    }

    @Override
    public String value10() {
        return getJwtExpiresIn();
    }

    @Override
    public String value11() {
        return getJwtRefreshToken();
    }

    @Override
    public String value12() {
        return getJwtRefreshExpiresIn();
    }

    // value1(..) through value12(..) call the matching setter and return this, so calls can be
    // chained, for example rec.value3(token).value4(state).
    @Override
    public OauthSessionRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public OauthSessionRecord value2(LocalDateTime value) {
        setCreateDatetime(value);
        return this;
    }

    @Override
    public OauthSessionRecord value3(String value) {
        setSessionToken(value);
        return this;
    }

    @Override
    public OauthSessionRecord value4(OauthSessionState value) {
        setState(value);
        return this;
    }

    @Override
    public OauthSessionRecord value5(String value) {
        setDeviceCode(value);
        return this;
    }

    @Override
    public OauthSessionRecord value6(Integer value) {
        setOperatorId(value);
        return this;
    }

    @Override
    public OauthSessionRecord value7(String value) {
        setExtOperatorId(value);
        return this;
    }

    @Override
    public OauthSessionRecord value8(String value) {
        setJwtId(value);
        return this;
    }

    @Override
    public OauthSessionRecord value9(String value) {
        setJwtAccessToken(value);
        return this;
    }

    @Override
    public OauthSessionRecord value10(String value) {
        setJwtExpiresIn(value);
        return this;
    }

    @Override
    public OauthSessionRecord value11(String value) {
        setJwtRefreshToken(value);
        return this;
    }

    @Override
    public OauthSessionRecord value12(String value) {
        setJwtRefreshExpiresIn(value);
        return this;
    }

    // Applies all twelve values in slot order through value1 to value12. Every column is marked
    // changed, even those passed as null.
    @Override
    public OauthSessionRecord values(Integer value1, LocalDateTime value2, String value3, OauthSessionState value4, String value5, Integer value6, String value7, String value8, String value9, String value10, String value11, String value12) {
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        value6(value6);
        value7(value7);
        value8(value8);
        value9(value9);
        value10(value10);
        value11(value11);
        value12(value12);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached OauthSessionRecord
     */
    public OauthSessionRecord() {
        // All twelve slots start null, including state and the token columns.
        super(OauthSession.OAUTH_SESSION);
    }

    /**
     * Create a detached, initialised OauthSessionRecord
     */
    public OauthSessionRecord(Integer id, LocalDateTime createDatetime, String sessionToken, OauthSessionState state, String deviceCode, Integer operatorId, String extOperatorId, String jwtId, String jwtAccessToken, String jwtExpiresIn, String jwtRefreshToken, String jwtRefreshExpiresIn) {
        super(OauthSession.OAUTH_SESSION);

        // Fills all twelve columns through their setters so each is flagged as changed, and an
        // INSERT from this record lists every column.
        setId(id);
        setCreateDatetime(createDatetime);
        setSessionToken(sessionToken);
        setState(state);
        setDeviceCode(deviceCode);
        setOperatorId(operatorId);
        setExtOperatorId(extOperatorId);
        setJwtId(jwtId);
        setJwtAccessToken(jwtAccessToken);
        setJwtExpiresIn(jwtExpiresIn);
        setJwtRefreshToken(jwtRefreshToken);
        setJwtRefreshExpiresIn(jwtRefreshExpiresIn);
    }
}
