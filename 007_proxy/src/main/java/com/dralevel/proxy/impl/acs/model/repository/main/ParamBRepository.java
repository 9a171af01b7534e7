/*
 * Spring Data JPA repository for ParamBDO keyed by String, with a derived LIKE 'prefix%' search on
 * name.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.ParamBDO;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ParamBRepository extends JpaRepository<ParamBDO, String> {

	List<ParamBDO> findAllByNameStartsWith(String name);
}
