/*
 * Part of the STAND-IN for the maker's licensing library: matches when the REST API status registered by
 * RestApiStatusProviderInitializer equals the one the annotation asks for (no status registered: disabled).
 */
package com.dralevel.licensing.annotation;

import com.dralevel.licensing.conf.provider.RestApiStatusProvider;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

abstract class OnRestApiStatusCondition implements Condition {

    private final boolean expected;

    OnRestApiStatusCondition(boolean expected) {
        this.expected = expected;
    }

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        ConfigurableListableBeanFactory beanFactory = context.getBeanFactory();
        boolean enabled = beanFactory != null
                && beanFactory.getBeanProvider(RestApiStatusProvider.class).stream()
                        .anyMatch(RestApiStatusProvider::isRestApiEnabled);
        return enabled == expected;
    }

    static class Enabled extends OnRestApiStatusCondition {
        Enabled() {
            super(true);
        }
    }

    static class Disabled extends OnRestApiStatusCondition {
        Disabled() {
            super(false);
        }
    }
}
