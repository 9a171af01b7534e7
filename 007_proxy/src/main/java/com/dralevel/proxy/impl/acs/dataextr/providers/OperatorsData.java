/*
 * Exposes operators as a queryable entity: a fixed list of six field descriptions maps public
 * field names to columns of the V_OPERATORS view and of POSITIONS_LIST, and a DataOptionsService
 * is built from that same list. Queries come from two builders: selectFrom reads V_OPERATORS
 * alone, and complexSelect left-joins POSITIONS_LIST on the position text and applies the given
 * filters. getMandatoryFilters adds a department restriction for the current user when the ACL
 * cache reports one. Name, description, localization keys and one API reference describe the
 * entity to callers.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.ProcessedDataRequestOptions;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.jooq.SelectOrderByStep;
import org.springframework.stereotype.Component;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.POSITIONS_LIST;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.REPORTUSERDEP;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.V_OPERATORS;
import static org.jooq.impl.DSL.select;

/**
 * Registered as a Spring component, so the container supplies the data source, jOOQ settings
 * provider and ACL restrictions cache to the constructor.
 */
@Component
public class OperatorsData extends ProxyDataProvider {

    /**
     * Each entry pairs a public field description (name, label, text, type, constraint,
     * localization keys) with the jOOQ column it reads. The localization map becomes null when
     * makeLocalizationMap yields none. Only id is marked PRIMARY_KEY. position_id reads
     * POSITIONS_LIST.ID, and that table appears only in queries built by complexSelect, the one
     * builder that joins it.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "id",
                            "Operator ID",
                            "Unique identifier of  Operator",
                            FieldType.INTEGER,
                            FieldConstraint.PRIMARY_KEY,
                            makeLocalizationMap(Map.of(
                                    "alias", "operators.entity.field.id.alias",
                                    "description", "operators.entity.field.id.description")
                            ).orElse(null)),
                    V_OPERATORS.ID),
            new RichFieldDescription(
                    new FieldDescription(
                            "username",
                            "Operator's Login",
                            "Operator's Login",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "operators.entity.field.username.alias",
                                    "description", "operators.entity.field.username.description")
                            ).orElse(null)),
                    V_OPERATORS.USER_LOGIN),
            new RichFieldDescription(
                    new FieldDescription(
                            "employee_id",
                            "Employee's ID",
                            "Reference to Employees",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "operators.entity.field.employee.id.alias",
                                    "description", "operators.entity.field.employee.id.description")
                            ).orElse(null)),
                    V_OPERATORS.EMPLOYEE_ID),
            new RichFieldDescription(
                    new FieldDescription(
                            "name",
                            "Operator's name",
                            "Operator's name",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "operators.entity.field.name.alias",
                                    "description", "operators.entity.field.name.description")
                            ).orElse(null)),
                    V_OPERATORS.NAME),
            new RichFieldDescription(
                    new FieldDescription(
                            "department_id",
                            "Department id",
                            "Department id",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "operators.entity.field.department.id.alias",
                                    "description", "operators.entity.field.department.id.description")
                            ).orElse(null)),
                    V_OPERATORS.PARENT_ID),
            new RichFieldDescription(
                    new FieldDescription(
                            "position_id",
                            "Position id",
                            "Position id",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "operators.entity.field.pos.id.alias",
                                    "description", "operators.entity.field.pos.id.description")
                            ).orElse(null)),
                    POSITIONS_LIST.ID));
    /**
     * Field initializers run in textual order after the superclass constructor, so
     * fieldDescriptions is already set here; moving this line above the list would hand the
     * service null.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    /**
     * Source of each user's restriction set, queried on every getMandatoryFilters call.
     */
    private final AclRestrictionsCache aclRestrictionsCache;

    public OperatorsData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider,
                         AclRestrictionsCache aclRestrictionsCache) {
        super(dataSource, jooqSettingsProvider);
        this.aclRestrictionsCache = aclRestrictionsCache;
    }

    // Users restricted by department only see operators from departments assigned to them
    @Override
    protected List<Condition> getMandatoryFilters() {
        // With no current user in context the Optional is empty and the result is an empty list,
        // so no restriction is added.
        return CurrentUserContext.get()
                .map(currentUser -> {
                    Set<AclRestriction> aclRestrictions = aclRestrictionsCache.getRestrictions(currentUser.id());
                    // Only the DEPARTMENTS restriction adds a filter; any other set of
                    // restrictions, including an empty one, returns an empty list.
                    if (aclRestrictions.contains(AclRestriction.DEPARTMENTS)) {
                        // Keeps operators whose PARENT_ID appears as EMP_ID in the REPORTUSERDEP
                        // rows for this user. Example: user 7 with rows EMP_ID 3 and 5 sees only
                        // operators under departments 3 and 5; with no rows the subquery is empty
                        // and no operator matches. Math.toIntExact throws ArithmeticException if
                        // the id does not fit in an int.
                        return List.<Condition>of(V_OPERATORS.PARENT_ID.in(
                                select(REPORTUSERDEP.EMP_ID)
                                        .from(REPORTUSERDEP)
                                        .where(REPORTUSERDEP.USER_ID.eq(Math.toIntExact(currentUser.id())))));
                    }
                    return List.<Condition>of();
                })
                .orElse(List.of());
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> fields) {
        // Reads only V_OPERATORS; the POSITIONS_LIST join exists only in complexSelect.
        return (dsl) -> dsl.select(fields)
                .from(V_OPERATORS);
    }

    @Override
    protected Function<DSLContext, SelectOrderByStep<Record>> complexSelect(List<? extends Field<?>> fields,
                                                                            List<Condition> filters,
                                                                            ProcessedDataRequestOptions options) {
        // The left outer join keeps operators whose POSITION text has no match in POSITIONS_LIST,
        // giving them a null position_id. Because the match is on text equality, two
        // POSITIONS_LIST rows with the same POSITION would yield two rows for one operator. An
        // empty filters list leaves the query unfiltered.
        return (dsl) -> dsl.select(fields)
                .from(V_OPERATORS)
                .leftOuterJoin(POSITIONS_LIST).on(V_OPERATORS.POSITION.eq(POSITIONS_LIST.POSITION))
                .where(filters);
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return this.dataOptionsService;
    }

    @Override
    public String getName() {
        // Entity name; UserLogData refers to this entity by the same string in its references.
        return "Operators";
    }

    @Override
    protected String getDescription() {
        return "List of Operators";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Keys for the entity's name and description; null when makeLocalizationMap yields no map.
        return makeLocalizationMap(Map.of(
                "name", "operators.entity.name",
                "description", "operators.entity.description"
        )).orElse(null);
    }

    @Override
    protected List<EntityReference> getReferences() {
        // A single reference to the /api/v1/operators endpoint, given this entity's id and
        // username fields.
        return Collections.singletonList(new EntityReference("/api/v1/operators", "id", "username"));
    }

}
