/*
 * Looks up a username for a user ID by asking the data extractor for the matching row of the Users
 * data set. The reactive result is turned into a blocking Optional.
 */
package com.dralevel.notification.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.filters.FilterValue;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.Operation;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.data.extractor.DataExtractor;

import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import reactor.core.publisher.Mono;

@Component
public class UserResolver {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserResolver.class);

    /**
     * The first argument is the request ID and the second is the user ID. The user ID is turned
     * into a JSON node and used as the constant in the ID equality filter.
     */
    private static final BiFunction<Long, Long, DataRequestOptions> REQUEST_BY_ID = (requestId, userId) ->
        new DataRequestOptions(requestId, "Users", List.of("ID", "USERNAME", "NAME"),
            new ProcessedFilterExpression("ID", Operation.EQ,
                FilterValue.constant(JsonHelper.MAPPER.valueToTree(userId))));

    private final DataExtractor dataExtractor;

    public UserResolver(DataExtractor dataExtractor) {
        this.dataExtractor = dataExtractor;
    }

    /**
     * Blocks the caller until the fetch ends. It reads each returned row's "username" field, skips
     * JSON nulls, and returns the last value left. No rows, or any error, gives an empty Optional;
     * an error from the fetch is logged first.
     */
    public Optional<String> resolveUsername(Long userId) {
        return dataExtractor.fetchOne(REQUEST_BY_ID.apply(DataRequestOptions.generateID(), userId))
            .doOnError(e -> LOGGER.error("Error extracting user", e))
            .map(DataChunk::getRows)
            .flatMapIterable(Function.identity())
            .map(node -> node.get("username"))
            .filter(Predicate.not(JsonNode::isNull))
            .map(JsonNode::asText)
            .map(Optional::of)
            .switchIfEmpty(Mono.just(Optional.empty()))
            .onErrorResume(e -> Mono.just(Optional.empty()))
            .blockLast();
    }
}
