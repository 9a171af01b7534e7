package com.dralevel.auth;

import com.dralevel.common.broker.client.MessageBrokerConnection;
import com.dralevel.common.broker.client.MessageBrokerSender;
import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.connection.ConnectionProperties;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.broker.client.dto.RequestMessage;
import com.dralevel.common.broker.client.dto.ResponseMessage;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.security.utils.PasswordUtils;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DeliverCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tests and tries only: plays 007_proxy's side of the user requests the service sends over RabbitMQ
 * ({@code request.user.by.login}, {@code request.user.by.temporary.token}) and answers them as 007_proxy's
 * UserByLoginRequestHandler / UserByTokenRequestHandler do: the operator as its broker.request.dto.User (password
 * encrypted), or a {@code *.error} response for an unknown one. Requests for users it doesn't know of are answered
 * with the error, as 007_proxy does.
 */
public final class AcsUserResponder implements AutoCloseable {

    private final MessageBrokerConnection connection;
    private final MessageBrokerSender sender;
    private final Channel channel;
    /**
     * Concurrent maps: requests are answered on the broker's consumer thread while tests add users
     * and tokens from their own threads.
     */
    private final Map<String, ObjectNode> users = new ConcurrentHashMap<>();
    private final Map<String, String> temporaryTokens = new ConcurrentHashMap<>();

    public AcsUserResponder() throws Exception {
        connection = new MessageBrokerConnection(ConnectionProperties.builder()
                .connectionName("auth-test.acs-users").username("guest").password("guest").build());
        sender = new MessageBrokerSender(connection);
        channel = connection.createChannel();
        new DefaultRequestExchange().declare(channel);
        // queueDeclare() with no arguments makes a server-named, exclusive, auto-delete queue,
        // which goes away with this connection.
        final String queue = channel.queueDeclare().getQueue();
        channel.queueBind(queue, DefaultRequestExchange.NAME, "request.user.by.login");
        channel.queueBind(queue, DefaultRequestExchange.NAME, "request.user.by.temporary.token");
        // The routing key is passed on so the message is decoded as the request type it was sent
        // under.
        final DeliverCallback answer = (tag, delivery) -> answer(MessageCodec.convert(
                MessageCodec.read(delivery.getBody()), RequestMessage.class, delivery.getEnvelope().getRoutingKey()));
        // Auto-ack: a request that fails while being answered is not delivered again.
        channel.basicConsume(queue, true, answer, tag -> { });
    }

    /** An operator of the access-control system, with the rights to use the REST API. */
    public void addUser(long id, String username, String password) {
        final ObjectNode user = JsonHelper.MAPPER.createObjectNode()
                .put("id", id)
                .put("username", username)
                .put("password", PasswordUtils.encrypt(password))
                .put("name", "Operator " + username)
                .put("email", username + "@example.com")
                .put("isExternal", false);
        // externalPermissions.restApi = true is what gives the operator use of the REST API.
        user.putObject("additionalInfo").putObject("externalPermissions").put("restApi", true);
        users.put(username, user);
    }

    /** A one-time token the operator may log in with. */
    public void addTemporaryToken(String token, String username) {
        temporaryTokens.put(token, username);
    }

    private void answer(RequestMessage request) {
        // Every type other than user.by.login is handled as a temporary-token request.
        final boolean byLogin = "user.by.login".equals(request.getType());
        final String username = byLogin
                ? request.getBody().path("username").asText(null)
                : temporaryTokens.remove(request.getId());
        final ObjectNode user = username == null ? null : users.get(username);
        // Unknown user or token: the reply carries the request id and the request type with
        // ".error" appended.
        if (user == null) {
            sender.send(ResponseMessage.builder().requestId(request.getId())
                    .type(request.getType() + ".error").build(), request.getResponseTopic());
            return;
        }
        sender.send(request.createResponse(user, request.getResponseTopic()), request.getResponseTopic());
    }

    @Override
    public void close() {
        sender.stop();
        connection.stop();
    }

    /**
     * Tries: answers until stopped for the operators and temporary tokens given as arguments
     * {@code id:username:password} and {@code token:TOKEN:username}.
     */
    public static void main(String[] args) throws Exception {
        final AcsUserResponder responder = new AcsUserResponder();
        for (String arg : args) {
            // The limit of 3 keeps any ':' in the last part. For example, "7:op:a:b" gives id 7,
            // username op and password "a:b".
            final String[] part = arg.split(":", 3);
            if ("token".equals(part[0])) {
                responder.addTemporaryToken(part[1], part[2]);
            } else {
                responder.addUser(Long.parseLong(part[0]), part[1], part[2]);
            }
        }
        // Blocks forever; the broker consumer keeps answering until the process is killed.
        Thread.currentThread().join();
    }
}
