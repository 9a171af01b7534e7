/*
 * JPA repository for side-parameter values, addressed by the three-part SideParamValueId key.
 */
package com.dralevel.sberdoma.data.sideparam.value;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SideParamValueRepository extends JpaRepository<SideParamValueDO, SideParamValueId> {

}
