package com.dralevel.proxy.impl.acs.util;

import com.dralevel.common.enums.Operation;

import java.time.LocalDateTime;

import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.metamodel.SingularAttribute;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.domain.Specification;

/**
 * Util class for creating specifications for LocalDateTime attr
 */
public class DateTimeSpecificationUtils {

    private static final Logger log = LoggerFactory.getLogger(DateTimeSpecificationUtils.class);

    /**
     * Creates specification for date filter. Entity that is used by this spec should have date field
     *
     * @param dateAttribute LocalDateTime field of root entity
     * @param filterType    Filter type
     * @param date          Date for filtering by LocalDateTime field
     * @param <T>           Entity class
     * @return Specification for filtering date entities
     */
    public static <T> Specification<T> createDateSpec(SingularAttribute<? super T, ? extends LocalDateTime> dateAttribute,
                                                      Operation filterType, LocalDateTime date) {
        // The operation is resolved once, when the spec is built, so an unsupported one is logged
        // only at that point.
        return switch (filterType) {
            case EQ -> (root, cq, cb) -> cb.equal(root.get(dateAttribute), date);
            case GT -> (root, cq, cb) -> cb.greaterThan(root.get(dateAttribute), date);
            case GTE -> (root, cq, cb) -> cb.greaterThanOrEqualTo(root.get(dateAttribute), date);
            case LT -> (root, cq, cb) -> cb.lessThan(root.get(dateAttribute), date);
            case LTE -> (root, cq, cb) -> cb.lessThanOrEqualTo(root.get(dateAttribute), date);
            default -> {
                log.warn("Unsupported operation for date filter: {}. Ignoring", filterType);
                // conjunction() is always true, so an unsupported operation drops the filter
                // rather than failing the query.
                yield (root, cq, cb) -> cb.conjunction();
            }
        };
    }

    /**
     * Creates specification for date filter. Entity does not have date field, join needed. See {@link #createDateSpec(SingularAttribute, Operation, LocalDateTime)}
     *
     * @param dateAttribute       LocalDateTime field of joined entity
     * @param filterType          Filter type
     * @param date                Date for filtering by LocalDateTime field
     * @param joinedEntityAttr    Joined entity field of actual entity
     * @param <T>                 Actual entity class
     * @param <R>                 Joined entity class
     * @return Specification for filtering date entities
     */
    public static <T, R> Specification<T> createDateSpec(SingularAttribute<R, ? extends LocalDateTime> dateAttribute,
                                                         Operation filterType, LocalDateTime date,
                                                         SingularAttribute<T, R> joinedEntityAttr) {
        // Each time the predicate is built it adds its own inner join. Rows with no joined entity
        // are therefore excluded, even when the operation is unsupported.
        return (root, cq, cb) -> {
            Join<T, R> policy = root.join(joinedEntityAttr, JoinType.INNER);
            return switch (filterType) {
                case EQ -> cb.equal(policy.get(dateAttribute), date);
                case GT -> cb.greaterThan(policy.get(dateAttribute), date);
                case GTE -> cb.greaterThanOrEqualTo(policy.get(dateAttribute), date);
                case LT -> cb.lessThan(policy.get(dateAttribute), date);
                case LTE -> cb.lessThanOrEqualTo(policy.get(dateAttribute), date);
                default -> {
                    // Logged every time the predicate is built, not once at creation.
                    log.warn("Unsupported operation for date filter: {}. Ignoring", filterType);
                    yield cb.conjunction();
                }
            };
        };
    }
}
