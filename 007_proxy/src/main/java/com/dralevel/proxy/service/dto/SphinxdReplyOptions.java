/*
 * Immutable reply settings: whether to wait for a reply, and for how long in the given unit.
 * Lombok's @Data builds the three-argument constructor that both presets use.
 */
package com.dralevel.proxy.service.dto;

import lombok.Data;

import java.util.concurrent.TimeUnit;

import static java.util.concurrent.TimeUnit.SECONDS;

@Data
public class SphinxdReplyOptions {

    public static final SphinxdReplyOptions NO_REPLY = new SphinxdReplyOptions(false, 0, null);
    public static final SphinxdReplyOptions DEFAULT = new SphinxdReplyOptions(true, 10, SECONDS);

    private final boolean waitForReply;
    private final long timeout;
    private final TimeUnit timeUnit;
}
