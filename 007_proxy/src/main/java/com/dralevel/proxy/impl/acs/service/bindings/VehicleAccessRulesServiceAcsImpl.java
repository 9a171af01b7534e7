/*
 * Lists, adds and removes links between official vehicles and access rules. Listing queries the
 * binding table directly with jOOQ over a connection taken from the data source. Assigning and
 * unassigning go through the repositories instead. Each first groups the requested bindings per
 * vehicle and checks vehicle and rule ids, collecting every problem before deciding anything. Then
 * it edits each loaded vehicle's rule list. If any error was collected it throws one
 * ValidationException and saves nothing. Otherwise it saves all vehicles, publishes a
 * PersonalUpdatedEvent, writes user logs and sends one websocket notification per requested
 * binding.
 */
package com.dralevel.proxy.impl.acs.service.bindings;

import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.enums.AccessRuleType;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesRuletype;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Accessrules;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personal;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Rulebindings;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.OfficialVehicleDO;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.OfficialVehicleRepository;
import com.dralevel.proxy.impl.acs.service.OfficialVehicleServiceAcsImpl;
import com.dralevel.proxy.impl.acs.service.UserLogService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.service.bindings.VehicleAccessRulesService;
import com.dralevel.proxy.service.dto.AccessRule;
import com.dralevel.proxy.service.dto.OfficialVehicle;
import com.dralevel.proxy.service.dto.bindings.VehicleAccessRuleBinding;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;
import com.dralevel.proxy.service.dto.filter.OfficialVehicleFilter;
import com.dralevel.proxy.util.JooqUtils;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Spring bean whose collaborators all arrive through the constructor and sit in final fields, so
 * calls share no mutable state.
 */
@Service
public class VehicleAccessRulesServiceAcsImpl implements VehicleAccessRulesService {

    private static final Logger log = LoggerFactory.getLogger(VehicleAccessRulesServiceAcsImpl.class);

    private final OfficialVehicleRepository officialVehicleRepository;

    private final AccessRuleRepository accessRuleRepository;

    /**
     * Used here only for its getIds existence check on vehicle ids.
     */
    private final OfficialVehicleServiceAcsImpl officialVehicleService;

    private final ModelMapper modelMapper;

    /**
     * Used only by getAccessRuleBindings. Each call opens its own connection, which
     * try-with-resources closes.
     */
    private final DataSource dataSource;

    private final UserLogService userLogService;

    private final EventPublisher eventPublisher;

    private final WebSocketSender webSocketSender;

    public VehicleAccessRulesServiceAcsImpl(OfficialVehicleRepository officialVehicleRepository,
                                            AccessRuleRepository accessRuleRepository,
                                            OfficialVehicleServiceAcsImpl officialVehicleService, ModelMapper modelMapper,
                                            DataSource dataSource, UserLogService userLogService, EventPublisher eventPublisher,
                                            WebSocketSender webSocketSender) {
        this.officialVehicleRepository = officialVehicleRepository;
        this.accessRuleRepository = accessRuleRepository;
        this.officialVehicleService = officialVehicleService;
        this.modelMapper = modelMapper;
        this.dataSource = dataSource;
        this.userLogService = userLogService;
        this.eventPublisher = eventPublisher;
        this.webSocketSender = webSocketSender;
    }

    @Override
    public List<VehicleAccessRuleBinding> getAccessRuleBindings(Set<Long> vehicleIds, Set<Long> accessRuleIds,
                                                                Integer limit, Integer offset) {
        // A null or empty id set adds no condition, so that column is not filtered; with both
        // absent, every joined binding qualifies.
        try (Connection connection = dataSource.getConnection()) {
            DSLContext dslContext = JooqUtils.dsl(connection);
            List<Condition> cond = new ArrayList<>();
            if (vehicleIds != null && !vehicleIds.isEmpty()) {
                cond.add(Rulebindings.RULEBINDINGS.PERSONAL_ID.in(vehicleIds));
            }
            if (accessRuleIds != null && !accessRuleIds.isEmpty()) {
                cond.add(Rulebindings.RULEBINDINGS.RULE_ID.in(accessRuleIds));
            }
            // The inner joins drop bindings unless the vehicle row is an available EMP of emp type
            // AUTO_OFFICIAL and the rule is available, of type NORMAL or MNGSTATE, with POWERIDX
            // in 12–15. Limit defaults to 50 and offset to 0, so null limit with offset 100
            // returns rows 101–150.
            return dslContext.select(Rulebindings.RULEBINDINGS.asterisk())
                    .from(Rulebindings.RULEBINDINGS)
                    .join(Personal.PERSONAL)
                    .on(Personal.PERSONAL.ID.eq(Rulebindings.RULEBINDINGS.PERSONAL_ID),
                            Personal.PERSONAL.TYPE.eq(PersonalType.EMP),
                            Personal.PERSONAL.EMP_TYPE.eq(PersonalEmpType.AUTO_OFFICIAL),
                            Personal.PERSONAL.STATUS.eq(PersonalStatus.AVAILABLE))
                    .join(Accessrules.ACCESSRULES)
                    .on(Accessrules.ACCESSRULES.ID.eq(Rulebindings.RULEBINDINGS.RULE_ID),
                            Accessrules.ACCESSRULES.STATUS.eq(AccessrulesStatus.AVAILABLE),
                            Accessrules.ACCESSRULES.POWERIDX.in(List.of(12, 13, 14, 15)),
                            Accessrules.ACCESSRULES.RULETYPE.in(AccessrulesRuletype.NORMAL, AccessrulesRuletype.MNGSTATE)
                    )
                    .where(cond)
                    .limit(Optional.ofNullable(limit).orElse(50))
                    .offset(Optional.ofNullable(offset).orElse(0))
                    .stream()
                    .map(record -> new VehicleAccessRuleBinding(
                            (long) record.get(Rulebindings.RULEBINDINGS.PERSONAL_ID),
                            (long) record.get(Rulebindings.RULEBINDINGS.RULE_ID))
                    ).collect(Collectors.toList());
        } catch (SQLException ex) {
            // The SQLException is logged and swallowed, so the caller gets an empty list that
            // looks the same as no matches.
            log.error("Error extracting vehicle-access rules bindings", ex);
        }
        return Collections.emptyList();
    }

    @Override
    public void assignAccessRules(List<VehicleAccessRuleBinding> ruleBindings) throws ValidationException {
        // Groups rule ids per vehicle and collapses repeats: bindings (5,7), (5,7), (5,8), (6,7)
        // give {5:{7,8}, 6:{7}}.
        Map<Long, Set<Long>> vehiclesToRules = ruleBindings.stream()
                .collect(Collectors.groupingBy(VehicleAccessRuleBinding::getVehicleId,
                        Collectors.mapping(VehicleAccessRuleBinding::getAccessruleId, Collectors.toSet())));

        List<LocalizationMessage> errors = new ArrayList<>();

        // Unknown vehicle ids are recorded but processing continues, so all errors are reported
        // together.
        Set<Long> knownVehicles = officialVehicleService.getIds(OfficialVehicleFilter.builder()
                .ids(vehiclesToRules.keySet())
                .build());
        HashSet<Long> unknownVehicles = new HashSet<>(vehiclesToRules.keySet());
        unknownVehicles.removeAll(knownVehicles);
        if (!unknownVehicles.isEmpty()) {
            errors.add(ErrorMessage.OFFICIAL_VEHICLE_IDS_NOT_FOUND.apply(unknownVehicles));
        }

        // The loop below looks up vehiclesToRules by each loaded vehicle's id, so it relies on the
        // repository returning only requested vehicles.
        List<OfficialVehicleDO> vehicles = officialVehicleRepository.getAllWithAccessRules(vehiclesToRules.keySet());

        Set<Long> accessRuleIds = vehiclesToRules.values().stream()
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());

        // Only NORMAL, AVAILABLE rules of level 1–4 are eligible. Any other requested id counts as
        // not found; a level-5 rule 9, for example, lands in unknownRules.
        Map<Long, AccessRuleDO> accessRules = accessRuleRepository
                .getAllByIdInAndTypeAndStatus(accessRuleIds,
                        AccessRuleType.NORMAL, AccessRuleStatus.AVAILABLE).stream()
                .filter(rule -> List.of(1, 2, 3, 4).contains(rule.getLevel()))
                .collect(Collectors.toMap(AccessRuleDO::getId, Function.identity()));

        HashSet<Long> unknownRules = new HashSet<>(accessRuleIds);
        unknownRules.removeAll(accessRules.keySet());
        if (!unknownRules.isEmpty()) {
            errors.add(ErrorMessage.ACCESS_RULE_IDS_NOT_FOUND.apply(unknownRules));
        }

        for (OfficialVehicleDO vehicle : vehicles) {
            // When the vehicle already has a list, addAll below changes that list even if the
            // level-one check fails. No such change is saved, because any error throws before
            // saveAll.
            List<AccessRuleDO> rules = Optional.ofNullable(vehicle.getAccessRules()).orElseGet(ArrayList::new);
            // Ids absent from accessRules are skipped here, since they were already reported as
            // unknown.
            List<AccessRuleDO> newRules = vehiclesToRules.get(vehicle.getId()).stream()
                    .map(accessRules::get)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
            // The count covers existing and new rules together. A vehicle holding available
            // level-1 rule 3 that is given level-1 rule 4 gets an error. So does a request for
            // rule 3 again, because the list then holds it twice before distinct.
            rules.addAll(newRules);
            // a vehicle may have at most one available first-level rule
            if (rules.stream().filter(rule -> rule.getStatus() == AccessRuleStatus.AVAILABLE)
                    .filter(r -> r.getLevel().equals(1))
                    .count() > 1) {
                errors.add(ErrorMessage.ACCESS_RULE_FIRST_LEVEL_RESTRICTION.apply(vehicle.getId()));
            } else {
                // distinct drops entries that AccessRuleDO equality treats as the same, such as an
                // already bound rule requested again.
                vehicle.setAccessRules(rules.stream().distinct().collect(Collectors.toList()));
            }
        }

        // All collected errors travel in one exception, and no vehicle is saved.
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        } else {
            // Every loaded vehicle is saved and then mapped to its DTO through wrap.
            Set<OfficialVehicle> updatedVehicles = officialVehicleRepository.saveAll(vehicles).stream()
                    .map(this::wrap)
                    .collect(Collectors.toSet());
            // Published only after saving, and carries no payload.
            eventPublisher.publishEvent(new PersonalUpdatedEvent());

            // Each vehicle gets one OBJECT_ASSIGNED_RULE entry per requested eligible rule, even
            // one already bound, followed by OBJECT_UPDATED.
            List<Tuple2<Long, List<LocalizationMessage>>> userLogs = updatedVehicles.stream()
                    .map(vehicle -> {
                        List<LocalizationMessage> userLogMessages = vehiclesToRules.get(vehicle.getId()).stream()
                                .map(accessRules::get)
                                .filter(Objects::nonNull)
                                .map(ar -> UserLogMessage.OBJECT_ASSIGNED_RULE.apply(ar.getName()))
                                .collect(Collectors.toList());
                        userLogMessages.add(UserLogMessage.OBJECT_UPDATED.apply());
                        return Tuple.of(vehicle.getId(), userLogMessages);
                    })
                    .collect(Collectors.toList());
            userLogService.log(userLogs);

            // Iterates the original input rather than the grouped map, so a binding listed twice
            // sends two CREATE notifications.
            ruleBindings.forEach(rb ->
                    webSocketSender.notifyAll(rb, ActionType.CREATE, VehicleAccessRuleBinding.class.getSimpleName()));
        }
    }

    @Override
    public void unassignAccessRules(List<VehicleAccessRuleBinding> ruleBindings) throws ValidationException {
        // Same grouping as in assignAccessRules: repeated bindings collapse into one set per
        // vehicle.
        Map<Long, Set<Long>> vehiclesToRules = ruleBindings.stream()
                .collect(Collectors.groupingBy(VehicleAccessRuleBinding::getVehicleId,
                            Collectors.mapping(VehicleAccessRuleBinding::getAccessruleId, Collectors.toSet())));

        List<LocalizationMessage> errors = new ArrayList<>();

        Set<Long> knownVehicles = officialVehicleService.getIds(OfficialVehicleFilter.builder()
                .ids(vehiclesToRules.keySet())
                .build());
        HashSet<Long> unknownVehicles = new HashSet<>(vehiclesToRules.keySet());
        unknownVehicles.removeAll(knownVehicles);
        if (!unknownVehicles.isEmpty()) {
            errors.add(ErrorMessage.OFFICIAL_VEHICLE_IDS_NOT_FOUND.apply(unknownVehicles));
        }

        List<OfficialVehicleDO> vehicles = officialVehicleRepository.getAllWithAccessRules(vehiclesToRules.keySet());
        // Gathers the rule objects actually removed; their names are used later in the user log.
        Set<AccessRuleDO> deletedRules = new HashSet<>();
        vehicles.forEach(vehicle -> {
            List<AccessRuleDO> rules = Optional.ofNullable(vehicle.getAccessRules()).orElseGet(ArrayList::new);
            // Copy of the requested ids; anything still in it after removal is reported as
            // unknown.
            Set<Long> idsToDelete = new HashSet<>(vehiclesToRules.get(vehicle.getId()));
            // rules that stay bound to the vehicle; what remains in "rules" afterwards is to be removed
            List<AccessRuleDO> newRules = rules.stream()
                    .filter(r ->
                            r.getStatus() == AccessRuleStatus.DELETED
                                    || !List.of(1, 2, 3, 4).contains(r.getLevel())
                                    || !idsToDelete.contains(r.getId()))
                    .collect(Collectors.toList());
            // After this, rules holds just the removable entries, matched by AccessRuleDO
            // equality.
            rules.removeAll(newRules);
            // Leaves the requested ids that could not be removed. Requesting {7,8} when 7 is an
            // available level-2 rule and 8 has level 6 leaves {8} and gives an error.
            idsToDelete.removeAll(rules.stream().map(AccessRuleDO::getId).collect(Collectors.toSet()));
            if (!idsToDelete.isEmpty()) {
                errors.add(ErrorMessage.ACCESS_RULE_UNKNOWN_RULES_FOR_REMOVING.apply(vehicle.getId(), idsToDelete));
            } else {
                deletedRules.addAll(rules);
                // The vehicle's list is replaced only when all of its requested ids were
                // removable.
                vehicle.setAccessRules(newRules);
            }
        });
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        } else {
            Set<OfficialVehicle> updatedVehicles = officialVehicleRepository.saveAll(vehicles).stream()
                    .map(this::wrap)
                    .collect(Collectors.toSet());
            eventPublisher.publishEvent(new PersonalUpdatedEvent());
            // Collectors.toMap throws IllegalStateException if two removed rule objects share an
            // id.
            Map<Long, AccessRule> accessRules = deletedRules.stream()
                    .map(ar -> modelMapper.map(ar, AccessRule.class))
                    .collect(Collectors.toMap(AccessRule::getId, Function.identity()));

            List<Tuple2<Long, List<LocalizationMessage>>> userLogs = updatedVehicles.stream()
                    .map(vehicle -> {
                        // Only rules found among the removed ones produce an
                        // OBJECT_UNASSIGNED_RULE entry, then OBJECT_UPDATED is appended.
                        List<LocalizationMessage> userLogMessages = vehiclesToRules.get(vehicle.getId()).stream()
                                .map(accessRules::get)
                                .filter(Objects::nonNull)
                                .map(ar -> UserLogMessage.OBJECT_UNASSIGNED_RULE.apply(ar.getName()))
                                .collect(Collectors.toList());
                        userLogMessages.add(UserLogMessage.OBJECT_UPDATED.apply());
                        return Tuple.of(vehicle.getId(), userLogMessages);
                    })
                    .collect(Collectors.toList());
            userLogService.log(userLogs);

            // One DELETE notification per input binding, duplicates included.
            ruleBindings.forEach(rb ->
                    webSocketSender.notifyAll(rb, ActionType.DELETE, VehicleAccessRuleBinding.class.getSimpleName()));
        }
    }

    /**
     * Maps a persisted vehicle to its service DTO with ModelMapper.
     */
    private OfficialVehicle wrap(OfficialVehicleDO officialVehicleDO) {
        return modelMapper.map(officialVehicleDO, OfficialVehicle.class);
    }
}
