/*
 * Describes the event-type entity as three fields backed by columns of the V_LOG_TYPES view, and
 * builds its query as a select of the requested columns from that view. One field list feeds both
 * getFieldDescriptions and the DataOptionsService. The inherited ProxyDataProvider, given the data
 * source and jOOQ settings, drives these calls. Other entities point here through the reference
 * declared at the end.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.Tables;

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

@Component
public class EventTypesData extends ProxyDataProvider {

    /**
     * Passes the data source and settings supplier straight to ProxyDataProvider; the field
     * initializers below run after this super call returns, in declaration order.
     */
    public EventTypesData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
    }

    /**
     * Each entry pairs a public field name, label, type and constraint with the jOOQ column that
     * supplies it; "name" reads V_LOG_TYPES.TYPE and "description" reads V_LOG_TYPES.NAME. Where
     * makeLocalizationMap yields nothing, that field carries a null localization.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "id",
                            "Event Type ID",
                            "Unique identifier of Event Type",
                            FieldType.INTEGER,
                            FieldConstraint.PRIMARY_KEY,
                            makeLocalizationMap(Map.of(
                                    "alias", "event.types.entity.field.id.alias",
                                    "description", "event.types.entity.field.id.description"
                            )).orElse(null)
                    ),
                    Tables.V_LOG_TYPES.ID
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "name",
                            "Event Type Name",
                            "Event Type name",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "event.types.entity.field.name.alias",
                                    "description", "event.types.entity.field.name.description"
                            )).orElse(null)
                    ),
                    Tables.V_LOG_TYPES.TYPE
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "description",
                            "Event Type Description",
                            "Event Type description",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "event.types.entity.field.description.alias",
                                    "description", "event.types.entity.field.description.description"
                            )).orElse(null)
                    ),
                    Tables.V_LOG_TYPES.NAME
            )
    );

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // Returns a deferred query: the requested fields are bound now, but nothing runs until a
        // DSLContext is applied, and the returned step still accepts joins or conditions.
        return dslContext -> dslContext
                .select(requestedFields)
                .from(Tables.V_LOG_TYPES);
    }

    /**
     * Must stay declared below fieldDescriptions, because initializers run top to bottom; moved
     * above it, the service would be handed a null list.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    @Override
    protected DataOptionsService getDataOptionsService() {
        return dataOptionsService;
    }

    @Override
    protected String getDescription() {
        return "List of available Event types";
    }

    @Override
    protected LocalizationMap getLocalization() {
        return makeLocalizationMap(Map.of(
                "name", "event.types.entity.name",
                "description", "event.types.entity.description"
        )).orElse(null);
    }

    @Override
    public String getName() {
        return "Event Types";
    }

    @Override
    protected List<EntityReference> getReferences() {
        // Single reference to the path /api/v1/events/types naming the "id" and "name" fields;
        // EventsData's event_type_id points back here by this entity's name, Event Types.
        return Collections.singletonList(new EntityReference("/api/v1/events/types", "id", "name"));
    }
}
