/*
 * Streams employee records from a data extractor as one JSON array, checking the requested,
 * sorting and filter field names first and enriching each row with vehicles and access
 * identifiers. validate rejects names that are neither built-in nor custom fields. getAll works
 * out the field list, maps REST names to extractor column names, opens a JSON generator on the
 * output stream and passes a chunk consumer to EmployeesData.getData. The consumer writes one
 * object per row, renaming columns back and turning numeric boolean columns into JSON booleans.
 * booleanFields is shared state: init fills it at startup and each getAll call adds boolean custom
 * fields to it.
 */
package com.dralevel.proxy.impl.acs.service.xbased;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.Pagination;
import com.dralevel.common.entities.Sorting;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.enums.FieldType;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.functional.tuples.Tuple;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.configuration.CustomFieldMapper;
import com.dralevel.proxy.impl.acs.dataextr.providers.EmployeesData;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.WaybillsType;
import com.dralevel.proxy.impl.acs.service.AccessIdentifierService;
import com.dralevel.proxy.service.dto.EmployeeVehicle;
import com.dralevel.proxy.web.controller.accessidentifier.AccessIdentifier;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.PostConstruct;

import org.jooq.DSLContext;
import org.jooq.Record8;
import org.jooq.Result;
import org.jooq.lambda.Seq;
import org.jooq.lambda.tuple.Tuple2;
import org.modelmapper.ModelMapper;
import org.modelmapper.TypeMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.PERSONAL;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.V_CUSTOM_FIELDS_VALUES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.WAYBILLS;
import static org.jooq.impl.DSL.field;

@Component
public class ExtractorBasedEmployeeServiceLimited implements ExtractorBasedEmployeeService {
    private static final Logger log = LoggerFactory.getLogger(ExtractorBasedEmployeeServiceLimited.class);
    /**
     * REST names returned when no include set is given; validate also accepts these, plus custom
     * fields, for include and sorting. "vehicles" and "identifiers" are not extractor columns, so
     * getAll removes them and fills them from separate lookups.
     */
    private static final List<String> DEFAULT_FIELDS = List.of("id", "name", "departmentId", "departmentName", "positionId", "positionName", "vehicles", "photo", "contactDetails",
            "isBlocked", "description", "tabId", "location", "verificationPin", "accessStartTime", "accessEndTime", "identifiers");
    /**
     * Names a filter may reference. Unlike DEFAULT_FIELDS these are extractor-side (snake_case)
     * names, because the filter expression is passed to the extractor without any name mapping.
     */
    private static final List<String> REQUEST_PARAM_FIELDS = List.of("id", "status", "department_id", "position_id", "rulebindings.rule_id", "name", "tab_num", "employee_access_start_time", "employee_access_end_time");

    private final EmployeesData employeesData;
    private final DSLContext dslContext;
    private final AccessIdentifierService accessIdentifierService;
    private final ModelMapper modelMapper;

    /**
     * REST name to extractor column name. Names not listed here, such as id, name or photo, are
     * the same on both sides, which is why every lookup uses getOrDefault.
     */
    private final Map<String, String> restFieldsToDataExtractorFields = Map.of("departmentId", "department_id",
            "departmentName", "department_name",
            "positionId", "position_id",
            "positionName", "position",
            "contactDetails", "contact_details",
            "tabId", "tab_num",
            "isBlocked", "is_blocked",
            "verificationPin", "verification_pin",
            "accessStartTime", "employee_access_start_time",
            "accessEndTime", "employee_access_end_time");

    /**
     * Extractor column names whose values are written as JSON booleans rather than as raw numbers.
     * It is a concurrent set because getRequestedFields adds to it on every request, possibly from
     * several threads at once.
     */
    private Set<String> booleanFields;

    /**
     * Inverse of the map above, used to rename columns back when writing. Collectors.toMap throws
     * on duplicate keys, so the values above must stay unique or construction fails.
     */
    private final Map<String, String> dataExtractorToRestFields = restFieldsToDataExtractorFields.entrySet().stream().collect(Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey));

    private final ObjectMapper objectMapper;

    public ExtractorBasedEmployeeServiceLimited(EmployeesData employeesData, DSLContext dslContext, AccessIdentifierService accessIdentifierService, ModelMapper modelMapper, ObjectMapper objectMapper) {
        this.employeesData = employeesData;
        this.dslContext = dslContext;
        this.accessIdentifierService = accessIdentifierService;
        this.modelMapper = modelMapper;
        this.objectMapper = objectMapper;
    }

    /**
     * Must run before any request, because chunk writing reads booleanFields. It seeds the set
     * with the BOOLEAN fields from the extractor's discovery info.
     */
    @PostConstruct
    void init() {
        Set<String> boolFields = employeesData.getDiscoveryInfo().getFields().stream()
                .filter(f -> f.getType() == FieldType.BOOLEAN)
                .map(FieldDescription::getName)
                .collect(Collectors.toSet());

        booleanFields = ConcurrentHashMap.newKeySet();
        booleanFields.addAll(boolFields);
    }

    @Override
    public void validate(Set<String> includeFields, Set<String> excludeFields, FilterExpression filterExpression, Sorting sorting) throws ValidationException {
        // Errors are collected rather than thrown one at a time, so a single ValidationException
        // reports every bad include, sort and filter field together.
        var errors = new ArrayList<LocalizationMessage>();
        var customFields = employeesData.getCustomFields().stream()
                .map(RichFieldDescription::getFieldName)
                .collect(Collectors.toUnmodifiableSet());

        var knownRequestFields = Stream.concat(DEFAULT_FIELDS.stream(), customFields.stream()).collect(Collectors.toUnmodifiableSet());

        // A field that is both included and excluded is never reported, even if it is unknown,
        // because it would not be requested anyway.
        if (includeFields != null) {
            var unknownRequestedFields = includeFields.stream()
                    .filter(field -> excludeFields == null || !excludeFields.contains(field))
                    .filter(Predicate.not(knownRequestFields::contains))
                    .toList();
            if (!unknownRequestedFields.isEmpty()) {
                errors.add(ErrorMessage.UNKNOWN_REQUESTED_FIELDS.apply(unknownRequestedFields));
            }
        }
        // sortBy is checked against REST names; getAll maps it to the extractor name only later.
        if (sorting != null && !knownRequestFields.contains(sorting.getSortBy())) {
            errors.add(ErrorMessage.UNKNOWN_SORTING_FIELD.apply(sorting.getSortBy()));
        }
        var knownFilterFields = Stream.concat(REQUEST_PARAM_FIELDS.stream(), customFields.stream()).collect(Collectors.toUnmodifiableSet());

        if (filterExpression != null) {
            // The FilterFieldsExtractor visitor yields a stream of every field name the filter
            // expression references.
            var unknownFilterFields = filterExpression.accept(FilterFieldsExtractor.create())
                    .filter(Predicate.not(knownFilterFields::contains))
                    .toList();
            if (!unknownFilterFields.isEmpty()) {
                errors.add(ErrorMessage.UNKNOWN_FILTER_FIELDS.apply(unknownFilterFields));
            }
        }
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    @Override
    public void getAll(OutputStream outputStream, FilterExpression filterExpression, Set<String> includeFields, Set<String> excludeFields, boolean includeQrImage, Pagination pagination, Sorting sorting) throws IOException {
        // The returned list always contains "id"; idNotRequested records whether the caller asked
        // for it or it was added only for internal lookups.
        RequestedFields rf = getRequestedFields(includeFields, excludeFields);
        List<String> requestedFields = rf.requestedFields;
        final boolean idNotRequested = rf.idNotRequested;

        // These flags are read before the two names are removed, since neither name is an
        // extractor column.
        boolean vehiclesInfoRequested = requestedFields.contains("vehicles");
        boolean identifiersRequested = requestedFields.contains("identifiers");

        requestedFields = requestedFields.stream()
                .filter(Predicate.not(f -> f.equals("vehicles") || f.equals("identifiers")))
                .toList();

        // Order matters: chunkProcessor pairs these names with row values by position, so this
        // list must match the column order of the rows getData returns.
        List<String> requestedFieldsMapped = requestedFields.stream()
                .map(f -> restFieldsToDataExtractorFields.getOrDefault(f, f))
                .toList();

        // A null sorting stays null; otherwise only the field name is mapped and the order is
        // kept.
        Sorting mappedSorting = Optional.ofNullable(sorting).map(s -> new Sorting(restFieldsToDataExtractorFields.getOrDefault(s.getSortBy(), s.getSortBy()), s.getSortOrder())).orElse(null);

        JsonFactory factory = new JsonFactory();

        JsonGenerator generator = factory.createGenerator(outputStream);
        generator.useDefaultPrettyPrinter();

        var chunkProcessor = chunkProcessor(generator, vehiclesInfoRequested, identifiersRequested, includeQrImage, requestedFieldsMapped, idNotRequested);

        // Each chunk triggers at most one vehicle query and one identifier lookup, so the
        // requested chunk size of 350 also limits the size of their id lists.
        var options = DataRequestOptions.builder()
                .id(DataRequestOptions.generateID())
                .entityName("Employees")
                .requestedFields(requestedFieldsMapped)
                .filterExpression(filterExpression)
                .pagination(pagination)
                .sorting(mappedSorting)
                .chunkSize(350)
                .build();

        // The consumer writes each row object between these array markers, so the rows must be
        // delivered to it before getData returns.
        generator.writeStartArray();
        employeesData.getData(options, chunkProcessor);
        generator.writeEndArray();
        generator.flush();
    }


    /**
     * Builds the per-chunk consumer: it fetches vehicles and identifiers for all ids in the chunk
     * at once, then writes each row as a JSON object with those extras appended.
     */
    private Consumer<DataChunk> chunkProcessor(JsonGenerator generator, boolean vehiclesInfoRequested, boolean identifiersRequested, boolean includeQrImage, List<String> requestedFieldsMapped, boolean idNotRequested) {
        // getRequestedFields always adds "id" and "id" maps to itself, so idIndex is never -1.
        int idIndex = requestedFieldsMapped.indexOf("id");

        // When id was added only so that vehicles and identifiers could be looked up, it is
        // dropped from the output here.
        Predicate<Tuple2<String, JsonNode>> idNotRequestedFilter = idNotRequested ? (node -> !node.v1.equals("id")): node -> true;

        return chunk -> {
            // An end marker, or a chunk with null rows, writes nothing.
            if (!(chunk.isEnd() || chunk.getRows() == null)) {
                // These defaults return empty lists, so the row loop can call the getters without
                // checking the flags again.
                var vehicleGetter = (Function<Integer, List<EmployeeVehicle>>) (id) -> List.of();
                var accessIdentifiersGetter = (Function<Integer, List<AccessIdentifier>>) (id) -> List.of();

                if (vehiclesInfoRequested || identifiersRequested) {
                    // Ids are taken from the whole chunk so the lookups run once per chunk instead
                    // of once per row.
                    List<Integer> employeeIds =  chunk.getRows().stream()
                            .map(r -> r.get(idIndex).asInt())
                            .toList();
                    if (vehiclesInfoRequested) {
                        vehicleGetter = getVehiclesBatch(employeeIds);
                    }
                    if (identifiersRequested) {
                        accessIdentifiersGetter = getAccessIdentifiersBatch(employeeIds, includeQrImage);
                    }
                }

                for (JsonNode row : chunk.getRows()) {
                    try {
                        generator.writeStartObject();
                        // Zipping pairs each column name with the row value at the same position;
                        // Seq.zip stops at the shorter of the two.
                        Seq.zip(Seq.seq(requestedFieldsMapped), Seq.seq(row.elements()))
                                .filter(entry -> entry.v2 != null && !entry.v2.isNull())
                                .filter(entry -> !entry.v1.equals("location") ||
                                Optional.ofNullable(entry.v2.get("entranceTime"))
                                        .filter(node -> !node.isNull())
                                        .isPresent())
                                .filter(idNotRequestedFilter)
                                .forEach(entry-> {
                            try {
                                String restName = dataExtractorToRestFields.getOrDefault(entry.v1, entry.v1);
                                generator.writeFieldName(restName);

                                // booleanFields holds extractor names, so the check uses v1 before
                                // renaming. A value of 0 becomes false and any other int becomes
                                // true, so 2 gives true.
                                if (booleanFields.contains(entry.v1)) {
                                    int value = entry.v2.asInt();
                                    generator.writeBoolean(value != 0);
                                } else {
                                    objectMapper.writeValue(generator, entry.v2);
                                }
                            } catch (IOException e) {
                                // The lambda cannot throw a checked IOException, so it is wrapped;
                                // it propagates out of getData.
                                throw new RuntimeException(e);
                            }
                        });

                        if (vehiclesInfoRequested) {
                            var vehicles = vehicleGetter.apply(row.get(idIndex).asInt());
                            // The vehicles key is left out entirely when the employee has none;
                            // the same applies to identifiers below.
                            if (!vehicles.isEmpty()) {
                                log.debug("found {} vehicles for employee. {}", vehicles.size(), vehicles);
                                generator.writeFieldName("vehicles");
                                objectMapper.writeValue(generator, vehicles);
                            }
                        }

                        if (identifiersRequested) {
                            var identifiers = accessIdentifiersGetter.apply(row.get(idIndex).asInt());
                            if (!identifiers.isEmpty()) {
                                generator.writeFieldName("identifiers");
                                generator.writeStartArray();
                                for (AccessIdentifier identifier : identifiers) {
                                    objectMapper.writeValue(generator, identifier);
                                }
                                generator.writeEndArray();
                            }
                        }

                        generator.writeEndObject();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        };
    }

    /**
     * Boolean custom fields can appear after startup, so they are added to booleanFields on each
     * call; the set only ever grows.
     */
    private RequestedFields getRequestedFields(Set<String> includeFields, Set<String> excludeFields) {
        employeesData.getCustomFields().stream()
                .filter(f -> f.getFieldType() == FieldType.BOOLEAN)
                .map(RichFieldDescription::getFieldName)
                .filter(fieldName -> !booleanFields.contains(fieldName))
                .forEach(booleanFields::add);

        List<String> requestedFields;
        boolean idNotRequested = false;

        // A null or empty include set means all default fields plus every custom field.
        if (includeFields == null || includeFields.isEmpty()) {
            requestedFields = new ArrayList<>(DEFAULT_FIELDS);
            requestedFields.addAll(employeesData.getCustomFields().stream()
                    .map(RichFieldDescription::getFieldName)
                    .toList());
        } else {
            // The include set's iteration order becomes the output column order.
            requestedFields = new ArrayList<>(includeFields);
        }

        if (excludeFields != null && !excludeFields.isEmpty()) {
            // Excluding "id" still leads to it being added again below, with idNotRequested set to
            // true.
            requestedFields.removeAll(excludeFields);
        }

        // For example, include {name} gives [name, id] with idNotRequested true, and the output
        // contains only name.
        if (!requestedFields.contains("id")) {
            requestedFields.add("id");
            idNotRequested = true;
        }

        return new RequestedFields(requestedFields, idNotRequested);
    }

    /**
     * One query joins employees to their PERM waybills, then to the vehicle (a second PERSONAL row
     * aliased "vehicle"), then left-joins custom field values with table id 0. This gives one row
     * per vehicle per custom field value, or one row with null custom field columns when the
     * vehicle has none.
     */
    private Function<Integer, List<EmployeeVehicle>> getVehiclesBatch(List<Integer> employeeIds) {
        // With no ids the query is skipped and every lookup returns an empty list.
        if (employeeIds.isEmpty()) {
            return id -> List.of();
        }

        var vehicles = dslContext.select(PERSONAL.ID,
                        field("vehicle.id").as("vehicle_id"),
                        field("vehicle.name").as("vehicle_lp_number"),
                        field("vehicle.parent_id").as("vehicle_department_id"),
                        field("vehicle.pin_code").as("vehicle_pin_code"),
                        V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_NAME,
                        V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_TYPE,
                        V_CUSTOM_FIELDS_VALUES.VALUE)
                .from(PERSONAL)
                .join(WAYBILLS)
                .on(PERSONAL.ID.eq(WAYBILLS.PERSON_ID))
                .and(WAYBILLS.TYPE.eq(WaybillsType.PERM))
                .join(PERSONAL.as("vehicle"))
                .on(WAYBILLS.AUTO_ID.eq(field("vehicle.id", Integer.class)))
                .leftJoin(V_CUSTOM_FIELDS_VALUES)
                .on(field("vehicle.id").eq(V_CUSTOM_FIELDS_VALUES.OBJ_ID)
                        .and(V_CUSTOM_FIELDS_VALUES.TABLE_ID.eq((short) 0)))
                .where(PERSONAL.ID.in(employeeIds))
                .fetch();

        // Each record becomes a Vehicle carrying a single CustomField, which may be all nulls when
        // the left join found no match.
        var customFieldPerEntry = vehicles.stream()
                .map(record -> new Vehicle(
                        record.get("vehicle_id", Long.class),
                        record.get(PERSONAL.ID),
                        record.get("vehicle_lp_number",String.class),
                        record.get("vehicle_department_id", Long.class),
                        record.get("vehicle_pin_code", String.class),
                        new CustomField(
                                record.get(V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_NAME),
                                record.get(V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_TYPE),
                                record.get(V_CUSTOM_FIELDS_VALUES.VALUE)
                        )
                ))
                .toList();
        var empCars = normalize(customFieldPerEntry);
        // Employees with no permanent vehicles get an empty list.
        return (employeeId) -> empCars.getOrDefault(employeeId, List.of());
    }

    /**
     * Fetches identifier DTOs for all ids and converts them with the named ModelMapper type map,
     * "full" or "skipQrImage", chosen by includeQrImage.
     */
    private Function<Integer, List<AccessIdentifier>> getAccessIdentifiersBatch(List<Integer> employeeIds, boolean includeQrImage) {
        if (employeeIds.isEmpty()) {
            return id -> List.of();
        }
        var typeMap = includeQrImage ?
                modelMapper.getTypeMap(com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.class, AccessIdentifier.class, "full") :
                modelMapper.getTypeMap(com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.class, AccessIdentifier.class, "skipQrImage");

        var accessIdentifiers = accessIdentifierService.get(employeeIds).entrySet().stream()
                .flatMap(e -> e.getValue().stream()
                        .map(ai -> new AccessIdentifierWithEmployeeId<>(e.getKey(), ai))
                )
                .parallel()
                .map(ai -> new AccessIdentifierWithEmployeeId<>(
                            ai.employeeId,
                            typeMap.map(ai.accessIdentifier)
                        )
                )
                .collect(Collectors.groupingByConcurrent(
                        AccessIdentifierWithEmployeeId::employeeId,
                        Collectors.mapping(AccessIdentifierWithEmployeeId::accessIdentifier, Collectors.toList())
                ));
        return (employeeId) -> accessIdentifiers.getOrDefault(employeeId, List.of());
    }


    /**
     * Groups rows by employee and then by vehicle id, merging the custom fields from rows for the
     * same vehicle. For example, rows (emp 5, veh 9, color=red) and (5, 9, seats=4) become one
     * vehicle 9 with two custom fields.
     */
    private Map<Integer, List<EmployeeVehicle>> normalize(List<Vehicle> vehicles) {
        var map = new HashMap<Integer, Map<Long, List<Vehicle>>>();
        for (var v: vehicles) {
            var vehicleMap = map.computeIfAbsent(v.employeeId, k -> new HashMap<Long, List<Vehicle>>());
            var sameVehicles = vehicleMap.computeIfAbsent(v.id, k -> new ArrayList<Vehicle>());
            sameVehicles.add(v);
        }
        return map.entrySet().stream()
                .map(entry -> {
                    var vehicleMap = entry.getValue();
                    var empCars = vehicleMap.values().stream()
                            .filter(vehicleList -> !vehicleList.isEmpty())
                            .map(vehicleList -> {
                                // Every row for a vehicle carries the same id, number, department
                                // and pin, so the first row supplies them; the fourth constructor
                                // argument is an empty string.
                                var base = vehicleList.get(0);
                                var empVehicle = new EmployeeVehicle(base.id, base.lpNumber, base.departmentId, "", base.pinCode);
                                vehicleList.stream()
                                        .map(Vehicle::customField)
                                        .filter(cf -> cf.fieldType() != null && cf.fieldName() != null)
                                        .map(cf -> Tuple.of(cf.fieldName(), CustomFieldMapper.convert(
                                                CustomFieldMapper.typeConverter(cf.fieldType()),
                                                cf.value()
                                        )))
                                        .forEach(t -> empVehicle.addCustomField(t._1, t._2));
                                return empVehicle;
                        }
                    ).toList();
                    return Tuple.of(entry.getKey(), empCars);
        }).collect(Collectors.toMap(com.dralevel.common.utils.functional.tuples.Tuple2::_1, com.dralevel.common.utils.functional.tuples.Tuple2::_2));
    }
    record CustomField(String fieldName, String fieldType, String value) {}
    /**
     * One row of the vehicle query: vehicle columns plus at most one custom field value.
     */
    record Vehicle(Long id, Integer employeeId, String lpNumber, Long departmentId, String pinCode, CustomField customField) {}
    record RequestedFields(List<String> requestedFields, boolean idNotRequested) {}
    /**
     * Generic so one record can hold either the service DTO or the mapped web AccessIdentifier
     * alongside the employee id.
     */
    record AccessIdentifierWithEmployeeId<T>(Integer employeeId, T accessIdentifier) {}
}
