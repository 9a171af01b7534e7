/*
 * Holds the one SMS sender built from the current SMS configuration and rebuilds it whenever that
 * configuration changes. Sending and validation depend only on whether a sender is active: when
 * none is, both return SMS_SENDER_NOT_CONFIGURED. It accepts both SMS and VIBER notifications,
 * even though the configuration is read only under SMS.
 */
package com.dralevel.notification.service.sms;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.service.ConfigurationService;
import com.dralevel.notification.service.ConfigurationSubscriber;
import com.dralevel.notification.service.Sender;
import com.dralevel.notification.service.dto.SmsConfiguration;

import java.util.Optional;

import org.springframework.stereotype.Component;

/**
 * Common smsc sender. Is subscribed to a configuration change and uses corresponding sender types
 * for text message sending. Method contract is available {@link Sender} interface.
 */
@Component
public class SmsAbstractSender implements Sender, ConfigurationSubscriber {
    private final ConfigurationService configurationService;
    /**
     * Null when no SMS configuration exists; it is replaced as a whole on each reconfiguration.
     */
    private SmsSender activeSender;

    /**
     * Constructor.
     *
     * @param configurationService Configuration service.
     */
    public SmsAbstractSender(ConfigurationService configurationService) {
        this.configurationService = configurationService;
        // Registers before the first configureSender, so later changes trigger a rebuild.
        configurationService.addSubscriber(NotificationType.SMS, this);
        configureSender();
    }

    private void configureSender() {
        // Stops the previous sender before replacing it, so two provider senders never stay active
        // together.
        Optional.ofNullable(activeSender).ifPresent(SmsSender::stop);

        // Assumes the stored SMS configuration is an SmsConfiguration. The sender type builds the
        // concrete instance from the details; a missing configuration clears the sender.
        configurationService.getConfiguration(NotificationType.SMS)
                .map(senderConfiguration -> (SmsConfiguration) senderConfiguration)
                .ifPresentOrElse(smsConfiguration -> activeSender = smsConfiguration.getType()
                                .createSenderInstance(smsConfiguration.getDetails()),
                        () -> activeSender = null);
    }

    @Override
    public Optional<LocalizationMessage> send(Notification notification) {
        if (activeSender == null) {
            return Optional.of(ErrorMessage.SMS_SENDER_NOT_CONFIGURED.apply());
        }
        return activeSender.send(notification);
    }

    @Override
    public Optional<LocalizationMessage> validate() {
        // Only checks that a sender exists; it does not contact the provider.
        return activeSender == null
                ? Optional.of(ErrorMessage.SMS_SENDER_NOT_CONFIGURED.apply())
                : Optional.empty();
    }

    @Override
    public boolean supports(NotificationType type) {
        return type == NotificationType.SMS || type == NotificationType.VIBER;
    }

    @Override
    public void configurationChanged() {
        configureSender();
    }

}
