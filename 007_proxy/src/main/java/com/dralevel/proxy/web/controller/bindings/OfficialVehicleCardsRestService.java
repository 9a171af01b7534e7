/*
 * Exposes REST endpoints for card bindings whose holder is an official vehicle: one lists them and
 * three assign, remove or update them. Every call goes to the shared CardBindingService with
 * CardHolderType.AUTO_OFFICIAL fixed, so this controller only ever touches that holder type.
 * Incoming OfficialVehicleCardBinding objects are each converted to CardBinding with
 * CardBindingConverter before the service sees them. Outgoing CardBinding results are mapped back
 * to OfficialVehicleCardBinding. Beyond the injected service, the class keeps no state.
 */
package com.dralevel.proxy.web.controller.bindings;

import com.dralevel.common.entities.cards.CardBinding;
import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.service.bindings.CardBindingService;
import com.dralevel.proxy.service.dto.OfficialVehicleCardBinding;
import com.dralevel.proxy.service.dto.converters.CardBindingConverter;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/bindings/vehicles-cards")
@Validated
public class OfficialVehicleCardsRestService {
    /**
     * The generic card-binding service; the holder type passed on each call narrows it to official
     * vehicles.
     */
    private final CardBindingService cardBindingService;

    /**
     * Only vehicleId, cardId, limit and offset are documented as query parameters; field selection
     * and date filters are not offered on this endpoint.
     */
    @Operation(summary = "Get Official Vehicle - Card bindings", operationId = "getVehicleCardBindings", method = "GET", tags = {
            "Official Vehicles",
            "Cards",
            "Bindings"
    }, security = @SecurityRequirement(name = "bearerAuth"), parameters = {
            @Parameter(name = "vehicleId", description = "Identifier(s) of vehicles", array = @ArraySchema(schema = @Schema(type = "integer"))),
            @Parameter(name = "cardId", description = "Identifier(s) of cards", array = @ArraySchema(schema = @Schema(type = "integer"))),
            @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer")),
            @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"))
    }, responses = {
            @ApiResponse(responseCode = "200", description = "Successful operation", content = @Content(array = @ArraySchema(schema = @Schema(implementation = OfficialVehicleCardBinding.class)))),
            @ApiResponse(responseCode = "400", description = "Invalid Request"),
            @ApiResponse(responseCode = "401", description = "Unauthorized"),
            @ApiResponse(responseCode = "403", description = "Access Denied"),
            @ApiResponse(responseCode = "500", description = "Internal Server Error")
    })
    @GetMapping(produces = MediaType.APPLICATION_JSON_VALUE)
    public List<OfficialVehicleCardBinding> getCardBindings(@RequestParam(value = "vehicleId", defaultValue = "") final Set<Long> vehicleIds,
                                                            @RequestParam(value = "cardId", defaultValue = "") final Set<Long> cardIds,
                                                            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") final Integer limit,
                                                            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") final Integer offset) {
        // OffsetBasedPageRequest is held as a Spring Pageable, the type the service call expects.
        // With no query parameters it covers the first 50 entries from offset 0.
        final Pageable pageable = new OffsetBasedPageRequest(limit, offset);

        // vehicleId and cardId default to "", so they arrive as empty sets rather than null when
        // absent. The holder type is fixed to AUTO_OFFICIAL. The two nulls and the false are
        // passed as constants on every request, so callers cannot change those arguments.
        return cardBindingService.getCardBindings(
                        vehicleIds,
                        cardIds,
                        CardHolderType.AUTO_OFFICIAL,
                        null,
                        null,
                        false,
                        pageable
                ).stream()
                .map(OfficialVehicleCardBinding::from)
                .collect(Collectors.toList());
    }

    /**
     * The body is an array in which each element needs vehicleId, cardId and format, as stated in
     * the description.
     */
    @Operation(summary = "Assign Cards to Official Vehicles",
            description = "**Required fields for each object in array**:\n" +
                    "- **vehicleId**\n" +
                    "- **cardId**\n" +
                    "- **format**",
            operationId = "assignVehicleCards", method = "POST", tags = {
            "Official Vehicles",
            "Cards",
            "Bindings"
    }, security = @SecurityRequirement(name = "bearerAuth"), requestBody = @RequestBody(required = true,
            content = @Content(array = @ArraySchema(schema = @Schema(implementation = OfficialVehicleCardBinding.class)))
    ), responses = {
            @ApiResponse(responseCode = "204", description = "No content"),
            @ApiResponse(responseCode = "400", description = "Invalid Request"),
            @ApiResponse(responseCode = "401", description = "Unauthorized"),
            @ApiResponse(responseCode = "403", description = "Access Denied"),
            @ApiResponse(responseCode = "422", description = "Validation Error"),
            @ApiResponse(responseCode = "500", description = "Internal Server Error")
    })
    @PostMapping(consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void assignCards(@org.springframework.web.bind.annotation.RequestBody final List<OfficialVehicleCardBinding> bindings)
            throws ServiceException {
        // The conversion runs for every element before the service is called, and the list keeps
        // the request order. If a conversion throws, the service is not called at all.
        final List<CardBinding> cardBindings = bindings.stream().map(CardBindingConverter::from).collect(Collectors.toList());
        // The holder type is passed with the list, so the service treats these as official-vehicle
        // bindings whatever the converted objects hold.
        cardBindingService.assignCards(cardBindings, CardHolderType.AUTO_OFFICIAL);
    }

    @Operation(summary = "Remove Cards from Official Vehicles",
            description = "**Required fields for each object in array**:\n" +
                    "- **vehicleId**\n" +
                    "- **cardId**\n" +
                    "- **format**",
            operationId = "unassignVehicleCards", method = "POST", tags = {
            "Official Vehicles",
            "Cards",
            "Bindings"
    }, security = @SecurityRequirement(name = "bearerAuth"), requestBody = @RequestBody(required = true,
            content = @Content(array = @ArraySchema(schema = @Schema(implementation = OfficialVehicleCardBinding.class)))
    ), responses = {
            @ApiResponse(responseCode = "204", description = "No content"),
            @ApiResponse(responseCode = "400", description = "Invalid Request"),
            @ApiResponse(responseCode = "401", description = "Unauthorized"),
            @ApiResponse(responseCode = "403", description = "Access Denied"),
            @ApiResponse(responseCode = "422", description = "Validation Error"),
            @ApiResponse(responseCode = "500", description = "Internal Server Error")
    })
    @PostMapping(value = "/delete", consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void unassignCards(@org.springframework.web.bind.annotation.RequestBody final List<OfficialVehicleCardBinding> bindings)
            throws ServiceException {
        // Removal uses the same request type and conversion as assignment. As on the employee
        // controller, it is a POST to /delete rather than an HTTP DELETE.
        final List<CardBinding> cardBindings = bindings.stream().map(CardBindingConverter::from).collect(Collectors.toList());
        // The call mirrors assignCards with the same fixed holder type; a ServiceException stops
        // the 204 response.
        cardBindingService.unassignCards(cardBindings, CardHolderType.AUTO_OFFICIAL);
    }

    /**
     * This PUT is mapped on the base path, so the HTTP method alone separates it from the assign
     * POST on the same URL.
     */
    @Operation(summary = "Updates expiration time for the specified cards assigned to official vehicles",
            operationId = "updateExpirationTimeForVehicleCards", method = "PUT", tags = {
            "Official Vehicles",
            "Cards",
            "Bindings"
    }, security = @SecurityRequirement(name = "bearerAuth"), requestBody = @RequestBody(required = true,
            content = @Content(array = @ArraySchema(schema = @Schema(implementation = OfficialVehicleCardBinding.class)))
    ), responses = {
            @ApiResponse(responseCode = "204", description = "No content"),
            @ApiResponse(responseCode = "400", description = "Invalid Request"),
            @ApiResponse(responseCode = "401", description = "Unauthorized"),
            @ApiResponse(responseCode = "403", description = "Access Denied"),
            @ApiResponse(responseCode = "422", description = "Validation Error"),
            @ApiResponse(responseCode = "500", description = "Internal Server Error")
    })
    @PutMapping(consumes = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void updateExpiration(@org.springframework.web.bind.annotation.RequestBody final List<OfficialVehicleCardBinding> bindings)
            throws ServiceException {
        // The same full OfficialVehicleCardBinding objects are converted here, although the
        // operation is described as changing only the expiration time.
        final List<CardBinding> cardBindings = bindings.stream().map(CardBindingConverter::from).collect(Collectors.toList());
        // Which fields of each binding are applied is left to the service; the controller only
        // adds the holder type.
        cardBindingService.updateExpiration(cardBindings, CardHolderType.AUTO_OFFICIAL);
    }

    /**
     * Spring injects the service here, because this single constructor is used for autowiring.
     */
    public OfficialVehicleCardsRestService(final CardBindingService cardBindingService) {
        this.cardBindingService = cardBindingService;
    }
}
