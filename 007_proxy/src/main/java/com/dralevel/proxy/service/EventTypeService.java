package com.dralevel.proxy.service;

import com.dralevel.proxy.service.dto.EventType;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Lists event types. Sort is already a typed SortBy here, so this method cannot be given an
 * unknown field.
 */
public interface EventTypeService {
    /**
     * Получить список типов событий.
     * @param offset смещение
     * @param limit количество событий
     * @param sort поле сортировки
     * @param direction порядок сортировки
     * @return список типов событий
     */
    List<EventType> getAll(String nameLikeFilter,
                       Integer offset,
                       Integer limit,
                       SortBy sort,
                       String direction);

    enum SortBy {
        ID("id"),
        NAME("name"),
        DESCRIPTION("description");

        private final String field;

        /**
         * Case-insensitive match on the field name, so "Name" gives NAME. An unknown or null name
         * gives an empty Optional.
         */
        public static Optional<SortBy> from(String field) {
            return Arrays.stream(values()).filter(sb -> sb.field.equalsIgnoreCase(field)).findFirst();
        }

        public String getField() {
            return field;
        }

        SortBy(String field) {
            this.field = field;
        }
    }
}
