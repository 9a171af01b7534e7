package com.dralevel.proxy.enums;

import java.util.Arrays;
import java.util.Optional;

/**
 * Kind of a guest pass: a guest card or a QR code. In {@code personal.EMP_TYPE} they are kept as {@code GUEST}
 * and {@code QR_CODE}.
 */
public enum GuestCardType {
    /**
     * The database value differs from the constant name, so name() must not be written to
     * EMP_TYPE.
     */
    GUESTCARD("GUEST"),
    QR("QR_CODE");

    private final String dbValue;

    GuestCardType(String dbValue) {
        this.dbValue = dbValue;
    }

    /**
     * @return the value kept in the database for this type
     */
    public static String toString(GuestCardType type) {
        // Throws on a null type.
        return type.dbValue;
    }

    /**
     * @param dbValue - value kept in the database
     * @return the type, empty for another value
     */
    public static Optional<GuestCardType> fromString(String dbValue) {
        // A null value matches no type and gives empty; case is ignored but surrounding spaces are
        // not.
        return Arrays.stream(values())
                .filter(type -> type.dbValue.equalsIgnoreCase(dbValue))
                .findFirst();
    }
}
