/*
 * Applies the proxy database scripts bundled as classpath resources and compares their version
 * with the one stored in the database. migrate reads each listed file, strips whole-line comments
 * and executes it inside one transaction that is committed only after every file succeeds. check
 * reads the version marker from the main data script and the WEB_DB_VERSION row from the PARAMI
 * table, then compares the two numbers.
 */
package com.dralevel.dbtool;

import com.dralevel.dbtool.api.ServiceMigration;
import com.dralevel.dbtool.api.ServiceMigrationState;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProxyScriptsRunner implements ServiceMigration {
    private static final String MARIA_FOLDER = "/scripts/proxy/mariadb/";
    private static final String PG_FOLDER = "/scripts/proxy/postgresql/";
    /**
     * Must match the whole first line, e.g. "--WEB_DB_VERSION=12" gives 12; extra text on that
     * line means no match.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("--WEB_DB_VERSION=(?<version>\\d+)");

    private static final Logger log = LoggerFactory.getLogger(ProxyScriptsRunner.class);

    private final DataSource dataSource;
    private final DbType dbType;
    private final Service service;
    private final List<String> scriptFiles;

    public static ProxyScriptsRunner create(DatabaseConnectionInfo dbConnectionInfo, List<String> scriptFiles) {
        try {
            DataSource dataSource = DatasourceCreator.createDatasource(dbConnectionInfo);
            return new ProxyScriptsRunner(dataSource, dbConnectionInfo.dbType(), dbConnectionInfo.service(), scriptFiles);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public ProxyScriptsRunner(DataSource dataSource, DbType dbType, Service service, List<String> scriptFiles) {
        this.dataSource = dataSource;
        this.dbType = dbType;
        this.service = service;
        this.scriptFiles = scriptFiles;
    }

    @Override
    public ServiceMigrationState migrate() {
        log.info("Preparing to run proxy scripts");
        try {
            var scriptReader = getScriptReader(dbType);
            try (Connection conn = dataSource.getConnection()) {
                try (Statement stmt = conn.createStatement()) {
                    // With auto-commit off, statements from all files wait for the single commit
                    // below; if any statement throws, commit is never reached.
                    conn.setAutoCommit(false);
                    for (String file : scriptFiles) {
                        String script = removeComments(scriptReader.apply(file));
                        if (dbType == DbType.POSTGRES) {
                            // PostgreSQL receives the whole script in one call instead of being
                            // split into statements.
                            stmt.execute(script);
                            continue;
                        }
                        // Trigger files use "//" as the separator because trigger bodies contain
                        // semicolons, so splitting them on ";" would cut a trigger apart.
                        String splitOn = file.contains("trigger") ? "//" : ";";
                        // Blank pieces are dropped, e.g. "A;B;\n" splits into "A", "B" and a blank
                        // tail, so only two statements run.
                        List<String> parts = Stream.of(script.split(splitOn)).filter(Predicate.not(String::isBlank)).toList();
                        for (String part : parts) {
                            log.debug("executing part \n{}", part);
                            stmt.execute(part);
                        }
                    }
                    conn.commit();
                }
            }
        } catch (SQLException e) {
            log.error("Script execution failed", e);
            throw new RuntimeException(e);
        }
        log.info("proxy scripts successfully executed");
        return ServiceMigrationState.OK;
    }

    @Override
    public ServiceMigrationState check() {
        // The version is always read from the main data script, even when this runner handles
        // PROXY_LOG.
        final String versionFile = "init_main_data.sql";
        Function<String, String> scriptReader = getScriptReader(dbType);
        try {
            String scriptContents = scriptReader.apply(versionFile);
            Integer scriptVersion = getScriptVersion(scriptContents);
            Integer currentVersion = getCurrentVersion();
            // Script 5 against database 3 gives MIGRATION_REQUIRED; script 3 against database 5
            // gives DB_VERSION_TOO_HIGH.
            if (scriptVersion.equals(currentVersion)) {
                return ServiceMigrationState.OK;
            }
            else if (scriptVersion > currentVersion) {
                return ServiceMigrationState.MIGRATION_REQUIRED;
            }
            else {
                return ServiceMigrationState.DB_VERSION_TOO_HIGH;
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * The folder is chosen once, and the returned function resolves each file name against it,
     * e.g. "/scripts/proxy/mariadb/init_log_data.sql".
     */
    private Function<String, String> getScriptReader(DbType dbType) {
        final String folder;
        folder = switch (dbType) {
            case MYSQL -> MARIA_FOLDER;
            case POSTGRES ->
                    PG_FOLDER;
            default -> throw new IncompatibleClassChangeError();
        };
        return (file) -> {
            InputStream is = getClass().getResourceAsStream(folder + file);
            // A missing resource gives a null stream, turned here into an exception that names the
            // full path.
            if (is == null) {
                throw new RuntimeException("Failed to read script " + folder + file);
            }
            try {
                String result = IOUtils.toString(is, StandardCharsets.UTF_8);
                is.close();
                return result;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        };
    }

    /**
     * Removes only lines whose first non-blank text is "--", including the version line; comments
     * after code on the same line remain.
     */
    private String removeComments(String file) {
        return file.lines().filter(line -> !line.trim().startsWith("--")).collect(Collectors.joining("\n"));
    }


    /**
     * Only the first line is inspected; without a marker the version is 0, which matches a
     * database with no version and so reports OK.
     */
    private Integer getScriptVersion(String scriptContents) {
        String line = scriptContents.lines().findFirst().orElseThrow(() -> new RuntimeException("empty script"));
        Matcher match = VERSION_PATTERN.matcher(line);
        if (match.matches()) {
            return Integer.parseInt(match.group("version"));
        }
        log.warn("no script version were found in the script");
        return 0;
    }

    private Integer getCurrentVersion() throws SQLException {
        try (Connection conn = dataSource.getConnection()) {
            // an empty database (no parami yet) has never been migrated
            try (ResultSet tables = conn.getMetaData().getTables(conn.getCatalog(), null, "parami", null)) {
                if (!tables.next()) {
                    return 0;
                }
            }
            Statement stmt = conn.createStatement();
            // Reads the first matching row only; if PARAMI has no WEB_DB_VERSION row, the version
            // is 0.
            ResultSet res = stmt.executeQuery("SELECT PARAMVALUE from PARAMI where NAME = 'WEB_DB_VERSION'");
            boolean hasVersion = res.next();
            return hasVersion ? res.getInt(1) : 0;
        }
    }
}
