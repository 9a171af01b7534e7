package com.dralevel.proxy.impl.acs.configuration;

import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.proxy.configuration.ServiceProperties;
import com.dralevel.proxy.impl.acs.cdc.CDCEngine;
import com.dralevel.proxy.impl.acs.cdc.CdcDatabase;
import com.dralevel.proxy.impl.acs.cdc.configuration.CDCConfigurationFactory;
import com.dralevel.proxy.impl.acs.cdc.configuration.CDCConfigurationReader;
import com.dralevel.proxy.impl.acs.cdc.processors.ChangedRecordProcessor;
import com.dralevel.proxy.impl.acs.service.dto.DbConnection;
import com.dralevel.proxy.service.dto.SystemConfig;
import com.dralevel.proxy.service.handlers.ServerMaintenanceEventHandler;

import java.util.List;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Sources of events beside the broker handlers: sphinxd's maintenance restarts and the changes captured in the main
 * database (the tables of {@code cdc.yml}), relayed by the {@link ChangedRecordProcessor}s.
 */
@Configuration
public class EventSourcesConfiguration {

    @Bean
    public ServerMaintenanceEventHandler serverMaintenanceEventHandler(ServiceProperties serviceProperties,
                                                                       ApplicationEventPublisher eventPublisher,
                                                                       MessageBrokerConnection brokerConnection) {
        // The service id is passed on so that the handler can tell which service it is running in.
        return new ServerMaintenanceEventHandler(serviceProperties.serviceId(), eventPublisher, brokerConnection);
    }

    /**
     * Captures the tables {@code cdc.yml} names in the main database, whatever name it is given.
     */
    @Bean
    public CDCEngine cdcEngine(SystemConfig systemConfig, List<ChangedRecordProcessor> processors) {
        // Without a "main" profile this is null, and the next step fails when the context starts.
        DbConnection main = systemConfig.getDbProfiles().get("main");
        // Whatever database name cdc.yml gives is replaced by the real name of the main database,
        // so the file never has to know it.
        List<CdcDatabase> databases = new CDCConfigurationReader("cdc.yml").read().stream()
                .map(database -> database.withName(main.getDatabase()))
                .toList();
        // Every ChangedRecordProcessor bean gets the captured changes; an empty list gives an
        // engine with no processors.
        return new CDCEngine(CDCConfigurationFactory.get(main, databases), processors);
    }
}
