/*
 * Holds a program record decoded with kotlinx.serialization, with nested modules, skills, a groups
 * library and open-registration settings. Dates and durations stay as raw strings and numbers,
 * unparsed.
 */
package com.m360.android.core.program.data.api.entity

import com.m360.android.core.program.core.entity.ApiGroupsLibrary
import com.m360.android.core.program.core.entity.ApiSkill
import kotlinx.serialization.Serializable

/**
 * Fields without defaults (_id, author, company, name, startDate, endDate) must be present in the
 * payload or decoding fails; the others fall back to null, empty, false or 0.
 */
@Serializable
public data class ApiProgram(
  val _id: String,
  val description: String? = null,
  val author: String,
  val company: String,
  val name: String,
  val referents: List<String>? = null,
  val modules: List<ApiModule> = emptyList(),
  val media: String? = null,
  val isOpenUser: Boolean = false,
  val isMember: Boolean = false,
  val userLimit: Int? = null,
  val nbOpenUsers: Int = 0,
  val modifiedAt: String? = null,
  val offlinedAt: String? = null,
  val programDuration: Int? = null,
  val programDurationType: String? = null,
  val groups: List<String>? = null,
  val running: Boolean? = null,
  val isOnWaitList: Boolean = false,
  val completed: Boolean = false,
  val startDate: String,
  val endDate: String,
  val skills: List<ApiSkill>? = null,
  val groupsLibrary: ApiGroupsLibrary? = null, /* Not always present */
  val isOpenProgram: Boolean? = null,
  val hasAlreadySentARequest: Boolean? = null,
  val openSubscription: ApiOpenRegistrationConstraints? = null,
) {
  /**
   * An empty object decodes with validationRequired left null, distinct from an explicit false.
   */
  @Serializable
  public data class ApiOpenRegistrationConstraints(
    val validationRequired: Boolean? = null,
  )
}
