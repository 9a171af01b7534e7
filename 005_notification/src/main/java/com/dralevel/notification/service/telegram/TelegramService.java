/*
 * Builds a Telegram deep link that carries a signed entity reference, and can send that link
 * through other notification channels. getAndSendLink reads the Telegram bot configuration and
 * calls generateLink, which uses generateMd5Sign. It can then send the link to each given contact
 * through its resolved Sender. resolveEntity reverses generateLink: it parses the start parameter
 * and recomputes the signature with the same bot token. If the two signatures differ, it returns
 * no entity.
 */
package com.dralevel.notification.service.telegram;

import com.dralevel.common.entities.notification.ContactDetails;
import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.telegram.TelegramNotification;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.factories.NotificationBuilderFactory;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.OptTry;
import com.dralevel.common.utils.functional.tuples.Tuple;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.enums.NotificationMessage;
import com.dralevel.notification.service.ConfigurationService;
import com.dralevel.notification.service.Sender;
import com.dralevel.notification.service.SenderFacade;
import com.dralevel.notification.service.dto.EntityInfo;
import com.dralevel.notification.service.dto.TelegramConfiguration;
import com.dralevel.notification.service.dto.TelegramLink;
import com.dralevel.notification.service.dto.TelegramLinkOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class TelegramService {
    /**
     * Marker that starts the start-parameter payload; generateLink writes it and resolveEntity
     * searches for it, so both must use this same value.
     */
    private static final String SET_CHAT_ID_OP = "SETCHATID";
    private final ConfigurationService configurationService;
    private final SenderFacade senderFacade;

    public TelegramService(ConfigurationService configurationService,
                           SenderFacade senderFacade) {
        this.configurationService = configurationService;
        this.senderFacade = senderFacade;
    }

    /**
     * All validation happens before anything is sent: configuration, entity info, contact types
     * and each sender's own validate() result. Any failure throws, so a bad contact stops delivery
     * to every contact. The link is returned whether or not any contacts were given.
     */
    public TelegramLink getAndSendLink(TelegramLinkOptions options) throws ValidationException {
        TelegramConfiguration telegramConfiguration = configurationService.getConfiguration(NotificationType.TELEGRAM)
                .map(config -> (TelegramConfiguration) config)
                .orElseThrow(() -> new ValidationException(ErrorMessage.TELEGRAM_SENDER_NOT_CONFIGURED.apply()));
        List<ContactDetails> contacts = options.getContactDetails();
        EntityInfo entity = options.getEntity();
        if (entity == null || entity.getType() == null || entity.getId() == null) {
            throw new ValidationException(ErrorMessage.ENTITY_INFO_MISSING.apply());
        }
        TelegramLink telegramLink = generateLink(entity, telegramConfiguration);
        if (CollectionUtils.isEmpty(contacts)) {
            return telegramLink;
        }
        // UNKNOWN types are rejected up front with a single error, before any sender is resolved.
        if (contacts.stream().anyMatch(contact -> contact.getType() == NotificationType.UNKNOWN)) {
            throw new ValidationException(ErrorMessage.INCORRECT_NOTIFICATION_TYPE_PROVIDED.apply());
        }
        // A set, so the same error reported by several contacts appears only once in the
        // exception.
        Set<LocalizationMessage> errors = new HashSet<>();
        // peek runs for every element because collect consumes the whole stream, so errors is
        // complete by the time it is checked below.
        List<Tuple2<Optional<Sender>, ContactDetails>> senders = contacts.stream()
                .map(contact -> Tuple.of(senderFacade.resolveByType(contact.getType()), contact))
                .peek(t -> t._1.ifPresentOrElse(
                        sender -> sender.validate().ifPresent(errors::add),
                        () -> errors.add(ErrorMessage.INCORRECT_NOTIFICATION_TYPE_PROVIDED.apply())
                ))
                .collect(Collectors.toList());
        if (!errors.isEmpty()) {
            throw new ValidationException(new ArrayList<>(errors));
        }
        // Message and subject are translated once with the JVM default locale and shared by all
        // contacts.
        String message = NotificationMessage.TELEGRAM_LINK_MESSAGE.apply(telegramLink.getLink())
                .getTranslatedMessage(Locale.getDefault());
        String subject = NotificationMessage.TELEGRAM_LINK_SUBJECT.apply().getTranslatedMessage(Locale.getDefault());
        senders.stream().filter(t -> t._1.isPresent()).forEach(t -> {
            Sender sender = t._1.get();
            ContactDetails contact = t._2;
            String value = contact.getValue();
            Notification notification;
            // Types without a case here are skipped; return only leaves this lambda call, so the
            // other contacts are still sent.
            switch (contact.getType()) {
                case SMS:
                    notification = NotificationBuilderFactory.sms().phone(value).text(message).build();
                    break;
                case VIBER:
                    notification = NotificationBuilderFactory.viber().phone(value).text(message).build();
                    break;
                case EMAIL:
                    notification = NotificationBuilderFactory.email().targetEmail(value).subject(subject)
                            .text(message).build();
                    break;
                case TELEGRAM:
                    TelegramNotification.TelegramNotificationBuilder builder = NotificationBuilderFactory
                            .telegram().text(message);
                    // A value beginning with "@", such as "@someone", is sent as a username; any
                    // other value is treated as a chat id.
                    notification = (value.startsWith("@") ? builder.username(value) : builder.chatId(value))
                            .build();
                    break;
                default:
                    return;
            }
            sender.send(notification);
        });
        return telegramLink;
    }

    /**
     * Joins the parts with "_". For type "ORDER" and id 42 the start parameter is
     * "SETCHATID_ORDER_42_" followed by the signature. The bot name from the configuration forms
     * the telegram.me path.
     */
    private static TelegramLink generateLink(EntityInfo entityInfo, TelegramConfiguration configuration) {
        String sign = generateMd5Sign(entityInfo.getType(), entityInfo.getId().toString(), configuration.getBotToken());
        String parameters = String.join("_", SET_CHAT_ID_OP, entityInfo.getType(), entityInfo.getId().toString(), sign);
        return new TelegramLink("https://telegram.me/" + configuration.getBotName() + "?start=" + parameters);
    }

    // Signs the link parameters with the bot token so that resolveEntity can verify them.
    private static String generateMd5Sign(String entityType, String entityId, String botToken) {
        // Hashes "MD5SIGN_type_id_token" and upper-cases the hex digest, so the signature is
        // always 32 characters from 0-9 and A-F.
        return DigestUtils.md5Hex(String.join("_", "MD5SIGN", entityType, entityId, botToken))
                .toUpperCase();
    }

    /**
     * Static, so it can verify a start parameter without a service instance. botToken must match
     * the token used when the link was generated, or the signature check fails. Any text before
     * the marker, such as a command prefix, is ignored.
     */
    public static Optional<EntityInfo> resolveEntity(String urlParameters, String botToken) {
        int parametersBeginIndex = urlParameters.indexOf(SET_CHAT_ID_OP);
        if (parametersBeginIndex == -1) {
            return Optional.empty();
        }
        // Splitting on "_" means an entity type containing "_" shifts the fields. The recomputed
        // signature then does not match, so no entity is returned. Fields after the fourth are
        // ignored.
        String[] parameters = urlParameters.substring(parametersBeginIndex).split("_");
        if (parameters.length < 4) {
            return Optional.empty();
        }
        String entityType = parameters[1];
        String entityId = parameters[2];
        String sign = parameters[3];
        // The comparison is case-sensitive, and generated signatures are upper-case, so a
        // lower-cased signature is rejected.
        if (!sign.equals(generateMd5Sign(entityType, entityId, botToken))) {
            return Optional.empty();
        }
        // The signature is checked against the id text before it is parsed, so only signed ids
        // reach the Long conversion.
        Optional<Long> parsedId = OptTry.of(() -> Long.parseLong(entityId));
        if (parsedId.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(new EntityInfo(entityType, parsedId.get()));

    }
}
