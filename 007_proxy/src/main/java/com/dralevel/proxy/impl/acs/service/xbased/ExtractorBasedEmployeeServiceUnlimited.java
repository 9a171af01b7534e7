/*
 * Streams employee records as a JSON array to an output stream. A data extractor supplies the core
 * columns, and custom field values, permanently assigned vehicles and access identifiers are
 * fetched in batches per chunk and merged in. validate checks requested, sorted and filtered field
 * names against the default and custom field lists; getAll does not repeat these checks. getAll
 * translates REST field names to extractor column names and hands a chunk consumer to the
 * extractor; that consumer writes one JSON object per row and renames columns back to REST names.
 * The shared booleanFields set is filled at startup and extended on each request; it decides which
 * integer values are written as JSON booleans.
 */
package com.dralevel.proxy.impl.acs.service.xbased;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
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
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.WaybillsType;
import com.dralevel.proxy.impl.acs.service.AccessIdentifierService;
import com.dralevel.proxy.service.dto.EmployeeVehicle;
import com.dralevel.proxy.web.controller.accessidentifier.AccessIdentifier;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.PostConstruct;

import org.jooq.DSLContext;
import org.jooq.Record8;
import org.jooq.Result;
import org.jooq.impl.DSL;
import org.jooq.lambda.Seq;
import org.jooq.lambda.tuple.Tuple2;
import org.modelmapper.ModelMapper;
import org.modelmapper.TypeMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ExtractorBasedEmployeeServiceUnlimited implements ExtractorBasedEmployeeService {

    private final static Logger log = LoggerFactory.getLogger(ExtractorBasedEmployeeServiceUnlimited.class);

    /**
     * Most custom fields a single filter may reference. validate counts filter field names not in
     * REQUEST_PARAM_FIELDS, so 58 such names fail while 57 pass.
     */
    private static final Integer CUSTOM_FIELD_FILTER_LIMIT = 57;

    /**
     * REST-facing field names accepted in include lists and as sort keys, and the default output
     * set when no include list is given. vehicles and identifiers are listed here but are served
     * from the database and the access identifier service, not the extractor.
     */
    private static final List<String> DEFAULT_FIELDS = List.of(
        "id",
        "name",
        "departmentId",
        "departmentName",
        "positionId",
        "positionName",
        "vehicles",
        "photo",
        "contactDetails",
        "isBlocked",
        "description",
        "tabId",
        "location",
        "verificationPin",
        "accessStartTime",
        "accessEndTime",
        "identifiers"
    );

    // data extractor fields that may be used in filters besides custom fields
    private static final List<String> REQUEST_PARAM_FIELDS = List.of(
        "id",
        "status",
        "department_id",
        "position_id",
        "rulebindings.rule_id",
        "name",
        "tab_num",
        "employee_access_start_time",
        "employee_access_end_time"
    );

    private final EmployeesData employeesData;
    private final DSLContext dslContext;
    private final AccessIdentifierService accessIdentifierService;
    private final ModelMapper modelMapper;

    /**
     * Maps REST names to extractor column names. Names absent here, such as id and name, pass
     * through unchanged wherever getOrDefault is used.
     */
    private final Map<String, String> restFieldsToDataExtractorFields = Map.of(
        "departmentId", "department_id",
        "departmentName", "department_name",
        "positionId", "position_id",
        "positionName", "position",
        "contactDetails", "contact_details",
        "tabId", "tab_num",
        "isBlocked", "is_blocked",
        "accessStartTime", "employee_access_start_time",
        "accessEndTime", "employee_access_end_time",
        "verificationPin", "verification_pin"
    );

    /**
     * Extractor and custom field names whose values arrive as integers and are written as JSON
     * booleans. It is assigned in init and grown by getRequestedFields while other requests may be
     * reading it, hence the concurrent set.
     */
    private Set<String> booleanFields;

    /**
     * Inverse of restFieldsToDataExtractorFields, used to rename output columns back to REST
     * names. It depends on that map being declared above, since field initializers run in order,
     * and toMap would throw IllegalStateException if two REST names shared one extractor name.
     */
    private final Map<String, String> dataExtractorToRestFields = restFieldsToDataExtractorFields.entrySet()
        .stream().collect(Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey));



    private final ObjectMapper objectMapper;


    public ExtractorBasedEmployeeServiceUnlimited(
        EmployeesData employeesData,
        DSLContext dslContext,
        AccessIdentifierService accessIdentifierService,
        ModelMapper modelMapper, ObjectMapper objectMapper
    ) {
        this.employeesData = employeesData;
        this.dslContext = dslContext;
        this.accessIdentifierService = accessIdentifierService;
        this.modelMapper = modelMapper;
        this.objectMapper = objectMapper;
    }

    @PostConstruct
    void init() {
        // Seeds the boolean set from the extractor's discovered fields; boolean custom fields are
        // added later, per request, in getRequestedFields.
        Set<String> boolFields = employeesData.getDiscoveryInfo().getFields().stream()
            .filter(f -> f.getType() == FieldType.BOOLEAN)
            .map(FieldDescription::getName)
            .collect(Collectors.toSet());
        booleanFields = ConcurrentHashMap.newKeySet();
        booleanFields.addAll(boolFields);
    }


    /**
     * Collects every problem into one list and throws a single ValidationException at the end, so
     * the caller sees all unknown names at once. Include and sort names are checked against REST
     * names plus custom fields, while filter names are checked against extractor names plus custom
     * fields.
     */
    @Override
    public void validate(
        Set<String> includeFields,
        Set<String> excludeFields,
        FilterExpression filterExpression,
        Sorting sorting
    ) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();

        Set<String> customFields = employeesData.getCustomFields().stream()
            .map(RichFieldDescription::getFieldName)
            .collect(Collectors.toUnmodifiableSet());

        Set<String> knownRequestFields = Stream.concat(DEFAULT_FIELDS.stream(), customFields.stream())
            .collect(Collectors.toUnmodifiableSet());


        if (includeFields != null) {
            // A field that is both included and excluded is not reported, since it would be
            // dropped anyway.
            List<String> unknownRequestedFields =
                includeFields.stream()
                    .filter(field -> excludeFields == null || !excludeFields.contains(field))
                    .filter(Predicate.not(knownRequestFields::contains))
                    .toList();

            if (!unknownRequestedFields.isEmpty()) {
                errors.add(ErrorMessage.UNKNOWN_REQUESTED_FIELDS.apply(unknownRequestedFields));
            }

        }

        if (sorting != null) {

            if (!knownRequestFields.contains(sorting.getSortBy())) {
                errors.add(ErrorMessage.UNKNOWN_SORTING_FIELD.apply(sorting.getSortBy()));
            }
        }

        // Filters use extractor names, e.g. department_id rather than departmentId, so this known
        // set differs from the one used for include and sort.
        Set<String> knownFilterFields = Stream.concat(REQUEST_PARAM_FIELDS.stream(), customFields.stream())
            .collect(Collectors.toUnmodifiableSet());

        if (filterExpression != null) {
            Set<String> filterFields = filterExpression.accept(FilterFieldsExtractor.create())
                .collect(Collectors.toUnmodifiableSet());

            List<String> unknownFilterFields = filterFields.stream()
                .filter(Predicate.not(knownFilterFields::contains))
                .toList();

            if (!unknownFilterFields.isEmpty()) {
                errors.add(ErrorMessage.UNKNOWN_FILTER_FIELDS.apply(unknownFilterFields));
            }

            // Copied so filterFields stays intact. Whatever remains after removing the standard
            // filter fields counts as custom, unknown names included.
            HashSet<String> filterCustomFields = new HashSet<>(filterFields);
            REQUEST_PARAM_FIELDS.forEach(filterCustomFields::remove);
            if (filterCustomFields.size() > CUSTOM_FIELD_FILTER_LIMIT) {
                errors.add(ErrorMessage.CUSTOM_FIELD_EXCEEDED_FILTER_LIMIT.apply(CUSTOM_FIELD_FILTER_LIMIT));
            }
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Expects a non-null filterExpression, since its field names are read first. Output is a JSON
     * array with one object per employee row.
     */
    @Override
    public void getAll(
        OutputStream outputStream,
        FilterExpression filterExpression,
        Set<String> includeFields,
        Set<String> excludeFields,
        boolean includeQrImage,
        Pagination pagination,
        Sorting sorting
    ) throws IOException {
        // Filter field names minus the standard ones leaves the custom fields the filter uses;
        // they are added to the requested columns below so the extractor returns them.
        HashSet<String> namesFilterBy =
            filterExpression.accept(FilterFieldsExtractor.create()).collect(Collectors.toCollection(HashSet::new));
        REQUEST_PARAM_FIELDS.forEach(namesFilterBy::remove);


        RequestedFields rf = getRequestedFields(includeFields, excludeFields);

        List<String> requestedFields = rf.requestedFields;
        boolean idNotRequested = rf.idNotRequested;


        // Checked before the next step, which strips both names from the list.
        boolean vehiclesInfoRequested = requestedFields.contains("vehicles");
        boolean identifiersRequested = requestedFields.contains("identifiers");

        // source of this data not data extractor
        requestedFields = requestedFields.stream()
            .filter(Predicate.not(f -> f.equals("vehicles") || f.equals("identifiers")))
            .toList();


        // Translates to extractor names, e.g. departmentId becomes department_id, while unmapped
        // names such as name stay as they are.
        List<String> requestedFieldsMapped = requestedFields.stream()
            .map(f -> restFieldsToDataExtractorFields.getOrDefault(f, f))
            .toList();

        // The sort key goes through the same mapping; a null sorting stays null.
        Sorting mappedSorting = Optional.ofNullable(sorting)
            .map(s -> new Sorting(restFieldsToDataExtractorFields.getOrDefault(s.getSortBy(), s.getSortBy()), s.getSortOrder()))
            .orElse(null);


        var factory = new JsonFactory();


        // The generator writes straight to the caller's stream, and pretty printing indents the
        // output.
        var generator = factory.createGenerator(outputStream);
        generator.useDefaultPrettyPrinter();

        // Columns for filtered custom fields are appended after the requested ones. The chunk
        // consumer pairs each row's values with this list by position, so this list is what it
        // must receive.
        requestedFieldsMapped = Stream.concat(requestedFieldsMapped.stream(), namesFilterBy.stream()).toList();
        List<String> requestedCustomFields = rf.customRequestedFields;

        var chunkProcessor = chunkProcessor(
            generator,
            vehiclesInfoRequested,
            identifiersRequested,
            includeQrImage,
            requestedFieldsMapped,
            requestedCustomFields,
            idNotRequested
        );

        // A fresh request id is generated for each call, and the extractor is asked for chunks of
        // 350 rows.
        var options = DataRequestOptions.builder()
            .id(DataRequestOptions.generateID())
            .entityName("Employees")
            .requestedFields(requestedFieldsMapped)
            .filterExpression(filterExpression)
            .pagination(pagination)
            .sorting(mappedSorting).chunkSize(350)
            .build();


        // The array brackets are written around the extractor call because the consumer writes
        // only the element objects, possibly across many chunks.
        generator.writeStartArray();
        employeesData.getData(options, chunkProcessor);
        generator.writeEndArray();
        // Flushes but never closes the generator, so the output stream stays open and remains the
        // caller's to close.
        generator.flush();
    }

    /**
     * Builds the per-chunk consumer. Value i of a row belongs to requestedFieldsMapped[i]. Extra
     * data is looked up once per chunk, keyed by employee id, and then written row by row after
     * the extractor columns.
     */
    private Consumer<DataChunk> chunkProcessor(
        JsonGenerator generator,
        boolean vehiclesInfoRequested,
        boolean identifiersRequested,
        boolean includeQrImage,
        List<String> requestedFieldsMapped,
        List<String> requestedCustomFields,
        boolean idNotRequested
    ) {
        // getRequestedFields always adds id, so idIndex points at each row's employee id, which is
        // used for the lookups.
        int idIndex = requestedFieldsMapped.indexOf("id");
        // When id was added only for lookups, this predicate drops it from the output.
        var idNotRequestedFilter = idNotRequested ? (Predicate<Tuple2<String, JsonNode>>) (node -> !node.v1.equals("id")) : (Predicate<Tuple2<String, JsonNode>>) node -> true;


        // Mutates the list held in RequestedFields. Custom fields already returned as extractor
        // columns, such as those appended for the filter, are removed so they are not written
        // twice; e.g. custom [color, size] with color among the columns leaves [size].
        requestedCustomFields.removeAll(requestedFieldsMapped);

        // Custom fields still left after that removal must be read separately from the custom
        // field view.
        boolean needExtraCustomFieldsInfo = !requestedCustomFields.isEmpty();

        return chunk ->
        {
            // End markers and chunks without rows produce no output.
            if (chunk.isEnd() || chunk.getRows() == null) return;

            // Default getters return empty lists, so rows are handled the same way whether or not
            // each extra is requested.
            Function<Integer, List<EmployeeVehicle>> vehicleGetter = id -> List.of();
            Function<Integer, List<EmployeeCustomField>> customFieldsGetter = id -> List.of();
            Function<Integer, List<AccessIdentifier>> accessIdentifiersGetter = id -> List.of();

            if (vehiclesInfoRequested || needExtraCustomFieldsInfo || identifiersRequested) {
                // One id list per chunk lets each extra be fetched with a single query or service
                // call per chunk instead of one per row.
                List<Integer> employeeIds = chunk.getRows().stream().map(r -> r.get(idIndex).asInt()).toList();
                if (vehiclesInfoRequested) {
                    vehicleGetter = getVehiclesBatch(employeeIds);
                }
                if (needExtraCustomFieldsInfo) {
                    customFieldsGetter = getCustomFieldsBatch(employeeIds);
                }
                if (identifiersRequested) {
                    accessIdentifiersGetter = getAccessIdentifiersBatch(employeeIds, includeQrImage);
                }
            }

            for (JsonNode row : chunk.getRows()) {
                try {
                    generator.writeStartObject();

                    // Zip stops at the shorter sequence. Null and JSON-null values are omitted
                    // rather than written as null.
                    Seq.zip(Seq.seq(requestedFieldsMapped), Seq.seq(row.elements()))
                        .filter(entry -> entry.v2 != null && !entry.v2.isNull())
                        .filter(entry ->
                            // skip location without entrance time
                            !entry.v1.equals("location") || Optional.ofNullable(entry.v2.get("entranceTime")).filter(node -> !node.isNull()).isPresent()
                        )
                        .filter(idNotRequestedFilter)
                        .forEach(entry ->
                            {
                                try {
                                    // Renames the column back to its REST name, e.g. tab_num
                                    // becomes tabId.
                                    String restName = dataExtractorToRestFields.getOrDefault(entry.v1, entry.v1);
                                    generator.writeFieldName(restName);
                                    // Boolean columns hold integers: 0 gives false and any other
                                    // number gives true. The return skips the generic write for
                                    // this entry.
                                    if (booleanFields.contains(entry.v1)) {
                                        int value = entry.v2.asInt();
                                        generator.writeBoolean(value != 0);
                                        return;
                                    }
                                    objectMapper.writeValue(generator, entry.v2);
                                } catch (IOException e) {
                                    // forEach accepts no checked exceptions, so IO failures are
                                    // rethrown unchecked.
                                    throw new RuntimeException(e);
                                }
                            }
                        );

                    if (needExtraCustomFieldsInfo) {
                        // Collected into a mutable list because removeIf follows.
                        List<CustomField> customFields = customFieldsGetter.apply(row.get(idIndex).asInt())
                            .stream().map(EmployeeCustomField::customField).collect(Collectors.toList());
                        if (!customFields.isEmpty()) {
                            // The view returns all custom fields of the employee; only the
                            // requested ones are kept.
                            customFields.removeIf(Predicate.not(customField -> requestedCustomFields.contains(customField.fieldName)));

                            for (CustomField cf : customFields) {
                                generator.writeFieldName(cf.fieldName);
                                if (booleanFields.contains(cf.fieldName)) {
                                    // Custom values are stored as strings, so a boolean field's
                                    // "1" becomes true and "0" becomes false.
                                    Integer valueInt = Integer.valueOf(cf.value);
                                    generator.writeBoolean(valueInt != 0);
                                    continue;
                                }
                                // Non-boolean custom values are written as JSON strings.
                                objectMapper.writeValue(generator, cf.value);
                            }
                        }
                    }

                    if (vehiclesInfoRequested) {
                        List<EmployeeVehicle> vehicles = vehicleGetter.apply(row.get(idIndex).asInt());

                        // Employees without vehicles get no vehicles key at all, not an empty
                        // array.
                        if (!vehicles.isEmpty()) {
                            log.debug("found {} vehicles for employee. {}", vehicles.size(), vehicles);
                            generator.writeFieldName("vehicles");
                            objectMapper.writeValue(generator, vehicles);
                        }
                    }

                    if (identifiersRequested) {
                        List<AccessIdentifier> identifiers = accessIdentifiersGetter.apply(row.get(idIndex).asInt());
                        // As with vehicles, the identifiers key is written only when the employee
                        // has at least one.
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
                    // An IO error aborts the whole export through an unchecked exception, leaving
                    // the JSON array partly written.
                    throw new RuntimeException(e);
                }
            }
        };

    }

    /**
     * Splits the client's field choice into extractor-backed default fields and custom fields.
     * Example: include {name, shoeSize} with exclude {shoeSize} gives requested [name, id], custom
     * [] and idNotRequested true. With no include list, every default field and every custom field
     * is requested.
     */
    private RequestedFields getRequestedFields(Set<String> includeFields, Set<String> excludeFields) {
        // Refreshes the shared boolean set with the current boolean custom fields, so fields added
        // since startup are also rendered as booleans.
        employeesData.getCustomFields().stream()
            .filter(f -> f.getFieldType() == FieldType.BOOLEAN)
            .map(RichFieldDescription::getFieldName)
            .filter(fieldName -> !booleanFields.contains(fieldName))
            .forEach(booleanFields::add);

        List<String> requestedFields;
        List<String> customRequestedFields;
        boolean idNotRequested = false;

        // An empty include set behaves like null, and everything is requested.
        if (includeFields != null && !includeFields.isEmpty()) {
            // Wrapped in ArrayList because removeAll and add below modify the lists, and toList
            // results are unmodifiable.
            requestedFields = new ArrayList<>(includeFields.stream()
                .filter(DEFAULT_FIELDS::contains)
                .toList());
            customRequestedFields = new ArrayList<>(includeFields.stream()
                .filter(Predicate.not(DEFAULT_FIELDS::contains))
                .toList());
        } else {
            requestedFields = new ArrayList<>(DEFAULT_FIELDS);
            customRequestedFields = new ArrayList<>(employeesData.getCustomFields().stream()
                .map(RichFieldDescription::getFieldName)
                .toList());
        }



        if (excludeFields != null && !excludeFields.isEmpty()) {
            requestedFields.removeAll(excludeFields);
            customRequestedFields.removeAll(excludeFields);
        }

        // id is needed to look up vehicles, custom fields and identifiers, so it is added even
        // when excluded; the flag later hides it from the output.
        if (!requestedFields.contains("id")) {
            requestedFields.add("id");
            idNotRequested = true;
        }





        return new RequestedFields(requestedFields, customRequestedFields, idNotRequested);
    }


    /**
     * Fetches custom field values for all given employees in one query and returns a lookup by
     * employee id. Employees with no values map to an empty list.
     */
    private Function<Integer, List<EmployeeCustomField>> getCustomFieldsBatch(List<Integer> employeeIds) {
        // An empty id list skips the database entirely.
        if (employeeIds.isEmpty()){
            return id -> List.of();
        }
        var customFields = dslContext.select(
                Tables.V_CUSTOM_FIELDS_VALUES.OBJ_ID,
                Tables.V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_NAME,
                Tables.V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_TYPE,
                Tables.V_CUSTOM_FIELDS_VALUES.VALUE
            )
            .from(Tables.V_CUSTOM_FIELDS_VALUES)
            .where(
                Tables.V_CUSTOM_FIELDS_VALUES.OBJ_ID.in(employeeIds)
                    .and(Tables.V_CUSTOM_FIELDS_VALUES.TABLE_ID.eq((short) 0))
            )
            .fetch();

        // Grouped by OBJ_ID, which is matched against the employee ids in the query.
        Map<Integer, List<EmployeeCustomField>> customFieldMap = customFields.stream()
            .map(record -> new EmployeeCustomField(
                record.get(Tables.V_CUSTOM_FIELDS_VALUES.OBJ_ID),
                new CustomField(
                    record.get(Tables.V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_NAME),
                    record.get(Tables.V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_TYPE),
                    record.get(Tables.V_CUSTOM_FIELDS_VALUES.VALUE)))
            )
            .collect(Collectors.groupingBy(EmployeeCustomField::id));

        return employeeId -> customFieldMap.getOrDefault(employeeId, List.of());

    }

    /**
     * Loads the permanent vehicles of the given employees, together with their custom field
     * values, in one query.
     */
    private Function<Integer, List<EmployeeVehicle>> getVehiclesBatch(List<Integer> employeeIds) {
        if (employeeIds.isEmpty()) {
            return id -> List.of();
        }

        // Vehicles are rows of the same PERSONAL table, joined under the alias vehicle through
        // waybills of type PERM. The left join yields one row per vehicle custom field, or a
        // single row with null custom field columns when a vehicle has none.
        Result<Record8<Integer, Object, Object, Object, Object, String, String, String>> vehicles =
            dslContext.select(
                    Tables.PERSONAL.ID,
                    DSL.field("vehicle.id").as("vehicle_id"),
                    DSL.field("vehicle.name").as("vehicle_lp_number"),
                    DSL.field("vehicle.parent_id").as("vehicle_department_id"),
                    DSL.field("vehicle.pin_code").as("vehicle_pin_code"),
                    Tables.V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_NAME,
                    Tables.V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_TYPE,
                    Tables.V_CUSTOM_FIELDS_VALUES.VALUE
                )
                .from(Tables.PERSONAL)
                .join(Tables.WAYBILLS).on(Tables.PERSONAL.ID.eq(Tables.WAYBILLS.PERSON_ID))
                .and(Tables.WAYBILLS.TYPE.eq(WaybillsType.PERM))
                .join(Tables.PERSONAL.as("vehicle")).on(
                    Tables.WAYBILLS.AUTO_ID.eq(DSL.field("vehicle.id", Integer.class))
                )
                .leftJoin(Tables.V_CUSTOM_FIELDS_VALUES)
                .on(DSL.field("vehicle.id").eq((Object) Tables.V_CUSTOM_FIELDS_VALUES.OBJ_ID)
                    .and(Tables.V_CUSTOM_FIELDS_VALUES.TABLE_ID.eq((short) 0)))
                .where(Tables.PERSONAL.ID.in(employeeIds))
                .fetch();

        // Each row becomes one Vehicle carrying a single custom field; normalize merges the rows
        // that share a vehicle.
        List<Vehicle> customFieldPerEntry = vehicles.stream()
            .map(record ->
                new Vehicle(
                    record.get("vehicle_id", Long.class),
                    record.get(Tables.PERSONAL.ID),
                    record.get("vehicle_lp_number", String.class),
                    record.get("vehicle_department_id", Long.class),
                    record.get("vehicle_pin_code", String.class),
                    new CustomField(
                        record.get(Tables.V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_NAME),
                        record.get(Tables.V_CUSTOM_FIELDS_VALUES.CUSTOM_FIELD_TYPE),
                        record.get(Tables.V_CUSTOM_FIELDS_VALUES.VALUE)
                    )
                )
            ).toList();


        Map<Integer, List<EmployeeVehicle>> empCars = normalize(customFieldPerEntry);

        return employeeId -> empCars.getOrDefault(employeeId, List.of());
    }

    /**
     * Maps the service's access identifiers to the REST type, with or without QR images depending
     * on the named type map, and groups them by employee id.
     */
    private Function<Integer, List<AccessIdentifier>> getAccessIdentifiersBatch(List<Integer> employeeIds, boolean includeQrImage) {

        if (employeeIds.isEmpty()) {
            return id -> List.of();
        }

        // The type maps named full and skipQrImage are looked up on the ModelMapper; the flag
        // chooses which one.
        TypeMap<com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier, AccessIdentifier> typeMap = includeQrImage
            ? modelMapper.getTypeMap(
            com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.class,
            AccessIdentifier.class,
            "full"
        )
            : modelMapper.getTypeMap(
            com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.class,
            AccessIdentifier.class,
            "skipQrImage"
        );

        // Mapping runs on a parallel stream, and groupingByConcurrent collects into a concurrent
        // map that does not keep an employee's identifiers in their source order.
        var accessIdentifiers = accessIdentifierService.get(employeeIds)
            .entrySet().stream()
            .flatMap(
                e -> e.getValue().stream()
                    .map(ai -> new AccessIdentifierWithEmployeeId<>(e.getKey(), ai))
            ).parallel()
            .map(ai -> new AccessIdentifierWithEmployeeId<>(
                ai.employeeId,
                typeMap.map(ai.accessIdentifier)
            ))
            .collect(Collectors.groupingByConcurrent(
                AccessIdentifierWithEmployeeId::employeeId,
                Collectors.mapping(
                    AccessIdentifierWithEmployeeId::accessIdentifier,
                    Collectors.toList()
                )));

        return employeeId -> accessIdentifiers.getOrDefault(employeeId, List.of());
    }

    /**
     * Collapses joined rows into one EmployeeVehicle per vehicle, grouped by employee. Example:
     * vehicle 7 of employee 3 with custom fields a and b arrives as two rows and leaves as one
     * EmployeeVehicle with two custom fields under key 3.
     */
    private Map<Integer, List<EmployeeVehicle>> normalize(List<Vehicle> vehicles) {
        // employeeId -> vehicleId -> rows of that vehicle
        Map<Integer, Map<Long, List<Vehicle>>> map = new HashMap<>();

        // HashMaps are used, so the order of an employee's vehicles in the result is not the row
        // order.
        for (Vehicle v : vehicles) {
            Map<Long, List<Vehicle>> vehicleMap = map.computeIfAbsent(v.employeeId, k -> new HashMap<>());
            List<Vehicle> vehicleList = vehicleMap.computeIfAbsent(v.id, k -> new ArrayList<>());
            vehicleList.add(v);
        }

        return map.entrySet()
            .stream()
            .map(entry -> {
                // vehicleId -> List<Vehicle>
                Map<Long, List<Vehicle>> vehicleMap = entry.getValue();

                // List<EmployeeVehicle>
                List<EmployeeVehicle> empCars = vehicleMap.values()
                    .stream()
                    .filter(vehicleList -> !vehicleList.isEmpty())
                    .map(vehicleList -> {
                        // base vehicle fields at index 0
                        Vehicle base = vehicleList.get(0);
                        // Base fields repeat on every row of a vehicle, so the first row supplies
                        // them.
                        var empVehicle = new EmployeeVehicle(
                            base.id,
                            base.lpNumber,
                            base.departmentId,
                            "", // department name is left empty
                            base.pinCode
                        );
                        // Rows from the left join with no custom field have a null name and type
                        // and are skipped. The others are converted from their stored string by
                        // the converter chosen for their type.
                        vehicleList.stream()
                            .map(Vehicle::customField)
                            .filter(cf -> cf.fieldType != null && cf.fieldName != null)
                            .map(cf ->
                                Tuple.of(
                                    cf.fieldName,
                                    CustomFieldMapper.convert(CustomFieldMapper.typeConverter(cf.fieldType), cf.value)
                                )
                            )
                            .forEach(t -> empVehicle.addCustomField(t._1, t._2));

                        return empVehicle;
                    })
                    .toList();


                return Tuple.of(entry.getKey(), empCars);
            })
            .collect(Collectors.toMap(com.dralevel.common.utils.functional.tuples.Tuple2::_1,
                com.dralevel.common.utils.functional.tuples.Tuple2::_2));


    }

    /**
     * One custom field value as read from the view, with all parts kept as strings.
     */
    record CustomField(
        String fieldName,
        String fieldType,
        String value
    ) {
    }

    /**
     * One row of the vehicle query: the vehicle columns plus at most one custom field.
     */
    record Vehicle(
        Long id,
        Integer employeeId,
        String lpNumber,
        Long departmentId,
        String pinCode,
        CustomField customField
    ) {
    }

    /**
     * A custom field paired with the id of the employee it belongs to.
     */
    record EmployeeCustomField(
        Integer id,
        CustomField customField
    ) {
    }

    /**
     * Result of getRequestedFields. Both lists are mutable, and idNotRequested marks an id that
     * was added only for lookups.
     */
    record RequestedFields(
        List<String> requestedFields,
        List<String> customRequestedFields,
        boolean idNotRequested
    ) {
    }

    /**
     * Access identifier paired with the id of its employee.
     */
    record AccessIdentifierWithEmployeeId<T>(
        Integer employeeId,
        T accessIdentifier
    ) {
    }
}
