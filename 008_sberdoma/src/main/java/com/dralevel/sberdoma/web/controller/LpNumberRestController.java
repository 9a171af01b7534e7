/*
 * Accepts JSON requests that attach or detach one LP number for a resident identified by name and
 * apartment. The three values are passed unchanged to LpNumberOperationService. Both endpoints
 * answer 204 with no body on success.
 */
package com.dralevel.sberdoma.web.controller;

import com.dralevel.sberdoma.service.LpNumberOperationService;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/api/lp-number", consumes = "application/json")
@RequiredArgsConstructor
public class LpNumberRestController {
    private final LpNumberOperationService lpNumberOperationService;

    @PostMapping(path = "/assign")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void assignLpNumber(@RequestBody LpNumberRequest assignmentRequest) {
        // The record components are read directly as fields, which compiles because the record is
        // nested in this class.
        lpNumberOperationService.assignLpNumber(assignmentRequest.name, assignmentRequest.apartment, assignmentRequest.lpNumber);
    }

    @PostMapping(path = "/unassign")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void unassignLpNumber(@RequestBody LpNumberRequest unassignmentRequest) {
        lpNumberOperationService.unassignLpNumber(unassignmentRequest.name, unassignmentRequest.apartment, unassignmentRequest.lpNumber);
    }

    /**
     * Both endpoints share this shape. Unlike PIN and mobile ID, the caller supplies the LP number
     * itself, so it is part of the request.
     */
    record LpNumberRequest(String name, String apartment, String lpNumber) {}
}
