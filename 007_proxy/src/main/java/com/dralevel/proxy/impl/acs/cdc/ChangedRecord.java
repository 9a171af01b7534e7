package com.dralevel.proxy.impl.acs.cdc;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;

import lombok.Builder;

/**
 * A change of a row captured by the CDC engine (a Debezium change event): the table, the operation, the key of
 * the row, the time of the change and the row before and after it.
 */
@lombok.Value
@Builder
public class ChangedRecord {

    Table table;

    Operation operation;

    JsonNode key;

    /**
     * Taken as it comes in the event.
     */
    Long ts;

    Value value;

    @lombok.Value
    @Builder
    public static class Value {
        /**
         * For a create, before is null; for a delete, after is null.
         */
        JsonNode before;
        JsonNode after;
    }

    /**
     * Tables whose changes are processed.
     */
    public enum Table {
        ZONES("zones"),
        /**
         * UNKNOWN is skipped in the search, so its empty name never matches; an empty or null name
         * still ends here.
         */
        UNKNOWN("");

        private final String tableName;

        Table(String tableName) {
            this.tableName = tableName;
        }

        /**
         * @param tableName - name of the table in the event source
         * @return the table, {@link #UNKNOWN} for another one
         */
        public static Table from(String tableName) {
            // Table names are matched ignoring case.
            return Arrays.stream(values())
                    .filter(table -> table != UNKNOWN && table.tableName.equalsIgnoreCase(tableName))
                    .findFirst()
                    .orElse(UNKNOWN);
        }
    }

    /**
     * Debezium operations; the names match {@code ActionType} where one exists.
     */
    public enum Operation {
        CREATE("c"),
        UPDATE("u"),
        DELETE("d"),
        READ("r"),
        UNKNOWN("");

        private final String code;

        Operation(String code) {
            this.code = code;
        }

        /**
         * @param code - Debezium operation code ({@code op}: c, u, d, r)
         * @return the operation, {@link #UNKNOWN} for another code
         */
        public static Operation from(String code) {
            // Codes must match exactly, in lower case; a null or unknown code gives UNKNOWN.
            return Arrays.stream(values())
                    .filter(operation -> operation != UNKNOWN && operation.code.equals(code))
                    .findFirst()
                    .orElse(UNKNOWN);
        }
    }
}
