package com.dralevel.events.configuration;

public class ServiceProperties {

    private static final String SERVICE_NAME = "events-service";
    private static final String SERVICE_DESCRIPTION = "Events Service collects and stores logs/events and provides them by demand with the possibility to filter by some criteria.";
    private static final String REQUEST_QUEUE = "requests." + SERVICE_NAME;
    private static final String EVENTS_QUEUE = "events." + SERVICE_NAME;
    private static final String RAW_SYSLOG_TOPIC = "sphinxd.event.systemlog.new";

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

    public static String getRawSyslogTopic() {
        return RAW_SYSLOG_TOPIC;
    }
}
