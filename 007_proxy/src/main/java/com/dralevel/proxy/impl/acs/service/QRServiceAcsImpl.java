/*
 * Issues and manages QR-code guest passes. create turns each requested guest into a QR guest card
 * in the default QR department and a guest binding that points at that card. It then publishes one
 * creation event per card, assigns all devices to the new cards, hands photos to the processor,
 * stores custom fields and maps the bindings to QRGuest results. getById and update reach the card
 * through a binding id and accept it only when its card type is QR. update replaces only the code
 * key, either generated or built from the caller's value, and both methods render the card through
 * toQR.
 */
package com.dralevel.proxy.impl.acs.service;

import static com.dralevel.proxy.enums.ErrorMessage.GUEST_REQUIRE_APPLICATION;
import static com.dralevel.proxy.enums.ErrorMessage.OBJECT_NOT_FOUND;
import static com.dralevel.proxy.enums.ErrorMessage.QR_DEPARTMENT_INACCESSIBLE;
import static java.time.LocalDateTime.now;
import static java.util.Optional.ofNullable;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.exception.runtime.AccessDeniedRuntimeException;
import com.dralevel.common.exception.runtime.ObjectNotFoundRuntimeException;
import com.dralevel.common.utils.functional.tuples.Tuple2;
import com.dralevel.proxy.enums.CardFormat;
import com.dralevel.proxy.enums.CodekeyFormat;
import com.dralevel.proxy.enums.CodekeyType;
import com.dralevel.proxy.enums.GuestCardType;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.enums.GuestBindingType;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestCardDO;
import com.dralevel.proxy.impl.acs.model.entity.ParamBDO;
import com.dralevel.proxy.impl.acs.model.repository.main.DepartmentRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestBindingRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestCardRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.ParamBRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.ParamIRepository;
import com.dralevel.proxy.impl.acs.qr.QRCode;
import com.dralevel.proxy.impl.acs.qr.QRGenerator;
import com.dralevel.proxy.impl.acs.service.bindings.GuestBindingPhotoManager;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.validator.guestcard.QRValidator;
import com.dralevel.proxy.service.QRService;
import com.dralevel.proxy.service.dto.QR;
import com.dralevel.proxy.service.dto.event.GuestCardCreatedEvent;
import com.dralevel.proxy.service.dto.guest.GuestInfo;
import com.dralevel.proxy.service.dto.guest.NewQRGuest;
import com.dralevel.proxy.service.dto.guest.QRGuest;
import com.dralevel.proxy.service.dto.guest.UpdateQR;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;
import org.modelmapper.ModelMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Lombok builds the constructor from the final fields only, so the single non-final field is left
 * to the container.
 */
@Service
@RequiredArgsConstructor
public class QRServiceAcsImpl implements QRService {

  private final GuestBindingRepository guestBindingRepository;
  private final DepartmentRepository departmentRepository;
  private final GuestBindingPhotoProcessor photoProcessor;
  private final GuestCardRepository guestCardRepository;
  @PersistenceContext
  private EntityManager entityManager;
  private final EventPublisher eventPublisher;
  private final CustomFieldValueService customFieldValueService;
  private final GuestBindingPhotoManager photoManager;
  private final QRValidator qrValidator;
  private final QRGenerator qrGenerator;
  private final ParamBRepository paramBRepository;
  private final ParamIRepository paramIRepository;
  private final ModelMapper modelMapper;

  /**
   * All saves happen in one transaction, so a runtime exception such as the missing-department
   * error rolls back everything done earlier in the call.
   */
  @Override
  @Transactional
  public List<QRGuest> create(
      @NotNull List<NewQRGuest> qrGuestBindings,
      boolean autogenerate
  ) throws ServiceException {
    // When guests must have an application, the whole batch is refused before any defaults,
    // validation or saves.
    if (paramIRepository.ifGuestRequireApplication()) {
      throw new ValidationException(GUEST_REQUIRE_APPLICATION.apply());
    }
    // Used as minutes. For example, with a default of 60 and neither date given, start becomes now
    // and expiration now plus 60 minutes. With start 10:00 and no expiration, expiration becomes
    // 11:00, because it is derived from the filled start.
    long guestExpirationTime = paramIRepository.getDefaultGuestExpirationTime();
    qrGuestBindings = qrGuestBindings.stream().map(gb -> {
      LocalDateTime startDate = gb.getStartTime();
      LocalDateTime expirationDate = gb.getExpirationTime();
      if (startDate == null || expirationDate == null) {
        if (startDate == null) {
          startDate = now();
        }
        if (expirationDate == null) {
          expirationDate = startDate.plusMinutes(guestExpirationTime);
        }
        // The object returned by withDates replaces the element, so validation and card building
        // see the filled dates and not the caller's nulls.
        gb = gb.withDates(startDate, expirationDate);
      }
      return gb;
    }).collect(Collectors.toList());

    qrValidator.validateCreate(qrGuestBindings, autogenerate);

    // A missing default QR department aborts the call before any card is built.
    Long departmentId = ofNullable(departmentRepository.getDefaultQrDepartment())
        .map(DepartmentDO::getId)
        .orElseThrow(() -> new AccessDeniedRuntimeException(QR_DEPARTMENT_INACCESSIBLE.apply()));

    // Ties each request to its unsaved card so the binding can later be built with that card's id.
    HashMap<NewQRGuest, GuestCardDO> guestCardDOMap = new HashMap<>();
    for (NewQRGuest qrBinding : qrGuestBindings) {
      GuestCardDO qrGuestCard = createQRGuestCard(qrBinding, departmentId, autogenerate);
      guestCardDOMap.put(qrBinding, qrGuestCard);
    }
    // Ids exist only after saveAll, which is why events, device assignment and bindings all come
    // after this line.
    List<Long> savedCardIds = guestCardRepository.saveAll(guestCardDOMap.values()).stream()
        .map(GuestCardDO::getId)
        .toList();
    savedCardIds.forEach(
        guestCardId -> eventPublisher.publishEvent(new GuestCardCreatedEvent(guestCardId))
    );
    guestCardRepository.assignAllDevicesToCards(savedCardIds);

    // Reads the id from the card objects kept in the map, as set by the save above.
    Map<NewQRGuest, GuestBindingDO> qrBindings = guestCardDOMap.entrySet().stream()
        .collect(Collectors.toMap(
            Map.Entry::getKey,
            entry -> createGuestBinding(entry.getKey(), entry.getValue().getId())
        ));

    guestBindingRepository.saveAll(qrBindings.values());
    // Reloads each saved binding from the database before its id is used. The following photo step
    // keys photos by binding id and skips guests whose photo is null.
    qrBindings.values().forEach(entityManager::refresh);

    //process photos
    photoProcessor.process(
        qrBindings.entrySet().stream()
            .map(entry -> new Tuple2<>(entry.getKey().getGuestInfo().photo(), entry.getValue().getId()))
            .filter(t -> t._1 != null)
            .collect(Collectors.toMap(t -> t._2, t -> t._1))
    );

    // Custom fields are stored per binding, using the binding entity saved and refreshed above.
    for (Map.Entry<NewQRGuest, GuestBindingDO> qrGuestBindingEntry : qrBindings.entrySet()) {
      GuestBindingDO guestBindingDO = qrGuestBindingEntry.getValue();
      //save fields
      customFieldValueService.createCustomFields(
          guestBindingDO,
          qrGuestBindingEntry.getKey().getCustomFields()
      );
    }
    photoManager.fillWithPreview(new ArrayList<>(qrBindings.values()));

    // Results follow HashMap iteration order, so they need not match the order of the request
    // list.
    return qrBindings.values().stream()
        .map(binding -> modelMapper.map(binding, QRGuest.class))
        .toList();
  }

  /**
   * Builds an unsaved card; create saves it in bulk. With autogenerate the key and format come
   * from the generator. Otherwise the Wiegand format is chosen only from the length of the
   * caller's QR value, and the same-named CardFormat converts the string to key bytes.
   */
  private GuestCardDO createQRGuestCard(
      NewQRGuest qrGuestBinding,
      Long qrDepartment,
      boolean autogenerate
  ) {
    GuestCardDO guestCardDO = new GuestCardDO();
    guestCardDO.setCodekeyType(CodekeyType.QR);
    if (autogenerate) {
      QRCode qrCode = qrGenerator.generateQRCode();
      guestCardDO.setCodekey(qrCode.codeKey());
      guestCardDO.setCodekeyFormat(CodekeyFormat.valueOf(qrCode.format().name()));
    } else {
      String cardValue = qrGuestBinding.getQrValue();
      WiegandFormat format = WiegandFormat.fromStringLength(cardValue.length()).get();
      guestCardDO.setCodekey(CardFormat.valueOf(format.toString())
          .getAsBytesFormatted(cardValue, format));
      guestCardDO.setCodekeyFormat(CodekeyFormat.valueOf(format.name()));
    }
    // One timestamp is taken so the code key time and created time are identical.
    LocalDateTime now = now();
    guestCardDO.setName(qrGuestBinding.getGuestInfo().name());
    guestCardDO.setCardType(GuestCardType.QR);
    guestCardDO.setCodekeyTime(now);
    guestCardDO.setCreatedTime(now);
    guestCardDO.setStartTime(qrGuestBinding.getStartTime());
    guestCardDO.setExpTime(qrGuestBinding.getExpirationTime());
    guestCardDO.setStatus(EntityStatus.AVAILABLE);
    guestCardDO.setDepartmentId(qrDepartment);
    return guestCardDO;
  }

  /**
   * Builds an unsaved binding of type NORMAL. Its created time is the pass start time rather than
   * the moment of saving, and its document, contact and host data are copied from GuestInfo.
   */
  private GuestBindingDO createGuestBinding(NewQRGuest qrGuestBinding, Long qrGuestCardId) {
    GuestInfo guest = qrGuestBinding.getGuestInfo();
    GuestBindingDO guestBindingDO = new GuestBindingDO();
    guestBindingDO.setCardId(qrGuestCardId);
    guestBindingDO.setType(GuestBindingType.NORMAL);
    guestBindingDO.setDestinationEmployeeId(guest.hostEmployeeId());
    guestBindingDO.setCreatedTime(qrGuestBinding.getStartTime());
    guestBindingDO.setExpirationTime(qrGuestBinding.getExpirationTime());
    guestBindingDO.setDocType(guest.docType());
    guestBindingDO.setDocSeries(guest.docSeries());
    guestBindingDO.setDocNumber(guest.docNumber());
    guestBindingDO.setWhoIssued(guest.whoIssued());
    guestBindingDO.setWhenIssued(guest.issuedDate());
    guestBindingDO.setName(guest.name());
    guestBindingDO.setBirthDate(guest.birthDate());
    guestBindingDO.setAddress(guest.address());
    guestBindingDO.setLpnumber(guest.lpNumber());
    guestBindingDO.setDescription(qrGuestBinding.getDescription());
    guestBindingDO.setEmail(guest.email());
    return guestBindingDO;
  }


  /**
   * Takes a binding id, not a card id. A binding whose card is not of type QR is reported as not
   * found, exactly like a missing binding.
   */
  @Override
  @Transactional(readOnly = true)
  public QR getById(Long guestBindingId) throws ObjectNotFoundException {
    return guestBindingRepository.findById(guestBindingId)
        .map(GuestBindingDO::getGuestCardDO)
        .filter(guestCardDO -> guestCardDO.getCardType() == GuestCardType.QR)
        .map(this::toQR)
        .orElseThrow(() -> new ObjectNotFoundRuntimeException(OBJECT_NOT_FOUND.apply()));
  }

  /**
   * When the GUEST_QR_CODES_NUMBER_SYSTEM parameter is absent, HEX is used; any stored text must
   * equal an enum name or valueOf throws. The displayed code is read as hexadecimal: with DEC, a
   * value of 1A becomes 26, while HEX leaves it as 1A.
   */
  private QR toQR(GuestCardDO guestCardDO) {
    NUMBER_SYSTEM encodedSystem = paramBRepository.findById("GUEST_QR_CODES_NUMBER_SYSTEM")
        .map(ParamBDO::getParamValue)
        .map(NUMBER_SYSTEM::valueOf)
        .orElse(NUMBER_SYSTEM.HEX);

    // The card's CodekeyFormat is mapped to WiegandFormat by name, so both enums must share
    // constant names.
    WiegandFormat format = WiegandFormat.valueOf(guestCardDO.getCodekeyFormat().name());
    String qrValue = format.keyToString(guestCardDO.getCodekey());
    return new QR(
        qrValue,
        format,
        format.keyToFormattedString(guestCardDO.getCodekey()),
        encodedSystem == NUMBER_SYSTEM.DEC ? Long.toString(Long.parseLong(qrValue, 16)) : qrValue,
        qrGenerator.generateQRImage(qrValue)
    );
  }

  /**
   * Finds the card the same way as getById. Only the code key and its format change, while times,
   * status and department are kept.
   */
  @Override
  @Transactional
  public QR update(UpdateQR updateQR, boolean autogenerate) throws ServiceException {
    GuestCardDO qrGuestCard = guestBindingRepository.findById(updateQR.guestId())
        .map(GuestBindingDO::getGuestCardDO)
        .filter(guestCardDO -> guestCardDO.getCardType() == GuestCardType.QR)
        .orElseThrow(() -> new ObjectNotFoundRuntimeException(OBJECT_NOT_FOUND.apply()));

    if (autogenerate) {
      QRCode qrCode = qrGenerator.generateQRCode();
      qrGuestCard.setCodekeyFormat(CodekeyFormat.valueOf(qrCode.format().name()));
      qrGuestCard.setCodekey(qrCode.codeKey());
    } else {
      // Validation applies only to caller-supplied values; generated codes skip it. When the
      // caller gives no format, it is derived from the value's length as in create.
      qrValidator.validateUpdate(updateQR.qrValue(), updateQR.format());
      WiegandFormat format = ofNullable(updateQR.format())
          .orElse(WiegandFormat.fromStringLength(updateQR.qrValue().length()).get());
      qrGuestCard.setCodekeyFormat(CodekeyFormat.valueOf(format.name()));
      qrGuestCard.setCodekey(
          CardFormat.valueOf(format.toString())
              .getAsBytesFormatted(updateQR.qrValue(), format)
      );
    }

    // The returned QR is rendered from the entity just saved, so it shows the new key.
    guestCardRepository.save(qrGuestCard);
    return toQR(qrGuestCard);
  }

  /**
   * Constant names must match the stored parameter text exactly, because toQR converts that text
   * with valueOf.
   */
  private enum NUMBER_SYSTEM {
    DEC,
    HEX
  }
}
