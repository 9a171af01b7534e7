package com.dralevel.proxy.impl.acs.pin;

/**
 * Interface for defining functionality to generate a pin code for various entities in the ACS
 *
 * @param <T> a type of an entity behind a pin code
 */
public interface PinGenerator<T> {

    /**
     * Generate the pin code
     *
     * @return a generated pin code
     */
    T generate();
}
