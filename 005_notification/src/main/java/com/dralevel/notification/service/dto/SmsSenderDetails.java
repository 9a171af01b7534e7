package com.dralevel.notification.service.dto;

/**
 * Marker interface to store info about supported sms sending providers
 */
public interface SmsSenderDetails {
}
