/*
 * Remote permissions use a composite id; the underscore in the finder walks into that id's userId
 * to list one user's entries.
 */
package com.dralevel.auth.model.repositories;

import com.dralevel.auth.model.entities.RemotePermissionDO;
import com.dralevel.auth.model.entities.RemotePermissionId;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RemotePermissionRepository extends JpaRepository<RemotePermissionDO, RemotePermissionId> {
    List<RemotePermissionDO> getByRemotePermissionId_UserId(Long userId);
}
