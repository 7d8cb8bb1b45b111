/*
 * Shows the mail being signed in and a password field, and serves as both the view and the flow
 * controller of the presenter Koin builds for it. A tap on validate sends the field's text to the
 * presenter, and loading shows the spinner and disables validate. Either route finishes the
 * activity with a result code the caller acts on.
 */
package com.m360.android.login.ui.login.password.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.m360.android.R
import com.m360.android.login.ui.login.changeforgottenpassword.RequiredStringExtra
import com.m360.android.login.ui.login.password.PasswordContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** The password step of the mail it is started with; once signed in, the email step beneath routes on. */
class PasswordActivity : AppCompatActivity(), PasswordContract.View, PasswordContract.FlowController {

    /**
     * Read lazily from the start intent, so it is only touched once onCreate or the presenter
     * needs it.
     */
    private val mail by lazy(RequiredStringExtra(this, EXTRA_MAIL))
    /**
     * Koin receives this activity twice, as view and as flow controller, plus the lifecycle scope,
     * so a sign-in still running is cancelled when the activity is destroyed.
     */
    private val presenter: PasswordContract.Presenter by inject { parametersOf(this, this, lifecycleScope, mail) }
    private lateinit var loadingView: View
    private lateinit var validateView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.login_password_step)
        setContentView(R.layout.activity_password)
        findViewById<TextView>(R.id.email).text = mail
        loadingView = findViewById(R.id.loading)
        validateView = findViewById(R.id.validate)
        val passwordView = findViewById<EditText>(R.id.password)
        // The field is read at click time, so the presenter gets what the user typed at the moment
        // of the tap.
        validateView.setOnClickListener { presenter.onPasswordValidated(passwordView.text.toString()) }
    }

    override fun setLoading(loading: Boolean) {
        loadingView.isVisible = loading
        validateView.isEnabled = !loading
    }

    override fun showError(error: String) {
        AlertDialog.Builder(this).setMessage(error).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun routeToLoggedScreen() = finishWith(RESULT_OK)

    override fun routeToChangePassword() = finishWith(RESULT_CHANGE_PASSWORD)

    private fun finishWith(result: Int) {
        setResult(result)
        finish()
    }

    companion object {
        /**
         * RESULT_FIRST_USER keeps this code apart from RESULT_OK and RESULT_CANCELED, so the
         * caller can tell a default-password sign-in from a plain one.
         */
        const val RESULT_CHANGE_PASSWORD = RESULT_FIRST_USER
        private const val EXTRA_MAIL = "mail"

        fun newIntent(context: Context, mail: String): Intent =
            Intent(context, PasswordActivity::class.java).putExtra(EXTRA_MAIL, mail)
    }
}
