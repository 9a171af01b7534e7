/*
 * Loads per-user ACL restriction flags from the V_OPERATORS view and turns them into a map from
 * user id to the set of enabled AclRestriction values. Each enum value names its own boolean
 * column, so one query returns the id plus one flag per restriction. When the Spring context is
 * refreshed, every user is loaded once and those with at least one restriction are pushed into
 * AclRestrictionsCache. The single-user lookup reuses the batch query.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VOperators;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;
import com.dralevel.proxy.util.JooqUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.SelectConditionStep;
import org.jooq.SelectFieldOrAsterisk;
import org.jooq.impl.DSL;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Service
public class AclRestrictionService {

    private static final Logger log = LoggerFactory.getLogger(AclRestrictionService.class);

    private final DataSource dataSource;

    private final AclRestrictionsCache aclRestrictionsCache;

    public AclRestrictionService(DataSource dataSource, AclRestrictionsCache aclRestrictionsCache) {
        this.dataSource = dataSource;
        this.aclRestrictionsCache = aclRestrictionsCache;
    }

    /**
     * Runs on every ContextRefreshedEvent, so a context that refreshes more than once reloads the
     * cache each time.
     */
    @EventListener(ContextRefreshedEvent.class)
    public void initCache() {
        // An empty id list adds no filter, so this reads all operators. Users with no enabled
        // flags are skipped rather than cached as empty.
        getAll(Collections.emptyList()).entrySet().stream()
                .filter(entry -> !entry.getValue().isEmpty())
                .forEach(entry -> aclRestrictionsCache.enableRestrictions(entry.getKey(), entry.getValue()));
    }

    public Set<AclRestriction> getAll(Long userId) {
        // A user id with no matching row yields an empty set, not null.
        return Optional.ofNullable(getAll(List.of(userId)).get(userId))
                .orElse(Collections.emptySet());
    }

    /**
     * A null or empty collection means no id filter and returns every row. Ids that match no row
     * are simply absent from the map.
     */
    public Map<Long, Set<AclRestriction>> getAll(Collection<Long> userIds) {
        try (Connection connection = dataSource.getConnection()) {
            DSLContext dslContext = JooqUtils.dsl(connection);
            List<SelectFieldOrAsterisk> selection = new ArrayList<>();
            selection.add(VOperators.V_OPERATORS.ID);
            // Adds one column per enum value, selected by the name from getDbColumnName, so the
            // enum and the view's columns must stay in step.
            Stream.of(AclRestriction.values())
                    .map(aclRestriction -> DSL.field(aclRestriction.getDbColumnName(), Boolean.class))
                    .forEach(selection::add);
            List<Condition> conditions = new ArrayList<>();
            if (userIds != null && !userIds.isEmpty()) {
                conditions.add(VOperators.V_OPERATORS.ID.in(userIds));
            }
            SelectConditionStep<Record> query = dslContext.select(selection).from(VOperators.V_OPERATORS).where(conditions);
            Map<Long, Set<AclRestriction>> restrictionsPerUser = new HashMap<>();
            // The record stream holds an open cursor, so try-with-resources closes it before the
            // connection is released.
            try (Stream<Record> result = query.stream()) {
                result.forEach(record -> {
                    Long userId = record.get(VOperators.V_OPERATORS.ID).longValue();
                    EnumSet<AclRestriction> userRestrictions = EnumSet.noneOf(AclRestriction.class);
                    Stream.of(AclRestriction.values())
                            .forEach(aclRestriction -> {
                                Boolean isRestrictionEnabled = record.get(aclRestriction.getDbColumnName(), Boolean.class);
                                if (isRestrictionEnabled) {
                                    userRestrictions.add(aclRestriction);
                                }
                            });
                    // A repeated id in the result replaces the earlier entry, so the last row
                    // wins.
                    restrictionsPerUser.put(userId, userRestrictions);
                });
            }
            return restrictionsPerUser;
        } catch (SQLException e) {
            log.error("Error fetching ACL restrictions", e);
            // SQLException is wrapped in an unchecked exception, so callers, including initCache,
            // fail instead of getting a partial map.
            throw new IllegalStateException("Error fetching ACL restrictions", e);
        }
    }

}
