/*
 * Bundles an access rule filter with an optional field to group counts by, and maps a text label
 * to one of three grouping constants through fromString.
 */
package com.dralevel.proxy.service.dto.filter;

import java.util.Optional;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Data
@EqualsAndHashCode
@Builder
public class AccessRuleCountOptions {

    private final AccessRuleFilter filter;
    private final GroupByField groupByField;

    @AllArgsConstructor
    @Getter
    public enum GroupByField {

        NAME("name"),
        LEVEL("level"),
        FOLDER_ID("folderId");

        /**
         * Label that fromString compares input against; it is exposed through the Lombok getter.
         */
        private final String field;

        /**
         * Case-insensitive scan in declaration order: "LEVEL" gives LEVEL and "folderid" gives
         * FOLDER_ID, while anything unmatched, null included, gives an empty Optional.
         */
        public static Optional<GroupByField> fromString(String string) {
            return Stream.of(GroupByField.values())
                    .filter(gbf -> gbf.getField().equalsIgnoreCase(string))
                    .findFirst();
        }

    }

}
