/*
 * Builds the shared CardBinding entity from either of the two binding DTOs by copying the same
 * getters in the same order. The only differences are the source of the holder id and the
 * CardHolderType constant stamped on the result.
 */
package com.dralevel.proxy.service.dto.converters;

import com.dralevel.common.entities.cards.CardBinding;
import com.dralevel.common.enums.CardHolderType;
import com.dralevel.proxy.service.dto.EmployeeCardBinding;
import com.dralevel.proxy.service.dto.OfficialVehicleCardBinding;

public class CardBindingConverter {

    /**
     * The employee id goes into the first constructor slot, and the holder type is fixed to EMP so
     * the binding records an employee as its holder.
     */
    public static CardBinding from(EmployeeCardBinding cardBinding) {
        return new CardBinding(
                cardBinding.getEmployeeId(),
                cardBinding.getCardId(),
                cardBinding.getStartDate(),
                cardBinding.getExpirationDate(),
                cardBinding.getFormat(),
                CardHolderType.EMP
        );
    }

    /**
     * The vehicle id takes the first slot that the employee overload fills with the employee id,
     * and the holder type is fixed to AUTO_OFFICIAL.
     */
    public static CardBinding from(OfficialVehicleCardBinding cardBinding) {
        return new CardBinding(
                cardBinding.getVehicleId(),
                cardBinding.getCardId(),
                cardBinding.getStartDate(),
                cardBinding.getExpirationDate(),
                cardBinding.getFormat(),
                CardHolderType.AUTO_OFFICIAL
        );
    }

}
