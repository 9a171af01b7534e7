/*
 * Holds the fixed service name and the broker queue names built from it by prefixing. For example,
 * the events queue is "events.proxy-service" and the data extractor queue is
 * "data.extractor.requests.proxy-service". All of these are static, and only the serviceId field
 * belongs to an instance.
 */
package com.dralevel.proxy.configuration;

public class ServiceProperties {

   private static final String SERVICE_NAME = "proxy-service";
   private static final String EVENTS_QUEUE = "events." + SERVICE_NAME;
   private static final String UPDATES_QUEUE = "updates." + SERVICE_NAME;
   private static final String REQUESTS_QUEUE = "requests." + SERVICE_NAME;
   private static final String DATA_EXTRACTOR_REQUESTS_QUEUE =
         "data.extractor.requests." + SERVICE_NAME;

   /**
    * Set per instance through the constructor and separate from the static SERVICE_NAME; the
    * static queue getters never use it.
    */
   private final String serviceId;

   public ServiceProperties(String serviceId) {
      this.serviceId = serviceId;
   }

   public static String getServiceName() {
      return SERVICE_NAME;
   }

   public static String getEventsQueue() {
      return EVENTS_QUEUE;
   }

   public static String getUpdatesQueue() {
      return UPDATES_QUEUE;
   }

   public static String getRequestsQueue() {
      return REQUESTS_QUEUE;
   }

   public static String getDataExtractorRequestsQueue() {
      return DATA_EXTRACTOR_REQUESTS_QUEUE;
   }

   public String serviceId() {
      return serviceId;
   }
}
