/*
 * Spring Data repository for ParsedEventDO, with queries for deleting old events in batches of id
 * ranges. A caller can take the start from findMinId, then use findUpperBatchBound to get the id
 * batchSize rows further on. It then deletes the half-open range [lower, upper) with
 * removeBatchOlderThanByType and repeats from upper. Once no bound is found,
 * removeRemainingOlderThanByType clears everything from the last lower bound onward.
 */
package com.dralevel.events.model.repo;

import com.dralevel.events.entity.EventType;
import com.dralevel.events.model.entity.ParsedEventDO;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ParsedEventRepository extends CrudRepository<ParsedEventDO, Long>
{
    List<ParsedEventDO> findAll(Pageable pageable);

    @Query("SELECT MIN (e.id) from ParsedEventDO e")
    Optional<Long> findMinId();

    /**
     * Returns the id batchSize rows past the first id at or above lowerBound. For ids 10, 11, 12
     * and 15, lowerBound 10 and batchSize 2 give 12. The result is empty when fewer than
     * batchSize+1 such rows exist.
     */
    @Query(
        nativeQuery = true,
        value = "SELECT id FROM parsed_events WHERE id >= :lowerBound ORDER BY id LIMIT 1 OFFSET :batchSize"
    )
    Optional<Long> findUpperBatchBound(
        @Param("lowerBound") Long lowerBound,
        @Param("batchSize") Integer batchSize
    );

    /**
     * The upper bound is exclusive, so the bound row is left for the next batch, which starts at
     * upperBound. Rows are also filtered by type and age, so one batch can delete fewer than
     * batchSize rows.
     */
    @Query(
        "DELETE FROM ParsedEventDO" +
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
     * Has no upper bound, so it suits the last stretch after findUpperBatchBound comes back empty.
     */
    @Query(
        "DELETE FROM ParsedEventDO" +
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

    /**
     * A bulk JPQL delete runs directly against the table without loading entities, so instances
     * already held in the persistence context are not updated.
     */
    @Transactional
    @Query("DELETE FROM ParsedEventDO where id in :ids")
    @Modifying
    void deleteByIDs(@Param("ids") List<Long> ids);

    @Transactional
    @Query("DELETE FROM ParsedEventDO where logId in :logIds")
    @Modifying
    void deleteByLogIds(@Param("logIds") List<Long> ids);
}
