/*
 * Repository of string-valued named parameters; the prefix query lets ConfigurationService load a
 * whole group at once.
 */
package com.dralevel.sberdoma.data.param;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ParambRepository extends JpaRepository<ParambDO, String> {

    List<ParambDO> getAllByNameStartsWith(String prefix);

}
