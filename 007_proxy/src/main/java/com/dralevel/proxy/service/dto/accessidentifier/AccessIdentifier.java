/*
 * Models three kinds of access credential (PIN, QR code and mobile ID) as a sealed interface. Its
 * records check their 8-byte key and optional validity window in the constructor, so any instance
 * that exists has passed those checks. Each record renders its key through a WiegandFormat. QR
 * codes and mobile IDs use their own format. PIN codes use W58DEC for the formatted value and
 * their last three bytes for the raw value.
 */
package com.dralevel.proxy.service.dto.accessidentifier;

import com.dralevel.common.enums.WiegandFormat;

import java.nio.ByteBuffer;
import java.time.LocalDateTime;
import java.util.EnumSet;
import java.util.Set;

import static com.dralevel.common.enums.WiegandFormat.W26;
import static com.dralevel.common.enums.WiegandFormat.W34;
import static com.dralevel.common.enums.WiegandFormat.W42;
import static com.dralevel.common.enums.WiegandFormat.W58;
import static com.dralevel.common.enums.WiegandFormat.W58DEC;
import static java.lang.String.format;

public sealed interface AccessIdentifier permits AccessIdentifier.PinCode, AccessIdentifier.QrCode, AccessIdentifier.MobileId {

    Type type();

    byte[] bytes();

    String value();

    String formattedValue();

    LocalDateTime startTime();

    LocalDateTime expirationTime();


    enum Type {
        PIN,
        QR,
        MOBILE_ID
    }

    record PinCode(byte[] bytes, LocalDateTime startTime, LocalDateTime expirationTime) implements AccessIdentifier {

        private static final long MIN = 4035225266123965416L;
        private static final long MAX = 4035225266133964415L;

        /**
         * Checks run in order: key shape, then numeric range, then time window. The first failure
         * throws IllegalStateException.
         */
        public PinCode {
            // Length is checked before anything is read, so the getLong below never runs short on
            // an array under 8 bytes.
            if (bytes == null || bytes.length != 8 || bytes[0] != W58.getBitLen()) {
                throw new IllegalStateException("Invalid identification pin");
            }

            // ByteBuffer reads big-endian, so bytes[0] is the most significant byte and the whole
            // key, first byte included, must fall in the inclusive MIN..MAX range.
            long asLong = ByteBuffer.wrap(bytes).getLong();
            if (!(asLong >= MIN && asLong <= MAX)) {
                throw new IllegalStateException("The pin is not within the allowed bounds");
            }
            // The validity window is all-or-nothing: both null means no window, and one null on
            // its own is rejected.
            if ((startTime == null && expirationTime != null) || (startTime != null && expirationTime == null)) {
                throw new IllegalStateException("Start and expiration time must be either both set or both not set");
            }
            // isAfter lets equal start and expiration times through; only a start strictly later
            // than the expiration is rejected.
            if (startTime != null && startTime.isAfter(expirationTime)) {
                throw new IllegalStateException("Start time must be before the expiration time");
            }
        }

        @Override
        public Type type() {
            return Type.PIN;
        }

        @Override
        public String value() {
            // Masking with 0xFF keeps a negative byte from sign-extending, so each byte gives
            // exactly two hex digits; bytes 5..7 of 0x01, 0xAB, 0xFF give "01ABFF".
            return format("%02X%02X%02X", bytes[5] & 0xFF, bytes[6] & 0xFF, bytes[7] & 0xFF);
        }

        @Override
        public String formattedValue() {
            return W58DEC.keyToFormattedString(bytes);
        }
    }

    record QrCode(byte[] bytes, WiegandFormat format, LocalDateTime startTime, LocalDateTime expirationTime) implements AccessIdentifier {

        private static final Set<WiegandFormat> ALLOWED_FORMATS = EnumSet.of(W26, W34, W42, W58);

        public QrCode {
            // EnumSet.contains(null) is false, so a null format fails here before getBitLen is
            // ever called on it.
            if (bytes == null || bytes.length != 8 || (!ALLOWED_FORMATS.contains(format) || bytes[0] != format.getBitLen())) {
                throw new IllegalStateException("Invalid qr code");
            }
            if ((startTime == null && expirationTime != null) || (startTime != null && expirationTime == null)) {
                throw new IllegalStateException("Start and expiration time must be either both set or both not set");
            }
            if (startTime != null && startTime.isAfter(expirationTime)) {
                throw new IllegalStateException("Start time must be before the expiration time");
            }
        }

        @Override
        public Type type() {
            return Type.QR;
        }

        @Override
        public String value() {
            return format.keyToString(bytes);
        }

        @Override
        public String formattedValue() {
            return format.keyToFormattedString(bytes);
        }
    }

    record MobileId(byte[] bytes, WiegandFormat format, LocalDateTime startTime, LocalDateTime expirationTime) implements AccessIdentifier {

        /**
         * Same checks as QrCode, but W42 is not accepted for mobile IDs.
         */
        private static final Set<WiegandFormat> ALLOWED_FORMATS = EnumSet.of(W26, W34, W58);

        public MobileId {
            if (bytes == null || bytes.length != 8 || (!ALLOWED_FORMATS.contains(format) || bytes[0] != format.getBitLen())) {
                throw new IllegalStateException("Invalid mobile id");
            }
            if ((startTime == null && expirationTime != null) || (startTime != null && expirationTime == null)) {
                throw new IllegalStateException("Start and expiration time must be either both set or both not set");
            }
            if (startTime != null && startTime.isAfter(expirationTime)) {
                throw new IllegalStateException("Start time must be before the expiration time");
            }
        }

        @Override
        public Type type() {
            return Type.MOBILE_ID;
        }

        @Override
        public String value() {
            return format.keyToString(bytes);
        }

        @Override
        public String formattedValue() {
            return format.keyToFormattedString(bytes);
        }
    }
}
