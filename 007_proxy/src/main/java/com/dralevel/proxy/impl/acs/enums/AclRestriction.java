/*
 * Maps each restriction kind to its database column name, and maps a set of active restrictions to
 * the names of the ACL filters that apply.
 */
package com.dralevel.proxy.impl.acs.enums;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public enum AclRestriction {
    DEPARTMENTS("user_depsrestriction"),
    RULES("user_rulesrestriction"),
    RULES_FOLDERS("user_ruledepsrestriction");

    private final String dbColumnName;

    /**
     * DEPARTMENTS adds five filters, and RULES with RULES_FOLDERS adds at most one rule filter.
     * For {DEPARTMENTS, RULES_FOLDERS} the result is the five department filters followed by
     * onlyRuleFoldersAclFilter. An empty set gives an empty list.
     */
    public static List<String> getFilters(Set<AclRestriction> aclRestrictions) {
        List<String> filters = new ArrayList<>();
        if (aclRestrictions.contains(DEPARTMENTS)) {
            filters.addAll(
                    List.of("departmentsAclFilter", "employeesAclFilter", "officialVehiclesAclFilter",
                            "cardHoldersAclFilter", "usersAclFilter")
            );
        }
        boolean rulesRestrictionActive = aclRestrictions.contains(RULES);
        boolean rulesFoldersRestrictionActive = aclRestrictions.contains(RULES_FOLDERS);
        // When both are active, the single combined filter is used in place of the two separate
        // ones.
        if (rulesRestrictionActive && rulesFoldersRestrictionActive) {
            filters.add("combinedRulesAndFoldersAclFilter");
        } else if (!rulesRestrictionActive && rulesFoldersRestrictionActive) {
            filters.add("onlyRuleFoldersAclFilter");
        } else if (rulesRestrictionActive) {
            filters.add("onlyRulesAclFilter");
        }

        return filters;
    }

    AclRestriction(String dbColumnName) {
        this.dbColumnName = dbColumnName;
    }

    public String getDbColumnName() {
        return dbColumnName;
    }
}
