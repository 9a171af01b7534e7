/*
 * Turns per-field filters and one filter expression tree into Spring Data JPA Specifications for
 * entity type E. Each filter names a field, and that name is matched case-insensitively against
 * the RichFieldDescription list. The matching entry gives the attribute passed to root.get, the
 * field type that picks the comparison, and an optional ENUM converter. An inner visitor walks the
 * tree into And, Or and Not combinations, and each leaf compares a column either with a constant
 * or with another column. JSON values are read only when a Specification becomes a predicate, so a
 * bad value fails at query time.
 */
package com.dralevel.auth.data.provider.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.auth.model.utils.QueryUtils;
import com.dralevel.common.entities.filters.AndFilterExpression;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.entities.filters.FilterExpressionProcessor;
import com.dralevel.common.entities.filters.ItemFilter;
import com.dralevel.common.entities.filters.NotFilterExpression;
import com.dralevel.common.entities.filters.OrFilterExpression;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.FieldType;
import com.dralevel.common.enums.Operation;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

/**
 * Per-call data lives only in arguments and in the returned lambdas; the two fields are set once
 * in the constructor.
 */
public class DataProviderUtils<E> {

	/**
	 * Lookup table for every filterable field; the first entry whose public name matches
	 * case-insensitively wins, so a later duplicate name is never used.
	 */
	private final List<RichFieldDescription> richFieldDescriptions;

	/**
	 * Built once per instance; as an inner class it reads richFieldDescriptions and calls
	 * createSpecification on this same object.
	 */
	private final FilterExpressionProcessor<Specification<E>> filterExpressionProcessor;

	public DataProviderUtils(List<RichFieldDescription> richFieldDescriptions) {
		this.richFieldDescriptions = richFieldDescriptions;
		this.filterExpressionProcessor = new FilterExpressionProcessorImpl();
	}

	/**
	 * Returns one Specification per item filter, in input order, followed by exactly one for
	 * filterExpression, so the list is never empty; combining them is left to the caller. A filter
	 * naming an unknown field throws while the list is built, and filterExpression must be
	 * non-null because accept is called on it. Example: two item filters plus an
	 * EmptyFilterExpression give three entries, the last matching every row.
	 */
	public List<Specification<E>> processFilters(List<ItemFilter> filters, FilterExpression filterExpression) {
		return Stream.concat(
				filters.stream()
						.map(itemFilter -> richFieldDescriptions
								.stream()
								.filter(rfd -> rfd.getFieldDescription().getName().equalsIgnoreCase(itemFilter.getFieldName()))
								.findFirst()
								.map(description -> createSpecification(
										description,
										itemFilter.getOperation(),
										itemFilter.getValue()
								))
								.orElseThrow(() -> new RuntimeException("Unsupported field filter: " + itemFilter.getFieldName()))),
				Stream.of(filterExpression.accept(filterExpressionProcessor))
		)
				.collect(Collectors.toList());
	}

	/**
	 * Picks the predicate by operation first and field type second. Each lambda captures value and
	 * reads it only when toPredicate runs, so DATE text not in Timestamp.valueOf's yyyy-[m]m-[d]d
	 * hh:mm:ss[.f...] form throws IllegalArgumentException then, not here. IS_NULL and IS_NOT_NULL
	 * ignore both type and value.
	 */
	@SuppressWarnings("squid:S3776")
	private Specification<E> createSpecification(RichFieldDescription fieldDescription, Operation operation, JsonNode value) {
		FieldType fieldType = fieldDescription.getFieldDescription().getType();
		final String sourceFieldName = fieldDescription.getTableField();
		// A field type not handled by an operation falls through to the next cases and ends in the exception below
		switch (operation) {
			case IS_NULL:
				return (root, query, cb) -> cb.isNull(root.get(sourceFieldName));
			case IS_NOT_NULL:
				return (root, query, cb) -> cb.isNotNull(root.get(sourceFieldName));
			// INTEGER and LONG use Jackson's asInt and asLong, which give 0 for a value they
			// cannot read as a number, so such a filter compares against 0 instead of failing.
			case EQ:
				switch (fieldType) {
					// The converter is looked up when the predicate is built, so a field with none
					// throws "Can't determine ENUM type" at query time, not when the filter is
					// accepted.
					case ENUM:
						return (root, query, cb) -> cb
								.equal(
										root.get(sourceFieldName),
										fieldDescription.getValueConverter()
												.orElseThrow(() -> new RuntimeException("Can't determine ENUM type"))
												.convert(value)
								);
					case INTEGER:
						return (root, query, cb) -> cb
								.equal(
										root.get(sourceFieldName).as(Integer.class),
										value.asInt()
								);
					case LONG:
						return (root, query, cb) -> cb
								.equal(
										root.get(sourceFieldName).as(Long.class),
										value.asLong()
								);
					case DATE:
						return (root, query, cb) -> cb
								.equal(
										root.get(sourceFieldName).as(Date.class),
										Timestamp.valueOf(value.asText())
								);
					// Goes through getExpression so the attribute named NAME is compared against
					// the QueryUtils expression instead of the plain column, cast to String for
					// the comparison with asText.
					case STRING:
						return (root, query, cb) -> cb
								.equal(
										getExpression(root, cb, sourceFieldName)
												.as(String.class),
										value.asText()
								);
				}
			case NEQ:
				switch (fieldType) {
					case ENUM:
						return (root, query, cb) -> cb
								.notEqual(
										root.get(sourceFieldName),
										fieldDescription.getValueConverter()
												.orElseThrow(() -> new RuntimeException("Can't determine ENUM type"))
												.convert(value)
								);
					case INTEGER:
						return (root, query, cb) -> cb
								.notEqual(
										root.get(sourceFieldName).as(Integer.class),
										value.asInt()
								);
					case LONG:
						return (root, query, cb) -> cb
								.notEqual(
										root.get(sourceFieldName).as(Long.class),
										value.asLong()
								);
					case DATE:
						return (root, query, cb) -> cb
								.notEqual(
										root.get(sourceFieldName).as(Date.class),
										Timestamp.valueOf(value.asText())
								);
					case STRING:
						return (root, query, cb) -> cb
								.notEqual(
										getExpression(root, cb, sourceFieldName)
												.as(String.class),
										value.asText()
								);
				}
			// Ordering operations have no ENUM case: an ENUM field here falls through GT, LT, GTE,
			// LTE and IN, matches none of them and reaches the exception at the end.
			case GT:
				switch (fieldType) {
					case INTEGER:
						return (root, query, cb) -> cb
								.greaterThan(
										root.get(sourceFieldName).as(Integer.class),
										value.asInt()
								);
					case LONG:
						return (root, query, cb) -> cb
								.greaterThan(
										root.get(sourceFieldName).as(Long.class),
										value.asLong()
								);
					case DATE:
						return (root, query, cb) -> cb
								.greaterThan(
										root.get(sourceFieldName).as(Date.class),
										Timestamp.valueOf(value.asText())
								);
					case STRING:
						return (root, query, cb) -> cb
								.greaterThan(
										getExpression(root, cb, sourceFieldName)
												.as(String.class),
										value.asText()
								);
				}
			case LT:
				switch (fieldType) {
					case INTEGER:
						return (root, query, cb) -> cb
								.lessThan(
										root.get(sourceFieldName).as(Integer.class),
										value.asInt()
								);
					case LONG:
						return (root, query, cb) -> cb
								.lessThan(
										root.get(sourceFieldName).as(Long.class),
										value.asLong()
								);
					case DATE:
						return (root, query, cb) -> cb
								.lessThan(
										root.get(sourceFieldName).as(Date.class),
										Timestamp.valueOf(value.asText())
								);
					case STRING:
						return (root, query, cb) -> cb
								.lessThan(
										getExpression(root, cb, sourceFieldName)
												.as(String.class),
										value.asText()
								);
				}
			case GTE:
				switch (fieldType) {
					case INTEGER:
						return (root, query, cb) -> cb
								.greaterThanOrEqualTo(
										root.get(sourceFieldName).as(Integer.class),
										value.asInt()
								);
					case LONG:
						return (root, query, cb) -> cb
								.greaterThanOrEqualTo(
										root.get(sourceFieldName).as(Long.class),
										value.asLong()
								);
					case DATE:
						return (root, query, cb) -> cb
								.greaterThanOrEqualTo(
										root.get(sourceFieldName).as(Date.class),
										Timestamp.valueOf(value.asText())
								);
					case STRING:
						return (root, query, cb) -> cb
								.greaterThanOrEqualTo(
										getExpression(root, cb, sourceFieldName)
												.as(String.class),
										value.asText()
								);
				}
			case LTE:
				switch (fieldType) {
					case INTEGER:
						return (root, query, cb) -> cb
								.lessThanOrEqualTo(
										root.get(sourceFieldName).as(Integer.class),
										value.asInt()
								);
					case LONG:
						return (root, query, cb) -> cb
								.lessThanOrEqualTo(
										root.get(sourceFieldName).as(Long.class),
										value.asLong()
								);
					case DATE:
						return (root, query, cb) -> cb
								.lessThanOrEqualTo(
										root.get(sourceFieldName).as(Date.class),
										Timestamp.valueOf(value.asText())
								);
					case STRING:
						return (root, query, cb) -> cb
								.lessThanOrEqualTo(
										getExpression(root, cb, sourceFieldName)
												.as(String.class),
										value.asText()
								);
				}
			// IN expects value to be a JSON array and converts each element by the same rule as
			// the single-value cases. Jackson's elements() yields nothing for a non-array node, so
			// a scalar value gives an IN clause with no values.
			case IN:
				switch (fieldType) {
					case INTEGER:
						return (root, query, cb) -> {
							final CriteriaBuilder.In<Integer> inClause = cb.in(root.get(sourceFieldName));
							// elements() is called inside the lambda, so each toPredicate call
							// gets a fresh iterator, which mapToList consumes fully.
							mapToList(value.elements(), JsonNode::asInt)
									.forEach(inClause::value);
							return inClause;
						};
					case LONG:
						return (root, query, cb) -> {
							final CriteriaBuilder.In<Long> inClause = cb.in(root.get(sourceFieldName));
							mapToList(value.elements(), JsonNode::asLong)
									.forEach(inClause::value);
							return inClause;
						};
					case DATE:
						return (root, query, cb) -> {
							final CriteriaBuilder.In<Date> inClause = cb.in(root.get(sourceFieldName));
							mapToList(value.elements(), jsonNode -> Timestamp.valueOf(jsonNode.asText()))
									.forEach(inClause::value);
							return inClause;
						};
					case STRING:
						return (root, query, cb) -> {
							final CriteriaBuilder.In<String> inClause = cb.in(getExpression(root, cb, sourceFieldName));
							mapToList(value.elements(), JsonNode::asText)
									.forEach(inClause::value);
							return inClause;
						};
				}
		}
		// Also reached by any Operation value the switch does not list.
		throw new RuntimeException("Unsupported operation: " + operation);
	}

	/**
	 * Compares two columns of the same row instead of a column with a constant. There is no type
	 * dispatch and no NAME special case, so both attributes go straight to root.get. Example: GT
	 * on field A with reference B yields A > B for each row.
	 */
	private Specification<E> createSpecification(RichFieldDescription fieldDescription, Operation operation, RichFieldDescription referencedField) {
		final String sourceFieldName = fieldDescription.getTableField();
		final String referencedFieldName = referencedField.getTableField();
		switch (operation) {
			case EQ:
				return (root, query, criteriaBuilder) -> criteriaBuilder.equal(root.get(sourceFieldName), root.get(referencedFieldName));
			case NEQ:
				return (root, query, criteriaBuilder) -> criteriaBuilder.notEqual(root.get(sourceFieldName), root.get(referencedFieldName));
			case GT:
				// gt, lt, ge and le are CriteriaBuilder's numeric comparisons, so these four
				// operations compare the two columns as numbers.
				return (root, query, criteriaBuilder) -> criteriaBuilder.gt(root.get(sourceFieldName), root.get(referencedFieldName));
			case LT:
				return (root, query, criteriaBuilder) -> criteriaBuilder.lt(root.get(sourceFieldName), root.get(referencedFieldName));
			case GTE:
				return (root, query, criteriaBuilder) -> criteriaBuilder.ge(root.get(sourceFieldName), root.get(referencedFieldName));
			case LTE:
				return (root, query, criteriaBuilder) -> criteriaBuilder.le(root.get(sourceFieldName), root.get(referencedFieldName));
			case IN:
				// Builds an IN list whose only member is the referenced column, which amounts to
				// equality between the two columns.
				return (root, query, criteriaBuilder) -> criteriaBuilder.in(root.get(sourceFieldName)).value(root.get(referencedFieldName));
			// The referenced field is ignored by both null checks.
			case IS_NULL:
				return (root, query, criteriaBuilder) -> criteriaBuilder.isNull(root.get(sourceFieldName));
			case IS_NOT_NULL:
				return (root, query, criteriaBuilder) -> criteriaBuilder.isNotNull(root.get(sourceFieldName));
			default:
				throw new RuntimeException("Unsupported operation exception");
		}
	}

	/**
	 * Only a table field equal to NAME in any letter case is replaced by QueryUtils.concatenation
	 * over the root's name attribute; every other field is the plain attribute path.
	 */
	private static <R> Expression<String> getExpression(Root<R> root, CriteriaBuilder cb, String fieldName) {
		return "NAME".equalsIgnoreCase(fieldName) ?
				QueryUtils.concatenation(cb, root.get("name")) :
				root.get(fieldName);
	}

	/**
	 * Visitor over the filter expression tree: each process overload handles one node kind and
	 * recurses through accept(this), so nesting follows the tree's shape.
	 */
	private class FilterExpressionProcessorImpl implements FilterExpressionProcessor<Specification<E>> {
		@Override
		public Specification<E> process(ProcessedFilterExpression filterExpression) {
			// Looks up the leaf's field, then lets the leaf's value pick a branch. The first
			// function gets another field's name, which must also be in the list, and builds a
			// column-to-column comparison; the second gets a constant and builds a column-to-value
			// comparison. An unknown name on either side throws while the tree is walked.
			return richFieldDescriptions.stream()
					.filter(rfd -> rfd.getFieldDescription().getName().equalsIgnoreCase(filterExpression.getName()))
					.findFirst()
					.map(rfd -> filterExpression.getValue().fold(
							reference -> richFieldDescriptions
									.stream()
									.filter(r -> r.getFieldDescription().getName().equalsIgnoreCase(reference))
									.findFirst()
									.map(referencedField -> createSpecification(rfd, filterExpression.getOperation(), referencedField))
									.orElseThrow(() -> new RuntimeException(
											"Unsupported field reference in filter: " + filterExpression.getName() + ", reference - " + reference
									)),
							constant -> createSpecification(rfd, filterExpression.getOperation(), constant))
					)
					.orElseThrow(() -> new RuntimeException(
							"Unsupported field filter: " + filterExpression.getName()));
		}

		@Override
		public Specification<E> process(AndFilterExpression filterExpression) {
			// Children are combined left to right, so [a, b, c] becomes (a and b) and c. An And
			// with no children becomes cb.and(), a conjunction with no terms that matches every
			// row.
			return filterExpression.getExpressionList()
					.stream()
					.map(fe -> fe.accept(this))
					.reduce(Specification::and)
					.orElse((root, cq, cb) -> cb.and());
		}

		@Override
		public Specification<E> process(OrFilterExpression filterExpression) {
			// An Or with no children also falls back to cb.and(), so it matches every row, not
			// none.
			return filterExpression.getExpressionList()
					.stream()
					.map(fe -> fe.accept(this))
					.reduce(Specification::or)
					.orElse((root, cq, cb) -> cb.and());
		}

		@Override
		public Specification<E> process(NotFilterExpression filterExpression) {
			// The child is built first, so its lookup errors surface before Specification.not
			// wraps it.
			return Specification.not(filterExpression.getFilterExpression().accept(this));
		}

		@Override
		public Specification<E> process(EmptyFilterExpression emptyFilterExpression) {
			// An empty expression still yields a match-all predicate, so processFilters always has
			// a last entry to add.
			return (root, cq, cb) -> cb.and();
		}
	}

	/**
	 * Wraps the iterator in a one-shot Iterable so it can feed a sequential stream; the result is
	 * collected eagerly, and the iterator is exhausted after this call.
	 */
	private static <T, X> List<X> mapToList(Iterator<T> iterator, Function<T, X> mapping) {
		final Iterable<T> iter = () -> iterator;
		return StreamSupport
				.stream(iter.spliterator(), false)
				.map(mapping)
				.collect(Collectors.toList());
	}

}
