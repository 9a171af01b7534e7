/*
 * Contract for checking whether codekeys are already assigned.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import java.util.Collection;

public interface AssignedCodekeyRepository {
    boolean exists(String codekey);
    boolean exists(Collection<String> codekeys);
}
