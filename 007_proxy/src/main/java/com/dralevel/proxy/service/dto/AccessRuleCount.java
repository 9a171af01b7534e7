package com.dralevel.proxy.service.dto;

import lombok.Data;

/**
 * Number of access rules, in total or of one value of the grouping field.
 */
@Data
public class AccessRuleCount {

    /**
     * Typed as Object because the value depends on the field the counts are grouped by.
     */
    private final Object groupByField;
    private final Long accessRuleCount;

}
