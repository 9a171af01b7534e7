package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.common.security.rbac.CurrentUser;
import com.dralevel.proxy.impl.acs.model.entity.UserLogDO;
import com.dralevel.proxy.impl.acs.model.repository.main.UserLogRepository;
import com.dralevel.proxy.service.dto.UserLog;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Stores user actions only while a current user is present; otherwise nothing is saved and the
 * text is written to the debug log.
 */
@Service
public class UserLogService {

  private static final Logger log = LoggerFactory.getLogger(UserLogService.class);
  private final UserLogRepository userLogRepository;
  private final ModelMapper modelMapper;

  public UserLogService(UserLogRepository userLogRepository, ModelMapper modelMapper) {
    this.userLogRepository = userLogRepository;
    this.modelMapper = modelMapper;
  }

  /**
   * Log user action.
   *
   * @param objectId Object which action was performed for.
   * @param userLogMessage Message with user log text for front identification.
   * @return UserLog
   */
  public Optional<UserLog> log(Long objectId, LocalizationMessage userLogMessage) {
    List<UserLog> logs = log(List.of(Tuple.of(objectId, List.of(userLogMessage))));
    return logs.isEmpty() ? Optional.empty() : Optional.of(logs.get(0));
  }

  /**
   * Log user action.
   *
   * @param objectId Object which action was performed for.
   * @param userLogMessage Additional information about user log.
   * @param accessPointId Access point identifier if user action was manual opening.
   * @return UserLog
   */
  public Optional<UserLog> log(Long objectId, Long accessPointId,
      LocalizationMessage userLogMessage) {
    // Without a user there is no user id or IP to record, so nothing is saved.
    Optional<CurrentUser<?>> currentUser = CurrentUserContext.get();
    if (currentUser.isEmpty()) {
      log.debug("Current user is undefined: {}", userLogMessage.getTranslatedMessage(Locale.ENGLISH));
      return Optional.empty();
    }
    UserLogDO userLogDO = createEntity(currentUser.get(), objectId, accessPointId, userLogMessage);
    return Optional.of(wrap(userLogRepository.save(userLogDO)));
  }


  /**
   * Log user action.
   *
   * @param userLogMessage Message with user log text.
   * @return UserLog
   */
  public Optional<UserLog> log(LocalizationMessage userLogMessage) {
    // Object id 0 marks an entry that is not tied to an object.
    return log(0L, userLogMessage);
  }

  /**
   * Log user action for several objects.
   *
   * @param messages List of objectId-> UserLog-message pairs.
   * @return List of created UserLog entries.
   */
  public List<UserLog> log(List<Tuple2<Long, List<LocalizationMessage>>> messages) {
    Optional<CurrentUser<?>> auditUserInfo = CurrentUserContext.get();
    if (auditUserInfo.isEmpty()) {
      log.debug("Current user is undefined: {}", messages.stream()
          .flatMap(
              m -> m._2.stream())
          .map(localizationMessage -> localizationMessage.getTranslatedMessage(Locale.ENGLISH))
          .collect(Collectors.joining("\n")));
      return Collections.emptyList();
    }
    // Produces one entry per message, so an object with several messages gets several rows. Every
    // entry gets access point 0.
    List<UserLogDO> userLogs = messages.stream().flatMap(
        t -> t._2.stream().map(m -> createEntity(auditUserInfo.get(), t._1, 0L, m))
    ).collect(Collectors.toList());

    return userLogRepository.saveAll(userLogs).stream()
        .map(this::wrap)
        .collect(Collectors.toList());
  }

  private UserLogDO createEntity(CurrentUser<?> currentUser,
      Long objectId,
      Long accessPointId,
      LocalizationMessage userLogMessage) {
    UserLogDO userLogDO = new UserLogDO();
    userLogDO.setUserId(currentUser.id());
    userLogDO.setClientIp(currentUser.ip());
    userLogDO.setAccessPointId(accessPointId);
    userLogDO.setObjectId(objectId);
    // Stored text uses the user's locale, whereas the debug output for a missing user is always
    // English.
    userLogDO.setText(userLogMessage.getTranslatedMessage(currentUser.locale()));
    userLogDO.setLogTime(LocalDateTime.now());
    return userLogDO;
  }

  private UserLog wrap(UserLogDO userLogDO) {
    return modelMapper.map(userLogDO, UserLog.class);
  }
}
