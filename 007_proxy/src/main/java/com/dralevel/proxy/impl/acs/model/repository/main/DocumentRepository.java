/*
 * Repository for document types, with queries limited to active ones.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.DocumentDO;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface DocumentRepository extends JpaRepository<DocumentDO, Long> {

    List<DocumentDO> findByIsActiveTrue();

    /**
     * Returning a Set collapses duplicate names among active documents.
     */
    @Query(value = "SELECT d.name FROM DocumentDO d WHERE d.isActive = true")
    Set<String> findActiveDocTypeNames();
}
