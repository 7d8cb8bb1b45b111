/*
 * Supplies localized error texts for the email screen from fixed string resources, and converts
 * M360Error values through the shared ErrorUiModelMapper. EmailPresenter relies on the
 * offline-data, resigned-company and error-model methods.
 */
package com.m360.android.login.ui.login.email.presenter

import com.m360.android.core.resources.data.ResourcesRepository
import com.m360.android.login.R
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.util.error.M360Error

class EmailUiModelMapper(
    private val resourcesRepository: ResourcesRepository,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {

    fun getNoOfflineDataError(): String {
        return resourcesRepository.getString(R.string.error_offline_mode_user_alert)
    }

    fun getResignedCompanyError(): String {
        return resourcesRepository.getString(R.string.error_login_resigned_company)
    }

    fun getWrongPasswordError(): String {
        return resourcesRepository.getString(R.string.login_wrong_password)
    }

    fun getNoAccountError(): String {
        return resourcesRepository.getString(R.string.login_no_account)
    }

    fun getUnknownError(): String {
        return resourcesRepository.getString(R.string.error_occurred)
    }

    /**
     * Returns the whole ErrorUiModel, unlike ChangePasswordUiModelMapper.getDialogError, so the
     * caller picks which field to show.
     */
    fun getErrorUiModel(error: M360Error): ErrorUiModel = errorUiModelMapper.mapError(error)
}
