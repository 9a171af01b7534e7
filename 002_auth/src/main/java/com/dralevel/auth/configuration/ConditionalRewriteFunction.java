/*
 * Wraps another body rewrite function so that it runs only when the predicate accepts the
 * exchange. Otherwise the body passes through unchanged as a one-element Mono, which is why input
 * and output share the type T.
 */
package com.dralevel.auth.configuration;

import java.util.function.Predicate;

import org.reactivestreams.Publisher;
import org.springframework.cloud.gateway.filter.factory.rewrite.RewriteFunction;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Mono;

public class ConditionalRewriteFunction<T> implements RewriteFunction<T, T> {
    private final Predicate<ServerWebExchange> predicate;
    private final RewriteFunction<T, T> delegate;

    @Override
    public Publisher<T> apply(ServerWebExchange exchange, T t) {
        return predicate.test(exchange) ? delegate.apply(exchange, t) : Mono.just(t);
    }

    public ConditionalRewriteFunction(Predicate<ServerWebExchange> predicate, RewriteFunction<T, T> delegate) {
        this.predicate = predicate;
        this.delegate = delegate;
    }
}
