/*
 * Wires a second persistence stack for the "log" database profile. It builds a Hikari data source,
 * a Hibernate entity manager factory and transaction manager for the log repositories, and a jOOQ
 * DSLContext over the same data source. The jOOQ connection provider takes its connections through
 * Spring, so jOOQ queries join transactions started by logTransactionManager. Beans are injected
 * by qualifier because MainPersistenceConfiguration declares @Primary beans of the same types, and
 * an unqualified injection would pick those.
 */
package com.dralevel.proxy.impl.acs.configuration;

import com.dralevel.common.database.config.ConnectionPoolConfig;
import com.dralevel.proxy.impl.acs.enums.DbType;
import com.dralevel.proxy.impl.acs.util.PersistenceUtils;
import com.dralevel.proxy.service.dto.SystemConfig;
import com.dralevel.proxy.util.JooqUtils;

import java.util.Properties;

import javax.sql.DataSource;

import org.jooq.ConnectionProvider;
import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DefaultConfiguration;
import org.jooq.impl.DefaultDSLContext;
import org.jooq.impl.DefaultExecuteListenerProvider;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableTransactionManagement(proxyTargetClass = true)
@EnableJpaRepositories(basePackages = "com.dralevel.proxy.impl.acs.model.repository.log",
                       entityManagerFactoryRef = "logEntityManager",
                       transactionManagerRef = "logTransactionManager")
public class LogPersistenceConfiguration {

  private final Environment environment;
  /**
   * The profile keyed "log" is read by three bean methods: the entity manager, the data source and
   * the DSLContext. Its type must therefore fit both the Hibernate dialect and the jOOQ dialect
   * mapping below.
   */
  private final SystemConfig systemConfig;

  public LogPersistenceConfiguration(Environment environment, SystemConfig systemConfig) {
    this.environment = environment;
    this.systemConfig = systemConfig;
  }

  @Bean
  public LocalContainerEntityManagerFactoryBean logEntityManager(@Qualifier("logDataSource") DataSource logDataSource) {
    LocalContainerEntityManagerFactoryBean em = new LocalContainerEntityManagerFactoryBean();
    em.setDataSource(logDataSource);
    em.setPackagesToScan("com.dralevel.proxy.impl.acs.model.entity", "com.dralevel.proxy.impl.acs.model.converter");
    em.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
    Properties hibernateProperties = PersistenceUtils.getAdditionalJpaProperties(environment);
    // The dialect class comes from the profile's DbType. It is set after the additional properties
    // are loaded, so it replaces any hibernate.dialect value found there.
    hibernateProperties.setProperty("hibernate.dialect",
                                    this.systemConfig.getDbProfiles().get("log").getType().getDialect());
    em.setJpaProperties(hibernateProperties);
    return em;
  }

  @Bean
  public DataSource logDataSource() {
    // The pool is capped at 5 connections whatever the environment sets. When datasource.noDDL is
    // absent, it defaults to true.
    return DataSources.hikari(
        systemConfig.getDbProfiles().get("log"),
        ConnectionPoolConfig.fromEnvironment(environment)
            .withMaximumPoolSize(5),
        environment.getProperty("datasource.noDDL", Boolean.class, true)
    );
  }

  @Bean
  public PlatformTransactionManager logTransactionManager(
      @Qualifier("logEntityManager") LocalContainerEntityManagerFactoryBean logEntityManager) {
    // A plain JpaTransactionManager is used here. It applies no ACL filters and does no
    // service-exception unwrapping, unlike mainTransactionManager.
    JpaTransactionManager transactionManager = new JpaTransactionManager();
    transactionManager.setEntityManagerFactory(logEntityManager.getObject());
    return transactionManager;
  }

  @Bean
  public ConnectionProvider logJooqConnectionProvider(@Qualifier("logDataSource") DataSource dataSource) {
    return new SpringTxAwareConnectionProvider(dataSource);
  }

  @Bean
  public JooqToSpringExceptionTranslator logJooqToSpringExceptionTranslator() {
    return new JooqToSpringExceptionTranslator();
  }

  @Bean
  public DSLContext logDslContext(
      @Qualifier("logJooqConnectionProvider") ConnectionProvider connectionProvider,
      @Qualifier("logJooqToSpringExceptionTranslator") JooqToSpringExceptionTranslator exceptionTranslator
  ) {
    // DbType maps to the jOOQ dialect as follows: POSTGRES becomes POSTGRES, and INTERNAL and
    // MYSQL become MYSQL. Any other type throws a RuntimeException while this bean is created,
    // which stops the context from starting.
    DbType dbType = systemConfig.getDbProfiles().get("log").getType();
    SQLDialect dialect;
    switch (dbType) {
      case DBSERVERTYPE_POSTGRES -> dialect = SQLDialect.POSTGRES;
      case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> dialect = SQLDialect.MYSQL;
      default -> throw new RuntimeException("Unsupported db type: " + dbType);
    }
    // The execute listener provider wraps the translator bean, so every query run through this
    // DSLContext has its SQL errors turned into Spring exceptions.
    org.jooq.Configuration configuration = new DefaultConfiguration()
        .set(connectionProvider)
        .set(dialect)
        .set(JooqUtils.SETTINGS)
        .set(new DefaultExecuteListenerProvider(exceptionTranslator));
    return new DefaultDSLContext(configuration);
  }
}
