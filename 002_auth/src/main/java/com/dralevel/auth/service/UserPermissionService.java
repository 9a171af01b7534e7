/*
 * Sets and removes a permission object stored under the "permissions" key of an internal user's
 * additionalInfo JSON. Both public methods load the user through findInternalById, change the
 * JSON, save the user, and publish a user-update notification. They also revoke access tokens
 * owned by that username, all inside one transaction. External users are treated as not found.
 */
package com.dralevel.auth.service;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dralevel.auth.enums.ErrorMessage;
import com.dralevel.auth.model.entities.UserDO;
import com.dralevel.auth.model.repositories.UserRepository;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.service.dto.filter.AccessTokenFilter;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.json.mapper.JsonHelper;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.transaction.Transactional;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UserPermissionService {

    private static final Logger log = LoggerFactory.getLogger(UserPermissionService.class);

    private final UserRepository userRepository;
    private final WsNotificationService wsNotificationService;
    private final AccessTokenService accessTokenService;
    private final ModelMapper modelMapper;

    public UserPermissionService(UserRepository userRepository,
                                 WsNotificationService wsNotificationService,
                                 AccessTokenService accessTokenService,
                                 ModelMapper modelMapper) {
        this.userRepository = userRepository;
        this.wsNotificationService = wsNotificationService;
        this.accessTokenService = accessTokenService;
        this.modelMapper = modelMapper;
    }

    @Transactional
    public void updatePermissions(Long userId, Permission permission) throws ObjectNotFoundException {
        UserDO userDO = findInternalById(userId);
        // An existing JSON object is reused and changed in place, so its other keys survive; a
        // missing or non-object value is replaced by a new empty object.
        ObjectNode additionalInfo = (ObjectNode) Optional.ofNullable(userDO.getAdditionalInfo())
                .filter(jsonNode -> jsonNode instanceof ObjectNode)
                .map(jsonNode -> (ObjectNode) jsonNode)
                .orElse(JsonHelper.MAPPER.createObjectNode());
        // Overwrites any earlier permissions entry with the Permission converted to a JSON tree.
        additionalInfo.set("permissions", JsonHelper.MAPPER.valueToTree(permission));
        userDO.setAdditionalInfo(additionalInfo);
        userRepository.save(userDO);
        log.debug("User's permissions changed: {}, {}", userDO.getUsername(), permission);
        wsNotificationService.notifyUpdate(modelMapper.map(userDO, User.class));
        // Tokens are revoked after every save here, even when the new permissions equal the old
        // ones.
        accessTokenService.revoke(AccessTokenFilter.builder()
                .owners(List.of(userDO.getUsername()))
                .build());
    }

    @Transactional
    public void deletePermissions(Long userId) throws ObjectNotFoundException {
        UserDO userDO = findInternalById(userId);
        // ObjectNode.remove returns the removed value or null. The save, notification and
        // revocation therefore run only when a permissions key existed; otherwise the call does
        // nothing and throws nothing.
        Optional.ofNullable(userDO.getAdditionalInfo())
                .filter(jsonNode -> jsonNode instanceof ObjectNode)
                .map(jsonNode -> (ObjectNode) jsonNode)
                .flatMap(objectNode -> Optional.ofNullable(objectNode.remove("permissions")))
                .ifPresent(permissions -> {
                    userRepository.save(userDO);
                    log.debug("User's permissions deleted: {}, {}", userDO.getUsername(), permissions);
                    wsNotificationService.notifyUpdate(modelMapper.map(userDO, User.class));
                    accessTokenService.revoke(AccessTokenFilter.builder()
                            .owners(List.of(userDO.getUsername()))
                            .build());
                });
    }

    private UserDO findInternalById(Long userId) throws ObjectNotFoundException {
        // Users flagged external are filtered out, so they raise the same ObjectNotFoundException
        // as an unknown id.
        return userRepository.findById(userId)
                .filter(Predicate.not(UserDO::getIsExternal))
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.ENTITY_NOT_FOUND.apply()));
    }

}
