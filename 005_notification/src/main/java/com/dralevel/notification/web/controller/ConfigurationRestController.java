/*
 * Exposes reading, listing, replacing and removing a sender's configuration under
 * /api/configuration, keyed by the notification type in the path, and hands each call to
 * ConfigurationService. The PUT body arrives as a raw JSON tree so that it can be bound to the
 * configuration class the service resolves for that type. Binding errors and validation errors of
 * the service both become BadRequestException, which the integration test sees as status 400. The
 * controller exists only when the licensing condition enables the REST API.
 */
package com.dralevel.notification.web.controller;

import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.exception.BadRequestException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.notification.enums.ErrorMessage;
import com.dralevel.notification.service.ConfigurationService;
import com.dralevel.notification.service.dto.SenderConfiguration;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * Configurations of the senders, one per notification type (EMAIL, SMS, VIBER, TELEGRAM)
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/configuration")
public class ConfigurationRestController {

    private final ConfigurationService configurationService;

    public ConfigurationRestController(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    @Operation(summary = "Notification types whose sender is configured", tags = {"Configuration"},
            security = @SecurityRequirement(name = "bearerAuth"))
    @GetMapping(value = "/types", produces = MediaType.APPLICATION_JSON_VALUE)
    public List<NotificationType> getConfiguredTypes() {
        return configurationService.getConfiguredTypes();
    }

    @Operation(summary = "Configuration of the sender of a notification type", tags = {"Configuration"},
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK"),
                    @ApiResponse(responseCode = "404", description = "The sender is not configured")
            })
    @GetMapping(value = "/{type}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<SenderConfiguration> getConfiguration(@PathVariable("type") NotificationType type) {
        // ResponseEntity.of answers 200 with the configuration when the Optional holds one, and
        // 404 with an empty body when it is empty, so a type without a sender is not an error
        // here.
        return ResponseEntity.of(configurationService.getConfiguration(type));
    }

    @Operation(summary = "Set the configuration of the sender of a notification type", tags = {"Configuration"},
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No Content"),
                    @ApiResponse(responseCode = "400", description = "Invalid configuration")
            })
    @PutMapping(value = "/{type}", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void updateConfiguration(@PathVariable("type") NotificationType type,
                                    @RequestBody JsonNode configuration) throws BadRequestException {
        SenderConfiguration senderConfiguration;
        try {
            // The class comes from the type in the path, so this one endpoint accepts a different
            // body shape for each type; treeToValue binds the already parsed tree to that class,
            // and a body of the wrong shape fails before the service sees it.
            senderConfiguration = JsonHelper.MAPPER.treeToValue(configuration, ConfigurationService.resolveClass(type));
        } catch (JsonProcessingException | IllegalArgumentException e) {
            // A JSON binding error and an IllegalArgumentException, whether from the class lookup
            // or from binding, all end as the same incorrect-configuration message, and the cause
            // is kept.
            throw new BadRequestException(ErrorMessage.INCORRECT_SENDER_CONFIG_PROVIDED.apply(), e);
        }
        try {
            // Field validation happens in the service; in the test, a VIBER body without login and
            // password is rejected and the earlier configuration reads back unchanged.
            configurationService.updateConfiguration(type, senderConfiguration);
        } catch (ValidationException e) {
            // The service's validation messages become the 400 body, e.g. the login and password
            // validation keys the test looks for.
            throw new BadRequestException(e.getExceptionMessages(), e);
        }
    }

    @Operation(summary = "Remove the configuration of the sender of a notification type", tags = {"Configuration"},
            security = @SecurityRequirement(name = "bearerAuth"))
    @DeleteMapping("/{type}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteConfiguration(@PathVariable("type") NotificationType type) {
        // After removal, GET on the type answers 404 and the type drops out of the list of
        // configured types, as the test checks.
        configurationService.deleteConfiguration(type);
    }
}
