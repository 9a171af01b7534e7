/*
 * Checks and converts custom field values against their declared type, and maps custom field
 * entities to and from numeric table ids. validate gathers every problem across all fields and
 * values and throws a single ValidationException at the end. adjustValue turns accepted boolean
 * and datetime strings into the stored form. getEntities and getTableId translate in both
 * directions between a table id and entity kinds.
 */
package com.dralevel.proxy.impl.acs.util;

import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.custom.fields.enums.CustomFieldType;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.OptTry;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

public class CustomFieldsUtils {

    private CustomFieldsUtils() {
    }

    /**
     * Parse results are discarded; only the failures matter, and each adds one message rather than
     * stopping the loop.
     */
    public static void validate(Map<CustomFieldDO, List<CustomFieldValue>> keyValueMap) throws ValidationException {
        List<LocalizationMessage> exceptionMessages = new ArrayList<>();
        // Values reporting isEmpty are skipped, so empty values of any type never produce an
        // error.
        keyValueMap.forEach((key, value) -> value.stream()
                .filter(Predicate.not(CustomFieldValue::isEmpty))
                .forEach(cfv -> {
                    final var name = key.getName();
                    final var description = key.getSideParamType().getName();
                    final var type = key.getSideParamType().getType();
                    final var valueStr = cfv.asString();
                    switch (type) {
                        case BOOLEAN:
                            // The match is exact and case-sensitive, so "True" or "1" is rejected.
                            if (!valueStr.equals("true") && !valueStr.equals("false")) {
                                exceptionMessages.add(ErrorMessage.CUSTOM_FIELD_WRONG_VALUE_FOR_TYPE.apply(valueStr, description, name, type));
                            }
                            break;
                        case DATETIME:
                            // An offset is required: "10:00+02:00" with a date part passes, while
                            // the same text without the offset fails.
                            OptTry.of(() -> ZonedDateTime.parse(valueStr, DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                                    .orElseGet(() -> {
                                        exceptionMessages.add(ErrorMessage.CUSTOM_FIELD_WRONG_VALUE_FOR_TYPE.apply(valueStr, description, name, type));
                                        return null;
                                    });
                            break;
                        case DATE:
                            OptTry.of(() -> LocalDate.parse(valueStr, DateTimeFormatter.ofPattern("yyyy-MM-dd")))
                                    .orElseGet(() -> {
                                        exceptionMessages.add(ErrorMessage.CUSTOM_FIELD_WRONG_VALUE_FOR_TYPE.apply(valueStr, description, name, type));
                                        return null;
                                    });
                            break;
                        case TIME:
                            // Only hours and minutes are accepted, so "09:30" passes and
                            // "09:30:00" fails.
                            OptTry.of(() -> LocalTime.parse(valueStr, DateTimeFormatter.ofPattern("HH:mm")))
                                    .orElseGet(() -> {
                                        exceptionMessages.add(ErrorMessage.CUSTOM_FIELD_WRONG_VALUE_FOR_TYPE.apply(valueStr, description, name, type));
                                        return null;
                                    });
                            break;
                        case DOUBLE:
                            // Double.valueOf also accepts forms such as "1e3" or "NaN".
                            OptTry.of(() -> Double.valueOf(valueStr))
                                    .orElseGet(() -> {
                                        exceptionMessages.add(ErrorMessage.CUSTOM_FIELD_WRONG_VALUE_FOR_TYPE.apply(valueStr, description, name, type));
                                        return null;
                                    });
                            break;
                        case LONG:
                            // A decimal such as "1.0" or a number beyond the long range fails
                            // here.
                            OptTry.of(() -> Long.valueOf(valueStr))
                                    .orElseGet(
                                            () -> {
                                                exceptionMessages.add(ErrorMessage.CUSTOM_FIELD_WRONG_VALUE_FOR_TYPE.apply(valueStr, description, name, type));
                                                return null;
                                            });
                            break;
                        case LIST:
                            // Permitted values come from a JSON string array stored on the field
                            // type; a null, empty or unparseable list yields no permitted values,
                            // so every non-empty value is then rejected.
                            final var permittedValues = Optional.ofNullable(key.getSideParamType().getValues())
                                    .filter(Predicate.not(String::isEmpty))
                                    .flatMap(listValues ->
                                            OptTry.of(() -> JsonHelper.MAPPER.readValue(listValues, String[].class)))
                                    .map(Arrays::asList)
                                    .orElse(Collections.emptyList());
                            if (!permittedValues.contains(valueStr)) {
                                exceptionMessages.add(ErrorMessage.CUSTOM_FIELD_WRONG_VALUE_FOR_LIST.apply(valueStr, permittedValues));
                            }
                            break;
                        // Types without a case are accepted as they are.
                        default:
                            break;

                    }
                }));

        if (!exceptionMessages.isEmpty()) {
            throw new ValidationException(exceptionMessages);
        }
    }

    /**
     * BOOLEAN yields "1" only for exactly "true" and "0" for anything else. DATETIME is shifted to
     * the JVM default zone and printed without offset, e.g. 10:00+02:00 becomes 08:00:00 when that
     * zone is UTC. An unparseable datetime and every other type are returned unchanged.
     */
    public static String adjustValue(CustomFieldType type, String value) {
        switch (type) {
            case BOOLEAN -> {
                return value.equals("true") ? "1" : "0";
            }
            case DATETIME -> {
                return OptTry.of(() -> ZonedDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                        .map(zdt -> zdt.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime())
                        .map(ldt -> ldt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                        .orElse(value);
            }
            default -> {
                return value;
            }
        }
    }

    /**
     * Table id 0 covers several entity kinds chosen by the flags, and the list may be empty if all
     * flags are false. Negative ids and 2 map to one kind each, and any other id gives UNKNOWN.
     */
    public static List<CustomFieldEntity> getEntities(int tableId, boolean employee, boolean vehicle, boolean guest) {
        return switch (tableId) {
            case 0 -> {
                List<CustomFieldEntity> entities = new ArrayList<>();
                if (employee) {
                    entities.add(CustomFieldEntity.EMPLOYEES);
                }
                if (vehicle) {
                    entities.add(CustomFieldEntity.VEHICLES);
                }
                if (guest) {
                    entities.add(CustomFieldEntity.GUEST_CARDS);
                }
                yield entities;
            }
            case -1 -> List.of(CustomFieldEntity.DEPARTMENTS);
            case -2 -> List.of(CustomFieldEntity.POSITIONS);
            case -3 -> List.of(CustomFieldEntity.CARDS);
            case -4 -> List.of(CustomFieldEntity.VISITOR_VEHICLES);
            case 2 -> List.of(CustomFieldEntity.GUESTBINDINGS);
            default -> List.of(CustomFieldEntity.UNKNOWN);
        };
    }

    /**
     * Maps custom field entity to the id of the table its fields belong to
     */
    public static int getTableId(CustomFieldEntity customFieldEntity) {
        // Not a full inverse of getEntities: VISITORS maps to 0, but getEntities never returns
        // VISITORS. UNKNOWN maps to -1_000_000, which getEntities maps back to UNKNOWN through its
        // default branch.
        return switch (customFieldEntity) {
            case EMPLOYEES, VEHICLES, VISITORS, GUEST_CARDS -> 0;
            case GUESTBINDINGS -> 2;
            case DEPARTMENTS -> -1;
            case POSITIONS -> -2;
            case CARDS -> -3;
            case VISITOR_VEHICLES -> -4;
            case UNKNOWN -> -1_000_000;
            default -> throw new RuntimeException("Unknown custom field entity type");
        };
    }
}
