/*
 * Pairs an employee filter with the field used to group counted employees. Each grouping constant
 * carries a camel-case name so that it can be looked up from text.
 */
package com.dralevel.proxy.service.dto.filter;

import java.util.Optional;
import java.util.stream.Stream;

public record EmployeeCountOptions(
        EmployeeFilter filter,
        GroupByField groupByField
) {

    public enum GroupByField {
        NAME("name"),
        DEPARTMENT_ID("departmentId"),
        DEPARTMENT_NAME("departmentName"),
        POSITION_ID("positionId"),
        POSITION_NAME("positionName");

        private final String field;

        /**
         * The match ignores case, so "DEPARTMENTID" finds DEPARTMENT_ID. Unknown or null input
         * gives an empty Optional.
         */
        public static Optional<GroupByField> fromString(final String string) {
            return Stream.of(GroupByField.values())
                    .filter(gbf -> gbf.field.equalsIgnoreCase(string))
                    .findFirst();
        }

        GroupByField(final String field) {
            this.field = field;
        }
    }

}
