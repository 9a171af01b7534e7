/*
 * Contract for a per-id store of ACL restriction sets: read the current set, add restrictions to
 * it, and remove restrictions from it.
 */
package com.dralevel.proxy.impl.acs.service.cache;

import com.dralevel.proxy.impl.acs.enums.AclRestriction;

import java.util.Set;

public interface AclRestrictionsCache {

    Set<AclRestriction> getRestrictions(Long id);

    void enableRestrictions(Long id, Set<AclRestriction> restrictions);

    void disableRestrictions(Long id, Set<AclRestriction> restrictions);

}
