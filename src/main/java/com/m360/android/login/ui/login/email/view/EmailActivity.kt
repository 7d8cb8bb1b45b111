/*
 * Hosts the email step as the view and flow controller of its presenter. Typing, or picking a
 * known login, feeds onEmailChanged, and validate sends onEmailValidated. The presenter answers
 * through setUiModel and the routing methods. The password step is launched for a result:
 * RESULT_OK leads home, and RESULT_CHANGE_PASSWORD leads to the change password screen for the
 * typed email.
 */
package com.m360.android.login.ui.login.email.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.m360.android.R
import com.m360.android.login.ui.login.changepassword.view.ChangePasswordActivity
import com.m360.android.login.ui.login.email.EmailContract
import com.m360.android.login.ui.login.email.model.EmailUiModel
import com.m360.android.login.ui.login.password.view.PasswordActivity
import com.m360.android.login.ui.login.step.LoginStepActivity
import com.m360.android.navigation.home.view.HomeActivity
import com.m360.mobile.account.core.entity.Sso
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** The first login step: the email, offered among the known logins. */
class EmailActivity : AppCompatActivity(), EmailContract.View, EmailContract.FlowController {

    /**
     * Koin builds the presenter on first use, with this activity as view and flow controller and
     * lifecycleScope as its scope.
     */
    private val presenter: EmailContract.Presenter by inject { parametersOf(this, this, lifecycleScope) }
    private lateinit var emailView: EditText
    private lateinit var errorView: TextView
    private lateinit var loadingView: View
    private lateinit var validateView: Button
    private lateinit var knownLoginsAdapter: ArrayAdapter<String>
    /**
     * Registered as a field because result launchers must be registered before the activity is
     * created. Any other result code, such as a cancel, leaves the user on this screen.
     */
    private val passwordStep = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            RESULT_OK -> routeToLoggedScreen()
            PasswordActivity.RESULT_CHANGE_PASSWORD -> routeToChangePassword()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email)
        emailView = findViewById(R.id.email)
        errorView = findViewById(R.id.error)
        loadingView = findViewById(R.id.loading)
        validateView = findViewById(R.id.validate)
        knownLoginsAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        findViewById<ListView>(R.id.knownLogins).apply {
            adapter = knownLoginsAdapter
            // Picking a login writes it into the field, which fires doAfterTextChanged and
            // therefore onEmailChanged.
            setOnItemClickListener { _, _, position, _ -> emailView.setText(knownLoginsAdapter.getItem(position)) }
        }
        // Every edit reaches the presenter, including text set from code.
        emailView.doAfterTextChanged { presenter.onEmailChanged(it.toString()) }
        validateView.setOnClickListener { presenter.onEmailValidated(emailView.text.toString()) }
        presenter.start()
    }

    override fun setUiModel(uiModel: EmailUiModel) {
        // The text is replaced only when it differs. Otherwise an update echoing onEmailChanged
        // would move the cursor and fire doAfterTextChanged again.
        if (emailView.text.toString() != uiModel.email) emailView.setText(uiModel.email)
        // The list is rebuilt from the model on every update.
        knownLoginsAdapter.clear()
        knownLoginsAdapter.addAll(uiModel.knownLogins)
        errorView.text = uiModel.errorMessage
        // GONE rather than INVISIBLE, so a missing error takes no space.
        errorView.visibility = if (uiModel.errorMessage == null) View.GONE else View.VISIBLE
        loadingView.visibility = if (uiModel.loading) View.VISIBLE else View.GONE
        validateView.isEnabled = !uiModel.loading
    }

    override fun showError(error: String) {
        AlertDialog.Builder(this).setMessage(error).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showNoAccountAlert() = showError(getString(R.string.login_no_account))

    override fun routeToLoggedScreen() = startActivity(HomeActivity.newIntent(this))

    /**
     * The email is read from the field at launch time, not from the model.
     */
    override fun routeToPasswordScreen() = passwordStep.launch(PasswordActivity.newIntent(this, emailView.text.toString()))

    override fun routeToSsoLoginScreen(sso: Sso) =
        startActivity(LoginStepActivity.newIntent(this, R.string.login_sso_step, sso.name, sso.url))

    /**
     * Uses the typed email, the same value the password step received.
     */
    override fun routeToChangePassword() = startActivity(ChangePasswordActivity.newIntent(this, emailView.text.toString()))
}
