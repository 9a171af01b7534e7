/*
 * Defines the gateway's routes to services on 127.0.0.1. A shared builder bean always carries the
 * unauthenticated API-docs routes, each rewriting /v3/api-docs/<name> to /v3/api-docs on its
 * service port, plus the secured local-agent route. Depending on the REST API condition, a
 * RouteLocator bean either builds that builder as is or first adds the secured service routes.
 * Secured routes share one chain of token verification, white-list check and token replacement,
 * followed by the file-type filter.
 */
package com.dralevel.auth.configuration;

import com.dralevel.auth.configuration.filter.RequestFileTypeGatewayFilter;
import com.dralevel.auth.configuration.filter.SwaggerPostProcessGatewayFilterFactory;
import com.dralevel.auth.gateway.OuterJwtAccessTokenVerifier;
import com.dralevel.auth.gateway.TokenReplacer;
import com.dralevel.auth.gateway.TokenWhiteListFilter;
import com.dralevel.licensing.annotation.ConditionalOnRestApiDisabled;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;

import java.util.function.Function;
import java.util.function.Predicate;

import org.springframework.cloud.gateway.route.RouteLocator;
import org.springframework.cloud.gateway.route.builder.GatewayFilterSpec;
import org.springframework.cloud.gateway.route.builder.RouteLocatorBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.web.server.ServerWebExchange;

/**
 * The RouterConfiguration class configures the routing and filtering for different services within the API Gateway.
 * It sets up routes for both unauthenticated and authenticated requests and defines security filters
 * and request file type gateway filters that handle the token verification and other security aspects.
 * <p>
 * The class also includes conditional route locators based on whether the REST API is enabled or not.
 * <p>
 * Each route is defined by a path and a URI for the target service, with specific filters applied to handle
 * security, authentication, and request modifications. For the API documentation routes, swagger-specific filters are
 * applied, while for the other routes, token filters verify the caller's token.
 */
@Configuration
public class RouterConfiguration {

    /**
     * Packaged as a function so that every secured route applies the same three filters from one
     * place; adding a filter here changes all of those routes.
     */
    @Bean
    public Function<GatewayFilterSpec, GatewayFilterSpec> securityFilters(OuterJwtAccessTokenVerifier outerJwtAccessTokenVerifier,
                                                                          TokenWhiteListFilter tokenWhiteListFilter,
                                                                          TokenReplacer tokenReplacer) {
        // Filters are attached in this order. Unless a filter declares its own order, Spring Cloud
        // Gateway runs them in attachment order: the token is verified, then white-list checked,
        // then replaced.
        return f -> f.filter(outerJwtAccessTokenVerifier).
                filter(tokenWhiteListFilter).
                filter(tokenReplacer);
    }

    /**
     * Returns the builder rather than a RouteLocator, so the conditional beans below can add
     * routes before calling build; the routes defined here are present in either case.
     */
    @Bean
    public RouteLocatorBuilder.Builder routeLocatorBuilderBuilder(Environment environment,
                                                                  RouteLocatorBuilder routeLocatorBuilder,
                                                                  Function<GatewayFilterSpec, GatewayFilterSpec> securityFilters,
                                                                  RequestFileTypeGatewayFilter requestFileTypeGatewayFilter,
                                                                  SwaggerPostProcessGatewayFilterFactory swaggerPostProcessGatewayFilterFactory) {
        return routeLocatorBuilder.routes()
                .route("events-service-unauth", r -> r.path("/v3/api-docs/events-service").
                        filters(f -> f.filter(swaggerPostProcessGatewayFilterFactory.apply(new SwaggerPostProcessGatewayFilterFactory.Config("events-service"))).
                                rewritePath("/v3/api-docs/events-service", "/v3/api-docs")).
                        uri("http://127.0.0.1:9511")).
                route("proxy-service-unauth", r -> r.path("/v3/api-docs/proxy-service").
                        filters(f -> f.filter(swaggerPostProcessGatewayFilterFactory.apply(new SwaggerPostProcessGatewayFilterFactory.Config("proxy-service"))).
                                rewritePath("/v3/api-docs/proxy-service", "/v3/api-docs")).
                        uri("http://127.0.0.1:9505")).
                route("visitor-management-unauth", r -> r.path("/v3/api-docs/visitor-management").
                        filters(f -> f.filter(swaggerPostProcessGatewayFilterFactory.apply(new SwaggerPostProcessGatewayFilterFactory.Config("visitor-management"))).
                                rewritePath("/v3/api-docs/visitor-management", "/v3/api-docs")).
                        uri("http://127.0.0.1:9515")).
                route("notification-service-unauth", r -> r.path("/v3/api-docs/notification-service").
                        filters(f -> f.filter(swaggerPostProcessGatewayFilterFactory.apply(new SwaggerPostProcessGatewayFilterFactory.Config("notification-service"))).
                                rewritePath("/v3/api-docs/notification-service", "/v3/api-docs")).
                        uri("http://127.0.0.1:9502")).
                route("report-service-unauth", r -> r.path("/v3/api-docs/report-service").
                        filters(f -> f.filter(swaggerPostProcessGatewayFilterFactory.apply(new SwaggerPostProcessGatewayFilterFactory.Config("report-service"))).
                                rewritePath("/v3/api-docs/report-service", "/v3/api-docs")).
                        uri("http://127.0.0.1:9504")).
                route("scheduler-unauth", r -> r.path("/v3/api-docs/scheduler").
                        filters(f -> f.filter(swaggerPostProcessGatewayFilterFactory.apply(new SwaggerPostProcessGatewayFilterFactory.Config("scheduler"))).
                                rewritePath("/v3/api-docs/scheduler", "/v3/api-docs")).
                        uri("http://127.0.0.1:9503")).
                route("service-registry-unauth", r -> r.path("/v3/api-docs/service-registry").
                        filters(f -> f.filter(swaggerPostProcessGatewayFilterFactory.apply(new SwaggerPostProcessGatewayFilterFactory.Config("service-registry"))).
                                rewritePath("/v3/api-docs/service-registry", "/v3/api-docs")).
                        uri("http://127.0.0.1:9000")).
                route("synchub-agent-unauth", r -> r.path("/v3/api-docs/synchub-agent").
                        filters(f -> f.filter(swaggerPostProcessGatewayFilterFactory.apply(new SwaggerPostProcessGatewayFilterFactory.Config("synchub-agent"))).
                                rewritePath("/v3/api-docs/synchub-agent", "/v3/api-docs")).
                        uri("http://127.0.0.1:9531")).
                route("backup-restore-agent-unauth", r -> r.path("/v3/api-docs/backup-restore-agent").
                        filters(f -> f.filter(swaggerPostProcessGatewayFilterFactory.apply(new SwaggerPostProcessGatewayFilterFactory.Config("backup-restore-agent"))).
                                rewritePath("/v3/api-docs/backup-restore-agent", "/v3/api-docs")).
                        uri("http://127.0.0.1:9522")).
                route("local-agent", r -> r.path("/api/services/**").
                        filters(t -> securityFilters.apply(t).filters(requestFileTypeGatewayFilter)).
                        uri("http://127.0.0.1:9521")).
                route("visit-request-service-unauth", r -> r.path("/v3/api-docs/visit-request-service").
                        filters(f -> f.filter(swaggerPostProcessGatewayFilterFactory.apply(new SwaggerPostProcessGatewayFilterFactory.Config("visit-request-service"))).
                                rewritePath("/v3/api-docs/visit-request-service", "/v3/api-docs")).
                        uri(String.format("http://127.0.0.1:%s", environment.getProperty("visit-request-service.port", "9600"))));
    }

    /**
     * Chosen under the REST API disabled condition; the gateway then serves only the API-docs
     * routes and local-agent.
     */
    @ConditionalOnRestApiDisabled
    @Bean
    public RouteLocator restApiLicenceNotActiveRouteLocator(RouteLocatorBuilder.Builder builder) {
        // build() turns the routes already added to the shared builder into the locator, without
        // adding any new routes.
        return builder.build();
    }

    /**
     * Chosen under the REST API enabled condition; extends the same builder with secured routes to
     * each backend service.
     */
    @ConditionalOnRestApiEnabled
    @Bean
    public RouteLocator restApiLicenceActiveRouteLocator(RouteLocatorBuilder.Builder builder,
                                                         Function<GatewayFilterSpec, GatewayFilterSpec> securityFilters,
                                                         RequestFileTypeGatewayFilter requestFileTypeGatewayFilter) {
        Predicate<ServerWebExchange> isnotVisitorCardPath = exchange -> {
            // Only the URI path is tested; the query string plays no part.
            String path = exchange.getRequest().getURI().getPath();
            // Matches the substring anywhere in the path, so every path containing visitor-cards
            // is excluded, not only those under the bindings prefix.
            return !path.contains("visitor-cards");
        };


        return builder.
                route("events-service", r -> r.path("/api/v1/events/parsed/**").
                        filters(t -> securityFilters.apply(t).filters(requestFileTypeGatewayFilter)).
                        uri("http://127.0.0.1:9511")).
                route("proxy-service", r -> r.path("/api/v1/accessrules/**",
                                "/api/v1/departments/**",
                                "/api/v1/accesspoints/**",
                                "/api/v1/employees/**",
                                "/api/v1/bindings/**",
                                "/api/v1/zones/**",
                                "/api/v1/events/types",
                                "/api/v1/events",
                                "/api/v1/positions/**",
                                "/api/v1/vehicles/**",
                                "/api/v1/custom/fields/**",
                                "/api/v1/cards/**",
                                "/api/v1/guests/**",
                                "/api/v1/users",
                                "/api/v1/users/{id}",
                                "/api/v1/guestcards/**")
                        .and().predicate(isnotVisitorCardPath)
                        .filters(t -> securityFilters.apply(t).filters(requestFileTypeGatewayFilter)).
                        uri("http://127.0.0.1:9505")).
                route("visitor-management", r -> r.path("/api/v1/visitors/**",
                                "/api/v1/attachments/**",
                                "/api/v1/documents/types/**",
                                "/api/v1/bindings/visitor-cards/**",
                                "/api/v1/visit/**").
                        filters(t -> securityFilters.apply(t).filters(requestFileTypeGatewayFilter)).
                        uri("http://127.0.0.1:9515")).
                route("notification-service", r -> r.path("/api/configuration/**",
                                "/api/user/notification/types",
                                "/api/user/notifications/**",
                                "/api/telegram/send/link").
                        filters(t -> securityFilters.apply(t).filters(requestFileTypeGatewayFilter)).
                        uri("http://127.0.0.1:9502")).
                route("report-service", r -> r.path("/api/reports/**").
                        filters(t -> securityFilters.apply(t).filters(requestFileTypeGatewayFilter)).
                        uri("http://127.0.0.1:9504")).
                route("scheduler", r -> r.path("/api/schedules/**",
                                "/api/timezone").
                        filters(t -> securityFilters.apply(t).filters(requestFileTypeGatewayFilter)).
                        uri("http://127.0.0.1:9503")).
                route("service-registry", r -> r.path("/api/v1/services",
                                "/api/entities",
                                "/api/system/status",
                                "/api/system/local-service/installer",
                                "/api/ui/**").
                        filters(t -> securityFilters.apply(t).filters(requestFileTypeGatewayFilter)).
                        uri("http://127.0.0.1:9000")).
                route("backup-restore-agent", r -> r.path("/api/v1/br/**").
                        filters(t -> securityFilters.apply(t).filters(requestFileTypeGatewayFilter)).
                        uri("http://127.0.0.1:9522")).
                route("synchub-agent", r -> r.path("/api/v1/sh/**", "/api/v1/deployments/connections").
                        filters(t -> securityFilters.apply(t).filters(requestFileTypeGatewayFilter)).
                        uri("http://127.0.0.1:9531")).
                build();
    }

}
