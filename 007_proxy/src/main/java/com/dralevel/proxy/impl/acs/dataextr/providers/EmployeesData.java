/*
 * Spring-managed data provider that exposes the employee rows of the PERSONAL table as a described
 * entity that can be filtered and sorted. It combines a fixed set of columns and computed JSON
 * values with user-defined custom fields read from the database. The field list, and the
 * DataOptionsService built from it, hold only the constant fields after construction. The
 * post-construct init step then loads the blocking rule id and the custom fields, and
 * updateSideParamTypes reloads the custom fields later when table 0 is requested. Queries come
 * from complexSelect, which joins positions, the department row, zones, optional photos, blocking
 * rule bindings and one side-parameter value row per custom field the request references, while
 * getMandatoryFilters limits rows to employees and, for department-restricted users, to parent ids
 * listed for them in REPORTUSERDEP.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import static com.dralevel.common.custom.fields.enums.CustomFieldEntity.EMPLOYEES;
import static com.dralevel.common.enums.FieldConstraint.NONE;
import static com.dralevel.common.enums.FieldConstraint.PRIMARY_KEY;
import static com.dralevel.common.enums.FieldType.BOOLEAN;
import static com.dralevel.common.enums.FieldType.DATETIME;
import static com.dralevel.common.enums.FieldType.INTEGER;
import static com.dralevel.common.enums.FieldType.JSON;
import static com.dralevel.common.enums.FieldType.STRING;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.CUSTOM_FIELDS;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.PERSONAL;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.PHOTO;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.POSITIONS_LIST;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.REPORTUSERDEP;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.RULEBINDINGS;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.SIDEPARAMTYPES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.SIDEPARAMVALUES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.ZONES;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.inline;
import static org.jooq.impl.DSL.jsonArray;
import static org.jooq.impl.DSL.jsonEntry;
import static org.jooq.impl.DSL.jsonObject;
import static org.jooq.impl.DSL.select;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.custom.fields.enums.CustomFieldType;
import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.filters.FilterExpressionProcessor;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.ProcessedDataRequestOptions;
import com.dralevel.data.provider.core.entities.ProcessedItemFilter;
import com.dralevel.data.provider.core.entities.ProcessedSorting;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.dataextr.utils.SideParamUtils;
import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;
import com.dralevel.proxy.impl.acs.model.converter.CustomFieldTypeConverter;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;
import com.dralevel.proxy.impl.acs.model.entity.SideParamTypeDO;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldRepository;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;
import com.dralevel.proxy.service.AccessRuleService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.PostConstruct;
import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.SelectJoinStep;
import org.jooq.SelectOrderByStep;
import org.springframework.stereotype.Component;

/**
 * As a Spring component, construction, injection and init() happen once per container; the mutable
 * state shared by all queries is fieldDescriptions, customFields, dataOptionsService and
 * blockingRuleId.
 */
@Component
public class EmployeesData extends ProxyDataProvider {

    /**
     * Fixed field catalogue, each entry pairing a field description with the jOOQ expression that
     * produces it. Several expressions read tables that only complexSelect joins: department_name
     * uses the alias dep, position_id uses POSITIONS_LIST, location uses ZONES, photo uses PHOTO
     * and is_blocked uses RULEBINDINGS. In contact_details, SMS and VIBER both take
     * SMS_TARGETNUMBER, and each entry's preferable flag is true only when NTFY_TYPE equals that
     * entry's type string.
     */
    private static final List<RichFieldDescription> CONSTANT_FIELDS = List.of(
            new RichFieldDescription(new FieldDescription(
                    "id",
                    "Employee ID",
                    "Unique identifier of employee",
                    INTEGER,
                    PRIMARY_KEY,
                    makeLocalizationMap(Map.of("alias", "personal.entity.field.id.alias", "description", "personal.entity.field.id.description")).orElse(null)
            ), PERSONAL.ID),
            new RichFieldDescription(new FieldDescription(
                    "name",
                    "Employee Name",
                    "Employee name",
                    STRING,
                    NONE,
                    makeLocalizationMap(Map.of("alias", "personal.entity.field.name.alias", "description", "personal.entity.field.name.description")).orElse(null)
            ), PERSONAL.NAME),
            new RichFieldDescription(new FieldDescription(
                    "department_id",
                    "Department ID",
                    "Reference to Department",
                    INTEGER,
                    NONE,
                    makeLocalizationMap(Map.of("alias", "personal.entity.field.parent.alias", "description", "personal.entity.field.parent.description")).orElse(null)
            ), PERSONAL.PARENT_ID),
            new RichFieldDescription(new FieldDescription(
                    "department_name",
                    "Department name",
                    "Reference to Department name",
                    STRING,
                    NONE,
                    makeLocalizationMap(Map.of("alias", "personal.entity.field.parent.name.alias", "description", "personal.entity.field.parent.name.description")).orElse(null)
            ), field("dep.name", String.class)),
            new RichFieldDescription(new FieldDescription(
                    "position",
                    "Position Name",
                    "Employee's position",
                    STRING,
                    NONE,
                    makeLocalizationMap(Map.of("alias", "personal.entity.field.pos.alias", "description", "personal.entity.field.pos.description")).orElse(null)
            ), PERSONAL.POS),
            new RichFieldDescription(new FieldDescription(
                    "position_id",
                    "Position Id",
                    "Employee's position id",
                    INTEGER,
                    NONE,
                    makeLocalizationMap(Map.of("alias", "personal.entity.field.pos.id.alias", "description", "personal.entity.field.pos.id.description")).orElse(null)
            ), POSITIONS_LIST.ID),
            new RichFieldDescription(new FieldDescription(
                    "fired_time",
                    "Fired Time",
                    "Fired time",
                    DATETIME,
                    NONE,
                    makeLocalizationMap(Map.of("alias", "personal.entity.field.firedtime.alias", "description", "personal.entity.field.firedtime.description")).orElse(null)
            ), PERSONAL.FIREDTIME),
            new RichFieldDescription(new FieldDescription(
                    "tab_num",
                    "Employee Number",
                    "Employee's personnel number",
                    STRING,
                    NONE,
                    makeLocalizationMap(Map.of("alias", "personal.entity.field.tab.alias", "description", "personal.entity.field.tab.description")).orElse(null)
            ), PERSONAL.TABID),
            new RichFieldDescription(new FieldDescription(
                    "status",
                    "Status",
                    "Status: AVAILABLE, FIRED",
                    STRING,
                    NONE,
                    makeLocalizationMap(Map.of("alias", "personal.entity.field.status.alias", "description", "personal.entity.field.status.description")).orElse(null)
            ), PERSONAL.STATUS),
            new RichFieldDescription(FieldDescription.builder("contact_details")
                                         .type(JSON)
                                         .constraint(NONE)
                                         .isPrivate(true)
                                         .build(), jsonArray(
                    jsonObject(
                            jsonEntry(inline("type"), inline("SMS")),
                            jsonEntry(inline("value"), PERSONAL.SMS_TARGETNUMBER),
                            jsonEntry(inline("preferable"), field(PERSONAL.NTFY_TYPE.eq("SMS")))
                    ),
                    jsonObject(
                            jsonEntry(inline("type"), inline("VIBER")),
                            jsonEntry(inline("value"), PERSONAL.SMS_TARGETNUMBER),
                            jsonEntry(inline("preferable"), field(PERSONAL.NTFY_TYPE.eq("VIBER")))
                    ),
                    jsonObject(
                            jsonEntry(inline("type"), inline("TELEGRAM")),
                            jsonEntry(inline("value"), PERSONAL.TELEGRAM_CHATID),
                            jsonEntry(inline("preferable"), field(PERSONAL.NTFY_TYPE.eq("TELEGRAM")))
                    ),
                    jsonObject(
                            jsonEntry(inline("type"), inline("EMAIL")),
                            jsonEntry(inline("value"), PERSONAL.EMAIL),
                            jsonEntry(inline("preferable"), field(PERSONAL.NTFY_TYPE.eq("EMAIL")))
                    )
            ).as("contact_details")),
            new RichFieldDescription(FieldDescription.builder("location")
                                         .type(JSON)
                                         .constraint(NONE)
                                         .build(), jsonObject(
                    jsonEntry(inline("zoneId"), PERSONAL.LOCATIONZONE),
                    jsonEntry(inline("zoneName"), ZONES.NAME),
                    jsonEntry(inline("entranceTime"), PERSONAL.LOCATIONACT)
            ).as("location")),
            new RichFieldDescription(new FieldDescription(
                    "description",
                    "Description",
                    "Employee's description",
                    STRING,
                    NONE,
                    makeLocalizationMap(Map.of("alias", "personal.entity.field.description.alias", "description", "personal.entity.field.description.description")).orElse(null)
            ), PERSONAL.DESCRIPTION),
            new RichFieldDescription(FieldDescription.builder("photo")
                                     .alias("Photo")
                                     .description("Employee's photo")
                                     .type(STRING)
                                     .build(), PHOTO.PREVIEW_RASTER),
            new RichFieldDescription(FieldDescription.builder("is_blocked")
                                         .alias("Is blocked")
                                         .type(BOOLEAN)
                                         .constraint(NONE)
                                         .build(), field("rulebindings.rule_id is not null").as("is_blocked")),
            new RichFieldDescription(FieldDescription.builder("verification_pin")
                                     .alias("Verification PIN")
                                     .type(STRING)
                                     .constraint(NONE)
                                     .build(), PERSONAL.PIN_CODE),
            new RichFieldDescription(new FieldDescription(
                    "employee_access_start_time",
                    "Employee Access start",
                    "Employee Access start time",
                    DATETIME,
                    NONE
            ), PERSONAL.ACCESS_OBJECT_START_TIME),
            new RichFieldDescription(new FieldDescription(
                    "employee_access_end_time",
                    "Employee Access end",
                    "Employee Access end time",
                    DATETIME,
                    NONE
            ), PERSONAL.ACCESS_OBJECT_END_TIME)
    );

    /**
     * Source of the custom fields for the EMPLOYEES entity on each refresh.
     */
    private final CustomFieldRepository customFieldRepository;
    private final CustomFieldTypeConverter customFieldTypeConverter;
    /**
     * Created here rather than injected; turns the byte flags of side parameter types and custom
     * fields into booleans in getCustomFields(DSLContext).
     */
    private final ByteToBooleanConverter byteToBooleanConverter;
    /**
     * Queried once, in init(), for the blocking rule id.
     */
    private final AccessRuleService accessRuleService;
    /**
     * Maps the current user's id to the ACL restrictions checked in getMandatoryFilters.
     */
    private final AclRestrictionsCache aclRestrictionsCache;

    /**
     * Constant fields followed by the current custom fields; replaced as a whole list by
     * updateCustomFields rather than modified in place.
     */
    private List<RichFieldDescription> fieldDescriptions;
    /**
     * Rule id matched in the RULEBINDINGS join of complexSelect; null until init() runs.
     */
    private Integer blockingRuleId;

    /**
     * Rebuilt from fieldDescriptions on each refresh; volatile so that threads reading it see the
     * replaced instance.
     */
    private volatile DataOptionsService dataOptionsService;
    /**
     * Starts as an empty list, and this initializer runs before the constructor body, so the
     * constructor sees no custom fields yet.
     */
    private volatile List<RichFieldDescription> customFields = List.of();

    /**
     * Only stores dependencies and builds an initial, constant-only field list; all database reads
     * wait for init().
     */
    public EmployeesData(
            DataSource dataSource,
            CustomFieldRepository customFieldRepository,
            JooqSettingsProvider jooqSettingsProvider,
            AccessRuleService accessRuleService,
            AclRestrictionsCache aclRestrictionsCache) {
        super(dataSource, jooqSettingsProvider);
        this.customFieldRepository = customFieldRepository;
        this.accessRuleService = accessRuleService;
        this.aclRestrictionsCache = aclRestrictionsCache;
        this.byteToBooleanConverter = new ByteToBooleanConverter();

        // getCustomFields() still returns the empty initial list at this point, so
        // fieldDescriptions holds only CONSTANT_FIELDS until init() calls updateCustomFields.
        this.fieldDescriptions = Stream.concat(
                CONSTANT_FIELDS.stream(),
                getCustomFields().stream()
        ).collect(Collectors.toList());

        // Gives getDataOptionsService a usable instance from the start; it is replaced once the
        // custom fields are loaded.
        this.dataOptionsService = new DataOptionsService(fieldDescriptions);
        this.customFieldTypeConverter = new CustomFieldTypeConverter();
    }

    /**
     * Runs after injection. The blocking rule id must be set before complexSelect builds the
     * RULEBINDINGS join, and the custom field load replaces the constant-only lists made in the
     * constructor.
     */
    @PostConstruct
    void init() {
        this.blockingRuleId = accessRuleService.getBlockingRuleId();
        updateCustomFields();
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected List<EntityReference> getReferences() {
        return Collections.singletonList(
                new EntityReference("/api/v1/employees", "id", "name", "Departments", "departmentId")
        );
    }

    /**
     * The return value tells the caller whether this provider reloaded its fields.
     */
    @Override
    public boolean updateSideParamTypes(final List<Integer> tableIds) {
        /* Обновление кастомных полей происходит посредством определения в сигнатуре коллекции id таблицы. Код таблицы == 0
        соответствует кастомным полям Пользователей. Если коллекция не содержит 0 - кастомные поля не обновляются.*/
        if (tableIds != null && tableIds.contains(0)) {
            updateCustomFields();
            return true;
        }
        return false;
    }

    /**
     * Returns the list cached by the last refresh without touching the database; complexSelect
     * reads it on every query it builds.
     */
    public List<RichFieldDescription> getCustomFields() {
        return customFields;
    }

    /**
     * Reads the custom fields straight from the database through the given context instead of the
     * repository. It builds the same CustomFieldDO shape by hand and converts it as
     * updateCustomFields does, but leaves the cached lists unchanged.
     */
    public List<RichFieldDescription> getCustomFields(DSLContext dslContext) {
        // SIDEPARAMTYPES.ID is cast to Long to compare with SIDEPARAMTYPE_ID; because this is an
        // inner join, a custom field without a matching type row is not returned.
        final List<CustomFieldDO> customFields = dslContext
                .select(CUSTOM_FIELDS.ID, CUSTOM_FIELDS.NAME, CUSTOM_FIELDS.ENTITY, CUSTOM_FIELDS.TABLE_ID,
                        CUSTOM_FIELDS.PARAM_IDX, CUSTOM_FIELDS.SIDEPARAMTYPE_ID, CUSTOM_FIELDS.REQUIRED, SIDEPARAMTYPES.ID,
                        SIDEPARAMTYPES.TABLE_ID, SIDEPARAMTYPES.PARAM_IDX, SIDEPARAMTYPES.ORDER_IDX, SIDEPARAMTYPES.NAME,
                        SIDEPARAMTYPES.TYPE, SIDEPARAMTYPES.READONLY, SIDEPARAMTYPES.PARAMS,
                        SIDEPARAMTYPES.PERSONAL_EMP_RELATED, SIDEPARAMTYPES.PERSONAL_CAR_RELATED,
                        SIDEPARAMTYPES.PERSONAL_GUEST_RELATED, SIDEPARAMTYPES.ORIGINAL_TYPE)
                .from(CUSTOM_FIELDS)
                .join(SIDEPARAMTYPES).on(CUSTOM_FIELDS.SIDEPARAMTYPE_ID.eq(SIDEPARAMTYPES.ID.cast(Long.class)))
                .where(CUSTOM_FIELDS.ENTITY.eq("EMPLOYEES"))
                .fetch()
                .stream()
                .map(record -> {
                    SideParamTypeDO sideParamTypeDO = new SideParamTypeDO();
                    sideParamTypeDO.setId((long) record.get(SIDEPARAMTYPES.ID));
                    sideParamTypeDO.setTableId(record.get(SIDEPARAMTYPES.TABLE_ID));
                    sideParamTypeDO.setParamIdx(record.get(SIDEPARAMTYPES.PARAM_IDX));
                    sideParamTypeDO.setOrderIdx(record.get(SIDEPARAMTYPES.ORDER_IDX));
                    sideParamTypeDO.setName(record.get(SIDEPARAMTYPES.NAME));
                    // ORIGINAL_TYPE is optional: null leaves the type null, otherwise the text
                    // must equal a CustomFieldType constant name or valueOf throws
                    // IllegalArgumentException and the whole fetch fails.
                    sideParamTypeDO.setType(Optional.ofNullable(record.get(SIDEPARAMTYPES.ORIGINAL_TYPE))
                                                    .map(CustomFieldType::valueOf).orElse(null));
                    // The TYPE column is handed to the converter as its enum literal string and
                    // kept apart from the type as the deprecated type.
                    sideParamTypeDO.setDeprecatedType(customFieldTypeConverter
                                                             .convertToEntityAttribute(record.get(SIDEPARAMTYPES.TYPE)
                                                                                              .getLiteral()));
                    sideParamTypeDO.setValues(record.get(SIDEPARAMTYPES.PARAMS));
                    // The three relation flags are stored as bytes and become booleans through the
                    // same converter used for REQUIRED.
                    sideParamTypeDO.setEmployeeRelated(byteToBooleanConverter
                                                               .convertToEntityAttribute(record.get(SIDEPARAMTYPES.PERSONAL_EMP_RELATED)));
                    sideParamTypeDO.setVehicleRelated(byteToBooleanConverter
                                                              .convertToEntityAttribute(record.get(SIDEPARAMTYPES.PERSONAL_CAR_RELATED)));
                    sideParamTypeDO.setGuestRelated(byteToBooleanConverter
                                                            .convertToEntityAttribute(record.get(SIDEPARAMTYPES.PERSONAL_GUEST_RELATED)));

                    CustomFieldDO customFieldDO = new CustomFieldDO();
                    customFieldDO.setId(record.get(CUSTOM_FIELDS.ID));
                    customFieldDO.setName(record.get(CUSTOM_FIELDS.NAME));
                    // Set from the constant rather than read from the record; the where clause
                    // already limits rows to entity EMPLOYEES.
                    customFieldDO.setEntity(CustomFieldEntity.EMPLOYEES);
                    customFieldDO.setTableId(record.get(CUSTOM_FIELDS.TABLE_ID).intValue());
                    // shortValue keeps only the low 16 bits, so an index outside the short range
                    // wraps around.
                    customFieldDO.setParamIdx(record.get(CUSTOM_FIELDS.PARAM_IDX).shortValue());
                    customFieldDO.setSideParamType(sideParamTypeDO);
                    customFieldDO.setRequired(byteToBooleanConverter.convertToEntityAttribute(record.get(CUSTOM_FIELDS.REQUIRED)));
                    return customFieldDO;
                })
                .collect(Collectors.toList());

        // Records that SideParamUtils.wrap cannot turn into a field description are dropped there.
        return convertCustomFields(customFields);
    }

    /**
     * Reloads from the repository and swaps in new lists in order: customFields first, then
     * fieldDescriptions rebuilt from it, then a new DataOptionsService built over that new list.
     */
    private void updateCustomFields() {
        final List<CustomFieldDO> customFields = customFieldRepository.getAllByEntityWithSideParamType(EMPLOYEES);
        this.customFields = convertCustomFields(customFields);
        this.fieldDescriptions = Stream.concat(
                CONSTANT_FIELDS.stream(),
                this.customFields.stream()
        ).collect(Collectors.toList());
        this.dataOptionsService = new DataOptionsService(fieldDescriptions);
    }

    /**
     * wrap returns an Optional per custom field; empty results are skipped, so the output may be
     * shorter than the input but keeps its order.
     */
    private static List<RichFieldDescription> convertCustomFields(List<CustomFieldDO> customFields) {
        return customFields.stream()
                .map(SideParamUtils::wrap)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }

    /**
     * Conditions added to every query of this provider; the initial capacity of three equals the
     * most conditions this method adds.
     */
    @Override
    protected List<Condition> getMandatoryFilters() {
        final List<Condition> mandatoryFilters = new ArrayList<>(3);
        // Both type columns must be EMP, keeping only employee rows of PERSONAL.
        mandatoryFilters.add(PERSONAL.TYPE.eq(PersonalType.EMP));
        mandatoryFilters.add(PERSONAL.EMP_TYPE.eq(PersonalEmpType.EMP));
        // With no current user in the context, no ACL condition is added and only the two type
        // conditions apply.
        CurrentUserContext.get().ifPresent(currentUser -> {
            final Set<AclRestriction> aclRestrictions = aclRestrictionsCache.getRestrictions(currentUser.id());
            if (aclRestrictions.contains(AclRestriction.DEPARTMENTS)) {
                // Limits PARENT_ID to the REPORTUSERDEP.EMP_ID values of rows whose USER_ID is the
                // current user; Math.toIntExact throws ArithmeticException for an id outside the
                // int range instead of truncating it.
                mandatoryFilters.add(PERSONAL.PARENT_ID.in(
                        select(REPORTUSERDEP.EMP_ID)
                                .from(REPORTUSERDEP)
                                .where(REPORTUSERDEP.USER_ID.eq(Math.toIntExact(currentUser.id())))
                ));
            }
        });
        return mandatoryFilters;
    }

    /**
     * Plain select from PERSONAL with none of the joins that complexSelect adds, so fields backed
     * by other tables have no source here.
     */
    @Override
    protected Function<DSLContext, SelectJoinStep<org.jooq.Record>> selectFrom(final List<? extends Field<?>> requestedFields) {
        return dslContext -> dslContext.select(requestedFields).from(PERSONAL);
    }

    /**
     * Visitor over a filter expression tree: a leaf yields its own field name, AND and OR nodes
     * flatten the names of their children, and an empty expression yields none. Names can repeat;
     * complexSelect removes duplicates later by collecting into a set.
     */
    private FilterExpressionProcessor<Stream<String>> fieldNameExtractor() {
        // Получаем список имен полей, используемых в фильтре
        return FilterExpressionProcessor.create(
                processed -> Stream.of(processed.getName()),
                (self, andFilter) -> andFilter.getExpressionList().stream().flatMap(fe -> fe.accept(self)),
                (self, orFilter) -> orFilter.getExpressionList().stream().flatMap(fe -> fe.accept(self)),
                FilterExpressionProcessor::process,
                (self, empty) -> Stream.empty()
        );
    }

    /**
     * Returns a function that builds the full query when given a DSLContext; the custom field list
     * is read when that function runs, not when it is created.
     */
    @Override
    protected Function<DSLContext, SelectOrderByStep<org.jooq.Record>> complexSelect(
            final List<? extends Field<?>> requestedFields,
            final List<Condition> filters,
            final ProcessedDataRequestOptions processedDataRequestOptions) {
        return dslContext -> {
            // Collectors.toMap throws IllegalStateException if two custom fields share a name.
            final Map<String, RichFieldDescription> customFields = getCustomFields()
                    .stream()
                    .collect(Collectors.toMap(RichFieldDescription::getFieldName, Function.identity()));

            // Gathers every field name the request touches, from the selected table fields,
            // processed filters, the sort field and the filter expression tree. It keeps those
            // that are custom fields and removes duplicates, so only referenced custom fields get
            // a side-parameter join. For example, filtering on one custom field that is also the
            // sort key yields a one-element set.
            final Set<RichFieldDescription> providedCustomFields = Stream.of(
                            processedDataRequestOptions.getTableFields()
                                    .stream()
                                    .map(RichFieldDescription::getFieldDescription)
                                    .map(FieldDescription::getName),
                            processedDataRequestOptions.getProcessedFilters()
                                    .stream()
                                    .map(ProcessedItemFilter::getRealField)
                                    .map(RichFieldDescription::getFieldDescription)
                                    .map(FieldDescription::getName),
                            Optional.ofNullable(processedDataRequestOptions.getProcessedSorting())
                                    .map(ProcessedSorting::getSortBy)
                                    .map(RichFieldDescription::getFieldDescription)
                                    .map(FieldDescription::getName)
                                    .stream(), Optional.ofNullable(processedDataRequestOptions.getFilterExpression())
                                    .map(fe -> fe.accept(fieldNameExtractor()))
                                    .stream()
                                    .flatMap(Function.identity())
                    )
                    .flatMap(Function.identity())
                    .filter(customFields::containsKey)
                    .map(customFields::get)
                    .collect(Collectors.toSet());


            // Joins present on every query: POSITIONS_LIST by position name for position_id,
            // PERSONAL again as dep by parent id for department_name, and ZONES by location zone
            // for the location JSON. All are left joins, so employees without a match still
            // appear.
            var statement = dslContext
                    .select(requestedFields)
                    .from(PERSONAL)
                    .leftJoin(POSITIONS_LIST).on(PERSONAL.POS.eq(POSITIONS_LIST.POSITION))
                    .leftJoin(PERSONAL.as("dep")).on(PERSONAL.PARENT_ID.eq(field("dep.id", Integer.class)))
                    .leftJoin(ZONES).on(PERSONAL.LOCATIONZONE.eq(ZONES.ID));

            // PHOTO is joined only when photo is among the selected table fields, keeping that
            // join out of queries that do not return it.
            if (processedDataRequestOptions.getTableFields().stream().anyMatch(f -> f.getFieldName().equals("photo"))) {
                statement = statement.leftJoin(PHOTO).on(PERSONAL.ID.eq(PHOTO.ID));
            }

            // The join condition carries the blocking rule id, so rule_id is non-null only for
            // employees bound to that rule, which is what is_blocked tests.
            statement = statement.leftJoin(RULEBINDINGS)
                    .on(PERSONAL.ID.eq(RULEBINDINGS.PERSONAL_ID)
                                .and(RULEBINDINGS.RULE_ID.eq(blockingRuleId)));

            // A separate variable is needed because statement is reassigned above and a lambda may
            // only capture an effectively final variable.
            var statementF = statement;
            providedCustomFields.forEach(field -> {
                // Each referenced custom field gets a SIDEPARAMVALUES join under the alias spv_
                // plus its parameter index, matching table id 0, that index and the employee id.
                short paramIdx = extractParamIdx(field);
                statementF.leftJoin(SIDEPARAMVALUES.as("spv_" + paramIdx))
                        .on((field(SIDEPARAMVALUES.as("spv_" + paramIdx).TABLE_ID).eq((short) 0))
                                        .and(field(SIDEPARAMVALUES.as("spv_" + paramIdx).PARAM_IDX).eq(paramIdx)))
                        .and(field(SIDEPARAMVALUES.as("spv_" + paramIdx).OBJ_ID).eq(PERSONAL.ID));
            });

            // The filters passed in become the where clause once all joins are in place.
            return statement
                    .where(filters);
        };
    }

    /**
     * Keeps only the digits of the custom field's table field name and parses them: a name such as
     * value_1_2 gives "12", so 12. A name without digits gives an empty string, and digits above
     * 32767 overflow; both make parseShort throw NumberFormatException.
     */
    private short extractParamIdx(RichFieldDescription fieldDescription) {
        final String paramIdx = fieldDescription.getTableField().getName().replaceAll("\\D+", "");
        return Short.parseShort(paramIdx);
    }

    /**
     * Returns whichever service the constructor or the last refresh installed.
     */
    @Override
    protected DataOptionsService getDataOptionsService() {
        return dataOptionsService;
    }

    @Override
    public String getName() {
        return "Employees";
    }

    @Override
    protected String getDescription() {
        return "List of employees";
    }

    /**
     * Entity-level localization keys; null when makeLocalizationMap yields no map.
     */
    @Override
    protected LocalizationMap getLocalization() {
        return makeLocalizationMap(Map.of(
                "name", "personal.entity.name",
                "description", "personal.entity.description"
        )).orElse(null);
    }
}
