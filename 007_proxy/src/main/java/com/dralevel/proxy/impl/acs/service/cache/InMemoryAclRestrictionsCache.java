/*
 * Keeps ACL restriction sets per id in a ConcurrentHashMap for the life of the bean. Enabling
 * merges restrictions into the id's set and creates a synchronized EnumSet on first use. Disabling
 * removes them and drops the entry once the set is empty, so an unknown id and an id with no
 * restrictions both read back as an empty set.
 */
package com.dralevel.proxy.impl.acs.service.cache;

import com.dralevel.proxy.impl.acs.enums.AclRestriction;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class InMemoryAclRestrictionsCache implements AclRestrictionsCache {

    private static final Logger log = LoggerFactory.getLogger(InMemoryAclRestrictionsCache.class);

    private final Map<Long, Set<AclRestriction>> restrictions;

    public InMemoryAclRestrictionsCache() {
        this.restrictions = new ConcurrentHashMap<>();
    }

    @Override
    public Set<AclRestriction> getRestrictions(Long id) {
        return Optional.ofNullable(restrictions.get(id))
                .map(Collections::unmodifiableSet)
                .orElseGet(InMemoryAclRestrictionsCache::createEmptySet);
    }

    @Override
    public void enableRestrictions(Long id, Set<AclRestriction> restrictions) {
        if (restrictions.isEmpty()) {
            return;
        }

        // compute runs the lambda atomically for the key, so two first-time enables for one id end
        // up in a single set.
        this.restrictions.compute(id, (id2, userRestrictions) -> {
            Set<AclRestriction> target = userRestrictions != null
                    ? userRestrictions : Collections.synchronizedSet(createEmptySet());
            target.addAll(restrictions);
            return target;
        });
    }

    @Override
    public void disableRestrictions(Long id, Set<AclRestriction> restrictions) {
        if (restrictions.isEmpty()) {
            return;
        }

        this.restrictions.computeIfPresent(id, (id2, userRestrictions) -> {
            userRestrictions.removeAll(restrictions);
            // Returning null makes computeIfPresent drop the entry: removing {A, B} from {A, B}
            // removes the id entirely.
            return userRestrictions.isEmpty() ? null : userRestrictions;
        });
    }

    private static EnumSet<AclRestriction> createEmptySet() {
        return EnumSet.noneOf(AclRestriction.class);
    }

}
