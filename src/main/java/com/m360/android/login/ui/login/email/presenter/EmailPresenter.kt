/*
 * Drives the email step of login. start loads known logins and a prefilled email, and submitting
 * an email asks GetLoginTypeInteractor how to sign in, then routes onward or reports an error.
 * State lives in a single uiModel whose observable delegate forwards each reassignment, so every
 * step replaces the model instead of updating the view piecemeal. Coroutines run in the injected
 * uiScope through CoroutineScope delegation.
 */
package com.m360.android.login.ui.login.email.presenter

import com.m360.android.login.core.boundary.AuthRepository
import com.m360.android.login.core.interactor.GetKnownLoginsInteractor
import com.m360.android.login.core.interactor.GetLoginTypeInteractor
import com.m360.android.login.ui.login.email.EmailContract
import com.m360.android.login.ui.login.email.model.EmailUiModel
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.error.M360Error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class EmailPresenter(
    private val view: EmailContract.View,
    private val flowController: EmailContract.FlowController,
    uiScope: CoroutineScope,
    private val uiModelMapper: EmailUiModelMapper,
    private val getKnownLoginsInteractor: GetKnownLoginsInteractor,
    private val getLoginTypeInteractor: GetLoginTypeInteractor,
    private val authRepository: AuthRepository,
    private val accountRepository: AccountRepository,
) : CoroutineScope by uiScope,
    EmailContract.Presenter {

    // Every new model is pushed to the view
    private var uiModel: EmailUiModel by Delegates.observable(
        EmailUiModel(
            email = "",
            knownLogins = emptyList(),
            errorMessage = null,
            loading = true
        )
    ) { _, _, newValue -> view.setUiModel(newValue) }

    /**
     * A failed known-logins lookup falls back to an empty list rather than an error. Loading
     * clears only after both lookups finish.
     */
    override fun start() {
        launch {
            val logins =
                when (val response = getKnownLoginsInteractor.execute()) {
                    is GetKnownLoginsInteractor.Response.Success -> response.logins
                    else -> listOf()
                }

            // The prefill falls back from the stored current email to the authentication's mail,
            // then to an empty string.
            val currentUserEmail = authRepository.getCurrentUserEmail()
                ?: accountRepository.getAuthentication()?.mail
                ?: ""

            uiModel =
                EmailUiModel(
                    email = currentUserEmail,
                    knownLogins = logins,
                    errorMessage = null,
                    loading = false
                )
        }
    }

    override fun onEmailChanged(email: String) {
        // This mutates the current model in place, which skips the observable setter, so the view
        // is not re-sent the model on each keystroke. The email is also stored, which lets start
        // read it back.
        uiModel.email = email
        authRepository.setCurrentUserEmail(email)
    }

    override fun onEmailValidated(email: String) {
        launch {
            // Clears any earlier error and shows loading before the lookup. Routing outcomes leave
            // loading set, while every error branch below resets it to false.
            uiModel = uiModel.copy(errorMessage = null, loading = true)

            when (val response = getLoginTypeInteractor.execute(email)) {
                is GetLoginTypeInteractor.Response.Failure -> showError(response.error)
                GetLoginTypeInteractor.Response.NeedsPassword -> flowController.routeToPasswordScreen()
                is GetLoginTypeInteractor.Response.NeedsSso ->
                    flowController.routeToSsoLoginScreen(response.sso)

                GetLoginTypeInteractor.Response.NoOfflineData -> showNoOfflineData()
                GetLoginTypeInteractor.Response.ResignedCompany -> showResignedCompany()
            }
        }
    }

    /**
     * The offline-data error shows inline in the model. The other failures clear the inline
     * message and go through view.showError.
     */
    private fun showNoOfflineData() {
        uiModel = uiModel.copy(
            errorMessage = uiModelMapper.getNoOfflineDataError(),
            loading = false
        )
    }

    private fun showResignedCompany() {
        val error = uiModelMapper.getResignedCompanyError()
        uiModel = uiModel.copy(errorMessage = null, loading = false)
        view.showError(error)
    }

    /**
     * Only the title of the mapped ErrorUiModel reaches the view.
     */
    private fun showError(error: M360Error) {
        val errorUiModel = uiModelMapper.getErrorUiModel(error)
        uiModel = uiModel.copy(errorMessage = null, loading = false)
        view.showError(errorUiModel.title)
    }
}
