/*
 * Answers whether the device currently has a network connection.
 */
package com.m360.mobile.util.network

interface NetworkChecker {
    fun isConnected(): Boolean
}
