/*
 * Runs a Criteria query for CardBindingDO with an optional Specification, sort orders taken from
 * the Pageable, and offset/limit paging only when the Pageable is paged.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.CardBindingDO;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Root;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.query.QueryUtils;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class CardBindingRepositoryMixinImpl implements CardBindingRepositoryMixin {
    @PersistenceContext
    private EntityManager em;

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public List<CardBindingDO> findAllFilteredAndPaginated(Specification<CardBindingDO> specification, Pageable pageable) {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<CardBindingDO> cq = cb.createQuery(CardBindingDO.class);
        Root<CardBindingDO> root = cq.from(CardBindingDO.class);

        if (specification != null) {
            cq.where(specification.toPredicate(root, cq, cb));
        }
        cq.select(root);

        // An unsorted Pageable yields no orders, and then no order by is set.
        List<Order> orders = QueryUtils.toOrders(pageable.getSort(), root, cb);
        if (!orders.isEmpty()) {
            cq.orderBy(orders);
        }

        TypedQuery<CardBindingDO> query = em.createQuery(cq);
        // The offset is narrowed to int, as setFirstResult requires.
        if (pageable.isPaged()) {
            query.setFirstResult((int) pageable.getOffset()).setMaxResults(pageable.getPageSize());
        }

        return query.getResultList();
    }
}
