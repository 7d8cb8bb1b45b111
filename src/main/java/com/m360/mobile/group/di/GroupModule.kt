/*
 * Registers a factory, so each GroupRepository request gets a new NetworkGroupRepository built
 * with a Koin-provided client.
 */
package com.m360.mobile.group.di

import com.m360.mobile.group.core.boundary.GroupRepository
import com.m360.mobile.group.data.api.NetworkGroupRepository
import org.koin.dsl.module

val groupModule = module {
    factory<GroupRepository> { NetworkGroupRepository(get()) }
}
