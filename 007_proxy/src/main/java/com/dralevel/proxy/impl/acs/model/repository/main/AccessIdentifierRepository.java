/*
 * Interface, not extending any Spring Data type, for access identifiers grouped under an Integer
 * event. It offers existence checks by type or by identifier, plus create, update and delete.
 * Reads cover one event or many, and the batch get maps each event to its identifiers.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.AccessIdentifierDO;
import com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface AccessIdentifierRepository {

	boolean exists(Integer event, AccessIdentifier.Type type);

	boolean exists(Integer event, AccessIdentifier accessIdentifier);

	AccessIdentifierDO create(Integer event, AccessIdentifier accessIdentifier);

	List<AccessIdentifierDO> get(Integer event);

	Map<Integer, List<AccessIdentifierDO>> get(Collection<Integer> events);

	void update(Integer event, AccessIdentifier accessIdentifier);

	void delete(Integer event, AccessIdentifier accessIdentifier);
}
