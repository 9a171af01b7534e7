/*
 * Gets database credentials either from properties in direct mode or by asking over the message
 * broker and blocking until the reply arrives. It turns them into a SystemConfig with "main" and
 * "log" connection profiles after decrypting the password and testing it against the main
 * database. In remote mode, init must run before any fetch because it creates the broker client.
 * Each remote fetch replaces the latch, future and retry task, which handle or destroy then
 * completes. A fetched config is stored and a started flag is written to the database only when
 * the config changed or that flag is missing.
 */
package com.dralevel.proxy.configuration;

import com.dralevel.common.broker.client.MessageBrokerClient;
import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.common.utils.OptTry;
import com.dralevel.proxy.impl.acs.enums.DbType;
import com.dralevel.proxy.impl.acs.service.dto.DbConnection;
import com.dralevel.proxy.impl.acs.service.dto.DbCredentials;
import com.dralevel.proxy.impl.acs.util.PersistenceUtils;
import com.dralevel.proxy.service.dto.SystemConfig;
import com.dralevel.proxy.service.dto.event.ServerMaintenanceEvent;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.EventListener;
import org.springframework.core.env.Environment;

public class SystemConfigProvider {

   private static final Logger log = LoggerFactory.getLogger(SystemConfigProvider.class);

   private static final String RESPONSE_TOPIC = "response.db.credentials";
   private static final String REQUEST_TOPIC = "sphinxd.request.db.credentials";
   private static final String TYPE = "db.credentials";

   /**
    * One message instance is reused for every retry; it carries TYPE and RESPONSE_TOPIC so the
    * reply comes back on the topic subscribed in init.
    */
   private final RequestMessage CREDENTIALS_REQUEST =
         RequestMessage.builder().type(TYPE).responseTopic(RESPONSE_TOPIC).build();

   private final String serviceId;
   private final Environment environment;
   private final MessageBrokerConnection brokerConnection;
   /**
    * True unless datasource.direct.connection is true; it decides both whether init builds a
    * broker client and which credential source the supplier calls.
    */
   private final boolean needCredentialsRequest;

   private final Supplier<DbCredentials> credentialsSupplier;
   private final ScheduledExecutorService scheduledExecutor;

   /**
    * Written only inside synchronized processConfigChange; volatile so that readers outside the
    * lock see the latest value.
    */
   private volatile SystemConfig systemConfig;
   /**
    * Non-null only in remote mode after init; the retry task sends through it.
    */
   private MessageBrokerClient brokerClient;
   /**
    * The next three fields are replaced on each remoteCredentials call and are finished together
    * by complete, called from handle or destroy.
    */
   private ScheduledFuture<?> scheduledFuture;
   private CompletableFuture<DbCredentials> completableFuture;
   private CountDownLatch latch;

   public SystemConfigProvider(Environment environment, MessageBrokerConnection brokerConnection) {
      this.environment = environment;
      // With the default the response queue in init is named "proxy.service.1.authorization".
      this.serviceId = environment.getProperty("service.id", "proxy.service.1");
      this.brokerConnection = brokerConnection;
      this.needCredentialsRequest =
            !environment.getProperty("datasource.direct.connection", Boolean.class, false);
      // Called again on every getSystemConfig and maintenance event, so each of them fetches fresh
      // credentials rather than reusing earlier ones.
      this.credentialsSupplier =
            () -> needCredentialsRequest ? remoteCredentials() : directCredentials();

      // A single thread runs the resend task. Remove-on-cancel drops a cancelled task from the
      // queue at once, and the unconfigurable wrapper keeps callers from changing the pool.
      ScheduledThreadPoolExecutor threadPoolExecutor = new ScheduledThreadPoolExecutor(1);
      threadPoolExecutor.setRemoveOnCancelPolicy(true);
      this.scheduledExecutor =
            Executors.unconfigurableScheduledExecutorService(threadPoolExecutor);
   }

   @PostConstruct
   public void init() {
      if (needCredentialsRequest) {
         // The handler subscribes a queue named serviceId + ".authorization" to RESPONSE_TOPIC and
         // passes only ResponseMessages whose type equals TYPE to handle; TYPE.equals keeps a null
         // type from throwing.
         UnifiedMessageHandler handler =
               () -> {
                  QueueSubscription subscription =
                        QueueSubscription.builder(
                                    serviceId + ".authorization",
                                    Collections.singletonList(RESPONSE_TOPIC))
                              .build();

                  return UnifiedHandler.builder()
                        .addResponseQueueSubscription(subscription)
                        .addResponseHandler(
                              ResponseMessage.class,
                              this::handle,
                              messageType -> TYPE.equals(messageType))
                        .build();
               };

         brokerClient =
               MessageBrokerClient.builder(brokerConnection)
                     .messageHandlers(List.of(handler))
                     .build();
      }
   }

   /**
    * destroy is not synchronized, so it can run while another thread waits in remoteCredentials.
    * Completing with null wakes that thread, which then returns null. After the executor shuts
    * down, no new request can be scheduled.
    */
   @PreDestroy
   public void destroy() {
      if (scheduledFuture != null && !scheduledFuture.isDone()) {
         complete(null);
      }
      if (brokerClient != null) {
         brokerClient.stop();
      }
      scheduledExecutor.shutdown();
   }

   /**
    * When credentials are missing or fail mapping, this throws ServiceRuntimeException. If the new
    * config equals the stored one, the stored instance is returned.
    */
   public SystemConfig getSystemConfig() {
      Optional<SystemConfig> config = map(this.credentialsSupplier.get());
      if (config.isPresent()) {
         // in this case systemConfig will be initialized with real value
         processConfigChange(config.get());
         return systemConfig;
      } else {
         throw new ServiceRuntimeException("Config is not present");
      }
   }

   /**
    * A failed fetch here leaves the stored config as it was and raises nothing.
    */
   @EventListener(classes = ServerMaintenanceEvent.class)
   public void onServerMaintenanceEvent() {
      map(credentialsSupplier.get()).ifPresent(this::processConfigChange);
   }

   /**
    * The four getRequiredProperty calls throw IllegalStateException when their property is
    * missing. datasource.database.type must be the exact name of a DbType constant for valueOf to
    * accept it. No version or database is set here, so map falls back to version 0 and to the
    * database properties.
    */
   private DbCredentials directCredentials() {
      log.info("Using of direct provided credentials.");
      return DbCredentials.builder()
            .host(environment.getRequiredProperty("datasource.host"))
            .port(environment.getRequiredProperty("datasource.port"))
            .login(environment.getRequiredProperty("datasource.user"))
            .password(environment.getRequiredProperty("datasource.password"))
            .dbType(DbType.valueOf(environment.getProperty("datasource.database.type")))
            .build();
   }

   /**
    * Synchronized so that only one request at a time owns the latch and futures. The send runs at
    * once and then every 30 seconds until complete cancels it, and the wait has no timeout. A send
    * failure is logged and retried on the next run.
    */
   private synchronized DbCredentials remoteCredentials() {
      latch = new CountDownLatch(1);
      completableFuture = new CompletableFuture<>();
      scheduledFuture =
            scheduledExecutor.scheduleAtFixedRate(
                  () -> {
                     try {
                        log.info("Credentials request");
                        brokerClient.send(CREDENTIALS_REQUEST, REQUEST_TOPIC);
                     } catch (Exception e) {
                        log.error("Error requesting db credentials", e);
                     }
                  },
                  0,
                  30,
                  TimeUnit.SECONDS);

      try {
         latch.await();
         // The latch opens only after complete has set the future, so get returns immediately,
         // possibly with null.
         return completableFuture.get();
      } catch (InterruptedException | ExecutionException e) {
         log.error("Error requesting db credentials", e);
         return null;
      }
   }

   /**
    * Runs on a broker thread. A reply is used only while the retry task is still running, and
    * complete cancels that task, so later or duplicate replies are dropped.
    */
   private void handle(MessageBrokerSender brokerSender, ResponseMessage message) {
      OptTry.of(
                  () ->
                        JsonHelper.MAPPER.convertValue(
                              message.getBody(), DbCredentials.class))
            .ifPresent(
                  dbCredentials -> {
                     if (scheduledFuture != null && !scheduledFuture.isDone()) {
                        complete(dbCredentials);
                     }
                  });
   }

   /**
    * The order matters: cancelling first stops further sends and makes isDone true for the guards,
    * and the future is set before the latch opens so the waiter reads the value.
    */
   private void complete(DbCredentials dbCredentials) {
      scheduledFuture.cancel(true);
      completableFuture.complete(dbCredentials);
      latch.countDown();
   }

   /**
    * The stored config is replaced, and the flag written, when the config differs from the stored
    * one (null at first) or when the flag row is missing. Because of short-circuiting,
    * afterDbReset opens a connection only for unchanged configs. For example, unchanged
    * credentials pointing at a recreated database without the row still lead to the flag being
    * written again.
    */
   private synchronized void processConfigChange(SystemConfig config) {
      if (!Objects.equals(systemConfig, config) || afterDbReset(config)) {
         this.systemConfig = config;
         setStartedFlag(config);
      }
   }

   /**
    * Only the DBSERVERTYPE_INTERNAL, DBSERVERTYPE_MYSQL and DBSERVERTYPE_POSTGRES types are
    * accepted. Any IllegalArgumentException leads to an empty result instead of a throw.
    */
   private Optional<SystemConfig> map(DbCredentials dbCredentials) {
      if (dbCredentials == null) {
         log.error("Db credentials were null");
         return Optional.empty();
      }
      try {
         DbType dbType = dbCredentials.getDbType();
         if (dbType == DbType.DBSERVERTYPE_INTERNAL
               || dbType == DbType.DBSERVERTYPE_MYSQL
               || dbType == DbType.DBSERVERTYPE_POSTGRES) {

            String host =
                  Optional.ofNullable(
                              dbType == DbType.DBSERVERTYPE_INTERNAL
                                    ? "127.0.0.1"
                                    : dbCredentials.getHost())
                        .orElseThrow(() -> new IllegalArgumentException("Unknown database host"));

            // A null or non-numeric port throws NumberFormatException, which the
            // IllegalArgumentException catch below turns into an empty result; 0 passes the
            // negativity check.
            int port = Integer.parseInt(dbCredentials.getPort());
            if (port < 0) {
               throw new IllegalArgumentException("Unknown database port");
            }

            String user =
                  Optional.ofNullable(dbCredentials.getLogin())
                        .orElseThrow(() -> new IllegalArgumentException("Database user is unknown"));

            String password =
                  Optional.ofNullable(dbCredentials.getPassword())
                        .orElseThrow(() -> new IllegalArgumentException("Database password is invalid"));

            // A missing version becomes 0, but a non-numeric one throws NumberFormatException and
            // makes the result empty.
            int dbVersion =
                  Optional.ofNullable(dbCredentials.getDbVer())
                        .map(Integer::parseInt)
                        .orElseGet(
                              () -> {
                                 log.warn("Unknown db version. Falling back to 0");
                                 return 0;
                              });

            String logDb;
            String mainDb;

            List<DbConnection.DbScript> mainScripts;
            List<DbConnection.DbScript> logScripts;

            // A database named in the credentials serves as both main and log database. Otherwise
            // a missing datasource.main.database throws IllegalStateException, which the catch
            // below does not handle, so it reaches the caller.
            if (dbType == DbType.DBSERVERTYPE_POSTGRES) {
               if (dbCredentials.getDatabase() != null) {
                  logDb = mainDb = dbCredentials.getDatabase();
               } else {
                  // mainDb is required
                  mainDb = environment.getRequiredProperty("datasource.main.database");
                  // if not configured then just use the main database for logging
                  logDb =
                        Optional.ofNullable(environment.getProperty("datasource.log.database"))
                              .orElse(mainDb);
               }

               mainScripts =
                     List.of(
                           new DbConnection.DbScript("scripts/proxy/postgresql/init_main_data.sql"),
                           new DbConnection.DbScript("scripts/proxy/postgresql/init_main_data_triggers.sql"));
               logScripts =
                     List.of(
                           new DbConnection.DbScript("scripts/proxy/postgresql/init_log_data.sql")
                     );

            } else {
               // mysql
               mainDb = environment.getProperty("datasource.main.database", "tc-db-main");
               logDb = environment.getProperty("datasource.log.database", "tc-db-log");

               mainScripts = List.of(
                     new DbConnection.DbScript("scripts/proxy/mariadb/init_main_data.sql"),
                     new DbConnection.DbScript("scripts/proxy/mariadb/init_main_data_triggers.sql", "//")
               );
               logScripts = List.of(new DbConnection.DbScript("scripts/proxy/mariadb/init_log_data.sql"));
            }

            // Both profiles start with the still-encrypted password; the peek below replaces it
            // with the decrypted one.
            DbConnection mainConfig =
                  DbConnection.builder()
                        .database(mainDb)
                        .host(host)
                        .port(port)
                        .user(user)
                        .password(password)
                        .version(dbVersion)
                        .scripts(mainScripts)
                        .type(dbType)
                        .build();

            // log
            DbConnection logConfig =
                  DbConnection.builder()
                        .database(logDb)
                        .host(host)
                        .port(port)
                        .user(user)
                        .password(password)
                        .version(dbVersion)
                        .scripts(logScripts)
                        .type(dbType)
                        .build();

            // decryptAndTest receives the stored password and a check that connects to the main
            // database using a candidate password. Its Optional result, converted to String,
            // becomes the password of both profiles. findFirst consumes that single element, so
            // peek runs, and an empty result leaves map empty.
            return PasswordUtils.decryptAndTest(
                        password,
                        pwd ->
                              testConnection(
                                    DbConnection.builder()
                                          .database(mainDb)
                                          .host(host)
                                          .port(port)
                                          .user(user)
                                          .password(pwd)
                                          .type(dbType)
                                          .build()))
                  .map(String::valueOf)
                  .stream()
                  .peek(
                        decryptedPassword -> {
                           mainConfig.setPassword(decryptedPassword);
                           logConfig.setPassword(decryptedPassword);
                        })
                  .map(
                        decryptedPassword -> {
                           // The keys are fixed because afterDbReset and setStartedFlag read the
                           // "main" profile by that name.
                           Map<String, DbConnection> profiles = new HashMap<>();
                           profiles.put("main", mainConfig);
                           profiles.put("log", logConfig);

                           return SystemConfig.builder()
                                 .systemVersion(dbCredentials.getSphinxVersion())
                                 .dbProfiles(profiles)
                                 .build();
                        })
                  .findFirst();
         } else {
            log.error("Unsupported database type: {}", dbCredentials.getDbType());
         }
      } catch (IllegalArgumentException ex) {
         log.error("Database configuration error", ex);
      }
      return Optional.empty();
   }

   /**
    * Opens a connection and closes it right away; a SQLException gives false, and its details are
    * not logged.
    */
   private static boolean testConnection(DbConnection dbConnection) {
      log.info(
            "Trying to establish a database connection. User: {}, database: {}",
            dbConnection.getUser(),
            dbConnection.getDatabase());
      try (Connection ignored =
            DriverManager.getConnection(
                  PersistenceUtils.getJdbcUrl(dbConnection), dbConnection.getUser(), dbConnection.getPassword())) {
         log.info("Database connection successfully established");
         return true;
      } catch (SQLException e) {
         log.error("Database connection cannot be established");
         return false;
      }
   }

   /**
    * Returns true only when the query succeeds and finds no row named SIGUR_WEB_STARTED. A
    * database error returns false, so an unreachable database does not count as reset.
    */
   private static boolean afterDbReset(SystemConfig systemConfig) {
      DbConnection dbConnection = systemConfig.getDbProfiles().get("main");
      try (Connection connection =
                  DriverManager.getConnection(
                        PersistenceUtils.getJdbcUrl(dbConnection), dbConnection.getUser(), dbConnection.getPassword());
            Statement s = connection.createStatement();
            ResultSet rs =
                  s.executeQuery("select paramvalue from parami where name = 'SIGUR_WEB_STARTED'")) {
         return !rs.next();
      } catch (SQLException e) {
         log.error("Error accessing the database", e);
         return false;
      }
   }

   /**
    * Inserts the SIGUR_WEB_STARTED row with value 1, using each dialect's form that skips the
    * insert when it conflicts with an existing row. SQL errors are logged and not thrown, but the
    * default branch throws a RuntimeException that reaches the caller.
    */
   private static void setStartedFlag(SystemConfig systemConfig) {
      DbConnection dbConnection = systemConfig.getDbProfiles().get("main");
      try (Connection connection =
                  DriverManager.getConnection(
                        PersistenceUtils.getJdbcUrl(dbConnection), dbConnection.getUser(), dbConnection.getPassword());
            Statement s = connection.createStatement()) {
         String query;
         switch (dbConnection.getType()) {
            case DBSERVERTYPE_MYSQL, DBSERVERTYPE_INTERNAL -> query =
                  "insert ignore into parami(name, paramvalue) values('SIGUR_WEB_STARTED', 1)";
            case DBSERVERTYPE_POSTGRES -> query =
                  "insert into parami(name, paramvalue) values('SIGUR_WEB_STARTED', 1) on conflict do nothing";
            default -> throw new RuntimeException("Unsupported db type: " + dbConnection.getType());
         }

         s.executeUpdate(query);
      } catch (SQLException e) {
         log.error("Error accessing the database", e);
      }
   }
}
