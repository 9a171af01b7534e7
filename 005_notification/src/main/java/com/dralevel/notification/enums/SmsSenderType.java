package com.dralevel.notification.enums;

import com.dralevel.notification.service.dto.SmsSenderDetails;
import com.dralevel.notification.service.dto.SmscDetails;
import com.dralevel.notification.service.dto.deserializers.SmsSenderTypeDeserializer;
import com.dralevel.notification.service.dto.serializers.SmsSenderTypeSerializer;
import com.dralevel.notification.service.sms.SmsSender;
import com.dralevel.notification.service.sms.SmscSender;

import java.util.Arrays;
import java.util.function.Function;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Providers SMS and Viber messages are sent through: the class of the provider's connection details and the
 * sender made from them. UNKNOWN stands for a provider this version does not know (a configuration with it is
 * refused by the validation).
 */
@JsonSerialize(using = SmsSenderTypeSerializer.class)
@JsonDeserialize(using = SmsSenderTypeDeserializer.class)
public enum SmsSenderType {
    /**
     * detailsClass is the class a provider's connection details are read into. A new provider
     * needs its own details class and a sender made from those details.
     */
    SMSC(SmscDetails.class, SmscSender::new),
    /**
     * UNKNOWN keeps the base details class, so a configuration naming an unknown provider can
     * still be read. Making a sender from it always throws IllegalStateException, so such a
     * configuration has to be refused before a sender is created.
     */
    UNKNOWN(SmsSenderDetails.class, details -> {
        throw new IllegalStateException("No SMS sender of an unknown type");
    });

    private final Class<? extends SmsSenderDetails> detailsClass;
    private final Function<SmsSenderDetails, SmsSender> senderFactory;

    SmsSenderType(Class<? extends SmsSenderDetails> detailsClass, Function<SmsSenderDetails, SmsSender> senderFactory) {
        this.detailsClass = detailsClass;
        this.senderFactory = senderFactory;
    }

    /**
     * @return class of the connection details of the provider
     */
    public Class<? extends SmsSenderDetails> getDetailsClass() {
        return detailsClass;
    }

    /**
     * @param details connection details of the provider
     * @return a sender sending through the provider
     */
    public SmsSender createSenderInstance(SmsSenderDetails details) {
        return senderFactory.apply(details);
    }

    /**
     * @param type name of a provider, case-insensitive (e.g. "SMSC" as sphinxd's SMS_SENDER setting has it)
     * @return the provider, UNKNOWN for an unknown name
     */
    public static SmsSenderType fromString(String type) {
        // The name is trimmed and compared without case. Null or an unknown name gives UNKNOWN,
        // never null.
        return Arrays.stream(values())
                .filter(value -> value.name().equalsIgnoreCase(type == null ? null : type.trim()))
                .findFirst()
                .orElse(UNKNOWN);
    }
}
