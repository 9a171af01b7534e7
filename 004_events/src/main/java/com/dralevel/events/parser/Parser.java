/*
 * Turns hex-encoded binary event records into an EventType plus a Jackson JSON object describing
 * that event. parse decodes the hex text into a big-endian ByteBuffer, reads a two-byte type code,
 * resolves it to an EventType and hands the same buffer to one per-type method. Each of those
 * methods reads its fields in a fixed order, and every read advances the buffer position, so the
 * order of the reads is the wire layout. The *AsStr helpers and the entity fromBytes lookups turn
 * sub-codes into labels. An unknown type code throws, while unknown sub-codes become fallback
 * labels or an UNKNOWN constant with a warning log. The class keeps no state between calls,
 * because each call works only on its own local buffer.
 */
package com.dralevel.events.parser;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.DoubleNode;
import com.fasterxml.jackson.databind.node.IntNode;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.events.entity.AccessModeChangeFailedReason;
import com.dralevel.events.entity.ArmingMethod;
import com.dralevel.events.entity.EventType;
import com.dralevel.events.entity.ZoneDenyReason;
import com.dralevel.events.entity.ZoneState;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import lombok.Value;
import lombok.experimental.NonFinal;
import lombok.extern.slf4j.Slf4j;
import lombok.val;
import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Lombok's Slf4j supplies the static log field used for the warnings about unknown codes.
 */
@Slf4j
public class Parser {
    /**
     * Result pair returned by parse. Lombok Value gives private final fields, getters, an all-args
     * constructor and equals/hashCode, and NonFinal keeps the class itself open for subclassing.
     */
    @Value
    @NonFinal
    public static class ParsedData {
        EventType eventType;
        /**
         * Holds the per-type field object built by one of the parse* methods, keyed by the JSON
         * names set there.
         */
        JsonNode parsedData;
    }

    /**
     * Decodes one record and returns its type and fields. Hex.decodeHex throws DecoderException on
     * an odd-length string or a non-hex character. A payload shorter than the reads its type needs
     * fails with BufferUnderflowException, while bytes left over after the last read are ignored.
     */
    public ParsedData parse(String logData) throws DecoderException {
        // ByteBuffer.wrap defaults to big-endian order, so every multi-byte field below is read
        // most significant byte first.
        val data = ByteBuffer.wrap(Hex.decodeHex(logData));
        // The code is widened to an unsigned int before lookup; for example the bytes FF FE read
        // as short -2 and become 65534, reported as "fffe" if no EventType matches.
        val typeInt = Short.toUnsignedInt(data.getShort());
        val type = EventType.fromBytes(typeInt)
                .orElseThrow(() -> new IllegalArgumentException("unknown event type, " + Integer.toHexString(typeInt)));

        // This switch expression has no default, so it must name every EventType constant; adding
        // a constant without a case here stops the class from compiling. Several types share one
        // method when their payload layout is the same.
        val parsedData = switch (type) {
            case TRACEv1v2 -> parseTrace(data);
            case ACCESS_ALLOWED, ACCESS_ABORTED -> parseAccessAllowedAborted(data);
            case PASS_DETECTED -> parsePassDetected(data);
            case PASS_DENY -> parsePassDeny(data);
            case FIRE_UNLOCK_BEGIN, FIRE_UNLOCK_END, DOOR_HOLD_BEGIN, DOOR_HOLD_END -> parseAccessPointOnly(data);
            case BOX_CLOSED, BOX_OPENED -> parseBoxOpenedClosed(data);
            case AP_ONLINE_STATUS -> parseApOnlineStatus(data);
            case DEV_ACTION -> parseDevAction(data);
            case VOLTAGE_STATUS -> parseVoltageStatus(data);
            case BATTERY_STATUS -> parseBatteryStatus(data);
            case DC_STATUS -> parseDcStatus(data);
            case LPR_NUMBER_EVENT -> parseLicensePlateRecognitionNumber(data);
            case MNG_STATE_CHANGED -> parseManageStateChanged(data);
            case TEXT -> parseText(data);
            case TEXT2 -> parseText2(data);
            case ALKO_DINGO_RAW_REPORT -> parseAlkoDingoRawReport(data);
            case WAITING_FOR_RULE_STAGE -> parseWaitingForRuleStage(data);
            case LOCK_FAIL -> parseLockFail(data);
            case FACE_RECOGNIZED, FACE_VERIFICATION_FAILED -> parseFaceVerificationFailedRecognized(data);
            case VOLTAGE_VALUE -> parseVoltageValue(data);
            case TEMPERATURE_ALERT, TEMPERATURE_FINE, TEMPERATURE_WARNING -> parseTemperatureEvent(data);
            case FACE_MASK_VERIFICATION_FAILED, FACE_MASK_VERIFICATION_SUCCESS ->
                    parseFaceMaskVerificationFailedSuccess(data);
            case TEMPERATURE_VERIFICATION_FAILED -> parseTemperatureVerificationFailed(data);
            case ALARM_LINE_DENY -> parseAlarmZoneDeny(data);
            case ALARM_LINE_DELAY -> parseAlarmZoneDelay(data);
            case ALARM_LINE_STATUS -> parseAlarmZoneStatus(data);
            case AP_MODE_DENY -> parseAccessModeChangeFailed(data);
        };

        return new ParsedData(type, parsedData);
    }

    /**
     * Layout after the type code: access point (2 bytes, unsigned), employee (4 bytes, signed),
     * reason code (1 byte, unsigned). The raw code is kept beside its label, so an unmapped code
     * still shows its number next to UNKNOWN.
     */
    private JsonNode parseAccessModeChangeFailed(ByteBuffer data) {
        val accessPointId = data.getShort();
        val employeeId = data.getInt();
        val reasonCode = Byte.toUnsignedInt(data.get());
        val reason = AccessModeChangeFailedReason.fromBytes(reasonCode)
                .orElseGet(() -> {
                    log.warn("Unknown access mode change failed reason code: {}", reasonCode);
                    return AccessModeChangeFailedReason.UNKNOWN;
                });

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));
        objectNode.set("failReasonCode", IntNode.valueOf(reasonCode));
        objectNode.set("failReason", TextNode.valueOf(reason.toString()));

        return objectNode;
    }

    /**
     * Layout: access point (2, unsigned), access point number (2, unsigned), then a 4-byte trace
     * value passed through as a signed int without further interpretation.
     */
    private JsonNode parseTrace(ByteBuffer data) {
        val accessPointId = data.getShort();
        val accessPointNumber = data.getShort();
        val traceData = data.getInt();

        val objectNode = JsonHelper.MAPPER.createObjectNode();

        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("accessPointNumber", IntNode.valueOf(Short.toUnsignedInt(accessPointNumber)));
        objectNode.set("traceData", IntNode.valueOf(traceData));

        return objectNode;
    }

    /**
     * Fixed part is 16 bytes: access point (2), direction (1), pass reason (1), employee (4), card
     * key (8). The 2-byte alcohol value is read only when exactly 2 bytes remain, so any other
     * leftover count, such as 1 or 3 bytes, is ignored and alcValue becomes JSON null.
     */
    private JsonNode parsePassDetected(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val passReasonCode = data.get();
        val employeeId = data.getInt();
        val cardKey = data.getLong();

        Short alcoholValueX100 = null;
        if (data.remaining() == 2) {
            alcoholValueX100 = data.getShort();
        }

        // The Short is unboxed for the comparison with the int literal, so a raw value of 32767
        // matches.
        if (null != alcoholValueX100 && 0x7FFF == alcoholValueX100) {
            // 0x7FFF marks a missing measurement
            alcoholValueX100 = null;
        }

        // Unsigned hundredths: a raw 0x0032 (50) becomes 0.5, and 0x8000 becomes 32768 / 100 =
        // 327.68 rather than a negative number.
        val realAlcValue = null == alcoholValueX100 ? null : Short.toUnsignedInt(alcoholValueX100) / 100d;

        val directionStr = directionAsStr(direction);
        val passReasonCodeStr = passReasonAsStr(passReasonCode);

        val objectNode = JsonHelper.MAPPER.createObjectNode();

        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionStr));
        objectNode.set("passReasonCode", IntNode.valueOf(Byte.toUnsignedInt(passReasonCode)));
        objectNode.set("passReason", TextNode.valueOf(passReasonCodeStr));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));
        // Long.toHexString drops leading zeros and treats the key as unsigned, so
        // 0x00000000000ABC12 gives "ABC12", and a key with the top bit set always gives 16 digits.
        objectNode.set("cardKey", TextNode.valueOf(Long.toHexString(cardKey).toUpperCase()));
        // alcValue is always present in the output, either as a double or as an explicit JSON null
        // when the measurement is absent or marked missing.
        objectNode.set("alcValue", Optional.ofNullable(realAlcValue)
                .<JsonNode>map(DoubleNode::valueOf)
                .orElseGet(NullNode::getInstance));

        return objectNode;
    }

    /**
     * Same 16-byte fixed layout and optional trailing alcohol value as parsePassDetected, with a
     * deny reason in place of the pass reason.
     */
    private JsonNode parsePassDeny(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val denyReasonCode = data.get();
        int employeeId = data.getInt();
        long cardKey = data.getLong();

        Short maybeRealAlcValue = null;
        if (data.remaining() == 2) {
            maybeRealAlcValue = data.getShort();
        }

        if (null != maybeRealAlcValue && 0x7FFF == maybeRealAlcValue) {
            // 0x7FFF marks a missing measurement
            maybeRealAlcValue = null;
        }

        val realAlcValue = null == maybeRealAlcValue ? null : Short.toUnsignedInt(maybeRealAlcValue) / 100d;

        val directionS = directionAsStr(direction);
        val denyReason = denyReasonCodeAsStr(denyReasonCode);

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionS));
        objectNode.set("denyReasonCode", IntNode.valueOf(Byte.toUnsignedInt(denyReasonCode)));
        objectNode.set("denyReason", TextNode.valueOf(denyReason));
        // Here the employee id is emitted as an unsigned long, so the bytes FF FF FF FF give
        // 4294967295, whereas the other event types emit the same four bytes as the signed int -1.
        objectNode.set("employeeId", LongNode.valueOf(Integer.toUnsignedLong(employeeId)));
        objectNode.set("cardKey", TextNode.valueOf(Long.toHexString(cardKey).toUpperCase()));
        objectNode.set("alcValue", Optional.ofNullable(realAlcValue)
                .<JsonNode>map(DoubleNode::valueOf)
                .orElseGet(NullNode::getInstance));

        return objectNode;
    }

    /**
     * Shared by the fire unlock and door hold begin/end events, whose payload starts with only the
     * unsigned 2-byte access point id; anything after it is not read.
     */
    private JsonNode parseAccessPointOnly(ByteBuffer data) {
        val accessPointId = data.getShort();

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));

        return objectNode;
    }

    /**
     * Layout: access point (2) then one unsigned byte giving the count of access points on the
     * controller, so 0xFF reads as 255.
     */
    private JsonNode parseBoxOpenedClosed(ByteBuffer data) {
        val accessPointId = data.getShort();
        val numberOfAccessPointsOnTheController = data.get();

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("numberOfAccessPointsOnTheController",
                IntNode.valueOf(Byte.toUnsignedInt(numberOfAccessPointsOnTheController)));

        return objectNode;
    }

    /**
     * The online status byte is passed through as an unsigned number without a label.
     */
    private JsonNode parseApOnlineStatus(ByteBuffer data) {
        val accessPointId = data.getShort();
        val onlineStatus = data.get();

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("onlineStatus", IntNode.valueOf(Byte.toUnsignedInt(onlineStatus)));

        return objectNode;
    }

    /**
     * Layout: access point (2), direction (1), action (1), employee (4), card key (8).
     */
    private JsonNode parseDevAction(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val action = data.get();
        val employeeId = data.getInt();
        val cardKey = data.getLong();

        String actionDescription;
        // The switch is on the signed byte, so an unmapped action is reported with its signed
        // value, for example 0xFF gives "unknown action. code -1".
        switch (action) {
            case 0 -> actionDescription = "Escort cart read";
            case 1 -> actionDescription = "Gate closed";
            case 2 -> actionDescription = "Gate opened";
            case 3 -> actionDescription = "Gate moved";
            default -> actionDescription = "unknown action. code " + action;
        }

        val directionS = directionAsStr(direction);

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionS));
        objectNode.set("action", TextNode.valueOf(actionDescription));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));
        objectNode.set("cardKey", TextNode.valueOf(Long.toHexString(cardKey).toUpperCase()));

        return objectNode;
    }

    /**
     * Shared by access allowed and aborted: access point (2), direction (1), employee (4), card
     * key (8), 15 bytes in all and no reason byte.
     */
    private JsonNode parseAccessAllowedAborted(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val employeeId = data.getInt();
        val cardKey = data.getLong();

        val directionStr = directionAsStr(direction);

        val objectNode = JsonHelper.MAPPER.createObjectNode();

        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionStr));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));
        objectNode.set("cardKey", TextNode.valueOf(Long.toHexString(cardKey).toUpperCase()));

        return objectNode;
    }

    private JsonNode parseVoltageStatus(ByteBuffer data) {
        val accessPointId = data.getShort();
        val numberOfAccessPoints = data.get();
        val voltageStatus = data.get();

        // Only 0x00 counts as main supply; every other value, not just 0x01, is reported as
        // battery.
        val voltageStatusDescription = voltageStatus == 0x00 ? "MAIN SUPPLY" : "BATTERY";

        Byte batteryFailByte = null;
        // The battery byte is optional, and when it is absent the batteryStatus key is left out of
        // the result rather than set to null.
        if (data.hasRemaining()) {
            // optional trailing byte
            batteryFailByte = data.get();
        }

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("numberOfAccessPointsOnTheController", IntNode.valueOf(Byte.toUnsignedInt(numberOfAccessPoints)));
        objectNode.set("voltageStatus", TextNode.valueOf(voltageStatusDescription));

        if (null != batteryFailByte) {
            // As with the supply status, any nonzero battery byte is reported as a failure.
            val batteryStatus = batteryFailByte == 0x00 ? "OK" : "FAILURE";
            objectNode.set("batteryStatus", TextNode.valueOf(batteryStatus));
        }

        return objectNode;
    }

    private JsonNode parseBatteryStatus(ByteBuffer data) {
        val accessPointId = data.getShort();
        val numberOfAccessPoints = data.get();
        val batteryFail = data.get();

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("numberOfAccessPointsOnTheController", IntNode.valueOf(Byte.toUnsignedInt(numberOfAccessPoints)));
        // Only 0x01 means failure; every other value, including unexpected ones such as 0x02, is
        // reported as OK.
        objectNode.set("batteryStatus", TextNode.valueOf(batteryFail == 0x01 ? "FAILURE" : "OK"));

        return objectNode;
    }

    private JsonNode parseDcStatus(ByteBuffer data) {
        val accessPointId = data.getShort();
        val numberOfAccessPoints = data.get();
        val dcStatus = data.get();

        // Three-way mapping: 0x00 main supply, 0x01 battery, anything else UNKNOWN.
        val statusStr = dcStatus == 0x00 ? "MAIN SUPPLY" : dcStatus == 0x01 ? "BATTERY" : "UNKNOWN";

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("numberOfAccessPointsOnTheController", IntNode.valueOf(Byte.toUnsignedInt(numberOfAccessPoints)));
        objectNode.set("dcStatus", TextNode.valueOf(statusStr));

        return objectNode;
    }

    /**
     * Layout: access point (2), direction (1), vertical direction (1), then the plate text filling
     * the rest of the payload.
     */
    private JsonNode parseLicensePlateRecognitionNumber(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val verticalDirection = data.get();

        // the rest of the payload is decoded as UTF-8
        val licensePlateNumberBytes = new byte[data.remaining()];
        data.get(licensePlateNumberBytes);
        // String.trim strips leading and trailing characters up to U+0020, so both space and NUL
        // padding around the plate are removed; an empty remainder gives an empty string.
        val licensePlateNumber = new String(licensePlateNumberBytes, StandardCharsets.UTF_8).trim();

        val directionStr = directionAsStr(direction);
        val verticalDirectionStr = verticalDirection == 0x00 ? "NO DATA" :
                verticalDirection == 0x01 ? "DOWN" :
                        verticalDirection == 0x02 ? "UP" :
                                "UNKNOWN";

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionStr));
        objectNode.set("verticalDirection", TextNode.valueOf(verticalDirectionStr));
        objectNode.set("licencePlateNumber", TextNode.valueOf(licensePlateNumber));

        return objectNode;
    }

    /**
     * Layout: access point (2), old mode (1), new mode (1), then an optional reason byte and an
     * optional 8-byte card key, in that order.
     */
    private JsonNode parseManageStateChanged(ByteBuffer data) {
        val accessPointId = data.getShort();
        val oldMode = data.get();
        val newMode = data.get();

        Byte changeReason = null;
        // The reason byte is read whenever at least one byte remains, so the card key can only
        // follow it. With 9 bytes left both fields are read, with 1 left only the reason, and with
        // 5 left the reason is read and the other 4 bytes are ignored.
        if (data.remaining() >= 1) {
            // optional change reason
            changeReason = data.get();
        }

        val oldModeStr = modeAsStr(oldMode);
        val newModeStr = modeAsStr(newMode);

        Long cardKey = null;
        // The card key is read only when exactly 8 bytes remain after the reason byte; any other
        // count leaves cardKey null and the key out of the JSON.
        if (data.remaining() == 8) {
            // optional card key
            cardKey = data.getLong();
        }

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("oldMode", TextNode.valueOf(oldModeStr));
        objectNode.set("newMode", TextNode.valueOf(newModeStr));

        // changeReason is added only when the byte was present. A reason byte of 0x00 and an
        // unmapped one both show as "UNKNOWN".
        Optional.ofNullable(changeReason)
                .map(this::modeChangeReasonAsStr)
                .map(TextNode::valueOf)
                .ifPresent(cr -> objectNode.set("changeReason", cr));

        if (cardKey != null) {
            objectNode.set("cardKey", TextNode.valueOf(Long.toHexString(cardKey).toUpperCase()));
        }

        return objectNode;
    }

    /**
     * Everything after the 2-byte access point id is taken as text and trimmed the same way as the
     * plate number.
     */
    private JsonNode parseText(ByteBuffer data) {
        val accessPointId = data.getShort();

        // the rest of the payload is decoded as UTF-8
        val textBytes = new byte[data.remaining()];
        data.get(textBytes);
        val text = new String(textBytes, StandardCharsets.UTF_8).trim();

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("text", TextNode.valueOf(text));

        return objectNode;
    }

    /**
     * Like parseText, with one flag byte before the text.
     */
    private JsonNode parseText2(ByteBuffer data) {
        val accessPointId = data.getShort();
        val isAlarmingEvent = data.get();

        // the rest of the payload is decoded as UTF-8
        val textBytes = new byte[data.remaining()];
        data.get(textBytes);
        val text = new String(textBytes, StandardCharsets.UTF_8).trim();

        // Only the exact value 0x01 sets the alarming flag; 0x00 and every other value give false.
        val alarmingEvent = isAlarmingEvent == 0x01;
        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("alarmingEvent", BooleanNode.valueOf(alarmingEvent));
        objectNode.set("text", TextNode.valueOf(text));

        return objectNode;
    }

    /**
     * Layout: access point (2), direction (1), a 2-byte unsigned reading, and an optional scale
     * byte that is used only when exactly one byte is left.
     */
    private JsonNode parseAlkoDingoRawReport(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val reportData = data.getShort();

        Byte scaleFactor = null;
        if (data.remaining() == 1) {
            scaleFactor = data.get();
        }

        // Without a scale byte the raw unsigned reading is emitted as a double.
        double scaledData = Short.toUnsignedInt(reportData);
        if (null != scaleFactor) {
            // The scale byte is signed and counts tenths, so a reading of 250 with scale 5 gives
            // 250 * 0.5 = 125.0, and scale 10 leaves the reading unchanged.
            scaledData = Short.toUnsignedInt(reportData) * (scaleFactor / 10.0);
        }

        val directionStr = directionAsStr(direction);

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionStr));
        objectNode.set("reportData", DoubleNode.valueOf(scaledData));

        return objectNode;
    }

    /**
     * Layout: access point (2), direction (1), employee (4), card key (8), waiting reason (1),
     * then a 4-byte zone id only for reason 6.
     */
    private JsonNode parseWaitingForRuleStage(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val employeeId = data.getInt();
        val cardKey = data.getLong();
        val waitingReason = data.get();

        val directionStr = directionAsStr(direction);
        val waitingReasonStr = waitingReasonAsStr(waitingReason);

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionStr));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));
        objectNode.set("cardKey", TextNode.valueOf(Long.toHexString(cardKey).toUpperCase()));
        objectNode.set("waitingReason", TextNode.valueOf(waitingReasonStr));

        // The zone id is read after the other keys are already set, and only for this reason. If
        // fewer than 4 bytes follow, getInt throws BufferUnderflowException and the whole parse
        // fails.
        if (Byte.toUnsignedInt(waitingReason) == 6) { // waiting for confirmation of zone arming
            val alarmZoneId = data.getInt();

            objectNode.set("alarmZoneId", IntNode.valueOf(alarmZoneId));
        }

        return objectNode;
    }

    /**
     * One alarm byte after the access point: 0 and 1 have descriptions, and any other value,
     * including those above 0x7F, gives "Unknown".
     */
    private JsonNode parseLockFail(ByteBuffer data) {
        val accessPointId = data.getShort();
        val alarmType = data.get();

        val alarmTypeStr = alarmType == 0 ?
                "Hall sensor is inactive (should be active since lock is active, door closed)" :
                alarmType == 1 ?
                        "Hall sensor in active (should be inactive since lock is inactive)" :
                        "Unknown";

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("alarmType", TextNode.valueOf(alarmTypeStr));

        return objectNode;
    }

    /**
     * Shared by face recognized and face verification failed: access point (2), direction (1),
     * employee (4); no card key is read.
     */
    private JsonNode parseFaceVerificationFailedRecognized(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val employeeId = data.getInt();

        val directionStr = directionAsStr(direction);

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionStr));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));

        return objectNode;
    }

    /**
     * Layout: access point (2), controller access point count (1), status (1), value (2). The
     * value is emitted as its raw unsigned number, with no scaling applied.
     */
    private JsonNode parseVoltageValue(ByteBuffer data) {
        val accessPointId = data.getShort();
        val numberOfAccessPoints = data.get();
        val status = data.get();
        val value = data.getShort();

        val statusStr = status == 0 ? "NORMAL" :
                status == 1 ? "BELOW NORMAL" :
                        status == 2 ? "ABOVE NORMAL" :
                                "UNKNOWN";

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("numberOfAccessPointsOnTheController", IntNode.valueOf(Byte.toUnsignedInt(numberOfAccessPoints)));
        objectNode.set("status", TextNode.valueOf(statusStr));
        objectNode.set("value", IntNode.valueOf(Short.toUnsignedInt(value)));

        return objectNode;
    }

    /**
     * Layout: access point (2), direction (1), employee (4), temperature and threshold as 4-byte
     * signed ints in tenths of a degree.
     */
    private JsonNode parseTemperatureEvent(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val employeeId = data.getInt();
        val temperatureResultX10 = data.getInt();
        val thresholdX10 = data.getInt();

        // For example 365 gives 36.5 and -50 gives -5.0, because the ints are divided as signed
        // values.
        val actualTemperature = temperatureResultX10 / 10.0;
        val actualThreshold = thresholdX10 / 10.0;

        val directionStr = directionAsStr(direction);

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionStr));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));
        objectNode.set("temperature", DoubleNode.valueOf(actualTemperature));
        objectNode.set("temperatureThreshold", DoubleNode.valueOf(actualThreshold));

        return objectNode;
    }

    /**
     * Same 7-byte layout and output as the face recognition events.
     */
    private JsonNode parseFaceMaskVerificationFailedSuccess(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val employeeId = data.getInt();

        val directionStr = directionAsStr(direction);

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionStr));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));

        return objectNode;
    }

    /**
     * Same 7-byte layout and output as the face and face mask events.
     */
    private JsonNode parseTemperatureVerificationFailed(ByteBuffer data) {
        val accessPointId = data.getShort();
        val direction = data.get();
        val employeeId = data.getInt();

        val directionStr = directionAsStr(direction);

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("direction", TextNode.valueOf(directionStr));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));

        return objectNode;
    }

    /**
     * Unlike most events, this layout starts with the 4-byte zone id before the access point: zone
     * (4), access point (2), employee (4), old state (1), new state (1), optional arming method
     * (1).
     */
    private JsonNode parseAlarmZoneStatus(ByteBuffer data) {
        val alarmZoneId = data.getInt();
        val accessPointId = data.getShort();
        val employeeId = data.getInt();
        val oldStateCode = Byte.toUnsignedInt(data.get());
        val newStateCode = Byte.toUnsignedInt(data.get());

        // State codes missing from ZoneState are logged and shown as UNKNOWN instead of failing
        // the parse.
        val oldState = ZoneState.fromBytes(oldStateCode)
                .orElseGet(() -> {
                    log.warn("Unknown zone state code: {}", oldStateCode);
                    return ZoneState.UNKNOWN;
                });

        val newState = ZoneState.fromBytes(newStateCode)
                .orElseGet(() -> {
                    log.warn("Unknown zone state code: {}", newStateCode);
                    return ZoneState.UNKNOWN;
                });

        // optional
        val armingMethod = Optional.of(data)
                .filter(Buffer::hasRemaining)
                .map(d -> {
                    val code = Byte.toUnsignedInt(d.get());
                    return ArmingMethod.fromBytes(code)
                            .orElseGet(() -> {
                                log.warn("Unknown arming method code: {}", code);
                                return ArmingMethod.UNKNOWN;
                            });
                })
                .orElse(null);

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));
        objectNode.set("alarmZoneId", IntNode.valueOf(alarmZoneId));
        objectNode.set("oldState", TextNode.valueOf(oldState.toString()));
        objectNode.set("newState", TextNode.valueOf(newState.toString()));

        // The armingMethod key is omitted both when the byte is absent and when it maps to NONE,
        // while UNKNOWN is still written.
        Optional.ofNullable(armingMethod)
                .filter(method -> method != ArmingMethod.NONE)
                .ifPresent(method -> objectNode.set("armingMethod", TextNode.valueOf(method.toString())));

        return objectNode;
    }

    /**
     * Only the zone id (4) followed by the access point (2) are read.
     */
    private JsonNode parseAlarmZoneDelay(ByteBuffer data) {
        val alarmZoneId = data.getInt();
        val accessPointId = data.getShort();

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("alarmZoneId", IntNode.valueOf(alarmZoneId));

        return objectNode;
    }

    /**
     * Layout: zone (4), access point (2), employee (4), reason (1). It emits the same
     * failReasonCode and failReason keys as parseAccessModeChangeFailed.
     */
    private JsonNode parseAlarmZoneDeny(ByteBuffer data) {
        val alarmZoneId = data.getInt();
        val accessPointId = data.getShort();
        val employeeId = data.getInt();
        val denyReason = Byte.toUnsignedInt(data.get());

        val reason = ZoneDenyReason.fromBytes(denyReason)
                .orElseGet(() -> {
                    log.warn("Unknown zone deny reason code: {}", denyReason);
                    return ZoneDenyReason.UNKNOWN;
                });

        val objectNode = JsonHelper.MAPPER.createObjectNode();
        objectNode.set("accessPointId", IntNode.valueOf(Short.toUnsignedInt(accessPointId)));
        objectNode.set("employeeId", IntNode.valueOf(employeeId));
        objectNode.set("alarmZoneId", IntNode.valueOf(alarmZoneId));
        objectNode.set("failReasonCode", IntNode.valueOf(denyReason));
        objectNode.set("failReason", TextNode.valueOf(reason.toString()));

        return objectNode;
    }


    /**
     * The byte is widened to unsigned before the switch because the face, temperature and face
     * mask cases (0xFC to 0xFE) lie above 0x7F and could never match a signed byte.
     */
    private String waitingReasonAsStr(byte reason) {
        val intReason = Byte.toUnsignedInt(reason);

        return switch (intReason) {
            case 0x00 -> "Waiting for escort";
            case 0x01 -> "Waiting for PIN";
            case 0x02 -> "Waiting for breathalyzer";
            case 0x03 -> "Waiting for operator (access is allowed)";
            case 0x04 -> "Waiting for operator (access id denied)";
            case 0x05 -> "Waiting for second access object";
            case 0x06 -> "Waiting for confirmation of zone arming";
            case 0x07 -> "Waiting for confirmation of access point mode change";
            case 0xFE -> "Waiting for face";
            case 0xFD -> "Waiting for temperature measurement";
            case 0xFC -> "Checking for face mask";
            default -> "Unknown reason";
        };
    }

    /**
     * Switches on the signed byte; only 0 to 2 are mapped, so every other value, including 0x80
     * and above, gives UNKNOWN.
     */
    private String modeAsStr(byte mode) {
        return switch (mode) {
            case 0x00 -> "NORMAL";
            case 0x01 -> "LOCKED";
            case 0x02 -> "UNLOCKED";
            default -> "UNKNOWN";
        };
    }

    /**
     * Both 0x00 and any unmapped value produce "UNKNOWN", so the label alone cannot tell them
     * apart.
     */
    private String modeChangeReasonAsStr(byte reason) {
        return switch (reason) {
            case 0x00 -> "UNKNOWN";
            case 0x01 -> "FIRE UNLOCK";
            case 0x02 -> "BUTTON";
            case 0x03 -> "DOUBLE CARD READ";
            case 0x04 -> "SERVER COMMAND";
            case 0x05 -> "ON SCHEDULE";
            case 0x06 -> "PIN";
            case 0x07 -> "PIN AND PASS";
            default -> "UNKNOWN";
        };
    }

    /**
     * Shared by every event with a direction byte; only 0x00 to 0x02 have labels.
     */
    private String directionAsStr(byte direction) {
        return switch (direction) {
            case 0x00 -> "NOT DEFINED";
            case 0x01 -> "OUT";
            case 0x02 -> "IN";
            default -> "UNKNOWN";
        };
    }

    /**
     * Unsigned widening lets the 0x80 waybill case match, because the signed byte would be -128.
     */
    private String passReasonAsStr(byte passReason) {
        val passReasonUnsigned = Byte.toUnsignedInt(passReason);

        return switch (passReasonUnsigned) {
            case 0x00 -> "Break-in";
            case 0x01 -> "Pass in unlocked mode";
            case 0x02 -> "Pass allowed by button";
            case 0x03 -> "Pass (by rules)";
            case 0x04 -> "Pass (authorized by an external entity)";
            case 0x05 -> "Pass through open door";
            case 0x06 -> "Pass (registered at work time terminal without access check)";
            case 0x07 -> "Pass, card was used (anviz)";
            case 0x08 -> "Pass, password was used (anviz)";
            case 0x09 -> "Pass, card + password were used (anviz)";
            case 0x0A -> "Pass, PIN was entered";
            case 0x80 -> "Waybill pass";
            default -> "Unknown reason";
        };
    }

    /**
     * Codes 0x00 to 0x27 are mapped; anything higher, including values above 0x7F after unsigned
     * widening, falls to "Unknown reason".
     */
    private String denyReasonCodeAsStr(byte denyReasonCode) {
        int denyReasonCodeUnsigned = Byte.toUnsignedInt(denyReasonCode);

        return switch (denyReasonCodeUnsigned) {
            case 0x00 -> "Wrong PIN";
            case 0x01 -> "Key has expired";
            case 0x02 -> "System error (code2)";
            case 0x03 -> "Unknown key";
            case 0x04 -> "According to time zones";
            case 0x05 -> "No access to this door";
            case 0x06 -> "No access at this time";
            case 0x07 -> "Passback";
            case 0x08 -> "Main reader is used (while extra is expected)";
            case 0x09 -> "Extra reader is used (while main is expected)";
            case 0x0A -> "Time zones intersection error";
            case 0x0B -> "Door is locked";
            case 0x0C -> "Block button is active";
            case 0x0D -> "Another airlock door is open";
            case 0x0E -> "Zone capacity limit reached";
            case 0x0F -> "Guard has denied the access";
            case 0x10 -> "Alcohol overdose";
            case 0x11 -> "Authorization timed out";
            case 0x12 -> "Breathalyzer timed out";
            case 0x13 -> "Escort card timed out";
            case 0x14 -> "Guard decision timed out";
            case 0x15 -> "Second card timed out";
            case 0x16 -> "Previous transaction is in progress (code 22)";
            case 0x17 -> "Previous transaction is in progress";
            case 0x18 -> "Unable to withdraw item cost";
            case 0x19 -> "No licence plate recognition event";
            case 0x1A -> "Special restrictions apply";
            case 0x1B -> "There are assigned items";
            case 0x1C -> "Face is not identified";
            case 0x1D -> "Key brute force";
            case 0x1E -> "Waiting for the escort";
            case 0x1F -> "Access by LP is denied by the time zone";
            case 0x20 -> "Got no decision from the external system";
            case 0x21 -> "Forbidden Bby the external system";
            case 0x22 -> "No connection with the server";
            case 0x23 -> "Temperature check failed";
            case 0x24 -> "Verification failed";
            case 0x25 -> "Face mask is absent";
            case 0x26 -> "Access period expired or not started";
            case 0x27 -> "Waiting for confirmation of access point mode change";
            default -> "Unknown reason";
        };
    }
}
