package com.dralevel.common.web.util;

import java.util.HashSet;
import java.util.Set;

import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import org.springframework.http.converter.json.MappingJacksonValue;

public final class RestControllerUtils {

    /**
     * Id of the Jackson filter ({@code @JsonFilter}) of the DTOs whose fields a client can choose
     */
    public static final String PARTIAL_SERIALIZATION_FILTER = "partialSerializationFilter";

    private RestControllerUtils() {
    }

    /**
     * Wraps an answer so that the objects of the classes with {@code @JsonFilter("partialSerializationFilter")}
     * are written with the chosen fields only
     * @param value - answer
     * @param includeFields - fields to write; empty: all
     * @param excludeFields - fields not to write
     * @return the answer with its filter
     */
    public static MappingJacksonValue serializePartially(Object value, Set<String> includeFields, Set<String> excludeFields) {
        // A null exclude set means nothing is excluded.
        Set<String> excluded = excludeFields == null ? Set.of() : excludeFields;
        SimpleBeanPropertyFilter filter;
        // A null or empty include set means every field except the excluded ones.
        if (includeFields == null || includeFields.isEmpty()) {
            filter = SimpleBeanPropertyFilter.serializeAllExcept(excluded);
        } else {
            // This copies the set so the caller's set is left unchanged. Excluded fields win:
            // including {id, name} and excluding {name} writes only id.
            Set<String> included = new HashSet<>(includeFields);
            included.removeAll(excluded);
            filter = SimpleBeanPropertyFilter.filterOutAllExcept(included);
        }
        MappingJacksonValue jacksonValue = new MappingJacksonValue(value);
        jacksonValue.setFilters(new SimpleFilterProvider()
                .addFilter(PARTIAL_SERIALIZATION_FILTER, filter)
                .setFailOnUnknownId(false));
        return jacksonValue;
    }
}
