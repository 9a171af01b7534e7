package com.dralevel.auth.configuration.filter;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.auth.configuration.ConditionalRewriteFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.gateway.filter.GatewayFilter;
import org.springframework.cloud.gateway.filter.factory.AbstractGatewayFilterFactory;
import org.springframework.cloud.gateway.filter.factory.rewrite.ModifyResponseBodyGatewayFilterFactory;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ServerWebExchange;

/**
 * Post-processes the OpenAPI document a service returns through the gateway: a successful response gets the gateway
 * itself as its only server ({@link RewriteOpenapiServers}), so that calls tried from the document go through the
 * gateway; any other response passes unchanged.
 */
@Component
public class SwaggerPostProcessGatewayFilterFactory
        extends AbstractGatewayFilterFactory<SwaggerPostProcessGatewayFilterFactory.Config> {

    private static final Logger log = LoggerFactory.getLogger(SwaggerPostProcessGatewayFilterFactory.class);

    private final ModifyResponseBodyGatewayFilterFactory modifyResponseBodyGatewayFilterFactory;

    public SwaggerPostProcessGatewayFilterFactory(ModifyResponseBodyGatewayFilterFactory modifyResponseBodyGatewayFilterFactory) {
        super(Config.class);
        this.modifyResponseBodyGatewayFilterFactory = modifyResponseBodyGatewayFilterFactory;
    }

    @Override
    public GatewayFilter apply(Config config) {
        // Logged each time a filter is built for a route, not per request.
        log.debug("OpenAPI document of {} is served with the gateway as its server", config.getName());
        // Body is read and written as JsonNode, so the document must be JSON; the servers are
        // rewritten only when isSuccessful holds.
        return modifyResponseBodyGatewayFilterFactory.apply(new ModifyResponseBodyGatewayFilterFactory.Config()
                .setRewriteFunction(JsonNode.class, JsonNode.class,
                        new ConditionalRewriteFunction<>(SwaggerPostProcessGatewayFilterFactory::isSuccessful,
                                new RewriteOpenapiServers())));
    }

    private static boolean isSuccessful(ServerWebExchange exchange) {
        // A response whose status is not yet set counts as unsuccessful, so its body passes
        // unchanged.
        HttpStatus status = exchange.getResponse().getStatusCode();
        return status != null && status.is2xxSuccessful();
    }

    /**
     * Name of the service whose document is processed.
     */
    public static class Config extends AbstractGatewayFilterFactory.NameConfig {

        /**
         * No-argument constructor for binding from route configuration; the other one sets the
         * name directly.
         */
        public Config() {
        }

        public Config(String name) {
            setName(name);
        }
    }
}
