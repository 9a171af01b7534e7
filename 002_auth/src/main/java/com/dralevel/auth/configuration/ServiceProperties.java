/*
 * Holds fixed names for the auth service: its name, description and the broker queues for
 * requests, events and data-extractor requests, each returned by a static getter.
 */
package com.dralevel.auth.configuration;

public class ServiceProperties {

    private static final String SERVICE_NAME = "auth-service";

    private static final String SERVICE_DESCRIPTION = "Users' Authentication/Authorization API";

    private static final String REQUEST_QUEUE = "requests.auth-service";

    private static final String EVENTS_QUEUE = "events.auth-service";

    /**
     * Read by ServiceConfiguration as the broker client's request queue.
     */
    private static final String DATA_EXTRACTOR_REQUESTS_QUEUE = "data.extractor.requests.auth-service";

    public static String getServiceName() {
        return SERVICE_NAME;
    }

    public static String getServiceDescription() {
        return SERVICE_DESCRIPTION;
    }

    public static String getRequestQueue() {
        return REQUEST_QUEUE;
    }

    public static String getEventsQueue() {
        return EVENTS_QUEUE;
    }

    public static String getDataExtractorRequestsQueue() {
        return DATA_EXTRACTOR_REQUESTS_QUEUE;
    }

}
