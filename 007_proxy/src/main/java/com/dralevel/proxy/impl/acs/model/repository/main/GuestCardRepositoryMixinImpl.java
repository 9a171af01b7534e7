/*
 * Implements the GuestCardRepositoryMixin fragment with jOOQ, on the main transaction manager.
 * Spring Data attaches it to GuestCardRepository through the Impl naming convention. Assigning
 * inserts device-to-card rows into DEVBINDINGS, and unassigning deletes all such rows for the
 * given cards.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devbindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devices;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personal;

import java.util.Collection;
import java.util.List;

import org.jooq.DSLContext;
import org.jooq.Record2;
import org.jooq.SelectConditionStep;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional(transactionManager = "mainTransactionManager")
@Repository
public class GuestCardRepositoryMixinImpl implements GuestCardRepositoryMixin {

    private final DSLContext dslContext;

    @Override
    public void assignAllDevicesToCards(Collection<Long> cardIds) {
        // Ids are narrowed to int for the jOOQ integer columns, so they must fit in an int.
        // Long.intValue keeps only the low 32 bits.
        final List<Integer> cardIdsAsInt = cardIds.stream().map(Long::intValue).toList();

        // Cross join of every DEVICE-type device with each requested card that is an EMP row of
        // guest or QR-code employee type. For example, two such cards and three devices yield six
        // pairs. Ids of any other kind produce no rows.
        final SelectConditionStep<Record2<Integer, Integer>> select = DSL
                .select(Devices.DEVICES.ID, Personal.PERSONAL.ID)
                .from(Devices.DEVICES, Personal.PERSONAL)
                .where(Personal.PERSONAL.ID.in(cardIdsAsInt))
                .and(Devices.DEVICES.TYPE.eq(DevicesType.DEVICE))
                .and(DSL.and(
                        Personal.PERSONAL.TYPE.eq(PersonalType.EMP),
                        Personal.PERSONAL.EMP_TYPE.in(PersonalEmpType.GUEST, PersonalEmpType.QR_CODE)));

        // The select feeds the insert directly. Ignoring duplicate keys skips pairs that are
        // already bound, so repeated calls add only the missing bindings.
        dslContext.insertInto(
                Devbindings.DEVBINDINGS,
                Devbindings.DEVBINDINGS.DEV_ID, Devbindings.DEVBINDINGS.EMP_ID)
                .select(select)
                .onDuplicateKeyIgnore()
                .execute();
    }

    @Override
    public void unassignAllDevicesFromCards(Collection<Long> cardIds) {
        final List<Integer> cardIdsAsInt = cardIds.stream().map(Long::intValue).toList();

        // Removes every binding of the given cards, whatever the device type.
        dslContext.deleteFrom(Devbindings.DEVBINDINGS)
                .where(Devbindings.DEVBINDINGS.EMP_ID.in(cardIdsAsInt))
                .execute();
    }

    public GuestCardRepositoryMixinImpl(DSLContext dslContext) {
        this.dslContext = dslContext;
    }

}
