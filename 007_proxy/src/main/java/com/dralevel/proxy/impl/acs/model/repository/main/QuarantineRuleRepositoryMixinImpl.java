/*
 * Turns a Specification into one JPA Criteria bulk delete of QuarantineRuleDO rows, runs it within
 * a mainTransactionManager transaction and returns the number of rows removed.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.QuarantineRuleDO;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaDelete;
import javax.persistence.criteria.Predicate;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(transactionManager = "mainTransactionManager")
public class QuarantineRuleRepositoryMixinImpl implements QuarantineRuleRepositoryMixin {

	@PersistenceContext
	private EntityManager em;


	@Override
	public long delete(Specification<QuarantineRuleDO> specification) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaDelete<QuarantineRuleDO> cd = cb.createCriteriaDelete(QuarantineRuleDO.class);
		// The query argument is passed as null, so the specification may use only the root and the
		// builder. A null predicate leaves the delete unfiltered, and every row is removed.
		Predicate predicate = specification.toPredicate(cd.from(QuarantineRuleDO.class), null, cb);
		if (predicate != null) {
			cd.where(predicate);
		}
		return em.createQuery(cd).executeUpdate();
	}
}
