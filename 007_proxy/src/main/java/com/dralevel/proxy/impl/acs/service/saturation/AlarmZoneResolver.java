/*
 * Builds a JSON object for one alarm line and its parent group by reading ALARMLINES joined to
 * itself under the alias alarm_group. resolveById fetches the line together with the parent's name
 * and number in one query. createGroupNode then turns the aliased group columns into a nested
 * group object. A missing id gives a JSON null.
 */
package com.dralevel.proxy.impl.acs.service.saturation;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AlarmlinesSpnxtype;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AlarmlinesType;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.Record8;
import org.springframework.stereotype.Component;

@Component
public class AlarmZoneResolver {
    private final DSLContext dslContext;
    private final ObjectMapper objectMapper;

    /**
     * The left join keeps lines that have no parent; for those lines group_id, group_name and
     * group_number are all null.
     */
    public JsonNode resolveById(Integer alarmZoneId) {
        Record8<Integer, String, String, AlarmlinesType, AlarmlinesSpnxtype, Integer, String, String> alarmZoneInfo = dslContext
                .select(Tables.ALARMLINES.ID,
                        Tables.ALARMLINES.NAME,
                        Tables.ALARMLINES.NUMBER,
                        Tables.ALARMLINES.TYPE,
                        Tables.ALARMLINES.SPNXTYPE,
                        Tables.ALARMLINES.PARENT_ID.as("group_id"),
                        Tables.ALARMLINES.as("alarm_group").NAME.as("group_name"),
                        Tables.ALARMLINES.as("alarm_group").NUMBER.as("group_number"))
                .from(Tables.ALARMLINES)
                .leftJoin(Tables.ALARMLINES.as("alarm_group"))
                .on(Tables.ALARMLINES.PARENT_ID.eq(Tables.ALARMLINES.as("alarm_group").ID))
                .where(Tables.ALARMLINES.ID.eq(alarmZoneId))
                .fetchOne();

        if(alarmZoneInfo == null) return NullNode.getInstance();

        ObjectNode alarmZoneNode = objectMapper.createObjectNode();
        alarmZoneNode.set("id", LongNode.valueOf(alarmZoneInfo.get(Tables.ALARMLINES.ID)));
        alarmZoneNode.set("name", TextNode.valueOf(alarmZoneInfo.get(Tables.ALARMLINES.NAME)));
        alarmZoneNode.set("number", TextNode.valueOf(alarmZoneInfo.get(Tables.ALARMLINES.NUMBER)));
        // The output type comes from SPNXTYPE, not TYPE, and each enum constant maps to its own
        // name. Because both constants are listed, the switch expression compiles without a
        // default.
        String type = switch (alarmZoneInfo.get(Tables.ALARMLINES.SPNXTYPE)) {
            case ALARM -> "ALARM";
            case TL -> "TL";
        };
        alarmZoneNode.set("type", TextNode.valueOf(type));
        alarmZoneNode.set("group", createGroupNode(alarmZoneInfo));

        return alarmZoneNode;
    }

    /**
     * Reads the group columns by their alias names, so the aliases in the select must stay in step
     * with these strings. A line without a parent yields a group object whose three fields are all
     * JSON null.
     */
    private JsonNode createGroupNode(Record record) {
        ObjectNode alarmGroupNode = objectMapper.createObjectNode();
        alarmGroupNode.put("id", record.get("group_id", Long.class));
        alarmGroupNode.set("name", TextNode.valueOf(record.get("group_name", String.class)));
        alarmGroupNode.set("number", TextNode.valueOf(record.get("group_number", String.class)));
        return alarmGroupNode;
    }

    public AlarmZoneResolver(DSLContext dslContext, ObjectMapper objectMapper) {
        this.dslContext = dslContext;
        this.objectMapper = objectMapper;
    }
}
