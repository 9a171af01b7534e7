/*
 * Spring Data JPA repository for access points stored in the devices table, with native SQL that
 * binds blocking rules to devices and computes the next device id.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.AccessPointDO;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface AccessPointRepository extends JpaRepository<AccessPointDO, Long>,
                                               JpaSpecificationExecutor<AccessPointDO>,
                                               AccessPointRepositoryMixin {

    /**
     * Binds each DEVICE-type row to the rule id stored in the parami row named
     * REST_BLOCKING_RULE_ID. The left join with the null check skips devices already bound to that
     * rule, so repeated calls add no duplicates. Without that parami row, nothing is inserted.
     */
    @Transactional
    @Modifying
    @SuppressWarnings("SqlResolve")
    @Query(value = "insert into devrulebindings(dev_id, rule_id) select d.id, p.paramvalue" +
            " from devices d" +
            " join parami p on p.name = 'REST_BLOCKING_RULE_ID'" +
            " left join devrulebindings dr on d.id = dr.dev_id and p.paramvalue = dr.rule_id" +
            " where d.type = 'DEVICE' and dr.dev_id is null",
            nativeQuery = true)
    void assignBlockingRule();

    /**
     * Same insert as assignBlockingRule, but the rule id comes from the parami row named
     * VISIT_REQUEST_BLOCKING_RULE_ID.
     */
    @Transactional
    @Modifying
    @SuppressWarnings("SqlResolve")
    @Query(value = "insert into devrulebindings(dev_id, rule_id)" +
                           " select d.id, p.paramvalue" +
                           " from devices d" +
                           " join parami p on p.name = 'VISIT_REQUEST_BLOCKING_RULE_ID'" +
                           " left join devrulebindings dr on d.id = dr.dev_id and p.paramvalue = dr.rule_id" +
                           " where d.type = 'DEVICE' and dr.dev_id is null",
                   nativeQuery = true)
    void assignEarlyVisitRequestBlockingRule();

    /**
     * Returns the highest devices id plus one, e.g. 42 when the largest id is 41. Coalesce turns
     * an empty table's null max into 0, giving 1.
     */
    @SuppressWarnings("SqlResolve")
    @Query(value = "select coalesce(max(id), 0) + 1 from devices", nativeQuery = true)
    long nextPk();
}
