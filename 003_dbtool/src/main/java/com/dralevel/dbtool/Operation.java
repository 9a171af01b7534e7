/*
 * Names the two actions the tool can perform.
 */
package com.dralevel.dbtool;

enum Operation {
    MIGRATE,
    CHECK;

    /**
     * Only exact lowercase "migrate" or "check" match; "MIGRATE" is rejected with
     * IllegalArgumentException.
     */
    public static Operation fromString(String op) {
        return switch (op) {
            case "migrate" -> MIGRATE;
            case "check" -> CHECK;
            default -> throw new IllegalArgumentException("Unknown operation: " + op);
        };

    }
}
