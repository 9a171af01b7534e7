/*
 * Exposes access points read from the V_ACCESS_POINTS view through seven fields: id, name, link
 * type and its name, the disabled flag, and the exit and entrance zone ids, with the two zone ids
 * flagged private. The query is built in complexSelect, which applies the supplied filter
 * conditions, while selectFrom is not supported. getMandatoryFilters limits rows to the DEVICE
 * type. getReferences publishes the access points endpoint with id and name.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.ProcessedDataRequestOptions;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.VAccessPointsType;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.SelectJoinStep;
import org.jooq.SelectOrderByStep;
import org.springframework.stereotype.Component;

@Component
public class AccessPointsData extends ProxyDataProvider {

    /**
     * The first five entries use the FieldDescription constructor. Only the two zone id entries,
     * built with the builder, set isPrivate(true). Each field maps to exactly one view column;
     * link_type reads LINKTYPE and link_type_name reads LINK_NAME. The id is an integer primary
     * key and disabled is a BOOLEAN field.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "id",
                            "Access Point ID",
                            "Unique identifier of Access Point",
                            FieldType.INTEGER,
                            FieldConstraint.PRIMARY_KEY,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.points.entity.field.id.alias",
                                    "description", "access.points.entity.field.id.description"
                            )).orElse(null)
                    ),
                    Tables.V_ACCESS_POINTS.ID
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "name",
                            "Access Point Name",
                            "Access Point Name",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.points.entity.field.name.alias",
                                    "description", "access.points.entity.field.name.description"
                            )).orElse(null)
                    ),
                    Tables.V_ACCESS_POINTS.NAME
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "link_type",
                            "Access Point Link Type",
                            "Access Point Interface",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.points.entity.field.link.type.alias",
                                    "description", "access.points.entity.field.link.type.description"
                            )).orElse(null)
                    ),
                    Tables.V_ACCESS_POINTS.LINKTYPE
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "link_type_name",
                            "Access Point Link Type Name",
                            "Access Point Interface Name",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.points.entity.field.link.name.alias",
                                    "description", "access.points.entity.field.link.name.description"
                            )).orElse(null)
                    ),
                    Tables.V_ACCESS_POINTS.LINK_NAME
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "disabled",
                            "Access Point State",
                            "Disabled access point or not",
                            FieldType.BOOLEAN,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.points.entity.field.disabled.alias",
                                    "description", "access.points.entity.field.disabled.description"
                            )).orElse(null)
                    ),
                    Tables.V_ACCESS_POINTS.DISABLED
            ),
            new RichFieldDescription(
                    FieldDescription.builder("zone_exit_id")
                            .alias("Zone id on the exit side")
                            .description("Zone id on the exit side")
                            .type(FieldType.INTEGER)
                            .constraint(FieldConstraint.NONE)
                            .localization(makeLocalizationMap(Map.of(
                                    "alias", "access.points.entity.field.zone.exit.id.alias",
                                    "description", "access.points.entity.field.zone.exit.id.description"
                            )).orElse(null))
                            .isPrivate(true)
                            .build(),
                    Tables.V_ACCESS_POINTS.ZONE_EXIT_ID
            ),
            new RichFieldDescription(
                    FieldDescription.builder("zone_entrance_id")
                            .alias("Zone id on the entrance side")
                            .description("Zone id on the entrance side")
                            .type(FieldType.INTEGER)
                            .constraint(FieldConstraint.NONE)
                            .localization(makeLocalizationMap(Map.of(
                                    "alias", "access.points.entity.field.zone.entrance.id.alias",
                                    "description", "access.points.entity.field.zone.entrance.id.description"
                            )).orElse(null))
                            .isPrivate(true)
                            .build(),
                    Tables.V_ACCESS_POINTS.ZONE_ENTRANCE_ID
            )
    );

    /**
     * Must remain below fieldDescriptions, because instance fields initialize in textual order and
     * the service would otherwise receive null.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    public AccessPointsData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    /**
     * This provider builds no query here: every call throws IllegalStateException, so queries for
     * access points must be built through complexSelect.
     */
    @Override
    protected Function<DSLContext, SelectJoinStep<org.jooq.Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        throw new IllegalStateException();
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return dataOptionsService;
    }

    @Override
    public String getName() {
        return "Access Points";
    }

    @Override
    protected String getDescription() {
        return "List of access points (controllers)";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Maps the entity name and description to localization keys, and yields null when
        // makeLocalizationMap returns an empty Optional.
        return makeLocalizationMap(Map.of(
                "name", "access.points.entity.name",
                "description", "access.points.entity.description"
        )).orElse(null);
    }

    /**
     * Returns a function that, given a DSLContext, selects the requested columns from
     * V_ACCESS_POINTS with all given conditions in the WHERE clause. jOOQ combines a collection of
     * conditions with AND. For example, filters holding TYPE = DEVICE and DISABLED = false keep
     * only enabled device rows.
     */
    @Override
    protected Function<DSLContext, SelectOrderByStep<org.jooq.Record>> complexSelect(List<? extends Field<?>> requestedFields, List<Condition> filters, ProcessedDataRequestOptions processedOptions) {
        return dslContext -> dslContext.select(requestedFields)
                .from(Tables.V_ACCESS_POINTS)
                .where(filters);
    }

    /**
     * Returns a new one-element list on each call. The single condition TYPE = DEVICE excludes
     * access points of any other type wherever these filters are applied.
     */
    @Override
    protected List<Condition> getMandatoryFilters() {
        return List.of(
                Tables.V_ACCESS_POINTS.TYPE.eq(VAccessPointsType.DEVICE)
        );
    }

    @Override
    protected List<EntityReference> getReferences() {
        // Publishes one reference to the access points endpoint, naming "id" and "name" as the
        // fields for that reference.
        return Collections.singletonList(
                new EntityReference("/api/v1/accesspoints", "id", "name")
        );
    }
}
