package com.dralevel.common.utils;

import java.util.Arrays;
import java.util.Properties;

import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.Environment;

/**
 * Reads groups of Spring Environment properties by name prefix.
 */
public final class EnvironmentUtils {

    private EnvironmentUtils() {
    }

    /**
     * Collects the properties of the environment whose names start with the prefix (e.g. all "hibernate.*"
     * properties), keeping their full names; values are resolved through the environment, so the property
     * source of the highest precedence wins.
     * @param environment - environment of the service
     * @param prefix - name prefix, without the trailing dot
     * @return the properties
     */
    public static Properties getAsProperties(Environment environment, String prefix) {
        Properties properties = new Properties();
        // Names can only be listed through the property sources of a ConfigurableEnvironment; any
        // other environment gives no properties.
        if (!(environment instanceof ConfigurableEnvironment)) {
            return properties;
        }
        // "hibernate" and "hibernate." both give "hibernate.", so "hibernate.dialect" matches but
        // "hibernateX.y" does not.
        String namePrefix = prefix.endsWith(".") ? prefix : prefix + ".";
        ((ConfigurableEnvironment) environment).getPropertySources().stream()
                .filter(source -> source instanceof EnumerablePropertySource)
                .flatMap(source -> Arrays.stream(((EnumerablePropertySource<?>) source).getPropertyNames()))
                .filter(name -> name.startsWith(namePrefix))
                .distinct()
                .forEach(name -> {
                    String value = environment.getProperty(name);
                    // Properties rejects null values, so unresolvable names are skipped.
                    if (value != null) {
                        properties.setProperty(name, value);
                    }
                });
        return properties;
    }
}
