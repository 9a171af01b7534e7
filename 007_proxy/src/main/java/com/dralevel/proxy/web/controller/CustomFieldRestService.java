/*
 * Offers two endpoints under /api/v1/custom/fields that change an existing custom field. A PUT to
 * /{id} sends the path id and the JSON body to CustomFieldService.update and returns the updated
 * field as-is, with no partial serialization. A POST to /{id}/delete calls
 * CustomFieldService.delete and answers 204 with an empty body. Neither handler adds any logic of
 * its own.
 */
package com.dralevel.proxy.web.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.common.custom.fields.dto.CustomField;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.service.CustomFieldService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import org.springframework.http.HttpStatus;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * The REST-interface for changing and deleting custom fields (they are listed and created over the message broker).
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/custom/fields")
@Validated
public class CustomFieldRestService {

    /**
     * The only field; both handlers delegate to it, and the controller holds no other state.
     */
    private final CustomFieldService customFieldService;

    /**
     * Constructor injection of the CustomFieldService bean; it is set once and never reassigned.
     */
    public CustomFieldRestService(CustomFieldService customFieldService) {
        this.customFieldService = customFieldService;
    }

    /**
     * Updates one custom field. The path id and the body are both handed to the service, which
     * decides which properties change and how a mismatching body id is treated.
     */
    @Operation(summary = "Update custom field", operationId = "updateCustomField", tags = "Custom Fields",
            description = "Name, description, required and the values of a LIST field can be changed; fields left out are kept.",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = @Parameter(name = "id", description = "Identifier of custom field", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
            requestBody = @RequestBody(required = true, content = @Content(schema = @Schema(implementation = CustomField.class))),
            responses = {
                    @ApiResponse(responseCode = "200", description = "OK", content = @Content(schema = @Schema(implementation = CustomField.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Custom field with the specified id not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PutMapping(value = "/{id}", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public CustomField update(@PathVariable(value = "id") Long id,
                              @org.springframework.web.bind.annotation.RequestBody CustomField customField) throws ServiceException {
        // The controller does no checks of its own, so validation and not-found outcomes come only
        // from exceptions thrown by the service.
        return customFieldService.update(id, customField);
    }

    /**
     * Deletes a custom field via POST to /{id}/delete. Because the method is void and annotated
     * NO_CONTENT, success gives 204 with no body.
     */
    @Operation(summary = "Delete custom field", operationId = "deleteCustomField", tags = "Custom Fields",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = @Parameter(name = "id", description = "Identifier of custom field", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Custom field with the specified id not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(value = "/{id}/delete")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable(value = "id") Long id) throws ServiceException {
        // Any exception from the service propagates, since nothing is caught.
        customFieldService.delete(id);
    }
}
