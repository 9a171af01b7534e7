/*
 * Rewrites a JSON response body, such as an OpenAPI document, so that its top-level "servers"
 * array holds one entry. That entry's url is the root of the URI the client called, and its
 * description is "Gateway". Scalars and top-level arrays pass through unchanged.
 */
package com.dralevel.auth.configuration.filter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;
import org.springframework.cloud.gateway.filter.factory.rewrite.RewriteFunction;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Mono;

class RewriteOpenapiServers implements RewriteFunction<JsonNode, JsonNode> {

    private static final JsonNodeFactory JSON_NODE_FACTORY = new JsonNodeFactory(true);

    @Override
    public Publisher<JsonNode> apply(ServerWebExchange serverWebExchange, JsonNode jsonNode) {
        URI uri = serverWebExchange.getRequest().getURI().resolve("/");
        return Mono.fromCallable(() -> doRewrite(uri.toString(), jsonNode));
    }

    private static JsonNode doRewrite(String uri, JsonNode jsonNode) {
        if (!jsonNode.isContainerNode()) {
            return jsonNode;
        }
        if (jsonNode.isObject()) {
            ObjectNode objectNode = (ObjectNode) jsonNode;
            ArrayNode servers = new ArrayNode(JSON_NODE_FACTORY, List.of(new ObjectNode(JSON_NODE_FACTORY, Map.of(
                    "url", JSON_NODE_FACTORY.textNode(uri),
                    "description", JSON_NODE_FACTORY.textNode("Gateway")
            ))));
            // set replaces any existing servers field in place on the given node.
            objectNode.set("servers", servers);
        }
        return jsonNode;
    }
}
