package com.dralevel.common.security.authentication.spring;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Details of an authenticated request: the client's address, his language and other request attributes
 * (e.g. {@code x-deployment}, {@code http_method}).
 */
@Getter
@EqualsAndHashCode
@ToString
public class UserDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String ip;

    private final Locale locale;

    /**
     * Values may be null, e.g. x-deployment when the request lacks that header; the map must be
     * Serializable for this class to be.
     */
    private final Map<String, String> attributes;

    public UserDetails(String ip, Locale locale, Map<String, String> attributes) {
        this.ip = ip;
        this.locale = locale;
        this.attributes = attributes;
    }
}
