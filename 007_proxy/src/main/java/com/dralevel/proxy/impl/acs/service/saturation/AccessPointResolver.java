/*
 * Builds a flat JSON object for one access point from the V_ACCESS_POINTS view, or returns a JSON
 * null when the view has no row with that id.
 */
package com.dralevel.proxy.impl.acs.service.saturation;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.VAccessPointsRecord;

import org.jooq.DSLContext;
import org.springframework.stereotype.Component;

@Component
public class AccessPointResolver {

    private final DSLContext dslContext;
    private final ObjectMapper objectMapper;

    public AccessPointResolver(DSLContext dslContext, ObjectMapper objectMapper) {
        this.dslContext = dslContext;
        this.objectMapper = objectMapper;
    }

    /**
     * Copies the view's columns into a flat object. Ids become long JSON numbers, and the link
     * type and its display name stay text; a null text column appears as JSON null. DISABLED
     * becomes a boolean that is true only when the column equals 1, so both 0 and 2 give false.
     */
    public JsonNode resolveById(Integer id) {
        VAccessPointsRecord accessPointInfo = dslContext.selectFrom(Tables.V_ACCESS_POINTS)
                .where(Tables.V_ACCESS_POINTS.ID.eq(id))
                .fetchOne();

        // fetchOne yields null when the view has no row for the id, so callers get NullNode
        // instead of an object.
        if(accessPointInfo == null) return NullNode.getInstance();

        ObjectNode apNode = objectMapper.createObjectNode();
        apNode.set("id", LongNode.valueOf(accessPointInfo.get(Tables.V_ACCESS_POINTS.ID)));
        apNode.set("name", TextNode.valueOf(accessPointInfo.get(Tables.V_ACCESS_POINTS.NAME)));
        apNode.set("linkType", TextNode.valueOf(accessPointInfo.get(Tables.V_ACCESS_POINTS.LINKTYPE)));
        apNode.set("linkTypeName", TextNode.valueOf(accessPointInfo.get(Tables.V_ACCESS_POINTS.LINK_NAME)));
        apNode.set("disabled",
                accessPointInfo.get(Tables.V_ACCESS_POINTS.DISABLED) == 1 ? BooleanNode.TRUE : BooleanNode.FALSE);
        apNode.set("zoneExitId", LongNode.valueOf(accessPointInfo.get(Tables.V_ACCESS_POINTS.ZONE_EXIT_ID)));
        apNode.set("zoneEntranceId", LongNode.valueOf(accessPointInfo.get(Tables.V_ACCESS_POINTS.ZONE_ENTRANCE_ID)));
        return apNode;
    }
}
