/*
 * Holds optional criteria for selecting access rules: ids, name, level, folders, rule types and a
 * nested date range whose two bounds each carry their own comparison operation. It is immutable
 * and built through its builder.
 */
package com.dralevel.proxy.service.dto.filter;

import com.dralevel.common.enums.Operation;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Optional;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

import org.springframework.data.domain.Pageable;

@Value
@NonFinal
@Builder
public class AccessRuleFilter {

    public enum AccessRuleType {
        NORMAL, DOORS
    }

    @Value
    @NonFinal
    @Builder
    public static class DateFilter {
        LocalDate startDate;
        Operation startDateOperation;
        LocalDate endDate;
        Operation endDateOperation;
    }

    Collection<Long> ids;

    String name;

    Integer level;

    Collection<Long> folderIds;

    Boolean isRecursive;

    Collection<AccessRuleType> types;

    DateFilter dateFilter;

    Pageable pageable;

    /**
     * A filter built without a page request yields Pageable.unpaged() rather than null.
     */
    public Pageable getPageable() {
        return Optional.ofNullable(pageable).orElse(Pageable.unpaged());
    }

    /**
     * An unset recursion flag reads as false.
     */
    public Boolean getRecursive() {
        return Optional.ofNullable(isRecursive).orElse(false);
    }

}
