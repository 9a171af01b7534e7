/*
 * Implements the custom SaturatedEventRepository queries by hand against the EntityManager. getAll
 * builds a criteria query from an optional Specification and Pageable, and adds a where clause,
 * ordering, offset and limit only when each is present. eraseVisitorPersonalInformation picks a
 * native UPDATE according to the configured datasource.type, which defaults to postgres, because
 * the JSON functions differ between PostgreSQL and MariaDB.
 */
package com.dralevel.events.model.repo;

import com.dralevel.common.database.DbType;
import com.dralevel.events.model.entity.SaturatedEventDO;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.query.QueryUtils;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class SaturatedEventRepositoryMixinImpl implements SaturatedEventRepositoryMixin {

    @PersistenceContext
    private EntityManager em;

    /**
     * Parsed by DbType.fromString on each erase call, and the postgres default applies when the
     * property is absent.
     */
    @Value("${datasource.type:postgres}")
    private String type;

    @Override
    @Transactional(readOnly = true)
    public List<SaturatedEventDO> getAll(Specification<SaturatedEventDO> spec, Pageable pageable) {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<SaturatedEventDO> cq = cb.createQuery(SaturatedEventDO.class);
        Root<SaturatedEventDO> root = cq.from(SaturatedEventDO.class);

        cq.select(root);

        // A null spec, or a spec that yields a null predicate, leaves the query without a where
        // clause, so it returns all rows.
        if (spec != null) {
            Predicate predicate = spec.toPredicate(root, cq, cb);
            if (predicate != null) {
                cq.where(predicate);
            }
        }

        if (pageable != null) {
            // QueryUtils turns the Sort into criteria orders on root. An unsorted Pageable gives
            // an empty list, and then no ORDER BY is added.
            List<Order> orders = QueryUtils.toOrders(pageable.getSort(), root, cb);
            if (!orders.isEmpty()) {
                cq.orderBy(orders);
            }
        }

        TypedQuery<SaturatedEventDO> query = em.createQuery(cq);

        // An unpaged Pageable keeps the whole result. For page number 2 with size 20, getOffset is
        // 40, so rows 41 to 60 are returned.
        if (pageable != null && pageable.isPaged()) {
            query.setFirstResult((int) pageable.getOffset());
            query.setMaxResults(pageable.getPageSize());
        }

        return query.getResultList();
    }

    @Override
    @Transactional
    public void eraseVisitorPersonalInformation(Long visitorId, String defaultName) {
        Query query = null;
        DbType dbType = DbType.fromString(type);
        // jsonb_set writes the quoted placeholder as a JSON string at accessObject.data.name. Its
        // false argument stops it from creating that key when absent, so only events that already
        // hold a name are changed, and only for VISITOR objects whose id matches.
        if (dbType == DbType.POSTGRES) {
            query = em.createNativeQuery("update saturated_events " +
                    "set additional_info = jsonb_set(additional_info, '{accessObject,data,name}', " +
                    "cast(concat('\"', :placeholder, '\"') as jsonb), false) " +
                    "where additional_info -> 'accessObject' is not null " +
                    "and cast(additional_info -> 'accessObject' -> 'data' ->> 'id' as bigint) = :visitorId " +
                    "and additional_info -> 'accessObject' ->> 'type' = 'VISITOR'");
        } else if (dbType == DbType.MARIADB) {
            // json_set stores the plain string parameter as a JSON string and, unlike the
            // PostgreSQL branch, adds the name key if it is missing. json_unquote strips the JSON
            // quotes from the extracted type so it can be compared with 'VISITOR'.
            query = em.createNativeQuery("update saturated_events " +
                    "set additional_info = json_set(additional_info, '$.accessObject.data.name', :placeholder) " +
                    "where json_extract(additional_info, '$.accessObject') is not null " +
                    "and cast(json_extract(additional_info, '$.accessObject.data.id') as int) = :visitorId " +
                    "and json_unquote(json_extract(additional_info, '$.accessObject.type')) = 'VISITOR'");
        }
        // For a datasource type other than these two, query stays null and the method returns
        // without updating anything.
        if (query != null) {
            // executeUpdate runs inside this method's write transaction, and the count of updated
            // rows it returns is not used.
            query.setParameter("placeholder", defaultName).setParameter("visitorId", visitorId).executeUpdate();
        }
    }
}
