/*
 * Repository of integer-valued named parameters, with prefix listing and a direct single-value
 * lookup.
 */
package com.dralevel.sberdoma.data.param;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ParamiRepository extends JpaRepository<ParamiDO, String> {

    List<ParamiDO> getAllByNameStartsWith(String prefix);

    /**
     * Selects only the value column, so no entity is loaded; the Optional is empty when no row has
     * that name.
     */
    @Query("SELECT p.value FROM ParamiDO p WHERE p.name = :name")
    Optional<Integer> getValueByName(@Param("name") String name);

}
