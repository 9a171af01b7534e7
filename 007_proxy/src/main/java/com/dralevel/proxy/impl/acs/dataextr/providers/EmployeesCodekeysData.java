/*
 * Produces one row per code key of an available employee of EMP type. A union combines the main
 * key stored on PERSONAL with the extra keys in PERSONAL_KEYS, and each row carries the employee
 * id, the key passed through SqlFunctions.HEX and a text form from the CodekeyFormatter CASE
 * expression. The three field descriptions read the union's aliases through plain SQL names on the
 * derived table "codekeys". getDiscoveryInfo is overridden to publish the entity as private.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.EntityDiscoveryInfo;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.dataextr.providers.utils.CodekeyFormatter;
import com.dralevel.proxy.impl.acs.dataextr.utils.SqlFunctions;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personal;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PersonalKeys;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.jooq.CaseConditionStep;
import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Component;

@Component
public class EmployeesCodekeysData extends ProxyDataProvider {
    /**
     * The same immutable list backs DataOptionsService, getFieldDescriptions and the discovery
     * field list.
     */
    private final List<RichFieldDescription> fieldDescriptions;
    private final DataOptionsService dataOptionsService;

    public EmployeesCodekeysData(DataSource dataSource,
                                 JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
        // Fields use the FieldDescription builder, and their plain SQL names must match the
        // aliases employee_id, codekey and formatted_codekey set in the first union branch.
        this.fieldDescriptions = List.of(
                new RichFieldDescription(
                        FieldDescription.builder("employee_id")
                                .alias("Employee id")
                                .description("Employee id")
                                .type(FieldType.INTEGER)
                                .constraint(FieldConstraint.NONE)
                                .localization(makeLocalizationMap(
                                        Map.of("alias", "emp.codekeys.entity.field.emp.id.alias",
                                                "description", "emp.codekeys.entity.field.emp.id.description")
                                ).orElse(null))
                                .build(),
                        DSL.field("codekeys.employee_id", Integer.class)
                ),
                new RichFieldDescription(
                        FieldDescription.builder("codekey")
                                .alias("Codekey")
                                .description("Codekey")
                                .type(FieldType.STRING)
                                .constraint(FieldConstraint.NONE)
                                .localization(makeLocalizationMap(
                                        Map.of("alias", "emp.codekeys.entity.field.codekey.alias",
                                                "description", "emp.codekeys.entity.field.codekey.description")
                                ).orElse(null))
                                .build(),
                        DSL.field("codekeys.codekey", String.class)
                ),
                new RichFieldDescription(
                        FieldDescription.builder("formatted_codekey")
                                .alias("Formatted codekey")
                                .description("Formatted codekey")
                                .type(FieldType.STRING)
                                .constraint(FieldConstraint.NONE)
                                .localization(makeLocalizationMap(
                                        Map.of("alias", "emp.codekeys.entity.field.formatted.codekey.alias",
                                                "description", "emp.codekeys.entity.field.formatted.codekey.description")
                                ).orElse(null))
                                .build(),
                        DSL.field("codekeys.formatted_codekey", String.class)
                )
        );
        // Created from the finished list, so it must come after it.
        this.dataOptionsService = new DataOptionsService(fieldDescriptions);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return this.fieldDescriptions;
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return this.dataOptionsService;
    }

    @Override
    public EntityDiscoveryInfo getDiscoveryInfo() {
        // Discovery info is built from this provider's own name, description, fields, localization
        // and references. The isPrivate(true) flag is the part this override adds. Fields are
        // unwrapped from RichFieldDescription so only the public descriptions are exposed.
        return EntityDiscoveryInfo.builder(getName())
                .description(getDescription())
                .fields(
                        getFieldDescriptions()
                                .stream()
                                .map(RichFieldDescription::getFieldDescription)
                                .collect(Collectors.toList())
                )
                .localization(getLocalization())
                .references(getReferences())
                .isPrivate(true)
                .build();
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // Built once per selectFrom call and captured by the lambda, so every execution of the
        // returned function and both union branches share one formatter.
        BiFunction<Field<String>, Field<byte[]>, CaseConditionStep<String>> codekeyFormatter = CodekeyFormatter.formatCodeKey();

        // Each execution builds the union against the given DSLContext. Column names come from the
        // aliases in the first branch, so the second branch must keep the same column order. UNION
        // ALL keeps duplicates, so an employee with two extra keys yields three rows.
        return dslContext -> {
            // The same three conditions on PERSONAL filter both branches; the inner join in the
            // second branch is what lets them apply to PERSONAL_KEYS rows, so keys of departments,
            // non-EMP employee types or unavailable employees are left out.
            final var suitableEmployeeCond = List.<Condition>of(Personal.PERSONAL.TYPE.eq(PersonalType.EMP),
                    Personal.PERSONAL.EMP_TYPE.eq(PersonalEmpType.EMP),
                    Personal.PERSONAL.STATUS.eq(PersonalStatus.AVAILABLE));

            // Main code keys of available employees together with their additional keys
            final var codekeys = dslContext.select(
                            Personal.PERSONAL.ID.as("employee_id"),
                            SqlFunctions.HEX.apply(Personal.PERSONAL.CODEKEY).as("codekey"),
                            codekeyFormatter.apply(Personal.PERSONAL.CODEKEY_DISP_FORMAT, Personal.PERSONAL.CODEKEY).as("formatted_codekey")
                    ).from(Personal.PERSONAL)
                    .where(suitableEmployeeCond)
                    .unionAll(
                            dslContext.select(
                                            PersonalKeys.PERSONAL_KEYS.EMP_ID,
                                            SqlFunctions.HEX.apply(PersonalKeys.PERSONAL_KEYS.CODEKEY),
                                            codekeyFormatter.apply(PersonalKeys.PERSONAL_KEYS.CODEKEY_DISP_FORMAT, PersonalKeys.PERSONAL_KEYS.CODEKEY)
                                    ).from(PersonalKeys.PERSONAL_KEYS)
                                    .innerJoin(Personal.PERSONAL).on(PersonalKeys.PERSONAL_KEYS.EMP_ID.eq(Personal.PERSONAL.ID))
                                    .where(suitableEmployeeCond)
                    ).asTable("codekeys");

            // Only the requested fields are projected from the derived table; with no requested
            // fields jOOQ's select would list all columns of the union.
            return dslContext.select(requestedFields)
                    .from(codekeys);
        };
    }

    @Override
    public String getName() {
        // Dotted name, unlike the spaced names of the other providers, and shown in discovery as
        // is.
        return "employees.codekeys";
    }

    @Override
    protected String getDescription() {
        return "Employees' codekeys";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Builds a new localization map per call, or null when makeLocalizationMap yields nothing.
        return makeLocalizationMap(
                Map.of("name", "emp.codekeys.entity.name",
                        "description", "emp.codekeys.entity.description")
        ).orElse(null);
    }
}
