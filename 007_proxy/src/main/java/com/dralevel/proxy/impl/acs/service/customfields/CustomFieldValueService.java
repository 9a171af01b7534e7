/*
 * Validates and stores custom field values for one owner, and rebuilds the owner's read-side list
 * from what was written. Each public write path loads the field definitions for the owner's
 * entity. It rejects required values that are missing or being cleared, names unknown for that
 * entity, and values that CustomFieldsUtils.validate refuses, all by throwing ValidationException
 * before anything is saved. Provided values are matched to definitions by name, and stored rows
 * are matched to definitions by table id plus param idx. Write rows are keyed by owner id, table
 * id and param idx, and are then converted into CustomFieldValueRDO entries on the owner.
 */
package com.dralevel.proxy.impl.acs.service.customfields;

import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldValueRDO;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldValueRId;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldValueWDO;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldValueWId;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldValueWRepository;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import static com.dralevel.proxy.enums.ErrorMessage.CUSTOM_FIELD_REQUIRED_DELETE_REJECTED;
import static com.dralevel.proxy.enums.ErrorMessage.CUSTOM_FIELD_REQUIRED_MISSING;
import static com.dralevel.proxy.enums.ErrorMessage.CUSTOM_FIELD_UNKNOWN_FOR_ENTITY_TYPE;
import static com.dralevel.proxy.impl.acs.util.CustomFieldsUtils.adjustValue;
import static com.dralevel.proxy.impl.acs.util.CustomFieldsUtils.validate;
import static org.apache.commons.lang3.StringUtils.isNotEmpty;

@Service
public class CustomFieldValueService {

    private final CustomFieldRepository customFieldRepository;
    private final CustomFieldValueWRepository customFieldValueWRepository;

    public CustomFieldValueService(CustomFieldRepository customFieldRepository,
                                   CustomFieldValueWRepository customFieldValueWRepository) {
        this.customFieldRepository = customFieldRepository;
        this.customFieldValueWRepository = customFieldValueWRepository;
    }

    /**
     * Creates custom fields on the resource
     *
     * @param customFieldsOwner - requires object ID
     * @param providedCustomFields
     */
    @Transactional(transactionManager = "mainTransactionManager")
    public void createCustomFields(CustomFieldsOwner customFieldsOwner, Map<String, CustomFieldValue> providedCustomFields, boolean skipValidationOfRequiredFields) throws ValidationException {
        List<CustomFieldDO> allCustomFields = customFieldRepository.getAllByEntityWithSideParamType(customFieldsOwner.getEntity());
        // Produces one CUSTOM_FIELD_REQUIRED_MISSING for each required field whose name is absent
        // from the map or maps to a null or empty value. When skipValidationOfRequiredFields is
        // true the second filter drops every element, so only this check is skipped. The
        // unknown-name and value validation below still run.
        List<LocalizationMessage> errors = allCustomFields.stream()
                .filter(CustomFieldDO::getRequired)
                .filter(__ -> !skipValidationOfRequiredFields)
                .filter(cf -> {
                    if (!providedCustomFields.containsKey(cf.getName())) {
                        return true;
                    }
                    CustomFieldValue value = providedCustomFields.get(cf.getName());
                    return value == null || value.isEmpty();
                })
                .map(cf -> CUSTOM_FIELD_REQUIRED_MISSING.apply(cf.getSideParamType().getName(), cf.getName()))
                .collect(Collectors.toList());
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
        validateCustomFields(providedCustomFields, allCustomFields, customFieldsOwner.getEntity());
        // Every provided entry is written, including null or empty ones, which are stored with a
        // null value. The owner's list is replaced by just these new entries.
        customFieldsOwner.setCustomFields(createCustomFields(customFieldsOwner.getId(), providedCustomFields, allCustomFields));
    }

    @Transactional(transactionManager = "mainTransactionManager")
    public void createCustomFields(CustomFieldsOwner customFieldsOwner, Map<String, CustomFieldValue> providedCustomFields) throws ValidationException {
        createCustomFields(customFieldsOwner, providedCustomFields, false);
    }

    /**
     * Updates custom field values on the resource
     *
     * @param customFieldsOwner - requires object ID
     * @param providedCustomFields
     */
    @Transactional(transactionManager = "mainTransactionManager")
    public void updateCustomFields(CustomFieldsOwner customFieldsOwner, Map<String, CustomFieldValue> providedCustomFields) throws ValidationException {
        List<CustomFieldDO> allCustomFields = customFieldRepository.getAllByEntityWithSideParamType(customFieldsOwner.getEntity());
        // Stored rows for this owner, limited to the table id that CustomFieldsUtils derives from
        // the owner's entity.
        List<CustomFieldValueWDO> currentCustomFields = customFieldValueWRepository.getAllById_EntityIdAndId_TableId(
                customFieldsOwner.getId(), CustomFieldsUtils.getTableId(customFieldsOwner.getEntity()));
        // A required field is reported missing only when both sides are empty. The provided value
        // must be absent, null or empty, and every stored value for it must be empty. allMatch is
        // true on no rows, so a field with no stored row counts as empty. Example: a required
        // field left out of the map with no stored row fails.
        List<LocalizationMessage> errors = allCustomFields.stream()
                .filter(CustomFieldDO::getRequired)
                .filter(cf -> {
                    CustomFieldValue providedValue = providedCustomFields.get(cf.getName());
                    List<String> currentValue = currentCustomFields.stream()
                            .filter(cfvw -> cf.getTableId().equals(cfvw.getId().getTableId())
                                    && cf.getParamIdx().equals(cfvw.getId().getParamIdx()))
                            .map(CustomFieldValueWDO::getValue)
                            .toList();
                    boolean providedValueEmpty = providedValue == null || providedValue.isEmpty();
                    boolean currentValueEmpty = currentValue.stream().allMatch(StringUtils::isEmpty);
                    return currentValueEmpty && providedValueEmpty;
                })
                .map(cf -> CUSTOM_FIELD_REQUIRED_MISSING.apply(cf.getSideParamType().getName(), cf.getName()))
                .collect(Collectors.toList());
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
        // Second check: a required field whose key is present but maps to null or empty, while a
        // non-empty value is stored, gives CUSTOM_FIELD_REQUIRED_DELETE_REJECTED. Example: stored
        // "A" and provided empty fails. A key left out entirely does not trigger this check.
        errors = allCustomFields.stream()
                .filter(CustomFieldDO::getRequired)
                .filter(cf -> providedCustomFields.containsKey(cf.getName()) )
                .filter(cf -> {
                    CustomFieldValue providedValue = providedCustomFields.get(cf.getName());
                    boolean providedNullOrEmpty = providedValue == null || providedValue.isEmpty();
                    boolean hasNonEmptyCurrent = currentCustomFields.stream()
                            .filter(cfvw -> cf.getTableId().equals(cfvw.getId().getTableId())
                                    && cf.getParamIdx().equals(cfvw.getId().getParamIdx()) )
                            .anyMatch(cfvw -> isNotEmpty(cfvw.getValue()));
                    return providedNullOrEmpty && hasNonEmptyCurrent;
                })
                .map(cf -> CUSTOM_FIELD_REQUIRED_DELETE_REJECTED.apply(cf.getSideParamType().getName(), cf.getName()))
                .toList();
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
        validateCustomFields(providedCustomFields, allCustomFields, customFieldsOwner.getEntity());

        // Fields that already have a stored value are updated, not created
        Map<String, CustomFieldValue> newCustomFields = providedCustomFields.entrySet().stream()
                .filter(entry -> currentCustomFields.stream()
                .flatMap(cfvw -> allCustomFields.stream()
                        .filter(cf -> cf.getTableId().equals(cfvw.getId().getTableId())
                                && cf.getParamIdx().equals(cfvw.getId().getParamIdx()))
                    .findFirst().stream())
                .map(CustomFieldDO::getName)
                .noneMatch(cfName -> cfName.equals(entry.getKey())))
                .filter(entry -> entry.getValue() != null && !entry.getValue().isEmpty())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

        // Existing read-side entries whose names are not in the provided map are kept as they are.
        // Named ones are replaced by the update and create results below.
        ArrayList<CustomFieldValueRDO> unchangedCustomFields = customFieldsOwner.getCustomFields().stream()
                .filter(cfvr -> !providedCustomFields.containsKey(cfvr.getCustomFieldName()))
                .collect(Collectors.toCollection(ArrayList::new));
        // Updates only the fields that already have a stored row. A null or empty provided value
        // sets the stored value to null and keeps the row.
        List<CustomFieldValueRDO> updatedCustomFields = updateCustomFields(providedCustomFields, currentCustomFields, allCustomFields);
        // Creates rows only for names without a stored row and with a non-empty value. Clearing a
        // field that has no stored row therefore writes nothing.
        List<CustomFieldValueRDO> createdCustomFields = createCustomFields(customFieldsOwner.getId(), newCustomFields, allCustomFields);

        // The resulting list holds the unchanged entries first, then the updated ones, then the
        // created ones.
        customFieldsOwner.setCustomFields(unchangedCustomFields);
        customFieldsOwner.getCustomFields().addAll(updatedCustomFields);
        customFieldsOwner.getCustomFields().addAll(createdCustomFields);
    }

    /**
     * Removes all custom field values of the given owner
     *
     * @param customFieldsOwner
     */
    @Transactional(transactionManager = "mainTransactionManager")
    public void deleteCustomFields(CustomFieldsOwner customFieldsOwner) {
        customFieldValueWRepository.deleteAllById_EntityIdAndId_TableId(customFieldsOwner.getId(),
                CustomFieldsUtils.getTableId(customFieldsOwner.getEntity()));
    }

    /**
     * Collects all unknown names and throws them together before any value check. This is why the
     * findFirst().get() below always finds a definition. Each definition is then paired with a
     * list of zero or one value, empty for a null value, and passed to validate.
     */
    private void validateCustomFields(Map<String, CustomFieldValue> providedCustomFields,
                                      List<CustomFieldDO> allCustomFields,
                                      CustomFieldEntity entity) throws ValidationException {
        List<LocalizationMessage> exceptionMessages = new ArrayList<>();
        providedCustomFields.keySet().stream()
                .filter(cfName -> allCustomFields.stream().map(CustomFieldDO::getName).noneMatch(cfName::equals))
                .forEach(cfName -> exceptionMessages.add(CUSTOM_FIELD_UNKNOWN_FOR_ENTITY_TYPE.apply(cfName, entity)));
        if (!exceptionMessages.isEmpty()) {
            throw new ValidationException(exceptionMessages);
        }
        Map<CustomFieldDO, List<CustomFieldValue>> toValidate = providedCustomFields.entrySet().stream()
                .collect(Collectors.toMap(
                        entry -> allCustomFields.stream()
                                .filter(cf -> cf.getName().equals(entry.getKey()))
                                .findFirst().get(),
                        entry -> entry.getValue() == null ? List.of() : List.of(entry.getValue()))
                );
        validate(toValidate);
    }

    /**
     * Callers validate the names first, so each name resolves to a definition. Values are
     * normalised by adjustValue using the side param type's type, and null or empty values become
     * null. The rows are collected in a HashMap, so the returned order follows its iteration order
     * and not the order of the provided map.
     */
    private List<CustomFieldValueRDO> createCustomFields(Long entityId, Map<String, CustomFieldValue> providedCustomFields, List<CustomFieldDO> allCustomFields) {
        Map<CustomFieldValueWDO, CustomFieldDO> toCreate = new HashMap<>();
        providedCustomFields.forEach((cfName, cfv) -> {
            CustomFieldDO customFieldDO = allCustomFields.stream().filter(cf -> cf.getName().equals(cfName)).findFirst().get();
            CustomFieldValueWDO cfvw = new CustomFieldValueWDO();
            CustomFieldValueWId id = new CustomFieldValueWId();
            id.setEntityId(entityId);
            id.setTableId(customFieldDO.getTableId());
            id.setParamIdx(customFieldDO.getParamIdx());
            cfvw.setId(id);
            if (cfv == null || cfv.isEmpty()) {
                cfvw.setValue(null);
            } else {
                cfvw.setValue(adjustValue(customFieldDO.getSideParamType().getType(), cfv.asString()));
            }
            toCreate.put(cfvw, customFieldDO);
        });
        customFieldValueWRepository.saveAll(toCreate.keySet());
        return convert(toCreate);
    }

    /**
     * Pairs each stored row with the first definition that has the same table id and param idx,
     * and drops rows that match no definition. Only rows whose definition name is in the provided
     * map are changed in place and saved. Rows for other names stay untouched.
     */
    private List<CustomFieldValueRDO> updateCustomFields(Map<String, CustomFieldValue> providedCustomFields,
                                                         List<CustomFieldValueWDO> currentCustomFields,
                                                         List<CustomFieldDO> allCustomFields) {
        Map<CustomFieldValueWDO, CustomFieldDO> withCustomFields = currentCustomFields.stream()
                .filter(cfvw -> allCustomFields.stream()
                        .anyMatch(cf -> cf.getTableId().equals(cfvw.getId().getTableId())
                                && cf.getParamIdx().equals(cfvw.getId().getParamIdx())))
                .collect(
                Collectors.toMap(Function.identity(),
                        cfvw -> allCustomFields.stream()
                                .filter(cf -> cf.getTableId().equals(cfvw.getId().getTableId())
                                && cf.getParamIdx().equals(cfvw.getId().getParamIdx()))
                                .findFirst().get()));
        Map<CustomFieldValueWDO, CustomFieldDO> toUpdate = new HashMap<>();
        withCustomFields.entrySet().stream()
                .filter(entry -> providedCustomFields.containsKey(entry.getValue().getName()))
                .forEach(entry -> {
                    CustomFieldValue provided = providedCustomFields.get(entry.getValue().getName());
                    if (provided == null || provided.isEmpty()) {
                        entry.getKey().setValue(null);
                    } else {
                        entry.getKey().setValue(adjustValue(withCustomFields.get(entry.getKey()).getSideParamType().getType(), provided.asString()));
                    }
                    toUpdate.put(entry.getKey(), entry.getValue());
                });
        customFieldValueWRepository.saveAll(toUpdate.keySet());
        return convert(toUpdate);
    }

    /**
     * Builds one read-side entry per written row. The entity, name and type come from the
     * definition; the owner id, table id, param idx and stored value come from the row, so the
     * value is the one after adjustValue.
     */
    private List<CustomFieldValueRDO> convert(Map<CustomFieldValueWDO, CustomFieldDO> cfValueWithCf) {
        return cfValueWithCf.entrySet().stream().map(entry -> {
            CustomFieldValueRDO cfvr = new CustomFieldValueRDO();
            CustomFieldValueRId id = new CustomFieldValueRId();
            id.setEntity(entry.getValue().getEntity());
            id.setEntityId(entry.getKey().getId().getEntityId());
            id.setTableId(entry.getKey().getId().getTableId());
            id.setParamIdx(entry.getKey().getId().getParamIdx());
            cfvr.setId(id);
            cfvr.setCustomFieldName(entry.getValue().getName());
            cfvr.setCustomFieldType(entry.getValue().getSideParamType().getType());
            cfvr.setValue(entry.getKey().getValue());
            return cfvr;
        }).collect(Collectors.toList());
    }
}
