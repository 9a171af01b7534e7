package com.dralevel.proxy.impl.acs.enums;

/**
 * This enum class defines states of accessrule.
 */
public enum AccessRuleStatus {
    AVAILABLE, DELETED
}
