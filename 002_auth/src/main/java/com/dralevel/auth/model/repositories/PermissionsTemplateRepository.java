/*
 * Loads permission templates; findFirstBy applies no filter or ordering and returns one row, or
 * empty when none exist.
 */
package com.dralevel.auth.model.repositories;

import com.dralevel.auth.model.entities.PermissionsTemplateDO;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PermissionsTemplateRepository extends JpaRepository<PermissionsTemplateDO, Long> {

    Optional<PermissionsTemplateDO> findFirstBy();
}
