/*
 * Builds a new ModelMapper on each call to get(), set up to translate between persistence entities
 * and service or broker objects in both directions where needed. The mapper uses strict,
 * ambiguity-tolerant implicit matching and two global converters that render LocalDateTime and
 * Date as text. It also has one hand-written converter per source and target pair, which reads the
 * source from the mapping context and builds the target directly, so a field added to either side
 * is only carried over if the matching lambda is edited. Many of these lambdas share one loop that
 * turns stored custom-field values into typed values and keeps the non-empty ones. The Employee
 * converter calls back into the same mapper instance to convert vehicles, which works because
 * lookups happen at map time, after every type map has been registered.
 */
package com.dralevel.proxy.impl.acs.configuration;

import com.dralevel.common.custom.fields.dto.CustomField;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.common.utils.OptTry;
import com.dralevel.proxy.impl.acs.broker.request.dto.AdditionalData;
import com.dralevel.proxy.impl.acs.broker.request.dto.User;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointFolderDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleFolderDO;
import com.dralevel.proxy.impl.acs.model.entity.CardBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.CardDO;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;
import com.dralevel.proxy.impl.acs.model.entity.DocumentDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeGuestCardBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeePhotoDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeVehicleDO;
import com.dralevel.proxy.impl.acs.model.entity.EventDO;
import com.dralevel.proxy.impl.acs.model.entity.EventTypeDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingPhotoDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingStartTimeDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestRuleBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestRuleBindingId;
import com.dralevel.proxy.impl.acs.model.entity.LogDO;
import com.dralevel.proxy.impl.acs.model.entity.OfficialVehicleDO;
import com.dralevel.proxy.impl.acs.model.entity.PaymentAccountTypeDO;
import com.dralevel.proxy.impl.acs.model.entity.PhotoDO;
import com.dralevel.proxy.impl.acs.model.entity.PositionDO;
import com.dralevel.proxy.impl.acs.model.entity.QuarantineRuleDO;
import com.dralevel.proxy.impl.acs.model.entity.SideParamTypeDO;
import com.dralevel.proxy.impl.acs.model.entity.UserLogDO;
import com.dralevel.proxy.impl.acs.model.entity.WaybillDO;
import com.dralevel.proxy.impl.acs.model.entity.ZoneDO;
import com.dralevel.proxy.impl.acs.model.entity.vr.VisitLocationDO;
import com.dralevel.proxy.impl.acs.model.entity.vr.VisitPurposeDO;
import com.dralevel.proxy.impl.acs.service.dto.GuestBindingStartTime;
import com.dralevel.proxy.service.dto.AccessPoint;
import com.dralevel.proxy.service.dto.AccessPointDirection;
import com.dralevel.proxy.service.dto.AccessPointFolder;
import com.dralevel.proxy.service.dto.AccessRule;
import com.dralevel.proxy.service.dto.AccessRuleFolder;
import com.dralevel.proxy.service.dto.Card;
import com.dralevel.proxy.service.dto.CardHolder;
import com.dralevel.proxy.service.dto.Department;
import com.dralevel.proxy.service.dto.Employee;
import com.dralevel.proxy.service.dto.EmployeePhoto;
import com.dralevel.proxy.service.dto.EmployeeVehicle;
import com.dralevel.proxy.service.dto.Event;
import com.dralevel.proxy.service.dto.EventType;
import com.dralevel.proxy.service.dto.Location;
import com.dralevel.proxy.service.dto.Log;
import com.dralevel.proxy.service.dto.OfficialVehicle;
import com.dralevel.proxy.service.dto.Operator;
import com.dralevel.proxy.service.dto.PaymentAccountType;
import com.dralevel.proxy.service.dto.Position;
import com.dralevel.proxy.service.dto.QuarantineRule;
import com.dralevel.proxy.service.dto.UserLog;
import com.dralevel.proxy.service.dto.Zone;
import com.dralevel.proxy.service.dto.bindings.EmployeeGuestCardBinding;
import com.dralevel.proxy.service.dto.bindings.GuestAccessRuleBinding;
import com.dralevel.proxy.service.dto.guest.Document;
import com.dralevel.proxy.service.dto.guest.Guest;
import com.dralevel.proxy.service.dto.guest.GuestCard;
import com.dralevel.proxy.service.dto.guest.GuestInfo;
import com.dralevel.proxy.service.dto.guest.GuestInfoWithPreviewPhoto;
import com.dralevel.proxy.service.dto.guest.GuestPhoto;
import com.dralevel.proxy.service.dto.guest.GuestWithPreviewPhoto;
import com.dralevel.proxy.service.dto.guest.QRGuest;
import com.dralevel.proxy.service.dto.vr.DocumentVr;
import com.dralevel.proxy.service.dto.vr.VisitLocation;
import com.dralevel.proxy.service.dto.vr.VisitPurpose;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;
import org.modelmapper.AbstractConverter;
import org.modelmapper.Converter;
import org.modelmapper.ModelMapper;
import org.modelmapper.convention.MatchingStrategies;

/**
 * Holds only the static factory below and keeps no state of its own.
 */
public class ModelMapperProvider {
    /**
     * Each call creates and fully configures a separate ModelMapper, so changes a caller makes to
     * its instance never reach another caller's instance. The converter lambdas registered here do
     * not run now; they run later, when map is called on the returned mapper.
     */
    public static ModelMapper get(){
        ModelMapper modelMapper = new ModelMapper();
        // With ambiguity ignored, a destination property that several source properties could fill
        // is skipped during implicit matching instead of causing a configuration error.
        modelMapper.getConfiguration().setAmbiguityIgnored(true);
        // STRICT matching requires every token of a destination property name to match a source
        // property exactly. This governs only implicit matching, for any pair that does not get
        // its own converter below.
        modelMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);

        // The 'T' and 'Z' are quoted literals, so the output is the local clock value as stored,
        // with no zone shift applied. SSS always prints three digits, so a time of 9:05:03 plus 7
        // ms renders as 09:05:03.007Z after the date part.
        Converter<LocalDateTime, String> localDateTimeConverter = new AbstractConverter<LocalDateTime, String>() {
            @Override
            protected String convert(LocalDateTime source) {
                return source.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            }
        };

        // Keeps only year, month and day, formatted in the JVM default time zone. A new
        // SimpleDateFormat is built per call because that class holds mutable state and is not
        // thread-safe, so one shared formatter could produce garbled output under concurrent
        // mapping.
        Converter<Date, String> dateConverter = new AbstractConverter<>() {
            @Override
            protected String convert(Date source) {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                return df.format(source);
            }
        };

        // Kept as a standalone Function and applied by the AccessRule type map below. The rule's
        // folder entity is reduced to its id, and a rule with no folder gets a null folderId
        // instead of failing. The other fields are copied unchanged.
        Function<AccessRuleDO, AccessRule> accessRuleDoToDtoMapper = source ->
                AccessRule.builder()
                        .id(source.getId())
                        .name(source.getName())
                        .description(source.getDescription())
                        .startDate(source.getStartDate())
                        .endDate(source.getEndDate())
                        .level(source.getLevel())
                        .folderId(Optional.ofNullable(source.getFolder()).map(AccessRuleFolderDO::getId).orElse(null))
                        .build();

        // Registered globally, these two apply wherever ModelMapper itself maps a LocalDateTime or
        // Date property to a String. The explicit converters below build their targets by hand, so
        // they do not pass through these two.
        modelMapper.addConverter(localDateTimeConverter);
        modelMapper.addConverter(dateConverter);

        // setConverter replaces property matching for this pair entirely; the mapping context
        // already gives the source typed as AccessRuleDO.
        modelMapper.typeMap(AccessRuleDO.class, AccessRule.class)
                .setConverter(mappingContext -> accessRuleDoToDtoMapper.apply(mappingContext.getSource()));

        // Only id, name and folderId reach the DTO; any other builder field keeps its default.
        modelMapper.typeMap(AccessPointDO.class, AccessPoint.class)
                .setConverter(mappingContext -> {
                    AccessPointDO source = mappingContext.getSource();
                    return AccessPoint.builder()
                            .id(source.getId())
                            .name(source.getName())
                            .folderId(source.getFolderId())
                            .build();
                });

        // The reverse direction creates a brand-new entity holding the same three fields, without
        // looking up any existing row. Entity columns not set here keep whatever the AccessPointDO
        // constructor gives them.
        modelMapper.typeMap(AccessPoint.class, AccessPointDO.class)
                .setConverter(mappingContext -> {
                    AccessPoint source = mappingContext.getSource();
                    AccessPointDO accessPointDO = new AccessPointDO();
                    accessPointDO.setId(source.getId());
                    accessPointDO.setName(source.getName());
                    accessPointDO.setFolderId(source.getFolderId());
                    return accessPointDO;
                });

        // Each joined access-point row contributes the access point id and direction taken from
        // its composite id, in the order getAccessPoints iterates them. The converter expects a
        // non-null access-point collection.
        modelMapper.typeMap(ZoneDO.class, Zone.class)
                .setConverter(mappingContext -> {
                    ZoneDO source = mappingContext.getSource();
                    List<AccessPointDirection> accessPointDirections = source.getAccessPoints().stream()
                            .map(zoneAccessPoint ->
                                    new AccessPointDirection(zoneAccessPoint.getId().getAccessPointId(), zoneAccessPoint.getId().getDirection()))
                            .collect(Collectors.toList());
                    return new Zone(source.getId(), source.getName(), source.getType(), accessPointDirections);
                });

        // Plain copy of id, name and description into the constructor.
        modelMapper.typeMap(EventTypeDO.class, EventType.class)
                .setConverter(mappingContext -> {
                    EventTypeDO source = mappingContext.getSource();
                    return new EventType(source.getId(), source.getName(), source.getDescription());
                });

        // The stored timestamp has no zone. atZone attaches the JVM default zone
        // (Calendar.getInstance uses the default) without moving the clock value. For example,
        // 10:00 in a default zone at +03:00 becomes 10:00+03:00, so changing the server's default
        // zone changes the offset reported.
        modelMapper.typeMap(EventDO.class, Event.class)
                .setConverter(mappingContext -> {
                    EventDO source = mappingContext.getSource();
                    ZonedDateTime timestamp = source.getTimestamp()
                            .atZone(Calendar.getInstance().getTimeZone().toZoneId());
                    return new Event(source.getId(), source.getType(), timestamp, source.getAccessPointId(), source.getAccessObjectId(), source.getDirection());
                });

        // Converts an operator into a broker User. An operator whose name is null, empty or
        // whitespace yields null instead of a User, so callers of this mapping must handle a null
        // result.
        modelMapper.typeMap(Operator.class, User.class)
                .setConverter(mappingContext -> {
                    Operator operator = mappingContext.getSource();
                    if(StringUtils.isBlank(operator.getName())){
                        return null;
                    }
                    // The photo's raw bytes are Base64-encoded with the standard alphabet and
                    // padding, so the bytes {1, 2, 3} become "AQID". A missing photo, or a photo
                    // with no image, yields null.
                    String image = Optional.ofNullable(operator.getPhoto())
                            .map(EmployeePhoto::getImage)
                            .map(bytes -> Base64.getEncoder().encodeToString(bytes))
                            .orElse(null);
                    // The encoded image and the permissions travel inside AdditionalData, whose
                    // first slot is always passed as null here.
                    return
                            User.builder()
                                    .id(operator.getId())
                                    .username(operator.getUsername())
                                    .password(operator.getPassword())
                                    .name(operator.getName())
                                    .email(operator.getEmail())
                                    .additionalInfo(new AdditionalData(null, image, operator.getPermissions()))
                                    .isExternal(operator.getIsExternal())
                                    .build();
                });

        // A vehicle with no department gets departmentId 0 and a null department name. The stored
        // pin code is exposed as verificationPin.
        modelMapper.typeMap(OfficialVehicleDO.class, OfficialVehicle.class)
                .setConverter(mappingContext -> {
                    OfficialVehicleDO source = mappingContext.getSource();
                    OfficialVehicle officialVehicle = new OfficialVehicle();
                    officialVehicle.setId(source.getId());
                    officialVehicle.setLpNumber(source.getLpNumber());
                    officialVehicle.setDepartmentId(Optional.ofNullable(source.getDepartment()).map(DepartmentDO::getId).orElse(0L));
                    officialVehicle.setDepartmentName(Optional.ofNullable(source.getDepartment()).map(DepartmentDO::getName).orElse(null));
                    officialVehicle.setVerificationPin(source.getPinCode());
                    officialVehicle.setAccessStartTime(source.getAccessStartTime());
                    officialVehicle.setAccessEndTime(source.getAccessEndTime());
                    // Each stored custom-field row is converted according to its declared type by
                    // CustomFieldMapper.convert. Only results that are not empty are attached,
                    // under the field's name, so fields with no meaningful value never appear on
                    // the DTO.
                    source.getCustomFields().forEach(
                            cfvr -> {
                                final CustomFieldValue value = CustomFieldMapper.convert(cfvr.getCustomFieldType(), cfvr.getValue());
                                if (!value.isEmpty()) {
                                    officialVehicle.addCustomField(cfvr.getCustomFieldName(), value);
                                }
                            }
                    );
                    return officialVehicle;
                });

        // Fields are copied one to one, except that depType becomes the DTO's type. Custom fields
        // then go through the shared conversion loop.
        modelMapper.typeMap(DepartmentDO.class, Department.class)
                .setConverter(mappingContext -> {
                    DepartmentDO source = mappingContext.getSource();
                    Department department = new Department();
                    department.setId(source.getId());
                    department.setParentId(source.getParentId());
                    department.setName(source.getName());
                    department.setType(source.getDepType());
                    department.setHasChildren(source.getHasChildren());
                    department.setDescription(source.getDescription());
                    department.setTabId(source.getTabId());
                    source.getCustomFields().forEach(
                            cfvr -> {
                                final CustomFieldValue value = CustomFieldMapper.convert(cfvr.getCustomFieldType(), cfvr.getValue());
                                if (!value.isEmpty()) {
                                    department.addCustomField(cfvr.getCustomFieldName(), value);
                                }
                            }
                    );
                    return department;
                });

        // The allowed-values list and the type name come from the linked side-parameter type,
        // which must be non-null because it is dereferenced directly.
        modelMapper.typeMap(CustomFieldDO.class, CustomField.class)
                .setConverter(mappingContext -> {
                    final CustomFieldDO source = mappingContext.getSource();
                    final SideParamTypeDO sideParamType = source.getSideParamType();
                    // A blank values column gives null, meaning no option list. Otherwise the
                    // column is read as a JSON string array, so ["Low","High"] becomes a
                    // two-element list. When OptTry yields no value, an empty List.of() is used
                    // instead, which keeps "no options" (null) apart from "options present but not
                    // read" (empty).
                    final List<String> values =
                            StringUtils.isBlank(sideParamType.getValues()) ? null
                                    : OptTry.of(() -> JsonHelper.MAPPER.readValue(sideParamType.getValues(), String[].class))
                                    .map(Arrays::asList).orElseGet(List::of);
                    return new CustomField(
                            source.getId(),
                            source.getName(),
                            sideParamType.getName(),
                            sideParamType.getType(),
                            source.getEntity(),
                            values,
                            source.getRequired()
                    );
                });

        // The reverse mapping copies only id, name, entity and required. The side-parameter type
        // and its values are left unset on the new entity, so that link has to be filled in
        // elsewhere before it matters.
        modelMapper.typeMap(CustomField.class, CustomFieldDO.class)
                .setConverter(mappingContext -> {
                    final CustomField source = mappingContext.getSource();
                    final CustomFieldDO customFieldDO = new CustomFieldDO();
                    customFieldDO.setId(source.getId());
                    customFieldDO.setName(source.getName());
                    customFieldDO.setEntity(source.getEntity());
                    customFieldDO.setRequired(source.getRequired());
                    return customFieldDO;
                });

        // Positions carry only id, name and their non-empty custom fields.
        modelMapper.typeMap(PositionDO.class, Position.class)
                .setConverter(mappingContext -> {
                    final PositionDO source = mappingContext.getSource();
                    final Position position = new Position();
                    position.setId(source.getId());
                    position.setName(source.getName());
                    source.getCustomFields().forEach(
                            cfvr -> {
                                final CustomFieldValue value = CustomFieldMapper.convert(cfvr.getCustomFieldType(), cfvr.getValue());
                                if (!value.isEmpty()) {
                                    position.addCustomField(cfvr.getCustomFieldName(), value);
                                }
                            }
                    );
                    return position;
                });

        // Builds the Employee DTO field by field, pulling names and ids from related department
        // and position entities and deriving the blocked flag and location from other data.
        modelMapper.typeMap(EmployeeDO.class, Employee.class)
                .setConverter(mappingContext -> {
                    EmployeeDO source = mappingContext.getSource();
                    Employee employee = new Employee();
                    employee.setId(source.getId());
                    employee.setName(source.getName());
                    // A missing department gives id 0, but a missing position gives a null id.
                    // Code reading these DTOs sees two different "absent" markers.
                    employee.setDepartmentId(Optional.ofNullable(source.getDepartment()).map(DepartmentDO::getId).orElse(0L));
                    employee.setDepartmentName(Optional.ofNullable(source.getDepartment()).map(DepartmentDO::getName).orElse(null));
                    employee.setPositionId(Optional.ofNullable(source.getPosition()).map(PositionDO::getId).orElse(null));
                    employee.setPositionName(Optional.ofNullable(source.getPosition()).map(PositionDO::getName).orElse(null));
                    // Each waybill is reduced to its vehicle, and the vehicle is converted through
                    // this same mapper, which routes it to the EmployeeVehicleDO converter
                    // registered further down. The lambda captures the mapper and only looks up
                    // converters at map time, so the registration order inside get() does not
                    // matter.
                    employee.setVehicles(source.getVehicles().stream().map(WaybillDO::getVehicle).map(employeeVehicleDO -> modelMapper.map(employeeVehicleDO, EmployeeVehicle.class)).collect(Collectors.toList()));
                    employee.setContactDetails(source.getContactDetails());
                    // The employee counts as blocked when at least one blocking rule exists, and
                    // an empty list gives false. The list itself must be non-null.
                    employee.setIsBlocked(!source.getBlockingRules().isEmpty());
                    employee.setDescription(source.getDescription());
                    employee.setTabId(source.getTabId());
                    // A location is set only when an entrance time exists, and the zone id is
                    // taken together with it. With no entrance time, the DTO's location is left
                    // untouched.
                    Optional.ofNullable(source.getEntranceTime()).ifPresent(entranceTime ->
                            employee.setLocation(
                                    Location.builder()
                                            .zoneId(source.getZoneId())
                                            .entranceTime(entranceTime)
                                            .build()
                            )
                    );
                    employee.setStatus(source.getStatus());
                    employee.setVerificationPin(source.getPinCode());
                    employee.setAccessStartTime(source.getAccessStartTime());
                    employee.setAccessEndTime(source.getAccessEndTime());
                    source.getCustomFields().forEach(
                            cfvr -> {
                                // Unlike the other custom-field loops, blank values are skipped
                                // before conversion here, so convert never receives a null or
                                // whitespace value for employees.
                                if (StringUtils.isNotBlank(cfvr.getValue())) {
                                    final CustomFieldValue value = CustomFieldMapper.convert(cfvr.getCustomFieldType(), cfvr.getValue());
                                    if (!value.isEmpty()) {
                                        employee.addCustomField(cfvr.getCustomFieldName(), value);
                                    }
                                }
                            }
                    );
                    return employee;
                });

        // Arguments are positional, so their order must follow the PaymentAccountType constructor
        // exactly.
        modelMapper.typeMap(PaymentAccountTypeDO.class, PaymentAccountType.class)
                .setConverter(mappingContext -> {
                    PaymentAccountTypeDO source = mappingContext.getSource();
                    return new PaymentAccountType(
                            source.getId(),
                            source.getName(),
                            source.getUnit(),
                            source.getStep(),
                            source.getCredit(),
                            source.getIsDefault()
                    );
                });

        // Used both directly and from the Employee converter above. It applies the same department
        // defaults as employees and official vehicles: id 0 and a null name when there is no
        // department.
        modelMapper.typeMap(EmployeeVehicleDO.class, EmployeeVehicle.class)
                .setConverter(mappingContext -> {
                    EmployeeVehicleDO source = mappingContext.getSource();
                    DepartmentDO department = source.getDepartment();
                    final EmployeeVehicle employeeVehicle = new EmployeeVehicle(
                            source.getId(),
                            source.getLpNumber(),
                            Optional.ofNullable(department).map(DepartmentDO::getId).orElse(0L),
                            Optional.ofNullable(department).map(DepartmentDO::getName).orElse(null),
                            source.getPinCode()
                    );
                    source.getCustomFields().forEach(
                            cfvr -> {
                                final CustomFieldValue value = CustomFieldMapper.convert(cfvr.getCustomFieldType(), cfvr.getValue());
                                if (!value.isEmpty()) {
                                    employeeVehicle.addCustomField(cfvr.getCustomFieldName(), value);
                                }
                            }
                    );
                    return employeeVehicle;
                });

        // Guest details are assembled from flat columns of the binding row, and a null preview
        // photo stays null instead of being encoded.
        modelMapper.typeMap(GuestBindingDO.class, Guest.class)
                .setConverter(mappingContext -> {
                    GuestBindingDO source = mappingContext.getSource();
                    final GuestInfo guest = new GuestInfo(source.getName(),
                            source.getBirthDate(), source.getAddress(), source.getLpnumber(),
                            source.getDocType(), source.getDocSeries(), source.getDocNumber(), source.getDestinationEmployeeId(),
                            source.getWhoIssued(), source.getEmail(), source.getWhenIssued(),
                            Optional.ofNullable(source.getPreviewPhoto()).map(preview -> Base64.getEncoder().encodeToString(preview)).orElse(null));
                    // Card type, start time and expiry time are read from the associated guest
                    // card, which must be non-null. The binding supplies the card id itself.
                    final Guest guestBinding = new Guest(source.getId(), source.getGuestCardDO().getCardType(),
                            source.getCardId(), guest,
                            source.getGuestCardDO().getStartTime(), source.getGuestCardDO().getExpTime(),
                            source.getDescription(), source.getApplicationId());
                    source.getCustomFields().forEach(
                            cfvr -> {
                                final CustomFieldValue value = CustomFieldMapper.convert(cfvr.getCustomFieldType(), cfvr.getValue());
                                if (!value.isEmpty()) {
                                    guestBinding.addCustomField(cfvr.getCustomFieldName(), value);
                                }
                            }
                    );
                    return guestBinding;
                });

        // Mirrors the Guest converter above field for field, but builds the preview-photo variants
        // of both classes. When a column is added, the Guest, GuestWithPreviewPhoto and QRGuest
        // converters need to stay in step.
        modelMapper.typeMap(GuestBindingDO.class, GuestWithPreviewPhoto.class)
                .setConverter(mappingContext -> {
                    final GuestBindingDO source = mappingContext.getSource();
                    final GuestInfoWithPreviewPhoto guest = new GuestInfoWithPreviewPhoto(source.getName(),
                            source.getBirthDate(), source.getAddress(), source.getLpnumber(),
                            source.getDocType(), source.getDocSeries(), source.getDocNumber(), source.getDestinationEmployeeId(),
                            source.getWhoIssued(), source.getEmail(), source.getWhenIssued(),
                            Optional.ofNullable(source.getPreviewPhoto()).map(preview -> Base64.getEncoder().encodeToString(preview)).orElse(null));
                    final GuestWithPreviewPhoto guestBinding = new GuestWithPreviewPhoto(source.getId(), source.getGuestCardDO().getCardType(),
                            source.getCardId(), guest,
                            source.getGuestCardDO().getStartTime(), source.getGuestCardDO().getExpTime(),
                            source.getDescription(), source.getApplicationId());
                    source.getCustomFields().forEach(
                            cfvr -> {
                                final CustomFieldValue value = CustomFieldMapper.convert(cfvr.getCustomFieldType(), cfvr.getValue());
                                if (!value.isEmpty()) {
                                    guestBinding.addCustomField(cfvr.getCustomFieldName(), value);
                                }
                            }
                    );
                    return guestBinding;
                });

        // The binding's validity window comes from its guest card, not from the binding row.
        modelMapper.typeMap(EmployeeGuestCardBindingDO.class, EmployeeGuestCardBinding.class)
                .setConverter(mappingContext -> {
                    EmployeeGuestCardBindingDO source = mappingContext.getSource();
                    return new EmployeeGuestCardBinding(source.getEmpId(), source.getCardId(),
                            source.getGuestCardDO().getStartTime(),
                            source.getGuestCardDO().getExpTime(),
                            source.getDescription());
                });

        // The full image is used, not the preview, and the nested photo entity must be non-null.
        modelMapper.typeMap(GuestBindingPhotoDO.class, GuestPhoto.class)
                .setConverter(mappingContext -> {
                    GuestBindingPhotoDO source = mappingContext.getSource();
                    return new GuestPhoto(source.getId(), source.getPhoto().getImage());
                });

        // Same guest details as above, but the card type and card id are replaced by a text
        // rendering of the guest card's code key.
        modelMapper.typeMap(GuestBindingDO.class, QRGuest.class)
                .setConverter(mappingContext -> {
                    GuestBindingDO source = mappingContext.getSource();
                    final GuestInfo guest = new GuestInfo(source.getName(),
                            source.getBirthDate(), source.getAddress(), source.getLpnumber(),
                            source.getDocType(), source.getDocSeries(), source.getDocNumber(), source.getDestinationEmployeeId(),
                            source.getWhoIssued(), source.getEmail(), source.getWhenIssued(),
                            Optional.ofNullable(source.getPreviewPhoto()).map(preview -> Base64.getEncoder().encodeToString(preview)).orElse(null));
                    GuestCardDO guestCard = source.getGuestCardDO();
                    // The card's key-format enum is translated into WiegandFormat by constant
                    // name. If WiegandFormat has no constant with that name, valueOf throws
                    // IllegalArgumentException and the whole mapping fails.
                    final QRGuest guestBinding = new QRGuest(source.getId(),
                            WiegandFormat.valueOf(guestCard.getCodekeyFormat().name()).keyToString(guestCard.getCodekey()), guest,
                            source.getGuestCardDO().getStartTime(), source.getGuestCardDO().getExpTime(),
                            source.getDescription());
                    source.getCustomFields().forEach(
                            cfvr -> {
                                final CustomFieldValue value = CustomFieldMapper.convert(cfvr.getCustomFieldType(), cfvr.getValue());
                                if (!value.isEmpty()) {
                                    guestBinding.addCustomField(cfvr.getCustomFieldName(), value);
                                }
                            }
                    );
                    return guestBinding;
                });

        // The composite key is split into its guest-binding id and rule id.
        modelMapper.typeMap(GuestRuleBindingDO.class, GuestAccessRuleBinding.class)
                .setConverter(mappingContext -> {
                    GuestRuleBindingId bindingId = mappingContext.getSource().getGuestRuleBindingId();
                    return new GuestAccessRuleBinding(bindingId.getGuestBidingId(), bindingId.getRuleId());
                });

        // Builds the Card DTO, deriving a holder from the card's bindings and hex-encoding the
        // MIFARE-style UID bytes.
        modelMapper.typeMap(CardDO.class, Card.class)
                .setConverter(mappingContext -> {
                    CardDO source = mappingContext.getSource();
                    final List<CardBindingDO> cardBindings = source.getCardBindings();
                    final CardHolder cardHolder;
                    // Only the first binding is considered. A null or empty list leaves the holder
                    // null. For a GUEST holder the id comes from guestId, and otherwise from
                    // holderId: a GUEST binding with guestId 42 and holderId 7 gives
                    // CardHolder(42, GUEST).
                    if (cardBindings != null && !cardBindings.isEmpty()) {
                        CardBindingDO cardBindingDO = cardBindings.get(0);
                        cardHolder = new CardHolder(cardBindingDO.getHolderType() == CardHolderType.GUEST ? cardBindingDO.getGuestId() : cardBindingDO.getHolderId(), cardBindingDO.getHolderType());
                    } else {
                        cardHolder = null;
                    }
                    // The UID bytes are rendered as lowercase hex, so {0x0A, (byte) 0xFF} becomes
                    // "0aff", and a null UID stays null.
                    final Card card = new Card(
                            source.getId(),
                            source.getName(),
                            source.getValue(),
                            source.getFormattedValue(),
                            source.getFormat(),
                            cardHolder,
                            Optional.ofNullable(source.getMfUid()).map(Hex::encodeHexString).orElse(null),
                            source.getGuestApplicable()
                    );
                    source.getCustomFields().forEach(
                            cfvr -> {
                                final CustomFieldValue value = CustomFieldMapper.convert(cfvr.getCustomFieldType(), cfvr.getValue());
                                if (!value.isEmpty()) {
                                    card.addCustomField(cfvr.getCustomFieldName(), value);
                                }
                            }
                    );
                    return card;
                });

        // Everything comes from the nested PhotoDO; the outer entity is used only to reach it, so
        // it must have a non-null photo.
        modelMapper.typeMap(EmployeePhotoDO.class, EmployeePhoto.class)
                .setConverter(mappingContext -> {
                    PhotoDO source = mappingContext.getSource().getPhoto();
                    EmployeePhoto employeePhoto = new EmployeePhoto();
                    employeePhoto.setImage(source.getImage());
                    employeePhoto.setPreview(source.getPreview());
                    employeePhoto.setTs(source.getTs());
                    return employeePhoto;
                });

        // Straight copy of the audit-log columns through the builder.
        modelMapper.typeMap(UserLogDO.class, UserLog.class)
                .setConverter(mappingContext -> {
                    final UserLogDO source = mappingContext.getSource();
                    return UserLog.builder()
                            .id(source.getId())
                            .logTime(source.getLogTime())
                            .userId(source.getUserId())
                            .clientIp(source.getClientIp())
                            .accessPointId(source.getAccessPointId())
                            .objectId(source.getObjectId())
                            .text(source.getText())
                            .build();
                });

        // Carries only the binding id and its start time.
        modelMapper.typeMap(GuestBindingStartTimeDO.class, GuestBindingStartTime.class)
                .setConverter(mappingContext -> {
                    final GuestBindingStartTimeDO source = mappingContext.getSource();
                    return GuestBindingStartTime.builder()
                            .guestBindingId(source.getGuestBindingId())
                            .startTime(source.getStartTime())
                            .build();
                });

        // Folder hierarchy is kept through parentId and level; children are not mapped.
        modelMapper.typeMap(AccessRuleFolderDO.class, AccessRuleFolder.class)
                .setConverter(mappingContext -> {
                    AccessRuleFolderDO source = mappingContext.getSource();
                    return AccessRuleFolder.builder()
                            .id(source.getId())
                            .parentId(source.getParentId())
                            .name(source.getName())
                            .level(source.getLevel())
                            .build();
                });

        // Straight copy; the global quarantine is referenced only by id.
        modelMapper.typeMap(QuarantineRuleDO.class, QuarantineRule.class)
                .setConverter(mappingContext -> {
                    QuarantineRuleDO source = mappingContext.getSource();
                    return QuarantineRule.builder()
                            .id(source.getId())
                            .name(source.getName())
                            .penalty(source.getPenalty())
                            .globalQuarantineId(source.getGlobalQuarantineId())
                            .build();
                });

        // Building an entity from a DTO leaves the id unset, so the DTO's id never reaches the new
        // entity. The opposite direction below does copy it.
        modelMapper.typeMap(Log.class, LogDO.class)
                .setConverter(mappingContext -> {
                    Log source = mappingContext.getSource();
                    LogDO logDO = new LogDO();
                    logDO.setTimestamp(source.getTimestamp());
                    logDO.setLogdata(source.getLogdata());
                    logDO.setAccessObjectId(source.getAccessObjectId());
                    logDO.setAccessPointId(source.getAccessPointId());
                    return logDO;
                });

        // Unlike the DTO-to-entity mapping above, this direction keeps the id.
        modelMapper.typeMap(LogDO.class, Log.class)
                .setConverter(mappingContext -> {
                    LogDO source = mappingContext.getSource();
                    return Log.builder()
                            .id(source.getId())
                            .timestamp(source.getTimestamp())
                            .logdata(source.getLogdata())
                            .accessObjectId(source.getAccessObjectId())
                            .accessPointId(source.getAccessPointId())
                            .build();
                });

        // Only id, name and parentId are copied; child folders and access points are not.
        modelMapper.typeMap(AccessPointFolderDO.class, AccessPointFolder.class)
                .setConverter(mappingContext -> {
                    AccessPointFolderDO source = mappingContext.getSource();
                    return AccessPointFolder.builder()
                            .id(source.getId())
                            .name(source.getName())
                            .parentId(source.getParentId())
                            .build();
                });

        // DocumentDO has two targets. This one has no id and includes the active flag, while
        // DocumentVr below has an id but no active flag.
        modelMapper.typeMap(DocumentDO.class, Document.class)
                .setConverter(mappingContext -> {
                    final DocumentDO source = mappingContext.getSource();
                    return new Document(source.getName(), source.getIsDefault(),
                            source.getIsActive());
                });

        // Turns a stored guest card's code key into display strings according to its key format,
        // and reports whether the card is bound.
        modelMapper.typeMap(GuestCardDO.class, GuestCard.class)
                .setConverter(mappingContext -> {
                    final GuestCardDO source = mappingContext.getSource();
                    final WiegandFormat format = WiegandFormat.valueOf(source.getCodekeyFormat().name());
                    // For W58DEC, the plain value is rendered with W58's keyToString, while the
                    // formatted value and the reported format stay W58DEC. Every other format uses
                    // its own key rendering for both.
                    final String cardValue = format.equals(WiegandFormat.W58DEC)
                            ? WiegandFormat.W58.keyToString(source.getCodekey())
                            : format.keyToString(source.getCodekey());
                    // The bound flag is true when the card has at least one binding, and the
                    // bindings list must be non-null.
                    final GuestCard card = new GuestCard(source.getId(), source.getName(), cardValue, format,
                            format.keyToFormattedString(source.getCodekey()), source.getStartTime(),
                            source.getExpTime(), !source.getBindings().isEmpty(), source.getDescription());
                    source.getCustomFields().forEach(
                            cfvr -> {
                                final CustomFieldValue value = CustomFieldMapper.convert(cfvr.getCustomFieldType(), cfvr.getValue());
                                if (!value.isEmpty()) {
                                    card.addCustomField(cfvr.getCustomFieldName(), value);
                                }
                            }
                    );
                    return card;
                });

        // Plain id and name copy.
        modelMapper.typeMap(VisitLocationDO.class, VisitLocation.class)
                .setConverter(mappingContext -> {
                    final VisitLocationDO source = mappingContext.getSource();
                    return new VisitLocation(source.getId(), source.getName());
                });

        // Plain id and name copy.
        modelMapper.typeMap(VisitPurposeDO.class, VisitPurpose.class)
                .setConverter(mappingContext -> {
                    final VisitPurposeDO source = mappingContext.getSource();
                    return new VisitPurpose(source.getId(), source.getName());
                });

        // Variant of the DocumentDO mapping that keeps the id and the default flag.
        modelMapper.typeMap(DocumentDO.class, DocumentVr.class)
                .setConverter(mappingContext -> {
                    final DocumentDO source = mappingContext.getSource();
                    return new DocumentVr(source.getId(), source.getName(), source.getIsDefault());
                });

        // By this point every type map is registered, so nested calls such as the vehicle mapping
        // inside Employee can find their converters.
        return modelMapper;
    }
}
