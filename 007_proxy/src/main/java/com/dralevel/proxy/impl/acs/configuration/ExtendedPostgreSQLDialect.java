/*
 * Adds an HQL regexp function to the PostgreSQL 8.1 dialect. It is rendered as regexp_search with
 * both arguments in the same order.
 */
package com.dralevel.proxy.impl.acs.configuration;

import org.hibernate.dialect.PostgreSQL81Dialect;
import org.hibernate.dialect.function.SQLFunctionTemplate;
import org.hibernate.type.StandardBasicTypes;

public class ExtendedPostgreSQLDialect extends PostgreSQL81Dialect {

  public ExtendedPostgreSQLDialect() {
    registerFunction("regexp", new SQLFunctionTemplate(StandardBasicTypes.INTEGER, "regexp_search(?1, ?2)"));
  }
}
