/*
 * Where a posted message was written: user, forum, program or group.
 */
package com.m360.android.core.amplitude.model

enum class PostMessageOrigin { USER, FORUM, PROGRAM, GROUP }
