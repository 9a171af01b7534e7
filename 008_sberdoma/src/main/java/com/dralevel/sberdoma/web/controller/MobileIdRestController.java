/*
 * Issues and revokes mobile IDs for a resident given by name and apartment. Assign asks
 * MobileIdOperationService for a value and returns it wrapped as a mobileId JSON property.
 * Unassign sends the same two fields and replies 204 with no body. The caller never sends the
 * mobile ID itself.
 */
package com.dralevel.sberdoma.web.controller;

import com.dralevel.sberdoma.service.MobileIdOperationService;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/api/mobile-id", consumes = "application/json")
@RequiredArgsConstructor
public class MobileIdRestController {
    private final MobileIdOperationService mobileIdOperationService;

    /**
     * Only this endpoint declares produces, since unassign returns no body.
     */
    @PostMapping(path = "/assign", produces = "application/json")
    public MobileIdResponse assignMobileId(@RequestBody MobileIdRequest mobileIdRequest) {
        String mobileId = mobileIdOperationService.assignMobileId(mobileIdRequest.getName(), mobileIdRequest.getApartment());
        return new MobileIdResponse(mobileId);
    }

    @PostMapping(path = "/unassign")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void unassignMobileId(@RequestBody MobileIdRequest mobileIdRequest) {
        mobileIdOperationService.unassignMobileId(mobileIdRequest.getName(), mobileIdRequest.getApartment());
    }

    @Data
    private static final class MobileIdRequest {
        private String name;
        private String apartment;
    }

    @Data
    private static final class MobileIdResponse {
        private final String mobileId;
    }
}
