/*
 * Spring Data JPA repository for zone-to-access-point link entities keyed by a composite id.
 * Besides the inherited CRUD methods, it offers one JPQL query that matches links on the
 * access-point part of that id.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.ZoneAccessPointDO;
import com.dralevel.proxy.impl.acs.model.entity.ZoneAccessPointId;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ZoneAccessPointRepository extends JpaRepository<ZoneAccessPointDO, ZoneAccessPointId> {

    @Query("select zap from ZoneAccessPointDO zap where zap.id.accessPointId in (:apid)")
    List<ZoneAccessPointDO> getAllForAccessPoint(@Param("apid") Iterable<Long> apid);

}
