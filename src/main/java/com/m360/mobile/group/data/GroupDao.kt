/*
 * Declares the group data access interface, which has no methods.
 */
package com.m360.mobile.group.data

interface GroupDao
