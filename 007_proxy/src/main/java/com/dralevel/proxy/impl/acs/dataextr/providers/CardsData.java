/*
 * Describes the card records as a data provider and builds their query. The constructor fixes five
 * card fields, each tied to a column of the generated CARDS table, and then builds a
 * DataOptionsService from that same list. The inherited ProxyDataProvider machinery reads the
 * fields back through getFieldDescriptions and getDataOptionsService. It gets the query as a
 * deferred function from selectFrom, which reads only the requested columns from CARDS with no
 * joins or fixed filters. Name, description and localization keys describe the entity itself.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Cards;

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
public class CardsData extends ProxyDataProvider {
    /**
     * Immutable list built once in the constructor with id as the only primary key; the same
     * instance feeds DataOptionsService and getFieldDescriptions, so both see the same fields in
     * the same order.
     */
    private final List<RichFieldDescription> fieldDescriptions;
    private final DataOptionsService dataOptionsService;

    public CardsData(DataSource dataSource,
                     JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);

        // Each localization result is unwrapped with orElse(null), so a field whose keys yield no
        // map gets a null localization rather than an error. The formatted_value field uses the
        // key segment "formatted.value", not "formatted_value".
        this.fieldDescriptions = List.of(
                new RichFieldDescription(
                        new FieldDescription("id",
                                "Card id",
                                "Identifier of a card",
                                FieldType.INTEGER,
                                FieldConstraint.PRIMARY_KEY,
                                makeLocalizationMap(
                                        Map.of("alias", "cards.entity.field.id.alias",
                                                "description", "cards.entity.field.id.description")
                                ).orElse(null)),
                        Cards.CARDS.ID),
                new RichFieldDescription(
                        new FieldDescription("name",
                                "Card name",
                                "Card name",
                                FieldType.STRING,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "cards.entity.field.name.alias",
                                                "description", "cards.entity.field.name.description")
                                ).orElse(null)),
                        Cards.CARDS.NAME),
                new RichFieldDescription(
                        new FieldDescription("value",
                                "Card value",
                                "Card value",
                                FieldType.STRING,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "cards.entity.field.value.alias",
                                                "description", "cards.entity.field.value.description")
                                ).orElse(null)),
                        Cards.CARDS.VALUE),
                new RichFieldDescription(
                        new FieldDescription("format",
                                "Card format",
                                "Card format",
                                FieldType.STRING,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "cards.entity.field.format.alias",
                                                "description", "cards.entity.field.format.description")
                                ).orElse(null)),
                        Cards.CARDS.FORMAT),
                new RichFieldDescription(
                        new FieldDescription("formatted_value",
                                "Card formatted value",
                                "Card formatted value",
                                FieldType.STRING,
                                FieldConstraint.NONE,
                                makeLocalizationMap(
                                        Map.of("alias", "cards.entity.field.formatted.value.alias",
                                                "description", "cards.entity.field.formatted.value.description")
                                ).orElse(null)),
                        Cards.CARDS.FORMATTED_VALUE));

        // Must run after fieldDescriptions is assigned, because DataOptionsService is built from
        // that list; swapping the two statements would pass null.
        this.dataOptionsService = new DataOptionsService(fieldDescriptions);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // Nothing is executed here; the returned function selects only the requested fields from
        // CARDS once the caller supplies a DSLContext, so the same result can be run against any
        // context.
        return dslContext -> dslContext.select(requestedFields).from(Cards.CARDS);
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return this.dataOptionsService;
    }

    @Override
    public String getName() {
        // Fixed entity name; unlike the localization, it is not translated.
        return "Cards";
    }

    @Override
    protected String getDescription() {
        return "List of cards";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // A new map is built on every call; the result is null when makeLocalizationMap yields
        // nothing, so callers must accept a missing entity localization.
        return makeLocalizationMap(
                Map.of("name", "cards.entity.name",
                        "description", "cards.entity.description")
        ).orElse(null);
    }
}
