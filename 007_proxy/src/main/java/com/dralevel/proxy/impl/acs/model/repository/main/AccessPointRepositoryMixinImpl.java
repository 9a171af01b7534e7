/*
 * Counts access points matching an optional Specification, either as one total or as one count per
 * group. count builds a Criteria tuple query on AccessPointDO and lets the specification add its
 * predicate and possibly joins or distinct. It then either groups by an expression chosen in
 * getGroupByExpression or falls back to simpleCount. Spring Data attaches this class to
 * AccessPointRepository, which extends AccessPointRepositoryMixin, so callers reach count through
 * that repository.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointDO_;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointHierarchyDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointHierarchyDO_;
import com.dralevel.proxy.service.dto.AccessPointCount;
import com.dralevel.proxy.service.dto.filter.AccessPointCountOptions;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Tuple;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Public methods run inside a transaction opened by the bean named mainTransactionManager rather
 * than the default one.
 */
@Repository
@Transactional(transactionManager = "mainTransactionManager")
public class AccessPointRepositoryMixinImpl implements AccessPointRepositoryMixin {

	@PersistenceContext
	private EntityManager em;

	/**
	 * Returns one AccessPointCount per group when the options name a group-by field; otherwise it
	 * returns a one-element list whose key is null and whose value is the total. The options and
	 * the specification may both be null, and a null specification counts every access point.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<AccessPointCount> count(AccessPointCountOptions options, Specification<AccessPointDO> specification) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<Tuple> cq = cb.createQuery(Tuple.class);
		Root<AccessPointDO> root = cq.from(AccessPointDO.class);

		// toPredicate may also add joins or set distinct on cq; a null predicate leaves the query
		// unfiltered because map turns it into an empty Optional.
		Optional.ofNullable(specification)
				.map(spec -> spec.toPredicate(root, cq, cb))
				.ifPresent(cq::where);

		// Clears any ordering the specification set, since an order on columns outside the select
		// or group-by would not fit an aggregate query.
		cq.orderBy(Collections.emptyList());

		// Example: access points named A, A and B grouped by NAME give rows (A, 2) and (B, 1); no
		// matching rows give an empty list, not a zero count.
		if (options != null && options.getGroupByField() != null) {
			// grouped query runs without distinct
			cq.distinct(false);

			// group by
			Expression<?> groupByExpression = getGroupByExpression(root, options);

			// count expression
			cq.multiselect(groupByExpression,
			               cb.count(root.get(AccessPointDO_.id)));

			// apply group by
			cq.groupBy(groupByExpression);

			List<Tuple> resultList = em.createQuery(cq).getResultList();
			// Each tuple holds the group value at index 0, read with the expression's own Java
			// type so Long folder ids and String names both fit, and holds the count at index 1.
			return resultList.stream().map(tuple -> new AccessPointCount(tuple.get(0, groupByExpression.getJavaType()), tuple.get(1, Long.class))).collect(Collectors.toList());
		}

		// simple count, count distinct if the query is distinct
		Long count = simpleCount(root, cq, cb);
		// With no grouping the key is null; for example, five matching rows yield a single
		// AccessPointCount(null, 5).
		return List.of(new AccessPointCount(null, count));
	}

	/**
	 * Replaces the select of cq with a count of ids. When the specification marked the query
	 * distinct, it counts distinct ids, so rows multiplied by a specification join are counted
	 * once.
	 */
	private Long simpleCount(Root<AccessPointDO> root, CriteriaQuery<Tuple> cq, CriteriaBuilder cb) {
		cq.multiselect(cq.isDistinct()
		               ? cb.countDistinct(root.get(AccessPointDO_.id))
		               : cb.count(root.get(AccessPointDO_.id)));

		// An aggregate without group by returns exactly one row, so getSingleResult does not fail
		// when nothing matches; the count is then 0.
		Tuple tuple = em.createQuery(cq).getSingleResult();
		return tuple.get(0, Long.class);
	}

	/**
	 * Maps the requested field to a path: NAME groups by the access point name. FOLDER_ID groups
	 * either by the direct folderId or, for a recursive filter, by folderParentId from the
	 * hierarchy join. Any other value throws ServiceRuntimeException.
	 */
	private Expression<?> getGroupByExpression(Root<AccessPointDO> root, AccessPointCountOptions options) {
		AccessPointCountOptions.GroupByField groupByField = options.getGroupByField();

		if (groupByField == AccessPointCountOptions.GroupByField.NAME) {
			return root.get(AccessPointDO_.name);
		}

		if (groupByField == AccessPointCountOptions.GroupByField.FOLDER_ID) {
			// Requires options.getFilter() and its recursive flag to be non-null, as the Boolean
			// is unboxed here. Reusing the specification's hierarchy join keeps grouping on the
			// same rows the where clause filtered; a second join would repeat rows.
			if (options.getFilter().getRecursive()) {
				// reuse an existing hierarchy join, or add one
				return root.getJoins().stream()
				           .filter(join -> join.getAttribute().getName().equals(AccessPointDO_.hierarchy.getName()))
				           .map(join -> (Join<AccessPointDO, AccessPointHierarchyDO>) join)
				           .findFirst()
				           .map(join -> join.get(AccessPointHierarchyDO_.folderParentId))
				           .orElseGet(() -> {
					           // Reached only when the specification added no hierarchy join.
					           // root.join makes an inner join, so access points without a
					           // hierarchy row drop out of the grouped counts.
					           Join<AccessPointDO, AccessPointHierarchyDO> join = root.join(AccessPointDO_.hierarchy);
					           return join.get(AccessPointHierarchyDO_.folderParentId);
				           });
			}

			// Non-recursive filters group by the folder that directly holds the access point.
			return root.get(AccessPointDO_.folderId);
		}

		// Reached for any group-by value other than NAME and FOLDER_ID.
		throw new ServiceRuntimeException("Unexpected groupBy field: " + options.getGroupByField());
	}

}
