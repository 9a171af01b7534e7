/*
 * Checks that every given ID belongs to an available employee-type personnel record of the
 * configured access-object type, returning at most one message that lists the unknown IDs. One
 * query fetches the IDs that match. Removing those from the input set leaves the IDs to report.
 * The message is chosen from the configured type.
 */
package com.dralevel.proxy.impl.acs.validator.accessobject;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.PERSONAL;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalEmpType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalStatus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PersonalType;
import com.dralevel.proxy.validator.ValidationRule;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import org.jooq.DSLContext;

@AllArgsConstructor
public class Exist implements ValidationRule<Collection<Integer>> {

    private final DSLContext dsl;

    /**
     * Narrows the query to one employee subtype and also picks which not-found message is
     * returned.
     */
    private final PersonalEmpType accessObjectType;

    @Override
    public List<LocalizationMessage> validate(Collection<Integer> ids) {
        // All four conditions must hold, so an ID that exists but has another type, subtype or
        // status counts as unknown.
        List<Integer> knownIds = this.dsl.select(PERSONAL.ID)
                .from(PERSONAL)
                .where(
                        PERSONAL.ID.in(ids),
                        PERSONAL.TYPE.eq(PersonalType.EMP),
                        PERSONAL.EMP_TYPE.eq(this.accessObjectType),
                        PERSONAL.STATUS.eq(PersonalStatus.AVAILABLE))
                .fetchInto(Integer.class);

        // The HashSet collapses duplicate input IDs, so each unknown ID is reported once; an empty
        // input leaves this set empty and yields no message.
        Set<Integer> unknownIds = new HashSet<>(ids);
        knownIds.forEach(unknownIds::remove);

        return !unknownIds.isEmpty()
                ? List.of(resolveErrorMessage().apply(unknownIds))
                : List.of();
    }

    /**
     * Called only when some ID is unknown, so a type without a mapping here throws only in that
     * case.
     */
    private ErrorMessage resolveErrorMessage() {
        if (this.accessObjectType == PersonalEmpType.EMP) {
            return ErrorMessage.EMPLOYEE_IDS_NOT_FOUND;
        } else if (this.accessObjectType == PersonalEmpType.AUTO_OFFICIAL) {
            return ErrorMessage.OFFICIAL_VEHICLE_IDS_NOT_FOUND;
        } else {
            throw new RuntimeException("Exhaustiveness is not yet implemented");
        }
    }
}
