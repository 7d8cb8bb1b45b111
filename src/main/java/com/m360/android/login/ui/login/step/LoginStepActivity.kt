package com.m360.android.login.ui.login.step

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

/** A login step that has no screen of its own yet: it names the step and shows what it was handed. */
class LoginStepActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val step = getString(intent.getIntExtra(EXTRA_STEP, 0))
        val handed = intent.getStringArrayExtra(EXTRA_HANDED).orEmpty()
        title = step
        setContentView(TextView(this).apply { text = (listOf(step) + handed).joinToString("\n") })
    }

    companion object {
        private const val EXTRA_STEP = "step"
        private const val EXTRA_HANDED = "handed"

        fun newIntent(context: Context, @StringRes step: Int, vararg handed: String): Intent =
            Intent(context, LoginStepActivity::class.java).putExtra(EXTRA_STEP, step).putExtra(EXTRA_HANDED, handed)
    }
}
