/*
 * Checks whether the current user may work with a given set of department ids: when the user's
 * cached ACL restrictions include DEPARTMENTS, the ids are compared with the departments assigned
 * to that user, and any outside that set are reported as a localized error message.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.model.repository.main.DepartmentRepository;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;

import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PersonalDepartmentRestrictionChecker {

    private static final Logger log = LoggerFactory.getLogger(PersonalDepartmentRestrictionChecker.class);
    private final AclRestrictionsCache aclRestrictionsCache;
    private final DepartmentRepository departmentRepository;

    public PersonalDepartmentRestrictionChecker(AclRestrictionsCache aclRestrictionsCache,
                                                DepartmentRepository departmentRepository) {
        this.aclRestrictionsCache = aclRestrictionsCache;
        this.departmentRepository = departmentRepository;
    }

    /**
     * If current user restricted to the personal departments, he will be able to manipulate
     * only in his own departments. So, checking that user include in right departments.
     *
     * @param personalDepartmentIds personal departments ids
     * @return Restriction message, if it exists
     * @throws AuthenticationException user undefined
     */
    public Optional<LocalizationMessage> checkRestriction(Set<Long> personalDepartmentIds) throws AuthenticationException {
        Long currentUserId = getCurrentUserId();
        // A user without the DEPARTMENTS restriction passes with an empty result, and so does an
        // empty input set.
        if (aclRestrictionsCache.getRestrictions(currentUserId).contains(AclRestriction.DEPARTMENTS)) {
            Set<Long> allowedDepartmentIds = departmentRepository.departmentIdsByUserId(getCurrentUserId());
            // retainAll changes the set the repository returned, leaving only the requested ids
            // the user may use; a smaller size then means some requested id is not allowed, e.g.
            // requested {1,2,3} and allowed {2,5} leave {2}.
            allowedDepartmentIds.retainAll(personalDepartmentIds);
            if (allowedDepartmentIds.size() < personalDepartmentIds.size()) {
                // This changes the caller's set in place so that it holds only the rejected ids,
                // {1,3} in the example, which go into the log and the message.
                personalDepartmentIds.removeAll(allowedDepartmentIds);
                log.error("Non-existent department's  ids: {} ", personalDepartmentIds);
                return Optional.of(ErrorMessage.DEPARTMENT_BULK_NOT_FOUND.apply(personalDepartmentIds));
            }
        }
        return Optional.empty();
    }

    private Long getCurrentUserId() throws AuthenticationException {
        return CurrentUserContext.getOrThrow().id();
    }
}
