/*
 * Serves three read-only JSON lists under /api/vr, one per endpoint, each taken whole from the
 * matching service's getAll() with no filtering, paging or mapping of its own. The controller
 * holds no state beyond the three services it is given at construction, so every call asks its
 * service again. Each endpoint is tagged "Dictionaries" for the OpenAPI description and declares
 * the bearerAuth scheme, so the generated docs show a bearer token being sent.
 */
package com.dralevel.vr.web.controller.api;

import com.dralevel.vr.dto.Document;
import com.dralevel.vr.dto.Location;
import com.dralevel.vr.dto.Purpose;
import com.dralevel.vr.service.DocumentService;
import com.dralevel.vr.service.LocationService;
import com.dralevel.vr.service.PurposeService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The dictionaries a visit request is filled in from: locations, purposes and document types (asked of 007_proxy
 * over the message broker; empty when it doesn't answer in time)
 */
@RestController
@RequestMapping(value = "/api/vr", produces = MediaType.APPLICATION_JSON_VALUE)
public class DictionaryRestController {

    private final LocationService locationService;
    private final PurposeService purposeService;
    private final DocumentService documentService;

    /**
     * Constructor injection: Spring supplies the three services, and the final fields keep the
     * controller free of mutable state between requests.
     */
    public DictionaryRestController(LocationService locationService, PurposeService purposeService,
                                    DocumentService documentService) {
        this.locationService = locationService;
        this.purposeService = purposeService;
        this.documentService = documentService;
    }

    @Operation(summary = "Visit locations", operationId = "getLocations", tags = {"Dictionaries"},
               security = @SecurityRequirement(name = "bearerAuth"))
    @GetMapping("/locations")
    public List<Location> getLocations() {
        // Whatever list the service returns is written out as the response body; an empty list is
        // sent as [].
        return locationService.getAll();
    }

    @Operation(summary = "Visit purposes", operationId = "getPurposes", tags = {"Dictionaries"},
               security = @SecurityRequirement(name = "bearerAuth"))
    @GetMapping("/purposes")
    public List<Purpose> getPurposes() {
        return purposeService.getAll();
    }

    /**
     * operationId is given explicitly so that generated clients keep stable method names such as
     * getDocuments, whatever the Java method is called.
     */
    @Operation(summary = "Document types", operationId = "getDocuments", tags = {"Dictionaries"},
               security = @SecurityRequirement(name = "bearerAuth"))
    @GetMapping("/documents")
    public List<Document> getDocuments() {
        return documentService.getAll();
    }
}
