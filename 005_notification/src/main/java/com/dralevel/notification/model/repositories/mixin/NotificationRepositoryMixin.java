/*
 * Declares one method that yields the next primary key for notification requests.
 */
package com.dralevel.notification.model.repositories.mixin;

public interface NotificationRepositoryMixin {

    Long newPk();
}
