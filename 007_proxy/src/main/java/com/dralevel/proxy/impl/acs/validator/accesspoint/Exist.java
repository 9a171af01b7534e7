/*
 * Checks that every given ID is a DEVICES row of type DEVICE and returns one message listing the
 * IDs that are not. The IDs found by the query are removed from a set copy of the input, and
 * whatever remains is reported.
 */
package com.dralevel.proxy.impl.acs.validator.accesspoint;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.DEVICES;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.DevicesType;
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

    @Override
    public List<LocalizationMessage> validate(Collection<Integer> ids) {
        // A device row of any other type is left out, so its ID is reported as unknown.
        List<Integer> knownIds = this.dsl.select(DEVICES.ID)
                .from(DEVICES)
                .where(
                        DEVICES.ID.in(ids),
                        DEVICES.TYPE.eq(DevicesType.DEVICE))
                .fetchInto(Integer.class);

        // Set semantics drop repeated input IDs, and an empty input gives an empty set, so no
        // message is returned.
        Set<Integer> unknownIds = new HashSet<>(ids);
        knownIds.forEach(unknownIds::remove);

        return !unknownIds.isEmpty()
                ? List.of(ErrorMessage.ACCESS_POINT_IDS_NOT_FOUND.apply(unknownIds))
                : List.of();
    }
}
