/*
 * Runs an embedded Debezium engine and hands each captured change, reshaped into a ChangedRecord,
 * to the processors that accept it. The constructor builds the engine from the given configuration
 * and creates the directories its files need. init starts the engine on a dedicated thread, and
 * destroy stops it. Each raw event goes from the engine callback through parse, which pulls table,
 * operation, timestamp and before/after images out of the JSON envelope. The record then goes to
 * every processor whose supports returns true.
 */
package com.dralevel.proxy.impl.acs.cdc;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.impl.acs.cdc.configuration.CDCConfiguration;
import com.dralevel.proxy.impl.acs.cdc.processors.ChangedRecordProcessor;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.format.Json;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CDCEngine {
    private static final Logger log = LoggerFactory.getLogger(CDCEngine.class);
    /**
     * Shared fallback when the key or value JSON has no payload field, so later lookups find
     * missing fields instead of dereferencing null.
     */
    private static final JsonNode EMPTY_NODE = JsonHelper.MAPPER.createObjectNode();

    private final List<ChangedRecordProcessor> processors;
    private final ExecutorService executor;
    private final DebeziumEngine<ChangeEvent<String, String>> engine;

    public CDCEngine(CDCConfiguration configuration, List<ChangedRecordProcessor> processors) {
        this.processors = processors;
        this.executor = Executors.newSingleThreadExecutor();
        this.engine = DebeziumEngine.create(Json.class)
                .using(configuration.asProperties())
                .notifying(this::process)
                .build();

        // Directories are created at construction, before init starts the engine that writes its
        // offset and history files there.
        createPaths(configuration);
    }

    @PostConstruct
    void init() {
        executor.execute(engine);
    }

    @PreDestroy
    void destroy() {
        try {
            // The engine is closed first so its run loop ends. The executor then gets up to 5
            // seconds to finish before it is forced down.
            engine.close();
        } catch (IOException e) {
            log.error("Error stopping CDC engine", e);
        }

        executor.shutdown();

        try {
            if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            log.error("Thread shutdown error", e);
            executor.shutdownNow();
        }
    }

    private void process(final ChangeEvent<String, String> event) {
        parse(event).ifPresent(this::process);
    }

    /**
     * Every supporting processor receives the record, in list order, so one change can be handled
     * by more than one processor.
     */
    protected void process(ChangedRecord record) {
        processors.stream()
                .filter(processor -> processor.supports(record))
                .forEach(processor -> processor.process(record));
    }

    private Optional<ChangedRecord> parse(ChangeEvent<String, String> event) {
        // Events lacking a key or a value produce no record and are skipped without a log.
        if (event.key() == null || event.value() == null) {
            return Optional.empty();
        }

        try {
            JsonNode key = convert(JsonHelper.MAPPER.readTree(event.key()), "payload", node -> node, EMPTY_NODE);
            JsonNode value = convert(JsonHelper.MAPPER.readTree(event.value()), "payload", node -> node, EMPTY_NODE);

            Function<JsonNode, ChangedRecord.Table> tableFunc = node -> convert(node,
                    "table",
                    jsonNode -> ChangedRecord.Table.from(jsonNode.asText()),
                    ChangedRecord.Table.UNKNOWN
            );
            // table is null when the envelope has no source, but UNKNOWN when source exists
            // without a table name.
            ChangedRecord.Table table = convert(value, "source", tableFunc, null);

            ChangedRecord.Operation operation = convert(value,
                    "op",
                    jsonNode -> ChangedRecord.Operation.from(jsonNode.asText()),
                    ChangedRecord.Operation.UNKNOWN
            );

            // A missing ts_ms is replaced by the current time. Because convert takes its fallback
            // as an argument, the current time is read for every event.
            Long ts = convert(value, "ts_ms", JsonNode::asLong, Instant.now().toEpochMilli());
            JsonNode before = convert(value, "before", node -> node, null);
            JsonNode after = convert(value, "after", node -> node, null);

            ChangedRecord record = ChangedRecord.builder()
                    .table(table)
                    .operation(operation)
                    .key(key)
                    .ts(ts)
                    .value(ChangedRecord.Value.builder()
                            .before(before)
                            .after(after)
                            .build()
                    )
                    .build();

            return Optional.of(record);
        } catch (Exception e) {
            log.error("Error processing change event: {}", event);
            return Optional.empty();
        }
    }

    /**
     * Returns the mapped child field, or the fallback when the field is absent or JSON null. For
     * example, an op of null gives Operation.UNKNOWN.
     */
    private static <T> T convert(JsonNode node, String field, Function<JsonNode, T> mapper, T fallback) {
        return Optional.ofNullable(node.get(field))
                .filter(Predicate.not(JsonNode::isNull))
                .map(mapper)
                .orElse(fallback);
    }

    /**
     * Only the parent directories of the configured files are created. A file with no parent, such
     * as a bare name, is skipped, and creation errors are only logged.
     */
    private static void createPaths(CDCConfiguration configuration) {
        configuration.getFiles()
                .stream()
                .map(File::toPath)
                .map(Path::getParent)
                .filter(Objects::nonNull)
                .forEach(pathToFile -> {
                    try {
                        Files.createDirectories(pathToFile);
                    } catch (IOException e) {
                        log.error("Error creating path", e);
                    }
                });
    }
}
