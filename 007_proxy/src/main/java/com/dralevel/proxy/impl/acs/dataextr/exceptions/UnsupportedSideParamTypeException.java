/*
 * Checked exception that carries only a message, with no cause or extra data.
 */
package com.dralevel.proxy.impl.acs.dataextr.exceptions;

public class UnsupportedSideParamTypeException extends Exception {
    private static final long serialVersionUID = 796573785663074452L;

    public UnsupportedSideParamTypeException(String message) {
        super(message);
    }
}
