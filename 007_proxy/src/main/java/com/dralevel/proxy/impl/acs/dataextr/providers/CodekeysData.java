/*
 * Exposes code keys as one flat list by building a derived table named "codekeys". That table
 * stacks rows from PERSONAL_KEYS on top of the main key of each PERSONAL row whose type is EMP. In
 * both parts the raw key bytes go through the SQL CASE expression from CodekeyFormatter, which
 * uses the display-format column. The five field descriptions reach that derived table by plain
 * SQL names, so the aliases chosen in assembleCodekeys and the names in the field list must stay
 * in step. selectFrom wraps the derived table and picks only the requested columns.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.dataextr.providers.utils.CodekeyFormatter;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personal;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PersonalKeys;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.CaseConditionStep;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.jooq.Table;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Component;

@Component
public class CodekeysData extends ProxyDataProvider {
    /**
     * Order and content are fixed at construction; DataOptionsService and getFieldDescriptions
     * share this instance.
     */
    private final List<RichFieldDescription> fieldDescriptions;
    private final DataOptionsService dataOptionsService;

    public CodekeysData(DataSource dataSource,
                        JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);

        // Columns are given as plain SQL text prefixed with the derived table alias "codekeys", so
        // jOOQ does not check them against the generated schema; renaming an alias in
        // assembleCodekeys or the table alias breaks these at query time, not at compile time. The
        // codekey_type field is backed by the CODEKEY_DISP_FORMAT column, and no field exposes the
        // raw key bytes.
        this.fieldDescriptions = List.of(
                new RichFieldDescription(
                        new FieldDescription("access_object_id",
                                "Access Object ID",
                                "Identifier of access object",
                                FieldType.INTEGER,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "codekeys.entity.field.apid.alias",
                                                "description", "codekeys.entity.field.apid.description")
                                ).orElse(null)),
                        DSL.field("codekeys.ACCESS_OBJECT_ID", Integer.class)),
                new RichFieldDescription(
                        new FieldDescription("codekey",
                                "Code Key",
                                "Code key",
                                FieldType.STRING,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "codekeys.entity.field.codekey.alias",
                                                "description", "codekeys.entity.field.codekey.description")
                                ).orElse(null)),
                        DSL.field("codekeys.CODEKEY", String.class)),
                new RichFieldDescription(
                        new FieldDescription("codekey_type",
                                "Code Ket Type",
                                "Code key type",
                                FieldType.STRING,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "codekeys.entity.field.codekey.type.alias",
                                                "description", "codekeys.entity.field.codekey.type.description")
                                ).orElse(null)),
                        DSL.field("codekeys.CODEKEY_DISP_FORMAT", String.class)),
                new RichFieldDescription(
                        new FieldDescription("codekey_time",
                                "Code Key Issuance Time",
                                "Code key issuance date",
                                FieldType.DATETIME,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "codekeys.entity.field.codekey.time.alias",
                                                "description", "codekeys.entity.field.codekey.time.description")
                                ).orElse(null)),
                        DSL.field("codekeys.CODEKEYTIME", LocalDateTime.class)),
                new RichFieldDescription(
                        new FieldDescription("expiration_time",
                                "Code Key Expiration Time",
                                "Code key expiration date",
                                FieldType.DATETIME,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "codekeys.entity.field.expiration.time.alias",
                                                "description", "codekeys.entity.field.expiration.time.description")
                                ).orElse(null)),
                        DSL.field("codekeys.EXPTIME", LocalDateTime.class))
        );

        // Built from the finished list, so it has to follow the assignment above.
        this.dataOptionsService = new DataOptionsService(fieldDescriptions);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // The derived table is rebuilt from the given DSLContext on each execution of the returned
        // function. The outer select then projects only the requested fields from it.
        return dslContext -> dslContext.select(requestedFields).from(assembleCodekeys(dslContext));
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return this.dataOptionsService;
    }

    @Override
    public String getName() {
        return "Code keys";
    }

    @Override
    protected String getDescription() {
        return "List of codekeys";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Returns null when no localization map can be made; a fresh map is created per call.
        return makeLocalizationMap(
                Map.of("name", "codekeys.entity.name",
                        "description", "codekeys.entity.description")
        ).orElse(null);
    }

    // Additional personal keys combined with the main code key of every employee
    private static Table<?> assembleCodekeys(DSLContext dslContext) {
        // One CASE-expression builder serves both union branches, so each branch turns its display
        // format and raw bytes into the CODEKEY text the same way.
        BiFunction<Field<String>, Field<byte[]>, CaseConditionStep<String>> codekeyFormatter = CodekeyFormatter.formatCodeKey();
        // With UNION ALL the result columns take the names from the first select, so only that
        // branch needs the ACCESS_OBJECT_ID and CODEKEY aliases; the second branch must list its
        // five columns in the same order and compatible types. Duplicate rows are kept.
        // Personal-key rows are taken without a condition on their owner, while PERSONAL rows are
        // limited to TYPE EMP.
        return dslContext.select(
                        PersonalKeys.PERSONAL_KEYS.EMP_ID.as("ACCESS_OBJECT_ID"),
                        PersonalKeys.PERSONAL_KEYS.CODEKEY_DISP_FORMAT,
                        codekeyFormatter.apply(PersonalKeys.PERSONAL_KEYS.CODEKEY_DISP_FORMAT, PersonalKeys.PERSONAL_KEYS.CODEKEY)
                                .as("CODEKEY"),
                        PersonalKeys.PERSONAL_KEYS.CODEKEYTIME,
                        PersonalKeys.PERSONAL_KEYS.EXPTIME
                ).from(PersonalKeys.PERSONAL_KEYS)
                .unionAll(
                        dslContext.select(
                                        Personal.PERSONAL.ID,
                                        Personal.PERSONAL.CODEKEY_DISP_FORMAT,
                                        codekeyFormatter.apply(Personal.PERSONAL.CODEKEY_DISP_FORMAT, Personal.PERSONAL.CODEKEY),
                                        Personal.PERSONAL.CODEKEYTIME,
                                        Personal.PERSONAL.EXPTIME
                                ).from(Personal.PERSONAL)
                                .where(Personal.PERSONAL.TYPE.eq(PersonalType.EMP))
                ).asTable("codekeys");
    }
}
