/*
 * Hosts the change password screen as both the view and the flow controller of its presenter. The
 * mail from the intent is passed, together with this activity and lifecycleScope, into the
 * presenter built by Koin, so presenter coroutines end with the activity's lifecycle. onCreate
 * binds the views, wires the validate and forgot-password buttons, and then starts the presenter.
 * After that, the presenter drives every change through setUiModel and the show methods.
 */
package com.m360.android.login.ui.login.changepassword.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.m360.android.R
import com.m360.android.login.core.model.ChangePasswordUserInput
import com.m360.android.login.ui.login.changeforgottenpassword.RequiredStringExtra
import com.m360.android.login.ui.login.changepassword.ChangePasswordContract
import com.m360.android.login.ui.login.changepassword.model.ChangePasswordUiModel
import com.m360.android.login.ui.login.resetpassword.view.ResetPasswordActivity
import com.m360.android.navigation.home.view.HomeActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** Changes the password of the mail it is started with. */
class ChangePasswordActivity : AppCompatActivity(), ChangePasswordContract.View, ChangePasswordContract.FlowController {

    /**
     * Read from the starting intent's EXTRA_MAIL on first use.
     */
    private val mail by lazy(RequiredStringExtra(this, EXTRA_MAIL))
    /**
     * Koin builds the presenter lazily on first access. parametersOf passes the view, the flow
     * controller, the scope and the mail, in that order.
     */
    private val presenter: ChangePasswordContract.Presenter by inject { parametersOf(this, this, lifecycleScope, mail) }
    private lateinit var oldPasswordView: EditText
    private lateinit var newPasswordView: EditText
    private lateinit var repeatNewPasswordView: EditText
    private lateinit var consentView: CheckBox
    private lateinit var loadingView: View
    private lateinit var validateView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.login_change_password_step)
        setContentView(R.layout.activity_change_password)
        oldPasswordView = findViewById(R.id.oldPassword)
        newPasswordView = findViewById(R.id.newPassword)
        repeatNewPasswordView = findViewById(R.id.repeatNewPassword)
        consentView = findViewById(R.id.consent)
        loadingView = findViewById(R.id.loading)
        validateView = findViewById(R.id.validate)
        // Makes the links in the consent text clickable.
        consentView.movementMethod = LinkMovementMethod.getInstance()
        validateView.setOnClickListener {
            // Clears any earlier consent error before a new check.
            consentView.error = null
            // termsAccepted is null while the consent box is hidden, and the checker lets null
            // pass.
            presenter.onPasswordsValidated(
                ChangePasswordUserInput(
                    oldPassword = oldPasswordView.text.toString(),
                    newPassword = newPasswordView.text.toString(),
                    repeatNewPassword = repeatNewPasswordView.text.toString(),
                    termsAccepted = consentView.isChecked.takeIf { consentView.isVisible },
                )
            )
        }
        findViewById<View>(R.id.forgotPassword).setOnClickListener {
            // The mail is passed along so the reset screen works on the same account.
            startActivity(ResetPasswordActivity.newIntent(this, mail))
        }
        // Called last, after every view is bound, because setUiModel writes to all of them.
        presenter.start()
    }

    override fun setUiModel(uiModel: ChangePasswordUiModel) {
        oldPasswordView.error = uiModel.oldPasswordError
        newPasswordView.error = uiModel.newPasswordError
        repeatNewPasswordView.error = uiModel.repeatNewPasswordError
        consentView.text = uiModel.consentMessage
        // The checkbox is visible only when the presenter has built a consent message.
        consentView.isVisible = uiModel.consentMessage != null
        loadingView.isVisible = uiModel.loading
        // Disabled while loading, so validation cannot be started again mid-request.
        validateView.isEnabled = !uiModel.loading
    }

    override fun showError(error: String) {
        AlertDialog.Builder(this).setMessage(error).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showExplicitConsentError(error: String) {
        consentView.error = error
    }

    /**
     * Starts home without finishing this activity.
     */
    override fun routeToLoggedScreen() = startActivity(HomeActivity.newIntent(this))

    companion object {
        private const val EXTRA_MAIL = "mail"

        fun newIntent(context: Context, mail: String): Intent =
            Intent(context, ChangePasswordActivity::class.java).putExtra(EXTRA_MAIL, mail)
    }
}
