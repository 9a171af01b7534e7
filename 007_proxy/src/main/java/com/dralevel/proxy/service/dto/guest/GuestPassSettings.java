/*
 * Settings for guest passes, which Jackson builds through the annotated constructor.
 */
package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dralevel.proxy.service.dto.AccessPoint;

import java.util.List;

import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@JsonIgnoreProperties(ignoreUnknown = true)
public class GuestPassSettings {

  Boolean lpNumberPass;

  List<AccessPoint> accessPoints;

  @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
  public GuestPassSettings(
      @JsonProperty("lpNumberPass") Boolean lpNumberPass,
      @JsonProperty("accessPoints") List<AccessPoint> accessPoints) {
    this.lpNumberPass = lpNumberPass;
    this.accessPoints = accessPoints;
  }
}
