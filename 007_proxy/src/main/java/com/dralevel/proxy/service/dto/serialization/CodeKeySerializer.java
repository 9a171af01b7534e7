/*
 * Jackson serializer that writes a byte-array key as a single JSON string of hexadecimal digits,
 * two lowercase digits per byte, using Commons Codec.
 */
package com.dralevel.proxy.service.dto.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.apache.commons.codec.binary.Hex;

/**
 * Serializes a binary key value as a hexadecimal string.
 */
public class CodeKeySerializer extends JsonSerializer<byte[]> {

    @Override
    public void serialize(byte[] key, JsonGenerator jsonGenerator, SerializerProvider ser) throws IOException {
        // Example: bytes {0x0A, 0xFF} are written as "0aff".
        jsonGenerator.writeString(Hex.encodeHexString(key));
    }
}
