package com.dralevel.proxy.service.dto.guest;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Represents a new Guest.
 *
 * @param guestCardId    ID of the guest card.
 * @param guestInfo      Guest information.
 * @param startTime      Start time of the guest's visit.
 * @param expirationTime Expiration time of the guest's visit.
 * @param description    Optional description.
 * @param customFields   Custom fields.
 */
@AllArgsConstructor
@Data
@NoArgsConstructor
public class NewGuest {
  @JsonProperty(required = true)
  private Long guestCardId;
  private GuestInfo guestInfo;
  private LocalDateTime startTime;
  private LocalDateTime expirationTime;
  private String description;
  @JsonIgnore
  @Schema(hidden = true)
  @JsonAnySetter
  private Map<String, JsonNode> customFields = new HashMap<>();

  /**
   * The copy shares the same customFields map and guestInfo, so changing the map affects both
   * instances.
   */
  public NewGuest withDates(LocalDateTime startTime, LocalDateTime expirationTime) {
    return new NewGuest(this.guestCardId, this.guestInfo, startTime, expirationTime, this.description,
        this.customFields);
  }
}
