/*
 * Stores one sender configuration per notification type as JSON, validating it first and
 * converting it back to the type's configuration class on read. After every update or delete, the
 * subscribers registered for that type are called on a single background thread, away from the
 * caller's thread. The executor is shut down when the bean is destroyed.
 */
package com.dralevel.notification.service;

import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.model.entities.ConfigurationDO;
import com.dralevel.notification.model.repositories.ConfigurationRepository;
import com.dralevel.notification.service.dto.EmailConfiguration;
import com.dralevel.notification.service.dto.SenderConfiguration;
import com.dralevel.notification.service.dto.SmsConfiguration;
import com.dralevel.notification.service.dto.TelegramConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PreDestroy;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class ConfigurationService {

    private final ConfigurationRepository configurationRepository;

    private final Environment environment;

    private final List<ConfigurationValidator> configurationValidators;

    /**
     * Keyed by type; each list keeps registration order, which is the order its callbacks run.
     */
    private final Map<NotificationType, List<ConfigurationSubscriber>> subscribers = new HashMap<>();

    /**
     * One worker thread, so callback batches from successive changes run one after another in
     * submission order.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public ConfigurationService(ConfigurationRepository configurationRepository,
                                Environment environment, List<ConfigurationValidator> configurationValidators) {
        this.configurationRepository = configurationRepository;
        this.environment = environment;
        this.configurationValidators = configurationValidators;
    }

    public void updateConfiguration(NotificationType type, SenderConfiguration senderConfiguration)
            throws ValidationException {
        // Validation runs before any lookup or save, so a rejected configuration leaves the stored
        // one untouched.
        validate(senderConfiguration);

        // Reuses the existing row for the type or creates a new one, so this path keeps at most
        // one configuration per type.
        ConfigurationDO configurationDO =
                configurationRepository.findByType(type).orElse(new ConfigurationDO(type));
        configurationDO.setConfig(JsonHelper.MAPPER.valueToTree(senderConfiguration));
        configurationRepository.save(configurationDO);
        notifySubscribers(type);
    }

    public Optional<SenderConfiguration> getConfiguration(NotificationType type) {
        Optional<ConfigurationDO> configurationOpt = configurationRepository.findByType(type);
        return configurationOpt.map(
                configurationDO -> JsonHelper.MAPPER.convertValue(configurationDO.getConfig(), resolveClass(type))
        );
    }

    public void deleteConfiguration(NotificationType type) {
        // Subscribers are notified even when no configuration existed for the type.
        configurationRepository.findByType(type).ifPresent(configurationRepository::delete);
        notifySubscribers(type);
    }

    public List<NotificationType> getConfiguredTypes() {
        return configurationRepository.getConfiguredTypes();
    }

    public void addSubscriber(NotificationType type, ConfigurationSubscriber subscriber) {
        // putIfAbsent ensures a mutable ArrayList exists, so merge always finds an old value and
        // appends into it. Without it, merge would store the immutable singleton list, and a
        // second subscriber's addAll would throw.
        subscribers.putIfAbsent(type, new ArrayList<>());
        subscribers.merge(type, Collections.singletonList(subscriber), (oldVal, newVal) -> {
            oldVal.addAll(newVal);
            return oldVal;
        });
    }

    private void notifySubscribers(NotificationType type) {
        // With no subscribers for the type nothing is submitted; otherwise one task calls all of
        // that type's subscribers.
        Optional.ofNullable(subscribers.get(type))
                .ifPresent(subscribers -> executorService.execute(() -> subscribers.forEach(ConfigurationSubscriber::configurationChanged)));
    }

    private void validate(SenderConfiguration senderConfiguration) throws ValidationException {
        // The first validator whose supports accepts the configuration's runtime class is used,
        // and later matches are ignored.
        Optional<ConfigurationValidator> validatorOptional = configurationValidators.stream().filter(validator -> validator.supports(senderConfiguration.getClass())).findFirst();
        if (validatorOptional.isEmpty()) {
            throw new ValidationException(ErrorMessage.INCORRECT_SENDER_CONFIG_PROVIDED.apply());
        }

        ConfigurationValidator validator = validatorOptional.get();
        validator.validate(senderConfiguration);
    }

    /**
     * Maps a type to its configuration class; for example, VIBER shares SmsConfiguration with SMS,
     * and any other type falls back to the base SenderConfiguration.
     */
    public static Class<? extends SenderConfiguration> resolveClass(NotificationType type) {
        switch (type) {
            case TELEGRAM:
                return TelegramConfiguration.class;
            case SMS:
            case VIBER:
                return SmsConfiguration.class;
            case EMAIL:
                return EmailConfiguration.class;
            default:
                return SenderConfiguration.class;
        }
    }

    public boolean isSynchronizeConfiguration() {
        // Defaults to false when the configuration.synchronize property is absent.
        return environment.getProperty("configuration.synchronize", Boolean.class, false);
    }

    @PreDestroy
    public void destroy() {
        // shutdown lets already queued callback tasks finish but accepts no new ones.
        executorService.shutdown();
    }
}
