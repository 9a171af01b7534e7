/*
 * Sets up stateless JWT security for the service. A filter chain verifies RSA-signed bearer tokens
 * against a public key read from a file and runs custom exception, whitelist and captcha filters
 * in a fixed order. It leaves static files, UI routes and the login endpoints open and answers
 * other unauthenticated requests with 401. The class also supplies the matching private-key token
 * generator, a BCrypt encoder and a user lookup backed by UsersRepo. A startup task creates the
 * guest and terminal accounts or brings their password hashes in line with configuration.
 */
package com.dralevel.vr.configuration;

import com.dralevel.common.security.authentication.spring.JwtAuthenticationFilter;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerationParams;
import com.dralevel.common.security.impl.token.jwt.JwtTokenGenerator;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.vr.data.token.TokensRepo;
import com.dralevel.vr.data.user.Role;
import com.dralevel.vr.data.user.UserDO;
import com.dralevel.vr.data.user.UsersRepo;
import com.dralevel.vr.security.filter.CaptchaValidationFilter;
import com.dralevel.vr.security.filter.ExceptionHandlingFilter;
import com.dralevel.vr.security.filter.JwtWhiteListFilter;

import java.io.IOException;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.core.io.Resource;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.configuration.AuthenticationConfiguration;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.authentication.logout.LogoutFilter;

@Configuration
@EnableWebSecurity
@EnableMethodSecurity
public class SecurityConfiguration {

    /**
     * The jwtPublicKey bean is wrapped in a supplier that always returns it, so every token
     * signature is checked against that one key for the life of the application.
     */
    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http,
            CaptchaValidationFilter captchaValidationFilter,
            ExceptionHandlingFilter exceptionHandlingFilter,
            JwtWhiteListFilter jwtWhiteListFilter,
            UserDetailsService userDetailsService,
            @Qualifier("jwtPublicKey") PublicKey publicKey) throws Exception {
        // Form login, HTTP basic and CSRF are turned off and no session is created, so each
        // request must carry its own token. Filter order: the exception filter goes before
        // LogoutFilter, and JWT authentication goes before UsernamePasswordAuthenticationFilter.
        // The whitelist filter comes next, then the captcha filter. Each addFilterAfter anchors on
        // a filter class placed just before it, so the calls must stay in this order. Other paths
        // without authentication get sendError with 401 and the given message.
        return http.formLogin().disable()
                .httpBasic().disable()
                .csrf().disable()
                .userDetailsService(userDetailsService)
                .addFilterBefore(exceptionHandlingFilter, LogoutFilter.class)
                .addFilterBefore(
                        new JwtAuthenticationFilter(() -> Optional.of(publicKey)),
                        UsernamePasswordAuthenticationFilter.class)
                .addFilterAfter(jwtWhiteListFilter, JwtAuthenticationFilter.class)
                .addFilterAfter(captchaValidationFilter, JwtWhiteListFilter.class)
                .authorizeRequests()
                .antMatchers("/", "/*.html", "/*.css", "/*.json", "/*.png", "/*.ico", "/static/**").permitAll()
                .antMatchers("/login", "/logout", "/create-request", "/find-request",
                        "/find-request-result", "/request-not-found", "/result-request", "/success-send-email").permitAll()
                .antMatchers("/api/vr/auth/login", "/api/vr/auth/login/anonymous", "/actuator/health", "/v3/api-docs")
                .permitAll()
                .anyRequest()
                .authenticated()
                .and()
                .exceptionHandling().authenticationEntryPoint((request, response, authException) -> response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "{\"errors\":[\"Unauthorized\"]}"))
                .and()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                .and()
                .build();
    }

    /**
     * Each filter is a bean, so Spring Boot would also register it directly with the servlet
     * container and run it a second time outside the security chain. A disabled registration
     * prevents this and leaves the filter only in its chain position.
     */
    @Bean
    public FilterRegistrationBean<CaptchaValidationFilter> captchaFilterRegistration(CaptchaValidationFilter filter) {
        FilterRegistrationBean<CaptchaValidationFilter> filterRegistration = new FilterRegistrationBean<>(filter);
        filterRegistration.setEnabled(false);
        return filterRegistration;
    }

    /**
     * Disabled for the same reason, so this filter runs only ahead of LogoutFilter inside the
     * chain.
     */
    @Bean
    public FilterRegistrationBean<ExceptionHandlingFilter> exceptionHandlingFilterRegistration(
            ExceptionHandlingFilter filter
    ) {
        FilterRegistrationBean<ExceptionHandlingFilter> filterRegistration = new FilterRegistrationBean<>(filter);
        filterRegistration.setEnabled(false);
        return filterRegistration;
    }

    /**
     * Disabled likewise, so the whitelist check runs once, right after JWT authentication.
     */
    @Bean
    public FilterRegistrationBean<JwtWhiteListFilter> jwtWhiteListFilterFilterRegistrationBean(JwtWhiteListFilter filter) {
        FilterRegistrationBean<JwtWhiteListFilter> registration = new FilterRegistrationBean<>(filter);
        registration.setEnabled(false);
        return registration;
    }

    /**
     * Exposes the manager Spring builds from the UserDetailsService and PasswordEncoder beans
     * below, so it can be injected where credentials are checked.
     */
    @Bean
    public AuthenticationManager authenticationManager(AuthenticationConfiguration configuration) throws Exception {
        return configuration.getAuthenticationManager();
    }

    @Bean
    public UserDetailsService userDetailsService(UsersRepo usersRepo) {
        // Builds a Spring user from the stored username, hash and a single authority. For example,
        // role GUEST becomes ROLE_GUEST. An unknown name throws UsernameNotFoundException, which
        // Spring reports as a failed login.
        return username -> usersRepo.findByUsername(username).map(userDO -> {
            return new org.springframework.security.core.userdetails.User(
                    userDO.getUsername(),
                    userDO.getPasswordHash(),
                    // Spring expects role authorities with the ROLE_ prefix
                    List.of(new SimpleGrantedAuthority("ROLE_" + userDO.getRole().name()))
            );
        }).orElseThrow(() -> new UsernameNotFoundException("User not found"));
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // Stored hashes must be BCrypt, since both login checks and the startup account task go
        // through this encoder.
        return new BCryptPasswordEncoder();
    }

    @Bean
    public JwtTokenGenerator jwtTokenGenerator(PrivateKey privateKey) {
        // Tokens are signed with the private key and verify only against the jwt.key.public key,
        // so the two key files must be a matching pair.
        return new JwtTokenGenerator(JwtTokenGenerationParams.Algorithm.RSA256, privateKey);
    }

    /**
     * The qualifier lets securityFilterChain select this key by name.
     */
    @Bean
    @Qualifier("jwtPublicKey")
    public PublicKey jwtPublicKey(@Value("${jwt.key.public}") Resource outerPublicKey) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        return publicFromResource(outerPublicKey);
    }

    /**
     * jwtTokenGenerator asks for a PrivateKey by type, not by this qualifier.
     */
    @Bean
    @Qualifier("jwtPrivateKey")
    public PrivateKey jwtPrivateKey(@Value("${jwt.key.private}") Resource outerPrivateKey) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        return privateFromResource(outerPrivateKey);
    }

    @Bean
    public CommandLineRunner createGuest(TokensRepo tokensRepo, Environment environment,
            UsersRepo usersRepo, PasswordEncoder passwordEncoder) {
        // Runs after the context starts, handling guest and then terminal. getRequiredProperty
        // throws if a password property is absent, which aborts startup. An existing account is
        // rehashed only when its stored hash no longer matches. Its rows in TokensRepo are then
        // deleted. A missing account is created with its role, and no tokens are touched.
        return args -> {
            String guestPassword = String.valueOf(PasswordUtils.decryptAES(environment.getRequiredProperty("guest.password")));
            usersRepo.findByUsername("guest").ifPresentOrElse(userDO -> {
                // Uses matches instead of comparing hashes because BCrypt salts each encode. The
                // same password encoded twice gives different hashes, so re-encoding
                // unconditionally would rewrite the row and drop tokens on every start.
                if (!passwordEncoder.matches(guestPassword, userDO.getPasswordHash())) {
                    userDO.setPasswordHash(passwordEncoder.encode(guestPassword));
                    usersRepo.save(userDO);
                    tokensRepo.removeByUserUsername("guest");
                }
            }, () -> {
                UserDO user = new UserDO();
                user.setUsername("guest");
                user.setRole(Role.GUEST);
                user.setPasswordHash(passwordEncoder.encode(guestPassword));
                usersRepo.save(user);
            });

            // Same steps as for guest, using terminal.password and Role.TERMINAL.
            String terminalPassword = String.valueOf(PasswordUtils.decryptAES(environment.getRequiredProperty("terminal.password")));
            usersRepo.findByUsername("terminal").ifPresentOrElse(userDO -> {
                if (!passwordEncoder.matches(terminalPassword, userDO.getPasswordHash())) {
                    userDO.setPasswordHash(passwordEncoder.encode(terminalPassword));
                    usersRepo.save(userDO);
                    tokensRepo.removeByUserUsername("terminal");
                }
            }, () -> {
                UserDO user = new UserDO();
                user.setUsername("terminal");
                user.setRole(Role.TERMINAL);
                user.setPasswordHash(passwordEncoder.encode(terminalPassword));
                usersRepo.save(user);
            });
        };
    }

    private PublicKey publicFromResource(Resource resource) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        // getFile needs the resource to resolve to a file on disk; a key packed inside a jar makes
        // this throw IOException.
        byte[] bytes = Files.readAllBytes(resource.getFile().toPath());
        // The bytes must be a binary DER X.509 public key. PEM text with header lines makes
        // generatePublic throw InvalidKeySpecException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    private PrivateKey privateFromResource(Resource resource) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] bytes = Files.readAllBytes(resource.getFile().toPath());
        // Expects an unencrypted binary DER PKCS#8 RSA private key. Other encodings fail in
        // generatePrivate with InvalidKeySpecException.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bytes);
        return KeyFactory.getInstance("RSA").generatePrivate(keySpec);
    }
}
