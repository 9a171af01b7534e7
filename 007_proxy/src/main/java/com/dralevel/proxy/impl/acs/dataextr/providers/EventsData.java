/*
 * Exposes system events from the V_LOGS view as eight typed fields, one of them computed in SQL
 * rather than read from a column. A single field list defines both the public schema and the
 * column mapping and is also handed to a DataOptionsService. selectFrom returns a function that,
 * given a DSLContext, selects the requested fields from V_LOGS; ProxyDataProvider, built with the
 * data source and jOOQ settings, supplies that context. getReferences links events to five other
 * entities by their names.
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

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so the container builds it with the DataSource and
 * JooqSettingsProvider beans it finds.
 */
@Component
public class EventsData extends ProxyDataProvider {

    /**
     * Hands its arguments unchanged to ProxyDataProvider; the field initializers follow, top to
     * bottom.
     */
    public EventsData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
    }

    /**
     * access_object_id and access_point_id read EMPHINT and DEVHINT but reuse the employee and
     * device localization keys, and access_object_type_id is typed STRING. The direction entry is
     * a raw SQL expression, not a generated column: DIRECTION 1 gives 'OUT', 2 gives 'IN', and 0,
     * 3 or NULL give NULL. Because it names V_LOGS literally, it only resolves while the query
     * selects from V_LOGS without an alias.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "id",
                            "Event ID",
                            "Unique identifier of system event",
                            FieldType.LONG,
                            FieldConstraint.PRIMARY_KEY,
                            makeLocalizationMap(Map.of(
                                    "alias", "events.entity.field.id.alias",
                                    "description", "events.entity.field.id.description"
                            )).orElse(null)
                    ),
                    Tables.V_LOGS.ID
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "date",
                            "Event Date",
                            "Event date",
                            FieldType.DATE,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "events.entity.field.date.alias",
                                    "description", "events.entity.field.date.description"
                            )).orElse(null)
                    ),
                    Tables.V_LOGS.LOGDATE
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "timestamp",
                            "Event Timestamp",
                            "Event timestamp",
                            FieldType.DATETIME,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "events.entity.field.timestamp.alias",
                                    "description", "events.entity.field.timestamp.description"
                            )).orElse(null)
                    ),
                    Tables.V_LOGS.LOGTIME
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "access_object_id",
                            "Access Object ID",
                            "Reference to Access Object",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "events.entity.field.employee.id.alias",
                                    "description", "events.entity.field.employee.id.description"
                            )).orElse(null)
                    ),
                    Tables.V_LOGS.EMPHINT
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "access_point_id",
                            "Access Point ID",
                            "Reference to Access Point",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "events.entity.field.device.id.alias",
                                    "description", "events.entity.field.device.id.description"
                            )).orElse(null)
                    ),
                    Tables.V_LOGS.DEVHINT
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "direction",
                            "Event Direction",
                            "Direction",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "events.entity.field.direction.alias",
                                    "description", "events.entity.field.direction.description"
                            )).orElse(null)
                    ),
                    // numeric direction code mapped to 'OUT' / 'IN'
                    DSL.field("case when V_LOGS.DIRECTION = 1 then 'OUT' when V_LOGS.DIRECTION = 2 then 'IN' else null end")
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "event_type_id",
                            "Event Type ID",
                            "Event type Identifier. Reference to Event Types",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "events.entity.field.type.alias",
                                    "description", "events.entity.field.type.description"
                            )).orElse(null)
                    ),
                    Tables.V_LOGS.LOG_TYPE
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "access_object_type_id",
                            "Access Object Type ID",
                            "Reference to Access Object Types",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "events.entity.field.object.type.alias",
                                    "description", "events.entity.field.object.type.description"
                            )).orElse(null)
                    ),
                    Tables.V_LOGS.ACCESS_OBJECT_TYPE_ID
            )
    );

    /**
     * Returns the same immutable list on every call, since List.of rejects modification.
     */
    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // Builds the query lazily: nothing touches the database until the function is applied to a
        // DSLContext, and the caller can add joins or conditions to the returned step. If
        // requestedFields includes the direction expression, its SQL text goes verbatim into the
        // select list.
        return dslContext -> dslContext
                .select(requestedFields)
                .from(Tables.V_LOGS);
    }

    /**
     * Created from the same list that getFieldDescriptions returns, so the two stay in step; it
     * relies on fieldDescriptions being initialized first, which holds only while this line stays
     * below it.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    @Override
    protected DataOptionsService getDataOptionsService() {
        return dataOptionsService;
    }

    @Override
    public String getName() {
        // Entity name; references match on such names, as "Event Types" below matches
        // EventTypesData.getName.
        return "Events";
    }

    @Override
    protected String getDescription() {
        return "Provides system events";
    }

    /**
     * Resolves to null when makeLocalizationMap returns an empty Optional, so callers must allow a
     * missing localization.
     */
    @Override
    protected LocalizationMap getLocalization() {
        return makeLocalizationMap(Map.of(
                "name", "events.entity.name",
                "description", "events.entity.description"
        )).orElse(null);
    }

    @Override
    protected List<EntityReference> getReferences() {
        // Each entry pairs a target entity name with the local field that holds its key. Employees
        // and Official Vehicles are both keyed by access_object_id, so the same field is offered
        // against two entities.
        return List.of(
                new EntityReference("Employees", "access_object_id"),
                new EntityReference("Official Vehicles", "access_object_id"),
                new EntityReference("Access Object Types", "access_object_type_id"),
                new EntityReference("Event Types", "event_type_id"),
                new EntityReference("Access Points", "access_point_id")
        );
    }
}
