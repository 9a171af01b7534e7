/*
 * Wraps an optional collection of ids and turns it into a JPA Specification that is handed to a
 * caller's consumer. A null collection adds no condition at all. A non-empty one is passed to the
 * caller's spec factory. An empty one becomes a constant predicate whose meaning each method
 * chooses.
 */
package com.dralevel.proxy.impl.acs.service.filter;

import java.io.Serializable;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Function;

import org.springframework.data.jpa.domain.Specification;

public class InFilter<ID> {
    private final Collection<ID> ids;

    private InFilter(Collection<ID> ids) {
        this.ids = ids;
    }

    public static <ID> InFilter<ID> from(Collection<ID> ids) {
        return new InFilter<>(ids);
    }

    /**
     * An empty collection means match nothing, because a disjunction of zero terms is always
     * false.
     */
    public <D> void noneFromEmpty(
            Consumer<Specification<D>> consumer,
            Function<Collection<ID>, Specification<D>> specCreator) {
        if (ids == null) return;
        else if (ids.isEmpty()) consumer.accept(((Specification<D> & Serializable) (root, cq, cb) -> cb.disjunction()));
        else consumer.accept(specCreator.apply(ids));
    }

    /**
     * An empty collection means match everything, because a conjunction of zero terms is always
     * true.
     */
    public <D> void allFromEmpty(
            Consumer<Specification<D>> consumer,
            Function<Collection<ID>, Specification<D>> specCreator) {
        if (ids == null) return;
        else if (ids.isEmpty()) consumer.accept(((Specification<D> & Serializable) (root, cq, cb) -> cb.conjunction()));
        else consumer.accept(specCreator.apply(ids));
    }

}
