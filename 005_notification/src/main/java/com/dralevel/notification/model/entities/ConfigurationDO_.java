/*
 * JPA static metamodel for ConfigurationDO: the provider fills the typed attributes at startup,
 * and the string constants give the same names, type and config, for criteria queries.
 */
package com.dralevel.notification.model.entities;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.notification.NotificationType;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ConfigurationDO.class)
public abstract class ConfigurationDO_ {

  public static volatile SingularAttribute<ConfigurationDO, NotificationType> type;
  public static volatile SingularAttribute<ConfigurationDO, JsonNode> config;

  public static final String TYPE = "type";
  public static final String CONFIG = "config";

}
