// Stand-in for the push-notification definitions (push SDK not part of this build): no definitions.
package com.m360.mobile.pushnotifications.di

import org.koin.dsl.module

val pushNotificationsModules = module { }
