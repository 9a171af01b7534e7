package com.dralevel.proxy.web.controller.accessidentifier;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.utils.functional.tuples.Tuple;
import com.dralevel.common.utils.functional.tuples.Tuple2;

import lombok.SneakyThrows;

import org.apache.commons.codec.binary.Hex;

class ValueToBytes {

    @SneakyThrows
    static byte[] pinCodeToBytes(String value, String formattedValue) {
        if (value == null || value.isBlank()) {
            // formattedValue is decimal here, so "1234" becomes "4d2".
            value = Long.toHexString(Long.parseLong(formattedValue));
        }
        // W58 bit length byte followed by the value left-padded with zeroes
        String w58Hex = Hex.encodeHexString(new byte[]{WiegandFormat.W58.getBitLen()}) + "0".repeat(WiegandFormat.W58.getStringLen() - value.length()) + value;
        // A value longer than the W58 string length makes the padding above throw.
        return Hex.decodeHex(w58Hex);
    }

    @SneakyThrows
    static Tuple2<byte[], WiegandFormat> qrCodeMobileIdToBytes(String value, String formattedValue, WiegandFormat format) {
        // value wins whenever it is non-blank, and formattedValue is then ignored.
        if (value == null || value.isBlank()) {
            value = formattedValue;
            // W26 formatted value "XXX,YYYYY" is converted into one hex byte and two hex bytes
            if (value.contains(",")) {
                String[] parts = value.split(",");
                value = String.format("%02x", Integer.parseInt(parts[0])) + String.format("%04x", Integer.parseInt(parts[1]));
            }
        }
        if (format == null) {
            // Bits come from whole bytes, so 6 hex digits give 24 and 7 digits also give 24.
            // W58DEC is reported as W58.
            format = WiegandFormat.fromBitLen(value.length() / 2L * 8)
                    .map(wf -> wf == WiegandFormat.W58DEC ? WiegandFormat.W58 : wf)
                    .orElseThrow(() -> new RuntimeException("Couldn't detect the wiegand format"));
        }

        // Bit length byte followed by the value right-padded with zeroes to 14 hex digits
        String hex = Hex.encodeHexString(new byte[]{format.getBitLen()}) + value + "0".repeat(14 - value.length());
        // "7b11d7" gives the bit-length byte, 7b 11 d7 and four zero bytes, 8 bytes in all. Over
        // 14 digits makes repeat throw, and an odd digit count makes decodeHex fail.
        return Tuple.of(Hex.decodeHex(hex), format);
    }

    private ValueToBytes() {
    }
}
