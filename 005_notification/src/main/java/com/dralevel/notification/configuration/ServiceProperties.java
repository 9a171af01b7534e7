/*
 * Fixed broker names of the service: "notification-service" and the queues built from it,
 * "requests.notification-service" and "events.notification-service".
 */
package com.dralevel.notification.configuration;

public class ServiceProperties {

    private static final String SERVICE_NAME = "notification-service";
    private static final String REQUEST_QUEUE = "requests." + SERVICE_NAME;
    private static final String EVENTS_QUEUE = "events." + SERVICE_NAME;

    public static String getServiceName() {
        return SERVICE_NAME;
    }

    public static String getRequestQueue() {
        return REQUEST_QUEUE;
    }

    public static String getEventsQueue() {
        return EVENTS_QUEUE;
    }
}
