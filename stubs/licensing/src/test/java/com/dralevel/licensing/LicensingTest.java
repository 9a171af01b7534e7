package com.dralevel.licensing;

import static org.assertj.core.api.Assertions.assertThat;

import com.dralevel.licence.LicenceVerifierConfiguration;
import com.dralevel.licensing.annotation.ConditionalOnRestApiDisabled;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.licensing.conf.initializer.LicenceRestrictionsProviderInitializer;
import com.dralevel.licensing.conf.initializer.RestApiStatusProviderInitializer;
import com.dralevel.licensing.conf.provider.LicenceRestrictionsProvider;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

class LicensingTest {

    @Test
    void verifierBuiltAsTheMainsBuildItRefuses() {
        try (var context = new AnnotationConfigApplicationContext(LicenceVerifierConfiguration.class)) {
            LicenceVerificationResult result = context.getBean(LicenceVerifier.class).verify();
            assertThat(result.isServiceLicenceActive()).isFalse();
        }
    }

    @Test
    void restApiConditionsAndRestrictionsFollowTheResult() {
        try (var context = start(new LicenceVerificationResult(true, true, true,
                Map.of("guestEnabled", "1", "maxTerminals", 3)))) {
            assertThat(context.containsBean("enabledBean")).isTrue();
            assertThat(context.containsBean("disabledBean")).isFalse();
            Restrictions restrictions = context.getBean(LicenceRestrictionsProvider.class)
                    .getRestrictions(Restrictions.class).orElseThrow();
            assertThat(restrictions.guestEnabled).isEqualTo("1");
            assertThat(restrictions.maxTerminals).isEqualTo(3);
        }
        try (var context = start(new LicenceVerificationResult(true, true, false, null))) {
            assertThat(context.containsBean("enabledBean")).isFalse();
            assertThat(context.containsBean("disabledBean")).isTrue();
            assertThat(context.getBean(LicenceRestrictionsProvider.class).getRestrictions(Restrictions.class)).isEmpty();
        }
    }

    private static AnnotationConfigApplicationContext start(LicenceVerificationResult result) {
        var context = new AnnotationConfigApplicationContext();
        new RestApiStatusProviderInitializer(result).initialize(context);
        new LicenceRestrictionsProviderInitializer(result).initialize(context);
        context.register(Beans.class);
        context.refresh();
        return context;
    }

    static class Restrictions {
        public String guestEnabled;
        public Integer maxTerminals;
    }

    @Configuration
    static class Beans {
        @Bean
        @ConditionalOnRestApiEnabled
        String enabledBean() {
            return "enabled";
        }

        @Bean
        @ConditionalOnRestApiDisabled
        String disabledBean() {
            return "disabled";
        }
    }
}
