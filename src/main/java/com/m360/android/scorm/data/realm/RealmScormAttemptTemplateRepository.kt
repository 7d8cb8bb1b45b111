/*
 * Offline template repository built with a user-name provider; it declares no members.
 */
package com.m360.android.scorm.data.realm

import com.m360.android.scorm.core.boundary.ScormAttemptTemplateRepository

class RealmScormAttemptTemplateRepository(
    private val userNameProvider: ScormUserNameProvider,
) : ScormAttemptTemplateRepository
