/*
 * Adds one QueryParamWithOperationArgumentResolver to Spring MVC's argument resolvers, and only in
 * a servlet web application, so reactive applications get no resolver from here.
 */
package com.dralevel.common.web;

import java.util.List;

import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers {@link QueryParamWithOperationArgumentResolver} in the servlet services (auto-configuration,
 * see META-INF/spring.factories)
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
public class QueryParamWithOperationConfiguration implements WebMvcConfigurer {

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        // A new instance here is enough because the resolver keeps no state besides its static
        // pattern.
        resolvers.add(new QueryParamWithOperationArgumentResolver());
    }
}
