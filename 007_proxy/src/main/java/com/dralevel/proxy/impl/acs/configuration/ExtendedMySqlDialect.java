/*
 * Extends the MySQL 5 Hibernate dialect so that HQL can call regexp and convert_to_utf8, and so
 * that DOUBLE columns map to the MySQL double type.
 */
package com.dralevel.proxy.impl.acs.configuration;

import java.sql.Types;

import org.hibernate.dialect.MySQL5Dialect;
import org.hibernate.dialect.function.SQLFunctionTemplate;
import org.hibernate.type.StandardBasicTypes;

public class ExtendedMySqlDialect extends MySQL5Dialect {

  public ExtendedMySqlDialect() {
    // regexp yields the integer result of MySQL's REGEXP operator, so HQL compares it to a number,
    // as in regexp(name, '^a') = 1.
    registerFunction("regexp", new SQLFunctionTemplate(StandardBasicTypes.INTEGER, "?1 REGEXP ?2"));
    registerColumnType(Types.DOUBLE, "double");
    registerFunction("convert_to_utf8", new SQLFunctionTemplate(StandardBasicTypes.STRING, "convert(?1 using utf8)"));
  }
}
