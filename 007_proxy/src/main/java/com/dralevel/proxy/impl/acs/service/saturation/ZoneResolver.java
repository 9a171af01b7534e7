/*
 * Fetches one zone row by id with jOOQ and builds a JSON object from its id and name, or returns a
 * JSON null when no row exists. EventSaturationService relies on that null to leave the zone out
 * of its reply.
 */
package com.dralevel.proxy.impl.acs.service.saturation;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.ZonesRecord;

import org.jooq.DSLContext;
import org.springframework.stereotype.Component;

@Component
public class ZoneResolver {
    private final DSLContext dslContext;
    private final ObjectMapper objectMapper;

    public ZoneResolver(DSLContext dslContext, ObjectMapper objectMapper) {
        this.dslContext = dslContext;
        this.objectMapper = objectMapper;
    }

    /**
     * jOOQ's fetchOne returns null when no row matches and throws when more than one row matches.
     */
    public JsonNode resolveById(Integer id) {
        ZonesRecord zoneInfo = dslContext.selectFrom(Tables.ZONES)
                .where(Tables.ZONES.ID.eq(id))
                .fetchOne();
        if (zoneInfo == null) {
            return NullNode.getInstance();
        }
        ObjectNode zoneNode = objectMapper.createObjectNode();
        // Example: a row with id 5 and name "Lobby" gives {"id":5,"name":"Lobby"}.
        zoneNode.set("id", LongNode.valueOf(zoneInfo.get(Tables.ZONES.ID)));
        zoneNode.set("name", TextNode.valueOf(zoneInfo.get(Tables.ZONES.NAME)));
        return zoneNode;
    }
}
