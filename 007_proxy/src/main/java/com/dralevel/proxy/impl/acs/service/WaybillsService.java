/*
 * Reads and deletes waybills rows through jOOQ: one query reports which of the given vehicle ids
 * occur in the table, and the other deletes the rows matching a condition supplied by the caller.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Waybills;

import java.util.Collection;
import java.util.List;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class WaybillsService {

    private static final Logger log = LoggerFactory.getLogger(WaybillsService.class);
    private final DSLContext dslContext;

    public WaybillsService(DSLContext dslContext) {

        this.dslContext = dslContext;
    }

    /**
     * Returns one entry per matching row, so a vehicle with several rows appears several times and
     * vehicles without rows are absent.
     */
    public List<Long> getBoundedVehicles(Collection<Long> vehicleIds) {
        return dslContext
                        .select(Waybills.WAYBILLS.AUTO_ID)
                        .from(Waybills.WAYBILLS)
                        .where(Waybills.WAYBILLS.AUTO_ID.in(vehicleIds))
                        .fetchInto(Long.class);
    }

    /**
     * Deletes every row that the caller's condition matches, applied as given.
     */
    public void deleteBindingByCondition(Condition condition) {
        dslContext.deleteFrom(Waybills.WAYBILLS)
                .where(condition)
                .execute();
    }
}
