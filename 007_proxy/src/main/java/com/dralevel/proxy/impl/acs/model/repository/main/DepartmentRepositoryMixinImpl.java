/*
 * Resolves the three default departments with jOOQ over the main data source, not through JPA.
 * Each public getter passes a condition that compares PERSONAL.ID with a scalar subquery. That
 * subquery reads a named PARAMI row's value. getDefaultDepartment joins this condition with the
 * department type, the matching emp type and the current user's ACL filter. It then maps the
 * single row by hand into a DepartmentDO. The getters return null when no row qualifies, which
 * includes when the ACL filter hides the department.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Parami.PARAMI;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personal.PERSONAL;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Reportuserdep.REPORTUSERDEP;

import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.common.security.rbac.CurrentUser;
import com.dralevel.proxy.enums.DepartmentType;
import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;
import com.dralevel.proxy.util.JooqUtils;

import java.util.Optional;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(transactionManager = "mainTransactionManager")
public class DepartmentRepositoryMixinImpl implements DepartmentRepositoryMixin {

    /**
     * Used only to note that no ACL filter was applied.
     */
    private static final Logger log = LoggerFactory.getLogger(DepartmentRepositoryMixinImpl.class);

    private final DataSource dataSource;
    private final AclRestrictionsCache aclRestrictionsCache;

    public DepartmentRepositoryMixinImpl(DataSource dataSource, AclRestrictionsCache aclRestrictionsCache) {
        this.dataSource = dataSource;
        this.aclRestrictionsCache = aclRestrictionsCache;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public DepartmentDO getDefaultPersonalVehiclesDepartment() {
        // The department id is read from the PARAMI value named ID_PERSONAL_TRANSPORT inside the
        // same SQL statement, so there is no separate round trip.
        return getDefaultDepartment(dslContext -> PERSONAL.ID.eq(
                dslContext.select(PARAMI.PARAMVALUE)
                        .from(PARAMI)
                        .where(PARAMI.NAME.eq("ID_PERSONAL_TRANSPORT"))),
                DepartmentType.AUTO_PERSONAL);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public DepartmentDO getDefaultGuestsDepartment() {
        return getDefaultDepartment(dslContext -> PERSONAL.ID.eq(
                dslContext.select(PARAMI.PARAMVALUE)
                        .from(PARAMI)
                        .where(PARAMI.NAME.eq("ID_GUESTS"))),
                DepartmentType.GUEST);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public DepartmentDO getDefaultQrDepartment() {
        return getDefaultDepartment(dslContext -> PERSONAL.ID.eq(
                        dslContext.select(PARAMI.PARAMVALUE)
                                .from(PARAMI)
                                .where(PARAMI.NAME.eq("QR_CODE_PERSONAL_ID"))),
                DepartmentType.QR_CODE);
    }

    /**
     * Takes the connection through DataSourceUtils so jOOQ runs inside the Spring transaction
     * bound to this data source, if one is active. The finally block hands it back on every path,
     * including exceptions thrown while mapping.
     */
    private DepartmentDO getDefaultDepartment(Function<DSLContext, Condition> conditionMaker,
                                              DepartmentType departmentType) {
        var connection = DataSourceUtils.getConnection(dataSource);
        try {
            var dsl = JooqUtils.dsl(connection);

            var query = dsl.select(
                            PERSONAL.ID,
                            PERSONAL.NAME,
                            PERSONAL.PARENT_ID,
                            PERSONAL.CREATEDTIME,
                            PERSONAL.FIREDTIME,
                            PERSONAL.DESCRIPTION,
                            PERSONAL.TABID,
                            PERSONAL.STATUS
                    )
                    .from(PERSONAL)
                    .where(conditionMaker.apply(dsl)
                            .and(PERSONAL.TYPE.eq(PersonalType.DEP))
                            .and(PERSONAL.EMP_TYPE.eq(toPersonalEmpType(departmentType)))
                            .and(createAclCondition(dsl))
                    );

            // fetchOne returns null when no row matches. It throws when more than one row matches.
            var result = query.fetchOne();

            return Optional.ofNullable(result).map(r -> {
                        var department = new DepartmentDO();
                        department.setId(r.get(PERSONAL.ID).longValue());
                        department.setName(r.get(PERSONAL.NAME));
                        department.setParentId(r.get(PERSONAL.PARENT_ID).longValue());
                        department.setStatus(toEntityStatus(r.get(PERSONAL.STATUS)));
                        department.setCreatedTime(r.get(PERSONAL.CREATEDTIME));
                        department.setFiredTime(r.get(PERSONAL.FIREDTIME));
                        // depType comes from the argument, not from the row, since only emp type
                        // was filtered on.
                        department.setDepType(departmentType);
                        department.setDescription(r.get(PERSONAL.DESCRIPTION));
                        department.setTabId(r.get(PERSONAL.TABID));
                        return department;
                    })
                    .orElse(null);
        } finally {
            DataSourceUtils.releaseConnection(connection, dataSource);
        }
    }

    /**
     * Maps the five handled department types one-to-one. Any other value, null included, throws.
     */
    private PersonalEmpType toPersonalEmpType(DepartmentType departmentType) {
        if (departmentType == DepartmentType.AUTO_PERSONAL) {
            return PersonalEmpType.AUTO_PERSONAL;
        } else if (departmentType == DepartmentType.GUEST) {
            return PersonalEmpType.GUEST;
        } else if (departmentType == DepartmentType.EMP) {
            return PersonalEmpType.EMP;
        } else if (departmentType == DepartmentType.AUTO_OFFICIAL) {
            return PersonalEmpType.AUTO_OFFICIAL;
        } else if (departmentType == DepartmentType.QR_CODE) {
            return PersonalEmpType.QR_CODE;
        } else {
            throw new RuntimeException("Unknown department type: " + departmentType);
        }
    }

    /**
     * Only FIRED and AVAILABLE are mapped. Any other status, or null, throws while the row is
     * being mapped.
     */
    private EntityStatus toEntityStatus(PersonalStatus personalStatus) {
        if (personalStatus == PersonalStatus.FIRED) {
            return EntityStatus.FIRED;
        } else if (personalStatus == PersonalStatus.AVAILABLE) {
            return EntityStatus.AVAILABLE;
        } else {
            throw new RuntimeException("Unknown personal status: " + personalStatus);
        }
    }

    /**
     * if the current user has the DEPARTMENTS ACL restriction, only departments assigned to him are allowed
     */
    private Condition createAclCondition(DSLContext dsl) {
        // trueCondition makes the AND in the main query a no-op when no restriction applies.
        Condition aclCondition = DSL.trueCondition();

        CurrentUser<?> currentUser = CurrentUserContext.get().orElse(null);
        if (currentUser == null) {
            log.debug("Current user is undefined. No ACL restrictions applied");
        } else if (aclRestrictionsCache.getRestrictions(currentUser.id()).contains(AclRestriction.DEPARTMENTS)) {
            aclCondition = PERSONAL.ID.in(
                    dsl.select(REPORTUSERDEP.EMP_ID).from(REPORTUSERDEP)
                            .where(REPORTUSERDEP.USER_ID.eq(((int) currentUser.id())))
            );
        }

        return aclCondition;
    }
}
