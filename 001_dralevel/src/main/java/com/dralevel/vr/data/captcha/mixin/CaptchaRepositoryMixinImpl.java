/*
 * Implements deleteOld as a native SQL delete whose current epoch seconds come from the database
 * clock, choosing the SQL expression by the DbType read once from datasource.type.
 */
package com.dralevel.vr.data.captcha.mixin;

import com.dralevel.common.database.DbType;
import com.dralevel.common.exception.ServiceRuntimeException;

import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class CaptchaRepositoryMixinImpl implements CaptchaRepositoryMixin {

    private final DbType dbType;

    @PersistenceContext
    private EntityManager em;

    public CaptchaRepositoryMixinImpl(Environment environment) {
        // A missing datasource.type fails bean creation here with NullPointerException.
        this.dbType = DbType.fromString(Objects.requireNonNull(environment.getProperty("datasource.type")));
    }

    @Override
    @Transactional
    public int deleteOld(final long threshold) {
        // Deletes rows whose ts is more than threshold seconds behind now; with now at 1,700,000
        // and threshold 300, rows with ts below 1,699,700 go. Returns the deleted row count.
        return em.createNativeQuery(String.format("delete from captcha where ts < %s - %d", getEpochSeconds(), threshold)).executeUpdate();
    }

    private String getEpochSeconds() {
        // Only POSTGRES and MARIADB map to SQL; any other type throws when deleteOld runs, not at
        // construction.
        return switch (dbType) {
            case POSTGRES -> "cast(extract(epoch from now()) as bigint)";
            case MARIADB -> "unix_timestamp()";
            default -> throw new ServiceRuntimeException("Unexpected db type: " + dbType);
        };
    }
}
