/*
 * Maps one row of the personal table to a user account with login data, a list of linked
 * department ids and many Boolean permission flags. Hibernate reads and writes the fields straight
 * from the annotated columns. Lombok generates the accessors, toString and an id-only
 * equals/hashCode. Reads pass through a fixed row restriction, plus an optional per-user
 * department filter that must be switched on in the session before a query runs.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.ParamDef;
import org.hibernate.annotations.Where;

@Entity
@Table(name = "personal")
@Where(clause = "type = 'EMP' and emp_type = 'EMP' and status = 'AVAILABLE'")
@FilterDef(name = "usersAclFilter", parameters = @ParamDef(name = "userId", type = "long"))
@Filter(name = "usersAclFilter", condition = "parent_id in (select r.emp_id from reportuserdep r where r.user_id = :userId)")
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class UserDO implements Serializable {

    /**
     * The serialVersionUID is fixed so that serialized instances stay readable after recompiling,
     * as long as the fields remain compatible.
     */
    private static final long serialVersionUID = -5081056783638577344L;

    /**
     * The id is the only field in equals and hashCode, so two instances with the same id are equal
     * whatever their other fields hold. Two instances whose id is null also compare equal.
     */
    @Id
    @Column(name = "id")
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "user_login")
    @Getter
    @Setter
    private String username;

    @Column(name = "name")
    @Getter
    @Setter
    private String name;

    /**
     * The password is left out of the generated toString so it does not show up in log output.
     */
    @Column(name = "user_password")
    @Getter
    @Setter
    @ToString.Exclude
    private String password;

    /**
     * The stored value of this column and of every flag below is turned into a Boolean by
     * ByteToBooleanConverter, whose mapping is defined in that class.
     */
    @Column(name = "user_depsrestriction")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean depRestriction;

    /**
     * This list is loaded from the same reportuserdep table that the filter above reads. Each row
     * whose user_id equals this user's id adds its emp_id to the list. JPA fetches element
     * collections lazily by default, so the list is read inside an open session.
     */
    @ElementCollection
    @CollectionTable(name = "reportuserdep",
        joinColumns = @JoinColumn(name = "user_id", referencedColumnName = "id")
    )
    @Column(name = "emp_id", nullable = false)
    @Getter
    @Setter
    private List<Long> departmentAccessList;

    /**
     * The value comes from the user_enabled column; the field name does not match the column name.
     */
    @Column(name = "user_enabled")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean isSystemUser;

    @Column(name = "user_t_cardlogin")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean cardLogin;

    @Column(name = "user_chownpass")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean changePassword;

    @Column(name = "user_t_sspilogin")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean loginThroughAD;

    @Column(name = "user_localsettings")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToLocalSettings;

    @Column(name = "user_cntlmodules")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToModulesControl;

    @Column(name = "user_writedb")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean applyAccessRule;

    @Column(name = "user_t_hw")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToHw;

    @Column(name = "user_t_plans")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToPlans;

    @Column(name = "user_t_mon")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToMonitoring;

    @Column(name = "user_t_parkingtariffs")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToTariff;

    @Column(name = "user_t_parkingpay")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToPayment;

    @Column(name = "user_t_personal")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToPersonal;

    @Column(name = "user_t_rules")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToRules;

    @Column(name = "user_t_alarm")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToSecurity;

    @Column(name = "user_t_archive")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToArchive;

    @Column(name = "user_t_reports")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToReports;

    @Column(name = "user_oif")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToOif;

    @Column(name = "user_t_keyguard")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToKeyguard;

    @Column(name = "user_t_molockers")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToCells;

    @Column(name = "user_t_payacc")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToPayAcc;

    @Column(name = "user_t_paydesk")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToPayDesk;

    @Column(name = "user_t_od")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToOD;

    @Column(name = "user_t_paymenu")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToPayMenu;

    @Column(name = "user_t_autopark")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToAutoPark;

    @Column(name = "user_t_guests")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToGuests;

    @Column(name = "user_t_events")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToEvents;

    @Column(name = "user_appls_see_current")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToApplications;

    @Column(name = "user_access_client")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToClient;

    @Column(name = "user_t_face")
    @Convert(converter = ByteToBooleanConverter.class)
    @Getter
    @Setter
    private Boolean accessToFace;

}
