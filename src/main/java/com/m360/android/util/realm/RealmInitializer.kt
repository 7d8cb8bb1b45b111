/*
 * An empty class with no members or behavior.
 */
package com.m360.android.util.realm

class RealmInitializer
