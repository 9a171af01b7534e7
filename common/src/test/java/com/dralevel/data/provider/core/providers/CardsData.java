/*
 * Creates the CARDS table in a named H2 in-memory database and serves it through
 * AbstractDataProvider, so the tests run the real query building without any service's database.
 * The fields list maps each public field name to a qualified jOOQ column. The same list backs both
 * getFieldDescriptions and the DataOptionsService. selectFrom returns only the select-from step;
 * the filtering, sorting and paging the tests check happen outside this class.
 */
package com.dralevel.data.provider.core.providers;

import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.function.Function;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.jooq.impl.DSL;

/**
 * A provider of an in-memory table of cards, written as the services' jOOQ providers are:
 * cards 1..6 named a..f, of holders 7, 7, 8, 7, 7 and none.
 */
public class CardsData extends AbstractDataProvider {

    /**
     * Public names are lower case, while the columns are upper case and qualified with CARDS,
     * matching the created table.
     */
    private final List<RichFieldDescription> fields = List.of(
            new RichFieldDescription(new FieldDescription("id", FieldType.INTEGER), DSL.field(DSL.name("CARDS", "ID"), Integer.class)),
            new RichFieldDescription(new FieldDescription("name", FieldType.STRING), DSL.field(DSL.name("CARDS", "NAME"), String.class)),
            new RichFieldDescription(new FieldDescription("holder_id", FieldType.INTEGER), DSL.field(DSL.name("CARDS", "HOLDER_ID"), Integer.class)));
    /**
     * Built from the same list, so validation and queries always see the same set of fields.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fields);

    private CardsData(DataSource dataSource) {
        super(dataSource, List.of());
    }

    /**
     * @param database - name of the in-memory database to create the table in
     */
    public static CardsData create(String database) throws SQLException {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the database and its table alive after the connection below
        // closes. Each database name can only be created once per JVM, because the table creation
        // would fail the second time.
        dataSource.setURL("jdbc:h2:mem:" + database + ";DB_CLOSE_DELAY=-1");
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
            statement.execute("create table CARDS (ID int, NAME varchar(20), HOLDER_ID int)");
            // Card 6 has no holder, so the IN, EQ and IS_NOT_NULL filters in the tests all leave
            // it out.
            statement.execute("insert into CARDS values (1, 'a', 7), (2, 'b', 7), (3, 'c', 8), (4, 'd', 7), (5, 'e', 7), (6, 'f', null)");
        }
        return new CardsData(dataSource);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fields;
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return dataOptionsService;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> requestedFields) {
        // The requested fields arrive already resolved to the jOOQ columns, so only they are
        // selected, in the requested order.
        return dsl -> dsl.select(requestedFields).from(DSL.table(DSL.name("CARDS")));
    }

    @Override
    public String getName() {
        // The tests reach this provider as both "cards" and "Cards".
        return "Cards";
    }

    @Override
    protected String getDescription() {
        return "List of cards";
    }

    @Override
    protected LocalizationMap getLocalization() {
        return null;
    }

    @Override
    public boolean updateSideParamTypes(List<Integer> tableIds) {
        return false;
    }
}
