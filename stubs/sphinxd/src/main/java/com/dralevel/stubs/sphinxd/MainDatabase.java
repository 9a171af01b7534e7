/*
 * Part of the sphinxd STAND-IN: sphinxd's own access-control database (tc-db-main), reached over the same db.*
 * settings it hands to 007_proxy. Names the ids of guest applications from its tables.
 */
package com.dralevel.stubs.sphinxd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

final class MainDatabase {

    private final String url;
    private final String login;
    private final String password;

    MainDatabase(Properties settings) {
        String driver = "DBSERVERTYPE_POSTGRES".equals(settings.getProperty("db.type")) ? "postgresql" : "mariadb";
        this.url = "jdbc:" + driver + "://" + settings.getProperty("db.host") + ":" + settings.getProperty("db.port")
                + "/" + settings.getProperty("db.database");
        this.login = settings.getProperty("db.login");
        this.password = settings.getProperty("db.password");
    }

    /** @return the NAME of the row of the table (visit_place, visit_purpose, documents) with the ID, or null */
    String name(String table, long id) {
        try (Connection connection = DriverManager.getConnection(url, login, password);
             PreparedStatement statement = connection.prepareStatement("SELECT NAME FROM " + table + " WHERE ID = ?")) {
            statement.setLong(1, id);
            try (ResultSet row = statement.executeQuery()) {
                return row.next() ? row.getString(1) : null;
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Can't read " + table + " of " + url, e);
        }
    }
}
