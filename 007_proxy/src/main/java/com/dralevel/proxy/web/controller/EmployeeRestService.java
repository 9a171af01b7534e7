/*
 * Exposes employee operations over HTTP under /api/v1/employees as thin Spring MVC handlers that
 * turn query parameters, path variables and JSON bodies into calls on the injected employee,
 * access-control and vehicle services. The list and count paths build an EmployeeFilter from named
 * query parameters, plus a tabId or tabId[op] key found by scanning the raw parameter map. The
 * list path then pages and sorts, and it can trim the returned fields. The search path works
 * differently: it checks a filter expression with an extractor-based service and streams JSON
 * straight into the servlet response. Every write endpoint is gated by SecurityConfig.EMPLOYEE_W
 * and passes its input unchanged to one service method. The injected ObjectMapper is the only
 * state that gets changed, and that happens once at startup when an Employee mix-in is added.
 */
package com.dralevel.proxy.web.controller;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import com.dralevel.common.entities.Pagination;
import com.dralevel.common.entities.Sorting;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.web.ErrorMessage;
import com.dralevel.common.web.annotations.validation.ValidLimit;
import com.dralevel.common.web.annotations.validation.ValidOffset;
import com.dralevel.common.web.util.RestControllerUtils;
import com.dralevel.licensing.annotation.ConditionalOnRestApiEnabled;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.impl.acs.configuration.SecurityConfig;
import com.dralevel.proxy.impl.acs.service.xbased.EmployeeExtractorImplementationProvider;
import com.dralevel.proxy.impl.acs.service.xbased.ExtractorBasedEmployeeService;
import com.dralevel.proxy.service.AccessControlService;
import com.dralevel.proxy.service.EmployeeService;
import com.dralevel.proxy.service.EmployeeVehicleService;
import com.dralevel.proxy.service.dto.AccessControlActionBulkResult;
import com.dralevel.proxy.service.dto.AccessControlActionSingleResult;
import com.dralevel.proxy.service.dto.Employee;
import com.dralevel.proxy.service.dto.EmployeeCount;
import com.dralevel.proxy.service.dto.EmployeeUpdate;
import com.dralevel.proxy.service.dto.EmployeeVehicle;
import com.dralevel.proxy.service.dto.filter.EmployeeCountOptions;
import com.dralevel.proxy.service.dto.filter.EmployeeFilter;
import com.dralevel.proxy.service.dto.filter.TabIdFilter;
import com.dralevel.proxy.service.dto.mixins.CustomFieldMixin;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * The REST-interface for employees: list, count, get, create, update, delete (fire) and unfire, block and unblock,
 * and the employees' own vehicles.
 */
@ConditionalOnRestApiEnabled
@RestController
@RequestMapping("/api/v1/employees")
@Validated
public class EmployeeRestService {

    /** {@code tabId} (equals) or {@code tabId[EQ|STARTS_WITH]} */
    private static final Pattern TAB_ID_PARAM = Pattern.compile("^tabId(?:\\[([^\\[\\]]*)])?$");

    /**
     * Chosen by the constructor's qualifier. It serves listing, counting, lookup by id, single and
     * bulk create and update, firing, and unfiring.
     */
    private final EmployeeService employeeService;
    /**
     * Handles block and unblock, each through a single-id overload and a list overload. These
     * return result objects, not employees.
     */
    private final AccessControlService accessControlService;
    /**
     * Used only by the three vehicle endpoints, each of which passes the employee id from the path
     * as the first argument.
     */
    private final EmployeeVehicleService employeeVehicleService;
    /**
     * Supplies the ExtractorBasedEmployeeService for search. search asks for it on every call
     * rather than keeping it in a field.
     */
    private final EmployeeExtractorImplementationProvider extractorProvider;
    /**
     * The injected Jackson mapper. setupMixins changes this instance itself, so the mix-in also
     * applies to any other code that holds the same instance.
     */
    private final ObjectMapper objectMapper;

    /**
     * Constructor injection. The two qualifiers select the EmployeeService and
     * AccessControlService beans by name, so the controller cannot be created if no bean with
     * either name exists.
     */
    public EmployeeRestService(@Qualifier("employeeServiceAcsImpl") EmployeeService employeeService,
                               @Qualifier("employeeAccessControlServiceAcsImpl") AccessControlService accessControlService,
                               EmployeeVehicleService employeeVehicleService,
                               EmployeeExtractorImplementationProvider extractorProvider,
                               ObjectMapper objectMapper) {
        this.employeeService = employeeService;
        this.accessControlService = accessControlService;
        this.employeeVehicleService = employeeVehicleService;
        this.extractorProvider = extractorProvider;
        this.objectMapper = objectMapper;
    }

    /**
     * Runs once, after injection and before any handler is called. The mix-in therefore lasts for
     * the whole lifetime of the mapper and is not added again for each request.
     */
    @PostConstruct
    private void setupMixins() {
        // includeFields/excludeFields work on the classes with the partial serialization filter
        objectMapper.addMixIn(Employee.class, CustomFieldMixin.class);
    }

    @Operation(summary = "Get employees", operationId = "getEmployees", tags = "Employees",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier(s) of employees", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "name", description = "Filter by employee's name with condition 'starts with'", in = ParameterIn.QUERY),
                    @Parameter(name = "departmentId", description = "Identifier(s) of departments, 0 is the root department", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "isRecursive", description = "Whether departmentId takes in the subdepartments", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "positionId", description = "Identifier(s) of positions", array = @ArraySchema(schema = @Schema(type = "integer")), in = ParameterIn.QUERY),
                    @Parameter(name = "isBlocked", description = "Filter by blocked state", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "includeFired", description = "Whether to return fired employees too", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "tabId[operation]", description = "Filter by personnel number. Possible values of \"operation\" are: EQ (default), STARTS_WITH", in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field", in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Employee.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getAll(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "departmentId", defaultValue = "") Set<Long> departmentIds,
            @RequestParam(value = "isRecursive", required = false) Boolean isRecursive,
            @RequestParam(value = "positionId", defaultValue = "") Set<Long> positionIds,
            @RequestParam(value = "isBlocked", required = false) Boolean isBlocked,
            @RequestParam(value = "includeFired", required = false) Boolean includeFired,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", required = false) String sortOrder,
            @Parameter(hidden = true) HttpServletRequest request) throws ValidationException {
        // A Sort exists only when sortBy is given, and otherwise null goes into the page request.
        // sortOrder goes through Spring Data's Sort.Direction.fromOptionalString, which ignores
        // case. Any value it cannot parse falls back to ASC instead of failing. For example,
        // sortBy=name&sortOrder=desc sorts by name descending, while sortOrder=down sorts
        // ascending without any error.
        Sort sort = Optional.ofNullable(sortBy)
                .map(by -> Sort.by(Optional.ofNullable(sortOrder).flatMap(Sort.Direction::fromOptionalString).orElse(Sort.Direction.ASC), by))
                .orElse(null);
        // The page request is attached after the filter is built. The arguments are passed as
        // limit, then offset, then sort, so limit=20&offset=40 arrives as (20, 40, sort).
        // Pagination in search takes the same two values in the opposite order.
        EmployeeFilter filter = filter(ids, name, departmentIds, isRecursive, positionIds, isBlocked, includeFired, request)
                .withPageable(new OffsetBasedPageRequest(limit, offset, sort));
        // When includeFields and excludeFields are missing, they are passed here as empty sets,
        // not null, because of their defaultValue "".
        return RestControllerUtils.serializePartially(employeeService.getAll(filter), includeFields, excludeFields);
    }

    /**
     * Streams the matching employees instead of returning a value, so the handler is void and
     * writes the body itself. The body is optional and binds to null when absent. This differs
     * from getAll in three ways: includeFields and excludeFields have no default and arrive as
     * null when missing, sortOrder defaults to ASC, and an unknown sortOrder is rejected rather
     * than ignored. limit and offset are checked by the same constraints as in getAll.
     */
    @Operation(summary = "Search employees by a filter expression, streamed", operationId = "searchEmployees", tags = "Employees",
            description = """
                    The body is a filter expression over the fields id, status, department_id, position_id, name, tab_num,
                    employee_access_start_time, employee_access_end_time and the custom fields of employees, e.g.
                    {"type": "expression", "name": "department_id", "operation": "EQ", "value": {"constant": 5}}.
                    Without a body all the employees are returned, fired ones too.""",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "includeQrImage", description = "Whether QR identifiers carry their image", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "limit", description = "Specifies how many entities the response should contain", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "offset", description = "Specifies how many entities should be skipped from the top", schema = @Schema(type = "integer"), in = ParameterIn.QUERY),
                    @Parameter(name = "sortBy", description = "Sort field", in = ParameterIn.QUERY),
                    @Parameter(name = "sortOrder", description = "Sort order. Can be either ASC or DESC", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Employee.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PostMapping(value = "/search", produces = APPLICATION_JSON_VALUE)
    public void search(
            @RequestBody(required = false) FilterExpression filterExpression,
            @RequestParam(value = "includeFields", required = false) Set<String> includeFields,
            @RequestParam(value = "excludeFields", required = false) Set<String> excludeFields,
            @RequestParam(value = "includeQrImage", defaultValue = "false") boolean includeQrImage,
            @ValidLimit @RequestParam(value = "limit", defaultValue = "50") Integer limit,
            @ValidOffset @RequestParam(value = "offset", defaultValue = "0") Integer offset,
            @RequestParam(value = "sortBy", required = false) String sortBy,
            @RequestParam(value = "sortOrder", defaultValue = "ASC") String sortOrder,
            @Parameter(hidden = true) HttpServletResponse response) throws ValidationException, IOException {
        // sortOrder is compared against the Sorting.SortOrder constant names, ignoring case, so
        // asc and DESC are both accepted. With sortBy=name&sortOrder=up, no constant matches and a
        // BadRequestRuntimeException built from WRONG_QUERY_PARAM_VALUE is thrown. When sortBy is
        // absent, sortOrder is never read, even if its value is invalid.
        Sorting sorting = sortBy == null ? null : new Sorting(sortBy, Arrays.stream(Sorting.SortOrder.values())
                .filter(order -> order.name().equalsIgnoreCase(sortOrder))
                .findFirst()
                .orElseThrow(() -> new BadRequestRuntimeException(ErrorMessage.WRONG_QUERY_PARAM_VALUE.apply("sortOrder", sortOrder))));
        // Asked for on every request, so the handler uses whatever implementation the provider
        // returns at that moment.
        ExtractorBasedEmployeeService extractor = extractorProvider.getExtractorBasedEmployeeService();
        // Validation runs before anything touches the response. After the status is set and the
        // output stream is written to, the response may already be committed, and an exception can
        // then no longer become a proper error status. Keep every check that can fail above these
        // lines.
        extractor.validate(includeFields, excludeFields, filterExpression, sorting);

        // The headers are set by hand because this handler writes the body itself instead of
        // returning a value for a message converter. They must be set before any bytes go to the
        // output stream, or the container may ignore them.
        response.setStatus(HttpStatus.OK.value());
        response.setContentType(APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("UTF-8");
        // Pagination receives offset first and then limit, the reverse of OffsetBasedPageRequest
        // in getAll. includeQrImage is used only by this endpoint and defaults to false. An
        // IOException while streaming propagates out of the handler after the 200 status has
        // already been set.
        extractor.getAll(response.getOutputStream(), filterExpression, includeFields, excludeFields, includeQrImage,
                new Pagination(offset, limit), sorting);
    }

    /**
     * Accepts the same filter parameters as getAll, but with no paging, sorting or field
     * selection, and returns a list of EmployeeCount. GET /count is a literal path, so Spring
     * prefers it over getById's /{id} pattern and does not try to bind "count" as a Long id.
     */
    @Operation(summary = "Count employees", operationId = "countEmployees", tags = "Employees",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "groupBy", description = "Which field to use for grouping. Permitted values are: name, departmentId, departmentName, positionId, positionName", in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = EmployeeCount.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/count", produces = APPLICATION_JSON_VALUE)
    public List<EmployeeCount> count(
            @RequestParam(value = "id", defaultValue = "") Set<Long> ids,
            @RequestParam(value = "name", required = false) String name,
            @RequestParam(value = "departmentId", defaultValue = "") Set<Long> departmentIds,
            @RequestParam(value = "isRecursive", required = false) Boolean isRecursive,
            @RequestParam(value = "positionId", defaultValue = "") Set<Long> positionIds,
            @RequestParam(value = "isBlocked", required = false) Boolean isBlocked,
            @RequestParam(value = "includeFired", required = false) Boolean includeFired,
            @RequestParam(value = "groupBy", required = false) String groupBy,
            @Parameter(hidden = true) HttpServletRequest request) throws ValidationException {
        // groupBy is optional, and null means no grouping field is passed. Any other value goes
        // through GroupByField.fromString. If that returns an empty Optional, the request fails
        // with a BadRequestRuntimeException that names groupBy and the rejected value.
        EmployeeCountOptions.GroupByField groupByField = groupBy == null
                ? null
                : EmployeeCountOptions.GroupByField.fromString(groupBy)
                .orElseThrow(() -> new BadRequestRuntimeException(ErrorMessage.WRONG_QUERY_PARAM_VALUE.apply("groupBy", groupBy)));
        // Uses the same builder as getAll, so the tabId parsing and the empty-set-to-null rule are
        // identical. No page request is attached here.
        EmployeeFilter filter = filter(ids, name, departmentIds, isRecursive, positionIds, isBlocked, includeFired, request);
        // The filter and the grouping field are passed together in one EmployeeCountOptions, and
        // groupByField may be null at this point.
        return employeeService.count(new EmployeeCountOptions(filter, groupByField));
    }

    /**
     * Loads one employee and trims its fields the same way getAll does. withFullPhoto defaults to
     * false and is passed straight to the service. The id path variable must convert to a Long,
     * otherwise Spring rejects the request before this method runs.
     */
    @Operation(summary = "Get employee by ID", operationId = "getEmployeeById", tags = "Employees",
            security = @SecurityRequirement(name = "bearerAuth"),
            parameters = {
                    @Parameter(name = "id", description = "Identifier of employee", in = ParameterIn.PATH, schema = @Schema(type = "integer"), required = true),
                    @Parameter(name = "withFullPhoto", description = "Whether to return the full photo instead of its preview", schema = @Schema(type = "boolean"), in = ParameterIn.QUERY),
                    @Parameter(name = "includeFields", description = "Specifies what fields the response should contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY),
                    @Parameter(name = "excludeFields", description = "Specifies what fields the response should not contain", array = @ArraySchema(schema = @Schema(type = "string")), in = ParameterIn.QUERY)},
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = Employee.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employee with the specified id not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @GetMapping(value = "/{id}", produces = APPLICATION_JSON_VALUE)
    public MappingJacksonValue getById(
            @PathVariable("id") Long id,
            @RequestParam(value = "withFullPhoto", defaultValue = "false") boolean withFullPhoto,
            @RequestParam(value = "includeFields", defaultValue = "") Set<String> includeFields,
            @RequestParam(value = "excludeFields", defaultValue = "") Set<String> excludeFields) throws ObjectNotFoundException {
        // An empty Optional from the service becomes an ObjectNotFoundException. The message comes
        // from com.dralevel.proxy.enums.ErrorMessage, written with its full name because the
        // imported ErrorMessage is the com.dralevel.common.web one used for bad query parameters.
        Employee employee = employeeService.getById(id, withFullPhoto)
                .orElseThrow(() -> new ObjectNotFoundException(com.dralevel.proxy.enums.ErrorMessage.OBJECT_NOT_FOUND.apply()));
        // Here, as in getAll, missing field sets are empty sets. In search they are null.
        return RestControllerUtils.serializePartially(employee, includeFields, excludeFields);
    }

    @Operation(summary = "Create employee", operationId = "createEmployee", tags = "Employees",
            description = "**Required fields**: name, departmentId",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(schema = @Schema(implementation = Employee.class))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = Employee.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Department or position not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public Employee create(@RequestBody Employee employee)
            throws ValidationException, ObjectNotFoundException, AuthenticationException {
        return employeeService.create(employee);
    }

    /**
     * Works like create but takes a JSON array. The whole list goes to the service in a single
     * call, so this handler does nothing per element and adds no transaction of its own.
     */
    @Operation(summary = "Create employees", operationId = "createEmployees", tags = "Employees",
            description = "All or none are created. **Required fields of each**: name, departmentId",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = Employee.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Employee.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Department or position not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/bulk", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<Employee> bulkCreate(@RequestBody List<Employee> employees)
            throws ValidationException, ObjectNotFoundException, AuthenticationException {
        // Each element must satisfy the same required fields as create. Checking them is left
        // entirely to the service.
        return employeeService.bulkCreate(employees);
    }

    /**
     * The id comes from the path, not from the body. The body binds to EmployeeUpdate rather than
     * Employee, and the response is the Employee that the service returns.
     */
    @Operation(summary = "Update employee", operationId = "updateEmployee", tags = "Employees",
            description = "The fields left out are kept",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(schema = @Schema(implementation = EmployeeUpdate.class))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = Employee.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employee not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PutMapping(value = "/{id}", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public Employee update(@PathVariable("id") Long id, @RequestBody EmployeeUpdate employee)
            throws ValidationException, ObjectNotFoundException {
        // The path id and the update body are passed separately. Nothing here compares them with
        // any id carried inside the body.
        return employeeService.update(id, employee);
    }

    /**
     * PUT on the collection root has no path id, so each EmployeeUpdate in the array has to carry
     * its own. The URL does not clash with update, which requires /{id}.
     */
    @Operation(summary = "Update employees", operationId = "updateEmployees", tags = "Employees",
            description = "All or none are updated. **Required field of each**: id. The fields left out are kept",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(implementation = EmployeeUpdate.class)))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Employee.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employees not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PutMapping(consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<Employee> bulkUpdate(@RequestBody List<EmployeeUpdate> employees)
            throws ValidationException, ObjectNotFoundException {
        // The whole list is handed over in one call and the service's list is returned as it is.
        return employeeService.bulkUpdate(employees);
    }

    @Operation(summary = "Delete (fire) employee", operationId = "deleteEmployee", tags = "Employees",
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employee not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/{id}/delete")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable("id") Long id) throws ValidationException, ObjectNotFoundException {
        employeeService.delete(id);
    }

    /**
     * Takes a JSON array of ids in a POST to /delete. That path has a single segment, so it cannot
     * be confused with /{id}/delete.
     */
    @Operation(summary = "Delete (fire) employees", operationId = "deleteEmployees", tags = "Employees",
            description = "All or none are deleted",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(type = "integer")))),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employees not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/delete", consumes = APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void bulkDelete(@RequestBody List<Long> ids) throws ValidationException, ObjectNotFoundException {
        employeeService.bulkDelete(ids);
    }

    /**
     * Reverses delete for a single id and returns the restored employee. Unlike delete, the
     * response has a body and status 200.
     */
    @Operation(summary = "Unfire employee", operationId = "unfireEmployee", tags = "Employees",
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = Employee.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Fired employee not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/{id}/unfire", produces = APPLICATION_JSON_VALUE)
    public Employee unfire(@PathVariable("id") Long id) throws ObjectNotFoundException {
        return employeeService.unfire(id);
    }

    /**
     * Calls the list overload of employeeService.unfire with the ids from the body and returns the
     * list that the service gives back.
     */
    @Operation(summary = "Unfire employees", operationId = "unfireEmployees", tags = "Employees",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(type = "integer")))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(array = @ArraySchema(schema = @Schema(implementation = Employee.class)))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Fired employees not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/unfire", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public List<Employee> bulkUnfire(@RequestBody List<Long> ids) throws ObjectNotFoundException {
        return employeeService.unfire(ids);
    }

    /**
     * Blocking goes to accessControlService instead of employeeService. The response is an
     * AccessControlActionSingleResult, not an Employee.
     */
    @Operation(summary = "Block employee's access", operationId = "blockEmployee", tags = "Employees",
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = AccessControlActionSingleResult.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employee not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/{id}/block", produces = APPLICATION_JSON_VALUE)
    public AccessControlActionSingleResult block(@PathVariable("id") Long id) throws ObjectNotFoundException {
        return accessControlService.block(id);
    }

    /**
     * Uses the list overload of block and returns a single AccessControlActionBulkResult for the
     * whole list rather than one result per id.
     */
    @Operation(summary = "Block employees' access", operationId = "blockEmployees", tags = "Employees",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(type = "integer")))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = AccessControlActionBulkResult.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employees not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/block", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public AccessControlActionBulkResult bulkBlock(@RequestBody List<Long> ids) throws ObjectNotFoundException {
        // The ids are passed exactly as they were received. Duplicates or an empty array reach the
        // service unchanged.
        return accessControlService.block(ids);
    }

    /**
     * Mirrors block, using accessControlService.unblock for a single id.
     */
    @Operation(summary = "Unblock employee's access", operationId = "unblockEmployee", tags = "Employees",
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = AccessControlActionSingleResult.class))),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employee not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/{id}/unblock", produces = APPLICATION_JSON_VALUE)
    public AccessControlActionSingleResult unblock(@PathVariable("id") Long id) throws ObjectNotFoundException {
        return accessControlService.unblock(id);
    }

    /**
     * Mirrors bulkBlock, using the list overload of unblock and returning one bulk result.
     */
    @Operation(summary = "Unblock employees' access", operationId = "unblockEmployees", tags = "Employees",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(array = @ArraySchema(schema = @Schema(type = "integer")))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = AccessControlActionBulkResult.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employees not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/unblock", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public AccessControlActionBulkResult bulkUnblock(@RequestBody List<Long> ids) throws ObjectNotFoundException {
        return accessControlService.unblock(ids);
    }

    /**
     * The employee id comes from the path and the vehicle from the body. Everything the service
     * throws is declared as ServiceException, so this handler does not distinguish the individual
     * error cases.
     */
    @Operation(summary = "Create employee's vehicle", operationId = "createEmployeeVehicle", tags = {"Employees", "Vehicles"},
            description = "**Required field**: lpNumber. Without departmentId the vehicle goes to the personal vehicles department, or to the root",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(schema = @Schema(implementation = EmployeeVehicle.class))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = EmployeeVehicle.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employee or department not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/{id}/vehicles", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public EmployeeVehicle createVehicle(@PathVariable("id") Long employeeId, @RequestBody EmployeeVehicle vehicle)
            throws ServiceException {
        return employeeVehicleService.create(employeeId, vehicle);
    }

    /**
     * Both the employee id and the vehicle id come from the path. The body uses the same
     * EmployeeVehicle type as create, even though fields left out are kept.
     */
    @Operation(summary = "Update employee's vehicle", operationId = "updateEmployeeVehicle", tags = {"Employees", "Vehicles"},
            description = "The fields left out are kept",
            security = @SecurityRequirement(name = "bearerAuth"),
            requestBody = @io.swagger.v3.oas.annotations.parameters.RequestBody(required = true, content = @Content(schema = @Schema(implementation = EmployeeVehicle.class))),
            responses = {
                    @ApiResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = EmployeeVehicle.class))),
                    @ApiResponse(responseCode = "400", description = "Invalid Request"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employee, vehicle or department not found"),
                    @ApiResponse(responseCode = "422", description = "Validation Error"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PutMapping(value = "/{id}/vehicles/{vehicleId}", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public EmployeeVehicle updateVehicle(@PathVariable("id") Long employeeId, @PathVariable("vehicleId") Long vehicleId,
                                         @RequestBody EmployeeVehicle vehicle) throws ServiceException {
        // The arguments are passed in the order employee id, vehicle id, body, which matches the
        // order of the path segments.
        return employeeVehicleService.update(employeeId, vehicleId, vehicle);
    }

    /**
     * Like delete, this is a POST to a /delete suffix that answers 204 with no body.
     */
    @Operation(summary = "Delete employee's vehicle", operationId = "deleteEmployeeVehicle", tags = {"Employees", "Vehicles"},
            security = @SecurityRequirement(name = "bearerAuth"),
            responses = {
                    @ApiResponse(responseCode = "204", description = "No content"),
                    @ApiResponse(responseCode = "401", description = "Unauthorized"),
                    @ApiResponse(responseCode = "403", description = "Access Denied"),
                    @ApiResponse(responseCode = "404", description = "Employee or vehicle not found"),
                    @ApiResponse(responseCode = "500", description = "Internal Server Error")})
    @PreAuthorize(SecurityConfig.EMPLOYEE_W)
    @PostMapping(value = "/{id}/vehicles/{vehicleId}/delete")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteVehicle(@PathVariable("id") Long employeeId, @PathVariable("vehicleId") Long vehicleId)
            throws ServiceException {
        employeeVehicleService.delete(employeeId, vehicleId);
    }

    /**
     * Shared by getAll and count. Each of the three id sets becomes null when it is empty, so a
     * request without id, departmentId or positionId leaves those builder fields null instead of
     * empty. Optional.of would throw NullPointerException on a null set, and both callers avoid
     * that through defaultValue "". name, isRecursive, isBlocked and includeFired are passed
     * through unchanged and are null when absent. For example, ?departmentId=0&isRecursive=true
     * gives departmentIds {0}, isRecursive true, and null ids and positionIds.
     */
    private static EmployeeFilter filter(Set<Long> ids, String name, Set<Long> departmentIds, Boolean isRecursive,
                                         Set<Long> positionIds, Boolean isBlocked, Boolean includeFired,
                                         HttpServletRequest request) {
        // tabIdFilter reads the full request parameter map, which also holds the keys already
        // bound above. Only keys shaped like tabId are used.
        return EmployeeFilter.builder()
                .ids(Optional.of(ids).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .name(name)
                .departmentIds(Optional.of(departmentIds).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .isRecursive(isRecursive)
                .positionIds(Optional.of(positionIds).filter(Predicate.not(Set::isEmpty)).orElse(null))
                .isBlocked(isBlocked)
                .includeFired(includeFired)
                .tabIdFilter(tabIdFilter(request.getParameterMap()))
                .build();
    }

    private static TabIdFilter tabIdFilter(Map<String, String[]> parameters) {
        for (Map.Entry<String, String[]> parameter : parameters.entrySet()) {
            // The pattern accepts exactly tabId, or tabId[...] where the inner text contains no
            // brackets. Keys such as tabId[a][b] or tabIds do not match and are skipped without
            // any error.
            Matcher matcher = TAB_ID_PARAM.matcher(parameter.getKey());
            // A matching key whose value array is empty is skipped, and the loop moves on to the
            // next parameter.
            if (matcher.matches() && parameter.getValue().length > 0) {
                // group(1) is null for a bare tabId, which then defaults to EQ. For tabId[] the
                // group matched an empty string, so operationName is "" and the lookup below fails
                // with a bad request.
                String operationName = Optional.ofNullable(matcher.group(1)).orElse(TabIdFilter.Operation.EQ.name());
                // Comparison ignores case after trimming. For example, tabId[ starts_with ]=12
                // gives STARTS_WITH with value 12, while tabId[LIKE]=12 throws a
                // BadRequestRuntimeException built from UNKNOWN_QUERY_PARAM_OPERATION.
                TabIdFilter.Operation operation = Arrays.stream(TabIdFilter.Operation.values())
                        .filter(op -> op.name().equalsIgnoreCase(operationName.trim()))
                        .findFirst()
                        .orElseThrow(() -> new BadRequestRuntimeException(
                                ErrorMessage.UNKNOWN_QUERY_PARAM_OPERATION.apply("tabId", operationName)));
                // Only the first value is used, so tabId=7&tabId=8 filters on 7. Returning here
                // also ends the scan, so any later matching key is never looked at.
                return new TabIdFilter(operation, parameter.getValue()[0]);
            }
        }
        // When there is no usable tabId key, the builder receives null and no personnel-number
        // filter is applied.
        return null;
    }
}
