/*
 * Bundles an access point filter with an optional field to group counts by, and parses that field
 * from its text label through fromString.
 */
package com.dralevel.proxy.service.dto.filter;

import java.util.Optional;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@Builder
@EqualsAndHashCode
public class AccessPointCountOptions {

    private final AccessPointFilter filter;
    private final GroupByField groupByField;

    @AllArgsConstructor
    public enum GroupByField {

        NAME("name"),
        FOLDER_ID("folderId");

        private final String field;

        /**
         * Compares the label case-insensitively against each constant in declaration order, so
         * "FOLDERID" gives FOLDER_ID, while "folder_id" or null gives an empty Optional.
         */
        public static Optional<GroupByField> fromString(String string) {
            return Stream.of(GroupByField.values())
                    .filter(gbf -> gbf.field.equalsIgnoreCase(string))
                    .findFirst();
        }

    }

}
