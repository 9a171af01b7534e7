/*
 * Exposes rows of the GUESTBINDINGS table, from the main database rather than the log database, as
 * eight fields covering binding type, card, employee, guest name and three timestamps. As in the
 * other providers, one field list is shared between getFieldDescriptions and a DataOptionsService,
 * and requested columns are selected through a deferred jOOQ function. getDiscoveryInfo is
 * overridden to build the discovery record here so the entity can be flagged private. No
 * references are declared here, so getReferences comes from ProxyDataProvider.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.EntityDiscoveryInfo;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.springframework.stereotype.Component;

/**
 * Spring creates the instance, injecting the DataSource and JooqSettingsProvider into the
 * constructor below.
 */
@Component
public class GuestBindingsData extends ProxyDataProvider {

    /**
     * Only forwards to the superclass; the field list and options service are initialized right
     * after this super call returns.
     */
    public GuestBindingsData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
    }

    /**
     * start_time, end_time and exp_time read DATECRE, DATEFIN and DATEEXP, labelled issue, revoke
     * and expiration times, and all three are DATETIME. id is the only primary key. Each
     * localization map has two keys, alias and description, under the guestbindings.entity.field
     * prefix.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "id",
                            "Guest binding id",
                            "Identifier of guest binding",
                            FieldType.INTEGER,
                            FieldConstraint.PRIMARY_KEY,
                            makeLocalizationMap(Map.of(
                                    "alias", "guestbindings.entity.field.id.alias",
                                    "description", "guestbindings.entity.field.id.description"
                            )).orElse(null)
                    ),
                    Tables.GUESTBINDINGS.ID
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "type",
                            "Guest binding type",
                            "Type of guest binding",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "guestbindings.entity.field.type.alias",
                                    "description", "guestbindings.entity.field.type.description"
                            )).orElse(null)
                    ),
                    Tables.GUESTBINDINGS.TYPE
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "card_id",
                            "Guest binding card id",
                            "Identifier of guest card",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "guestbindings.entity.field.card.id.alias",
                                    "description", "guestbindings.entity.field.card.id.description"
                            )).orElse(null)
                    ),
                    Tables.GUESTBINDINGS.CARD_ID
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "emp_id",
                            "Guest binding employee id",
                            "Identifier of employee",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "guestbindings.entity.field.emp.id.alias",
                                    "description", "guestbindings.entity.field.emp.id.description"
                            )).orElse(null)
                    ),
                    Tables.GUESTBINDINGS.EMP_ID
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "start_time",
                            "Guest binding start time",
                            "Issue time",
                            FieldType.DATETIME,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "guestbindings.entity.field.start.time.alias",
                                    "description", "guestbindings.entity.field.start.time.description"
                            )).orElse(null)
                    ),
                    Tables.GUESTBINDINGS.DATECRE
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "end_time",
                            "Guest binding end time",
                            "Revoke time",
                            FieldType.DATETIME,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "guestbindings.entity.field.end.time.alias",
                                    "description", "guestbindings.entity.field.end.time.description"
                            )).orElse(null)
                    ),
                    Tables.GUESTBINDINGS.DATEFIN
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "exp_time",
                            "Guest binding expiration time",
                            "Expiration time",
                            FieldType.DATETIME,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "guestbindings.entity.field.exp.time.alias",
                                    "description", "guestbindings.entity.field.exp.time.description"
                            )).orElse(null)
                    ),
                    Tables.GUESTBINDINGS.DATEEXP
            ),
            new RichFieldDescription(
                    new FieldDescription(
                            "name",
                            "Guest name",
                            "Guest name",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "guestbindings.entity.field.name.alias",
                                    "description", "guestbindings.entity.field.name.description"
                            )).orElse(null)
                    ),
                    Tables.GUESTBINDINGS.NAME
            )
    );

    /**
     * Same immutable list used to build the options service and the discovery fields.
     */
    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    public EntityDiscoveryInfo getDiscoveryInfo() {
        // Rebuilds the discovery record from the class's own getters: name, description,
        // localization and references. The fields step keeps only the FieldDescription half of
        // each RichFieldDescription, so the jOOQ column is not published. A field added to the
        // list appears here automatically and in list order, because the stream preserves it.
        // isPrivate(true) marks the entity private.
        return EntityDiscoveryInfo
                .builder(getName())
                .description(getDescription())
                .fields(getFieldDescriptions().stream()
                        .map(RichFieldDescription::getFieldDescription)
                        .collect(Collectors.toList()))
                .localization(getLocalization())
                .references(getReferences())
                .isPrivate(true)
                .build();
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // Deferred select of the requested fields from GUESTBINDINGS; no SQL runs until a
        // DSLContext is supplied, and the returned step still accepts joins and conditions.
        return dslContext -> dslContext
                .select(requestedFields)
                .from(Tables.GUESTBINDINGS);
    }

    /**
     * Must follow fieldDescriptions in the class body: initializers run in source order, so placed
     * earlier it would receive null.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    @Override
    protected DataOptionsService getDataOptionsService() {
        return dataOptionsService;
    }

    @Override
    protected String getDescription() {
        // Also fed into the discovery record built above through getDescription.
        return "List of guest bindings";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Null, not an empty map, when makeLocalizationMap has nothing to return; getDiscoveryInfo
        // passes that null to the builder as is.
        return makeLocalizationMap(Map.of(
                "name", "guestbindings.entity.name",
                "description", "guestbindings.entity.description"
        )).orElse(null);
    }

    @Override
    public String getName() {
        // Used as the builder key in getDiscoveryInfo, so changing it renames the entity in
        // discovery.
        return "Guest Bindings";
    }
}
