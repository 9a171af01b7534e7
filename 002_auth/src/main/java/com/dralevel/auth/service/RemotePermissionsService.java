/*
 * Stores and reads per-user permission sets keyed by deployment id. Each set is stored as a JSON
 * tree on a row whose composite id joins the user id and the deployment id.
 */
package com.dralevel.auth.service;

import com.dralevel.auth.model.entities.RemotePermissionDO;
import com.dralevel.auth.model.entities.RemotePermissionId;
import com.dralevel.auth.model.repositories.RemotePermissionRepository;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.json.mapper.JsonHelper;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RemotePermissionsService {

    private static final Logger log = LoggerFactory.getLogger(RemotePermissionsService.class);
    private final RemotePermissionRepository remotePermissionRepository;

    public RemotePermissionsService(RemotePermissionRepository remotePermissionRepository) {
        this.remotePermissionRepository = remotePermissionRepository;
    }

    public Map<String, Permission> permissionsForUser(long userId) {
        // Each row becomes an entry from deployment id to Permission; a user with no rows gets an
        // empty map. Collectors.toMap throws IllegalStateException if two rows share a deployment
        // id.
        return remotePermissionRepository.getByRemotePermissionId_UserId(userId).stream()
                .collect(Collectors.toMap(
                                permissionDO -> permissionDO.getRemotePermissionId().getDeploymentId(),
                                permissionDO -> JsonHelper.MAPPER.convertValue(permissionDO.getPermissions(), Permission.class)
                        )
                );
    }

    /**
     * Saves one entity for each map entry and deletes nothing, so deployments left out of the map
     * keep whatever was stored before. An empty map writes nothing.
     */
    public void updateForUser(long userId, Map<String, Permission> permissions) {
        List<RemotePermissionDO> entities = permissions.entrySet().stream()
                .map(entry -> {
                    RemotePermissionId remotePermissionId = new RemotePermissionId();
                    remotePermissionId.setUserId(userId);
                    remotePermissionId.setDeploymentId(entry.getKey());

                    RemotePermissionDO remotePermission = new RemotePermissionDO();
                    remotePermission.setRemotePermissionId(remotePermissionId);
                    // The Permission is stored as a JSON tree, which permissionsForUser turns back
                    // with convertValue.
                    remotePermission.setPermissions(JsonHelper.MAPPER.valueToTree(entry.getValue()));

                    return remotePermission;
                })
                .collect(Collectors.toList());

        remotePermissionRepository.saveAll(entities);
    }
}
