/*
 * JPA static metamodel for TelegramUserDO, exposing username and chatId as typed attributes and
 * name constants; TelegramUserRepository looks users up by username.
 */
package com.dralevel.notification.model.entities;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TelegramUserDO.class)
public abstract class TelegramUserDO_ {

  public static volatile SingularAttribute<TelegramUserDO, String> username;
  public static volatile SingularAttribute<TelegramUserDO, Long> chatId;

  public static final String USERNAME = "username";
  public static final String CHAT_ID = "chatId";

}
