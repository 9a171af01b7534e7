/*
 * Rejects gateway requests that carry one of four forbidden content types, answering 415
 * Unsupported Media Type without forwarding them. filter builds a check-and-forward function. For
 * multipart/form-data requests the body is cached first so it can be parsed here and replayed
 * downstream, and the function checks each part's Content-Type header. For other requests no parts
 * are read, so the request's own Content-Type header is checked instead. isMultipart decides both
 * whether the body is cached and whether it is parsed.
 */
package com.dralevel.auth.configuration.filter;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.cloud.gateway.filter.GatewayFilter;
import org.springframework.cloud.gateway.filter.GatewayFilterChain;
import org.springframework.cloud.gateway.support.ServerWebExchangeUtils;
import org.springframework.core.ResolvableType;
import org.springframework.http.HttpStatus;
import org.springframework.http.InvalidMediaTypeException;
import org.springframework.http.MediaType;
import org.springframework.http.codec.multipart.DefaultPartHttpMessageReader;
import org.springframework.http.codec.multipart.MultipartHttpMessageReader;
import org.springframework.http.codec.multipart.Part;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.http.server.reactive.ServerHttpResponse;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Mono;

@Component
public class RequestFileTypeGatewayFilter implements GatewayFilter {

    /**
     * Matched by exact string equality, so a header such as "application/octet-stream; charset=x"
     * matches no entry.
     */
    private final List<String> forbiddenTypes = List.of("application/x-msdos-program",
            "application/x-msdownload",
            "application/x-debian-package",
            "application/octet-stream");

    /**
     * Parses the body into parts and groups them by part name into a MultiValueMap.
     */
    private final MultipartHttpMessageReader multipartReader =
            new MultipartHttpMessageReader(new DefaultPartHttpMessageReader());

    @Override
    public Mono<Void> filter(ServerWebExchange exchange, GatewayFilterChain chain) {
        Function<ServerHttpRequest, Mono<Void>> checkAndForward = cachedRequest -> {
            // For multipart requests this carries the request that replays the cached body, so
            // downstream filters can read it again; otherwise it is the original request.
            ServerWebExchange cachedExchange = exchange.mutate().request(cachedRequest).build();
            return readMultipartData(cachedRequest)
                .flatMap(multipartData -> {
                    // An empty map means either a non-multipart request or a multipart body with
                    // no parts, and both fall through to the request-header check.
                    if (!multipartData.isEmpty()) {
                        // Parts without a Content-Type header add null to the list, and null never
                        // matches a forbidden type.
                        List<String> parts = multipartData.values().stream()
                                .flatMap(Collection::stream)
                                .map(part -> part.headers().getFirst("content-type"))
                                .collect(Collectors.toList());

                        if (!Collections.disjoint(parts, forbiddenTypes)) {
                            return onError(exchange, HttpStatus.UNSUPPORTED_MEDIA_TYPE);
                        }
                        return chain.filter(cachedExchange);
                    }

                    ServerHttpRequest request = exchange.getRequest();
                    String contentType = request.getHeaders().getFirst("content-type");
                    if (!Objects.isNull(contentType) && forbiddenTypes.stream().anyMatch(type -> type.equals(contentType))) {
                        return onError(exchange, HttpStatus.UNSUPPORTED_MEDIA_TYPE);
                    }

                    return chain.filter(cachedExchange);
                });
        };
        // cacheRequestBodyAndRequest reads the whole body into memory before it calls
        // checkAndForward.
        return isMultipart(exchange.getRequest())
                ? ServerWebExchangeUtils.cacheRequestBodyAndRequest(exchange, checkAndForward)
                : checkAndForward.apply(exchange.getRequest());
    }

    private static boolean isMultipart(ServerHttpRequest request) {
        try {
            MediaType mediaType = request.getHeaders().getContentType();
            return mediaType != null && MediaType.MULTIPART_FORM_DATA.isCompatibleWith(mediaType);
        } catch (InvalidMediaTypeException e) {
            return false;
        }
    }

    private Mono<MultiValueMap<String, Part>> readMultipartData(ServerHttpRequest request) {
        if (!isMultipart(request)) {
            return Mono.just(new LinkedMultiValueMap<>());
        }
        return multipartReader.readMono(
                ResolvableType.forClassWithGenerics(MultiValueMap.class, String.class, Part.class),
                request, Collections.emptyMap());
    }

    /**
     * Sets only the status and completes the response, so the chain is never called.
     */
    private Mono<Void> onError(ServerWebExchange exchange, HttpStatus httpStatus) {
        ServerHttpResponse response = exchange.getResponse();
        response.setStatusCode(httpStatus);
        return response.setComplete();
    }
}
