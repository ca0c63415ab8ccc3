/*
 * Part of the in-memory Firebase Realtime Database replacement: nothing here is ever refused, so
 * no error is made.
 */
package com.google.firebase.database;

public class DatabaseError {
}
