/*
 * Immutable pair of a card id and the id of its holder.
 */
package com.dralevel.proxy.impl.acs.model.repository;

public record CardWithHolder(
		Long cardId,
		Long holderId
) {
}
