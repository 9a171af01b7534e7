/*
 * Turns a change record for the zones table into a WebSocket notification to all clients. supports
 * accepts only zones-table records. process takes the row image from the record, converts it to a
 * Zone, and reloads it through ZoneService unless the record is a delete. It then sends the zone
 * with an action type derived from the operation name.
 */
package com.dralevel.proxy.impl.acs.cdc.processors;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.proxy.impl.acs.cdc.ChangedRecord;
import com.dralevel.proxy.service.ZoneService;
import com.dralevel.proxy.service.dto.Zone;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ZoneChangedRecordProcessor implements ChangedRecordProcessor{
    private static final Logger log = LoggerFactory.getLogger(ZoneChangedRecordProcessor.class);
    private final ZoneService zoneService;
    private final WebSocketSender webSocketSender;

    public ZoneChangedRecordProcessor(ZoneService zoneService, WebSocketSender webSocketSender) {
        this.zoneService = zoneService;
        this.webSocketSender = webSocketSender;
    }

    @Override
    public void process(ChangedRecord record) {
        log.debug(record.toString());
        // A DELETE carries its data in the before image and other operations in the after image. A
        // null image means nothing is sent.
        Optional.ofNullable(
            (record.getOperation() == ChangedRecord.Operation.DELETE
                 ? record.getValue().getBefore()
                 : record.getValue().getAfter()))
            .ifPresent(value -> {
                try {
                    Zone zone = JsonHelper.MAPPER.convertValue(value, Zone.class);

                    if (record.getOperation() != ChangedRecord.Operation.DELETE) {
                        // Only non-delete records are reloaded by id, so clients receive the zone
                        // as ZoneService returns it rather than the raw record contents.
                        zone = zoneService.getById(zone.getId());
                    }
                    webSocketSender.notifyAll(
                        zone,
                        ActionType.from(record.getOperation().name()).orElse(ActionType.NOTIFICATION),
                        Zone.class.getSimpleName()
                    );
                } catch (Exception e) {
                    // Any failure, whether in conversion, lookup or sending, is logged here and
                    // not rethrown, so that record produces no notification.
                    log.error("Error parsing Zone changed record value", e);
                }
            });
    }
    @Override
    public boolean supports(ChangedRecord record) {
        // Matching is by table only; every operation on the zones table is accepted.
        return ChangedRecord.Table.ZONES == record.getTable();
    }
}
