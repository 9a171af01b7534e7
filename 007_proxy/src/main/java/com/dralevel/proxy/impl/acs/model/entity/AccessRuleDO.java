/*
 * Maps an access rule row in the accessrules table, with its folder, its access points and its
 * folder hierarchy rows. It also declares three Hibernate ACL filters that limit which rules a
 * given user can see. The level field is inverted both ways by its column transformer, so a round
 * trip keeps the value: level 3 is written as 16 - 3 = 13 and read back as 16 - 13 = 3.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.enums.AccessRuleType;
import com.dralevel.proxy.impl.acs.model.converter.ByteArrayStringConverter;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.ColumnTransformer;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.FilterDefs;
import org.hibernate.annotations.Filters;
import org.hibernate.annotations.ParamDef;

/**
 * Equality and hashCode use only id, so the associations are left out of them and are not touched
 * by comparisons.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "accessrules")
@FilterDefs({
    // Each filter takes a long userId and applies only in a Hibernate session that enables it by
    // name and sets that parameter.
    @FilterDef(
        name = "onlyRulesAclFilter",
        parameters = @ParamDef(name = "userId", type = "long")
    ),
    @FilterDef(
        name = "onlyRuleFoldersAclFilter",
        parameters = @ParamDef(name = "userId", type = "long")
    ),
    @FilterDef(
        name = "combinedRulesAndFoldersAclFilter",
        parameters = @ParamDef(name = "userId", type = "long")
    )
})
@Filters({
    // The first filter keeps rules the user owns directly in userrules. The second keeps rules
    // whose folder, resolved through v_access_rule_folder_binding, is granted to the user in
    // userruledeps. The third keeps the union of both. Every filter also admits the rule ids
    // stored in parami under REST_BLOCKING_RULE_ID and VISIT_REQUEST_BLOCKING_RULE_ID, so those
    // rules stay visible to every user.
    @Filter(
        name = "onlyRulesAclFilter",
        condition = """
            id in (select ur.rule_id
                         from userrules ur
                         where ur.user_id = :userId
                         union
                         select p.paramvalue
                         from parami p
                         where p.name in ('REST_BLOCKING_RULE_ID', 'VISIT_REQUEST_BLOCKING_RULE_ID'))"""
    ),
    @Filter(
        name = "onlyRuleFoldersAclFilter",
        condition = """
            id in (select varfb.rule_id
                         from userruledeps urd
                                  join v_access_rule_folder_binding varfb on urd.dep_id = varfb.folder_id
                         where urd.user_id = :userId
                         union
                         select p.paramvalue
                         from parami p
                         where p.name in ('REST_BLOCKING_RULE_ID', 'VISIT_REQUEST_BLOCKING_RULE_ID'))"""
    ),
    @Filter(
        name = "combinedRulesAndFoldersAclFilter",
        condition = """
            id in (select varfb.rule_id
                         from userruledeps urd
                                  join v_access_rule_folder_binding varfb on urd.dep_id = varfb.folder_id
                         where urd.user_id = :userId
                         union
                         select ur.rule_id
                         from userrules ur
                         where ur.user_id = :userId
                         union
                         select p.paramvalue
                         from parami p
                         where p.name in ('REST_BLOCKING_RULE_ID', 'VISIT_REQUEST_BLOCKING_RULE_ID'))"""
    )
})
public class AccessRuleDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -1838523174764809517L;

    // The id comes from the database identity column, so it stays null until the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "name")
    private String name;

    // The description passes through ByteArrayStringConverter when it moves between the column and
    // the entity.
    @Column(name = "description")
    @Convert(converter = ByteArrayStringConverter.class)
    private String description;

    @Column(name = "startdate")
    private LocalDate startDate;

    @Column(name = "enddate")
    private LocalDate endDate;

    @Column(name = "createdtime")
    private LocalDateTime createdTime;

    @Column(name = "deletedtime")
    private LocalDateTime deletedTime;

    // The enum constant name is stored as text, so renaming a constant in AccessRuleStatus or
    // AccessRuleType leaves existing rows unreadable.
    @Enumerated(EnumType.STRING)
    @Column(name = "status")
    private AccessRuleStatus status;

    @Enumerated(EnumType.STRING)
    @Column(name = "ruletype")
    private AccessRuleType type;

    /**
     * Level is actually a weight.
     * Example: level is 2. Weight for this level is 14 (16 - level).
     */
    @Column(name = "poweridx")
    @ColumnTransformer(
        forColumn = "poweridx",
        read = "16 - poweridx",
        write = "16 - ?"
    )
    private Integer level;

    // The guest column is mapped to a Boolean through ByteToBooleanConverter.
    @Column(name = "guest")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean accessibleForGuests;

    // The devrulebindings join table links RULE_ID to DEV_ID. The set starts out empty, so new
    // instances never hold null. It is kept out of toString so that printing does not load the
    // collection.
    @ManyToMany
    @JoinTable(
        name = "devrulebindings",
        joinColumns = @JoinColumn(name = "RULE_ID"),
        inverseJoinColumns = @JoinColumn(name = "DEV_ID")
    )
    @ToString.Exclude
    private Set<AccessPointDO> accessPoints = new HashSet<>();

    // The folder is loaded lazily through the v_access_rule_folder_binding view. Its join columns
    // are neither insertable nor updatable, so changing this field does not write a binding.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinTable(
        name = "v_access_rule_folder_binding",
        joinColumns = @JoinColumn(
            name = "rule_id",
            referencedColumnName = "id",
            insertable = false,
            updatable = false
        ),
        inverseJoinColumns = @JoinColumn(
            name = "folder_id",
            referencedColumnName = "id",
            insertable = false,
            updatable = false
        )
    )
    @ToString.Exclude
    private AccessRuleFolderDO folder;

    // These are v_access_rules_hierarchy rows whose rule_id equals this rule's id. Lombok
    // generates no accessors, so code reaches them through the metamodel attribute in queries
    // rather than on loaded entities.
    @OneToMany
    @JoinColumn(name = "rule_id", referencedColumnName = "id", insertable = false, updatable = false)
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @ToString.Exclude
    private Set<AccessRuleHierarchyDO> folderIds;

    // The extid and extsourceid columns are never written by this entity; their values come only
    // from the database.
    @Column(name = "extid", insertable = false, updatable = false)
    private String externalId;

    @Column(name = "extsourceid", insertable = false, updatable = false)
    private Integer externalSourceId;

}
