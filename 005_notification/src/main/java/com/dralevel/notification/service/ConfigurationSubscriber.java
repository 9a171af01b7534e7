/*
 * Callback run on the configuration service's background thread after a type's configuration is
 * updated or deleted.
 */
package com.dralevel.notification.service;

public interface ConfigurationSubscriber {

    void configurationChanged();
}
