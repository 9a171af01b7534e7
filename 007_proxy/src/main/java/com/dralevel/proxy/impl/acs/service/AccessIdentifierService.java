/*
 * Manages an employee's access identifiers (PIN codes, QR codes and mobile IDs): creating,
 * listing, changing validity periods and deleting them through AccessIdentifierRepository. Each
 * public method first checks that the employee ids exist with AVAILABLE status. It then converts
 * request DTOs into AccessIdentifier values, validates them and hands them to the repository.
 * Stored AccessIdentifierDO rows are converted back into DTOs on the way out. Creation can
 * generate a PIN or QR value, retrying until CollisionExistsValidationRule finds no clash with
 * assigned codekeys or legacy PINs. The nested rule classes are combined and run before any write.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.exception.runtime.ValidationRuntimeException;
import com.dralevel.common.json.deserializers.LocalDateTimeDeserializer;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.codekey.MappedCodekeyGenerator;
import com.dralevel.proxy.impl.acs.codekey.RawCodekeyGenerator;
import com.dralevel.proxy.impl.acs.codekey.RetryingCodekeyGenerator;
import com.dralevel.proxy.impl.acs.collision.checker.ToWiegand58Converter;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.entity.AccessIdentifierDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessIdentifierRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.AssignedCodekeyRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.AssignedLegacyPinCodeRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeeRepository;
import com.dralevel.proxy.impl.acs.pin.FixedSizePinGenerator;
import com.dralevel.proxy.impl.acs.pin.MappedPinGenerator;
import com.dralevel.proxy.impl.acs.pin.RetryingPinGenerator;
import com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier;
import com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.MobileId;
import com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.PinCode;
import com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.QrCode;
import com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest;
import com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest.CreatePinCodeRequest;
import com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest.CreateQrCodeRequest;
import com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest.GeneratePinCodeRequest;
import com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest.GenerateQrCodeRequest;
import com.dralevel.proxy.service.dto.accessidentifier.DeleteAccessIdentifierRequest;
import com.dralevel.proxy.service.dto.accessidentifier.DeleteAccessIdentifierRequest.DeleteMobileIdRequest;
import com.dralevel.proxy.service.dto.accessidentifier.DeleteAccessIdentifierRequest.DeletePinCodeRequest;
import com.dralevel.proxy.service.dto.accessidentifier.DeleteAccessIdentifierRequest.DeleteQrCodeRequest;
import com.dralevel.proxy.service.dto.accessidentifier.UpdateAccessIdentifierRequest;
import com.dralevel.proxy.service.dto.accessidentifier.UpdateAccessIdentifierRequest.UpdateMobileIdRequest;
import com.dralevel.proxy.service.dto.accessidentifier.UpdateAccessIdentifierRequest.UpdatePinCodeRequest;
import com.dralevel.proxy.service.dto.accessidentifier.UpdateAccessIdentifierRequest.UpdateQrCodeRequest;
import com.dralevel.proxy.validator.AlwaysSatisfiedValidationRule;
import com.dralevel.proxy.validator.ComplexValidationRule;
import com.dralevel.proxy.validator.ConditionalValidationRule;
import com.dralevel.proxy.validator.MappedValidationRule;
import com.dralevel.proxy.validator.ThrowingValidationRule;
import com.dralevel.proxy.validator.ValidationRule;

import io.vavr.control.Try;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;

import lombok.RequiredArgsConstructor;

import org.apache.commons.codec.binary.Hex;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class AccessIdentifierService {
    private final EmployeeRepository employeeRepository;
    private final AccessIdentifierRepository accessIdentifierRepository;
    /**
     * The codekey and legacy PIN repositories are used only to build
     * CollisionExistsValidationRule, which checks new values against values already assigned.
     */
    private final AssignedCodekeyRepository assignedCodekeyRepository;
    private final AssignedLegacyPinCodeRepository assignedLegacyPinCodeRepository;

    /**
     * Builds the lookup value for delete from bytes and, for QR codes and mobile IDs, the format;
     * both times are left null because a delete request carries none.
     */
    private static AccessIdentifier identifierFromDeleteRequest(DeleteAccessIdentifierRequest request) {
        return switch (request) {
            case DeletePinCodeRequest pinCodeRequest ->
                    new PinCode(pinCodeRequest.bytes(), null, null);
            case DeleteQrCodeRequest qrCodeRequest ->
                    new QrCode(qrCodeRequest.bytes(), qrCodeRequest.format(), null, null);
            case DeleteMobileIdRequest mobileIdRequest ->
                    new MobileId(mobileIdRequest.bytes(), mobileIdRequest.format(), null, null);
        };
    }

    private static AccessIdentifier identifierFromUpdateRequest(
            AccessIdentifier originalIdentifier,
            UpdateAccessIdentifierRequest request) {
        // Each time field follows a three-way rule: null in the request keeps the stored value, a
        // blank string clears it to null, and anything else is parsed by
        // LocalDateTimeDeserializer. For example, startTime "" with a stored start yields null,
        // while a null startTime keeps the stored start.
        var startTime = request.startTime() == null ? originalIdentifier.startTime() :
                request.startTime().isBlank() ? null : LocalDateTimeDeserializer.deserialize(request.startTime());

        var expirationTime = request.expirationTime() == null ? originalIdentifier.expirationTime() :
                request.expirationTime().isBlank() ? null : LocalDateTimeDeserializer.deserialize(request.expirationTime());

        // The result takes its bytes and format from the request, not from the original;
        // updateAccessPeriod only calls this when the hex of both byte arrays matches.
        return switch (request) {
            case UpdatePinCodeRequest pinCodeRequest ->
                    new PinCode(pinCodeRequest.bytes(), startTime, expirationTime);
            case UpdateQrCodeRequest qrCodeRequest ->
                    new QrCode(qrCodeRequest.bytes(), qrCodeRequest.format(), startTime, expirationTime);
            case UpdateMobileIdRequest mobileIdRequest ->
                    new MobileId(mobileIdRequest.bytes(), mobileIdRequest.format(), startTime, expirationTime);
        };
    }

    /**
     * Chooses the DTO subtype from the stored type enum; PIN rows drop the stored format because
     * PinCode takes none.
     */
    private static AccessIdentifier identifierFromDO(AccessIdentifierDO identifierDO) {
        return switch (identifierDO.type()) {
            case PIN ->
                    new PinCode(identifierDO.bytes(), identifierDO.startTime(), identifierDO.expirationTime());
            case QR ->
                    new QrCode(identifierDO.bytes(), identifierDO.format(), identifierDO.startTime(), identifierDO.expirationTime());
            case MOBILE_ID ->
                    new MobileId(identifierDO.bytes(), identifierDO.format(), identifierDO.startTime(), identifierDO.expirationTime());
        };
    }

    private AccessIdentifier identifierFromCreateRequest(CreateAccessIdentifierRequest request) {
        try {
            // Generate requests get a fresh value that has already passed the collision checks;
            // Create requests keep the caller's bytes unchanged, and create checks them
            // afterwards.
            return switch (request) {
                case GeneratePinCodeRequest pinCodeRequest ->
                        generatePinCode(pinCodeRequest);
                case CreatePinCodeRequest pinCodeRequest ->
                        new PinCode(pinCodeRequest.bytes(), pinCodeRequest.startTime(), pinCodeRequest.expirationTime());
                case GenerateQrCodeRequest qrCodeRequest ->
                        generateQrCode(qrCodeRequest);
                case CreateQrCodeRequest qrCodeRequest ->
                        new QrCode(qrCodeRequest.bytes(), qrCodeRequest.format(), qrCodeRequest.startTime(), qrCodeRequest.expirationTime());
            };
        } catch (Throwable ex) {
            throw ex;
        }
    }

    /**
     * Uses three nested layers. FixedSizePinGenerator makes a numOfDigits-digit string, and the
     * inner retry discards values that start with "0", making up to 10 attempts. The mapper turns
     * the digits into Wiegand 58 bytes. The outer retry repeats all of this up to 10 times until
     * CollisionExistsValidationRule returns no errors.
     */
    private PinCode generatePinCode(GeneratePinCodeRequest request) {
        return new RetryingPinGenerator<>(
                new MappedPinGenerator<>(
                        new RetryingPinGenerator<>(
                                new FixedSizePinGenerator(request.numOfDigits()),
                                pin -> !pin.startsWith("0"), 10),
                        pin -> {
                            // Как я узнал, в БД пины хранятся в формвте Wiegand 58

                            var pinHex = Long.toHexString(Long.parseLong(pin));
                            // The pin digits were read as a decimal number and re-encoded as hex
                            // before this conversion, so "1234" becomes 1234 and then "4d2". A
                            // leading zero would be lost in Long.parseLong, and the inner retry
                            // rejects such pins.
                            var w58PinHex = ToWiegand58Converter.convert(pinHex, WiegandFormat.W58);
                            // Hex.decodeHex declares a checked DecoderException; Try.get rethrows
                            // it if the converter output is not valid hex.
                            var bytes = Try.of(() -> Hex.decodeHex(w58PinHex)).get();

                            return new PinCode(bytes, request.startTime(), request.expirationTime());
                        }),
                pinCode -> {
                    // A candidate is accepted only when both collision checks return no messages;
                    // a new rule is built for each attempt and queries both repositories.
                    var errors = new CollisionExistsValidationRule(assignedCodekeyRepository, assignedLegacyPinCodeRepository)
                            .validate(pinCode);

                    return errors.isEmpty();
                }, 10
        ).generate();
    }

    /**
     * Applies the same retry scheme to QR codes. RawCodekeyGenerator produces bytes for the
     * requested format, and each result is wrapped in a QrCode with the request's period. Up to 10
     * attempts are made to find one without a collision.
     */
    private QrCode generateQrCode(GenerateQrCodeRequest request) {
        return new RetryingCodekeyGenerator<>(
                new MappedCodekeyGenerator<>(
                        new RawCodekeyGenerator(),
                        bytes -> new QrCode(bytes, request.format(), request.startTime(), request.expirationTime())
                ),
                qrCode -> {
                    var errors = new CollisionExistsValidationRule(assignedCodekeyRepository, assignedLegacyPinCodeRepository)
                            .validate(qrCode);

                    return errors.isEmpty();
                },
                10).generate(request.format());
    }

    /**
     * The employee is validated before any value is generated. The same-type and collision rules
     * then run on the final identifier, so caller-supplied bytes are checked as well, and
     * generated ones are checked a second time. All of this, and the insert, share one
     * transaction.
     */
    @Transactional
    public AccessIdentifier create(Integer employeeId, CreateAccessIdentifierRequest request) {
        new ThrowingValidationRule<>(new EmployeesExistValidationRule(employeeRepository))
                .validate(List.of(employeeId));

        var identifier = identifierFromCreateRequest(request);

        new ThrowingValidationRule<>(
                new ComplexValidationRule<>(List.of(
                        new AccessIdentifierOfSameTypeExistsValidationRule(employeeId, accessIdentifierRepository),
                        new CollisionExistsValidationRule(assignedCodekeyRepository, assignedLegacyPinCodeRepository))))
                .validate(identifier);

        // The returned DTO is rebuilt from the stored row, not taken from the request-derived
        // identifier.
        AccessIdentifierDO identifierDO = accessIdentifierRepository.create(employeeId, identifier);
        return identifierFromDO(identifierDO);
    }

    @Transactional(readOnly = true)
    public List<AccessIdentifier> get(Integer employeeId) {
        new ThrowingValidationRule<>(new EmployeesExistValidationRule(employeeRepository))
                .validate(List.of(employeeId));

        return accessIdentifierRepository.get(employeeId)
                .stream().map(AccessIdentifierService::identifierFromDO).toList();
    }

    @Transactional(readOnly = true)
    public Map<Integer, List<AccessIdentifier>> get(Collection<Integer> employeeIds) {
        new ThrowingValidationRule<>(new EmployeesExistValidationRule(employeeRepository))
                .validate(employeeIds);

        // Each employee's row list is converted element by element; the keys are exactly those in
        // the map the repository returns.
        return accessIdentifierRepository.get(employeeIds)
                .entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey,
                        entry -> entry.getValue()
                                .stream().map(AccessIdentifierService::identifierFromDO)
                                .collect(Collectors.toList())));
    }

    /**
     * Every request is validated before any write. Unknown bytes or an invalid flag combination
     * abort the whole batch.
     */
    @Transactional
    public void updateAccessPeriod(Integer employeeId, List<UpdateAccessIdentifierRequest> requests) {
        new ThrowingValidationRule<>(new EmployeesExistValidationRule(employeeRepository))
                .validate(List.of(employeeId));

        // Requests and the employee's current identifiers are keyed by lowercase hex of their
        // bytes. Collectors.toMap throws IllegalStateException if two requests carry the same
        // bytes.
        Map<String, UpdateAccessIdentifierRequest> requestsMap = requests.stream()
                .collect(Collectors.toMap(r -> Hex.encodeHexString(r.bytes()), Function.identity()));
        Map<String, AccessIdentifier> knownIdentifiers = get(employeeId).stream()
                .collect(Collectors.toMap(ai -> Hex.encodeHexString(ai.bytes()), Function.identity()));

        // A request whose bytes the employee does not own fails the whole call with a single
        // UNKNOWN_ACCESS_IDENTIFIERS message that doesn't say which bytes were unknown.
        List<String> unknownIdentifiers = requestsMap.keySet().stream()
                .filter(Predicate.not(knownIdentifiers::containsKey))
                .toList();
        if (!unknownIdentifiers.isEmpty()) {
            throw new ValidationRuntimeException(ErrorMessage.UNKNOWN_ACCESS_IDENTIFIERS.apply());
        }

        // Errors from every request are collected so they are all thrown together; rejected
        // requests map to null and are filtered out.
        List<LocalizationMessage> errors = new ArrayList<>();
        List<AccessIdentifier> identifiers = requestsMap.entrySet()
                .stream().map(e -> {
                    var request = e.getValue();
                    var identifier = knownIdentifiers.get(e.getKey());
                    // An identifier missing either time must have both times updated or neither.
                    // One with both times set must reset both or neither. For example, resetting
                    // only expirationTime on a code that has both times set is rejected.
                    if (identifier.startTime() == null || identifier.expirationTime() == null) {
                        if (request.isUpdateStartTime() && !request.isUpdateExpirationTime() ||
                                !request.isUpdateStartTime() && request.isUpdateExpirationTime()) {
                            errors.add(ErrorMessage.INVALID_ACCESS_IDENTIFIER_UPDATE_REQUEST.apply());
                            return null;
                        }
                    } else {
                        if (request.isResetStartTime() && !request.isResetExpirationTime() ||
                                !request.isResetStartTime() && request.isResetExpirationTime()) {
                            errors.add(ErrorMessage.INVALID_ACCESS_IDENTIFIER_UPDATE_REQUEST.apply());
                            return null;
                        }
                    }

                    return identifierFromUpdateRequest(identifier, request);
                })
                .filter(Objects::nonNull)
                .toList();
        if (!errors.isEmpty()) {
            throw new ValidationRuntimeException(errors);
        }

        // Reached only when every request has passed, so either no identifier is updated or all of
        // them are.
        identifiers.forEach(identifier -> accessIdentifierRepository.update(employeeId, identifier));
    }

    @Transactional
    public void delete(Integer employeeId, DeleteAccessIdentifierRequest request) {
        new ThrowingValidationRule<>(new EmployeesExistValidationRule(employeeRepository))
                .validate(List.of(employeeId));

        AccessIdentifier identifier = identifierFromDeleteRequest(request);
        // Existence is checked first so a missing identifier is reported as
        // UNKNOWN_ACCESS_IDENTIFIERS before the repository delete is called.
        var exists = accessIdentifierRepository.exists(employeeId, identifier);

        if (!exists) {
            throw new ValidationRuntimeException(ErrorMessage.UNKNOWN_ACCESS_IDENTIFIERS.apply());
        }

        accessIdentifierRepository.delete(employeeId, identifier);
    }

    /**
     * Reports as missing every requested id that isn't an employee with AVAILABLE status. It
     * returns messages instead of throwing, and each caller wraps it in ThrowingValidationRule.
     */
    private static class EmployeesExistValidationRule implements ValidationRule<Collection<Integer>> {
        private final EmployeeRepository employeeRepository;

        private EmployeesExistValidationRule(EmployeeRepository employeeRepository) {
            this.employeeRepository = employeeRepository;
        }

        @Override
        public final List<LocalizationMessage> validate(Collection<Integer> employeeIds) {
            // Fetches only the requested ids that have AVAILABLE status, unpaged so no match is
            // cut off.
            Set<Long> knownEmployeeIds = employeeRepository.getIds(
                    (Specification<EmployeeDO> & Serializable) (root, cq, cb) -> {
                        CriteriaBuilder.In<Long> in = cb.in(root.get(EmployeeDO_.id));
                        employeeIds.stream().map(Long::valueOf).forEach(in::value);

                        return cb.and(
                                cb.equal(root.get(EmployeeDO_.status), EntityStatus.AVAILABLE),
                                in);
                    },
                    Pageable.unpaged());

            // Ids are widened to Long because removeAll compares with equals, and an Integer never
            // equals a Long. The HashSet also drops duplicates. For example, a request for {1, 2,
            // 3} with {1, 3} found leaves {2}, which is reported in one EMPLOYEE_IDS_NOT_FOUND
            // message.
            var unknownEmployeeIds = employeeIds
                    .stream()
                    .map(Long::valueOf)
                    .collect(Collectors.toCollection(HashSet::new));
            unknownEmployeeIds.removeAll(knownEmployeeIds);

            if (!unknownEmployeeIds.isEmpty()) {
                return List.of(ErrorMessage.EMPLOYEE_IDS_NOT_FOUND.apply(unknownEmployeeIds));
            }

            return List.of();
        }
    }

    /**
     * Maps the identifier to its type and fails if the employee already has an identifier of that
     * type, so each employee holds at most one identifier per type.
     */
    private static class AccessIdentifierOfSameTypeExistsValidationRule
            extends MappedValidationRule<AccessIdentifier, AccessIdentifier.Type> {
        private AccessIdentifierOfSameTypeExistsValidationRule(
                Integer employeeId,
                AccessIdentifierRepository accessIdentifierRepository) {
            super(AccessIdentifier::type, type -> {
                if (accessIdentifierRepository.exists(employeeId, type)) {
                    return List.of(ErrorMessage.ACCESS_IDENTIFIER_OF_SAME_TYPE_EXISTS.apply());
                }

                return List.of();
            });
        }
    }

    /**
     * Combines two checks. Every identifier is converted to Wiegand 58 hex and looked up among
     * assigned codekeys. PIN codes are also compared by formatted value with assigned legacy PINs;
     * other types fall to AlwaysSatisfiedValidationRule for that check.
     */
    private static class CollisionExistsValidationRule extends ComplexValidationRule<AccessIdentifier> {
        private CollisionExistsValidationRule(
                AssignedCodekeyRepository assignedCodekeyRepository,
                AssignedLegacyPinCodeRepository assignedLegacyPinCodeRepository) {
            super(List.of(

                    /*
                     * Проверяем, что ключ доступа не коллизирует с назначенным ключом доступа.
                     * Это делается путём сравнения идентификаторов формата Wiegand 58.
                     */
                    new MappedValidationRule<>(identifier -> switch (identifier) {
                        // PINs are always converted with W58; QR codes and mobile IDs are
                        // converted with their own format.
                        case PinCode pinCode -> ToWiegand58Converter.convert(pinCode.value(), WiegandFormat.W58);
                        case QrCode qrCode -> ToWiegand58Converter.convert(qrCode.value(), qrCode.format());
                        case MobileId mobileId -> ToWiegand58Converter.convert(mobileId.value(), mobileId.format());
                    }, w58Hex -> {
                        if (assignedCodekeyRepository.exists(w58Hex)) {
                            return List.of(ErrorMessage.COLLISION_WITH_ASSIGNED_CODEKEY_EXISTS.apply());
                        }

                        return List.of();
                    }),
                    new ConditionalValidationRule<>(
                            identifier -> identifier instanceof PinCode,
                            new MappedValidationRule<>(
                                    AccessIdentifier::formattedValue, pinCode -> {
                                if (assignedLegacyPinCodeRepository.exists(pinCode)) {
                                    return List.of(ErrorMessage.COLLISION_WITH_ASSIGNED_LEGACY_PIN_EXISTS.apply());
                                }

                                return List.of();
                            }),
                            new AlwaysSatisfiedValidationRule<>())

            ));
        }
    }
}
