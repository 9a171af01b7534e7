/*
 * Wraps NotificationSender with a cooldown of timeoutMinutes (default 3) per visit request and
 * document. A Guava cache keyed by "requestId:document" holds the last send time and a lock for
 * each key. sendNotification takes that lock, refuses while the cooldown runs, and otherwise sends
 * and records the time. checkAvailability reads the same cache without locking to tell callers
 * when sending becomes possible. init must run first because it is the only place the cache is
 * built.
 */
package com.dralevel.vr.service.notification;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.dralevel.vr.dto.VisitRequestDTO;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.PostConstruct;

import lombok.Data;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class RateLimitedNotificationSender {

    @Value("${email.notification.timeout.minutes:3}")
    private Long timeoutMinutes;

    private final NotificationSender notificationSender;
    private Cache<String, CacheValue> cache;

    public RateLimitedNotificationSender(NotificationSender notificationSender) {
        this.notificationSender = notificationSender;
    }

    @PostConstruct
    void init() {
        // Entries expire timeoutMinutes + 2 minutes after their last write, 5 minutes for the
        // default 3, so a record outlasts its cooldown unless the 1000-key size limit evicts it
        // first.
        cache = CacheBuilder.newBuilder()
                .concurrencyLevel(5)
                .expireAfterWrite(timeoutMinutes + 2, TimeUnit.MINUTES)
                .maximumSize(1000)
                .build();
    }

    /**
     * @return
     * <ul>
     *     <li>{@code null} if notification was sent successfully</li>
     *     <li>timestamp when the next sending will be possible</li>
     * </ul>
     */
    @SneakyThrows
    public Long sendNotification(VisitRequestDTO visitRequestDTO) {
        String key = createKey(visitRequestDTO.getId(), visitRequestDTO.getDocument());
        // The loader runs only when the key is absent, creating an entry with no send time and a
        // new lock, so concurrent callers for one key normally share one lock. @SneakyThrows lets
        // the checked ExecutionException from Cache.get pass without a throws clause.
        var cacheValue = cache.get(key, () -> new CacheValue(null, new ReentrantLock()));
        var lock = cacheValue.getLock();
        try {
            lock.lock();
            // The entry is read again under the lock because a previous holder may have replaced
            // it with a newer send time. If the entry expired meanwhile, the captured value is put
            // back.
            Instant lastSend = cache.get(key, () -> cacheValue).getLastSend();
            // Example: timeout 3, last send at T and now T plus 2 minutes gives a refusal that
            // returns the epoch seconds of T plus 3 minutes.
            if (lastSend != null && lastSend.plus(timeoutMinutes, ChronoUnit.MINUTES).isAfter(Instant.now())) {
                log.debug("refusing to send notification (rate limit) for visit request {}. Last sent was in {}", visitRequestDTO.getId(), lastSend);
                return lastSend.plus(timeoutMinutes, ChronoUnit.MINUTES).getEpochSecond();
            }
            notificationSender.sendNotification(visitRequestDTO);
            Instant sendTime = Instant.now();
            // The new value keeps the same lock, so threads already waiting and later callers all
            // lock one object.
            var updatedCacheValue = new CacheValue(sendTime, lock);
            cache.put(key, updatedCacheValue);
            // Writing the "requestId:empty" key as well means checkAvailability with a null
            // document sees a cooldown started by a send with any document.
            cache.put(createKey(visitRequestDTO.getId(), null), updatedCacheValue); // also stored under the key without document
            return null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * @return
     * <ul>
     *     <li>{@code null} if notification can be sent (rate limit allows it)</li>
     *     <li>timestamp when the next sending will be possible</li>
     * </ul>
     */
    public Long checkAvailability(String requestId, String document) {
        String key = createKey(requestId, document);
        // A missing entry, a missing send time or an elapsed cooldown each give null.
        return Optional.ofNullable(cache.getIfPresent(key))
                .map(CacheValue::getLastSend)
                .map(lastSend -> lastSend.plus(timeoutMinutes, ChronoUnit.MINUTES))
                .filter(timeoutUntil -> timeoutUntil.isAfter(Instant.now()))
                .map(Instant::getEpochSecond)
                .orElse(null);
    }

    /**
     * A null document becomes the literal suffix "empty", and a null request id throws
     * NullPointerException.
     */
    private String createKey(@NotNull String requestId, @Nullable String document) {
        Objects.requireNonNull(requestId);
        return requestId + ":" + Optional.ofNullable(document).orElse("empty");
    }

    @Data
    private static class CacheValue {
        // null is allowed
        private final Instant lastSend;
        private final ReentrantLock lock;
    }
}
