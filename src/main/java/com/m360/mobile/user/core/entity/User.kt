/*
 * A user by typed id, with name and job possibly unknown.
 */
package com.m360.mobile.user.core.entity

import com.m360.mobile.util.Id

data class User(
    val id: Id<User>,
    val name: String?,
    val job: String?,
)
