/*
 * Sends SMS and Viber notifications through the SMSC HTTP API. send builds a GET query from the
 * configured credentials and the notification's phone and text, then runs it with a fresh HTTP
 * client. It turns the reply body into an empty Optional on success or a localized error message
 * otherwise. The private Success and Error classes are only the shapes that body is mapped onto,
 * and the sender details are the only state.
 */
package com.dralevel.notification.service.sms;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.sms.SmsDetails;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.OptTry;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.service.dto.SmsSenderDetails;
import com.dralevel.notification.service.dto.SmscDetails;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmscSender implements SmsSender {

    private static final Logger log = LoggerFactory.getLogger(SmscSender.class);

    /**
     * Null when no details were supplied, which the constructor allows; send then returns a
     * not-configured message without calling the service.
     */
    private final SmscDetails senderDetails;

    /**
     * Characters removed from phone numbers: space, parentheses and hyphen, so "+1 (555)
     * 010-20-30" becomes "+15550102030".
     */
    private static final String PHONE_DELIMITERS_REGEX = "[ ()-]";

    private static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    public SmscSender(SmsSenderDetails senderDetails) {
        // The cast accepts SmscDetails or null, and null stays null; any other SmsSenderDetails
        // type fails here with ClassCastException.
        this.senderDetails = (SmscDetails) senderDetails;
    }

    @Override
    public Optional<LocalizationMessage> send(Notification notification) {
        if (this.senderDetails == null) {
            return Optional.of(ErrorMessage.SMS_SENDER_NOT_CONFIGURED.apply());
        }

        // Both SMS and Viber notifications are expected to carry SmsDetails here.
        SmsDetails smsDetails = (SmsDetails) notification.getDetails();

        String phone = smsDetails.getPhone().replaceAll(PHONE_DELIMITERS_REGEX, "");

        // The base URL can be overridden with the smsc.api.url system property. Every value is
        // URL-encoded as UTF-8, and the same charset is passed as a parameter so encoding and the
        // declared charset agree.
        StringBuilder url = new StringBuilder(System.getProperty("smsc.api.url", "https://smsc.ru/sys/send.php"))
                .append("?login=").append(URLEncoder.encode(this.senderDetails.getLogin(),
                        DEFAULT_CHARSET))
                .append("&psw=").append(URLEncoder.encode(this.senderDetails.getPassword(),
                        DEFAULT_CHARSET))
                .append("&phones=").append(URLEncoder.encode(phone, DEFAULT_CHARSET))
                .append("&mes=").append(URLEncoder.encode(smsDetails.getText(), DEFAULT_CHARSET))
                .append("&charset=").append(DEFAULT_CHARSET.toString())
                .append("&fmt=3");

        // Viber messages add the viber flag and take the Viber sender name, while other types take
        // the SMS sender name; in both cases the sender parameter is omitted when the name is
        // blank.
        if (notification.getType() == NotificationType.VIBER) {
            url.append("&viber=1");
            if (StringUtils.isNotBlank(this.senderDetails.getViberSender())) {
                url.append("&sender=").append(URLEncoder.encode(this.senderDetails.getViberSender(),
                        DEFAULT_CHARSET));
            }
        } else {
            if (StringUtils.isNotBlank(this.senderDetails.getSmsSender())) {
                url.append("&sender=").append(URLEncoder.encode(this.senderDetails.getSmsSender(),
                        DEFAULT_CHARSET));
            }
        }

        HttpGet httpGet = new HttpGet(url.toString());
        // A new client is created for each call and closed by try-with-resources; an IOException
        // from executing the request or reading the body becomes a generic send failure.
        try (CloseableHttpClient httpsClient = HttpClients.createDefault()) {
            CloseableHttpResponse httpResponse = httpsClient.execute(httpGet);
            HttpEntity entity = httpResponse.getEntity();
            if (entity == null) {
                log.error("Unknown response while sending message");
                return Optional.of(ErrorMessage.SMS_SEND_UNKNOWN_ERROR.apply());
            }
            String response = EntityUtils.toString(entity);
            // Success depends only on whether the body maps onto Success. The Error mapping is
            // tried only after that fails, and a body matching neither counts as an unknown error.
            boolean success = OptTry.of(() -> JsonHelper.MAPPER.readValue(response, Success.class))
                    .isPresent();
            if (success) {
                return Optional.empty();
            }

            Error error = OptTry.of(() -> JsonHelper.MAPPER.readValue(response, Error.class))
                    .orElse(null);
            if (error == null) {
                log.error("Unknown response while sending message");
                return Optional.of(ErrorMessage.SMS_SEND_UNKNOWN_ERROR.apply());
            }

            log.error("Failed to send message via SMSC. Error code = " + error.getErrorCode() + " ("
                    + error.getError() + ")");
            // The service's numeric error code is passed into the localized message, so callers
            // can tell failures apart.
            return Optional.of(ErrorMessage.SMS_FAILED_TO_SEND_SMSC.apply(error.getErrorCode()));
        } catch (IOException e) {
            log.error("Failed to send SMS message due to: " + e);
            return Optional.of(ErrorMessage.SMS_FAILED_TO_SEND.apply());
        }
    }

    @Override
    public void stop() {
        // Nothing to stop in this implementation
    }

    /**
     * Reply shape for success; id and cnt are bound but not read here.
     */
    @Data
    private static class Success {

        private Long id;
        private Integer cnt;

    }

    @Data
    private static class Error {

        private Long id;

        /**
         * Maps the reply's error_code key onto errorCode.
         */
        @JsonProperty("error_code")
        private Integer errorCode;
        private String error;

    }

}
