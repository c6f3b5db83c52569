/*
 * Sharing channels, with UNKNOWN first, used by PromptMessage.
 */
package com.jalsaza.payyourselfie.model;

public enum SharingChannel {
    UNKNOWN,
    FACEBOOK,
    TWITTER,
    EMAIL,
    SMS,
    PINTEREST,
    INSTAGRAM
}
