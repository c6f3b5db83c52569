/*
 * Builds a DatabaseService, so callers can obtain storage without naming a concrete class.
 */
package com.jalsaza.payyourselfie.service;

public interface DatabaseServiceFactory {
    DatabaseService buildDatabaseService();
}
