/*
 * Lists departments, which are rows of the PERSONAL table marked with type DEP. It narrows them by
 * per-user access rules. getMandatoryFilters always adds the department-type and available-status
 * conditions. When a current user exists and the AclRestrictionsCache reports the DEPARTMENTS
 * restriction for them, it also limits ids to the departments linked to that user in
 * REPORTUSERDEP. complexSelect applies those conditions directly to PERSONAL, and the plain
 * selectFrom path throws. getReferences lets other entities point at a department by its id and
 * name.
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
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.jooq.SelectOrderByStep;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Component;

@Component
public class DepartmentsData extends ProxyDataProvider {
    private final List<RichFieldDescription> fieldDescriptions;
    private final DataOptionsService dataOptionsService;
    /**
     * Supplies the per-user restriction set consulted on every getMandatoryFilters call.
     */
    private final AclRestrictionsCache aclRestrictionsCache;

    public DepartmentsData(DataSource dataSource,
                           JooqSettingsProvider jooqSettingsProvider,
                           AclRestrictionsCache aclRestrictionsCache) {
        super(dataSource, jooqSettingsProvider);

        this.aclRestrictionsCache = aclRestrictionsCache;

        // All four fields come from the PERSONAL table itself. The parent field is PARENT_ID, so a
        // department points at another PERSONAL row, and only id is marked as primary key.
        this.fieldDescriptions = List.of(
                new RichFieldDescription(
                        new FieldDescription("id",
                                "Department ID",
                                "Unique identifier of Department",
                                FieldType.INTEGER,
                                FieldConstraint.PRIMARY_KEY,
                                makeLocalizationMap(
                                        Map.of("alias", "departments.entity.field.id.alias",
                                                "description", "departments.entity.field.id.description")
                                ).orElse(null)),
                        Tables.PERSONAL.ID),
                new RichFieldDescription(
                        new FieldDescription("name",
                                "Department Name",
                                "Department name",
                                FieldType.STRING,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "departments.entity.field.name.alias",
                                                "description", "departments.entity.field.name.description")
                                ).orElse(null)),
                        Tables.PERSONAL.NAME),
                new RichFieldDescription(
                        new FieldDescription("parent",
                                "Parent Department ID",
                                "Reference to the parent Department",
                                FieldType.INTEGER,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "departments.entity.field.parent.alias",
                                                "description", "departments.entity.field.parent.description")
                                ).orElse(null)),
                        Tables.PERSONAL.PARENT_ID),
                new RichFieldDescription(
                        new FieldDescription("description",
                                "Description",
                                "Department description",
                                FieldType.STRING,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "departments.entity.field.description.alias",
                                                "description", "departments.entity.field.description.description")
                                ).orElse(null)),
                        Tables.PERSONAL.DESCRIPTION)
        );

        // Depends on fieldDescriptions being assigned first.
        this.dataOptionsService = new DataOptionsService(fieldDescriptions);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return this.fieldDescriptions;
    }

    // Selection is built by complexSelect instead
    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // Any call ends in IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return this.dataOptionsService;
    }

    @Override
    public String getName() {
        return "Departments";
    }

    @Override
    protected String getDescription() {
        return "List of Departments";
    }

    @Override
    protected LocalizationMap getLocalization() {
        return makeLocalizationMap(
                Map.of("name", "departments.entity.name",
                        "description", "departments.entity.description")
        ).orElse(null);
    }

    @Override
    protected List<Condition> getMandatoryFilters() {
        // Capacity 3 covers the two fixed conditions plus the optional ACL condition.
        final var mandatoryFilters = new ArrayList<Condition>(3);
        // Without these two conditions the query would also return employees and unavailable rows,
        // because departments share the PERSONAL table with them.
        mandatoryFilters.add(Tables.PERSONAL.TYPE.eq(PersonalType.DEP));
        mandatoryFilters.add(Tables.PERSONAL.STATUS.eq(PersonalStatus.AVAILABLE));
        // When no current user is in context the ACL step is skipped and only the type and status
        // conditions apply.
        CurrentUserContext.get().ifPresent(currentUser -> {
            // The restriction set is looked up per call by the user's id, so a change in the cache
            // affects the next request.
            final var aclRestrictions = aclRestrictionsCache.getRestrictions(currentUser.id());
            if (aclRestrictions.contains(AclRestriction.DEPARTMENTS)) {
                // Example: user 42 with the DEPARTMENTS restriction gets ID IN (SELECT EMP_ID FROM
                // REPORTUSERDEP WHERE USER_ID = 42). Here EMP_ID holds the allowed department ids.
                // Math.toIntExact throws ArithmeticException if the user id does not fit in an
                // int.
                mandatoryFilters.add(
                        Tables.PERSONAL.ID.in(
                                DSL.select(Tables.REPORTUSERDEP.EMP_ID)
                                        .from(Tables.REPORTUSERDEP)
                                        .where(Tables.REPORTUSERDEP.USER_ID.eq(Math.toIntExact(currentUser.id())))
                        )
                );
            }
        });
        return mandatoryFilters;
    }

    @Override
    protected Function<DSLContext, SelectOrderByStep<Record>> complexSelect(List<? extends Field<?>> requestedFields,
                                                                            List<Condition> filters,
                                                                            ProcessedDataRequestOptions processedProviderOptions) {
        // jOOQ joins a collection passed to where with AND, so every mandatory and requested
        // condition must hold; an empty list gives no WHERE restriction.
        return dslContext -> dslContext.select(requestedFields).from(Tables.PERSONAL).where(filters);
    }

    @Override
    protected List<EntityReference> getReferences() {
        // Exposes the departments API path with id as key and name as label, so other entities can
        // refer to departments by id.
        return Collections.singletonList(new EntityReference("/api/v1/departments", "id", "name"));
    }
}
