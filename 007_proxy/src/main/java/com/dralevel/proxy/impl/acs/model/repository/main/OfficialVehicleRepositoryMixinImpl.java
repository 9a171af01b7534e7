/*
 * Implements the vehicle mixin with jOOQ INSERT ... SELECT statements that bind a PERSONAL row to
 * devices and to payment account types. Each method takes its connection from DataSourceUtils,
 * which reuses the connection bound to the current transaction when there is one, and releases it
 * in finally. Rows are produced only when the id belongs to a PERSONAL row of type EMP and emp
 * type AUTO_OFFICIAL. Pairs that already exist are skipped through ON DUPLICATE KEY IGNORE.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devbindings.DEVBINDINGS;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devices.DEVICES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Payaccs.PAYACCS;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Payacctypes.PAYACCTYPES;
import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personal.PERSONAL;
import static com.dralevel.proxy.util.JooqUtils.dsl;
import static org.jooq.impl.DSL.inline;
import static org.springframework.jdbc.datasource.DataSourceUtils.getConnection;
import static org.springframework.jdbc.datasource.DataSourceUtils.releaseConnection;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;

import java.sql.Connection;
import java.util.Set;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.Record2;
import org.jooq.Record3;
import org.jooq.SelectConditionStep;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(transactionManager = "mainTransactionManager")
@SuppressWarnings("SqlResolve")
public class OfficialVehicleRepositoryMixinImpl implements OfficialVehicleRepositoryMixin {

	private final DataSource dataSource;

	public OfficialVehicleRepositoryMixinImpl(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public void assignAccessPoints(Long id) {
		Connection connection = getConnection(dataSource);
		try {
			DSLContext dslContext = dsl(connection);

			// The cross join pairs every device with the one matching PERSONAL row, so vehicle 5
			// with devices 1 and 2 yields (1, 5) and (2, 5). Because intValue keeps only the low
			// 32 bits, the id must fit in an int.
			SelectConditionStep<Record2<Integer, Integer>> select = dslContext
					.select(DEVICES.ID, PERSONAL.ID)
					.from(DEVICES, PERSONAL)
					.where(
							PERSONAL.ID.eq(id.intValue())
									.and(PERSONAL.TYPE.eq(PersonalType.EMP))
									.and(PERSONAL.EMP_TYPE.eq(PersonalEmpType.AUTO_OFFICIAL))
					);

			// Existing bindings are skipped rather than failing the insert, so a repeated call
			// adds only devices that are not yet bound.
			dslContext
					.insertInto(DEVBINDINGS, DEVBINDINGS.DEV_ID, DEVBINDINGS.EMP_ID)
					.select(select)
					.onDuplicateKeyIgnore()
					.execute();
		} finally {
			releaseConnection(connection, dataSource);
		}
	}

	@Override
	public void createPaymentAccounts(Long vehicleId, Set<Long> paymentAccountTypesIds) {
		Connection connection = getConnection(dataSource);
		try {
			DSLContext dslContext = dsl(connection);

			// inline writes the zero CURVALUE as a SQL literal. Vehicle 7 with types {1, 2} yields
			// (1, 7, 0.0) and (2, 7, 0.0). An empty set or unknown type ids insert nothing.
			SelectConditionStep<Record3<Integer, Integer, Double>> select = dslContext
					.select(PAYACCTYPES.ID, PERSONAL.ID, inline(0.0d))
					.from(PAYACCTYPES, PERSONAL)
					.where(
							PERSONAL.ID.eq(vehicleId.intValue())
									.and(PERSONAL.TYPE.eq(PersonalType.EMP))
									.and(PERSONAL.EMP_TYPE.eq(PersonalEmpType.AUTO_OFFICIAL))
									.and(PAYACCTYPES.ID.in(paymentAccountTypesIds))
					);

			dslContext
					.insertInto(PAYACCS, PAYACCS.TYPEID, PAYACCS.OBJID, PAYACCS.CURVALUE)
					.select(select)
					.onDuplicateKeyIgnore()
					.execute();
		} finally {
			releaseConnection(connection, dataSource);
		}
	}
}
