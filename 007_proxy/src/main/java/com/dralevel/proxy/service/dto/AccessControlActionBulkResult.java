/*
 * Collects the per-entity outcomes of one bulk access-control action in the order they are added.
 */
package com.dralevel.proxy.service.dto;

import java.util.ArrayList;
import java.util.List;

public class AccessControlActionBulkResult {
    private final List<AccessControlActionSingleResult> results = new ArrayList<>();

    public void addResult(AccessControlActionSingleResult result) {
        results.add(result);
    }

    /**
     * Returns the backing list itself rather than a copy, so later addResult calls show up in it.
     */
    public List<AccessControlActionSingleResult> getResults() {
        return results;
    }
}
