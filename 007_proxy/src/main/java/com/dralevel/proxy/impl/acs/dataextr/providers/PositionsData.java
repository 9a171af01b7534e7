/*
 * Exposes POSITIONS_LIST as a queryable entity with two fields, id (primary key) and position,
 * both read straight from that table by selectFrom. Unlike the other providers here, its field
 * descriptions and DataOptionsService are built in the constructor, after the superclass
 * constructor has run, rather than in field initializers.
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

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.POSITIONS_LIST;

/**
 * Spring component; the container supplies the data source and jOOQ settings provider.
 */
@Component
public class PositionsData extends ProxyDataProvider {

    private final List<RichFieldDescription> fieldDescriptions;
    private final DataOptionsService dataOptionsService;

    public PositionsData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
        // Built here rather than in a field initializer; either way makeLocalizationMap is called
        // only after super(...) returns. The position field reads POSITIONS_LIST.POSITION, the
        // same column OperatorsData joins on.
        this.fieldDescriptions = List.of(
                new RichFieldDescription(
                        new FieldDescription(
                                "id",
                                "Position ID",
                                "Unique identifier of position",
                                FieldType.INTEGER,
                                FieldConstraint.PRIMARY_KEY,
                                makeLocalizationMap(Map.of(
                                        "alias", "positions.entity.field.id.alias",
                                        "description", "positions.entity.field.id.description")
                                ).orElse(null)),
                        POSITIONS_LIST.ID),
                new RichFieldDescription(
                        new FieldDescription(
                                "position",
                                "Position Name",
                                "Position name",
                                FieldType.STRING,
                                FieldConstraint.NONE,
                                makeLocalizationMap(Map.of(
                                        "alias", "positions.entity.field.name.alias",
                                        "description", "positions.entity.field.name.description")
                                ).orElse(null)),
                        POSITIONS_LIST.POSITION)
        );
        // Must follow the fieldDescriptions assignment, because swapping the two statements would
        // pass null to the service.
        this.dataOptionsService = new DataOptionsService(fieldDescriptions);
    }

    @Override
    public String getName() {
        return "Positions";
    }

    @Override
    protected String getDescription() {
        return "List of employees positions";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Localization keys for the entity name and description; null if makeLocalizationMap
        // yields an empty Optional.
        return makeLocalizationMap(Map.of(
                "name", "positions.entity.name",
                "description", "positions.entity.description"
        )).orElse(null);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> fields) {
        // Unjoined select of the requested fields from POSITIONS_LIST.
        return (dsl) -> dsl.select(fields)
                .from(POSITIONS_LIST);
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return this.dataOptionsService;
    }

    @Override
    protected List<EntityReference> getReferences() {
        // Single reference to the /api/v1/positions endpoint, with id and name as its field
        // arguments.
        return Collections.singletonList(new EntityReference("/api/v1/positions", "id", "name"));
    }

}
