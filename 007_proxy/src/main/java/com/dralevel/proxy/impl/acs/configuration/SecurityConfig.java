/*
 * Sets up stateless JWT authentication for the service's HTTP endpoints. The public keys used to
 * check tokens are fetched through the message broker under the name "proxy-service". The JWT
 * filter sits in Spring Security's chain ahead of the username/password filter. Every path except
 * health and API docs needs authentication. Method security with pre/post annotations is on, and
 * the two constants are authority expressions meant for those annotations.
 */
package com.dralevel.proxy.impl.acs.configuration;

import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.security.authentication.spring.AmqpPublicKeyProvider;
import com.dralevel.common.security.authentication.spring.JwtAuthenticationFilter;
import com.dralevel.common.security.authentication.spring.PublicKeyProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

@Configuration
@EnableWebSecurity
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfig {

  private static final Logger log = LoggerFactory.getLogger(SecurityConfig.class);

  public static final String EMPLOYEE_W = "hasAuthority('root.system.employees:w')";
  public static final String CARDS_W = "hasAuthority('root.vm.cards:w')";

  @Bean
  public PublicKeyProvider publicKeyProvider(MessageBrokerSender messageBrokerSender) {
    return new AmqpPublicKeyProvider("proxy-service", messageBrokerSender);
  }

  @Bean
  public JwtAuthenticationFilter jwtAuthenticationFilter(PublicKeyProvider publicKeyProvider) {
    return new JwtAuthenticationFilter(publicKeyProvider);
  }

  @Bean
  public FilterRegistrationBean<JwtAuthenticationFilter> jwtFilterRegistration(JwtAuthenticationFilter filter) {
    FilterRegistrationBean<JwtAuthenticationFilter> registration = new FilterRegistrationBean<>(filter);
    // Spring Boot registers Filter beans as servlet filters on its own. Disabling that
    // registration leaves the filter running only inside the security chain, so it runs once per
    // request rather than twice.
    registration.setEnabled(false);
    return registration;
  }

  @Bean
  public SecurityFilterChain securityFilterChain(HttpSecurity http, JwtAuthenticationFilter jwtAuthenticationFilter)
      throws Exception {
    return http
        .formLogin().disable()
        .httpBasic().disable()
        .addFilterBefore(jwtAuthenticationFilter, UsernamePasswordAuthenticationFilter.class)
        .authorizeHttpRequests(requests -> requests
            .antMatchers("/actuator/health", "/v3/api-docs").permitAll()
            .anyRequest().authenticated())
        .exceptionHandling()
        .authenticationEntryPoint((request, response, authException) -> response.sendError(HttpStatus.UNAUTHORIZED.value()))
        .and()
        .csrf().disable()
        .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
        .and()
        .build();
  }
}
