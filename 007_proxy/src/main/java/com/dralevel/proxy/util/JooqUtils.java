/*
 * Builds jOOQ query contexts over a JDBC connection with one shared settings object that drops
 * catalog and schema prefixes and renders unquoted names in lower case.
 */
package com.dralevel.proxy.util;

import java.sql.Connection;

import org.jooq.DSLContext;
import org.jooq.conf.RenderNameCase;
import org.jooq.conf.RenderQuotedNames;
import org.jooq.conf.Settings;
import org.jooq.impl.DSL;

public class JooqUtils {

    public static final Settings SETTINGS = new Settings()
            .withRenderCatalog(false)
            .withRenderSchema(false)
            .withRenderQuotedNames(RenderQuotedNames.EXPLICIT_DEFAULT_UNQUOTED)
            .withRenderNameCase(RenderNameCase.LOWER_IF_UNQUOTED);

    private JooqUtils() {
    }

    public static DSLContext dsl(Connection connection) {
        // Each call makes a new context over the given connection, which jOOQ does not close; the
        // caller owns it.
        return DSL.using(connection, SETTINGS);
    }
}
