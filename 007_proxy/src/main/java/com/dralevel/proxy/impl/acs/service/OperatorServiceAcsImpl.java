/*
 * Reads operator accounts from the V_OPERATORS view with jOOQ, over a connection taken from the
 * DataSource, and turns each row into an Operator DTO through wrap. getAll builds a list of
 * filters, including an access condition from createAclCondition that depends on the current
 * user's cached ACL restrictions, then sorts and pages the rows and can attach photos loaded in
 * one repository call. findByUsername and findById fetch a single row and attach its photo
 * whenever one is stored. Every method opens its own connection in try-with-resources and turns an
 * SQLException into a ServiceRuntimeException.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.common.security.rbac.CurrentUser;
import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Reportuserdep;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VOperators;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;
import com.dralevel.proxy.impl.acs.model.entity.EmployeePhotoDO;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeePhotoRepository;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;
import com.dralevel.proxy.service.OperatorService;
import com.dralevel.proxy.service.dto.EmployeePhoto;
import com.dralevel.proxy.service.dto.Operator;
import com.dralevel.proxy.service.dto.OperatorPermissions;
import com.dralevel.proxy.util.JooqUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SortField;
import org.jooq.impl.DSL;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import static java.util.Optional.ofNullable;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;
import static org.jooq.impl.DSL.field;

@Service
public class OperatorServiceAcsImpl implements OperatorService {

    private static final Logger log = LoggerFactory.getLogger(OperatorServiceAcsImpl.class);

    /**
     * Each call takes a fresh connection from this DataSource and builds the jOOQ context on it
     * through JooqUtils.dsl.
     */
    private final DataSource dataSource;
    private final EmployeePhotoRepository employeePhotoRepository;
    private final ModelMapper modelMapper;
    private final AclRestrictionsCache aclRestrictionsCache;

    /**
     * Built here rather than injected; it turns the USER_REST_API column value into the boolean
     * passed to OperatorPermissions.
     */
    private final ByteToBooleanConverter byteToBooleanConverter = new ByteToBooleanConverter();

    public OperatorServiceAcsImpl(DataSource dataSource,
                                  EmployeePhotoRepository employeePhotoRepository,
                                  ModelMapper modelMapper, AclRestrictionsCache aclRestrictionsCache) {
        this.dataSource = dataSource;
        this.employeePhotoRepository = employeePhotoRepository;
        this.modelMapper = modelMapper;
        this.aclRestrictionsCache = aclRestrictionsCache;
    }

    /**
     * {@link EmployeePhoto} will be added only if {@param withPhoto} is true, else returned null
     */
    @Override
    public List<Operator> getAll(String username, String name, Boolean withPhoto,
                                 Integer limit, Integer offset, String sortBy, String sortOrder) {

        // The connection closes when the block ends, so the operator list is fully collected
        // before the method returns.
        try (Connection connection = dataSource.getConnection()) {

            DSLContext dslContext = JooqUtils.dsl(connection);
            List<Condition> conditions = new ArrayList<>();

            // A null filter is skipped; a given value matches logins that begin with it in any
            // letter case, e.g. "adm" matches "Admin1".
            if (username != null) {
                conditions.add(VOperators.V_OPERATORS.USER_LOGIN.startsWithIgnoreCase(username));
            }
            if (name != null) {
                conditions.add(VOperators.V_OPERATORS.NAME.startsWithIgnoreCase(name));
            }
            // The ACL condition is always appended; with no current user or no DEPARTMENTS
            // restriction it is a true condition that filters nothing.
            conditions.add(createAclCondition(dslContext));

            // sortBy is used as a quoted column name, never as raw SQL
            Field<Object> field = DSL.field(DSL.name(ofNullable(sortBy)
                    .orElse(VOperators.V_OPERATORS.ID.getName())));
            SortField<Object> sortField;
            // Only "desc" in any letter case sorts descending; null or any other value sorts
            // ascending.
            if ("desc".equalsIgnoreCase(sortOrder)) {
                sortField = field.desc();
            } else {
                sortField = field.asc();
            }

            // The conditions list is combined with AND; a null limit becomes 50 and a null offset
            // becomes 0, so offset 100 with no limit returns the 101st to 150th rows in sort
            // order.
            List<Operator> operators = dslContext.select(
                            VOperators.V_OPERATORS.ID,
                            VOperators.V_OPERATORS.PARENT_ID,
                            VOperators.V_OPERATORS.POSITION,
                            VOperators.V_OPERATORS.USER_LOGIN,
                            VOperators.V_OPERATORS.EMPLOYEE_ID,
                            VOperators.V_OPERATORS.USER_PASSWORD,
                            VOperators.V_OPERATORS.NAME,
                            VOperators.V_OPERATORS.EMAIL,
                            VOperators.V_OPERATORS.STATUS,
                            VOperators.V_OPERATORS.USER_REST_API)
                    .from(VOperators.V_OPERATORS)
                    .where(conditions)
                    .orderBy(sortField)
                    .limit(ofNullable(limit).orElse(50))
                    .offset(ofNullable(offset).orElse(0))
                    .stream()
                    .map(this::wrap)
                    .collect(toList());

            // A null withPhoto counts as false and leaves every operator's photo null, as wrap set
            // it.
            if (withPhoto != null && withPhoto) {
                // Photos are fetched in one call for the ids on the current page only and keyed by
                // id; Collectors.toMap throws IllegalStateException if two photos share an id.
                Map<Long, EmployeePhoto> photos = employeePhotoRepository
                        .getAllByIdIn(operators.stream().map(Operator::getId).collect(toList()))
                        .stream()
                        .collect(toMap(
                                EmployeePhotoDO::getId,
                                employeePhotoDO -> modelMapper.map(
                                        employeePhotoDO.getPhoto(),
                                        EmployeePhoto.class)));

                // An operator with no stored photo gets withPhoto(null), because Map.get returns
                // null for a missing id.
                operators = operators.stream()
                        .map(operator -> operator.withPhoto(photos.get(operator.getId())))
                        .collect(toList());
            }

            return operators;
        } catch (SQLException ex) {
            throw new ServiceRuntimeException("Error getting Operators");
        }
    }

    @Override
    public Optional<Operator> findByUsername(String username) {
        // A null username returns empty without opening a connection.
        if (username == null) {
            return Optional.empty();
        }

        try (Connection connection = dataSource.getConnection()) {

            DSLContext dslContext = JooqUtils.dsl(connection);

            // Both sides are lower-cased, so the match is exact but ignores case; jOOQ's fetchOne
            // throws TooManyRowsException if more than one login matches.
            Operator operator = dslContext.select(
                            VOperators.V_OPERATORS.ID,
                            VOperators.V_OPERATORS.PARENT_ID,
                            VOperators.V_OPERATORS.POSITION,
                            VOperators.V_OPERATORS.USER_LOGIN,
                            VOperators.V_OPERATORS.EMPLOYEE_ID,
                            VOperators.V_OPERATORS.USER_PASSWORD,
                            VOperators.V_OPERATORS.NAME,
                            VOperators.V_OPERATORS.EMAIL,
                            VOperators.V_OPERATORS.STATUS,
                            VOperators.V_OPERATORS.USER_REST_API)
                    .from(VOperators.V_OPERATORS)
                    .where(DSL.lower(VOperators.V_OPERATORS.USER_LOGIN)
                                    .eq(DSL.lower(username)))
                    .fetchOne(this::wrap);

            if (operator == null) return Optional.empty();

            // Unlike getAll, the photo is always looked up here; when none exists the operator is
            // returned as wrap built it.
            return Optional.of(employeePhotoRepository.findById(operator.getId())
                    .map(photo -> modelMapper.map(photo, EmployeePhoto.class))
                    .map(operator::withPhoto)
                    .orElse(operator));

        } catch (SQLException ex) {
            throw new ServiceRuntimeException("Error getting Operators");
        }
    }

    @Override
    public Optional<Operator> findById(Long id) {
        if (id == null) {
            return Optional.empty();
        }

        try (Connection connection = dataSource.getConnection()) {

            DSLContext dslContext = JooqUtils.dsl(connection);

            // The Long id is narrowed with intValue to match the integer ID column, so a value
            // outside the int range wraps before the comparison.
            Operator operator = dslContext.select(
                            VOperators.V_OPERATORS.ID,
                            VOperators.V_OPERATORS.PARENT_ID,
                            VOperators.V_OPERATORS.POSITION,
                            VOperators.V_OPERATORS.USER_LOGIN,
                            VOperators.V_OPERATORS.EMPLOYEE_ID,
                            VOperators.V_OPERATORS.USER_PASSWORD,
                            VOperators.V_OPERATORS.NAME,
                            VOperators.V_OPERATORS.EMAIL,
                            VOperators.V_OPERATORS.STATUS,
                            VOperators.V_OPERATORS.USER_REST_API)
                    .from(VOperators.V_OPERATORS)
                    .where(VOperators.V_OPERATORS.ID.eq(id.intValue()))
                    .fetchOne(this::wrap);

            if (operator == null) return Optional.empty();

            return Optional.of(employeePhotoRepository.findById(operator.getId())
                    .map(photo -> modelMapper.map(photo, EmployeePhoto.class))
                    .map(operator::withPhoto)
                    .orElse(operator));

        } catch (SQLException ex) {
            throw new ServiceRuntimeException("Error getting Operators");
        }
    }


    /**
     * Wrap default ResultSet-record into {@link Operator}
     */
    private Operator wrap(Record record) {
        // Only the ID, EMPLOYEE_ID, USER_LOGIN, USER_PASSWORD, NAME, EMAIL and USER_REST_API
        // columns feed the DTO; both ids are converted with longValue.
        return new Operator(
                record.get(VOperators.V_OPERATORS.ID).longValue(),
                record.get(VOperators.V_OPERATORS.EMPLOYEE_ID).longValue(),
                record.get(VOperators.V_OPERATORS.USER_LOGIN),
                record.get(VOperators.V_OPERATORS.USER_PASSWORD),
                record.get(VOperators.V_OPERATORS.NAME),
                null, // Will be added later
                record.get(VOperators.V_OPERATORS.EMAIL),
                false,
                new OperatorPermissions(byteToBooleanConverter
                        .convertToEntityAttribute(record.get(VOperators.V_OPERATORS.USER_REST_API))));
    }

    /**
     * If current user has the {@link AclRestriction#DEPARTMENTS} restriction,
     * then only users from assigned to him departments are requested. Otherwise, no conditions are added.
     *
     * @return Condition
     */
    private Condition createAclCondition(DSLContext dslContext) {
        // Starts as a true condition so callers can always add the result to their filter list.
        Condition aclCondition = DSL.trueCondition();

        // An absent user context means no restriction rather than an error.
        CurrentUser<?> currentUser = CurrentUserContext.get().orElse(null);
        // When the user has the DEPARTMENTS restriction, a row is kept only if parent_id is among
        // the EMP_ID values REPORTUSERDEP holds for that user id, cast to int; the subquery runs
        // inside the same statement.
        if (currentUser == null) {
            log.debug("Current user is undefined. No ACL restrictions applied");
        } else if (aclRestrictionsCache.getRestrictions(currentUser.id()).contains(AclRestriction.DEPARTMENTS)) {
            // parent_id is a department id of an employee in V_OPERATORS 
            aclCondition = field("parent_id", Integer.class).in(
                    dslContext
                            .select(Reportuserdep.REPORTUSERDEP.EMP_ID)
                            .from(Reportuserdep.REPORTUSERDEP)
                            .where(Reportuserdep.REPORTUSERDEP.USER_ID.eq((int) currentUser.id()))
            );
        }

        return aclCondition;
    }
}
