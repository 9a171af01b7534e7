/*
 * Mirrors the mobile ID controller, but for PINs. Assign gets a PIN from PinOperationService for a
 * name and apartment and returns it in a JSON object. Unassign passes the same pair and answers
 * 204 with an empty body.
 */
package com.dralevel.sberdoma.web.controller;

import com.dralevel.sberdoma.service.PinOperationService;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/api/pin", consumes = "application/json")
@RequiredArgsConstructor
public class PinRestController {
    private final PinOperationService pinOperationService;

    /**
     * Returns a pin JSON property. The PIN is produced by the service, not taken from the request.
     */
    @PostMapping(path = "/assign", produces = "application/json")
    public PinResponse assignPin(@RequestBody PinRequest pinRequest) {
        String pin = pinOperationService.assignPin(pinRequest.getName(), pinRequest.getApartment());
        return new PinResponse(pin);
    }

    @PostMapping(path = "/unassign")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void unassignPin(@RequestBody PinRequest pinRequest) {
        pinOperationService.unassignPin(pinRequest.getName(), pinRequest.getApartment());
    }

    @Data
    private static final class PinRequest {
        private String name;
        private String apartment;
    }

    @Data
    private static final class PinResponse {
        private final String pin;
    }
}
