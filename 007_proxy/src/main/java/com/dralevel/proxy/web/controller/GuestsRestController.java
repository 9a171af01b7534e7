/*
 * Exposes guest records under /api/v1/guests through four handlers. A GET returns a filtered,
 * sorted and paged list; POST endpoints delete guests by ID, update guests, and create guests
 * bound to guest cards. Every handler delegates to the single GuestBindingService. Only the
 * listing does work of its own: it turns the sort parameters into a Spring Data Sort through a
 * local SortBy enum, packs limit, offset and sort into an OffsetBasedPageRequest, and folds the
 * startTime and expirationTime operation parameters into one DateFilter through createDateFilter.
 * Each listed guest is passed through GuestWithPreviewPhoto::nullifyGuestCardIdForQR and then
 * field-filtered by RestControllerUtils.serializePartially, while the write endpoints return
 * service results as they are.
 */
package com.dralevel.proxy.web.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.web.QueryParamWithOperation;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.service.GuestBindingService;
import com.dralevel.proxy.service.dto.filter.DateFilter;
import com.dralevel.proxy.service.dto.filter.GuestBindingFilter;
import com.dralevel.proxy.service.dto.guest.Guest;
import com.dralevel.proxy.service.dto.guest.GuestWithPreviewPhoto;
import com.dralevel.proxy.service.dto.guest.NewGuest;
import com.dralevel.proxy.service.dto.guest.UpdateGuest;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/guests")
@Validated
public class GuestsRestController {
    /**
     * Set once by the constructor at the end of the class; it is the only collaborator of every
     * handler.
     */
    private final GuestBindingService guestBindingService;

    @Operation(operationId = "getGuests", summary = "Get Guests", method = "GET",
            tags = {"Guest"},
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier(s) of guest", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "guestCardId", description = "Identifier(s) of guest cards", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "name", description = "Filter by guest's name with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "lpNumber", description = "Filter by lp numbers's value with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "applicationId", description = "Guest binding application id", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "startTime[operation]", description = """
                            Filter by start date. Possible values of "operation" are: EQ, GT, LT, GTE, LTE""",
                            schema = @Schema(implementation = LocalDateTime.class), in = ParameterIn.QUERY),
                    @Parameter(name = "expirationTime[operation]", description = """
                            Filter by expiration date. Possible values of "operation" are: EQ, GT, LT, GTE, LTE""",
                            schema = @Schema(implementation = LocalDateTime.class), in = ParameterIn.QUERY),
                    @Parameter(name = "includePhotoPreview", description = "Indicates whether to return a guest's photo preview in the response or not", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field. Possible values are: id, type, guestCardId, name, hostEmployeeId, lpNumber, startTime, expirationTime, applicationId", in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC", in = ParameterIn.QUERY)
            },
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = GuestWithPreviewPhoto.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            }
    )
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getGuests(
            @RequestParam(value = "id", required = false) Set<Long> ids,
            @RequestParam(value = "guestCardId", required = false) Set<Long> guestCardIds,
            @RequestParam(value = "applicationId", required = false) Set<Long> applicationIds,
            @RequestParam(required = false, value = "name") String name,
            @RequestParam(required = false, value = "lpNumber") String lpNumber,
            @Schema(hidden = true)
            @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "startTime", type = LocalDateTime.class)
            List<QueryParamWithOperation<LocalDateTime>> startTimes,
            @Schema(hidden = true)
            @com.dralevel.common.web.annotations.QueryParamWithOperation(name = "expirationTime", type = LocalDateTime.class)
            List<QueryParamWithOperation<LocalDateTime>> expirationTimes,
            @RequestParam(defaultValue = "", value = "includeFields") Set<String> includeFields,
            @RequestParam(defaultValue = "", value = "excludeFields") Set<String> excludeFields,
            @RequestParam(value = "includePhotoPreview", defaultValue = "false") Boolean includePhotoPreview,
            @ValidLimit
            @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset
            @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", defaultValue = "id") String sortBy,
            @RequestParam(value = "sortOrder", defaultValue = "ASC") String sortOrder
    ) throws ValidationException {
        // Local enum that maps each public sortBy name to the entity property path used in the
        // Sort. The names in the sortBy parameter description match these constants, so adding a
        // sortable field means adding a constant and updating that text. Some paths differ from
        // the public name or reach into a nested object: type sorts on guestCardDO.cardType and
        // startTime sorts on createdTime.
        @Getter
        @RequiredArgsConstructor
        enum SortBy {
            ID("id", "id"),
            TYPE("type", "guestCardDO.cardType"),
            GUEST_CARD_ID("guestCardId", "cardId"),
            NAME("name", "name"),
            HOST_EMPLOYEE_ID("hostEmployeeId", "destinationEmployeeId"),
            LP_NUMBER("lpNumber", "lpnumber"),
            START_DATE("startTime", "createdTime"),
            EXPIRATION_DATE("expirationTime", "expirationTime"),
            APPLICATION_ID("applicationId", "applicationId");

            private final String paramName;
            private final String sortField;

            /**
             * Matches case-insensitively and takes the first hit; the paramName values are
             * distinct even ignoring case, so at most one constant can match. Example: "StartTime"
             * gives START_DATE, and "foo" gives an empty Optional.
             */
            private static Optional<SortBy> fromParamName(String paramName) {
                return Arrays.stream(values())
                        .filter(sb -> sb.paramName.equalsIgnoreCase(paramName))
                        .findFirst();
            }
        }

        // An unknown sortBy throws BadRequestRuntimeException with INCORRECT_SORT_BY_FIELD, but an
        // unrecognised sortOrder does not. Sort.Direction.fromOptionalString yields empty for
        // anything other than asc or desc in any letter case, and orElse then falls back to ASC.
        // Example: sortBy=lpNumber&sortOrder=desc sorts on lpnumber descending, sortOrder=down
        // sorts it ascending, and sortBy=phone fails.
        Sort sort = SortBy.fromParamName(sortBy)
                .map(SortBy::getSortField)
                .map(sb -> Sort.by(Sort.Direction.fromOptionalString(sortOrder).orElse(Sort.Direction.ASC), sb))
                .orElseThrow(() -> new BadRequestRuntimeException(ErrorMessage.INCORRECT_SORT_BY_FIELD.apply()));

        // By this point limit and offset have passed @ValidLimit and @ValidOffset; the Sort built
        // above travels inside this same page request, which the filter carries.
        OffsetBasedPageRequest pageable = new OffsetBasedPageRequest(limit, offset, sort);
        // Every bound filter goes into one GuestBindingFilter, null wherever a parameter was
        // absent. includePhotoPreview is set as withPhoto and defaults to false.
        List<GuestWithPreviewPhoto> guests = guestBindingService.getAll(
                        GuestBindingFilter
                                .builder()
                                .ids(ids)
                                .guestCardIds(guestCardIds)
                                .applicationIds(applicationIds)
                                .lpNumber(lpNumber)
                                .name(name)
                                .dateFilter(createDateFilter(startTimes, expirationTimes))
                                .withPhoto(includePhotoPreview)
                                .pageable(pageable)
                                .build()
                ).stream()
                .map(GuestWithPreviewPhoto::nullifyGuestCardIdForQR)
                .toList();

        // Each guest has already gone through nullifyGuestCardIdForQR, and its return value is
        // what gets serialized. The include and exclude sets are empty when absent.
        return RestControllerUtils.serializePartially(guests, includeFields, excludeFields);
    }

    @Operation(operationId = "removeGuest", summary = "Remove Guest",
            method = "POST",
            tags = {"Guest"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true,
                    content = @Content(array = @ArraySchema(schema = @Schema(type = "integer")))
            ),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            }
    )
    @PostMapping(value = "/delete", consumes = APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void remove(@org.springframework.web.bind.annotation.RequestBody List<Long> guestIds) throws ServiceException {
        guestBindingService.remove(guestIds);
    }

    /**
     * Takes a JSON array of UpdateGuest objects and returns the list the service produces. Unlike
     * getGuests, that list is serialized whole, with no include or exclude field filtering.
     */
    @Operation(operationId = "updateGuest", summary = "Update guest",
            method = "POST",
            tags = {"Guest"},
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @RequestBody(required = true,
                    content = @Content(array = @ArraySchema(schema = @Schema(implementation = UpdateGuest.class)))
            ),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Guest.class)))),
                    @ApiResponse(responseCode = "200", description = "OK"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            }
    )
    @PostMapping(value = "/update", consumes = APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.OK)
    public List<Guest> update(@org.springframework.web.bind.annotation.RequestBody List<UpdateGuest> guests)
            throws ServiceException {
        return guestBindingService.update(guests);
    }


    /**
     * Creates a guest for each NewGuest in the body. replace defaults to false; per the parameter
     * description, true lets already-assigned cards be reassigned to the new guest. The flag is
     * passed through with no further handling here.
     */
    @Operation(operationId = "createGuestWithCard", summary = "Creates guest with card",
            method = "POST", description = """
            **Required fields for each object in array**:
            - **name**
            - **guestCardId**
            - **docType**""",
            tags = {"Guest", "Guest Cards"},
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "replace", description = "Allows to use assigned cards. They'll be reassigned to the new guest", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY)
            },
            requestBody = @RequestBody(required = true,
                    content = @Content(array = @ArraySchema(schema = @Schema(implementation = NewGuest.class)))
            ),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Guest.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")
            }
    )
    @PostMapping(path = "/guestcards/assign", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<Guest> create(@RequestParam(value = "replace", defaultValue = "false") boolean replace,
                              @org.springframework.web.bind.annotation.RequestBody List<NewGuest> bindings)
            throws ServiceException {
        // The returned guests become the response body as they are, with no field filtering.
        return guestBindingService.create(bindings, replace);
    }

    /**
     * Reduces each operation-parameter list to at most one value and one operation. The value is
     * the first value found across all entries in order, while the operation comes from the first
     * entry only; later entries add nothing. Empty lists leave both fields null. Example:
     * startTime[GTE]=a and startTime[LTE]=b give startTime a with GTE, and with no expirationTime
     * parameters both expiration fields are null.
     */
    private DateFilter createDateFilter(List<QueryParamWithOperation<LocalDateTime>> startTimes, List<QueryParamWithOperation<LocalDateTime>> expirationTimes) {
        LocalDateTime startTime = startTimes.stream().map(QueryParamWithOperation::getValues)
                .flatMap(Collection::stream).findFirst().orElse(null);
        com.dralevel.common.enums.Operation startTimeOperation = startTimes.stream().map(QueryParamWithOperation::getOperation).findFirst()
                .orElse(null);
        LocalDateTime expirationTime = expirationTimes.stream().map(QueryParamWithOperation::getValues)
                .flatMap(Collection::stream).findFirst().orElse(null);
        com.dralevel.common.enums.Operation expirationTimeOperation = expirationTimes.stream().map(QueryParamWithOperation::getOperation).findFirst()
                .orElse(null);

        // The DateFilter is built even when all four fields are null, so the guest filter always
        // carries a non-null dateFilter object.
        return DateFilter.builder()
                .startTime(startTime)
                .startTimeOperation(startTimeOperation)
                .expirationTime(expirationTime)
                .expirationTimeOperation(expirationTimeOperation)
                .build();
    }

    /**
     * Spring uses this single constructor for injection.
     */
    public GuestsRestController(GuestBindingService guestBindingService) {
        this.guestBindingService = guestBindingService;
    }
}
