/*
 * Implements the employee repository's custom methods. Id lookup and counting build JPA Criteria
 * queries and apply a caller-supplied Specification on EmployeeDO. Counting can group by a chosen
 * field, reusing joins the specification already made. Access point and payment account setup run
 * jOOQ insert-select statements on a JDBC connection from the shared DataSource.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devbindings.DEVBINDINGS;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devices.DEVICES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Payaccs.PAYACCS;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Payacctypes.PAYACCTYPES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personal.PERSONAL;
import static com.dralevel.proxy.util.JooqUtils.dsl;
import static java.util.Optional.ofNullable;
import static org.jooq.impl.DSL.inline;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO_;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO_;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDepartmentHierarchyDO_;
import com.dralevel.proxy.impl.acs.model.entity.PositionDO_;
import com.dralevel.proxy.service.dto.EmployeeCount;
import com.dralevel.proxy.service.dto.filter.EmployeeCountOptions;

import java.sql.Connection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Tuple;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.Record2;
import org.jooq.Record3;
import org.jooq.SelectConditionStep;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.query.QueryUtils;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public method runs in a transaction of the main transaction manager, so the Criteria and
 * jOOQ statements in it commit or roll back together with the caller's work.
 */
@Transactional(transactionManager = "mainTransactionManager")
@Repository
public class EmployeeRepositoryMixinImpl implements EmployeeRepositoryMixin {

    @PersistenceContext
    private EntityManager em;

    @Autowired
    private DataSource dataSource;

    /**
     * Returns only employee ids, not entities. Ordering and paging decide which ids fall in the
     * requested page. The result is a HashSet, so the caller gets no order.
     */
    @Override
    public Set<Long> getIds(Specification<EmployeeDO> specification, Pageable pageable) {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<Tuple> cq = cb.createTupleQuery();
        Root<EmployeeDO> root = cq.from(EmployeeDO.class);

        // The alias lets the result loop read the id back by name from each Tuple.
        cq.multiselect(root.get("id").alias("emp_id"));

        // A null specification means no where clause, so all employees are candidates.
        ofNullable(specification)
                .ifPresent(s -> cq.where(s.toPredicate(root, cq, cb)));

        // Sort properties are resolved against the employee root; an unsorted pageable gives an
        // empty list and no order by clause.
        List<Order> orders = QueryUtils.toOrders(pageable.getSort(), root, cb);
        if (!orders.isEmpty()) {
            cq.orderBy(orders);
        }

        Set<Long> ids = new HashSet<>();

        TypedQuery<Tuple> query = em.createQuery(cq);

        // For an unpaged request every matching id is returned. For page 2 of size 20, offset 40
        // skips 40 rows and up to 20 ids are read.
        if (pageable.isPaged()) {
            query
                    .setFirstResult((int) pageable.getOffset())
                    .setMaxResults(pageable.getPageSize());
        }

        query.getResultList().stream()
                .map(tuple -> tuple.get("emp_id", Long.class))
                .forEach(ids::add);

        return ids;
    }

    /**
     * The specification must not be null, since its predicate is applied unconditionally. Without
     * a group field the result is one EmployeeCount with a null key. With a group field, each
     * distinct group value gives one EmployeeCount holding its row count.
     */
    @Override
    public List<EmployeeCount> count(EmployeeCountOptions options, Specification<EmployeeDO> specification) {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<Tuple> cq = cb.createQuery(Tuple.class);
        Root<EmployeeDO> root = cq.from(EmployeeDO.class);

        cq.where(specification.toPredicate(root, cq, cb));
        // Clears any ordering the specification added, so it is not carried into the aggregate
        // query.
        cq.orderBy(List.of());

        if (options.groupByField() == null) {
            Long count = simpleCount(root, cq, cb);
            return List.of(new EmployeeCount(null, count));
        }

        // Distinct is switched off for grouping; the ungrouped path above keeps whatever the
        // specification set.
        cq.distinct(false);

        Expression<?> groupBy = resolveGroupByExpression(root, cb, options);

        // Selecting the same expression that is grouped by keeps the select list valid for SQL
        // grouping. Result column 0 is the group key and column 1 the count.
        cq.multiselect(groupBy, cb.count(root.get(EmployeeDO_.id)));
        cq.groupBy(groupBy);

        return em.createQuery(cq)
                .getResultList()
                .stream()
                .map(t -> new EmployeeCount(t.get(0, groupBy.getJavaType()), t.get(1, Long.class)))
                .toList();
    }

    /**
     * If the specification made the query distinct, countDistinct on id counts each employee once
     * even when its joins produce several rows; otherwise a plain count is used.
     */
    private Long simpleCount(Root<EmployeeDO> root, CriteriaQuery<Tuple> cq, CriteriaBuilder cb) {
        cq.multiselect(cq.isDistinct()
                ? cb.countDistinct(root.get(EmployeeDO_.id))
                : cb.count(root.get(EmployeeDO_.id)));
        Tuple tuple = em.createQuery(cq).getSingleResult();
        return tuple.get(0, Long.class);
    }

    /**
     * Maps the requested group field to an expression on the root or on a join. Each joined path
     * goes through joinIfNotYet, so a join the specification already created is reused instead of
     * added again.
     */
    private Expression<?> resolveGroupByExpression(Root<EmployeeDO> root, CriteriaBuilder cb, EmployeeCountOptions options) {
        return switch (options.groupByField()) {
            case NAME -> root.get(EmployeeDO_.name);
            case DEPARTMENT_NAME -> joinIfNotYet(root, EmployeeDO_.department).get(DepartmentDO_.name);
            // With isRecursive the inner join to departmentHierarchy yields one row per hierarchy
            // entry, so one employee can be counted under several parent ids. Otherwise the
            // department is left-joined and coalesce puts employees with no department in group 0.
            case DEPARTMENT_ID -> options.filter().getIsRecursive()
                    ? joinIfNotYet(root, EmployeeDO_.departmentHierarchy)
                    .get(EmployeeDepartmentHierarchyDO_.departmentParentId)
                    : cb.coalesce(joinIfNotYet(root, EmployeeDO_.department)
                    .get(DepartmentDO_.id), 0L);
            case POSITION_ID -> joinIfNotYet(root, EmployeeDO_.position)
                    .get(PositionDO_.id);
            case POSITION_NAME -> joinIfNotYet(root, EmployeeDO_.position)
                    .get(PositionDO_.name);
        };
    }

    /**
     * Single-valued attributes are joined LEFT so employees with a null department or position
     * still appear, grouped under a null key.
     */
    private static <T> Join<EmployeeDO, T> joinIfNotYet(Root<EmployeeDO> root, SingularAttribute<EmployeeDO, T> attribute) {
        return (Join<EmployeeDO, T>) joinIfNotYet(root, attribute, JoinType.LEFT);
    }

    /**
     * Set attributes are joined INNER, so employees with no element in the set drop out of the
     * count.
     */
    private static <T> Join<EmployeeDO, T> joinIfNotYet(Root<EmployeeDO> root, SetAttribute<EmployeeDO, T> attribute) {
        return (Join<EmployeeDO, T>) joinIfNotYet(root, attribute, JoinType.INNER);
    }

    /**
     * Matches existing root joins by attribute name. A found join is returned as is, keeping its
     * original join type even if a different one is asked for now.
     */
    private static Join<EmployeeDO, ?> joinIfNotYet(Root<EmployeeDO> root, Attribute<EmployeeDO, ?> joinAttribute, JoinType joinType) {
        return root.getJoins()
                .stream()
                .filter(join -> join.getAttribute().getName().equals(joinAttribute.getName()))
                .findFirst()
                .orElseGet(() -> root.join(joinAttribute.getName(), joinType));
    }

    /**
     * Binds the employee to every device. DataSourceUtils hands out the connection bound to the
     * current Spring transaction when one exists, so the insert joins that transaction.
     */
    @Override
    public void assignAccessPoints(Long employeeId) {
        Connection connection = DataSourceUtils.getConnection(dataSource);

        try {
            DSLContext dslContext = dsl(connection);

            // Cross join of DEVICES with the single personal row. If the id is not a personal row
            // with type EMP and emp_type EMP, the select is empty and nothing is inserted.
            // intValue keeps only the low 32 bits of the id.
            SelectConditionStep<Record2<Integer, Integer>> select = dslContext
                    .select(DEVICES.ID, PERSONAL.ID)
                    .from(DEVICES, PERSONAL)
                    .where(PERSONAL.ID.eq(employeeId.intValue())
                            .and(PERSONAL.TYPE.eq(PersonalType.EMP))
                            .and(PERSONAL.EMP_TYPE.eq(PersonalEmpType.EMP)));

            // Duplicate-key conflicts are ignored, so bindings already present are kept and
            // repeating the call is harmless.
            dslContext
                    .insertInto(DEVBINDINGS, DEVBINDINGS.DEV_ID, DEVBINDINGS.EMP_ID)
                    .select(select)
                    .onDuplicateKeyIgnore()
                    .execute();
        } finally {
            // Runs even if the insert throws; for a transaction-bound connection this does not
            // close it.
            DataSourceUtils.releaseConnection(connection, dataSource);
        }
    }

    @Override
    public void createPaymentAccounts(Long employeeId, Set<Long> paymentAccountTypesIds) {
        Connection connection = DataSourceUtils.getConnection(dataSource);

        try {
            DSLContext dslContext = dsl(connection);

            // Produces one row per requested type id present in PAYACCTYPES, with a balance of 0.0
            // inlined as a literal. For types {3, 7} where only 3 exists, one account of type 3 is
            // created.
            SelectConditionStep<Record3<Integer, Integer, Double>> select = dslContext
                    .select(PAYACCTYPES.ID, PERSONAL.ID, inline(0.0))
                    .from(PAYACCTYPES, PERSONAL)
                    .where(PERSONAL.ID.eq(employeeId.intValue())
                            .and(PERSONAL.TYPE.eq(PersonalType.EMP))
                            .and(PERSONAL.EMP_TYPE.eq(PersonalEmpType.EMP))
                            .and(PAYACCTYPES.ID.in(paymentAccountTypesIds)));

            // Accounts that already exist for a type are left untouched because duplicate keys are
            // ignored.
            dslContext
                    .insertInto(PAYACCS, PAYACCS.TYPEID, PAYACCS.OBJID, PAYACCS.CURVALUE)
                    .select(select)
                    .onDuplicateKeyIgnore()
                    .execute();
        } finally {
            DataSourceUtils.releaseConnection(connection, dataSource);
        }
    }
}
