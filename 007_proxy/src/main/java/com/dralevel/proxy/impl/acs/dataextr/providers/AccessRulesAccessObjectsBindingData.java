/*
 * Exposes pairs of access rule id and access object id taken from the rule bindings table.
 * getBindings builds a derived table that joins bindings to rules and keeps only available rules
 * with accepted power indexes and rule types. selectFrom then selects the requested fields from
 * that derived table. Both public fields are plain-SQL references into the derived table's alias,
 * so their names must match the aliases set in getBindings.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesRuletype;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.AccessrulesStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Accessrules;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Rulebindings;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.SelectJoinStep;
import org.jooq.Table;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Component;

@Component
public class AccessRulesAccessObjectsBindingData extends ProxyDataProvider {

    /**
     * Neither field is marked as a primary key. DSL.field with a string emits the text as written.
     * The alias AccessRulesAccessObjectsBinding and the column names here must therefore match
     * asTable and the as() aliases in getBindings exactly. Renaming either side only fails when
     * the SQL runs.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "access_rule_id",
                            "Access Rule ID",
                            "Access rule identifier",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.rules.access.objects.binding.entity.field.arid.alias",
                                    "description", "access.rules.access.objects.binding.entity.field.arid.description"
                            )).orElse(null)
                    ),
                    DSL.field("AccessRulesAccessObjectsBinding.access_rule_id", Integer.class)
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "access_object_id",
                            "Access Object ID",
                            "Access object identifier",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.rules.access.objects.binding.entity.field.aoid.alias",
                                    "description", "access.rules.access.objects.binding.entity.field.aoid.description"
                            )).orElse(null)
                    ),
                    DSL.field("AccessRulesAccessObjectsBinding.access_object_id", Integer.class)
            )
    );

    /**
     * Declared after fieldDescriptions so the list is already built when the service is created.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    public AccessRulesAccessObjectsBindingData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<org.jooq.Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // Each application of the function rebuilds the derived table with the same DSLContext and
        // embeds it as a subquery in the outer FROM clause.
        return dslContext -> dslContext.select(requestedFields)
                .from(getBindings(dslContext));
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return dataOptionsService;
    }

    @Override
    protected String getDescription() {
        return "Bindings between access rules and access objects";
    }

    @Override
    protected LocalizationMap getLocalization() {
        return makeLocalizationMap(Map.of(
                "name", "access.rules.access.objects.binding.entity.name",
                "description", "access.rules.access.objects.binding.entity.description"
        )).orElse(null);
    }

    @Override
    public String getName() {
        return "Access Rules Access Objects Binding";
    }

    /**
     * The inner join drops bindings whose RULE_ID has no matching rule, and the three conditions
     * are combined with AND. PERSONAL_ID is exposed as access_object_id. The POWERIDX and RULETYPE
     * limits match the mandatory filters in AccessRulesData, but STATUS = AVAILABLE appears only
     * here. No DISTINCT is applied, so duplicate binding rows yield duplicate pairs.
     */
    private static Table<?> getBindings(DSLContext dslContext) {
        return dslContext.select(
                        Rulebindings.RULEBINDINGS.RULE_ID.as("access_rule_id"),
                        Rulebindings.RULEBINDINGS.PERSONAL_ID.as("access_object_id")
                )
                .from(Rulebindings.RULEBINDINGS)
                .join(Accessrules.ACCESSRULES).on(Rulebindings.RULEBINDINGS.RULE_ID.eq(Accessrules.ACCESSRULES.ID))
                .where(
                        Accessrules.ACCESSRULES.STATUS.eq(AccessrulesStatus.AVAILABLE),
                        Accessrules.ACCESSRULES.POWERIDX.in(12, 13, 14, 15),
                        Accessrules.ACCESSRULES.RULETYPE.in(AccessrulesRuletype.NORMAL, AccessrulesRuletype.MNGSTATE)
                ).asTable("AccessRulesAccessObjectsBinding");
    }
}
