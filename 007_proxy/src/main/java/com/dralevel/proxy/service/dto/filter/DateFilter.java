/*
 * Holds an immutable pair of time bounds, each with its own comparison operation, made through a
 * fluent builder. Callers get one from builder(), chain the setters in any order and finish with
 * build().
 */
package com.dralevel.proxy.service.dto.filter;

import com.dralevel.common.enums.Operation;

import java.time.LocalDateTime;

/**
 * Components run start-then-expiration, the same argument order that build() passes them in.
 */
public record DateFilter(
        LocalDateTime startTime, Operation startTimeOperation,
        LocalDateTime expirationTime, Operation expirationTimeOperation
) {

    public static DateFilterBuilder builder() {
        return new DateFilterBuilder();
    }

    public static class DateFilterBuilder {

        private LocalDateTime startTime;
        private Operation startTimeOperation;
        private LocalDateTime expirationTime;
        private Operation expirationTimeOperation;

        /**
         * Package-private, so code outside this package has to go through DateFilter.builder().
         */
        DateFilterBuilder() {
        }

        public DateFilterBuilder startTime(final LocalDateTime startTime) {
            this.startTime = startTime;
            return this;
        }

        public DateFilterBuilder startTimeOperation(final Operation startTimeOperation) {
            this.startTimeOperation = startTimeOperation;
            return this;
        }

        public DateFilterBuilder expirationTime(final LocalDateTime expirationTime) {
            this.expirationTime = expirationTime;
            return this;
        }

        public DateFilterBuilder expirationTimeOperation(final Operation expirationTimeOperation) {
            this.expirationTimeOperation = expirationTimeOperation;
            return this;
        }

        /**
         * A setter that was never called leaves its component null in the resulting record, and a
         * setter called twice keeps its last value.
         */
        public DateFilter build() {
            return new DateFilter(startTime, startTimeOperation, expirationTime, expirationTimeOperation);
        }

        /**
         * Shows the builder's current values, which have not yet been built into a record.
         */
        public String toString() {
            return "DateFilter.DateFilterBuilder(startTime=" + this.startTime + ", startTimeOperation=" + this.startTimeOperation + ", expirationTime=" + this.expirationTime + ", expirationTimeOperation=" + this.expirationTimeOperation + ")";
        }
    }
}
