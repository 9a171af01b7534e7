package com.dralevel.proxy.impl.acs.enums;

/**
 * This enum class defines types of accessrule.
 */
public enum AccessRuleType {
    NORMAL, ESCORT_GROUP, EXTERNAL, MNGSTATE
}
