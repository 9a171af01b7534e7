/*
 * Builds a JSON description of one person record from the main ACS database: either an employee or
 * an official vehicle. resolveById runs one joined query for the record, picks the kind from its
 * emp type, and loads that kind's custom field values. It then hands the row and fields to the
 * employee or vehicle builder, and both builders share contactDetails and location for the nested
 * parts. The result is an object with a "type" string and a "data" object, or a JSON null when no
 * matching record exists.
 */
package com.dralevel.proxy.impl.acs.service.saturation;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.VCustomFieldsValuesRecord;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.Record18;
import org.jooq.impl.DSL;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class AccessObjectResolver {

    private static final Logger log = LoggerFactory.getLogger(AccessObjectResolver.class);

    private final DSLContext dslContext;
    private final ObjectMapper objectMapper;

    public AccessObjectResolver(DSLContext dslContext, ObjectMapper objectMapper) {
        this.dslContext = dslContext;
        this.objectMapper = objectMapper;
    }

    /**
     * Looks up one PERSONAL row by id, but only when its type is EMP and its emp type is EMP or
     * AUTO_OFFICIAL; any other id yields NullNode. Left joins keep the row when the position, zone
     * or parent is absent, and leave those columns null. PERSONAL is joined a second time under
     * the alias dep to read the parent's name. Positions are matched on the position text, not on
     * an id.
     */
    public JsonNode resolveById(Integer id) {
        // Извлечь данные сотрудника
        Record18<Integer, String, Integer, String, String, Integer, LocalDateTime, String, PersonalStatus, String, String, String, String,
            Integer, String, LocalDateTime, String, PersonalEmpType> accessObjectInfo = dslContext.select(
                        Tables.PERSONAL.ID,
                        Tables.PERSONAL.NAME,
                        Tables.PERSONAL.PARENT_ID,
                        DSL.field("dep.name", String.class),
                        Tables.PERSONAL.POS,
                        Tables.POSITIONS_LIST.ID,
                        Tables.PERSONAL.FIREDTIME,
                        Tables.PERSONAL.TABID,
                        Tables.PERSONAL.STATUS,
                        Tables.PERSONAL.SMS_TARGETNUMBER,
                        Tables.PERSONAL.TELEGRAM_CHATID,
                        Tables.PERSONAL.EMAIL,
                        Tables.PERSONAL.NTFY_TYPE,
                        Tables.PERSONAL.LOCATIONZONE,
                        Tables.ZONES.NAME,
                        Tables.PERSONAL.LOCATIONACT,
                        Tables.PERSONAL.DESCRIPTION,
                        Tables.PERSONAL.EMP_TYPE
                )
                .from(Tables.PERSONAL)
                .leftJoin(Tables.POSITIONS_LIST).on(Tables.PERSONAL.POS.eq(Tables.POSITIONS_LIST.POSITION))
                .leftJoin(Tables.ZONES).on(Tables.PERSONAL.LOCATIONZONE.eq(Tables.ZONES.ID))
                .leftJoin(Tables.PERSONAL.as("dep")).on(Tables.PERSONAL.PARENT_ID.eq(DSL.field("dep.id", Integer.class)))
                .where(Tables.PERSONAL.ID.eq(id))
                .and(Tables.PERSONAL.TYPE.eq(PersonalType.EMP))
                .and(Tables.PERSONAL.EMP_TYPE.in(PersonalEmpType.EMP, PersonalEmpType.AUTO_OFFICIAL))
                .fetchOne();

        // fetchOne gives null when no row matched, so a missing id, a wrong type or a wrong emp
        // type all end here.
        if(accessObjectInfo == null) return NullNode.getInstance();

        PersonalEmpType entityType = accessObjectInfo.get(Tables.PERSONAL.EMP_TYPE);

        // Custom field values are keyed by a plural entity name: EMP looks up EMPLOYEES and
        // AUTO_OFFICIAL looks up VEHICLES. The default branch can only be reached by an enum value
        // that the query filter above already excludes.
        String entityTypeValue = switch (entityType) {
            case EMP -> "EMPLOYEES";
            case AUTO_OFFICIAL -> "VEHICLES";
            default -> throw new RuntimeException("Unexpected employee type: " + entityType);
        };

        // Извлечь пользовательские поля
        List<VCustomFieldsValuesRecord> customFields = dslContext
                .selectFrom(Tables.V_CUSTOM_FIELDS_VALUES)
                .where(Tables.V_CUSTOM_FIELDS_VALUES.ENTITY.eq(entityTypeValue))
                .and(Tables.V_CUSTOM_FIELDS_VALUES.OBJ_ID.eq(id))
                .fetch()
                .stream().toList();

        ObjectNode accessObject = objectMapper.createObjectNode();

        // The outer type label is singular (EMPLOYEE or VEHICLE), while the data comes from the
        // matching builder. Both builders receive the same row and the same custom field list.
        return switch (entityType) {
            case EMP -> {
                accessObject.set("type", TextNode.valueOf("EMPLOYEE"));
                accessObject.set("data", createEmployeeNode(accessObjectInfo, customFields));
                yield accessObject;
            }

            case AUTO_OFFICIAL -> {
                accessObject.set("type", TextNode.valueOf("VEHICLE"));
                accessObject.set("data", createAutoOfficialNode(accessObjectInfo, customFields));
                yield accessObject;
            }

            default -> throw new RuntimeException("Unexpected employee type: " + entityType);

        };

    }

    /**
     * Fills the employee data object. id and name are always written. Department, position, fired
     * time, tab number, status and description keys are added only when their column is non-null,
     * so absent values are left out rather than written as null. Ids become long JSON numbers, and
     * timestamps become ISO-8601 text through LocalDateTime.toString.
     */
    private JsonNode createEmployeeNode(Record record, List<VCustomFieldsValuesRecord> customFields) {
        ObjectNode empNode = objectMapper.createObjectNode();
        empNode.set("contact_details", contactDetails(record));
        empNode.set("location", location(record));
        empNode.set("id", LongNode.valueOf(record.get(Tables.PERSONAL.ID)));
        empNode.set("name", TextNode.valueOf(record.get(Tables.PERSONAL.NAME)));
        Optional.ofNullable(record.get(Tables.PERSONAL.PARENT_ID))
                .map(LongNode::valueOf)
                .ifPresent(id -> empNode.set("department_id", id));
        // Reads the department name selected through the dep alias; it is null when the record has
        // no parent or the parent row is missing.
        Optional.ofNullable(record.get("dep.name", String.class))
                .map(TextNode::valueOf)
                .ifPresent(name -> empNode.set("department_name", name));
        Optional.ofNullable(record.get(Tables.PERSONAL.POS))
                .map(TextNode::valueOf)
                .ifPresent(pos -> empNode.set("position", pos));
        // position_id comes from the positions table matched by position text, so it is absent
        // when no positions row has that text.
        Optional.ofNullable(record.get(Tables.POSITIONS_LIST.ID))
                .map(LongNode::valueOf)
                .ifPresent(id -> empNode.set("position_id", id));
        Optional.ofNullable(record.get(Tables.PERSONAL.FIREDTIME))
                .map(LocalDateTime::toString)
                .map(TextNode::valueOf)
                .ifPresent(firedTime -> empNode.set("fired_time", firedTime));
        Optional.ofNullable(record.get(Tables.PERSONAL.TABID))
                .map(TextNode::valueOf)
                .ifPresent(tabNum -> empNode.set("tab_num", tabNum));
        Optional.ofNullable(record.get(Tables.PERSONAL.STATUS))
                .map(PersonalStatus::toString)
                .map(TextNode::valueOf)
                .ifPresent(status -> empNode.set("status", status));
        Optional.ofNullable(record.get(Tables.PERSONAL.DESCRIPTION))
                .map(TextNode::valueOf)
                .ifPresent(description -> empNode.set("description", description));

        // Custom fields are added after the fixed keys, so a custom field named like a fixed key,
        // such as id, replaces it. Fields whose type is BOOL in any letter case become JSON
        // booleans. They are true only for the text true in any case: TRUE gives true, while yes
        // or a null value gives false. Every other type is copied as text.
        for (VCustomFieldsValuesRecord customField: customFields) {
            if(customField.getCustomFieldType().equalsIgnoreCase("BOOL")) {
                empNode.set(customField.getCustomFieldName(), "true".equalsIgnoreCase(customField.getValue()) ? BooleanNode.TRUE : BooleanNode.FALSE);
            } else {
                empNode.set(customField.getCustomFieldName(), TextNode.valueOf(customField.getValue()));
            }
        }
        return empNode;
    }

    /**
     * Builds the vehicle data object from the same row as the employee one, but under other keys:
     * NAME becomes lpNumber, POS becomes model and TABID becomes tabId. No fired time or position
     * id is written. Optional keys are omitted when null, and custom fields are merged exactly as
     * for employees.
     */
    private JsonNode createAutoOfficialNode(Record record, List<VCustomFieldsValuesRecord> customFields) {
        ObjectNode vehicleNode = objectMapper.createObjectNode();
        vehicleNode.set("contact_details", contactDetails(record));
        vehicleNode.set("location", location(record));
        vehicleNode.set("id", LongNode.valueOf(record.get(Tables.PERSONAL.ID)));
        vehicleNode.set("lpNumber", TextNode.valueOf(record.get(Tables.PERSONAL.NAME)));
        Optional.ofNullable(record.get(Tables.PERSONAL.PARENT_ID))
                .map(LongNode::valueOf)
                .ifPresent(id -> vehicleNode.set("department_id", id));
        Optional.ofNullable(record.get("dep.name", String.class))
                .map(TextNode::valueOf)
                .ifPresent(description -> vehicleNode.set("department_name", description));
        Optional.ofNullable(record.get(Tables.PERSONAL.DESCRIPTION))
                .map(TextNode::valueOf)
                .ifPresent(description -> vehicleNode.set("description", description));
        Optional.ofNullable(record.get(Tables.PERSONAL.POS))
                .map(TextNode::valueOf)
                .ifPresent(model -> vehicleNode.set("model", model));
        Optional.ofNullable(record.get(Tables.PERSONAL.TABID))
                .map(TextNode::valueOf)
                .ifPresent(tabId -> vehicleNode.set("tabId", tabId));
        Optional.ofNullable(record.get(Tables.PERSONAL.STATUS))
                .map(PersonalStatus::toString)
                .map(TextNode::valueOf)
                .ifPresent(status -> vehicleNode.set("status", status));

        for (VCustomFieldsValuesRecord customField: customFields) {
            if(customField.getCustomFieldType().equalsIgnoreCase("BOOL")) {
                vehicleNode.set(customField.getCustomFieldName(), "true".equalsIgnoreCase(customField.getValue()) ? BooleanNode.TRUE : BooleanNode.FALSE);
            } else {
                vehicleNode.set(customField.getCustomFieldName(), TextNode.valueOf(customField.getValue()));
            }
        }
        return vehicleNode;
    }


    /**
     * Always returns a four-element array in the fixed order SMS, VIBER, TELEGRAM, EMAIL, with SMS
     * and VIBER both taking the SMS target number. A missing value is written as JSON null,
     * because TextNode.valueOf(null) returns null and ObjectNode.set turns that into a null node.
     */
    private JsonNode contactDetails(Record record) {
        ArrayNode contactDetailsArray = objectMapper.createArrayNode();
        // NTFY_TYPE picks the preferred channel by exact, case-sensitive match. A null type
        // becomes an empty string, so the equals calls below still run and every entry gets
        // preferable false. For example, TELEGRAM marks only the third entry true, while telegram
        // marks none.
        String preferable = null == record.get(Tables.PERSONAL.NTFY_TYPE) ? "" : record.get(Tables.PERSONAL.NTFY_TYPE);

        ObjectNode smsNode = objectMapper.createObjectNode();
        smsNode.set("type", TextNode.valueOf("SMS"));
        smsNode.set("value", TextNode.valueOf(record.get(Tables.PERSONAL.SMS_TARGETNUMBER)));
        smsNode.set("preferable", preferable.equals("SMS")? BooleanNode.TRUE : BooleanNode.FALSE);
        contactDetailsArray.add(smsNode);

        ObjectNode viberNode = objectMapper.createObjectNode();
        viberNode.set("type", TextNode.valueOf("VIBER"));
        viberNode.set("value", TextNode.valueOf(record.get(Tables.PERSONAL.SMS_TARGETNUMBER)));
        viberNode.set("preferable", preferable.equals("VIBER")? BooleanNode.TRUE : BooleanNode.FALSE);
        contactDetailsArray.add(viberNode);

        ObjectNode telegramNode = objectMapper.createObjectNode();
        telegramNode.set("type", TextNode.valueOf("TELEGRAM"));
        telegramNode.set("value", TextNode.valueOf(record.get(Tables.PERSONAL.TELEGRAM_CHATID)));
        telegramNode.set("preferable", preferable.equals("TELEGRAM")? BooleanNode.TRUE : BooleanNode.FALSE);
        contactDetailsArray.add(telegramNode);

        ObjectNode emailNode = objectMapper.createObjectNode();
        emailNode.set("type", TextNode.valueOf("EMAIL"));
        emailNode.set("value", TextNode.valueOf(record.get(Tables.PERSONAL.EMAIL)));
        emailNode.set("preferable", preferable.equals("EMAIL")? BooleanNode.TRUE : BooleanNode.FALSE);
        contactDetailsArray.add(emailNode);

        return contactDetailsArray;
    }

    /**
     * Describes where the person currently is. zoneId and entranceTime are omitted when null, but
     * zoneName is always written and becomes JSON null when the left join found no zone.
     */
    private JsonNode location(Record record) {
        ObjectNode locationNode = objectMapper.createObjectNode();
        Optional.ofNullable(record.get(Tables.PERSONAL.LOCATIONZONE))
                .map(LongNode::valueOf)
                .ifPresent(zoneId -> locationNode.set("zoneId", zoneId));
        locationNode.set("zoneName", TextNode.valueOf(record.get(Tables.ZONES.NAME)));
        Optional.ofNullable(record.get(Tables.PERSONAL.LOCATIONACT))
                .map(LocalDateTime::toString)
                .map(TextNode::valueOf)
                .ifPresent(entranceTime -> locationNode.set("entranceTime", entranceTime));
        return locationNode;
    }

}
