/*
 * Exposes official vehicles as a queryable data entity: rows of the PERSONAL table narrowed to
 * available employee records of the official-vehicle kind. The schema is a fixed field list
 * followed by custom fields loaded from the database; the constructor and updateSideParamTypes
 * merge the two and build a DataOptionsService over the result. The overridden hooks supply the
 * filters and queries. getMandatoryFilters adds a department restriction for the current user
 * where the ACL cache requires it. complexSelect joins the department row, the zone and one
 * side-parameter row per custom field a request uses. The field list and options service are
 * shared state and are always replaced together.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.custom.fields.enums.CustomFieldType;
import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.ProcessedDataRequestOptions;
import com.dralevel.data.provider.core.entities.ProcessedItemFilter;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.dataextr.utils.SideParamUtils;
import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;
import com.dralevel.proxy.impl.acs.model.converter.CustomFieldTypeConverter;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;
import com.dralevel.proxy.impl.acs.model.entity.SideParamTypeDO;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldRepository;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.jooq.SelectOrderByStep;
import org.springframework.stereotype.Component;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.CUSTOM_FIELDS;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.PERSONAL;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.REPORTUSERDEP;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.SIDEPARAMTYPES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.SIDEPARAMVALUES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.ZONES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType.AUTO_OFFICIAL;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalStatus.AVAILABLE;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType.EMP;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.inline;
import static org.jooq.impl.DSL.jsonArray;
import static org.jooq.impl.DSL.jsonEntry;
import static org.jooq.impl.DSL.jsonObject;
import static org.jooq.impl.DSL.select;

@Component
public class OfficialVehiclesData extends ProxyDataProvider {

    /**
     * Fixed part of the schema: each entry pairs a public field description with the SQL
     * expression that produces it. department_name reads the plain-SQL column dep.name and
     * location reads ZONES.NAME, so both resolve only in a query that has the dep alias and the
     * ZONES join, as complexSelect builds. contact_details is a private JSON array of four channel
     * objects, and SMS and VIBER both take SMS_TARGETNUMBER. Each preferable flag is true only for
     * the channel equal to NTFY_TYPE; for example, NTFY_TYPE EMAIL marks only the EMAIL entry.
     * Localization is null when makeLocalizationMap yields an empty Optional.
     */
    private static final List<RichFieldDescription> CONSTANT_FIELDS = List.of(
            new RichFieldDescription(
                    new FieldDescription("id",
                            "Official Vehicle ID",
                            "Unique identifier of official vehicle",
                            FieldType.INTEGER, FieldConstraint.PRIMARY_KEY,
                            makeLocalizationMap(Map.of(
                                    "alias", "official.vehicles.entity.field.id.alias",
                                    "description", "official.vehicles.entity.field.id.description")).orElse(null)),
                    PERSONAL.ID),
            new RichFieldDescription(
                    new FieldDescription("lpNumber", "License Plate Number", "License Plate Number",
                            FieldType.STRING, FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "official.vehicles.entity.field.lp.number.alias",
                                    "description", "official.vehicles.entity.field.lp.number.description")).orElse(null)),
                    PERSONAL.NAME),
            new RichFieldDescription(
                    new FieldDescription("department_id", "Department ID", "Reference to Department",
                            FieldType.INTEGER, FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "official.vehicles.entity.field.department.id.alias",
                                    "description", "official.vehicles.entity.field.department.id.description")).orElse(null)),
                    PERSONAL.PARENT_ID),
            new RichFieldDescription(
                    new FieldDescription("department_name", "Department name", "Reference to Department name",
                            FieldType.STRING, FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "official.vehicles.entity.field.department.name.alias",
                                    "description", "official.vehicles.entity.field.department.name.description")).orElse(null)),
                    field("dep.name", String.class)),
            new RichFieldDescription(
                    new FieldDescription("description", "Description", "Official vehicle's description",
                            FieldType.STRING, FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "official.vehicles.entity.field.description.alias",
                                    "description", "official.vehicles.entity.field.description.description")).orElse(null)),
                    PERSONAL.DESCRIPTION),
            new RichFieldDescription(
                    new FieldDescription("model", "Model", "Official vehicle's model",
                            FieldType.STRING, FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "official.vehicles.entity.field.model.alias",
                                    "description", "official.vehicles.entity.field.model.description")).orElse(null)),
                    PERSONAL.POS),
            new RichFieldDescription(
                    new FieldDescription("tabId", "Vehicle number", "Personnel number",
                            FieldType.STRING, FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "official.vehicles.entity.field.tab.id.alias",
                                    "description", "official.vehicles.entity.field.tab.id.description")).orElse(null)),
                    PERSONAL.TABID),
            new RichFieldDescription(
                    FieldDescription.builder("contact_details").type(FieldType.JSON).constraint(FieldConstraint.NONE).isPrivate(true).build(),
                    jsonArray(
                            jsonObject(jsonEntry(inline("type"), inline("SMS")),
                                          jsonEntry(inline("value"), PERSONAL.SMS_TARGETNUMBER),
                                          jsonEntry(inline("preferable"), field(PERSONAL.NTFY_TYPE.eq("SMS")))),
                            jsonObject(jsonEntry(inline("type"), inline("VIBER")),
                                          jsonEntry(inline("value"), PERSONAL.SMS_TARGETNUMBER),
                                          jsonEntry(inline("preferable"), field(PERSONAL.NTFY_TYPE.eq("VIBER")))),
                            jsonObject(jsonEntry(inline("type"), inline("TELEGRAM")),
                                          jsonEntry(inline("value"), PERSONAL.TELEGRAM_CHATID),
                                          jsonEntry(inline("preferable"), field(PERSONAL.NTFY_TYPE.eq("TELEGRAM")))),
                            jsonObject(jsonEntry(inline("type"), inline("EMAIL")),
                                          jsonEntry(inline("value"), PERSONAL.EMAIL),
                                          jsonEntry(inline("preferable"), field(PERSONAL.NTFY_TYPE.eq("EMAIL"))))
                    ).as("contact_details")),
            new RichFieldDescription(
                    FieldDescription.builder("location").type(FieldType.JSON).constraint(FieldConstraint.NONE).build(),
                    jsonObject(jsonEntry(inline("zoneId"), PERSONAL.LOCATIONZONE),
                                  jsonEntry(inline("zoneName"), ZONES.NAME),
                                  jsonEntry(inline("entranceTime"), PERSONAL.LOCATIONACT)).as("location")),
            new RichFieldDescription(
                    new FieldDescription("status", "Status", "Status: AVAILABLE, FIRED",
                            FieldType.STRING, FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "official.vehicles.entity.field.status.alias",
                                    "description", "official.vehicles.entity.field.status.description")).orElse(null)),
                    PERSONAL.STATUS));

    /**
     * Queried at construction, on every complexSelect call and on each rebuild to load the vehicle
     * custom fields.
     */
    private final CustomFieldRepository customFieldRepository;
    /**
     * Used only when mapping rows by hand to turn the stored side parameter type literal into the
     * deprecated type.
     */
    private final CustomFieldTypeConverter customFieldTypeConverter;
    /**
     * Turns the byte-valued flag columns into booleans during the hand mapping of custom field
     * rows.
     */
    private final ByteToBooleanConverter byteToBooleanConverter;
    /**
     * Supplies the restriction set per user id and is consulted on every getMandatoryFilters call.
     */
    private final AclRestrictionsCache aclRestrictionsCache;

    /**
     * Holds the constant fields followed by the current custom fields; it is not final because
     * updateSideParamTypes replaces it.
     */
    private List<RichFieldDescription> fieldDescriptions;
    /**
     * Built over fieldDescriptions and rebuilt whenever that list is replaced, so the two describe
     * the same fields.
     */
    private DataOptionsService dataOptionsService;

    public OfficialVehiclesData(DataSource dataSource, CustomFieldRepository customFieldRepository,
                                JooqSettingsProvider jooqSettingsProvider, AclRestrictionsCache aclRestrictionsCache) {
        super(dataSource, jooqSettingsProvider);
        this.customFieldRepository = customFieldRepository;
        this.aclRestrictionsCache = aclRestrictionsCache;
        this.byteToBooleanConverter = new ByteToBooleanConverter();
        // Needs customFieldRepository already assigned, since getCustomFields queries it; the
        // custom fields come after the constant ones.
        this.fieldDescriptions = Stream.concat(CONSTANT_FIELDS.stream(), getCustomFields().stream())
                                         .collect(Collectors.toList());
        // Created only after the list exists, because it is built from that list.
        this.dataOptionsService = new DataOptionsService(fieldDescriptions);
        this.customFieldTypeConverter = new CustomFieldTypeConverter();
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected List<Condition> getMandatoryFilters() {
        // Capacity 4 covers the three fixed conditions plus the optional department restriction.
        ArrayList<Condition> mandatoryFilters = new ArrayList<>(4);
        // These three conditions apply to every user: only employee rows of the official-vehicle
        // type with status AVAILABLE qualify.
        mandatoryFilters.add(PERSONAL.TYPE.eq(EMP));
        mandatoryFilters.add(PERSONAL.EMP_TYPE.eq(AUTO_OFFICIAL));
        mandatoryFilters.add(PERSONAL.STATUS.eq(AVAILABLE));

        // With no current user nothing more is added, so only the three fixed conditions apply.
        CurrentUserContext.get().ifPresent(currentUser -> {
            Set<AclRestriction> aclRestrictions = aclRestrictionsCache.getRestrictions(currentUser.id());
            if (aclRestrictions.contains(AclRestriction.DEPARTMENTS)) {
                // Limits rows to vehicles whose department id is linked to this user in
                // REPORTUSERDEP. Math.toIntExact throws ArithmeticException if the user id does
                // not fit in an int.
                mandatoryFilters.add(PERSONAL.PARENT_ID.in(
                        select(REPORTUSERDEP.EMP_ID)
                                .from(REPORTUSERDEP)
                                .where(REPORTUSERDEP.USER_ID.eq(Math.toIntExact(currentUser.id())))));
            }
        });
        return mandatoryFilters;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // Plain variant that selects the requested fields from PERSONAL alone, with no joins or
        // conditions; complexSelect is the one that adds joins and filters.
        return dslContext -> dslContext.select(requestedFields)
                                     .from(PERSONAL);
    }

    @Override
    protected Function<DSLContext, SelectOrderByStep<Record>> complexSelect(List<? extends Field<?>> requestedFields,
                                                                            List<Condition> filters,
                                                                            ProcessedDataRequestOptions processedDataRequestOptions) {
        // The query is built only when the returned function is applied to a DSLContext.
        return dslContext -> {
            // Reloads the custom fields from the repository on each call and keys them by field
            // name. Collectors.toMap throws IllegalStateException if two custom fields share a
            // name.
            Map<String, RichFieldDescription> customFields = getCustomFields().stream()
                                                                     .collect(Collectors.toMap(RichFieldDescription::getFieldName, Function.identity()));
            // Collects the custom fields a request uses, from both its table fields and its
            // filters' real fields; constant fields are dropped by the containsKey check. Each
            // name maps to one instance, so a field used both as a column and as a filter yields a
            // single join.
            Set<RichFieldDescription> providedCustomFields = Stream.concat(processedDataRequestOptions.getTableFields().stream().map(RichFieldDescription::getFieldDescription),
                                                                   processedDataRequestOptions.getProcessedFilters().stream()
                                                                           .map(ProcessedItemFilter::getRealField)
                                                                           .map(RichFieldDescription::getFieldDescription))
                                                                   .map(FieldDescription::getName)
                                                                   .filter(customFields::containsKey)
                                                                   .map(customFields::get)
                                                                   .collect(Collectors.toSet());

            // Self-joins PERSONAL as dep to reach the department row through the parent id, and
            // joins ZONES by location zone. Left joins keep vehicles that have no department or no
            // zone.
            SelectJoinStep<Record> statement = dslContext.select(requestedFields).from(PERSONAL)
                                                       .leftJoin(PERSONAL.as("dep"))
                                                       .on(PERSONAL.PARENT_ID.eq(field("dep.id", Integer.class)))
                                                       .leftJoin(ZONES).on(PERSONAL.LOCATIONZONE.eq(ZONES.ID));
            // One aliased side parameter values join per custom field used in columns or filters
            providedCustomFields.forEach(field -> {
                // The index also names the alias, so each custom field gets its own join; for
                // example, index 5 gives spv_5.
                short paramIdx = extractParamIdx(field);
                // The returned join steps are discarded, so this relies on jOOQ's select builder
                // adding each join to statement in place. A matching row must have table id 0 and
                // this field's index, and its object id must equal the vehicle's PERSONAL id.
                statement.leftJoin(SIDEPARAMVALUES.as("spv_" + paramIdx))
                        .on(field(SIDEPARAMVALUES.as("spv_" + paramIdx).TABLE_ID).eq((short) 0)
                                    .and(field(SIDEPARAMVALUES.as("spv_" + paramIdx).PARAM_IDX).eq(paramIdx)))
                        .and(field(SIDEPARAMVALUES.as("spv_" + paramIdx).OBJ_ID).eq(PERSONAL.ID));
            });

            // Filters are applied after all joins, so conditions on dep, ZONES or spv_ columns can
            // resolve.
            return statement.where(filters);
        };
    }

    // The parameter index is taken from the digits in the table field name
    private short extractParamIdx(RichFieldDescription fieldDescription) {
        // Every run of non-digits is removed, so digits anywhere in the name are concatenated:
        // param_12 gives 12, and p1_x2 also gives 12.
        String paramIdx = fieldDescription.getTableField()
                                  .getName()
                                  .replaceAll("\\D+", "");
        // Throws NumberFormatException if the name has no digits or the number exceeds 32767, the
        // short range.
        return Short.parseShort(paramIdx);
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return dataOptionsService;
    }

    @Override
    protected String getDescription() {
        return "List of Official Vehicles";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // The name and description keys point at message bundle entries; the result is null if
        // makeLocalizationMap returns empty.
        return makeLocalizationMap(Map.of(
                "name", "official.vehicles.entity.name",
                "description", "official.vehicles.entity.description")).orElse(null);
    }

    @Override
    public String getName() {
        return "Official Vehicles";
    }

    @Override
    protected List<EntityReference> getReferences() {
        // A single reference, with id as the key field and lpNumber alongside it.
        return Collections.singletonList(
                new EntityReference("/api/v1/vehicles/official", "id", "lpNumber"));
    }

    @Override
    public boolean updateSideParamTypes(List<Integer> tableIds) {
        // Only a change that includes table id 0, the table id the side parameter joins match on,
        // triggers a rebuild. Null or other ids return false and leave the schema unchanged.
        if (tableIds != null && tableIds.contains(0)) {
            // Reloads the custom fields so that added or removed ones appear, and the options
            // service is rebuilt right after to match the new list.
            this.fieldDescriptions = Stream.concat(CONSTANT_FIELDS.stream(), getCustomFields().stream())
                                             .collect(Collectors.toList());
            this.dataOptionsService = new DataOptionsService(fieldDescriptions);
            return true;
        }
        return false;
    }

    /**
     * Loads the vehicle custom fields together with their side parameter types through the
     * repository, then wraps them as field descriptions.
     */
    private List<RichFieldDescription> getCustomFields() {
        List<CustomFieldDO> customFields = customFieldRepository.getAllByEntityWithSideParamType(CustomFieldEntity.VEHICLES);
        return convertCustomFields(customFields);
    }

    /**
     * Loads the same data with a jOOQ query on the given context and maps each joined row by hand
     * into a CustomFieldDO holding its SideParamTypeDO.
     */
    private List<RichFieldDescription> getCustomFields(DSLContext dslContext) {
        // This is an inner join, so a custom field with no matching side parameter type row is
        // left out. The id columns differ in type, hence the cast of SIDEPARAMTYPES.ID to Long.
        List<CustomFieldDO> customFields = dslContext.select(CUSTOM_FIELDS.ID, CUSTOM_FIELDS.NAME, CUSTOM_FIELDS.ENTITY,
                                                             CUSTOM_FIELDS.TABLE_ID, CUSTOM_FIELDS.PARAM_IDX,
                                                             CUSTOM_FIELDS.SIDEPARAMTYPE_ID, CUSTOM_FIELDS.REQUIRED,
                                                             SIDEPARAMTYPES.ID, SIDEPARAMTYPES.TABLE_ID, SIDEPARAMTYPES.PARAM_IDX, SIDEPARAMTYPES.ORDER_IDX,
                                                             SIDEPARAMTYPES.NAME, SIDEPARAMTYPES.TYPE, SIDEPARAMTYPES.READONLY, SIDEPARAMTYPES.PARAMS,
                                                             SIDEPARAMTYPES.PERSONAL_EMP_RELATED, SIDEPARAMTYPES.PERSONAL_CAR_RELATED,
                                                             SIDEPARAMTYPES.PERSONAL_GUEST_RELATED, SIDEPARAMTYPES.ORIGINAL_TYPE)
                                                     .from(CUSTOM_FIELDS)
                                                     .join(SIDEPARAMTYPES)
                                                     .on(CUSTOM_FIELDS.SIDEPARAMTYPE_ID.eq(SIDEPARAMTYPES.ID.cast(Long.class)))
                                                     .where(CUSTOM_FIELDS.ENTITY.eq(CustomFieldEntity.VEHICLES.name()))
                                                     .fetch()
                                                     .stream()
                                                     .map(record -> {
                                                         SideParamTypeDO sideParamTypeDO = new SideParamTypeDO();
                                                         sideParamTypeDO.setId(record.get(SIDEPARAMTYPES.ID).longValue());
                                                         sideParamTypeDO.setTableId(record.get(SIDEPARAMTYPES.TABLE_ID));
                                                         sideParamTypeDO.setParamIdx(record.get(SIDEPARAMTYPES.PARAM_IDX));
                                                         sideParamTypeDO.setOrderIdx(record.get(SIDEPARAMTYPES.ORDER_IDX));
                                                         sideParamTypeDO.setName(record.get(SIDEPARAMTYPES.NAME));
                                                         // A null ORIGINAL_TYPE leaves the type null; any
                                                         // other text must match a CustomFieldType constant
                                                         // name, or valueOf throws IllegalArgumentException.
                                                         sideParamTypeDO.setType(Optional.ofNullable(record.get(SIDEPARAMTYPES.ORIGINAL_TYPE))
                                                                                         .map(CustomFieldType::valueOf).orElse(null));
                                                         // The TYPE column is passed to the converter by its
                                                         // literal, and the result is stored as the
                                                         // deprecated type.
                                                         sideParamTypeDO.setDeprecatedType(customFieldTypeConverter.convertToEntityAttribute(record.get(SIDEPARAMTYPES.TYPE).getLiteral()));
                                                         sideParamTypeDO.setValues(record.get(SIDEPARAMTYPES.PARAMS));
                                                         // The three relation flags are stored as bytes and
                                                         // converted to booleans the same way.
                                                         sideParamTypeDO.setEmployeeRelated(byteToBooleanConverter.convertToEntityAttribute(record.get(SIDEPARAMTYPES.PERSONAL_EMP_RELATED)));
                                                         sideParamTypeDO.setVehicleRelated(byteToBooleanConverter.convertToEntityAttribute(record.get(SIDEPARAMTYPES.PERSONAL_CAR_RELATED)));
                                                         sideParamTypeDO.setGuestRelated(byteToBooleanConverter.convertToEntityAttribute(record.get(SIDEPARAMTYPES.PERSONAL_GUEST_RELATED)));

                                                         CustomFieldDO customFieldDO = new CustomFieldDO();
                                                         customFieldDO.setId(record.get(CUSTOM_FIELDS.ID));
                                                         customFieldDO.setName(record.get(CUSTOM_FIELDS.NAME));
                                                         // Set directly rather than read from the row,
                                                         // because the query returns only rows whose entity
                                                         // is VEHICLES.
                                                         customFieldDO.setEntity(CustomFieldEntity.VEHICLES);
                                                         // Narrowed to the int table id and short parameter
                                                         // index that the DO holds.
                                                         customFieldDO.setTableId(record.get(CUSTOM_FIELDS.TABLE_ID).intValue());
                                                         customFieldDO.setParamIdx(record.get(CUSTOM_FIELDS.PARAM_IDX).shortValue());
                                                         customFieldDO.setSideParamType(sideParamTypeDO);
                                                         customFieldDO.setRequired(byteToBooleanConverter.convertToEntityAttribute(record.get(CUSTOM_FIELDS.REQUIRED)));

                                                         return customFieldDO;
                                                     })
                                                     .collect(Collectors.toList());
        return convertCustomFields(customFields);
    }

    /**
     * Wraps each custom field with SideParamUtils.wrap and drops those for which it returns empty,
     * keeping the input order.
     */
    private static List<RichFieldDescription> convertCustomFields(List<CustomFieldDO> customFields) {
        return customFields.stream()
                       .map(SideParamUtils::wrap)
                       .filter(Optional::isPresent)
                       .map(Optional::get)
                       .collect(Collectors.toList());
    }
}
