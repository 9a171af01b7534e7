/*
 * Stores per-user preference values (locale, settings and dashboards) as named entries inside the
 * JSON object held in the user entity's additionalInfo. Each public method passes a fixed key to
 * updateSetting. updateSetting loads the user and treats external users as missing. It replaces
 * only that key, saves the entity, logs the change and broadcasts the updated user through
 * WsNotificationService.
 */
package com.dralevel.auth.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.dralevel.auth.enums.ErrorMessage;
import com.dralevel.auth.model.entities.UserDO;
import com.dralevel.auth.model.repositories.UserRepository;
import com.dralevel.auth.service.dto.SimpleValue;
import com.dralevel.auth.service.dto.User;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.json.mapper.JsonHelper;

import java.util.Optional;
import java.util.function.Predicate;

import javax.validation.constraints.NotNull;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UserProfileService
{
    private static final Logger log = LoggerFactory.getLogger(UserProfileService.class);

    private final UserRepository userRepository;
    private final ModelMapper modelMapper;
    private final WsNotificationService wsNotificationService;

    public UserProfileService(UserRepository userRepository, ModelMapper modelMapper, WsNotificationService wsNotificationService)
    {
        this.userRepository = userRepository;
        this.modelMapper = modelMapper;
        this.wsNotificationService = wsNotificationService;
    }

    public void changeLocale(final Long userId, final SimpleValue<String> simpleValue) throws ObjectNotFoundException
    {
        // The plain string is wrapped in a JSON text node so the locale is stored in the same JSON
        // object as the other entries; simpleValue itself must not be null.
        updateSetting(userId, "locale", TextNode.valueOf(simpleValue.getValue()));
    }

    public void changeSettings(final Long userId, final JsonNode settings) throws ObjectNotFoundException
    {
        updateSetting(userId, "settings", settings);
    }

    public void changeDashboards(final Long userId, final JsonNode dashboards) throws ObjectNotFoundException
    {
        updateSetting(userId, "dashboards", dashboards);
    }

    private void updateSetting(@NotNull final Long userId, final String key, final JsonNode value) throws ObjectNotFoundException
    {
        // An id that exists but belongs to an external user fails with the same
        // ObjectNotFoundException as an unknown id.
        final UserDO user = userRepository.findById(userId)
                .filter(Predicate.not(UserDO::getIsExternal))
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.USER_NOT_FOUND.apply(userId)));
        // An existing JSON object is reused so other keys survive; a null or non-object node (for
        // example an array) is replaced by a new empty object, dropping its old content.
        final ObjectNode additionalInfo = Optional.ofNullable(user.getAdditionalInfo())
                .filter(n -> n instanceof ObjectNode)
                .map(n -> (ObjectNode) n)
                .orElse(JsonHelper.MAPPER.createObjectNode());
        // Only this key is overwritten, e.g. {"locale":"en","settings":{...}} with key "locale"
        // and value "de" becomes {"locale":"de","settings":{...}}.
        additionalInfo.set(key, value);
        // Needed because additionalInfo may be a newly created node that the entity does not yet
        // reference.
        user.setAdditionalInfo(additionalInfo);
        userRepository.save(user);
        log.debug("User's {} changed: {}, {}", key, user.getUsername(), value);
        // The notification is sent after the save, as the mapped User DTO rather than the entity.
        wsNotificationService.notifyUpdate(modelMapper.map(user, User.class));
    }
}
