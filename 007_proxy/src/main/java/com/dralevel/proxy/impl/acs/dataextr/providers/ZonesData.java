/*
 * Exposes the ZONES table as a queryable entity with two fields, id and name, which selectFrom
 * reads directly with no join. The field list feeds the DataOptionsService, and getReferences
 * points callers at the zones endpoint.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.springframework.stereotype.Component;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Zones.ZONES;

/**
 * Spring component; the container injects the data source and jOOQ settings provider.
 */
@Component
public class ZonesData extends ProxyDataProvider {

    /**
     * Maps id to ZONES.ID as the only PRIMARY_KEY field and name to ZONES.NAME; each localization
     * map becomes null when makeLocalizationMap yields none.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "id",
                            "Zone ID",
                            "Unique identifier of Zone",
                            FieldType.INTEGER,
                            FieldConstraint.PRIMARY_KEY,
                            makeLocalizationMap(Map.of(
                                    "alias", "zones.entity.field.id.alias",
                                    "description", "zones.entity.field.id.description")
                            ).orElse(null)),
                    ZONES.ID),
            new RichFieldDescription(
                    new FieldDescription(
                            "name",
                            "Zone Name",
                            "Zone name",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "zones.entity.field.name.alias",
                                    "description", "zones.entity.field.name.description")
                            ).orElse(null)),
                    ZONES.NAME));
    /**
     * Must come after fieldDescriptions; instance initializers run top to bottom, so reordering
     * would pass null.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    public ZonesData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> fields) {
        // Reads the requested columns straight from ZONES.
        return (dsl) -> dsl.select(fields).from(ZONES);
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return this.dataOptionsService;
    }

    @Override
    protected String getDescription() {
        return "List of Zones";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Entity name and description keys; null if no map is produced.
        return makeLocalizationMap(Map.of(
                "name", "zones.entity.name",
                "description", "zones.entity.description"
        )).orElse(null);
    }

    @Override
    public String getName() {
        return "Zones";
    }

    @Override
    protected List<EntityReference> getReferences() {
        // One reference to the /api/v1/zones endpoint, with the id and name fields, both of which
        // this entity defines.
        return Collections.singletonList(new EntityReference("/api/v1/zones", "id", "name"));
    }

}
