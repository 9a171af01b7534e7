/*
 * Answers with one jOOQ EXISTS query through the injected DSLContext whether a code key, or any of
 * several, is in ASSIGNED_W58_CODEKEYS_COMPLETE_SET. Both the column and the arguments are
 * upper-cased before they are compared, so letter case is ignored.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.ASSIGNED_W58_CODEKEYS_COMPLETE_SET;
import static org.jooq.impl.DSL.upper;

import java.util.Collection;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.jooq.DSLContext;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor
public class JooqBasedAssignedCodekeyRepository implements AssignedCodekeyRepository {

	private final DSLContext dsl;


	/* ================================================================================================================
	 *                                                 I N T E R F A C E
	 * ================================================================================================================ */
	@Override
	public final boolean exists(String w58Hex) {
		// "ab12" matches a stored "AB12". A null w58Hex throws NullPointerException from
		// toUpperCase before the database is queried.
		return dsl.fetchExists(
				ASSIGNED_W58_CODEKEYS_COMPLETE_SET,
				upper(ASSIGNED_W58_CODEKEYS_COMPLETE_SET.W58_CODEKEY).eq(w58Hex.toUpperCase())
		);
	}

	@Override
	public final boolean exists(Collection<String> w58Hex) {
		// The result is true if at least one value matches. An empty collection gives an empty IN
		// list, which jOOQ renders as a false condition, so the result is false.
		List<String> uppered = w58Hex.stream().map(String::toUpperCase).toList();
		return dsl.fetchExists(
				ASSIGNED_W58_CODEKEYS_COMPLETE_SET,
				upper(ASSIGNED_W58_CODEKEYS_COMPLETE_SET.W58_CODEKEY).in(uppered)
		);
	}
}
