/*
 * Exposes access object types as a data source with two fields, id and name, each mapped to a
 * column of the V_ACCESS_OBJECTS_TYPES view. The query selects only the requested columns from
 * that view. The same field list feeds both getFieldDescriptions and the DataOptionsService. The
 * remaining overrides supply the entity name, description, localization keys and one reference
 * path.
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

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.SelectJoinStep;
import org.springframework.stereotype.Component;

@Component
public class AccessObjectTypesData extends ProxyDataProvider {

    /**
     * Each entry pairs a field's public metadata with the jOOQ column it reads; the id is a string
     * primary key. makeLocalizationMap returns an Optional, so when it yields nothing the field's
     * localization stays null.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "id",
                            "Access Object Type ID",
                            "Unique identifier of Access Object Type",
                            FieldType.STRING,
                            FieldConstraint.PRIMARY_KEY,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.object.type.entity.field.id.alias",
                                    "description", "access.object.type.entity.field.id.description"
                            )).orElse(null)
                    ),
                    Tables.V_ACCESS_OBJECTS_TYPES.TYPE_ID
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "name",
                            "Access Object Type Name",
                            "Access Object Type name",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "access.object.type.entity.field.name.alias",
                                    "description", "access.object.type.entity.field.name.description"
                            )).orElse(null)
                    ),
                    Tables.V_ACCESS_OBJECTS_TYPES.TYPE_NAME
            )
    );

    /**
     * Must stay declared after fieldDescriptions. Instance fields initialize in textual order, so
     * moving this line above the list would hand the service a null list.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    public AccessObjectTypesData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<org.jooq.Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // The query is returned as a function of the DSLContext, so it is built only when a
        // context is applied. This method adds no WHERE clause or filter of its own.
        return dslContext -> dslContext.select(requestedFields)
                .from(Tables.V_ACCESS_OBJECTS_TYPES);
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return dataOptionsService;
    }

    @Override
    public String getName() {
        return "Access Object Types";
    }

    @Override
    protected String getDescription() {
        return "List of Access Object Types";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Yields null instead of an empty map when makeLocalizationMap returns an empty Optional.
        return makeLocalizationMap(Map.of(
                "name", "access.object.type.entity.name",
                "description", "access.object.type.entity.description"
        )).orElse(null);
    }

    @Override
    protected List<EntityReference> getReferences() {
        // Publishes a single reference to the access-object-types endpoint, passing "id" and
        // "name" as the field names for that reference.
        return Collections.singletonList(
                new EntityReference("/api/v1/access-objects/types", "id", "name")
        );
    }
}
