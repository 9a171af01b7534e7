/*
 * Exposes write operations on one employee's access identifiers, with the employee id taken from
 * the URL: create, delete and bulk update of access periods. Each handler converts the HTTP body
 * into a service DTO with the shared ModelMapper and calls AccessIdentifierService. Create also
 * maps the stored identifier back to the web AccessIdentifier through the type map named "full".
 * The type maps and converters are registered once, after injection, and every handler relies on
 * them being in place. All three operations need the 'root.system.employees:w' authority.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.impl.acs.qr.QRGenerator;
import com.dralevel.proxy.impl.acs.service.AccessIdentifierService;
import com.dralevel.proxy.service.IParamService;
import com.dralevel.proxy.service.dto.accessidentifier.DeleteAccessIdentifierRequest;
import com.dralevel.proxy.service.dto.accessidentifier.UpdateAccessIdentifierRequest;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;

import javax.annotation.PostConstruct;

import org.modelmapper.ModelMapper;
import org.modelmapper.TypeMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/employees/{id}/identifiers")
@Validated
class AccessIdentifierRestController {

    private static final Logger log = LoggerFactory.getLogger(AccessIdentifierRestController.class);

    private final AccessIdentifierService accessIdentifierService;
    private final IParamService paramService;
    private final ModelMapper modelMapper;
    private final QRGenerator qrGenerator;

    /**
     * The param service is the "caching-param-service" bean. The converters read the QR
     * number-system setting from it on each QR conversion.
     */
    public AccessIdentifierRestController(
            AccessIdentifierService accessIdentifierService,
            @Qualifier("caching-param-service") IParamService paramService,
            ModelMapper modelMapper,
            QRGenerator qrGenerator) {
        this.accessIdentifierService = accessIdentifierService;
        this.paramService = paramService;
        this.modelMapper = modelMapper;
        this.qrGenerator = qrGenerator;
    }

    /**
     * Runs once after construction, before requests are served, and alters the injected
     * ModelMapper's configuration.
     */
    @PostConstruct
    private void setupMappings() {
        // Two named type maps share the same source and destination types. The name chooses the
        // converter: "full" renders QR images with the real generator, and "skipQrImage" leaves
        // the image null.
        modelMapper.createTypeMap(com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.class, AccessIdentifier.class, "full")
                .setConverter(new AccessIdentifierConverter(paramService, qrGenerator));

        modelMapper.createTypeMap(com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.class, AccessIdentifier.class, "skipQrImage")
                .setConverter(new AccessIdentifierNoQrImageConverter(paramService));

        // Converters added to the configuration are consulted by plain modelMapper.map calls,
        // which the handlers below use to build service requests. Only the create converter needs
        // the param service.
        modelMapper.getConfiguration().getConverters()
                .add(new CreateAccessIdentifierRequestConverter(paramService));

        modelMapper.getConfiguration().getConverters()
                .add(new UpdateAccessIdentifierRequestConverter());

        modelMapper.getConfiguration().getConverters()
                .add(new DeleteAccessIdentifierRequestConverter());
    }

    /**
     * Creates an identifier for the employee from the body and the autogenerate flag, and returns
     * it in its web form, QR image included.
     */
    @Operation(summary = "Assign virtual identifier to an employee",
               operationId = "createNewAccessIdentifier",
               tags = {"Employees", "Identifiers"},
               security = @SecurityRequirement(name = "bearerAuth"),
               responses = {
                        @ApiResponse(responseCode = "200", description = "Ok"),
                        @ApiResponse(responseCode = "401", description = "Unauthenticated"),
                        @ApiResponse(responseCode = "403", description = "Access denied"),
                        @ApiResponse(responseCode = "422", description = "Validation error"),
                        @ApiResponse(responseCode = "500", description = "Internal server error"),
                        @ApiResponse(responseCode = "503", description = "Service unavailable")})
    @PreAuthorize("hasAuthority('root.system.employees:w')")
    @PostMapping(produces = APPLICATION_JSON_VALUE, consumes = APPLICATION_JSON_VALUE)
    public AccessIdentifier createAccessIdentifier(
            @RequestBody CreateAccessIdentifierRequestBody body,
            @PathVariable("id") Integer employeeId,
            @RequestParam(value = "autogenerate", defaultValue = "false") boolean autogenerate
    ) {
        // The query flag and the body are joined in one object, so a single converter sees both
        // when building the service request.
        CreateAccessIdentifierRequest httpRequest = new CreateAccessIdentifierRequest(autogenerate, body);
        var request = modelMapper.map(httpRequest, com.dralevel.proxy.service.dto.accessidentifier.CreateAccessIdentifierRequest.class);
        var identifier = accessIdentifierService.create(employeeId, request);

        // The "full" map is fetched by name so the response is built by the converter with the
        // real QR generator.
        TypeMap<com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier, AccessIdentifier> typeMap = modelMapper
                .getTypeMap(com.dralevel.proxy.service.dto.accessidentifier.AccessIdentifier.class, AccessIdentifier.class, "full");

        return typeMap.map(identifier);
    }

    /**
     * Deletion is a POST to the "delete" sub-path with a JSON body, answered with 204 and no
     * content.
     */
    @Operation(summary = "Remove employee's virtual identifier",
               operationId = "deleteAccessIdentifier",
               tags = {"Employees", "Identifiers"},
               security = @SecurityRequirement(name = "bearerAuth"),
               responses = {
                        @ApiResponse(responseCode = "204", description = "No content"),
                        @ApiResponse(responseCode = "401", description = "Unauthenticated"),
                        @ApiResponse(responseCode = "403", description = "Access denied"),
                        @ApiResponse(responseCode = "422", description = "Validation error"),
                        @ApiResponse(responseCode = "500", description = "Internal server error")})
    @PreAuthorize("hasAuthority('root.system.employees:w')")
    @PostMapping(value = "delete", consumes = APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteAccessIdentifier(
            @RequestBody DeleteAccessIdentifierRequestBody body,
            @PathVariable("id") Integer employeeId
    ) {
        DeleteAccessIdentifierRequest request = modelMapper.map(body, DeleteAccessIdentifierRequest.class);
        accessIdentifierService.delete(employeeId, request);
    }

    /**
     * Takes a list of access-period changes for the employee's identifiers and answers with 204.
     */
    @Operation(
            summary = "Updates start and expiration time for the specified employee's virtual identifiers",
            operationId = "updateAccessIdentifiersAccessPeriod",
            tags = {"Employees", "Identifiers"},
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthenticated"),
                    @ApiResponse(responseCode = "403", description = "Access denied"),
                    @ApiResponse(responseCode = "422", description = "Validation error"),
                    @ApiResponse(responseCode = "500", description = "Internal server error")})
    @PreAuthorize("hasAuthority('root.system.employees:w')")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    @PatchMapping(consumes = APPLICATION_JSON_VALUE)
    public void updateAccessIdentifiersAccessPeriod(
            @RequestBody List<UpdateAccessIdentifierRequestBody> body,
            @PathVariable("id") Integer employeeId
    ) {
        // Each element is mapped on its own, in order. An empty list reaches the service as an
        // empty list.
        List<UpdateAccessIdentifierRequest> requests = body.stream()
                .map(b -> modelMapper.map(b, UpdateAccessIdentifierRequest.class))
                .toList();
        accessIdentifierService.updateAccessPeriod(employeeId, requests);
    }
}
