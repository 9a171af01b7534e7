package com.dralevel.auth.configuration.filter;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.cloud.gateway.filter.GatewayFilter;
import org.springframework.cloud.gateway.filter.GatewayFilterChain;
import org.springframework.http.HttpStatus;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.http.server.reactive.ServerHttpResponse;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Mono;

@Component
public class RequestFileTypeGatewayFilter implements GatewayFilter {

    private final List<String> forbiddenTypes = List.of("application/x-msdos-program",
            "application/x-msdownload",
            "application/x-debian-package",
            "application/octet-stream");

    @Override
    public Mono<Void> filter(ServerWebExchange exchange, GatewayFilterChain chain) {
        return exchange.getMultipartData()
                .flatMap(multipartData -> {
                    if (!multipartData.isEmpty()) {
                        List<String> parts = multipartData.values().stream()
                                .flatMap(Collection::stream)
                                .map(part -> part.headers().getFirst("content-type"))
                                .collect(Collectors.toList());

                        if (!Collections.disjoint(parts, forbiddenTypes)) {
                            return onError(exchange, HttpStatus.UNSUPPORTED_MEDIA_TYPE);
                        }
                        return chain.filter(exchange);
                    }

                    ServerHttpRequest request = exchange.getRequest();
                    String contentType = request.getHeaders().getFirst("content-type");
                    if (!Objects.isNull(contentType) && forbiddenTypes.stream().anyMatch(type -> type.equals(contentType))) {
                        return onError(exchange, HttpStatus.UNSUPPORTED_MEDIA_TYPE);
                    }

                    return chain.filter(exchange);
                });
    }

    private Mono<Void> onError(ServerWebExchange exchange, HttpStatus httpStatus) {
        ServerHttpResponse response = exchange.getResponse();
        response.setStatusCode(httpStatus);
        return response.setComplete();
    }
}
