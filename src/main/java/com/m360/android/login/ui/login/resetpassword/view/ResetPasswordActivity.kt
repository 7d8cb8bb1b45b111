/*
 * Hosts ResetPasswordFragment full screen and serves as its flow controller. The fragment reads
 * the mail from this activity's intent through EXTRA_MAIL, and going back to the password screen
 * is simply finishing.
 */
package com.m360.android.login.ui.login.resetpassword.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.m360.android.login.ui.login.resetpassword.ResetPasswordContract

/** Hosts the reset-password step for the mail it is started with; the password screen is the one beneath. */
class ResetPasswordActivity : AppCompatActivity(), ResetPasswordContract.FlowController {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // The back button is shown only when another activity of the task sits below this one.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ResetPasswordFragment.newInstance(showBackButton = !isTaskRoot))
                .commit()
        }
    }

    override fun routeToPasswordScreen() = finish()

    companion object {
        internal const val EXTRA_MAIL = "mail"

        fun newIntent(context: Context, mail: String): Intent =
            Intent(context, ResetPasswordActivity::class.java).putExtra(EXTRA_MAIL, mail)
    }
}
