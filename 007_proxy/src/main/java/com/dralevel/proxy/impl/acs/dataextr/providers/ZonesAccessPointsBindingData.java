/*
 * Exposes the links between devices and zones as a derived table. getBindings unions two selects
 * over DEVICES into one table aliased ZonesAccessPointsBinding, and selectFrom reads the requested
 * fields from it. The field descriptions point at that alias by plain-SQL names, so the table
 * alias and the column aliases in getBindings must stay in step with them.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.jooq.Table;
import org.springframework.stereotype.Component;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devices.DEVICES;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.inline;

@Component
public class ZonesAccessPointsBindingData extends ProxyDataProvider {

    /**
     * Columns are given as plain-SQL field(...) names rather than generated columns, because they
     * exist only in the derived table. jOOQ does not check these names, so a typo or a renamed
     * alias in getBindings shows up only as a database error. All three fields are marked NONE,
     * since one access point appears in two rows.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "access_point_id",
                            "Access Point ID",
                            "Access point identifier",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "zones.access.points.binding.entity.field.apid.alias",
                                    "description", "zones.access.points.binding.entity.field.apid.description")
                            ).orElse(null)),
                    field("ZonesAccessPointsBinding.access_point_id", Integer.class)),
            new RichFieldDescription(
                    new FieldDescription(
                            "zone_id",
                            "Zone ID",
                            "Zone identifier",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "zones.access.points.binding.entity.field.zid.alias",
                                    "description", "zones.access.points.binding.entity.field.zid.description")
                            ).orElse(null)),
                    field("ZonesAccessPointsBinding.zone_id", Integer.class)),
            new RichFieldDescription(
                    new FieldDescription(
                            "direction",
                            "Direction",
                            "On which side the zone is located",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "zones.access.points.binding.entity.field.direction.alias",
                                    "description", "zones.access.points.binding.entity.field.direction.description")
                            ).orElse(null)),
                    field("ZonesAccessPointsBinding.direction", String.class)));
    /**
     * Placed after fieldDescriptions because field initializers run in order; above it, the
     * service would receive null.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    public ZonesAccessPointsBindingData(DataSource dataSource,
                                        JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> fields) {
        // getBindings is called inside the lambda, so the union subquery is rebuilt for each
        // DSLContext passed in.
        return (dsl) -> dsl.select(fields).from(getBindings(dsl));
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return this.dataOptionsService;
    }

    @Override
    protected String getDescription() {
        return "Provides bindings between Zones and Access Points";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Entity localization keys; null when no map is produced.
        return makeLocalizationMap(Map.of(
                "name", "zones.access.points.binding.entity.name",
                "description", "zones.access.points.binding.entity.description")).orElse(null);
    }

    @Override
    public String getName() {
        return "Zones Access Points Binding";
    }

    // Each device yields two rows: its zone A on the OUT side and its zone B on the IN side
    private static Table<?> getBindings(DSLContext dslContext) {
        // A UNION takes its column names from the first select, so only that select needs aliases.
        // UNION ALL skips duplicate removal, so each device yields exactly two rows, including
        // when ZONEA equals ZONEB or a zone is null. Example: device 12 with ZONEA 3 and ZONEB 4
        // gives (12, 3, OUT) and (12, 4, IN). inline writes the literals into the SQL text instead
        // of using bind values.
        return dslContext
                .select(
                        DEVICES.ID.as("access_point_id"),
                        DEVICES.ZONEA.as("zone_id"),
                        inline("OUT", String.class).as("direction"))
                .from(DEVICES)
                .unionAll(dslContext
                        .select(
                                DEVICES.ID,
                                DEVICES.ZONEB,
                                inline("IN", String.class))
                        .from(DEVICES))
                .asTable("ZonesAccessPointsBinding");
    }

}
