/*
 * Tells a new post apart from a reply.
 */
package com.m360.android.core.amplitude.model

enum class PostMessageType { POST, REPLY }
