/*
 * Publishes a database sync request to a RabbitMQ exchange after the PIN and mobile identifier
 * services change codekeys. Each kick serialises a new BrokerMessage to JSON with the injected
 * ObjectMapper and sends the bytes under the request routing key. It returns once the send call
 * completes and does not wait for any reply.
 */
package com.dralevel.sberdoma.service;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Random;

import lombok.SneakyThrows;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.stereotype.Component;

@Component
public class SphinxKicker {
    private final RabbitTemplate rabbitTemplate;
    private final ObjectMapper mapper;
    /**
     * SneakyThrows rethrows JsonProcessingException from writeValueAsBytes unchecked, so a
     * serialisation failure propagates out of the calling assign or unassign method.
     */
    @SneakyThrows
    public void kick() {
        final String exchange = "services.requests";
        final String rt = "sphinxd.request.sync.db";

        final BrokerMessage brokerMessage = BrokerMessage.create();

        // Jackson reads the public getters, so the JSON body carries the properties id and
        // responseTopic.
        final byte[] payload = mapper.writeValueAsBytes(brokerMessage);

        // The message is built from the payload alone; no message properties are set here.
        Message message = new Message(payload);
        rabbitTemplate.send(exchange, rt, message);
    }

    public SphinxKicker(RabbitTemplate rabbitTemplate, ObjectMapper mapper) {
        this.rabbitTemplate = rabbitTemplate;
        this.mapper = mapper;
    }

    /**
     * Request body: id is a fresh random value per message, and responseTopic names the topic
     * given to the receiving side for its answer.
     */
    static class BrokerMessage {
        private final String id;

        private final String responseTopic = "sphinxd.response.sync.db";

        public BrokerMessage(String id) {
            this.id = id;

        }

        /**
         * The id is a random long in decimal form, may be negative, and is not checked for
         * uniqueness.
         */
        public static BrokerMessage create() {
            long id = new Random().nextLong();
            return new BrokerMessage(String.valueOf(id));
        }

        public String getId() {
            return this.id;
        }

        public String getResponseTopic() {
            return this.responseTopic;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof SphinxKicker.BrokerMessage)) return false;
            final SphinxKicker.BrokerMessage other = (SphinxKicker.BrokerMessage) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$id = this.getId();
            final Object other$id = other.getId();
            if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
            final Object this$responseTopic = this.getResponseTopic();
            final Object other$responseTopic = other.getResponseTopic();
            if (this$responseTopic == null ? other$responseTopic != null : !this$responseTopic.equals(other$responseTopic))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof SphinxKicker.BrokerMessage;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $id = this.getId();
            result = result * PRIME + ($id == null ? 43 : $id.hashCode());
            final Object $responseTopic = this.getResponseTopic();
            result = result * PRIME + ($responseTopic == null ? 43 : $responseTopic.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "SphinxKicker.BrokerMessage(id=" + this.getId() + ", responseTopic=" + this.getResponseTopic() + ")";
        }
    }
}
