/*
 * Answers with one jOOQ EXISTS query whether a PIN code is in
 * ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET, comparing the upper-cased forms of both sides.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET;
import static org.jooq.impl.DSL.upper;

import lombok.RequiredArgsConstructor;
import org.jooq.DSLContext;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor
public class JooqBasedAssignedLegacyPinCodeRepository implements AssignedLegacyPinCodeRepository {

	private final DSLContext dsl;


	/* ================================================================================================================
	 *                                                 I N T E R F A C E
	 * ================================================================================================================ */
	@Override
	public final boolean exists(String pinCode) {
		// Case is ignored, so "a1b2" matches a stored "A1B2". A null pinCode throws
		// NullPointerException from toUpperCase before any query runs.
		return dsl.fetchExists(
				ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET,
				upper(ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET.PIN_CODE).eq(pinCode.toUpperCase())
		);
	}
}
