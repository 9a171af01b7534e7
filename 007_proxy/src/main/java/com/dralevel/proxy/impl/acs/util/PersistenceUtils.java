/*
 * Builds JDBC URLs from connection settings and reads extra Hibernate properties from the Spring
 * environment. Only the URL depends on the database type; properties are looked up the same way
 * for every type.
 */
package com.dralevel.proxy.impl.acs.util;

import com.dralevel.common.utils.EnvironmentUtils;
import com.dralevel.proxy.impl.acs.service.dto.DbConnection;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Properties;

import org.springframework.core.env.Environment;

public class PersistenceUtils {

    private static final String MYSQL_JDBC_URL
        = "jdbc:mysql://%s:%s/%s?useUnicode=true&characterEncoding=utf8&serverTimezone=%s"
        + "&useSSL=true&verifyServerCertificate=false";

    private static final String POSTGRES_JDBC_URL
        = "jdbc:postgresql://%s:%s/%s?stringtype=unspecified";

    private PersistenceUtils() {

    }

    /**
     * Host, port and database name are inserted without encoding. The internal type falls through
     * to the MySQL URL.
     */
    public static String getJdbcUrl(DbConnection dbConnection) {
        switch (dbConnection.getType()) {
            case DBSERVERTYPE_POSTGRES:
                return String.format(POSTGRES_JDBC_URL,
                    dbConnection.getHost(), dbConnection.getPort(), dbConnection.getDatabase());
            case DBSERVERTYPE_INTERNAL:
            case DBSERVERTYPE_MYSQL:
                // serverTimezone is the JVM default zone ID, URL-encoded so that a slash survives,
                // e.g. "Europe/Berlin" becomes "Europe%2FBerlin".
                return String.format(MYSQL_JDBC_URL,
                    dbConnection.getHost(), dbConnection.getPort(), dbConnection.getDatabase(),
                    URLEncoder.encode(Calendar.getInstance().getTimeZone().getID(), StandardCharsets.UTF_8));
            default:
                // Any type without a case fails here rather than producing a URL.
                throw new RuntimeException("Unsupported db type");
        }
    }

    public static Properties getAdditionalJpaProperties(Environment environment) {
        // Delegates to EnvironmentUtils with the prefix "hibernate".
        return EnvironmentUtils.getAsProperties(environment, "hibernate");
    }
}
