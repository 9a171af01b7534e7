package com.dralevel.notification.service.telegram;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.telegram.telegrambots.bots.DefaultBotOptions;
import org.telegram.telegrambots.bots.TelegramLongPollingBot;
import org.telegram.telegrambots.meta.api.objects.Update;

/**
 * The configured Telegram bot, used to send messages. It gets no updates itself: its session doesn't poll
 * (see {@link NotPollingBotSession}), sphinxd polls the bot and passes the replies on over the broker.
 * <p>
 * The Bot API is reached at the system property {@code telegram.api.url} (default {@code https://api.telegram.org/bot},
 * the token and method follow it), set from the service's setting of the same name.
 */
public class TelegramBot extends TelegramLongPollingBot {

    public static final String API_URL_PROPERTY = "telegram.api.url";

    private static final Logger log = LoggerFactory.getLogger(TelegramBot.class);

    private final String botName;

    private final String botToken;

    public TelegramBot(String botName, String botToken) {
        // options() is static because it runs before the fields of this instance are set.
        super(options());
        this.botName = botName;
        this.botToken = botToken;
    }

    private static DefaultBotOptions options() {
        DefaultBotOptions options = new DefaultBotOptions();
        // The property is read when the bot is made, so changing it later has no effect on this
        // bot; the value ends in "/bot" because the token and method are appended to it.
        options.setBaseUrl(System.getProperty(API_URL_PROPERTY, options.getBaseUrl()));
        return options;
    }

    @Override
    public String getBotUsername() {
        return botName;
    }

    @Override
    public String getBotToken() {
        return botToken;
    }

    @Override
    public void onUpdateReceived(Update update) {
        // No update arrives here since the session never polls; it is only logged at debug level.
        log.debug("Update not handled, the bot's replies come from sphinxd: {}", update);
    }
}
