/*
 * Enum of the four directions: left, right, up and down.
 */
package com.jalsaza.payyourselfie.events;

public enum Direction {
    LEFT,
    RIGHT,
    UP,
    DOWN
}
