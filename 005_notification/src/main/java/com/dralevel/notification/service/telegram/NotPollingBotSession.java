package com.dralevel.notification.service.telegram;

import javax.inject.Inject;

import org.telegram.telegrambots.meta.generics.BotOptions;
import org.telegram.telegrambots.meta.generics.BotSession;
import org.telegram.telegrambots.meta.generics.LongPollingBot;

/**
 * Session of a bot registered only to send: it never asks Telegram for updates (sphinxd polls the bot and passes
 * the replies on over the broker), it is just running between start and stop.
 * Registered in the telegrambots' ApiContext in place of the polling session.
 */
public class NotPollingBotSession implements BotSession {

    /**
     * Volatile since isRunning reads it without the lock that start and stop hold.
     */
    private volatile boolean running;

    private LongPollingBot callback;

    /**
     * Made by the ApiContext (Guice 4): a private constructor is called by reflection, a public one through a class
     * Guice generates, which JDK 17+ no longer lets it define.
     */
    @Inject
    private NotPollingBotSession() {
    }

    @Override
    public void setOptions(BotOptions options) {
        // nothing to keep: the session never calls the Bot API
    }

    @Override
    public void setToken(String token) {
        // nothing to keep: the session never calls the Bot API
    }

    @Override
    public void setCallback(LongPollingBot callback) {
        // Kept only to call onClosing when the session stops.
        this.callback = callback;
    }

    @Override
    public synchronized void start() {
        // Starting twice, or stopping a session that isn't running, throws instead of being
        // ignored.
        if (running) {
            throw new IllegalStateException("Session already running");
        }
        running = true;
    }

    @Override
    public synchronized void stop() {
        if (!running) {
            throw new IllegalStateException("Session already stopped");
        }
        running = false;
        // The callback may not be set yet; it is told of the closing only after running is
        // cleared.
        if (callback != null) {
            callback.onClosing();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
