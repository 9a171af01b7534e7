/*
 * Looks up a named parameter as an Optional string or integer, or collects the parameters for a
 * prefix into a map.
 */
package com.dralevel.proxy.service;

import java.util.Map;
import java.util.Optional;

public interface IParamService {
    Optional<String> getParamBByName(String name);

    Optional<Integer> getParamIByName(String name);

    Map<String, Object> getParamsWithPrefix(String prefix);
}
