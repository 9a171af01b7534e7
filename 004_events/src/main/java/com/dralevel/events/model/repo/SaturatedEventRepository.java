/*
 * Spring Data repository for SaturatedEventDO. It combines CRUD, specification queries and the
 * custom getAll and eraseVisitorPersonalInformation from the mixin, whose implementation Spring
 * Data finds by the Impl suffix. Its batch-bound and delete queries follow those on
 * ParsedEventRepository, walking the table in id ranges and removing old events of the given
 * types.
 */
package com.dralevel.events.model.repo;

import com.dralevel.events.entity.EventType;
import com.dralevel.events.model.entity.SaturatedEventDO;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface SaturatedEventRepository extends
        CrudRepository<SaturatedEventDO, Long>,
        JpaSpecificationExecutor<SaturatedEventDO>,
        SaturatedEventRepositoryMixin
{
    @Query("SELECT MIN (e.id) FROM SaturatedEventDO e")
    Optional<Long> findMinId();

    /**
     * Native SQL, so it names the table and column directly. LIMIT 1 OFFSET batchSize returns the
     * id batchSize rows past the first id at or above lowerBound, or nothing near the end of the
     * table.
     */
    @Query(
        nativeQuery = true,
        value = "SELECT id FROM saturated_events WHERE id >= :lowerBound ORDER BY id LIMIT 1 OFFSET :batchSize"
    )
    Optional<Long> findUpperBatchBound(
        @Param("lowerBound") Long lowerBound,
        @Param("batchSize") Integer batchSize
    );

    /**
     * Deletes only rows in [lowerBound, upperBound) whose type is listed and whose eventTimestamp
     * is before the threshold. Rows that fail these tests stay in place and are passed over by
     * later batches.
     */
    @Query(
        "DELETE FROM SaturatedEventDO" +
        " WHERE id >= :lowerBound AND id < :upperBound" +
        " AND eventType IN :types AND eventTimestamp < :threshold"
    )
    @Modifying
    @Transactional
    void removeBatchOlderThanByType(
        @Param("lowerBound") Long lowerBound,
        @Param("upperBound") Long upperBound,
        @Param("types") List<EventType> types,
        @Param("threshold") ZonedDateTime deltaTime
    );

    /**
     * With no upper bound, this covers every remaining id from lowerBound on.
     */
    @Query(
        "DELETE FROM SaturatedEventDO" +
            " WHERE id >= :lowerBound" +
            " AND eventType IN :types AND eventTimestamp < :threshold"
    )
    @Modifying
    @Transactional
    void removeRemainingOlderThanByType(
            @Param("lowerBound") Long lowerBound,
            @Param("types") List<EventType> types,
            @Param("threshold") ZonedDateTime deltaTime
    );
}
