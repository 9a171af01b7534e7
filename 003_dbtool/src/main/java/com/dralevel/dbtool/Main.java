/*
 * Command-line entry point that turns options into a connection record, picks a migration strategy
 * for the service and runs one operation. Proxy services use ProxyScriptsRunner with a fixed
 * script list, while every other service goes through Flyway. The process exit code is the
 * resulting state's code, and any parse failure or exception ends with the ERROR code.
 */
package com.dralevel.dbtool;

import com.dralevel.dbtool.api.ServiceMigration;
import com.dralevel.dbtool.api.ServiceMigrationState;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main {
    private static final Logger log = LoggerFactory.getLogger(Main.class);

    public static void main(String[] args) {
        try {
            Options options = new Options();
            options.addOption(Option.builder()
                    .argName("dbType")
                    .longOpt("dbType")
                    .desc("Database type (mysql/postgres)")
                    .hasArg()
                    .required(true)
                    .build());
            options.addOption(Option.builder()
                    .argName("dbName")
                    .longOpt("dbName")
                    .desc("Database name")
                    .hasArg()
                    .required(true)
                    .build());
            options.addOption(Option.builder()
                    .argName("host")
                    .longOpt("host")
                    .desc("Database host")
                    .hasArg()
                    .required(true)
                    .build());
            options.addOption(Option.builder()
                    .argName("port")
                    .longOpt("port")
                    .desc("Database port")
                    .hasArg()
                    .required(true)
                    .build());
            options.addOption(Option.builder()
                    .argName("username")
                    .longOpt("username")
                    .desc("Database username")
                    .hasArg()
                    .required(true)
                    .build());
            // The only optional option; when absent, getOptionValue returns null and the
            // DataSource gets a null password.
            options.addOption(Option.builder()
                    .argName("password")
                    .longOpt("password")
                    .desc("Database password")
                    .hasArg()
                    .required(false)
                    .build());
            options.addOption(Option.builder()
                    .argName("operation")
                    .longOpt("operation")
                    .desc("Operation (migrate/check)")
                    .hasArg()
                    .required(true)
                    .build());

            // Builds the help text from the enum, e.g.
            // "auth|events|notification|scheduler|vr|proxy_main|proxy_log", so new services appear
            // automatically.
            var services = Stream.of(Service.values())
                            .map(Service::getCliName)
                                    .collect(Collectors.joining("|"));
            options.addOption(Option.builder()
                    .argName("service")
                    .longOpt("service")
                    .desc("Service name (" + services + ")")
                    .hasArg()
                    .required(true)
                    .build());
            CommandLine cli;
            try {
               // Fails on a missing required option or an unknown option, which leads to the help
               // output below.
               cli = DefaultParser.builder().build().parse(options, args);
            } catch (ParseException e) {
                log.error(e.getMessage());
                HelpFormatter formatter = new HelpFormatter();
                formatter.printHelp("db-tool", options);
                // System.exit does not return normally as far as the compiler knows, so the return
                // keeps cli definitely assigned for the code after this block.
                System.exit(ServiceMigrationState.ERROR.code);
                return;
            }
            // An unknown type throws IllegalArgumentException, which the outer catch maps to the
            // ERROR exit code.
            DbType dbType = DbType.fromName(cli.getOptionValue("dbType"));
            DatabaseConnectionInfo info = new DatabaseConnectionInfo(
                    Service.fromName(cli.getOptionValue("service")),
                    cli.getOptionValue("dbName"),
                    dbType,
                    cli.getOptionValue("host"),
                    Integer.parseInt(cli.getOptionValue("port")),
                    cli.getOptionValue("username"),
                    cli.getOptionValue("password"));
            ServiceMigration serviceMigration;
            // Proxy services run their listed files in order; for PROXY_MAIN the data script runs
            // before the triggers script.
            serviceMigration = switch (info.service()) {
                case PROXY_MAIN -> ProxyScriptsRunner.create(info, List.of("init_main_data.sql", "init_main_data_triggers.sql"));
                case PROXY_LOG -> ProxyScriptsRunner.create(info, List.of("init_log_data.sql"));
                default -> FlywayServiceMigration.create(info);
            };
            Operation operation = Operation.fromString(cli.getOptionValue("operation"));

            // No default is needed because both Operation constants are covered.
            ServiceMigrationState status = switch (operation) {
                case MIGRATE -> serviceMigration.migrate();
                case CHECK -> serviceMigration.check();
            };
            // The state name goes to standard output and its numeric code becomes the exit status,
            // so scripts can use either.
            System.out.println(status);
            System.exit(status.code);
        } catch (Exception ex){
            log.error("DB TOOL run failed: ", ex);
            System.exit(ServiceMigrationState.ERROR.code);
        }
    }
}
