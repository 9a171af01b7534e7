/*
 * Holds two Short maxima, built through the constructor @Data generates for both final fields.
 */
package com.dralevel.proxy.impl.acs.model.projections;

import lombok.Data;

@Data
public class MaxParamIdxMaxOrderIdx {

	private final Short maxParamIdx;
	private final Short maxOrderIdx;
}
