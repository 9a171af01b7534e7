/*
 * Declares the name-existence check that PositionRepositoryMixinImpl implements with jOOQ.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import java.util.Collection;

public interface PositionRepositoryMixin {

	int existsWithName(Collection<String> names);
}
