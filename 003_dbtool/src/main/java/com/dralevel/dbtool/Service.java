/*
 * Lists the services the tool can migrate, each with a script-folder prefix and the name accepted
 * on the command line. Main parses the name into a constant, and FlywayServiceMigration uses the
 * prefix to locate that service's scripts.
 */
package com.dralevel.dbtool;

import java.util.stream.Stream;

public enum Service {
    AUTH("auth", "auth"),
    EVENTS("events", "events"),
    NOTIFICATION("notif", "notification"),
    SCHEDULER("scheduler", "scheduler"),
    VISIT_REQUEST("vr", "vr"),
    /**
     * Both proxy entries share the prefix "proxy" and differ only in the command-line name.
     */
    PROXY_MAIN("proxy", "proxy_main"),
    PROXY_LOG("proxy", "proxy_log");

    private final String prefix;
    private final String cliName;

    Service(String prefix, String cliName) {
        this.prefix = prefix;
        this.cliName = cliName;
    }

    public static Service fromName(String name) {
        // Matches cliName ignoring case, never prefix, so "notification" works but "notif" throws.
        return Stream.of(values()).filter(s -> s.cliName.equalsIgnoreCase(name)).findFirst().orElseThrow(() -> new RuntimeException("Unknown service: " + name));
    }


    public String getPrefix() {
        return prefix;
    }

    public String getCliName() {
        return cliName;
    }
}
