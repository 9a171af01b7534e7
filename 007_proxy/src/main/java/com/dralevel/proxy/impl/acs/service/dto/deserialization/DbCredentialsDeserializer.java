/*
 * Builds DbCredentials from a JSON object by reading the whole object as a tree and then pulling
 * eleven named keys one at a time. Each key becomes text, or null when the key is absent or holds
 * JSON null. Only dbType is converted further, into a DbType. Keys not named here are ignored, and
 * the collected values are passed positionally to the DbCredentials constructor.
 */
package com.dralevel.proxy.impl.acs.service.dto.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.proxy.impl.acs.enums.DbType;
import com.dralevel.proxy.impl.acs.service.dto.DbCredentials;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Predicate;

public class DbCredentialsDeserializer extends JsonDeserializer<DbCredentials> {

    @Override
    public DbCredentials deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        // Reading the full tree first lets each field be looked up by name, whatever order the
        // JSON lists the keys in.
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        // node.get returns null for a missing key and a NullNode for an explicit null, and the
        // filter folds both into Java null, so {"host": null} and {} give the same result. asText
        // turns scalars into text, so a numeric port of 5432 becomes "5432".
        var host = Optional.ofNullable(node.get("host"))
                            .filter(Predicate.not(JsonNode::isNull))
                            .map(JsonNode::asText)
                            .orElse(null);
        var port = Optional.ofNullable(node.get("port"))
                            .filter(Predicate.not(JsonNode::isNull))
                            .map(JsonNode::asText)
                            .orElse(null);
        var login = Optional.ofNullable(node.get("login"))
                            .filter(Predicate.not(JsonNode::isNull))
                            .map(JsonNode::asText)
                            .orElse(null);
        var password = Optional.ofNullable(node.get("password"))
                                .filter(Predicate.not(JsonNode::isNull))
                                .map(JsonNode::asText)
                                .orElse(null);
        // dbType is the only field that goes past text: its string is passed to DbType.fromString,
        // and a null result from that call empties the Optional, so dbType ends up null.
        var dbType = Optional.ofNullable(node.get("dbType"))
                            .filter(Predicate.not(JsonNode::isNull))
                            .map(JsonNode::asText)
                            .map(DbType::fromString)
                            .orElse(null);
        var dbVer = Optional.ofNullable(node.get("dbVer"))
                            .filter(Predicate.not(JsonNode::isNull))
                            .map(JsonNode::asText)
                            .orElse(null);
        var authType = Optional.ofNullable(node.get("authType"))
                                .filter(Predicate.not(JsonNode::isNull))
                                .map(JsonNode::asText)
                                .orElse(null);
        var instance = Optional.ofNullable(node.get("instance"))
                                .filter(Predicate.not(JsonNode::isNull))
                                .map(JsonNode::asText)
                                .orElse(null);
        var database = Optional.ofNullable(node.get("database"))
                                .filter(Predicate.not(JsonNode::isNull))
                                .map(JsonNode::asText)
                                .orElse(null);
        var connectionType = Optional.ofNullable(node.get("connectionType"))
                                    .filter(Predicate.not(JsonNode::isNull))
                                    .map(JsonNode::asText)
                                    .orElse(null);
        var sphinxVersion = Optional.ofNullable(node.get("sphinxVersion"))
                                    .filter(Predicate.not(JsonNode::isNull))
                                    .map(JsonNode::asText)
                                    .orElse(null);

        // These arguments are positional, so their order must match the DbCredentials
        // constructor's parameter order. Swapping two String arguments, such as login and
        // password, would still compile.
        return new DbCredentials(
                host
                , port
                , login
                , password
                , dbType
                , dbVer
                , authType
                , instance
                , database
                , connectionType
                , sphinxVersion
        );
    }
}
