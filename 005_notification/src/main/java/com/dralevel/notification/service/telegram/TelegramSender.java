/*
 * Delivers Telegram notifications through a bot built from the Telegram configuration held by
 * ConfigurationService, and learns chat ids from bot updates that arrive as broker events. The
 * constructor subscribes for configuration changes and registers the bot. Each change re-runs
 * registerBot, which stops the running session and replaces the bot and activeSession fields that
 * send, validate and process read. process stores each user's chat id under their username, which
 * send looks up when a notification names a username instead of a chat id.
 */
package com.dralevel.notification.service.telegram;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.uni.QueueSubscription;
import com.dralevel.common.broker.client.core.uni.UnifiedHandler;
import com.dralevel.common.broker.client.core.uni.UnifiedMessageHandler;
import com.dralevel.common.broker.client.dto.EventMessage;
import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.telegram.TelegramDetails;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.OptTry;
import com.dralevel.notification.configuration.ServiceProperties;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.model.entities.TelegramUserDO;
import com.dralevel.notification.model.repositories.TelegramUserRepository;
import com.dralevel.notification.service.ConfigurationService;
import com.dralevel.notification.service.ConfigurationSubscriber;
import com.dralevel.notification.service.Sender;
import com.dralevel.notification.service.dto.TelegramConfiguration;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.telegram.telegrambots.meta.ApiContext;
import org.telegram.telegrambots.meta.TelegramBotsApi;
import org.telegram.telegrambots.meta.api.methods.send.SendDocument;
import org.telegram.telegrambots.meta.api.methods.send.SendMessage;
import org.telegram.telegrambots.meta.api.methods.send.SendPhoto;
import org.telegram.telegrambots.meta.api.objects.ApiResponse;
import org.telegram.telegrambots.meta.api.objects.Message;
import org.telegram.telegrambots.meta.api.objects.Update;
import org.telegram.telegrambots.meta.exceptions.TelegramApiException;
import org.telegram.telegrambots.meta.generics.BotSession;

@Component
public class TelegramSender implements Sender, ConfigurationSubscriber, UnifiedMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(TelegramSender.class);

    /**
     * Type token that lets the generic reply convert into an ApiResponse holding a list of Update
     * objects instead of untyped maps.
     */
    private static final TypeReference<ApiResponse<ArrayList<Update>>> REPLY_TYPE =
            new TypeReference<>() {
            };

    private final TelegramBotsApi telegramBotsApi;

    private final ConfigurationService configurationService;

    private final TelegramUserRepository telegramUserRepository;

    /**
     * Replaced whenever a configuration is present at registration; its token is also passed to
     * TelegramService when resolving message text.
     */
    private TelegramBot bot;

    /**
     * Null until a registration succeeds; send and validate treat a null or stopped session as not
     * configured.
     */
    private BotSession activeSession;

    public TelegramSender(ConfigurationService configurationService,
            TelegramUserRepository telegramUserRepository) {
        this.configurationService = configurationService;
        this.telegramUserRepository = telegramUserRepository;
        // Subscribing here makes later configuration changes call configurationChanged, which
        // re-registers the bot.
        this.configurationService.addSubscriber(NotificationType.TELEGRAM, this);
        // Makes TelegramBotsApi create NotPollingBotSession for registered bots; this must come
        // before the registerBot call below so the bot gets that session type.
        ApiContext.register(BotSession.class, NotPollingBotSession.class);
        this.telegramBotsApi = new TelegramBotsApi();
        registerBot();
    }

    private void registerBot() {
        // The old session is stopped first. If no configuration is found afterwards or
        // registration fails, send then reports the sender as not configured.
        if (this.activeSession != null && this.activeSession.isRunning()) {
            this.activeSession.stop();
        }

        this.configurationService.getConfiguration(NotificationType.TELEGRAM)
                .map(senderConfiguration -> (TelegramConfiguration) senderConfiguration)
                .ifPresent(telegramConfiguration -> {
                    this.bot = new TelegramBot(telegramConfiguration.getBotName(),
                            telegramConfiguration.getBotToken());
                    try {
                        // A failure is only logged, and activeSession keeps its previous value,
                        // which is already stopped or null.
                        activeSession = this.telegramBotsApi.registerBot(this.bot);
                    } catch (TelegramApiException e) {
                        log.error("Failed to register Telegram Bot");
                    }
                });
    }

    @Override
    public Optional<LocalizationMessage> send(Notification notification) {
        if (this.activeSession == null || !this.activeSession.isRunning()) {
            return Optional.of(ErrorMessage.TELEGRAM_SENDER_NOT_CONFIGURED.apply());
        }

        TelegramDetails details = (TelegramDetails) notification.getDetails();
        String chatId = details.getChatId();
        // A chat id takes precedence over a username. For "@alice" the leading @ is removed and
        // "alice" is looked up among the users recorded by process.
        if (StringUtils.isBlank(chatId)) {
            String username = details.getUsername();
            username = username.startsWith("@") ? username.substring(1) : username;
            Optional<Long> chatIdByUsername = findChatIdByUsername(username);
            if (chatIdByUsername.isEmpty()) {
                return Optional.of(ErrorMessage.TELEGRAM_USERNAME_NOT_FOUND.apply(username));
            }

            chatId = String.valueOf(chatIdByUsername.get());
        }

        // Text, then each attachment, then each image go out as separate messages. An API failure
        // at any step returns an error, but the parts already sent stay delivered.
        try {
            if (StringUtils.isNotBlank(details.getText())) {
                this.bot.execute(new SendMessage(chatId, details.getText()));
            }

            if (details.getAttachments() != null) {
                for (NotificationAttachment attachment : details.getAttachments()) {
                    SendDocument sendDocument = new SendDocument();
                    sendDocument.setChatId(chatId);
                    InputStream targetStream = new ByteArrayInputStream(attachment.getContent());
                    // An attachment without a name is uploaded as "attachment", and every image is
                    // uploaded under the name "image".
                    sendDocument.setDocument(
                            Optional.ofNullable(attachment.getName()).orElse("attachment"),
                            targetStream);
                    this.bot.execute(sendDocument);
                }
            }

            if (details.getImages() != null) {
                for (byte[] image : details.getImages()) {
                    SendPhoto sendPhoto = new SendPhoto();
                    sendPhoto.setChatId(chatId);
                    InputStream targetStream = new ByteArrayInputStream(image);
                    sendPhoto.setPhoto("image", targetStream);
                    this.bot.execute(sendPhoto);
                }
            }
        } catch (TelegramApiException e) {
            log.error("Failed to send telegram message due to: " + e);
            return Optional.of(ErrorMessage.TELEGRAM_FAILED_TO_SEND_MESSAGE.apply());
        }
        return Optional.empty();
    }

    @Override
    public Optional<LocalizationMessage> validate() {
        // process also uses this as a readiness check before handling incoming updates.
        if (this.activeSession == null || !this.activeSession.isRunning()) {
            return Optional.of(ErrorMessage.TELEGRAM_SENDER_NOT_CONFIGURED.apply());
        }

        return Optional.empty();
    }

    @Override
    public boolean supports(NotificationType type) {
        return type == NotificationType.TELEGRAM;
    }

    @Override
    public void configurationChanged() {
        registerBot();
    }

    private Optional<Long> findChatIdByUsername(String username) {
        return this.telegramUserRepository.findByUsername(username)
                .map(TelegramUserDO::getChatId);
    }

    private void saveTelegramUser(Long chatId, String username) {
        this.telegramUserRepository.save(new TelegramUserDO(chatId, username));
    }

    public UnifiedHandler getHandler() {
        // Binds the events queue to the sphinxd.event.telegram.pollreply pattern and passes an
        // EventMessage to process only when its type equals sphinxd.telegram.pollreply, ignoring
        // case.
        return UnifiedHandler.builder()
                .addEventQueueSubscription(
                        QueueSubscription.builder(ServiceProperties.getEventsQueue(),
                                List.of("sphinxd.event.telegram.pollreply")).build())
                .addEventHandler(EventMessage.class, this::process,
                        eventType -> "sphinxd.telegram.pollreply".equalsIgnoreCase(eventType))
                .build();
    }

    private void process(MessageBrokerSender brokerSender, EventMessage eventMessage) {
        if (validate().isPresent()) {
            log.error("Got telegram message from sphinxd, but bot is not configured");
            return;
        }

        // The body's reply value is converted into Telegram updates, and nothing is processed if
        // the conversion fails. Only updates carrying a user message are kept, and each one saves
        // its chat id and username.
        OptTry.of(() -> JsonHelper.MAPPER.convertValue(eventMessage.getBody().get("reply"),
                        REPLY_TYPE).getResult())
                .ifPresent(result -> result.stream()
                        .map(Update::getMessage)
                        .filter(message -> message != null && message.isUserMessage())
                        .forEach(message -> {
                            saveTelegramUser(message.getChat().getId(),
                                    message.getChat().getUserName());
                            // A message without text stops once the user is saved. Text is passed
                            // with the bot token to TelegramService.resolveEntity, and a resolved
                            // entity produces an event named after its type, so type USER gives
                            // USER_TELEGRAM_CHAT_ID; the event carries the entity id and chat id
                            // and goes to event.contact_details.telegram.
                            if (message.getText() != null) {
                                TelegramService.resolveEntity(message.getText(), this.bot.getBotToken())
                                        .ifPresent(entityInfo -> {
                                            EventMessage chatIdEvent = EventMessage.builder()
                                                    .type(entityInfo.getType() + "_TELEGRAM_CHAT_ID")
                                                    .body(JsonHelper.MAPPER.valueToTree(
                                                            new ChatIdUpdate(entityInfo.getId(),
                                                                    message.getChatId())))
                                                    .build();
                                            brokerSender.send(chatIdEvent, "event.contact_details.telegram");
                                        });
                            }
                        }));
    }

    /**
     * Event body, which valueToTree turns into entityId and chatId properties.
     */
    @Data
    private static class ChatIdUpdate {

        private final Long entityId;
        private final Long chatId;

    }

}
