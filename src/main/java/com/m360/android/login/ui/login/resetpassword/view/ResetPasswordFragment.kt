/*
 * Renders the state the presenter pushes and forwards three user actions: back, validate with the
 * field's text, and confirming the success dialog. The presenter is built by Koin with this
 * fragment as view and the host activity as flow controller. The fragment's lifecycle scope bounds
 * the presenter's work.
 */
package com.m360.android.login.ui.login.resetpassword.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.m360.android.R
import com.m360.android.login.ui.login.changeforgottenpassword.RequiredStringExtra
import com.m360.android.login.ui.login.resetpassword.ResetPasswordContract
import com.m360.android.login.ui.login.resetpassword.model.ResetPasswordUiModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ResetPasswordFragment : Fragment(R.layout.fragment_reset_password), ResetPasswordContract.View {

    /**
     * Read lazily from the arguments bundle that newInstance fills.
     */
    private val showBackButton by lazy(ResetPasswordFragmentArgument(this, ARG_SHOW_BACK_BUTTON))
    private val presenter: ResetPasswordContract.Presenter by inject {
        val activity = requireActivity()
        // The mail comes from the host activity's intent, not from the fragment's arguments, so
        // the fragment works only inside an activity started through
        // ResetPasswordActivity.newIntent.
        parametersOf(this, activity, lifecycleScope, RequiredStringExtra(activity, ResetPasswordActivity.EXTRA_MAIL)())
    }
    private lateinit var mailView: EditText
    private lateinit var loadingView: View
    private lateinit var validateView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mailView = view.findViewById(R.id.mail)
        loadingView = view.findViewById(R.id.loading)
        validateView = view.findViewById(R.id.validate)
        view.findViewById<View>(R.id.back).apply {
            isVisible = showBackButton
            setOnClickListener { presenter.onBackButtonClick() }
        }
        validateView.setOnClickListener { presenter.onMailValidated(mailView.text.toString()) }
        // start comes after the views are bound, because it calls setUiModel, which touches them.
        presenter.start()
    }

    override fun setUiModel(uiModel: ResetPasswordUiModel) {
        // The text is replaced only when it differs, so a model echoing what the user typed leaves
        // the field and its cursor alone.
        if (mailView.text.toString() != uiModel.mail) mailView.setText(uiModel.mail)
        loadingView.isVisible = uiModel.loading
        validateView.isEnabled = !uiModel.loading
    }

    override fun showResetPasswordSuccess() {
        // Not cancelable, so the only way out is OK, which sends the presenter back to the
        // password screen.
        AlertDialog.Builder(requireContext()).setMessage(R.string.reset_password_sent).setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onSuccessConfirmationValidated() }.show()
    }

    override fun showError() {
        AlertDialog.Builder(requireContext()).setMessage(R.string.error_occurred)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        private const val ARG_SHOW_BACK_BUTTON = "show_back_button"

        fun newInstance(showBackButton: Boolean) =
            ResetPasswordFragment().apply { arguments = bundleOf(ARG_SHOW_BACK_BUTTON to showBackButton) }
    }
}
