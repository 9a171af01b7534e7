/*
 * Listens to jOOQ query execution and swaps each SQLException for the Spring DataAccessException
 * subtype picked from the database error code. As a result, jOOQ failures surface as the same
 * Spring types that JPA failures use.
 */
package com.dralevel.proxy.impl.acs.configuration;

import java.sql.SQLException;

import org.jooq.ExecuteContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DefaultExecuteListener;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

public class JooqToSpringExceptionTranslator extends DefaultExecuteListener {

  @Override
  public void exception(ExecuteContext ctx) {
    SQLException exception = ctx.sqlException();
    // A failure that carries no SQLException is left as jOOQ raised it.
    if (exception != null) {
      SQLDialect dialect = ctx.configuration().dialect();
      SQLErrorCodeSQLExceptionTranslator exceptionTranslator = new SQLErrorCodeSQLExceptionTranslator(
          dialect.thirdParty().springDbName());
      ctx.exception(exceptionTranslator.translate("Jooq db access exception", ctx.sql(), exception));
    }
  }
}
