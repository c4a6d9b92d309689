package com.quamelix.wala.Models;

/**
 * Reply of the notification endpoint; nothing reads it yet, so Gson fills nothing into it.
 */
public class NotificationResponse {
}
