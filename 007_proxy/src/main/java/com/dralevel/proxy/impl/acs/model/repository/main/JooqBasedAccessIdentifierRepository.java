/*
 * Stores an employee's access identifiers (PIN, QR code, mobile id) across two tables with jOOQ.
 * The PERSONAL row holds one primary code key, and PERSONAL_KEYS holds any further ones. Creating
 * fills the primary slot when it is empty and otherwise adds an extra row; reads merge both
 * tables, and updates and existence checks match in both. Deleting the primary identifier promotes
 * the lowest-id extra row into PERSONAL. The private converters keep the two tables' enum and
 * column mappings in step.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.PERSONAL;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.PERSONAL_KEYS;
import static java.util.stream.Collectors.mapping;
import static java.util.stream.Collectors.toCollection;
import static org.jooq.impl.DSL.and;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalKeyType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalKeysKeyType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PersonalKeysRecord;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.PersonalRecord;
import com.dralevel.proxy.impl.acs.model.entity.AccessIdentifierDO;
import com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.springframework.stereotype.Repository;

@Repository
public class JooqBasedAccessIdentifierRepository implements AccessIdentifierRepository {

    private final DSLContext dsl;

    /**
     * Builds a PERSONAL record that carries only the identifier's fields, with the code key time
     * set to now. The key type and display format follow the identifier's subtype: PIN gets the
     * literal format "PIN", and the others get their format's name. Any other subtype throws.
     */
    private static PersonalRecord toPersonalRecord(AccessIdentifier identifier) {
        final PersonalRecord record = new PersonalRecord();
        record.setCodekey(identifier.bytes());
        record.setCodekeytime(LocalDateTime.now());
        record.setStartTime(identifier.startTime());
        record.setExptime(identifier.expirationTime());
        if (identifier instanceof AccessIdentifier.PinCode) {
            record.setKeyType(PersonalKeyType.PIN);
            record.setCodekeyDispFormat("PIN");
        } else if (identifier instanceof AccessIdentifier.QrCode qrCode) {
            record.setKeyType(PersonalKeyType.QR);
            record.setCodekeyDispFormat(qrCode.format().name());
        } else if (identifier instanceof AccessIdentifier.MobileId mobileId) {
            record.setKeyType(PersonalKeyType.MOBILE_ID);
            record.setCodekeyDispFormat(mobileId.format().name());
        } else throw new RuntimeException("Non-exhaustive match");
        return record;
    }

    /**
     * Same mapping as toPersonalRecord, but for a PERSONAL_KEYS row, which also links to the
     * employee by id. The two methods must stay in step so a key can move between the tables.
     */
    private static PersonalKeysRecord toPersonalKeysRecord(Integer employeeId, AccessIdentifier identifier) {
        final PersonalKeysRecord record = new PersonalKeysRecord();
        record.setEmpId(employeeId);
        record.setCodekey(identifier.bytes());
        record.setCodekeytime(LocalDateTime.now());
        record.setStartTime(identifier.startTime());
        record.setExptime(identifier.expirationTime());
        if (identifier instanceof AccessIdentifier.PinCode) {
            record.setKeyType(PersonalKeysKeyType.PIN);
            record.setCodekeyDispFormat("PIN");
        } else if (identifier instanceof AccessIdentifier.QrCode qrCode) {
            record.setKeyType(PersonalKeysKeyType.QR);
            record.setCodekeyDispFormat(qrCode.format().name());
        } else if (identifier instanceof AccessIdentifier.MobileId mobileId) {
            record.setKeyType(PersonalKeysKeyType.MOBILE_ID);
            record.setCodekeyDispFormat(mobileId.format().name());
        } else throw new RuntimeException("Non-exhaustive match");
        return record;
    }

    /**
     * Matches a PERSONAL row on code key bytes, key type and display format together. The same
     * bytes stored with a different type or format do not match.
     */
    private static Condition toPersonalCondition(AccessIdentifier identifier) {
        if (identifier instanceof AccessIdentifier.PinCode pinCode) {
            return and(
                    PERSONAL.CODEKEY.eq(pinCode.bytes()),
                    PERSONAL.KEY_TYPE.eq(PersonalKeyType.PIN),
                    PERSONAL.CODEKEY_DISP_FORMAT.eq("PIN")
            );
        } else if (identifier instanceof AccessIdentifier.QrCode qrCode) {
            return and(
                    PERSONAL.CODEKEY.eq(qrCode.bytes()),
                    PERSONAL.KEY_TYPE.eq(PersonalKeyType.QR),
                    PERSONAL.CODEKEY_DISP_FORMAT.eq(qrCode.format().name())
            );
        } else if (identifier instanceof AccessIdentifier.MobileId mobileId) {
            return and(
                    PERSONAL.CODEKEY.eq(mobileId.bytes()),
                    PERSONAL.KEY_TYPE.eq(PersonalKeyType.MOBILE_ID),
                    PERSONAL.CODEKEY_DISP_FORMAT.eq(mobileId.format().name())
            );
        } else throw new RuntimeException("Non-exhaustive match");
    }

    /**
     * PERSONAL_KEYS counterpart of toPersonalCondition, using the same three-column match.
     */
    private static Condition toPersonalKeysCondition(AccessIdentifier identifier) {
        if (identifier instanceof AccessIdentifier.PinCode pinCode) {
            return and(
                    PERSONAL_KEYS.CODEKEY.eq(pinCode.bytes()),
                    PERSONAL_KEYS.KEY_TYPE.eq(PersonalKeysKeyType.PIN),
                    PERSONAL_KEYS.CODEKEY_DISP_FORMAT.eq("PIN")
            );
        } else if (identifier instanceof AccessIdentifier.QrCode qrCode) {
            return and(
                    PERSONAL_KEYS.CODEKEY.eq(qrCode.bytes()),
                    PERSONAL_KEYS.KEY_TYPE.eq(PersonalKeysKeyType.QR),
                    PERSONAL_KEYS.CODEKEY_DISP_FORMAT.eq(qrCode.format().name())
            );
        } else if (identifier instanceof AccessIdentifier.MobileId mobileId) {
            return and(
                    PERSONAL_KEYS.CODEKEY.eq(mobileId.bytes()),
                    PERSONAL_KEYS.KEY_TYPE.eq(PersonalKeysKeyType.MOBILE_ID),
                    PERSONAL_KEYS.CODEKEY_DISP_FORMAT.eq(mobileId.format().name())
            );
        } else throw new RuntimeException("Non-exhaustive match");
    }

    /**
     * The jOOQ key type is mapped by enum name, so AccessIdentifierDO.Type needs a constant with
     * the same name or valueOf throws. A display format that WiegandFormat does not recognise
     * becomes null.
     */
    private static AccessIdentifierDO toDO(PersonalRecord record) {
        return new AccessIdentifierDO(
                AccessIdentifierDO.Type.valueOf(record.getKeyType().name()),
                WiegandFormat.fromString(record.getCodekeyDispFormat()).orElse(null),
                record.getCodekey(),
                record.getCodekeytime(),
                record.getStartTime(),
                record.getExptime()
        );
    }

    private static AccessIdentifierDO toDO(PersonalKeysRecord record) {
        return new AccessIdentifierDO(
                AccessIdentifierDO.Type.valueOf(record.getKeyType().name()),
                WiegandFormat.fromString(record.getCodekeyDispFormat()).orElse(null),
                record.getCodekey(),
                record.getCodekeytime(),
                record.getStartTime(),
                record.getExptime()
        );
    }

    public JooqBasedAccessIdentifierRepository(DSLContext dsl) {
        this.dsl = dsl;
    }

    @Override
    public AccessIdentifierDO create(Integer employeeId, AccessIdentifier identifier) {
        final PersonalRecord personalRecord = toPersonalRecord(identifier);
        // set(record) writes only the fields changed on the new record. The code-key-is-null
        // condition means this claims the primary slot only when it is empty, so it never
        // overwrites an existing primary identifier.
        boolean updated = dsl.update(PERSONAL)
                .set(personalRecord)
                .where(and(PERSONAL.ID.eq(employeeId), PERSONAL.CODEKEY.isNull()))
                .execute() > 0;

        // The result is built from the in-memory record, not re-read from the database.
        AccessIdentifierDO identifierDO = toDO(personalRecord);
        // Zero rows changed, either because the primary slot is taken or because no PERSONAL row
        // has this id, so the identifier goes into PERSONAL_KEYS instead.
        if (!updated) {
            final PersonalKeysRecord personalKeysRecord = toPersonalKeysRecord(employeeId, identifier);
            // The record must be attached to the configuration before insert() can execute.
            personalKeysRecord.attach(dsl.configuration());
            personalKeysRecord.insert();
            identifierDO = toDO(personalKeysRecord);
        }
        return identifierDO;
    }

    @Override
    public boolean exists(Integer employeeId, AccessIdentifier.Type identifierType) {
        // Checks the primary slot first and queries the extra keys only when that finds nothing.
        // The type is converted by name, so a name with no matching jOOQ constant throws
        // IllegalArgumentException.
        return dsl.fetchExists(PERSONAL, PERSONAL.ID.eq(employeeId)
                .and(PERSONAL.KEY_TYPE.eq(PersonalKeyType.valueOf(identifierType.name())))
                .and(PERSONAL.CODEKEY.isNotNull())) ||
                dsl.fetchExists(PERSONAL_KEYS, PERSONAL_KEYS.EMP_ID.eq(employeeId)
                .and(PERSONAL_KEYS.KEY_TYPE.eq(PersonalKeysKeyType.valueOf(identifierType.name())))
                .and(PERSONAL_KEYS.CODEKEY.isNotNull()));
    }

    @Override
    public boolean exists(Integer employeeId, AccessIdentifier identifier) {
        // True when either table holds this exact identifier for the employee, matched on bytes,
        // type and format.
        return dsl.fetchExists(PERSONAL, and(
                PERSONAL.ID.eq(employeeId),
                toPersonalCondition(identifier)
        )) || dsl.fetchExists(PERSONAL_KEYS, and(
                PERSONAL_KEYS.EMP_ID.eq(employeeId),
                toPersonalKeysCondition(identifier)
        ));
    }

    @Override
    public List<AccessIdentifierDO> get(Integer employeeId) {
        // An employee with no identifiers is absent from the batch map, and the default turns that
        // into an empty list.
        return get(List.of(employeeId)).getOrDefault(employeeId, List.of());
    }

    @Override
    public Map<Integer, List<AccessIdentifierDO>> get(Collection<Integer> employeeIds) {
        // Extra keys are grouped first into mutable ArrayLists so the primary identifiers can be
        // appended afterwards. Each employee's list therefore holds the extras first and the
        // primary last.
        HashMap<Integer, List<AccessIdentifierDO>> identifiers = dsl.selectFrom(PERSONAL_KEYS)
                .where(and(
                        PERSONAL_KEYS.EMP_ID.in(employeeIds),
                        PERSONAL_KEYS.KEY_TYPE.in(
                                PersonalKeysKeyType.PIN,
                                PersonalKeysKeyType.QR,
                                PersonalKeysKeyType.MOBILE_ID
                        )
                )).fetch().stream().collect(Collectors.groupingBy(
                        PersonalKeysRecord::getEmpId,
                        HashMap::new,
                        mapping(JooqBasedAccessIdentifierRepository::toDO, toCollection(ArrayList::new))
                ));

        // The non-null code key filter skips a PERSONAL row with an empty slot. computeIfAbsent
        // creates a list for employees that had no extra keys, and employees with nothing in
        // either table get no entry.
        dsl.selectFrom(PERSONAL)
                .where(and(
                        PERSONAL.ID.in(employeeIds),
                        PERSONAL.KEY_TYPE.in(
                                PersonalKeyType.PIN,
                                PersonalKeyType.QR,
                                PersonalKeyType.MOBILE_ID
                        ),
                        PERSONAL.CODEKEY.isNotNull()
                )).fetch().forEach(rec -> identifiers.computeIfAbsent(rec.getId(), id -> new ArrayList<>()).add(toDO(rec)));

        return identifiers;
    }

    @Override
    public void update(Integer employeeId, AccessIdentifier identifier) {
        // Only the validity window changes. Both tables are updated because the identifier may sit
        // in either one, and an identifier found in neither changes nothing and raises no error.
        dsl.update(PERSONAL)
                .set(PERSONAL.START_TIME, identifier.startTime())
                .set(PERSONAL.EXPTIME, identifier.expirationTime())
                .where(and(PERSONAL.ID.eq(employeeId), toPersonalCondition(identifier)))
                .execute();
        dsl.update(PERSONAL_KEYS)
                .set(PERSONAL_KEYS.START_TIME, identifier.startTime())
                .set(PERSONAL_KEYS.EXPTIME, identifier.expirationTime())
                .where(and(PERSONAL_KEYS.EMP_ID.eq(employeeId), toPersonalKeysCondition(identifier)))
                .execute();
    }

    /**
     * The promotion candidate is the employee's lowest-id PERSONAL_KEYS row of any type. The
     * PERSONAL update applies only when PERSONAL holds the identifier being deleted. It then
     * copies the candidate in, or, with no candidate, resets the slot to a null key of type CARD
     * with format W26. Example: PERSONAL holds a PIN, with extras 7 (QR) and 9; deleting the PIN
     * moves row 7 into PERSONAL. Deleting the QR instead leaves PERSONAL untouched, and the final
     * delete removes row 7.
     */
    @Override
    public void delete(Integer employeeId, AccessIdentifier identifier) {
        // New identifier lookup
        final Optional<PersonalKeysRecord> identifierOptional = dsl.selectFrom(PERSONAL_KEYS)
                .where(PERSONAL_KEYS.EMP_ID.eq(employeeId))
                .orderBy(PERSONAL_KEYS.ID)
                .limit(1)
                .fetchOptional();

        // Identifier deletion +
        // New identifier promotion
        final boolean promoted = dsl.update(PERSONAL)
                .set(PERSONAL.CODEKEY, identifierOptional.map(PersonalKeysRecord::getCodekey).orElse(null))
                .set(PERSONAL.KEY_TYPE, identifierOptional.map(PersonalKeysRecord::getKeyType).map(Enum::name)
                        .map(PersonalKeyType::valueOf).orElse(PersonalKeyType.CARD))
                .set(PERSONAL.CODEKEY_DISP_FORMAT,
                        identifierOptional.map(PersonalKeysRecord::getCodekeyDispFormat)
                                .orElse(WiegandFormat.W26.name()))
                .set(PERSONAL.CODEKEYTIME, identifierOptional.map(PersonalKeysRecord::getCodekeytime).orElse(null))
                .set(PERSONAL.START_TIME, identifierOptional.map(PersonalKeysRecord::getStartTime).orElse(null))
                .set(PERSONAL.EXPTIME, identifierOptional.map(PersonalKeysRecord::getExptime).orElse(null))
                .set(PERSONAL.CODEKEY_DESC, identifierOptional.map(PersonalKeysRecord::getCodekeyDesc).orElse(null))
                .set(PERSONAL.MF_UID, identifierOptional.map(PersonalKeysRecord::getMfUid).orElse(null))
                .where(and(PERSONAL.ID.eq(employeeId), toPersonalCondition(identifier)))
                .execute() > 0;

        // Once copied into PERSONAL, the promoted row is removed so it is not listed twice. If the
        // update matched nothing, the candidate stays where it was.
        if (promoted && identifierOptional.isPresent()) {
            dsl.deleteFrom(PERSONAL_KEYS)
                    .where(PERSONAL_KEYS.ID.eq(identifierOptional.get().getId()))
                    .execute();
        }
        // Removes the identifier when it was an extra key. After a promotion this matches nothing
        // unless PERSONAL_KEYS also held an identical key.
        dsl.deleteFrom(PERSONAL_KEYS)
                .where(and(PERSONAL_KEYS.EMP_ID.eq(employeeId), toPersonalKeysCondition(identifier)))
                .execute();
    }

}
