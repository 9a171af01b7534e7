/*
 * Turns a tree of filter expressions over custom fields into a Spring Data JPA Specification for
 * entities that own custom fields. The public createSpecification loads the field definitions for
 * one entity kind and walks the tree twice: a first visitor collects the literal values per field
 * for validation, then a second visitor builds the Specification. Both visitors match leaves to
 * definitions by name. Each matched leaf becomes a predicate on a LEFT join to the owner's
 * customFields collection, typed by the field's side parameter type. AND, OR and NOT nodes combine
 * or negate child specifications, and empty nodes match everything.
 */
package com.dralevel.proxy.impl.acs.service.customfields;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.custom.fields.enums.CustomFieldType;
import com.dralevel.common.entities.filters.AndFilterExpression;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.entities.filters.FilterExpressionProcessor;
import com.dralevel.common.entities.filters.NotFilterExpression;
import com.dralevel.common.entities.filters.OrFilterExpression;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.Operation;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldsOwner;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldRepository;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Predicate;

import lombok.Data;
import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

/**
 * Spring component whose only state is the repository; the static helpers and visitors keep
 * nothing between calls, so one instance can serve concurrent requests.
 */
@Component
public class CustomFieldSpecificationsService {

    private static final Logger log = LoggerFactory.getLogger(CustomFieldSpecificationsService.class);

    /**
     * Queried once per createSpecification call, so field definitions are reloaded every time a
     * filter is built.
     */
    private final CustomFieldRepository customFieldRepository;

    public CustomFieldSpecificationsService(CustomFieldRepository customFieldRepository) {
        this.customFieldRepository = customFieldRepository;
    }

    /**
     * Returns a Specification for owners of the given entity kind. Validation runs before
     * building, so a filter that fails validation never yields a Specification. The cast to
     * Specification<T> is unchecked. Generics are erased at run time, so it succeeds for any T,
     * and the root only needs a "customFields" list attribute when the predicate is finally built.
     */
    public <T extends CustomFieldsOwner> Specification<T> createSpecification(
        FilterExpression filterExpression,
        CustomFieldEntity entity
    ) throws ValidationException {
        // The same list is passed to both visitors, so validation and building see identical
        // definitions and the same name matching.
        List<CustomFieldDO> customFields = customFieldRepository.getAllByEntityWithSideParamType(entity);

        validate(filterExpression, customFields);

        return (Specification<T>) CustomFieldSpecificationsService.createSpecification(filterExpression, customFields);
    }

    /**
     * Groups every literal leaf value by its field definition. For example, (a = 1 OR a = 2) AND b
     * > x yields {a: ["1", "2"], b: ["x"]}. Every value is wrapped as a string from asText,
     * whatever the field's type. Leaves with unknown names or reference values contribute nothing.
     */
    private static void validate(FilterExpression filterExpression, List<CustomFieldDO> customFields) throws ValidationException {
        ValuesFromFilterExpressionCollector valuesCollector = new ValuesFromFilterExpressionCollector(customFields);
        // Map keys are the CustomFieldDO instances taken from the loaded list, so repeated uses of
        // one field land in one group.
        Map<CustomFieldDO, List<CustomFieldValue>> values = filterExpression.accept(valuesCollector)
            .collect(Collectors.groupingBy(
                CustomFieldWithValue::getCustomFieldDO,
                Collectors.mapping(CustomFieldWithValue::getCustomFieldValue, Collectors.toList())
            ));

        // Any ValidationException raised here propagates out of the public createSpecification
        // before a specification is created.
        CustomFieldsUtils.validate(values);
    }

    private static Specification<?> createSpecification(
        FilterExpression filterExpression,
        List<CustomFieldDO> customFields
    ) {
        SpecificationFromFilterExpressionCreator specificationCreator = new SpecificationFromFilterExpressionCreator(
            customFields
        );

        // accept dispatches to the matching process overload. The result is a tree of lambdas
        // whose predicates are only built later, when the specification is applied to a query.
        return filterExpression.accept(specificationCreator);
    }

    /**
     * Builds the specification for one leaf. The lambda body runs each time the specification is
     * turned into a predicate, so date and time parsing errors, or an unsupported operation,
     * surface then and not when this method returns.
     */
    private static Specification<?> createSpecification(CustomFieldDO customFieldDO, Operation operation, JsonNode value) {
        return (Specification<?> & Serializable) (root, cq, cb) -> {
            CustomFieldType type = customFieldDO.getSideParamType().getType();
            // Each leaf adds its own join, so two leaves on the same field create two independent
            // joins. LEFT keeps owners that have no row for the field, with a null value.
            Join<?, ?> customFields = root.joinList("customFields", JoinType.LEFT);
            // Putting the name match in the ON clause rather than in WHERE keeps those unmatched
            // owners in the result with null join columns. The BOOLEAN EQ case below depends on
            // this.
            customFields = customFields.on(cb.equal(customFields.get("customFieldName"), customFieldDO.getName()));

            // Assigned exactly once in every branch of the two switches; an unsupported operation
            // throws instead.
            final Predicate valuePredicate;
            // Outer switch on operation, inner on field type. Each typed case casts the stored
            // value with as(...) and converts the JSON literal to the same Java type. Jackson's
            // asLong and asDouble return 0 for text that cannot be converted.
            switch (operation) {
                case EQ:
                    switch (type) {
                        // Example: a literal of 2.5 matches a stored 2.50005, because |2.50005 -
                        // 2.5| = 0.00005 < 0.0001. A stored 2.5002 gives 0.0002 and does not
                        // match.
                        case DOUBLE: {
                            // Doubles are compared with a small tolerance
                            valuePredicate = cb.lt(
                                cb.abs(
                                    cb.diff(customFields.get("value").as(Double.class), value.asDouble())
                                ), 0.0001
                            );
                            break;
                        }
                        case LONG: {
                            valuePredicate = cb.equal(customFields.get("value").as(Long.class), value.asLong());
                            break;
                        }
                        case DATE: {
                            // The literal must be exactly yyyy-MM-dd. Other text throws
                            // DateTimeParseException when the predicate is built.
                            valuePredicate = cb.equal(
                                customFields.get("value").as(Date.class),
                                Date.valueOf(
                                    LocalDate.parse(value.asText(), DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                                )
                            );
                            break;
                        }
                        case DATETIME: {
                            // The literal needs an explicit offset. It is moved to the JVM's
                            // default zone before becoming a Timestamp. For example, 10:00 at
                            // +02:00 on a server whose default zone is UTC compares as 08:00 local
                            // time.
                            valuePredicate = cb.equal(
                                customFields.get("value").as(Timestamp.class),
                                Timestamp.valueOf(
                                    ZonedDateTime.parse(value.asText(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                                        .withZoneSameInstant(ZoneId.systemDefault())
                                        .toLocalDateTime()
                                )
                            );
                            break;
                        }
                        case TIME: {
                            // The pattern HH:mm accepts no seconds, and the result has zero
                            // seconds. For example, "09:30" becomes 09:30:00, while "09:30:15"
                            // fails to parse.
                            valuePredicate = cb.equal(
                                customFields.get("value").as(Time.class),
                                Time.valueOf(LocalTime.parse(value.asText(), DateTimeFormatter.ofPattern("HH:mm")))
                            );
                            break;
                        }
                        case BOOLEAN: {
                            // A missing value also matches false
                            Predicate additionalFilter;
                            // Boolean.parseBoolean returns true only for "true", ignoring case.
                            // Any other text, such as "yes", is treated as false and also picks up
                            // owners without a value.
                            if (Boolean.parseBoolean(value.asText()) == false) {
                                // A null value here means the LEFT join found no row with this
                                // field's name for the owner.
                                additionalFilter = cb.isNull(customFields.get("value"));
                            } else {
                                // disjunction is an always-false predicate, so for true the OR
                                // reduces to the equality alone.
                                additionalFilter = cb.disjunction();
                            }
                            valuePredicate = cb.or(
                                cb.equal(customFields.get("value").as(Long.class), Boolean.parseBoolean(value.asText()) ? 1L : 0L),
                                additionalFilter
                            );
                            break;
                        }
                        default: {
                            // Types without a case of their own are compared as plain text
                            // equality.
                            valuePredicate = cb.equal(customFields.get("value"), value.asText());
                            break;
                        }
                    }
                    break;
                case GT: {
                    switch (type) {
                        case DOUBLE: {
                            // The remaining operations use the same per-type conversions as EQ.
                            // Only EQ has the double tolerance and the null match for false.
                            valuePredicate = cb.greaterThan(customFields.get("value").as(Double.class), value.asDouble());
                            break;
                        }
                        case LONG: {
                            valuePredicate = cb.greaterThan(customFields.get("value").as(Long.class), value.asLong());
                            break;
                        }
                        case DATE: {
                            valuePredicate = cb.greaterThan(
                                customFields.get("value").as(Date.class),
                                Date.valueOf(
                                    LocalDate.parse(value.asText(), DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                                )
                            );
                            break;
                        }
                        case DATETIME: {
                            valuePredicate = cb.greaterThan(
                                customFields.get("value").as(Timestamp.class),
                                Timestamp.valueOf(
                                    ZonedDateTime.parse(value.asText(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                                        .withZoneSameInstant(ZoneId.systemDefault())
                                        .toLocalDateTime()
                                )
                            );
                            break;
                        }
                        case TIME: {
                            valuePredicate = cb.greaterThan(
                                customFields.get("value").as(Time.class),
                                Time.valueOf(LocalTime.parse(value.asText(), DateTimeFormatter.ofPattern("HH:mm")))
                            );
                            break;
                        }
                        case BOOLEAN: {
                            // With true mapped to 1 and false to 0, "> false" matches stored 1,
                            // and "> true" needs a stored value above 1. Rows with a null value
                            // never match.
                            valuePredicate = cb.greaterThan(
                                customFields.get("value").as(Long.class),
                                Boolean.parseBoolean(value.asText()) ? 1L : 0L
                            );
                            break;
                        }
                        default: {
                            // Text comparison is lexicographic, so a stored "10" is not greater
                            // than a literal "9".
                            valuePredicate = cb.greaterThan(customFields.get("value"), value.asText());
                            break;
                        }
                    }
                    break;
                }
                case LT: {
                    switch (type) {
                        case DOUBLE: {
                            valuePredicate = cb.lessThan(customFields.get("value").as(Double.class), value.asDouble());
                            break;
                        }
                        case LONG: {
                            valuePredicate = cb.lessThan(customFields.get("value").as(Long.class), value.asLong());
                            break;
                        }
                        case DATE: {
                            valuePredicate = cb.lessThan(
                                customFields.get("value").as(Date.class),
                                Date.valueOf(
                                    LocalDate.parse(value.asText(), DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                                )
                            );
                            break;
                        }
                        case DATETIME: {
                            valuePredicate = cb.lessThan(
                                customFields.get("value").as(Timestamp.class),
                                Timestamp.valueOf(
                                    ZonedDateTime.parse(value.asText(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                                        .withZoneSameInstant(ZoneId.systemDefault())
                                        .toLocalDateTime()
                                )
                            );
                            break;
                        }
                        case TIME: {
                            valuePredicate = cb.lessThan(
                                customFields.get("value").as(Time.class),
                                Time.valueOf(LocalTime.parse(value.asText(), DateTimeFormatter.ofPattern("HH:mm")))
                            );
                            break;
                        }
                        case BOOLEAN: {
                            // "< true" matches a stored 0 but, unlike EQ with false, not owners
                            // whose value is null.
                            valuePredicate = cb.lessThan(
                                customFields.get("value").as(Long.class),
                                Boolean.parseBoolean(value.asText()) ? 1L : 0L
                            );
                            break;
                        }
                        default: {
                            // Lexicographic again: a stored "10" is less than a literal "9".
                            valuePredicate = cb.lessThan(customFields.get("value"), value.asText());
                            break;
                        }
                    }
                    break;
                }
                case GTE: {
                    switch (type) {
                        case DOUBLE: {
                            // Inclusive versions of the GT branches, with identical conversions
                            // for each type.
                            valuePredicate =
                                cb.greaterThanOrEqualTo(customFields.get("value").as(Double.class), value.asDouble());
                            break;
                        }
                        case LONG: {
                            valuePredicate =
                                cb.greaterThanOrEqualTo(customFields.get("value").as(Long.class), value.asLong());
                            break;
                        }
                        case DATE: {
                            valuePredicate = cb.greaterThanOrEqualTo(
                                customFields.get("value").as(Date.class),
                                Date.valueOf(
                                    LocalDate.parse(value.asText(), DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                                )
                            );
                            break;
                        }
                        case DATETIME: {
                            valuePredicate = cb.greaterThanOrEqualTo(
                                customFields.get("value").as(Timestamp.class),
                                Timestamp.valueOf(
                                    ZonedDateTime.parse(value.asText(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                                        .withZoneSameInstant(ZoneId.systemDefault())
                                        .toLocalDateTime()
                                )
                            );
                            break;
                        }
                        case TIME: {
                            valuePredicate = cb.greaterThanOrEqualTo(
                                customFields.get("value").as(Time.class),
                                Time.valueOf(LocalTime.parse(value.asText(), DateTimeFormatter.ofPattern("HH:mm")))
                            );
                            break;
                        }
                        case BOOLEAN: {
                            valuePredicate = cb.greaterThanOrEqualTo(
                                customFields.get("value").as(Long.class),
                                Boolean.parseBoolean(value.asText()) ? 1L : 0L
                            );
                            break;
                        }
                        default: {
                            valuePredicate = cb.greaterThanOrEqualTo(customFields.get("value"), value.asText());
                            break;
                        }
                    }
                    break;
                }
                case LTE: {
                    switch (type) {
                        case DOUBLE: {
                            // Inclusive versions of the LT branches, with identical conversions
                            // for each type.
                            valuePredicate =
                                cb.lessThanOrEqualTo(customFields.get("value").as(Double.class), value.asDouble());
                            break;
                        }
                        case LONG: {
                            valuePredicate = cb.lessThanOrEqualTo(customFields.get("value").as(Long.class), value.asLong());
                            break;
                        }
                        case DATE: {
                            valuePredicate = cb.lessThanOrEqualTo(
                                customFields.get("value").as(Date.class),
                                Date.valueOf(
                                    LocalDate.parse(value.asText(), DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                                )
                            );
                            break;
                        }
                        case DATETIME: {
                            valuePredicate = cb.lessThanOrEqualTo(
                                customFields.get("value").as(Timestamp.class),
                                Timestamp.valueOf(
                                    ZonedDateTime.parse(value.asText(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                                        .withZoneSameInstant(ZoneId.systemDefault())
                                        .toLocalDateTime()
                                )
                            );
                            break;
                        }
                        case TIME: {
                            valuePredicate = cb.lessThanOrEqualTo(
                                customFields.get("value").as(Time.class),
                                Time.valueOf(LocalTime.parse(value.asText(), DateTimeFormatter.ofPattern("HH:mm")))
                            );
                            break;
                        }
                        case BOOLEAN: {
                            valuePredicate = cb.lessThanOrEqualTo(
                                customFields.get("value").as(Long.class),
                                Boolean.parseBoolean(value.asText()) ? 1L : 0L
                            );
                            break;
                        }
                        default: {
                            valuePredicate = cb.lessThanOrEqualTo(customFields.get("value"), value.asText());
                            break;
                        }
                    }
                    break;
                }
                default: {
                    // Only EQ, GT, LT, GTE and LTE are handled. Any other operation throws here
                    // when the predicate is built, not when the filter is parsed.
                    throw new ServiceRuntimeException("Unsupported operation for filtering custom fields " + operation);
                }
            }
            // Spring Data places this predicate into the query's WHERE clause or combines it with
            // sibling predicates. The join added above stays in the query either way.
            return valuePredicate;
        };
    }

    /**
     * Visitor that flattens the expression tree into a stream of (field, value) pairs. It ignores
     * the boolean structure, since validation only checks each value against its field.
     */
    @RequiredArgsConstructor
    private static class ValuesFromFilterExpressionCollector implements FilterExpressionProcessor<Stream<CustomFieldWithValue>> {

        private final List<CustomFieldDO> customFields;

        @Override
        public Stream<CustomFieldWithValue> process(ProcessedFilterExpression flt) {
            // The first definition whose name equals the leaf's name is used, and any later
            // duplicate is ignored. A reference value yields no pair. A literal yields one pair,
            // with its text as a string value.
            return customFields.stream()
                .filter(customField -> customField.getName().equals(flt.getName()))
                .findFirst()
                .map(customField -> flt.getValue().<Stream<CustomFieldWithValue>>fold(
                    reference -> Stream.empty(),
                    nonReference -> Stream.of(
                        CustomFieldWithValue.of(customField, CustomFieldValue.string(nonReference.asText()))
                    )
                ))
                .orElseGet(Stream::empty);
        }

        @Override
        public Stream<CustomFieldWithValue> process(AndFilterExpression flt) {
            // AND and OR children are flattened alike, in list order; an empty list yields an
            // empty stream.
            return flt.getExpressionList().stream().flatMap(fe -> fe.accept(this));
        }

        @Override
        public Stream<CustomFieldWithValue> process(OrFilterExpression flt) {
            return flt.getExpressionList().stream().flatMap(fe -> fe.accept(this));
        }

        @Override
        public Stream<CustomFieldWithValue> process(NotFilterExpression flt) {
            // Negation does not change which values need checking, so the inner expression is
            // visited unchanged.
            return flt.getFilterExpression().accept(this);
        }

        @Override
        public Stream<CustomFieldWithValue> process(EmptyFilterExpression flt) {
            return Stream.empty();
        }
    }

    /**
     * Visitor that maps each node of the tree to a Specification. Leaves resolve to the per-type
     * predicates built above, and inner nodes combine their children's results.
     */
    @RequiredArgsConstructor
    private static class SpecificationFromFilterExpressionCreator implements FilterExpressionProcessor<Specification<?>> {

        private final List<CustomFieldDO> customFields;

        @Override
        public Specification<?> process(ProcessedFilterExpression flt) {
            // Uses the same first-match-by-name lookup as the collector, so a leaf is built
            // against the same definition that was validated.
            return customFields.stream()
                .filter(customField -> customField.getName().equals(flt.getName()))
                .findFirst()
                .<Specification<?>>map(customField -> flt.getValue().fold(
                    reference -> {
                        log.debug("References are not supported");
                        // A reference value becomes an always-false predicate, so the leaf matches
                        // no owner.
                        return (Specification<?> & Serializable) (root, cq, cb) -> cb.disjunction();
                    },
                    nonReference -> createSpecification(customField, flt.getOperation(), nonReference))
                )
                .orElseGet(() -> {
                    log.debug("Custom field with name {} doesn't exist", flt.getName());
                    // An unknown field name becomes an always-true predicate, so under AND it does
                    // not narrow the result. Under NOT it becomes always false.
                    return (Specification<?> & Serializable) (root, cq, cb) -> cb.conjunction();
                });
        }

        @Override
        public Specification<?> process(AndFilterExpression flt) {
            // The raw cast lets reduce combine specifications of unknown type. Children are folded
            // from the left, so [a, b, c] becomes (a and b) and c. An empty list matches
            // everything.
            return flt.getExpressionList().stream()
                .map(fe -> (Specification) fe.accept(this))
                .reduce(Specification::and)
                .orElseGet(() -> (Specification<?> & Serializable) (root, cq, cb) -> cb.conjunction());
        }

        @Override
        public Specification<?> process(OrFilterExpression flt) {
            // Folds the same way with or. An empty list also falls back to an always-true
            // conjunction, not to false.
            return flt.getExpressionList().stream()
                .map(fe -> (Specification) fe.accept(this))
                .reduce(Specification::or)
                .orElseGet(() -> (Specification<?> & Serializable) (root, cq, cb) -> cb.conjunction());
        }

        @Override
        public Specification<?> process(NotFilterExpression flt) {
            // Specification.not negates whatever the child built, including the always-true and
            // always-false placeholders for unknown fields and references.
            return Specification.not(flt.getFilterExpression().accept(this));
        }

        @Override
        public Specification<?> process(EmptyFilterExpression flt) {
            // An empty expression places no restriction on the query.
            return (Specification<?> & Serializable) (root, cq, cb) -> cb.conjunction();
        }
    }

    /**
     * Lombok generates the static factory of(field, value) and the getters used as grouping and
     * mapping keys in validate.
     */
    @Data(staticConstructor = "of")
    private static class CustomFieldWithValue {

        private final CustomFieldDO customFieldDO;
        private final CustomFieldValue customFieldValue;
    }
}
