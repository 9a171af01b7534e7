/*
 * Builds the RabbitMQ connection beans from environment properties. The Rabbit client factory
 * produced by rabbitConnectionFactory carries only the SSL setup. It is injected into
 * cachingConnectionFactory, which wraps it and adds the host, port, credentials and a fixed
 * connection name. Passwords and passphrases are read encrypted and passed through
 * PasswordUtils.decrypt before use.
 */
package com.dralevel.sberdoma.conf;

import com.rabbitmq.client.ConnectionFactory;
import com.dralevel.common.security.utils.PasswordUtils;

import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.RabbitConnectionFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class ServiceConfiguration {
    @Bean
    public CachingConnectionFactory cachingConnectionFactory(
            ConnectionFactory connectionFactory,
            Environment environment
    ) {
        // The injected ConnectionFactory is the object built by the RabbitConnectionFactoryBean
        // below, so its SSL settings carry over into this caching wrapper.
        CachingConnectionFactory ccf = new CachingConnectionFactory(connectionFactory);
        ccf.setHost(environment.getProperty("message.broker.host", "localhost"));
        ccf.setPort(environment.getProperty("message.broker.port", Integer.class, 5672));
        // The fallback value for the username is the string "localhost", the same as the host
        // default.
        ccf.setUsername(environment.getProperty("message.broker.username", "localhost"));
        // The property has no default here, and the decrypted value is turned into a String with
        // String.valueOf before it is set.
        ccf.setPassword(String.valueOf(PasswordUtils.decrypt(environment.getProperty("message.broker.password"))));
        // Every connection gets the same name, whichever factory opens it.
        ccf.setConnectionNameStrategy(cf -> "sber-doma");
        return ccf;
    }

    @Bean
    public RabbitConnectionFactoryBean rabbitConnectionFactory(Environment environment) {
        RabbitConnectionFactoryBean connectionFactoryBean = new RabbitConnectionFactoryBean();

        // Missing or false ssl.enabled means plain connections; only an explicit true loads the
        // stores below.
        if (environment.getProperty("ssl.enabled", Boolean.class, false)) {
            connectionFactoryBean.setUseSSL(true);
            // The properties hold plain file paths, and the "file:" prefix makes them resolve as
            // filesystem resources.
            connectionFactoryBean.setKeyStore("file:" + environment.getProperty("ssl.keystore"));
            connectionFactoryBean.setTrustStore("file:" + environment.getProperty("ssl.truststore"));
            connectionFactoryBean.setKeyStorePassphrase(String.valueOf(PasswordUtils.decrypt(environment.getProperty
                    ("ssl.keystore.password"))));
            connectionFactoryBean.setTrustStorePassphrase(String.valueOf(PasswordUtils.decrypt(environment.getProperty
                    ("ssl.truststore.password"))));
        } else {
            connectionFactoryBean.setUseSSL(false);
        }
        return connectionFactoryBean;
    }
}
