/*
 * Details for both the SMS and the VIBER notification types, which share this class: a phone
 * number and the text.
 */
package com.dralevel.common.entities.notification.sms;

import com.dralevel.common.entities.notification.NotificationDetails;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Details of an SMS or Viber message
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class SmsDetails extends NotificationDetails {
    private String phone;
    private String text;
}
