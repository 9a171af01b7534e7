/*
 * Wraps blocking calls as Reactor publishers that run on the boundedElastic scheduler, so they do
 * not block the subscribing thread.
 */
package com.dralevel.auth.web;

import java.util.concurrent.Callable;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.core.scheduler.Schedulers;

public class ReactiveAdapter {

    private ReactiveAdapter() {
    }

    public static <T> Mono<T> toMono(Callable<T> callable) {
        return Mono.fromCallable(callable)
                   .subscribeOn(Schedulers.boundedElastic());
    }

    public static Mono<Void> toMono(ThrowingRunnable<?> runnable) {
        // Returns null from the callable, which Mono.fromCallable turns into an empty Mono<Void>.
        // Checked exceptions from run become error signals.
        return toMono(() -> {runnable.run(); return null;});
    }

    public static <T> Flux<T> toFlux(Callable<? extends Iterable<T>> callable) {
        return toMono(callable)
                .flatMapIterable(it -> it);
    }

    @FunctionalInterface
    public interface ThrowingRunnable<E extends Exception> {
        void run() throws E;
    }
}
