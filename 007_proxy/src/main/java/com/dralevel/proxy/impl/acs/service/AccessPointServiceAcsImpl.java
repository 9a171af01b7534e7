/*
 * Serves access points from the main JPA database through Criteria specifications and maps each
 * entity to the AccessPoint DTO via ModelMapper in wrap. getAll and count share
 * specificationFromFilter. getCardInfo blocks on a CompletableFuture that a temporary system-event
 * subscriber completes. bulkCreate validates the whole batch before saving anything. It then
 * assigns ids itself, and for each access point publishes a creation event and a user-log event.
 * Websocket notifications go out only after the loop has saved every item.
 */
package com.dralevel.proxy.impl.acs.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.broker.client.enums.ActionType;
import com.dralevel.common.broker.client.helpers.WebSocketSender;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.broker.event.SystemEventHandler;
import com.dralevel.proxy.impl.acs.broker.event.SystemEventSubscriber;
import com.dralevel.proxy.impl.acs.broker.event.dto.EventType;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointDO_;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointFolderDO;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointHierarchyDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessPointFolderRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessPointRepository;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.service.AccessPointService;
import com.dralevel.proxy.service.dto.AccessPoint;
import com.dralevel.proxy.service.dto.AccessPointCount;
import com.dralevel.proxy.service.dto.CardInfo;
import com.dralevel.proxy.service.dto.event.AccessPointCreatedEvent;
import com.dralevel.proxy.service.dto.event.UserLogCreatedEvent;
import com.dralevel.proxy.service.dto.filter.AccessPointCountOptions;
import com.dralevel.proxy.service.dto.filter.AccessPointFilter;

import io.vavr.collection.Array;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Qualifier("accessPointServiceAcsImpl")
public class AccessPointServiceAcsImpl implements AccessPointService {
  private final AccessPointRepository accessPointRepository;
  private final SystemEventHandler systemEventHandler;
  private final ModelMapper modelMapper;
  private final WebSocketSender webSocketSender;
  private final EventPublisher eventPublisher;
  private final AccessPointFolderRepository accessPointFolderRepository;
  private final UserLogService userLogService;

  public AccessPointServiceAcsImpl(AccessPointRepository accessPointRepository, SystemEventHandler systemEventHandler, ModelMapper modelMapper, WebSocketSender webSocketSender, EventPublisher eventPublisher, AccessPointFolderRepository accessPointFolderRepository, UserLogService userLogService) {
    this.accessPointRepository = accessPointRepository;
    this.systemEventHandler = systemEventHandler;
    this.modelMapper = modelMapper;
    this.webSocketSender = webSocketSender;
    this.eventPublisher = eventPublisher;
    this.accessPointFolderRepository = accessPointFolderRepository;
    this.userLogService = userLogService;
  }

  @Override
  @Transactional(value = "mainTransactionManager", readOnly = true)
  public List<AccessPoint> getAll(AccessPointFilter filter) {
    // An unpaged request keeps no sort. Otherwise the caller's sort is used, or ascending id if
    // there is none. For example, page size 20 at offset 40 becomes OffsetBasedPageRequest(20, 40,
    // sort), and the offset is narrowed to int.
    Sort sort = filter.getPageable().isUnpaged() ? Sort.unsorted() : filter.getPageable().getSortOr(Sort.by(Sort.Direction.ASC, AccessPointDO_.id.getName()));
    Pageable pageable = filter.getPageable().isUnpaged() ? filter.getPageable() : new OffsetBasedPageRequest(filter.getPageable().getPageSize(), (int) filter.getPageable().getOffset(), sort);
    // The page is streamed, so only its content is returned, each entity converted by wrap.
    return accessPointRepository.findAll(specificationFromFilter(filter), pageable).stream().map(this::wrap).collect(Collectors.toList());
  }

  @Override
  @Transactional(value = "mainTransactionManager", readOnly = true)
  public List<AccessPointCount> count(AccessPointCountOptions options) {
    // With no options, a single entry with a null first argument carries the total row count, and
    // no filter is applied.
    if (options == null) {
      return List.of(new AccessPointCount(null, accessPointRepository.count()));
    }
    // The grouping and counting are left to the repository. A null filter inside the options turns
    // into a match-all specification.
    return accessPointRepository.count(options, specificationFromFilter(options.getFilter()));
  }

  @Override
  @Transactional(value = "mainTransactionManager", readOnly = true)
  public AccessPoint getById(Long id) throws ObjectNotFoundException {
    return accessPointRepository.findById(id).map(this::wrap).orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply()));
  }

  @Override
  @Transactional(value = "mainTransactionManager", readOnly = true)
  public CardInfo getCardInfo(Set<Long> ids) throws TimeoutException, ObjectNotFoundException {
    // Counts how many of the requested ids exist. Since ids is a Set, a count lower than its size
    // means at least one id is unknown.
    long count = accessPointRepository.count((Specification<AccessPointDO> & Serializable) (root, cq, cb) -> {
      CriteriaBuilder.In<Long> in = cb.in(root.get(AccessPointDO_.id));
      ids.forEach(in::value);
      return in;
    });
    if (count != ids.size()) throw new ObjectNotFoundException(ErrorMessage.OBJECT_NOT_FOUND.apply());

    // Waits for a card to be presented at one of the given access points
    CompletableFuture<CardInfo> future = new CompletableFuture<>();
    // Ignores every event that is not PASS_DENY or PASS_DETECTED, or that has no cardKey in its
    // data. The card key is reported only when the event's accessPointId is one of the requested
    // ids. Later matches after the first are dropped, because complete has no effect on a finished
    // future.
    SystemEventSubscriber systemEventSubscriber = event -> {
      if (!Array.of(EventType.PASS_DENY, EventType.PASS_DETECTED).contains(event.getEventType())) return;
      String codekey = Optional.ofNullable(event.getData()).map(node -> node.get("cardKey")).map(JsonNode::asText).orElse(null);
      if (codekey == null) return;
      Long accessPointId = Optional.ofNullable(event.getData()).map(node -> node.get("accessPointId")).map(JsonNode::asLong).orElse(null);
      if (ids.contains(accessPointId)) {
        future.complete(new CardInfo(codekey, null));
      }
    };
    // The subscriber is added only after the existence check, so a card presented before this line
    // is not seen.
    systemEventHandler.addSubscriber(systemEventSubscriber);
    try {
      // Waits at most 30 seconds. On expiry the declared TimeoutException reaches the caller
      // unchanged, while interruption and execution failures become a ServiceRuntimeException.
      return future.get(30, TimeUnit.SECONDS);
    } catch (InterruptedException | ExecutionException e) {
      throw new ServiceRuntimeException("Failed to retrieve codekey from access point");
    } finally {
      // Runs on success, timeout and failure alike, so the subscriber never outlives this call.
      systemEventHandler.removeSubscriber(systemEventSubscriber);
    }
  }

  @Transactional(value = "mainTransactionManager", rollbackFor = ServiceException.class)
  @Override
  public AccessPoint create(AccessPoint accessPoint) throws ValidationException {
    // Sends a one-element batch through bulkCreate, so single creation gets the same validation,
    // events, log and notification.
    return bulkCreate(List.of(accessPoint)).get(0);
  }

  @Transactional(value = "mainTransactionManager", rollbackFor = ServiceException.class)
  @Override
  public List<AccessPoint> bulkCreate(List<AccessPoint> accessPoints) throws ValidationException {
    // Throws before any save, so an invalid item leaves the whole batch unsaved.
    validate(accessPoints);
    List<AccessPoint> createdAccessPoints = new ArrayList<>(accessPoints.size());
    // nextPk is read once and incremented locally. With nextPk 100 and three items, the ids are
    // 100, 101 and 102.
    long nextId = accessPointRepository.nextPk();
    for (AccessPoint accessPoint : accessPoints) {
      AccessPointDO accessPointDO = new AccessPointDO();
      accessPointDO.setId(nextId++);
      accessPointDO.setName(accessPoint.getName());
      // A missing folder id is stored as 0. validate also skips null folder ids, so 0 is never
      // looked up for these.
      accessPointDO.setFolderId(Optional.ofNullable(accessPoint.getFolderId()).orElse(0L));
      accessPointRepository.save(accessPointDO);
      eventPublisher.publishEvent(new AccessPointCreatedEvent(accessPointDO.getId()));
      // log returns an Optional, and a UserLogCreatedEvent is published only when an entry is
      // present. The user id passed is 0.
      userLogService.log(0L, accessPointDO.getId(), UserLogMessage.ACCESS_POINT_CREATED.apply(accessPointDO.getName())).map(UserLogCreatedEvent::new).ifPresent(eventPublisher::publishEvent);
      createdAccessPoints.add(wrap(accessPointDO));
    }
    // Notifications are sent in a separate pass, after every item in the loop has been saved.
    createdAccessPoints.forEach(createdAccessPoint -> webSocketSender.notifyAll(createdAccessPoint, ActionType.CREATE, AccessPoint.class.getSimpleName()));
    return createdAccessPoints;
  }

  private Specification<AccessPointDO> specificationFromFilter(AccessPointFilter filter) {
    // A null filter yields an always-true conjunction, so every access point matches.
    if (filter == null) {
      return (Specification<AccessPointDO> & Serializable) (root, cq, cb) -> cb.conjunction();
    }

    final List<Specification<AccessPointDO>> specifications = new ArrayList<>();

    // The ids go through InFilter. The lambda builds an IN predicate on id from the values it is
    // handed.
    InFilter.from(filter.getIds()).noneFromEmpty(specifications::add, ids -> ((Specification<AccessPointDO> & Serializable) (root, cq, cb) -> {
      final CriteriaBuilder.In<Long> in = cb.in(root.get(AccessPointDO_.id));
      ids.forEach(in::value);
      return in;
    }));

    // This is a case-insensitive prefix match. The name "Door" becomes lower(name) LIKE 'door%'.
    Optional.ofNullable(filter.getName()).ifPresent(n -> specifications.add((Specification<AccessPointDO> & Serializable) (root, cq, cb) -> cb.like(cb.lower(root.get(AccessPointDO_.name)), n.toLowerCase() + "%")));

    InFilter.from(filter.getFolderIds()).noneFromEmpty(specifications::add, folderIds -> ((Specification<AccessPointDO> & Serializable) (root, cq, cb) -> {
      Path<Long> idPath;
      // A recursive filter matches the hierarchy's folderParentId through a join. distinct(true)
      // stops an access point from appearing once per matching hierarchy row. A non-recursive
      // filter compares the direct folderId.
      if (filter.getRecursive()) {
        cq.distinct(true);
        idPath = root.join(AccessPointDO_.hierarchy).get(AccessPointHierarchyDO_.folderParentId);
      } else {
        idPath = root.get(AccessPointDO_.folderId);
      }
      final CriteriaBuilder.In<Long> in = cb.in(idPath);
      folderIds.forEach(in::value);
      return in;
    }));

    // where(null) is the identity for AND, so with no collected specifications everything matches.
    // Otherwise all conditions must hold.
    return specifications.stream().reduce(Specification.where(null), Specification::and);
  }

  private void validate(List<AccessPoint> accessPoints) throws ValidationException {
    List<LocalizationMessage> errors = new ArrayList<>();
    // One blank or null name adds a single error, however many items have one.
    if (accessPoints.stream().map(AccessPoint::getName).anyMatch(StringUtils::isBlank)) {
      errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("name"));
    }
    // Only distinct non-null folder ids are checked. For {1, 2, 5} with folders 1 and 2 found, the
    // unknown set is {5}, and it goes into the error.
    Set<Long> folderIds = accessPoints.stream().map(AccessPoint::getFolderId).filter(Objects::nonNull).collect(Collectors.toSet());
    if (!folderIds.isEmpty()) {
      List<AccessPointFolderDO> folders = accessPointFolderRepository.findAllById(folderIds);
      if (folderIds.size() > folders.size()) {
        HashSet<Long> unknownFolderIds = new HashSet<>(folderIds);
        unknownFolderIds.removeAll(folders.stream().map(AccessPointFolderDO::getId).collect(Collectors.toSet()));
        errors.add(ErrorMessage.ACCESS_POINT_UNKNOWN_FOLDER.apply(unknownFolderIds));
      }
    }
    // All collected errors are thrown together in one ValidationException.
    if (!errors.isEmpty()) {
      throw new ValidationException(errors);
    }
  }

  private AccessPoint wrap(AccessPointDO accessPointDO) {
    return modelMapper.map(accessPointDO, AccessPoint.class);
  }
}
