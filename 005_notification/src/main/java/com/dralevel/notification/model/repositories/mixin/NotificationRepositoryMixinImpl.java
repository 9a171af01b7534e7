/*
 * Supplies notification request primary keys by reading the next value of a database sequence. The
 * native SQL form is chosen from the configured datasource type.
 */
package com.dralevel.notification.model.repositories.mixin;

import com.dralevel.common.database.DbType;
import com.dralevel.common.exception.ServiceRuntimeException;

import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.core.env.Environment;

public class NotificationRepositoryMixinImpl implements NotificationRepositoryMixin {

    private final Environment environment;

    @PersistenceContext
    private EntityManager em;

    @Override
    public Long newPk() {
        // The datasource.type property must be set; if it is missing, requireNonNull throws before
        // any query runs.
        DbType dbType = DbType.fromString(Objects.requireNonNull(environment.getProperty("datasource.type")));
        String query;
        switch (dbType) {
            case POSTGRES:
                query = "select nextval('notification_requests_sequence')";
                break;
            case MARIADB:
                // MariaDB takes the sequence name bare, while PostgreSQL takes it as a quoted
                // string literal.
                query = "select nextval(notification_requests_sequence)";
                break;
            default:
                throw new ServiceRuntimeException("Unsupported db type: " + dbType);
        }
        // The result is read as Number so that whatever numeric type the driver returns converts
        // through longValue.
        var pk = (Number) em.createNativeQuery(query).getSingleResult();
        return pk.longValue();
    }

    public NotificationRepositoryMixinImpl(Environment environment) {
        this.environment = environment;
    }
}
