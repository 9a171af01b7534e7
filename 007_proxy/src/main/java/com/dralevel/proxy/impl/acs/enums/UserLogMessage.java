/*
 * Lists the user action log messages, with each constant holding one localization key. The enum
 * also acts as a function that turns message arguments into a localization message. A caller picks
 * a constant and calls apply with the values to fill in, for example
 * DEPARTMENT_CREATED.apply(name). The key and the arguments then travel together in a
 * FixedLocalizationMessage that uses the default localization. The only state a constant holds is
 * its final key.
 */
package com.dralevel.proxy.impl.acs.enums;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

/**
 * Implementing Function over Object[] lets a constant be passed wherever a function from an
 * argument array to a message is expected.
 */
public enum UserLogMessage implements Function<Object[], LocalizationMessage> {
    // Department operations
    DEPARTMENT_ROOT_CREATED("user_log.department.root_created"),
    /**
     * Keys follow user_log, then the area, then the action. Some keys separate the words of the
     * action with dots and others with underscores, so the exact text matters.
     */
    DEPARTMENT_CREATED("user_log.department.created"),
    DEPARTMENT_MOVED("user_log.department.moved"),
    DEPARTMENT_MOVED_TO_ROOT("user_log.department.moved_to_root"),
    DEPARTMENT_UPDATED("user_log.department.updated"),
    DEPARTMENT_DELETED("user_log.department.deleted"),

    // Badge operations
    BADGES_GLOBALS_CHANGED("user_log.badges.globals_changed"),

    // Vehicle and object operations
    VEHICLE_CREATED("user_log.vehicle.created"),
    VEHICLE_CREATED_IN_ROOT("user_log.vehicle.created_in_root"),
    OBJECT_MOVED("user_log.object.moved"),
    OBJECT_MOVED_TO_ROOT("user_log.object.moved_to_root"),
    OBJECT_UPDATED("user_log.object.updated"),
    OBJECT_DELETED("user_log.object.deleted"),
    OBJECT_ASSIGNED_RULE("user_log.object.assigned_rule"),
    OBJECT_UNASSIGNED_RULE("user_log.object.unassigned_rule"),

    // User operations
    USER_CREATED("user_log.user.created"),
    USER_DELETED("user_log.user.deleted"),
    USER_UPDATED("user_log.user.updated"),

    // Employee operations
    EMPLOYEE_CREATED("user_log.employee.created"),
    EMPLOYEE_CREATED_IN_ROOT("user_log.employee.created_in_root"),
    EMPLOYEE_VEHICLE_BINDING_CREATED("user_log.employee.vehicle_binding_created"),
    EMPLOYEE_VEHICLE_BINDING_REMOVED("user_log.employee.vehicle_binding_removed"),
    EMPLOYEE_ACCESS_BLOCKED("user_log.employee.access_blocked"),
    EMPLOYEE_ACCESS_UNBLOCKED("user_log.employee.access_unblocked"),
    EMPLOYEE_ACCESS_GLOBAL_QUARANTINE_SOURCE_AP_BLOCKED("user_log.employee.access_global_quarantine_source_ap_blocked"),
    EMPLOYEE_ACCESS_GLOBAL_QUARANTINE_SOURCE_AP_UNBLOCKED("user_log.employee.access_global_quarantine_source_ap_unblocked"),
    EMPLOYEE_ACCESS_GLOBAL_QUARANTINE_DESTINATION_AP_BLOCKED("user_log.employee.access_global_quarantine_destination_ap_blocked"),
    EMPLOYEE_ACCESS_GLOBAL_QUARANTINE_DESTINATION_AP_UNBLOCKED("user_log.employee.access_global_quarantine_destination_ap_unblocked"),

    // Payment operations
    PAYMENT_ACCOUNT_CREATED("user_log.payment_account.created"),

    // Card operations
    CARD_ISSUED_TO_VISITOR("user_log.card.issued_to_visitor"),
    CARD_REVOKED_FROM_VISITOR("user_log.card.revoked_from_visitor"),
    CARD_VISITOR_UPDATED("user_log.card.visitor.updated"),
    CARD_ASSIGNED_START_END("user_log.card.assigned.start.end"),
    CARD_ASSIGNED_NO_START_NO_END("user_log.card.assigned.no.start.no.end"),
    CARD_UNASSIGNED("user_log.card.unassigned"),
    CARD_VALIDITY_PERIOD_UPDATED("user_log.card.validity_period_updated"),
    CARD_VALIDITY_PERIOD_UNLIMITED("user_log.card.validity_period_unlimited"),

    // Guest operations
    GUEST_CARD_REVOKED_FROM_EMPLOYEE("user_log.guest.card.revoked_from_employee"),
    GUEST_CARD_ASSIGNED_TO_EMPLOYEE("user_log.guest.card.assigned_to_employee"),
    GUEST_UPDATE_RULE("user_log.guest.update_rule"),

    // Visitor operations
    VISITOR_ACCESS_BLOCKED("user_log.visitor.access.blocked"),
    VISITOR_ACCESS_UNBLOCKED("user_log.visitor.access.unblocked"),

    // Access rule operations
    ACCESS_RULE_CREATED("user_log.access.rule.created"),
    ACCESS_RULE_DELETED("user_log.access.rule.deleted"),
    ACCESS_RULE_NAME_UPDATED("user_log.access.rule.name.updated"),
    ACCESS_RULE_DESCRIPTION_UPDATED("user_log.access.rule.description.updated"),
    ACCESS_RULE_START_DATE_UPDATED("user_log.access.rule.start.date.updated"),
    ACCESS_RULE_END_DATE_UPDATED("user_log.access.rule.end.date.updated"),

    // Access point operations
    ACCESS_POINT_CREATED("user_log.access.point.created"),
    ACCESS_POINT_ASSIGNED_TO_ACCESS_RULE("user_log.access.point.assigned.to.access.rule"),
    ACCESS_POINT_UNASSIGNED_FROM_ACCESS_RULE("user_log.access.point.unassigned.from.access.rule");

    /**
     * Set once by the constructor and passed unchanged into every message that this constant
     * creates.
     */
    private final String key;

    /**
     * Runs once for each constant when the enum is initialised, and stores the key given in the
     * constant's declaration.
     */
    UserLogMessage(final String key) {
        this.key = key;
    }

    @Override
    public final LocalizationMessage apply(final Object... args) {
        return new FixedLocalizationMessage(StandardLocalization.DEFAULT, key, key, args);
    }
}
