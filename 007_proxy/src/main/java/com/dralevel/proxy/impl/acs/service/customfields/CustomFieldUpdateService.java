/*
 * Keeps custom field records in step with side parameter types and tells the notifier about each
 * field it creates, moves or deletes. On a context refresh it first moves UNKNOWN fields with
 * table id 0 to VISITORS, then syncs every table id that the side param type repository reports.
 * update() syncs only when the event came from the server. It then asks every provider to update
 * its side param types and broadcasts the discovery info of all providers when any of them reports
 * a change. Orphan removal runs at the start of each migration and each sync, so it runs twice on
 * startup.
 */
package com.dralevel.proxy.impl.acs.service.customfields;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.dto.ServiceInfoUpdate;
import com.dralevel.common.custom.fields.dto.CustomField;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.data.provider.core.providers.AbstractDataProvider;
import com.dralevel.proxy.impl.acs.dataextr.providers.ProxyDataProvider;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;
import com.dralevel.proxy.impl.acs.model.entity.SideParamTypeDO;
import com.dralevel.proxy.impl.acs.model.projections.ShortCustomField;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.SideParamTypeRepository;
import com.dralevel.proxy.service.EntityUpdateNotifier;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;

import static com.dralevel.common.broker.client.enums.ActionType.CREATE;
import static com.dralevel.common.broker.client.enums.ActionType.DELETE;
import static com.dralevel.common.custom.fields.enums.CustomFieldEntity.EMPLOYEES;
import static com.dralevel.common.custom.fields.enums.CustomFieldEntity.GUEST_CARDS;
import static com.dralevel.common.custom.fields.enums.CustomFieldEntity.UNKNOWN;
import static com.dralevel.common.custom.fields.enums.CustomFieldEntity.VEHICLES;
import static com.dralevel.common.custom.fields.enums.CustomFieldEntity.VISITORS;
import static com.dralevel.proxy.impl.acs.util.CustomFieldsUtils.getEntities;

public class CustomFieldUpdateService {

    private static final Logger log = LoggerFactory.getLogger(CustomFieldUpdateService.class);

    /**
     * Each provider is asked to update its side param types, and each one contributes one
     * discovery entry to the broadcast.
     */
    private final List<ProxyDataProvider> providers;
    private final MessageBrokerSender messageBrokerSender;
    private final CustomFieldRepository customFieldRepository;
    private final SideParamTypeRepository sideParamTypeRepository;
    private final EntityUpdateNotifier entityUpdateNotifier;
    private final ModelMapper modelMapper;

    /**
     * Placed in every ServiceInfoUpdate as the sender's id.
     */
    private final String serviceId;

    public CustomFieldUpdateService(List<ProxyDataProvider> providers,
                                    MessageBrokerSender messageBrokerSender,
                                    CustomFieldRepository customFieldRepository,
                                    SideParamTypeRepository sideParamTypeRepository,
                                    EntityUpdateNotifier entityUpdateNotifier,
                                    ModelMapper modelMapper,
                                    String serviceId) {
        this.providers = providers;
        this.messageBrokerSender = messageBrokerSender;
        this.customFieldRepository = customFieldRepository;
        this.sideParamTypeRepository = sideParamTypeRepository;
        this.entityUpdateNotifier = entityUpdateNotifier;
        this.modelMapper = modelMapper;
        this.serviceId = serviceId;
    }

    /**
     * Migration runs before the sync, so fields moved to VISITORS are already in place when the
     * sync loads the existing custom fields.
     */
    @EventListener(ContextRefreshedEvent.class)
    public void onContextRefreshed() {
        migrateUnknownToVisitors();
        Set<Integer> tableIds = sideParamTypeRepository.getAllTableIds();
        syncCustomFieldsWithSideParams(tableIds);
    }

    /**
     * The list is copied into a HashSet for the sync, so duplicate ids collapse, while the
     * providers receive the list unchanged. With eventFromServer false the sync is skipped, but
     * the providers are still updated.
     */
    public void update(List<Integer> tableIds, boolean eventFromServer) {
        if (eventFromServer) {
            syncCustomFieldsWithSideParams(new HashSet<>(tableIds));
        }
        // The map step has already run for each provider before reduce combines the results, so
        // every provider's updateSideParamTypes is called even after one returns true. With no
        // providers the seed false is returned and nothing is sent.
        Boolean updated = providers.stream()
                .map(provider -> provider.updateSideParamTypes(tableIds))
                .reduce(false, (b1, b2) -> b1 || b2);
        if (updated) {
            ServiceInfoUpdate serviceInfoUpdate = generateServiceUpdate();
            messageBrokerSender.send(serviceInfoUpdate, serviceInfoUpdate.getRoutingKey());
        }
    }

    /**
     * Builds the broadcast with one discovery info per provider, in the order of the providers
     * list.
     */
    private ServiceInfoUpdate generateServiceUpdate() {
        return ServiceInfoUpdate.builder()
                .serviceId(serviceId)
                .entities(providers.stream()
                        .map(AbstractDataProvider::getDiscoveryInfo)
                        .collect(Collectors.toList()))
                .build();
    }

    private void migrateUnknownToVisitors() {
        log.debug("Migrating UNKNOWN entity with tableId 0 to VISITORS");
        removeOrphans();
        // Each moved field is saved and then announced with the CREATE action under the name
        // "entity.custom_field".
        customFieldRepository.getByEntityAndTableId(UNKNOWN, 0)
                .forEach(customFieldDO -> {
                    customFieldDO.setEntity(VISITORS);
                    customFieldRepository.save(customFieldDO);
                    entityUpdateNotifier.notify(wrap(customFieldDO), CREATE,
                            CustomField.class.getSimpleName(), "entity.custom_field");
                });
    }

    private void removeOrphans() {
        log.debug("Removing orphaned custom fields");
        // The orphans are read before the bulk removal because they can no longer be fetched
        // afterwards. Each DELETE notification carries only the id, name and entity, and the other
        // constructor arguments are null.
        List<ShortCustomField> orphans = customFieldRepository.getOrphans();
        customFieldRepository.removeOrphans();
        orphans.stream()
                .map(orphan -> new CustomField(orphan.getId(), orphan.getName(),
                        null, null, orphan.getEntity(), null, null))
                .forEach(customField -> entityUpdateNotifier.notify(customField, DELETE,
                        CustomField.class.getSimpleName(), "entity.custom_field"));
    }

    private void syncCustomFieldsWithSideParams(Set<Integer> tableIds) {
        log.debug("Syncing custom fields with side param types for table ids: {}", tableIds);
        removeOrphans();
        // Both lists are loaded once, before anything is created. Fields created in the first pass
        // are therefore not in customFields, so a side param type handled in the first pass never
        // reaches the second.
        List<SideParamTypeDO> sideParamTypes = sideParamTypeRepository.findAllByTableIdIn(tableIds);
        List<CustomFieldDO> customFields = customFieldRepository.getAllBySideParamType_TableIdIn(tableIds);
        // First pass: each side param type that no existing field references (compared with
        // equals) gets one new field per entity that getEntities returns for its table id and
        // three relation flags.
        sideParamTypes.stream()
                .filter(sideParamTypeDO -> customFields.stream()
                        .map(CustomFieldDO::getSideParamType)
                        .noneMatch(sideParamTypeDO::equals))
                .forEach(sideParamTypeDO -> getEntities(sideParamTypeDO.getTableId(),
                        sideParamTypeDO.getEmployeeRelated(),
                        sideParamTypeDO.getVehicleRelated(),
                        sideParamTypeDO.getGuestRelated())
                        .forEach(entity -> createCustomField(sideParamTypeDO, entity)));

        // Second pass applies only to side param types with table id 0 that already have fields.
        // For each of the employee, vehicle and guest flags, a missing field is created when the
        // flag is set, and any field of that entity is deleted when it is not. Example: flags
        // true/false/true with existing EMPLOYEES and VEHICLES fields keeps EMPLOYEES, deletes
        // VEHICLES and creates GUEST_CARDS.
        sideParamTypes.stream().filter(sideParamTypeDO -> customFields.stream()
                        .map(CustomFieldDO::getSideParamType)
                        .anyMatch(sideParamTypeDO::equals))
                .filter(sideParamTypeDO -> sideParamTypeDO.getTableId() == 0)
                .forEach(sideParamTypeDO -> {
                    List<CustomFieldDO> updateCandidates = customFields.stream().filter(customFieldDO -> customFieldDO.getSideParamType().equals(sideParamTypeDO))
                            .collect(Collectors.toList());
                    if (sideParamTypeDO.getEmployeeRelated()) {
                        if (updateCandidates.stream().map(CustomFieldDO::getEntity).noneMatch(entity -> entity == EMPLOYEES)) {
                            createCustomField(sideParamTypeDO, EMPLOYEES);
                        }
                    } else {
                        updateCandidates.stream().filter(customFieldDO -> customFieldDO.getEntity() == EMPLOYEES)
                                .forEach(this::deleteCustomField);
                    }
                    if (sideParamTypeDO.getVehicleRelated()) {
                        if (updateCandidates.stream().map(CustomFieldDO::getEntity).noneMatch(entity -> entity == VEHICLES)) {
                            createCustomField(sideParamTypeDO, VEHICLES);
                        }
                    } else {
                        updateCandidates.stream().filter(customFieldDO -> customFieldDO.getEntity() == VEHICLES)
                                .forEach(this::deleteCustomField);
                    }
                    if (sideParamTypeDO.getGuestRelated()) {
                        if (updateCandidates.stream().map(CustomFieldDO::getEntity).noneMatch(entity -> entity == GUEST_CARDS)) {
                            createCustomField(sideParamTypeDO, GUEST_CARDS);
                        }
                    } else {
                        updateCandidates.stream().filter(customFieldDO -> customFieldDO.getEntity() == GUEST_CARDS)
                                .forEach(this::deleteCustomField);
                    }
                });
    }

    /**
     * The name is built from the side param type id, for example id 42 gives "custom_field_42".
     * Table id and param idx are copied from the side param type, and the field is never required.
     * The notification is sent after the save.
     */
    private void createCustomField(SideParamTypeDO sideParamTypeDO, CustomFieldEntity entity) {
        CustomFieldDO customFieldDO = new CustomFieldDO();
        customFieldDO.setName("custom_field_" + sideParamTypeDO.getId());
        customFieldDO.setEntity(entity);
        customFieldDO.setSideParamType(sideParamTypeDO);
        customFieldDO.setTableId(sideParamTypeDO.getTableId());
        customFieldDO.setParamIdx(sideParamTypeDO.getParamIdx());
        customFieldDO.setRequired(false);
        customFieldRepository.save(customFieldDO);
        entityUpdateNotifier.notify(wrap(customFieldDO), CREATE,
                CustomField.class.getSimpleName(), "entity.custom_field");
    }

    /**
     * The notification is mapped from the in-memory object after the repository delete.
     */
    private void deleteCustomField(CustomFieldDO customFieldDO) {
        customFieldRepository.delete(customFieldDO);
        entityUpdateNotifier.notify(wrap(customFieldDO), DELETE,
                CustomField.class.getSimpleName(), "entity.custom_field");
    }

    /**
     * Converts the persistence object to the CustomField DTO that notifications carry.
     */
    private CustomField wrap(CustomFieldDO customFieldDO) {
        return modelMapper.map(customFieldDO, CustomField.class);
    }

}
