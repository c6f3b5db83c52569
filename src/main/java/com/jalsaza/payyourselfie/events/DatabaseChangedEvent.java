/*
 * Event object wrapping one database operation, which pairs an operation type (insert, update or
 * delete) with the id of the affected record.
 */
package com.jalsaza.payyourselfie.events;

public class DatabaseChangedEvent {
    public Operation operation;

    public DatabaseChangedEvent(Operation operation) {
        this.operation = operation;
    }

    public static class Operation {
        public enum Type { INSERT, UPDATE, DELETE }

        public Type type;
        public String id;

        public Operation(Type type, String id) {
            this.type = type;
            this.id = id;
        }
    }
}
