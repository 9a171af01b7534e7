package com.dralevel.common.json.mapper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

/**
 * The one ObjectMapper of a service: the services expose it as their ObjectMapper bean and use it directly.
 * Java time types are written as ISO-8601 strings, unknown properties are ignored on reading; classes with a
 * {@code @JsonFilter} are written whole unless a filter is given for the write (see RestControllerUtils).
 */
public final class JsonHelper {

    public static final ObjectMapper MAPPER = createMapper();

    private JsonHelper() {
    }

    private static ObjectMapper createMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new Jdk8Module());
        mapper.registerModule(new JavaTimeModule());
        // Dates are written as ISO-8601 strings, not epoch numbers.
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // Beans without properties are written as {} instead of throwing.
        mapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
        // Keeps the offset read from the text instead of moving a ZonedDateTime to the context
        // zone (UTC by default).
        mapper.disable(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE);
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Without setFailOnUnknownId(false), writing a @JsonFilter class with no matching filter
        // throws.
        mapper.setFilterProvider(new SimpleFilterProvider().setFailOnUnknownId(false));
        return mapper;
    }
}
