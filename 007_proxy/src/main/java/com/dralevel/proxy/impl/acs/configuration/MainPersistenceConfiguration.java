/*
 * Wires the primary persistence stack for the "main" database profile: a Hikari data source, a
 * Hibernate entity manager factory, a transaction manager and a jOOQ DSLContext. All are @Primary,
 * so any unqualified injection of these types receives them rather than the log beans. Each entity
 * manager the transaction manager opens enables the Hibernate filters that match the current
 * user's ACL restrictions, with each filter bound to that user's id. A post-processor also
 * translates exceptions from repository beans into Spring's DataAccessException hierarchy.
 */
package com.dralevel.proxy.impl.acs.configuration;

import com.dralevel.common.database.config.ConnectionPoolConfig;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.common.security.rbac.CurrentUser;
import com.dralevel.proxy.impl.acs.enums.AclRestriction;
import com.dralevel.proxy.impl.acs.enums.DbType;
import com.dralevel.proxy.impl.acs.service.cache.AclRestrictionsCache;
import com.dralevel.proxy.impl.acs.util.PersistenceUtils;
import com.dralevel.proxy.service.dto.SystemConfig;
import com.dralevel.proxy.util.JooqUtils;

import javax.sql.DataSource;

import org.hibernate.Session;
import org.jooq.ConnectionProvider;
import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DefaultConfiguration;
import org.jooq.impl.DefaultDSLContext;
import org.jooq.impl.DefaultExecuteListenerProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.Environment;
import org.springframework.dao.annotation.PersistenceExceptionTranslationPostProcessor;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableTransactionManagement(proxyTargetClass = true)
@EnableJpaRepositories(basePackages = "com.dralevel.proxy.impl.acs.model.repository.main",
                       entityManagerFactoryRef = "mainEntityManager",
                       transactionManagerRef = "mainTransactionManager")
public class MainPersistenceConfiguration {

  private static final Logger log = LoggerFactory.getLogger(MainPersistenceConfiguration.class);

  private final Environment environment;
  private final SystemConfig systemConfig;

  public MainPersistenceConfiguration(Environment environment, SystemConfig systemConfig) {
    this.environment = environment;
    this.systemConfig = systemConfig;
  }

  @Bean
  @Primary
  public LocalContainerEntityManagerFactoryBean mainEntityManager(DataSource mainDataSource) {
    LocalContainerEntityManagerFactoryBean em = new LocalContainerEntityManagerFactoryBean();
    em.setDataSource(mainDataSource);
    em.setPackagesToScan("com.dralevel.proxy.impl.acs.model.entity", "com.dralevel.proxy.impl.acs.model.converter");
    em.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
    var hibernateProperties = PersistenceUtils.getAdditionalJpaProperties(environment);
    hibernateProperties.setProperty("hibernate.dialect",
                                    this.systemConfig.getDbProfiles().get("main").getType().getDialect());
    em.setJpaProperties(hibernateProperties);
    return em;
  }

  @Bean
  @Primary
  public DataSource mainDataSource() {
    // Pool settings come from the environment without the 5-connection cap that the log pool uses.
    // datasource.noDDL defaults to true in the same way.
    return DataSources.hikari(
        systemConfig.getDbProfiles().get("main"),
        ConnectionPoolConfig.fromEnvironment(environment),
        environment.getProperty("datasource.noDDL", Boolean.class, true)
    );
  }

  @Bean
  @Primary
  public PlatformTransactionManager mainTransactionManager(
      LocalContainerEntityManagerFactoryBean mainEntityManager,
      AclRestrictionsCache aclRestrictionsCache
  ) {
    // This subclass means that a begin failure whose root cause is a ServiceRuntimeException
    // reaches the caller as that exception.
    ExceptionPropagatingJpaTransactionManager transactionManager = new ExceptionPropagatingJpaTransactionManager();
    transactionManager.setEntityManagerFactory(mainEntityManager.getObject());
    // The initializer runs on each entity manager this manager creates for a transaction. The
    // filters are enabled on that Session only, so they hold for that transaction alone.
    transactionManager.setEntityManagerInitializer(em -> {
      @SuppressWarnings("rawtypes")
      CurrentUser<?> currentUser = CurrentUserContext.get().orElse(null);
      // With no user in the context, no filter is enabled and queries run without ACL narrowing.
      if (currentUser == null) {
        log.debug("Current user is undefined. No ACL restrictions applied");
        return;
      }
      Session session = em.unwrap(Session.class);
      // getFilters turns the user's cached restrictions into filter names. Each name is enabled on
      // the session and its userId parameter is set to the user's id. Every such filter definition
      // must therefore declare a userId parameter, or Hibernate rejects setParameter.
      AclRestriction.getFilters(aclRestrictionsCache.getRestrictions(currentUser.id()))
          .stream()
          .map(session::enableFilter)
          .forEach(filter -> filter.setParameter("userId", currentUser.id()));
    });
    return transactionManager;
  }

  @Bean
  public PersistenceExceptionTranslationPostProcessor exceptionTranslation() {
    return new PersistenceExceptionTranslationPostProcessor();
  }

  @Bean
  @Primary
  public ConnectionProvider mainJooqConnectionProvider(DataSource dataSource) {
    return new SpringTxAwareConnectionProvider(dataSource);
  }

  @Bean
  @Primary
  public JooqToSpringExceptionTranslator mainJooqToSpringExceptionTranslator() {
    return new JooqToSpringExceptionTranslator();
  }

  @Bean
  @Primary
  public DSLContext mainDslContext(
      ConnectionProvider connectionProvider,
      JooqToSpringExceptionTranslator exceptionTranslator
  ) {
    // The type mapping matches the one in LogPersistenceConfiguration: PostgreSQL goes to
    // POSTGRES, internal and MySQL go to MYSQL, and anything else fails at startup.
    DbType dbType = systemConfig.getDbProfiles().get("main").getType();
    SQLDialect dialect;
    switch (dbType) {
      case DBSERVERTYPE_POSTGRES -> dialect = SQLDialect.POSTGRES;
      case DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL -> dialect = SQLDialect.MYSQL;
      default -> throw new RuntimeException("Unsupported db type: " + dbType);
    }
    org.jooq.Configuration configuration = new DefaultConfiguration()
        .set(connectionProvider)
        .set(dialect)
        .set(JooqUtils.SETTINGS)
        .set(new DefaultExecuteListenerProvider(exceptionTranslator));
    return new DefaultDSLContext(configuration);
  }
}
