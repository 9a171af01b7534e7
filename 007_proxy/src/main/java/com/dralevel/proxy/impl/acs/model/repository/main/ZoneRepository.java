/*
 * Spring Data JPA repository for zones, adding specification-based queries and two ways to load
 * zones by a set of ids.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.ZoneDO;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ZoneRepository extends JpaRepository<ZoneDO, Long>, JpaSpecificationExecutor<ZoneDO> {

    /**
     * The entity graph fetches each zone's accessPoints in the same query, so reading them later
     * needs no extra lazy load, and the Sort argument orders the result.
     */
    @EntityGraph(attributePaths = {"accessPoints"})
    @Query("select z from ZoneDO z where z.id in (:id)")
    List<ZoneDO> findByIdInWithAccessPoints(@Param("id") Collection<Long> id, Sort sort);

    List<ZoneDO> findAllByIdIn(Collection<Long> ids);
}
