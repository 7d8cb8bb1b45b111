/*
 * Attempt boundary with no members; attemptModule binds it to an empty object.
 */
package com.m360.mobile.attempt.core.boundary

interface AttemptRepository
