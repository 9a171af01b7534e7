/*
 * Read access to the card view, keyed by Long.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.CardW58ViewDO;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CardW58ViewRepository extends JpaRepository<CardW58ViewDO, Long> {

    /**
     * True when at least one view row's codekey is in the list.
     */
    boolean existsByCodekeyIn(List<String> codeKeys);
}
