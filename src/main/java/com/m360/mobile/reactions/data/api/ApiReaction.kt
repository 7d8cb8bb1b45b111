/*
 * Wire shapes for a reaction list entry and for the body sent when reacting.
 */
package com.m360.mobile.reactions.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiReaction(val type: String, val users: List<String>, val selected: Boolean)

@Serializable
data class ApiReactionArgs(val type: String, val comment: String?)
