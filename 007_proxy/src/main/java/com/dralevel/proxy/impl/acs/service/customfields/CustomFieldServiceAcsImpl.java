/*
 * Manages custom fields, each a CustomFieldDO row linked to a SideParamTypeDO that carries its
 * description, type, list values, table id, param index and order index. Create validates the
 * whole request, takes the next param and order index in the entity's table and saves both rows;
 * update and delete first load the field joined with its side param type. Each write runs under
 * the main transaction manager and passes the affected table id to customFieldUpdateService. It
 * then notifies EntityUpdateNotifier, the user log and WebSocket clients. The check helpers push
 * localized messages into a consumer, so all failures are thrown together in one
 * ValidationException.
 */
package com.dralevel.proxy.impl.acs.service.customfields;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.custom.fields.dto.CustomField;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.custom.fields.enums.CustomFieldType;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO_;
import com.dralevel.proxy.impl.acs.model.entity.SideParamTypeDO;
import com.dralevel.proxy.impl.acs.model.projections.MaxParamIdxMaxOrderIdx;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldValueWRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.SideParamTypeRepository;
import com.dralevel.proxy.impl.acs.service.UserLogService;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;
import com.dralevel.proxy.service.CustomFieldService;
import com.dralevel.proxy.service.EntityUpdateNotifier;
import com.dralevel.proxy.service.dto.Card;
import com.dralevel.proxy.service.dto.Department;
import com.dralevel.proxy.service.dto.Employee;
import com.dralevel.proxy.service.dto.OfficialVehicle;
import com.dralevel.proxy.service.dto.Position;
import com.dralevel.proxy.service.dto.filter.CustomFieldFilter;
import com.dralevel.proxy.service.dto.guest.Guest;
import com.dralevel.proxy.service.dto.guest.GuestCard;
import com.dralevel.proxy.util.ComposableRunnable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;

import lombok.SneakyThrows;
import org.modelmapper.ModelMapper;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomFieldServiceAcsImpl implements CustomFieldService {

    /**
     * Upper bounds used by checkFieldLen for name and description; a value passes with 1 to 255
     * characters, so 255 is accepted while 256 or an empty string is rejected.
     */
    private static final int MAX_NAME_LEN = 255;

    private static final int MAX_DESCRIPTION_LEN = 255;

    /**
     * One or more ASCII letters or digits and nothing else: "Badge2" matches, while "badge_2",
     * "badge 2" and accented letters do not.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("^[A-Za-z0-9]+$");

    /**
     * Per entity, the names a custom field may not take because the matching DTO already declares
     * a field with that name; filled once when the class loads.
     */
    private static final Map<CustomFieldEntity, Set<String>> OCCUPIED_NAMES_BY_ENTITY;

    static {
        OCCUPIED_NAMES_BY_ENTITY = new HashMap<>();

        // getDeclaredFields yields every field declared on the class itself, private and static
        // ones included, but none inherited from a superclass, so only those names are reserved.
        OCCUPIED_NAMES_BY_ENTITY.put(
                CustomFieldEntity.EMPLOYEES,
                Arrays.stream(Employee.class.getDeclaredFields())
                        .map(Field::getName)
                        .collect(Collectors.toSet())
        );
        OCCUPIED_NAMES_BY_ENTITY.put(
                CustomFieldEntity.VEHICLES,
                Arrays.stream(OfficialVehicle.class.getDeclaredFields())
                        .map(Field::getName)
                        .collect(Collectors.toSet())
        );
        OCCUPIED_NAMES_BY_ENTITY.put(
                CustomFieldEntity.DEPARTMENTS,
                Arrays.stream(Department.class.getDeclaredFields())
                        .map(Field::getName)
                        .collect(Collectors.toSet())
        );
        OCCUPIED_NAMES_BY_ENTITY.put(
                CustomFieldEntity.CARDS,
                Arrays.stream(Card.class.getDeclaredFields())
                        .map(Field::getName)
                        .collect(Collectors.toSet())
        );
        OCCUPIED_NAMES_BY_ENTITY.put(
                CustomFieldEntity.POSITIONS,
                Arrays.stream(Position.class.getDeclaredFields())
                        .map(Field::getName)
                        .collect(Collectors.toSet())
        );
        OCCUPIED_NAMES_BY_ENTITY.put(
                CustomFieldEntity.GUESTBINDINGS,
                Arrays.stream(Guest.class.getDeclaredFields())
                        .map(Field::getName)
                        .collect(Collectors.toSet())
        );
        OCCUPIED_NAMES_BY_ENTITY.put(
                CustomFieldEntity.GUEST_CARDS,
                Arrays.stream(GuestCard.class.getDeclaredFields())
                        .map(Field::getName)
                        .collect(Collectors.toSet())
        );
        // These entities reserve no names; the empty set lets checkIfNameIsOccupied pass for any
        // name.
        OCCUPIED_NAMES_BY_ENTITY.put(
                CustomFieldEntity.VISITORS,
                Set.of()
        );
        OCCUPIED_NAMES_BY_ENTITY.put(
                CustomFieldEntity.VISITOR_VEHICLES,
                Set.of()
        );
        OCCUPIED_NAMES_BY_ENTITY.put(
                CustomFieldEntity.UNKNOWN,
                Set.of()
        );
    }

    private final CustomFieldRepository customFieldRepository;

    private final CustomFieldValueWRepository customFieldValueWRepository;

    private final SideParamTypeRepository sideParamTypeRepository;

    private final CustomFieldUpdateService customFieldUpdateService;

    private final UserLogService userLogService;

    private final ModelMapper modelMapper;

    private final WebSocketSender webSocketSender;

    private final EntityUpdateNotifier entityUpdateNotifier;

    private final ObjectMapper objectMapper;

    public CustomFieldServiceAcsImpl(CustomFieldRepository customFieldRepository,
                                     CustomFieldValueWRepository customFieldValueWRepository,
                                     SideParamTypeRepository sideParamTypeRepository,
                                     CustomFieldUpdateService customFieldUpdateService,
                                     UserLogService userLogService,
                                     ModelMapper modelMapper,
                                     WebSocketSender webSocketSender,
                                     EntityUpdateNotifier entityUpdateNotifier,
                                     ObjectMapper objectMapper) {
        this.customFieldRepository = customFieldRepository;
        this.customFieldValueWRepository = customFieldValueWRepository;
        this.sideParamTypeRepository = sideParamTypeRepository;
        this.customFieldUpdateService = customFieldUpdateService;
        this.userLogService = userLogService;
        this.modelMapper = modelMapper;
        this.webSocketSender = webSocketSender;
        this.entityUpdateNotifier = entityUpdateNotifier;
        this.objectMapper = objectMapper;
    }

    /**
     * Runs two queries: the first applies the filters and paging to pick field ids, and the second
     * reloads those ids together with their side param types and sorts them again, because
     * collecting ids into a set drops the page order.
     */
    @Override
    public List<CustomField> getAll(CustomFieldFilter filter) {
        // Used whenever the pageable carries no sort, giving an ascending-id order.
        final Sort defaultSort = Sort.by(Sort.Direction.ASC, CustomFieldDO_.id.getName());
        final List<Specification<CustomFieldDO>> specifications = new ArrayList<>();

        // The entity filter goes through InFilter, which gets specifications::add as the sink and
        // a factory that turns the entity collection into an IN predicate on the entity column.
        InFilter.from(filter.getEntities())
                .noneFromEmpty(specifications::add, entities -> (Specification<CustomFieldDO> & Serializable) (root, cq, cb) -> {
                    final CriteriaBuilder.In<CustomFieldEntity> in = cb.in(root.get(CustomFieldDO_.entity));
                    entities.forEach(in::value);
                    return in;
                });

        // Case-insensitive prefix match: both sides are lowercased and a trailing % is appended,
        // so "Bad" finds "badgeNo" but not "myBadge".
        Optional.ofNullable(filter.getName())
                .ifPresent(n -> specifications.add((Specification<CustomFieldDO> & Serializable) (root, cq, cb) -> cb.like(
                        cb.lower(root.get(CustomFieldDO_.name)),
                        n.toLowerCase() + "%"
                )));

        final List<CustomFieldDO> customFields;

        // An unpaged request returns every match in the chosen sort; a paged one becomes an
        // OffsetBasedPageRequest built from the page size and the offset narrowed to int, and only
        // the page content is kept.
        if (filter.getPageable().isUnpaged()) {
            // Reducing over Specification.where(null) ANDs all collected predicates; with none
            // collected the query has no restriction and matches every field.
            customFields = customFieldRepository.findAll(
                    specifications.stream().reduce(Specification.where(null), Specification::and),
                    filter.getPageable().getSortOr(defaultSort)
            );
        } else {
            customFields = customFieldRepository.findAll(
                    specifications.stream().reduce(Specification.where(null), Specification::and),
                    new OffsetBasedPageRequest(
                            filter.getPageable().getPageSize(),
                            (int) filter.getPageable().getOffset(),
                            filter.getPageable().getSortOr(defaultSort))
            ).getContent();
        }

        final Set<Long> ids = customFields.stream()
                .map(CustomFieldDO::getId)
                .collect(Collectors.toSet());

        // The same sort is reapplied here because the ids came through an unordered set.
        return customFieldRepository.getWithSideParamType(ids, filter.getPageable().getSortOr(defaultSort)).stream()
                .map(this::wrap)
                .collect(Collectors.toList());
    }

    /**
     * Validation must pass before anything is written. The side param type is saved first because
     * the field copies its table id and param index from it. The field is then saved, so the
     * wrapped result reflects the saved row before the notifications go out.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public CustomField create(CustomField customField) throws ValidationException {
        validate(customField);

        CustomFieldDO customFieldDO = new CustomFieldDO();
        customFieldDO.setName(customField.getName());
        customFieldDO.setEntity(customField.getEntity());

        final SideParamTypeDO sideParamTypeDO = createSideParamType(customField);
        customFieldDO.setSideParamType(sideParamTypeDO);
        customFieldDO.setTableId(sideParamTypeDO.getTableId());
        customFieldDO.setParamIdx(sideParamTypeDO.getParamIdx());
        customFieldDO.setRequired(customField.getRequired());

        customFieldDO = customFieldRepository.save(customFieldDO);

        // Hands customFieldUpdateService the single table id of the new side param type, after
        // both rows are saved.
        customFieldUpdateService.update(Collections.singletonList(sideParamTypeDO.getTableId()), false);

        CustomField created = wrap(customFieldDO);
        // Notifications follow the save and the table update, in the same order as in update and
        // delete: notifier, user log, WebSocket.
        entityUpdateNotifier.notify(created, ActionType.CREATE, CustomField.class.getSimpleName(), "entity.custom_field");
        userLogService.log(UserLogMessage.BADGES_GLOBALS_CHANGED.apply());
        webSocketSender.notifyAll(created, ActionType.CREATE, CustomField.class.getSimpleName());
        return created;
    }

    @Override
    @SneakyThrows
    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public CustomField update(Long id, CustomField customField) throws ValidationException, ObjectNotFoundException  {
        final Optional<CustomFieldDO> optCustomFieldDO = customFieldRepository.getWithSideParamType(Set.of(id), Sort.unsorted()).stream().findFirst();

        if (optCustomFieldDO.isEmpty()) {
            throw new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply());
        }

        final CustomFieldDO customFieldDO = optCustomFieldDO.get();
        final SideParamTypeDO sideParamTypeDO = customFieldDO.getSideParamType();

        final List<LocalizationMessage> exceptionMessages = new ArrayList<>();

        // A null description leaves the stored one alone; the length check runs only when the text
        // actually changes.
        if (customField.getDescription() != null && !sideParamTypeDO.getName().equals(customField.getDescription())) {
            checkFieldLen(customField.getDescription(), "description", MAX_DESCRIPTION_LEN, exceptionMessages::add);

            // Setters run on the loaded entity before every check has finished. rollbackFor rolls
            // the transaction back on ValidationException, so these in-memory changes are not
            // committed when validation fails.
            sideParamTypeDO.setName(customField.getDescription());
        }

        // Name checks mirror validate, with the entity taken from the stored field. This branch
        // runs only when the new name differs from the stored one, so the edited field's own
        // current name does not trigger the uniqueness check.
        if (customField.getName() != null && !customFieldDO.getName().equals(customField.getName())) {
            checkIfNameIsOccupied(customFieldDO.getEntity(), customField.getName(), exceptionMessages::add);
            checkFieldLen(customField.getName(), "name", MAX_NAME_LEN, exceptionMessages::add);
            checkNameFormat(customField.getName(), exceptionMessages::add);
            checkNameEntityUniqueness(customField.getName(), customFieldDO.getEntity(), exceptionMessages::add);

            customFieldDO.setName(customField.getName());
        }

        // Values are applied only to LIST fields and stored as a JSON array string, e.g.
        // ["a","b"]; for any other type, incoming values are ignored without an error.
        if (customField.getValues() != null && sideParamTypeDO.getType() == CustomFieldType.LIST) {
            checkListValues(customField.getValues(), exceptionMessages::add);

            sideParamTypeDO.setValues(objectMapper.writeValueAsString(customField.getValues()));
        }

        // required is copied only when given and different; it has no validation of its own.
        if (customField.getRequired() != null && !customField.getRequired().equals(customFieldDO.getRequired())) {
            customFieldDO.setRequired(customField.getRequired());
        }

        // All collected messages are thrown at once, so the caller sees every problem in one
        // response rather than only the first.
        if (!exceptionMessages.isEmpty()) {
            throw new ValidationException(exceptionMessages);
        }

        // Both rows are saved before the table update, and the result is then mapped from the
        // updated field for the notifications.
        sideParamTypeRepository.save(sideParamTypeDO);
        customFieldRepository.save(customFieldDO);
        customFieldUpdateService.update(Collections.singletonList(sideParamTypeDO.getTableId()), false);

        final CustomField updated = wrap(customFieldDO);
        entityUpdateNotifier.notify(updated, ActionType.UPDATE, CustomField.class.getSimpleName(), "entity.custom_field");
        userLogService.log(UserLogMessage.BADGES_GLOBALS_CHANGED.apply());
        webSocketSender.notifyAll(updated, ActionType.UPDATE, CustomField.class.getSimpleName());
        return updated;
    }

    /**
     * Removes a field. If no other field shares its side param type, that type is deleted along
     * with its stored values; otherwise only this entity's relation flag on it is cleared.
     */
    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public CustomField delete(Long id) throws ObjectNotFoundException {
        return customFieldRepository.getWithSideParamType(Set.of(id), Sort.unsorted()).stream().findFirst()
                .map(customFieldDO -> {
                    final SideParamTypeDO sideParamTypeDO = customFieldDO.getSideParamType();
                    // A count of exactly 1 means this field is the only one using the side param
                    // type, so the type and its values can go with it.
                    final boolean isLast = customFieldRepository.countBySideParamType_Id(sideParamTypeDO.getId()) == 1L;

                    // The action is chosen now and run after the field row is deleted. When the
                    // type is shared, EMPLOYEES clears employeeRelated, VEHICLES clears
                    // vehicleRelated, and every other entity falls through to clearing
                    // guestRelated.
                    ComposableRunnable postDeleteAction = isLast
                            ? () -> {
                                sideParamTypeRepository.delete(sideParamTypeDO);
                                // Drops all stored values for this table and param index, then
                                // passes the table to customFieldUpdateService.
                                customFieldValueWRepository.deleteByTableIdAndParamIdx(sideParamTypeDO.getTableId(), sideParamTypeDO.getParamIdx());
                                customFieldUpdateService.update(Collections.singletonList(sideParamTypeDO.getTableId()), false);
                            }
                            : customFieldDO.getEntity() == CustomFieldEntity.EMPLOYEES
                                ? () -> {
                                    sideParamTypeDO.setEmployeeRelated(false);
                                    sideParamTypeRepository.save(sideParamTypeDO);
                                }
                                : customFieldDO.getEntity() == CustomFieldEntity.VEHICLES
                                    ? () -> {
                                        sideParamTypeDO.setVehicleRelated(false);
                                        sideParamTypeRepository.save(sideParamTypeDO);
                                    }
                                    : () -> {
                                        sideParamTypeDO.setGuestRelated(false);
                                        sideParamTypeRepository.save(sideParamTypeDO);
                                    };

                    // The max is queried before any deletion, so it still counts this row. If the
                    // removed order index is below the max, a decrementOrderIdx call for this
                    // table and index is chained after the deletions. For example, with orders 0
                    // to 3, removing 1 gives 1 < 3 and adds the call, while removing 3 adds
                    // nothing. The param index is never compacted.
                    if (isLast) {
                        final MaxParamIdxMaxOrderIdx maxParamIdxMaxOrderIdx = sideParamTypeRepository.getMaxParamIdxAndMaxOrderIdx(sideParamTypeDO.getTableId());

                        if (sideParamTypeDO.getOrderIdx().compareTo(maxParamIdxMaxOrderIdx.getMaxOrderIdx()) < 0) {
                            postDeleteAction = postDeleteAction.andThen(() -> sideParamTypeRepository.decrementOrderIdx(sideParamTypeDO.getTableId(), sideParamTypeDO.getOrderIdx()));
                        }
                    }

                    // The field row, which references the side param type, is deleted before
                    // postDeleteAction may delete that type.
                    customFieldRepository.delete(customFieldDO);
                    postDeleteAction.run();

                    // Mapped from the in-memory entity after deletion, so the notifications carry
                    // the removed field's last state.
                    final CustomField deleted = wrap(customFieldDO);
                    entityUpdateNotifier.notify(deleted, ActionType.DELETE, CustomField.class.getSimpleName(), "entity.custom_field");
                    userLogService.log(UserLogMessage.BADGES_GLOBALS_CHANGED.apply());
                    webSocketSender.notifyAll(deleted, ActionType.DELETE, CustomField.class.getSimpleName());
                    return deleted;
                })
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
    }

    /**
     * Checks a create request and throws one ValidationException listing every failure. The later
     * checks guard against null themselves, so a missing value gives its missing-field message
     * without extra errors from the other checks.
     */
    private void validate(CustomField customField) throws ValidationException {
        final List<LocalizationMessage> exceptionMessages = new ArrayList<>();

        checkIfNull(customField.getName(), "name", exceptionMessages::add);
        checkIfNull(customField.getDescription(), "description", exceptionMessages::add);
        checkIfNull(customField.getType(), "type", exceptionMessages::add);
        checkIfNull(customField.getEntity(), "entity", exceptionMessages::add);
        checkIfNull(customField.getRequired(), "required", exceptionMessages::add);

        checkIfNameIsOccupied(customField.getEntity(), customField.getName(), exceptionMessages::add);
        checkFieldLen(customField.getName(), "name", MAX_NAME_LEN, exceptionMessages::add);
        checkFieldLen(customField.getDescription(), "description", MAX_DESCRIPTION_LEN, exceptionMessages::add);

        // UNKNOWN is rejected on create; update never changes the entity, so this check exists
        // only here.
        if (customField.getEntity() != null && customField.getEntity() == CustomFieldEntity.UNKNOWN) {
            exceptionMessages.add(ErrorMessage.CUSTOM_FIELD_UNEXPECTED_ENTITY.apply(customField.getEntity()));
        }

        if (customField.getName() != null) {
            checkNameFormat(customField.getName(), exceptionMessages::add);
        }

        if (customField.getName() != null && customField.getEntity() != null) {
            checkNameEntityUniqueness(customField.getName(), customField.getEntity(), exceptionMessages::add);
        }

        // A LIST field needs a non-null, non-empty list of distinct values; for other types, any
        // values given are not checked, yet createSideParamType still serialises them.
        if (customField.getType() != null && customField.getType() == CustomFieldType.LIST) {
            checkIfNull(customField.getValues(), "values", exceptionMessages::add);

            if (customField.getValues() != null) {
                checkListValues(customField.getValues(), exceptionMessages::add);
            }
        }

        if (!exceptionMessages.isEmpty()) {
            throw new ValidationException(exceptionMessages);
        }
    }

    /**
     * Adds a missing-mandatory-field message naming fieldName when the value is null; it never
     * throws.
     */
    private void checkIfNull(Object field, String fieldName, Consumer<LocalizationMessage> exceptionMessageConsumer) {
        if (field == null) {
            exceptionMessageConsumer.accept(ErrorMessage.MISSING_MANDATORY_FIELD.apply(fieldName));
        }
    }

    /**
     * Null is skipped because checkIfNull reports it separately; an empty string and one longer
     * than maxLen share a single message.
     */
    private void checkFieldLen(String field, String fieldName, int maxLen, Consumer<LocalizationMessage> exceptionMessageConsumer) {
        if (field == null) return;

        if (field.isEmpty() || field.length() > maxLen) {
            exceptionMessageConsumer.accept(ErrorMessage.FIELD_IS_ABSENT_OR_TOO_LONG.apply(fieldName));
        }
    }

    /**
     * matches requires the whole string to fit NAME_PATTERN; a null name would throw, so both
     * callers check for null first.
     */
    private void checkNameFormat(String name, Consumer<LocalizationMessage> exceptionMessageConsumer) {
        final Matcher matcher = NAME_PATTERN.matcher(name);

        if (!matcher.matches()) {
            exceptionMessageConsumer.accept(ErrorMessage.CUSTOM_FIELD_NAME_FORMAT.apply());
        }
    }

    /**
     * Any existing field with the same name and entity counts, so one name may be reused across
     * different entities but not within one.
     */
    private void checkNameEntityUniqueness(String name, CustomFieldEntity entity, Consumer<LocalizationMessage> exceptionMessageConsumer) {
        final long countMatchingNames = customFieldRepository.countByNameAndEntity(name, entity);

        if (countMatchingNames > 0) {
            exceptionMessageConsumer.accept(ErrorMessage.CUSTOM_FIELD_NAME_ENTITY_CONSTRAINT.apply(entity, name));
        }
    }

    /**
     * Reports at most one problem: an empty list is reported as empty, and only a non-empty list
     * is checked for duplicates, e.g. ["a","b","a"] has 2 distinct values out of 3 and fails.
     */
    private void checkListValues(List<String> values, Consumer<LocalizationMessage> exceptionMessageConsumer) {
        if (values.isEmpty()) {
            exceptionMessageConsumer.accept(ErrorMessage.CUSTOM_FIELD_VALUES_EMPTY.apply());
        } else if (values.stream().distinct().count() != values.size()) {
            exceptionMessageConsumer.accept(ErrorMessage.CUSTOM_FIELD_VALUES_UNIQUENESS.apply());
        }
    }

    /**
     * The lookup is case-sensitive against the reserved DTO field names; entities missing from the
     * map reserve nothing.
     */
    private void checkIfNameIsOccupied(CustomFieldEntity entity, String name, Consumer<LocalizationMessage> exceptionMessageConsumer) {
        if (entity == null || name == null) return;

        boolean isOccupied = OCCUPIED_NAMES_BY_ENTITY.getOrDefault(entity, Set.of()).contains(name);

        if (isOccupied) {
            exceptionMessageConsumer.accept(ErrorMessage.CUSTOM_FIELD_NAME_OCCUPIED.apply(name));
        }
    }

    @SneakyThrows
    private SideParamTypeDO createSideParamType(CustomField customField) {
        final int tableId = CustomFieldsUtils.getTableId(customField.getEntity());
        final MaxParamIdxMaxOrderIdx maxParamIdxMaxOrderIdx = sideParamTypeRepository.getMaxParamIdxAndMaxOrderIdx(tableId);

        // The next param and order indexes are one past the table's current maxima, or 0 when the
        // table has none, so a max param index of 4 gives 5. The sum is computed as int and
        // narrowed to short, so a max of 32767 becomes -32768.
        final Short paramIdx = Optional.ofNullable(maxParamIdxMaxOrderIdx.getMaxParamIdx()).map(maxParamIdx -> maxParamIdx.shortValue() + 1).orElse(0).shortValue();
        final Short orderIdx = Optional.ofNullable(maxParamIdxMaxOrderIdx.getMaxOrderIdx()).map(maxOrderIdx -> maxOrderIdx.shortValue() + 1).orElse(0).shortValue();

        SideParamTypeDO sideParamTypeDO = new SideParamTypeDO();
        sideParamTypeDO.setTableId(tableId);
        sideParamTypeDO.setParamIdx(paramIdx);
        sideParamTypeDO.setOrderIdx(orderIdx);
        sideParamTypeDO.setName(customField.getDescription());
        sideParamTypeDO.setType(customField.getType());
        sideParamTypeDO.setDeprecatedType(customField.getType());
        // Fields sent without values store an empty JSON array, "[]", rather than null.
        final List<String> values = customField.getValues() != null ? customField.getValues() : List.of();
        sideParamTypeDO.setValues(objectMapper.writeValueAsString(values));
        // At most one relation flag is true, for EMPLOYEES, VEHICLES or GUEST_CARDS; any other
        // entity, such as DEPARTMENTS, leaves all three false.
        sideParamTypeDO.setEmployeeRelated(customField.getEntity() == CustomFieldEntity.EMPLOYEES);
        sideParamTypeDO.setVehicleRelated(customField.getEntity() == CustomFieldEntity.VEHICLES);
        sideParamTypeDO.setGuestRelated(customField.getEntity() == CustomFieldEntity.GUEST_CARDS);
        sideParamTypeDO = sideParamTypeRepository.save(sideParamTypeDO);
        return sideParamTypeDO;
    }

    /**
     * Converts the entity to the API DTO with ModelMapper; used for every result this service
     * returns.
     */
    private CustomField wrap(CustomFieldDO customFieldDO) {
        return modelMapper.map(customFieldDO, CustomField.class);
    }
}
