package com.dralevel.proxy.impl.acs.util;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Both times are plain long values; the caller supplies their unit and clock.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TimeDifference {

    /**
     * When request was issued by client
     */
    private long requestIssuedTime;

    /**
     * When request was received by server
     */
    private long requestReceivedTime;

}
