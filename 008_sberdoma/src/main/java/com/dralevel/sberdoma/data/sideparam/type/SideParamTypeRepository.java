/*
 * Finds a side-parameter field definition by table id and field name; LpNumberOperationService
 * looks it up in table 0.
 */
package com.dralevel.sberdoma.data.sideparam.type;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SideParamTypeRepository extends JpaRepository<SideParamTypeDO, Long> {

    Optional<SideParamTypeDO> findByTableIdAndName(Long defaultTableId, String lpNumbersFieldName);

}
