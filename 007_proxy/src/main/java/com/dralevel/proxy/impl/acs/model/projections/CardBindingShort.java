/*
 * Interface projection pairing a holder id with a card id; getter names must match the query's
 * aliases.
 */
package com.dralevel.proxy.impl.acs.model.projections;

public interface CardBindingShort {

	Long getHolderId();

	Long getCardId();
}
