/*
 * Checks with one jOOQ query whether any POSITION in POSITIONS_LIST equals one of the given names
 * ignoring case, and returns 1 or 0 instead of a boolean. The connection comes from
 * DataSourceUtils, which reuses one bound to the current transaction when present, and is released
 * in finally.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PositionsList.POSITIONS_LIST;
import static com.dralevel.proxy.util.JooqUtils.dsl;
import static org.jooq.impl.DSL.cast;
import static org.jooq.impl.DSL.exists;
import static org.jooq.impl.DSL.lower;
import static org.jooq.impl.DSL.selectOne;
import static org.jooq.impl.DSL.when;
import static org.springframework.jdbc.datasource.DataSourceUtils.getConnection;
import static org.springframework.jdbc.datasource.DataSourceUtils.releaseConnection;

import java.sql.Connection;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(transactionManager = "mainTransactionManager")
@SuppressWarnings({"SqlResolve", "SqlRedundantOrderingDirection"})
public class PositionRepositoryMixinImpl implements PositionRepositoryMixin {

	private final DataSource dataSource;

	public PositionRepositoryMixinImpl(DataSource dataSource) {
		this.dataSource = dataSource;
	}


	@Override
	public int existsWithName(Collection<String> names) {
		Connection connection = getConnection(dataSource);
		try {
			DSLContext dslContext = dsl(connection);

			// Each name becomes a lower(...) bind expression, so the database lowers both sides of
			// the comparison by the same rules.
			List<Field<String>> lowerNames = names.stream().map(DSL::lower).collect(Collectors.toList());

			// CASE WHEN EXISTS always yields exactly one row. Names {"Driver"} against a stored
			// "DRIVER" give 1. An empty names list gives an empty IN, which jOOQ renders as false,
			// so the result is 0.
			return dslContext
					.select(
							when(exists(
									selectOne()
											.from(POSITIONS_LIST)
											.where(lower(POSITIONS_LIST.POSITION)
													.in(lowerNames))
							), cast(true, Integer.class))
									.else_(cast(false, Integer.class)))
					.fetchOne()
					.get(0, Integer.class);
		} finally {
			releaseConnection(connection, dataSource);
		}
	}
}
