/*
 * Returns every identifier held by one resident in a single call. The name and apartment from the
 * JSON body go to the LP number, PIN and mobile ID services in turn, and their answers are packed
 * into one response. No assign or unassign call is made here; those live in the per-identifier
 * controllers.
 */
package com.dralevel.sberdoma.web.controller;

import com.dralevel.sberdoma.service.LpNumberOperationService;
import com.dralevel.sberdoma.service.MobileIdOperationService;
import com.dralevel.sberdoma.service.PinOperationService;

import java.util.List;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/api/ids", consumes = "application/json", produces = "application/json")
@RequiredArgsConstructor
public class IdsRestController {
    private final LpNumberOperationService lpNumberOperationService;
    private final PinOperationService pinOperationService;
    private final MobileIdOperationService mobileIdOperationService;

    @PostMapping(path = "/get")
    public Ids getIds(@RequestBody IdsRequest idsRequest) {
        List<String> lpNumber = lpNumberOperationService.getLpNumbers(idsRequest.getName(), idsRequest.getApartment());
        // An empty Optional becomes null. A missing PIN or mobile ID then shows as null in the
        // response while the other identifiers are still returned.
        String pin = pinOperationService.getPin(idsRequest.getName(), idsRequest.getApartment()).orElse(null);
        String mobileId = mobileIdOperationService.getMobileId(idsRequest.getName(), idsRequest.getApartment()).orElse(null);
        return new Ids(lpNumber, pin, mobileId);
    }

    @Data
    private static final class IdsRequest {
        private String name;
        private String apartment;
    }

    @Data
    private static final class Ids {
        private final List<String> lpNumbers;
        private final String pin;
        private final String mobileId;
    }
}
