/*
 * Lets jOOQ get connections through Spring's DataSourceUtils. Inside a Spring-managed transaction,
 * a query therefore uses the connection bound to that transaction, and release closes a connection
 * only when no transaction holds it.
 */
package com.dralevel.proxy.impl.acs.configuration;

import java.sql.Connection;

import javax.sql.DataSource;

import org.jooq.ConnectionProvider;
import org.jooq.exception.DataAccessException;
import org.springframework.jdbc.datasource.DataSourceUtils;

public class SpringTxAwareConnectionProvider implements ConnectionProvider {

  private final DataSource dataSource;

  public SpringTxAwareConnectionProvider(DataSource dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public Connection acquire() throws DataAccessException {
    return DataSourceUtils.getConnection(dataSource);
  }

  @Override
  public void release(Connection connection) throws DataAccessException {
    DataSourceUtils.releaseConnection(connection, dataSource);
  }
}
