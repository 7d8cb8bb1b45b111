/*
 * Declares an interactor class with no constructor parameters or members.
 */
package com.m360.mobile.externallink.core

class GetUserExternalLinksInteractor
