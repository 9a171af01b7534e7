/*
 * Offers one POST endpoint that hands the link options to TelegramService. The service builds a
 * bot start link carrying a signed entity reference, sends it to the given contacts and returns
 * it, serialized as JSON. A ValidationException from the service propagates unchanged, and the
 * controller exists only when the REST API is enabled.
 */
package com.dralevel.notification.web.controller;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.notification.service.dto.TelegramLink;
import com.dralevel.notification.service.dto.TelegramLinkOptions;
import com.dralevel.notification.service.telegram.TelegramService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Links that connect a Telegram chat with an entity of the system
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/telegram")
public class TelegramRestController {

    private final TelegramService telegramService;

    public TelegramRestController(TelegramService telegramService) {
        this.telegramService = telegramService;
    }

    @Operation(summary = "Make the bot link of an entity and send it to the given contacts", tags = {"Telegram"},
            security = @SecurityRequirement(name = "bearerAuth"))
    @PostMapping(value = "/send/link", consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = MediaType.APPLICATION_JSON_VALUE)
    public TelegramLink sendLink(@RequestBody TelegramLinkOptions options) throws ValidationException {
        // In the test, the link ends with the entity type and id followed by an upper-case MD5
        // over them and the bot token, and the message carrying it reaches the bot API for the
        // contact's chat id.
        return telegramService.getAndSendLink(options);
    }
}
