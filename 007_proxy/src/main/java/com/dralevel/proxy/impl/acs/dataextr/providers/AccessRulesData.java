/*
 * Exposes access rules read from the ACCESSRULES table through seven fields: id, name,
 * description, start and end dates, status, and a derived security level. selectFrom selects the
 * requested columns from the table. getMandatoryFilters restricts rows to power indexes 12 to 15
 * and to the NORMAL or MNGSTATE rule types, the same limits AccessRulesAccessObjectsBindingData
 * applies in its join. The level field is computed from POWERIDX rather than read directly.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesRuletype;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.SelectJoinStep;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Component;

@Component
public class AccessRulesData extends ProxyDataProvider {

    /**
     * Only id is a primary key. DESCRIPTION is cast to String in the generated SQL so it reads as
     * text for a STRING field, and start_date and end_date are typed DATE. level is not a stored
     * column but 16 minus POWERIDX, with "16" emitted as a plain-SQL literal. Within the mandatory
     * filters POWERIDX runs from 12 to 15, so level runs from 4 down to 1. For example, POWERIDX
     * 12 gives 16 - 12 = 4, and POWERIDX 15 gives 1.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "id",
                            "Access Rule ID",
                            "Unique identifier of access rule",
                            FieldType.INTEGER,
                            FieldConstraint.PRIMARY_KEY,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.rules.entity.field.id.alias",
                                    "description", "access.rules.entity.field.id.description"
                            )).orElse(null)
                    ),
                    Tables.ACCESSRULES.ID
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "name",
                            "Access Rule Name",
                            "Name of access rule",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.rules.entity.field.name.alias",
                                    "description", "access.rules.entity.field.name.description"
                            )).orElse(null)
                    ),
                    Tables.ACCESSRULES.NAME
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "description",
                            "Access Rule Description",
                            "Description of access rule",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.rules.entity.field.description.alias",
                                    "description", "access.rules.entity.field.description.description"
                            )).orElse(null)
                    ),
                    Tables.ACCESSRULES.DESCRIPTION.cast(String.class)
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "start_date",
                            "Access Rule Start Date",
                            "Access Rule Start Date",
                            FieldType.DATE,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.rules.entity.field.start.date.alias",
                                    "description", "access.rules.entity.field.start.date.description"
                            )).orElse(null)
                    ),
                    Tables.ACCESSRULES.STARTDATE
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "end_date",
                            "Access Rule End Date",
                            "Access Rule End Date",
                            FieldType.DATE,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.rules.entity.field.end.date.alias",
                                    "description", "access.rules.entity.field.end.date.description"
                            )).orElse(null)
                    ),
                    Tables.ACCESSRULES.ENDDATE
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "status",
                            "Access Rules Status",
                            "Status of access rule",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.rules.entity.field.status.alias",
                                    "description", "access.rules.entity.field.status.description"
                            )).orElse(null)
                    ),
                    Tables.ACCESSRULES.STATUS
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "level",
                            "Access Rule Security Level",
                            "Level of access rule",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.rules.entity.field.level.alias",
                                    "description", "access.rules.entity.field.level.description"
                            )).orElse(null)
                    ),
                    DSL.field(DSL.field("16", Long.class).minus(Tables.ACCESSRULES.POWERIDX))
            )
    );

    /**
     * Must follow fieldDescriptions, since instance fields initialize in textual order and the
     * service would otherwise receive null.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    public AccessRulesData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected List<Condition> getMandatoryFilters() {
        // Returns a new two-condition list on each call. Rules with a POWERIDX other than 12, 13,
        // 14 or 15, or with a rule type other than NORMAL or MNGSTATE, are excluded wherever these
        // filters are applied. There is no condition on STATUS here.
        return List.of(
                Tables.ACCESSRULES.POWERIDX.in(12, 13, 14, 15),
                Tables.ACCESSRULES.RULETYPE.in(AccessrulesRuletype.NORMAL, AccessrulesRuletype.MNGSTATE)
        );
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<org.jooq.Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // Adds no WHERE clause of its own; the rule restrictions live in getMandatoryFilters.
        return dslContext -> dslContext.select(requestedFields)
                .from(Tables.ACCESSRULES);
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return dataOptionsService;
    }

    @Override
    protected String getDescription() {
        return "List of access rules";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Yields null when makeLocalizationMap returns an empty Optional.
        return makeLocalizationMap(Map.of(
                "name", "access.rules.entity.name",
                "description", "access.rules.entity.description"
        )).orElse(null);
    }

    @Override
    public String getName() {
        return "Access Rules";
    }

    @Override
    protected List<EntityReference> getReferences() {
        // Publishes one reference to the access rules endpoint, naming "id" and "name" as the
        // fields for that reference.
        return Collections.singletonList(
                new EntityReference("/api/v1/accessrules", "id", "name")
        );
    }
}
