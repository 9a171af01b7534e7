package com.dralevel.data.provider.core.providers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataHead;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.EntityDiscoveryInfo;
import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.Pagination;
import com.dralevel.common.entities.Sorting;
import com.dralevel.common.entities.filters.FilterExpressionProcessor;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldType;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.localization.StandardLocalization;
import com.dralevel.data.provider.api.DataProvider;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.FilterHelper;
import com.dralevel.data.provider.core.entities.ProcessedDataRequestOptions;
import com.dralevel.data.provider.core.entities.ProcessedSorting;
import com.dralevel.data.provider.core.entities.RichFieldDescription;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.Cursor;
import org.jooq.DSLContext;
import org.jooq.EnumType;
import org.jooq.Field;
import org.jooq.JSON;
import org.jooq.JSONB;
import org.jooq.Record;
import org.jooq.ResultQuery;
import org.jooq.SQLDialect;
import org.jooq.SelectJoinStep;
import org.jooq.SelectLimitStep;
import org.jooq.SelectOrderByStep;
import org.jooq.SortField;
import org.jooq.exception.DataAccessException;
import org.jooq.impl.DSL;
import org.jooq.tools.jdbc.JDBCUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data provider of an entity read with jOOQ from a database.
 * <p>
 * A subclass describes the fields ({@link #getFieldDescriptions()}) and the query ({@link #selectFrom} or, for
 * joins, {@link #complexSelect}); this class checks a request with {@link #getDataOptionsService()}, adds the
 * request's filters to the {@link #getMandatoryFilters() mandatory ones}, sorts, pages, and streams the rows in
 * chunks. A row is a JSON array of the values of the requested fields, in the order they were requested.
 */
public abstract class AbstractDataProvider implements DataProvider {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractDataProvider.class);

    private final DataSource dataSource;
    private final List<Function<ResultQuery<Record>, ResultQuery<Record>>> querySettings;
    private final FilterHelper filterHelper = new FilterHelper();
    /**
     * Looked up lazily; volatile so a dialect set by one thread is seen by the others. Concurrent
     * first calls may each look it up.
     */
    private volatile SQLDialect dialect;

    /**
     * @param dataSource - database of the entity
     * @param querySettings - applied to each query before it is run (fetch size, result set type...)
     */
    protected AbstractDataProvider(DataSource dataSource,
                                   List<Function<ResultQuery<Record>, ResultQuery<Record>>> querySettings) {
        this.dataSource = dataSource;
        // A null list means no settings.
        this.querySettings = querySettings == null ? List.of() : querySettings;
    }

    /**
     * Translations of the texts of an entity or field from the message catalogue ({@link StandardLocalization#DEFAULT}).
     * @param keys - text name ("name", "alias", "description"...) -> key of the message catalogue
     * @return the translations found, empty when the catalogue has none of the keys
     */
    public static Optional<LocalizationMap> makeLocalizationMap(Map<String, String> keys) {
        LocalizationMap localizationMap = new LocalizationMap();
        // Every text is looked up in every locale of the catalogue; missing translations are
        // skipped.
        StandardLocalization.DEFAULT.getLocales().forEach(locale -> keys.forEach((name, key) ->
                StandardLocalization.DEFAULT.find(key, locale).ifPresent(text -> localizationMap.add(locale, name, text))));
        return localizationMap.isEmpty() ? Optional.empty() : Optional.of(localizationMap);
    }

    /**
     * @return fields of the entity
     */
    protected abstract List<RichFieldDescription> getFieldDescriptions();

    /**
     * @return checker of the requests against {@link #getFieldDescriptions()}
     */
    protected abstract DataOptionsService getDataOptionsService();

    /**
     * @param requestedFields - columns to select
     * @return the select of the requested fields from the entity's table(s)
     */
    protected abstract Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> requestedFields);

    /**
     * The query of a request: by default {@link #selectFrom} with the filters. Providers that join tables
     * depending on the request override it.
     * @param requestedFields - columns to select
     * @param filters - conditions the rows must meet
     * @param processedOptions - the request
     */
    protected Function<DSLContext, SelectOrderByStep<Record>> complexSelect(List<? extends Field<?>> requestedFields,
                                                                            List<Condition> filters,
                                                                            ProcessedDataRequestOptions processedOptions) {
        // jOOQ joins the conditions with AND.
        return dslContext -> selectFrom(requestedFields).apply(dslContext).where(filters);
    }

    /**
     * @return conditions every answer of this provider meets, whatever the request
     */
    protected List<Condition> getMandatoryFilters() {
        return List.of();
    }

    /**
     * @return where the objects of the entity can be picked from
     */
    protected List<EntityReference> getReferences() {
        return List.of();
    }

    protected abstract String getDescription();

    protected abstract LocalizationMap getLocalization();

    /**
     * Reloads the fields stored in the side parameter types of the given tables
     * @param tableIds - tables whose side parameter types changed
     * @return whether the fields of the entity changed
     */
    public abstract boolean updateSideParamTypes(List<Integer> tableIds);

    @Override
    public EntityDiscoveryInfo getDiscoveryInfo() {
        return EntityDiscoveryInfo.builder(getName())
                .description(getDescription())
                .fields(getFieldDescriptions().stream()
                        .map(RichFieldDescription::getFieldDescription)
                        .collect(Collectors.toList()))
                .localization(getLocalization())
                .references(getReferences())
                .build();
    }

    @Override
    public DataHead getDataHead(DataRequestOptions dataRequestOptions) {
        // Same check as getData, so a bad request fails here with the same error.
        ProcessedDataRequestOptions processedOptions = getDataOptionsService().process(dataRequestOptions);
        return new DataHead(getName(), dataRequestOptions.getId(), processedOptions.getTableFields().stream()
                .map(RichFieldDescription::getFieldDescription)
                .collect(Collectors.toList()));
    }

    @Override
    public void getData(DataRequestOptions dataRequestOptions, Consumer<DataChunk> consumer) {
        LOGGER.debug("Processing data request of {}: {}", getName(), dataRequestOptions);
        long id = dataRequestOptions.getId();
        // Throws before any query runs or any chunk is sent.
        ProcessedDataRequestOptions processedOptions = getDataOptionsService().process(dataRequestOptions);
        List<RichFieldDescription> tableFields = processedOptions.getTableFields();
        List<Field<?>> requestedFields = tableFields.stream()
                .map(RichFieldDescription::getTableField)
                .collect(Collectors.toList());

        // Copied because the mandatory list may be immutable; the request's filters are only
        // added, so it can never drop a mandatory one.
        List<Condition> filters = new ArrayList<>(getMandatoryFilters());
        processedOptions.getProcessedFilters().forEach(filter -> filters.add(filterHelper.createCondition(
                filter.getRealField().getTableField(),
                filter.getRealField().getFieldType(),
                filter.getOperation(),
                filter.getValue())));
        // Always added; an empty expression gives noCondition, which does not restrict the rows.
        filters.add(processedOptions.getFilterExpression().accept(conditionProcessor(getDataOptionsService())));

        DSLContext dslContext = DSL.using(dataSource, getDialect());
        SelectOrderByStep<Record> select = complexSelect(requestedFields, filters, processedOptions).apply(dslContext);
        // Sorted before paging, so offset and limit apply to the sorted rows.
        ResultQuery<Record> query = page(sort(select, processedOptions.getProcessedSorting()), processedOptions.getPagination());
        // Applied in list order after paging; each may return a new query, hence the reassignment.
        for (Function<ResultQuery<Record>, ResultQuery<Record>> setting : querySettings) {
            query = setting.apply(query);
        }

        // Data chunks are numbered from 1; the end chunk carries no number.
        int chunkNumber = 0;
        List<JsonNode> rows = new ArrayList<>();
        // Rows are read lazily. If the query or the consumer throws, the cursor is closed and no
        // end chunk is sent.
        try (Cursor<Record> cursor = query.fetchLazy()) {
            for (Record record : cursor) {
                rows.add(toRow(record, tableFields));
                // Checked with ==, so a chunk size of 0 or less never matches and all rows go in
                // the one chunk after the loop.
                if (rows.size() == dataRequestOptions.getChunkSize()) {
                    consumer.accept(DataChunk.chunk(id, ++chunkNumber, rows));
                    rows.clear();
                }
            }
        }
        // Sends the last partial chunk; with no rows at all only the end chunk is sent.
        if (!rows.isEmpty()) {
            consumer.accept(DataChunk.chunk(id, ++chunkNumber, rows));
        }
        consumer.accept(DataChunk.end(id));
    }

    private SelectLimitStep<Record> sort(SelectOrderByStep<Record> select, ProcessedSorting sorting) {
        if (sorting == null) {
            return select;
        }
        Field<?> field = sorting.getSortBy().getTableField();
        // Any order other than DESC sorts ascending.
        SortField<?> sortField = sorting.getSortOrder() == Sorting.SortOrder.DESC ? field.desc() : field.asc();
        return select.orderBy(sortField);
    }

    private ResultQuery<Record> page(SelectLimitStep<Record> select, Pagination pagination) {
        if (pagination == null) {
            return select;
        }
        // A limit of 0 or less means no limit; the offset still applies.
        if (pagination.getLimit() > 0) {
            return select.offset(pagination.getOffset()).limit(pagination.getLimit());
        }
        return select.offset(pagination.getOffset());
    }

    private FilterExpressionProcessor<Condition> conditionProcessor(DataOptionsService dataOptionsService) {
        return FilterExpressionProcessor.create(
                expression -> {
                    // Cannot throw for a request that went through process, which checked every
                    // compared and referenced name.
                    RichFieldDescription field = dataOptionsService.findField(expression.getName()).orElseThrow();
                    // A reference compares two fields; a constant is read as the type of the
                    // compared field.
                    return expression.getValue().fold(
                            reference -> filterHelper.createCondition(field.getTableField(), expression.getOperation(),
                                    dataOptionsService.findField(reference).orElseThrow().getTableField()),
                            constant -> filterHelper.createCondition(field.getTableField(), field.getFieldType(),
                                    expression.getOperation(), constant));
                },
                (self, and) -> DSL.and(and.getExpressionList().stream().map(fe -> fe.accept(self)).collect(Collectors.toList())),
                (self, or) -> DSL.or(or.getExpressionList().stream().map(fe -> fe.accept(self)).collect(Collectors.toList())),
                (self, negated) -> DSL.not(negated.accept(self)),
                (self, empty) -> DSL.noCondition());
    }

    /**
     * Values are taken by position: getData selects the fields in the order of tableFields, so an
     * overriding complexSelect must keep the requested fields first, in that order.
     */
    private JsonNode toRow(Record record, List<RichFieldDescription> tableFields) {
        ArrayNode row = JsonHelper.MAPPER.createArrayNode();
        for (int i = 0; i < tableFields.size(); i++) {
            row.add(toJson(record.get(i), tableFields.get(i).getFieldType()));
        }
        return row;
    }

    private static JsonNode toJson(Object value, FieldType fieldType) {
        if (value == null) {
            return NullNode.getInstance();
        }
        // JSON and JSONB columns, and text of fields described as JSON, become JSON trees rather
        // than strings.
        if (value instanceof JSON) {
            return readJson(((JSON) value).data());
        }
        if (value instanceof JSONB) {
            return readJson(((JSONB) value).data());
        }
        if (fieldType == FieldType.JSON && value instanceof String) {
            return readJson((String) value);
        }
        // Enum columns are sent as their database literal.
        if (value instanceof EnumType) {
            return JsonHelper.MAPPER.getNodeFactory().textNode(((EnumType) value).getLiteral());
        }
        // SQL date and time values are turned into java.time values before the mapper converts
        // them.
        if (value instanceof Timestamp) {
            return JsonHelper.MAPPER.valueToTree(((Timestamp) value).toLocalDateTime());
        }
        if (value instanceof java.sql.Date) {
            return JsonHelper.MAPPER.valueToTree(((java.sql.Date) value).toLocalDate());
        }
        if (value instanceof Time) {
            return JsonHelper.MAPPER.valueToTree(((Time) value).toLocalTime());
        }
        return JsonHelper.MAPPER.valueToTree(value);
    }

    private static JsonNode readJson(String json) {
        if (json == null) {
            return NullNode.getInstance();
        }
        try {
            return JsonHelper.MAPPER.readTree(json);
        } catch (JsonProcessingException e) {
            // Invalid JSON in a column fails the whole request.
            throw new IllegalStateException("Not a JSON value: " + json, e);
        }
    }

    private SQLDialect getDialect() {
        // Found from one connection, which the try closes, then kept for all later requests.
        if (dialect == null) {
            try (Connection connection = dataSource.getConnection()) {
                dialect = JDBCUtils.dialect(connection);
            } catch (SQLException e) {
                throw new DataAccessException("Can't determine the SQL dialect of the data source", e);
            }
        }
        return dialect;
    }
}
