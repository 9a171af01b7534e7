/*
 * Builds the stateless web security of the notification service around one JWT filter. The public
 * key provider feeds the filter. The filter is kept out of the plain servlet chain and placed in
 * the Spring Security chain ahead of the username-password filter. The chain then demands an
 * authenticated request everywhere but at the API docs. No sessions, form login, basic login or
 * CSRF tokens are used, so each request is judged by its own token.
 */
package com.dralevel.notification.configuration;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.security.authentication.spring.AmqpPublicKeyProvider;
import com.dralevel.common.security.authentication.spring.JwtAuthenticationFilter;
import com.dralevel.common.security.authentication.spring.PublicKeyProvider;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * Every request but the API docs must carry the bearer JWT the gateway (002_auth) signs; its public key comes from
 * the authentication service over the broker.
 */
@Configuration
@EnableWebSecurity
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfiguration {

    /**
     * The provider is named after this service, "notification-service", when it asks over the
     * broker for the key.
     */
    @Bean
    public PublicKeyProvider publicKeyProvider(MessageBrokerSender messageBrokerSender) {
        return new AmqpPublicKeyProvider(ServiceProperties.getServiceName(), messageBrokerSender);
    }

    @Bean
    public JwtAuthenticationFilter jwtAuthenticationFilter(PublicKeyProvider publicKeyProvider) {
        return new JwtAuthenticationFilter(publicKeyProvider);
    }

    /**
     * Spring Boot registers every Filter bean with the servlet container by itself; disabling that
     * registration keeps the JWT filter from running twice, once there and once inside the
     * security chain.
     */
    @Bean
    public FilterRegistrationBean<JwtAuthenticationFilter> jwtFilterRegistration(JwtAuthenticationFilter jwtAuthenticationFilter) {
        FilterRegistrationBean<JwtAuthenticationFilter> registration = new FilterRegistrationBean<>(jwtAuthenticationFilter);
        registration.setEnabled(false);
        return registration;
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity httpSecurity, JwtAuthenticationFilter jwtAuthenticationFilter) throws Exception {
        // "/v3/api-docs" is matched exactly, so its sub-paths still need a token; a failed
        // authentication answers with a bare 401 instead of a login page or a redirect.
        return httpSecurity.formLogin().disable()
                .httpBasic().disable()
                .addFilterBefore(jwtAuthenticationFilter, UsernamePasswordAuthenticationFilter.class)
                .authorizeHttpRequests(auth -> auth
                        .antMatchers("/v3/api-docs").permitAll()
                        .anyRequest().authenticated())
                .exceptionHandling().authenticationEntryPoint((request, response, exception) -> response.sendError(401)).and()
                .csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                .build();
    }
}
