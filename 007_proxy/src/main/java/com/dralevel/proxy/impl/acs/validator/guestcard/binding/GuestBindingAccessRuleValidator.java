/*
 * Checks requests that add access rules to guest bindings or remove rules from them. Both public
 * methods work only on data the caller has already loaded and make no repository calls. Each
 * collects every message into one list and throws a single ValidationException at the end.
 * validateAssign checks that the guests and rules exist and that each rule may be given to guests.
 * validateUnAssign checks that each rule to remove is among the guest's available rules of levels
 * 1 to 4. Both find unknown guest binding ids through the set difference in
 * validateGuestBindingPresence.
 */
package com.dralevel.proxy.impl.acs.validator.guestcard.binding;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.enums.AccessRuleType;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO;
import com.dralevel.proxy.service.dto.bindings.GuestAccessRuleBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * Guest binding access rule group binding operations validation
 */
@Component
public class GuestBindingAccessRuleValidator {

    /**
     * Validate access rules group assigning request pre condition
     *
     * @param ruleBindings         access rules assigning request;
     * @param existGuestBindingIds ids of existing guest bindings
     * @param existAccessRules     existing access rules
     * @throws ValidationException validation exception
     */
    public void validateAssign(List<GuestAccessRuleBinding> ruleBindings,
                               Set<Long> existGuestBindingIds,
                               List<AccessRuleDO> existAccessRules) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();

        // The helper returns null when all guest ids are known, and Optional.ofNullable turns that
        // into adding nothing.
        Optional.ofNullable(validateGuestBindingPresence(ruleBindings.stream().map(GuestAccessRuleBinding::guestId).collect(Collectors.toSet()),
                        existGuestBindingIds))
                .ifPresent(errors::add);

        Set<Long> accessRuleIds = existAccessRules.stream().map(AccessRuleDO::getId).collect(Collectors.toSet());
        // Rule ids that are requested but absent from existAccessRules are unknown. For example,
        // requested {1, 2, 3} with loaded {1, 3} reports {2}.
        Set<Long> unknownRules = new HashSet<>(ruleBindings.stream().map(GuestAccessRuleBinding::accessRuleId).collect(Collectors.toSet()));
        unknownRules.removeAll(accessRuleIds);
        if (!unknownRules.isEmpty()) {
            errors.add(ErrorMessage.ACCESS_RULE_IDS_NOT_FOUND.apply(unknownRules));
        }

        // A loaded rule is inaccessible if any one of these holds: its status is not AVAILABLE, it
        // has a deleted time, it is not accessible for guests, or its type is not NORMAL. Unknown
        // rules and inaccessible rules are reported in separate messages.
        var inaccessibleAccessRuleIds = existAccessRules
                .stream()
                .filter(accessRuleDO -> accessRuleDO.getStatus() != AccessRuleStatus.AVAILABLE ||
                        accessRuleDO.getDeletedTime() != null ||
                        !accessRuleDO.getAccessibleForGuests() ||
                        accessRuleDO.getType() != AccessRuleType.NORMAL)
                .map(AccessRuleDO::getId)
                .collect(Collectors.toSet());

        if (!inaccessibleAccessRuleIds.isEmpty()) {
            errors.add(ErrorMessage.ACCESS_RULE_INACCESSIBLE.apply(inaccessibleAccessRuleIds));
        }

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Validate access rules unassign request pre condition
     *
     * @param guestWithAccessRulesToUnAssign guest and it's access rules to un assign
     * @param guestBindings                  guest bindings which access rules need to un assign
     * @throws ValidationException ValidationException
     */
    public void validateUnAssign(Map<Long, Set<Long>> guestWithAccessRulesToUnAssign, List<GuestBindingDO> guestBindings) throws ValidationException {
        List<LocalizationMessage> errors = new ArrayList<>();

        Optional.ofNullable(validateGuestBindingPresence(guestWithAccessRulesToUnAssign.keySet(),
                        guestBindings.stream().map(GuestBindingDO::getId).collect(Collectors.toSet())))
                .ifPresent(errors::add);

        // Each guest binding's id must be a key of the map. A missing key gives a null set, and
        // copying it into a HashSet throws NullPointerException.
        guestBindings
                .forEach(guestBinding -> {
                    var rules = guestBinding.getAccessRules();
                    Set<Long> unknownRules = new HashSet<>(guestWithAccessRulesToUnAssign.get(guestBinding.getId()));
                    // Only the binding's AVAILABLE rules with level 1, 2, 3 or 4 count as
                    // removable. For example, asking to remove {10, 11}, where 10 is available at
                    // level 2 and 11 is at level 5, reports {11} for that binding.
                    unknownRules.removeAll(rules.stream()
                            .filter(rule -> rule.getStatus() == AccessRuleStatus.AVAILABLE)
                            .filter(rule -> List.of(1, 2, 3, 4).contains(rule.getLevel()))
                            .map(AccessRuleDO::getId).collect(Collectors.toSet()));
                    if (!unknownRules.isEmpty()) {
                        errors.add(ErrorMessage.ACCESS_RULE_UNKNOWN_RULES_FOR_REMOVING.apply(guestBinding.getId(), unknownRules));
                    }
                });

        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }

    /**
     * Returns one GUESTS_IDS_NOT_FOUND message naming the requested ids missing from the known
     * set, or null when there are none. The copy leaves the input set unchanged.
     */
    private LocalizationMessage validateGuestBindingPresence(Set<Long> guestBindingIds, Set<Long> existGuestBindingIds) {
        var unknownGuestBindings = new HashSet<>(guestBindingIds);
        unknownGuestBindings.removeAll(existGuestBindingIds);
        if (!unknownGuestBindings.isEmpty()) {
            return ErrorMessage.GUESTS_IDS_NOT_FOUND.apply(unknownGuestBindings);
        }

        return null;
    }
}
