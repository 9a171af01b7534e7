package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.entities.notification.ContactDetails;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.annotations.ParamDef;
import org.hibernate.annotations.Where;
import org.hibernate.annotations.WhereJoinTable;
import org.jetbrains.annotations.Nullable;

/**
 * Object, that has all of the information about an employee.
 */
@Entity
@Table(name = "personal")
@Where(clause = "type = 'EMP' and emp_type = 'EMP'")
@FilterDef(name = "employeesAclFilter", parameters = {
        @ParamDef(name = "userId", type = "long")
})
@Filter(name = "employeesAclFilter", condition = "parent_id in (select r.emp_id from reportuserdep r where r.user_id = :userId)")
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class EmployeeDO implements Serializable, CustomFieldsOwner {

    // Fixed so that serialized instances stay readable while the field list changes.
    private static final long serialVersionUID = -5081056783638522424L;

    // Equality and hash code use only this id, which the database assigns on insert. An unsaved
    // instance therefore hashes differently once it is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    /** Entity parent department id */
    @Column(name = "parent_id", insertable = false, updatable = false)
    private Long parentId;

    /**
     * Entity type.
     * Some type of entities stored in the {@code personal} table with other types, you can find it with that value.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String type = "EMP";

    /** Entity employee type. */
    @Column(name = "emp_type")
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String empType = "EMP";

    /** Entity name, just a name. */
    @Column(name = "name")
    private String name;

    /** Status of the entity, whether it is hidden, active or locked. */
    @Column(name = "status")
    @Enumerated(EnumType.STRING)
    private EntityStatus status;

    /** Timestamp of the creation time of the entity. */
    @Column(name = "createdtime")
    private LocalDateTime createdTime;

    /** Timestamp, shows, when entity was fired from a company. */
    @Column(name = "firedtime")
    private LocalDateTime firedTime;

    /** User info, an email of an employee. */
    @Column(name = "email")
    private String email;
    /** User info, a login of an employee. */
    @Column(name = "user_login")
    private String username;
    /** User info, a password of employee. */
    @Column(name = "user_password")
    private String password;
    /** Is employee is able to login to the system. */
    @Column(name = "user_enabled")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean isSystemUser;

    /**
     * Employee assigned to a department.
     */
    @ManyToOne
    @JoinColumn(name = "parent_id")
    @NotFound(action = NotFoundAction.IGNORE)
    @ToString.Exclude
    private DepartmentDO department;

    /**
     * Employee can be assigned to a position.
     */
    @ManyToOne
    @JoinColumn(name = "pos", referencedColumnName = "position")
    @NotFound(action = NotFoundAction.IGNORE)
    @ToString.Exclude
    private PositionDO position;

    /** Employee is associated with access rules through the RuleBindingDO entity. */
    @OneToMany(mappedBy = "employeeDO", cascade = CascadeType.ALL, orphanRemoval = true)
    @ToString.Exclude
    private Set<RuleBindingDO> ruleBindings = new HashSet<>();

    /** Blocking rules bound to the employee. */
    @OneToMany
    @JoinTable(name = "rulebindings",
            joinColumns = @JoinColumn(name = "PERSONAL_ID", referencedColumnName = "ID"),
            inverseJoinColumns = @JoinColumn(name = "RULE_ID", referencedColumnName = "ID"))
    @WhereJoinTable(clause = "rule_id = " +
            "(select p.paramvalue from parami p where p.name = 'REST_BLOCKING_RULE_ID')")
    @ToString.Exclude
    private Set<AccessRuleDO> blockingRules = new HashSet<>();

    /**
     * Vehicles assigned to employee.
     */
    @OneToMany(mappedBy = "employee", cascade = CascadeType.ALL, orphanRemoval = true)
    @ToString.Exclude
    private Set<WaybillDO> vehicles = new HashSet<>();

    /** Assigned photo to employee, if exists. */
    @OneToOne
    @JoinColumn(name = "id", referencedColumnName = "id")
    private EmployeePhotoDO photo;

    /** Preferable way to send notifications. Contains enum {@link NotificationType} as String. */
    @Column(name = "ntfy_type")
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String preferableNotifyType;

    /** Contains phone number assigned to employee. */
    @Column(name = "sms_targetnumber")
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String smsNumber;

    /** Contains assigned telegram chat id. */
    @Column(name = "telegram_chatid")
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String telegramChatId;

    /** Custom parameters associated with the employee. RDOEntity, no insert/update. */
    @OneToMany
    @JoinColumn(name = "obj_id", referencedColumnName = "id", insertable = false, updatable = false)
    @Where(clause = "entity = 'EMPLOYEES'")
    @ToString.Exclude
    private List<CustomFieldValueRDO> customFields = new ArrayList<>();

    // A read-only link to hierarchy rows keyed by employee_id. It has no accessors and is never
    // initialised here, so it serves only as a query path through EmployeeDO_.departmentHierarchy.
    @OneToMany
    @JoinColumn(name = "employee_id", referencedColumnName = "id", insertable = false, updatable = false)
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @ToString.Exclude
    private Set<EmployeeDepartmentHierarchyDO> departmentHierarchy;

    /** Description of employee, may be written manually or no information. */
    @Column(name = "description")
    private String description;

    @Column(name = "tabid")
    private String tabId;

    /** Location zone Id. */
    @Column(name = "locationzone")
    private Long zoneId;

    /** Time of the last entrance into the location zone. */
    @Column(name = "locationact")
    private LocalDateTime entranceTime;

    /** PIN code of an employee. */
    @Column(name = "pin_code")
    private String pinCode;

    /** Access start time since which you can enter */
    @Column(name = "ACCESS_OBJECT_START_TIME ")
    private LocalDateTime accessStartTime;

    /** Access end time since which you can't enter */
    @Column(name = "ACCESS_OBJECT_END_TIME ")
    private LocalDateTime accessEndTime;

    // Must agree with the 'EMPLOYEES' value in the customFields @Where clause, or the values
    // stored for this owner would not be loaded.
    @Override
    public CustomFieldEntity getEntity() {
        return CustomFieldEntity.EMPLOYEES;
    }

    // Always returns four entries in the fixed order SMS, VIBER, TELEGRAM, EMAIL. SMS and VIBER
    // both carry smsNumber. The preferable flag matches ntfy_type case-insensitively, so "sms"
    // marks SMS. When ntfy_type is null, no entry is preferable.
    public List<ContactDetails> getContactDetails() {
        return List.of(
                new ContactDetails(NotificationType.SMS, smsNumber,
                        NotificationType.SMS.name().equalsIgnoreCase(preferableNotifyType)),
                new ContactDetails(NotificationType.VIBER, smsNumber,
                        NotificationType.VIBER.name().equalsIgnoreCase(preferableNotifyType)),
                new ContactDetails(NotificationType.TELEGRAM, telegramChatId,
                        NotificationType.TELEGRAM.name().equalsIgnoreCase(preferableNotifyType)),
                new ContactDetails(NotificationType.EMAIL, email,
                        NotificationType.EMAIL.name().equalsIgnoreCase(preferableNotifyType))
        );
    }

    // A null list changes nothing, and types missing from the list keep their stored values.
    // Entries apply in order, so the last one wins. For example, SMS "111" followed by VIBER "222"
    // leaves smsNumber as "222". A false or null preferable flag never clears the current
    // preferred type.
    public void setContactDetails(@Nullable List<ContactDetails> contactDetails) {
        if (contactDetails != null) {
            for (ContactDetails config : contactDetails) {
                if (config.getPreferable() != null && config.getPreferable()) {
                    preferableNotifyType = config.getType().name();
                }

                NotificationType type = config.getType();

                if (type == NotificationType.EMAIL) {
                    email = config.getValue();
                } else if (type == NotificationType.SMS || type == NotificationType.VIBER) {
                    smsNumber = config.getValue();
                } else if (type == NotificationType.TELEGRAM) {
                    telegramChatId = config.getValue();
                }
            }
        }
    }

    /**
     * Adds an {@link AccessRuleDO} to the employee.
     * Just creates new RuleBindingDO and adds it to the employee rule bindings.
     *
     * @param accessRuleDO Instance of a rule.
     * @return true or false depending on whether the rule was added.
     */
    public boolean addRule(AccessRuleDO accessRuleDO) {
        // The binding points at this employee. Whether it counts as new depends on RuleBindingDO
        // equality.
        RuleBindingDO ruleBindingDO = new RuleBindingDO(this, accessRuleDO);
        return addRuleBinding(ruleBindingDO);
    }

    /**
     * Adds instance of a {@link RuleBindingDO} to the employee.
     * Just calls add on ruleBindings instance.
     *
     * @param ruleBindingDO Instance of a rule binding.
     * @return true or false depending on whether the rule binding was added.
     */
    public boolean addRuleBinding(RuleBindingDO ruleBindingDO) {
        // Cascade ALL persists the new binding together with the employee.
        return ruleBindings.add(ruleBindingDO);
    }

    /**
     * Removes an {@link AccessRuleDO} from the employee.
     * With iterator, it iterates over rule bindings and check,
     * if binding has the employee and accessDO as field, and removes it if yes.
     *
     * @param accessRuleDO Instance of a rule what to remove.
     * @return Whether the rule was removed.
     */
    public boolean removeRule(AccessRuleDO accessRuleDO) {
        // An iterator is used so that matches can be removed while looping. Every matching binding
        // is removed, not just the first one.
        boolean removed = false;
        Iterator<RuleBindingDO> it = ruleBindings.iterator();
        while (it.hasNext()) {
            RuleBindingDO ruleBindingDO = it.next();
            // The employee check uses id equality, so a detached copy of this employee also
            // matches.
            if (ruleBindingDO.getEmployeeDO().equals(this) && ruleBindingDO.getAccessRuleDO().equals(accessRuleDO)) {
                it.remove();
                // Both links are cleared after detaching. orphanRemoval then deletes the binding
                // row on flush.
                ruleBindingDO.setEmployeeDO(null);
                ruleBindingDO.setAccessRuleDO(null);
                removed = true;
            }
        }
        return removed;
    }
}
