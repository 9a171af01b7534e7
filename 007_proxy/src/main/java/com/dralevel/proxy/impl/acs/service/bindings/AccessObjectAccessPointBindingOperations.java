/*
 * Reads and writes the binding rows that link personnel records of one employee type to devices,
 * using jOOQ. get lists existing pairs in pages. create and delete first validate every referenced
 * id. They then expand each CartesianBinding into all its id pairs and merge or delete them batch
 * by batch inside one transaction. A PersonalUpdatedEvent is published once the transaction call
 * returns.
 */
package com.dralevel.proxy.impl.acs.service.bindings;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.DevbindingsRecord;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.validator.accessobject.Exist;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;
import com.dralevel.proxy.validator.ThrowingValidationRule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.jooq.Batch;
import org.jooq.DSLContext;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.DEVBINDINGS;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.DEVICES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.PERSONAL;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesType.DEVICE;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalStatus.AVAILABLE;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType.EMP;
import static org.jooq.impl.DSL.trueCondition;

@RequiredArgsConstructor
public class AccessObjectAccessPointBindingOperations {

    private final DSLContext dsl;
    /**
     * This type scopes both the join in get and the Exist check in validate, so one instance only
     * reads and accepts access objects of this type.
     */
    private final PersonalEmpType accessObjectType;
    private final EventPublisher eventPublisher;

    public List<DevbindingsRecord> get(
            Collection<Integer> accessObjectIds,
            Collection<Integer> accessPointIds,
            Integer limit,
            Integer offset
    ) {
        // Bindings are returned only when the person row is an available EMP of accessObjectType
        // and the device row is of type DEVICE. An empty id collection drops that filter rather
        // than matching nothing. Ordering by both ids keeps limit/offset pages stable. Only EMP_ID
        // and DEV_ID are selected, so other fields of the returned records stay unset.
        return dsl.select(DEVBINDINGS.EMP_ID, DEVBINDINGS.DEV_ID)
                .from(DEVBINDINGS)
                .join(PERSONAL)
                .on(DEVBINDINGS.EMP_ID.eq(PERSONAL.ID),
                        PERSONAL.TYPE.eq(EMP),
                        PERSONAL.EMP_TYPE.eq(accessObjectType),
                        PERSONAL.STATUS.eq(AVAILABLE))
                .join(DEVICES)
                .on(DEVBINDINGS.DEV_ID.eq(DEVICES.ID),
                        DEVICES.TYPE.eq(DEVICE))
                .where(!accessObjectIds.isEmpty() ? DEVBINDINGS.EMP_ID.in(accessObjectIds) : trueCondition())
                .and(!accessPointIds.isEmpty() ? DEVBINDINGS.DEV_ID.in(accessPointIds) : trueCondition())
                .orderBy(DEVBINDINGS.EMP_ID, DEVBINDINGS.DEV_ID).limit(limit).offset(offset)
                .fetchInto(DevbindingsRecord.class);
    }

    public void create(Collection<CartesianBinding> bindings) {
        this.validate(bindings);
        // All batches share one transaction, so a failure in any binding rolls back the earlier
        // ones. The event below is reached only when the transaction call returns normally.
        dsl.transaction(trx -> executeInBatch(records -> trx.dsl().batchMerge(records)).accept(bindings));
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
    }

    public void delete(Collection<CartesianBinding> bindings) {
        this.validate(bindings);
        dsl.transaction(trx -> executeInBatch(records -> trx.dsl().batchDelete(records)).accept(bindings));
        eventPublisher.publishEvent(new PersonalUpdatedEvent());
    }

    private void validate(Collection<CartesianBinding> bindings) {
        // Both checks run on the union of ids across all bindings. The imported Exist checks
        // access objects of the configured type; the fully qualified one checks access points.
        new ThrowingValidationRule<>(new Exist(dsl, accessObjectType))
                .validate(flattenIds(CartesianBinding::getAccessObjectIds).apply(bindings));
        new ThrowingValidationRule<>(new com.dralevel.proxy.impl.acs.validator.accesspoint.Exist(dsl))
                .validate(flattenIds(CartesianBinding::getAccessPointIds).apply(bindings));
    }

    private static Consumer<Collection<CartesianBinding>> executeInBatch(
            Function<Collection<DevbindingsRecord>, Batch> action
    ) {
        // Each binding becomes the cross product of its two id sets: access objects {1, 2} with
        // access points {10, 20, 30} give six records. Each binding is executed as its own batch
        // before the next one is expanded.
        return bindings -> bindings.stream()
                .map(binding -> {
                    final var records = new ArrayList<DevbindingsRecord>();
                    for (Integer accessObjectId : binding.getAccessObjectIds()) {
                        for (Integer accessPointId : binding.getAccessPointIds()) {
                            final var record = new DevbindingsRecord();
                            record.setEmpId(accessObjectId);
                            record.setDevId(accessPointId);
                            records.add(record);
                        }
                    }
                    return records;
                })
                .forEach(records -> action.apply(records).execute());
    }

    private static Function<Collection<CartesianBinding>, Set<Integer>> flattenIds(
            Function<CartesianBinding, java.util.Set<Integer>> idsGetter
    ) {
        // Collecting into a set merges duplicates, so bindings with {1, 2} and {2, 3} yield {1, 2,
        // 3}.
        return bindings -> bindings.stream()
                .map(idsGetter)
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
    }

    @Data
    public static final class CartesianBinding {

        private final java.util.Set<Integer> accessObjectIds;

        private final java.util.Set<Integer> accessPointIds;
    }
}
