/*
 * Spring asks supportsParameter first, then resolveArgument reads the annotation's name and type
 * and hands the whole parameter map to the static resolve, which can also be called directly.
 * resolve keeps the keys that match PARAM with the wanted name, picks each key's operation, and
 * maps every value through convert. The only shared state is the compiled pattern.
 */
package com.dralevel.common.web;

import com.dralevel.common.enums.Operation;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.json.deserializers.LocalDateTimeDeserializer;
import com.dralevel.common.web.converter.StringToZoneDateTimeConverter;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.core.MethodParameter;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Resolves the controller parameters annotated with
 * {@link com.dralevel.common.web.annotations.QueryParamWithOperation}: one {@link QueryParamWithOperation} per
 * query parameter {@code <name>[<operation>]} (or {@code <name>} for EQ), with its values converted to the type
 * (LocalDateTime as LocalDateTimeDeserializer reads it, ZonedDateTime in ISO-8601, the rest by Spring conversion).
 * A wrong operation or value is a bad request.
 */
public class QueryParamWithOperationArgumentResolver implements HandlerMethodArgumentResolver {

    /**
     * Group 1 is the name and the optional group 2 is the text in brackets: "startTime[GTE]" gives
     * "startTime" and "GTE", and "startTime" gives a null group 2. A key with nested or repeated
     * brackets, like "a[b][c]", doesn't match and is skipped.
     */
    private static final Pattern PARAM = Pattern.compile("^([^\\[\\]]+)(?:\\[([^\\[\\]]*)])?$");

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasParameterAnnotation(com.dralevel.common.web.annotations.QueryParamWithOperation.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
        com.dralevel.common.web.annotations.QueryParamWithOperation annotation = parameter.getParameterAnnotation(
                com.dralevel.common.web.annotations.QueryParamWithOperation.class);
        // The annotation is present here because supportsParameter admitted the parameter.
        return resolve(annotation.name(), annotation.type(), webRequest.getParameterMap());
    }

    /**
     * @param name - name of the query parameter
     * @param type - type of the values
     * @param parameters - query parameters of the request
     * @return the parameters of this name with their operations
     */
    public static <T> List<QueryParamWithOperation<T>> resolve(String name, Class<T> type, Map<String, String[]> parameters) {
        List<QueryParamWithOperation<T>> result = new ArrayList<>();
        // One result entry per matching key, and none when nothing matches. Repeated
        // "startTime[GTE]" values share one entry, but "startTime[gte]" and "startTime[GTE]" are
        // distinct keys, giving two GTE entries.
        parameters.forEach((key, values) -> {
            Matcher matcher = PARAM.matcher(key);
            // The name is compared case-sensitively, so "StartTime" is ignored.
            if (!matcher.matches() || !matcher.group(1).equals(name)) {
                return;
            }
            String operationName = matcher.group(2);
            // No brackets means EQ. Brackets are trimmed and compared ignoring case, so "[ gte ]"
            // is GTE. Empty brackets match no enum name and fail.
            Operation operation = operationName == null ? Operation.EQ : Arrays.stream(Operation.values())
                    .filter(op -> op.name().equalsIgnoreCase(operationName.trim()))
                    .findFirst()
                    .orElseThrow(() -> new BadRequestRuntimeException(
                            ErrorMessage.UNKNOWN_QUERY_PARAM_OPERATION.apply(name, operationName)));
            // The first value that can't be converted aborts the whole resolution with a bad
            // request, so nothing partial is returned.
            List<T> converted = Arrays.stream(values)
                    .map(value -> convert(name, value, type))
                    .collect(Collectors.toList());
            result.add(new QueryParamWithOperation<>(name, operation, converted));
        });
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(String name, String value, Class<T> type) {
        try {
            Object converted;
            if (type == LocalDateTime.class) {
                converted = LocalDateTimeDeserializer.deserialize(value);
            } else if (type == ZonedDateTime.class) {
                converted = new StringToZoneDateTimeConverter().convert(value);
            } else {
                converted = DefaultConversionService.getSharedInstance().convert(value, type);
            }
            // A converter returning null, as the ZonedDateTime converter does for unparsable text,
            // is turned into an exception so it fails like a parse error.
            return (T) Optional.ofNullable(converted).orElseThrow(IllegalArgumentException::new);
        } catch (RuntimeException e) {
            throw new BadRequestRuntimeException(ErrorMessage.WRONG_QUERY_PARAM_VALUE.apply(name, value), e);
        }
    }
}
