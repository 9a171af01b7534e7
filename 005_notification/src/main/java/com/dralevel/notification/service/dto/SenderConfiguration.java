/*
 * Common type for the email and Telegram sender settings; it declares no methods.
 */
package com.dralevel.notification.service.dto;

public interface SenderConfiguration {
}
