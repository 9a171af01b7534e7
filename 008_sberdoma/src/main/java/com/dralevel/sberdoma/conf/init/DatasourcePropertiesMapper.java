/*
 * Turns the service's own datasource settings into Spring's spring.datasource.url, username and
 * password before the context refreshes. The database type, host, port and database name are
 * composed into a JDBC URL. The password is decrypted with one of two schemes. The result is
 * placed as a top-priority property source, so it overrides any spring.datasource values from
 * other sources.
 */
package com.dralevel.sberdoma.conf.init;

import com.dralevel.common.security.utils.PasswordUtils;

import java.util.Map;

import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;

public class DatasourcePropertiesMapper extends ConditionalInitializer<GenericApplicationContext> {
    private static final String JDBC_URL_TEMPLATE = "jdbc:%s://%s:%d/%s";

    public DatasourcePropertiesMapper() {
        super(
                // applies only when spring.cloud.config.enabled is true (the default)
                context -> context.getEnvironment()
                        .getProperty("spring.cloud.config.enabled", Boolean.class, true),
                context -> {
                    final ConfigurableEnvironment env = context.getEnvironment();

                    // A missing property throws IllegalStateException from getRequiredProperty and
                    // stops startup.
                    final String dbType = env.getRequiredProperty("datasource.database.type");
                    final String jdbcType;
                    switch (dbType) {
                        case "DBSERVERTYPE_POSTGRES":
                            jdbcType = "postgresql";
                            break;
                        // MySQL and the internal server type both use the mariadb JDBC scheme.
                        case "DBSERVERTYPE_MYSQL":
                            jdbcType = "mariadb";
                            break;
                        case "DBSERVERTYPE_INTERNAL":
                            jdbcType = "mariadb";
                            break;
                        // Any other value, including a different case of a known value, aborts
                        // startup.
                        default:
                            throw new IllegalStateException("Unsupported db type: " + dbType);
                    }

                    final String jdbcUrl = String.format(
                            JDBC_URL_TEMPLATE,
                            jdbcType,
                            env.getRequiredProperty("datasource.host"),
                            Integer.valueOf(env.getRequiredProperty("datasource.port")),
                            env.getRequiredProperty("datasource.main.database")
                    );

                    // addFirst gives this source precedence over all existing ones, so these keys
                    // win over the same keys set anywhere else.
                    env.getPropertySources().addFirst(new MapPropertySource(
                            "spring-specific-datasource-properties",
                            Map.of(
                                    "spring.datasource.url", jdbcUrl,

                                    "spring.datasource.username", env.getRequiredProperty("datasource.user"),

                                    "spring.datasource.password", decryptPassword(env.getRequiredProperty(
                                            "datasource.password"))
                            )
                    ));
                }
        );
    }

    /**
     * A leading "$" selects PasswordUtils.decrypt, and any other value goes to decryptAES; either
     * result is converted with String.valueOf.
     */
    private static String decryptPassword(String original) {
        return original.startsWith("$")
                ? String.valueOf(PasswordUtils.decrypt(original))
                : String.valueOf(PasswordUtils.decryptAES(original));
    }
}
