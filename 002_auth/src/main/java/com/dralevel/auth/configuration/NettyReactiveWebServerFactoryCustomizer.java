/*
 * Before the Netty server is built, replaces the SSL passwords from configuration with their
 * decrypted forms and registers an SslCustomizer built from them. When SSL is absent or disabled,
 * the factory is left untouched.
 */
package com.dralevel.auth.configuration;

import com.dralevel.common.security.utils.PasswordUtils;

import java.util.Optional;

import org.springframework.boot.web.embedded.netty.NettyReactiveWebServerFactory;
import org.springframework.boot.web.embedded.netty.NettyServerCustomizer;
import org.springframework.boot.web.server.CertificateFileSslStoreProvider;
import org.springframework.boot.web.server.Ssl;
import org.springframework.boot.web.server.SslStoreProvider;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class NettyReactiveWebServerFactoryCustomizer implements WebServerFactoryCustomizer<NettyReactiveWebServerFactory> {
    private final Environment environment;

    @Override
    @SuppressWarnings("deprecation")
    public void customize(NettyReactiveWebServerFactory serverFactory) {

        Ssl ssl = serverFactory.getSsl();
        if (ssl != null && (ssl.isEnabled())) {
            // All three passwords are decrypted in place on the factory's Ssl object, so each must
            // be stored in the form PasswordUtils.decrypt accepts. The Ssl passed to the
            // customizer then holds the decrypted values.
            ssl.setKeyStorePassword(String.valueOf(PasswordUtils.decrypt(ssl.getKeyStorePassword())));
            ssl.setKeyPassword(String.valueOf(PasswordUtils.decrypt(ssl.getKeyPassword())));
            ssl.setTrustStorePassword(String.valueOf(PasswordUtils.decrypt(ssl.getTrustStorePassword())));
            // Uses the factory's own store provider when one is set; otherwise builds one from the
            // certificate file settings in ssl. The environment is handed on to the customizer as
            // well.
            SslCustomizer sslCustomizer = new SslCustomizer(ssl, serverFactory.getHttp2(),
                    (SslStoreProvider) Optional.ofNullable(serverFactory.getSslStoreProvider())
                            .orElseGet(() -> CertificateFileSslStoreProvider.from(ssl)), environment);
            serverFactory.addServerCustomizers(new NettyServerCustomizer[]{sslCustomizer});
        }
    }

    public NettyReactiveWebServerFactoryCustomizer(Environment environment) {
        this.environment = environment;
    }
}
