/*
 * Shows and edits the signed-in user's profile (first name, last name, birth date and country),
 * saves or deletes it through ProfileViewModel, and offers logout through an auth session manager.
 * Everything is wired in onViewCreated: it starts the account and profile loads, then observes
 * view-model streams that fill the fields, the country spinner and the localized labels. The
 * localized texts and both confirmation dialogs exist only after the auth state is authorized and
 * a dictionary arrives. birthCalendar is shared by the profile observer, the date picker and the
 * save button, and it is the single source of the saved birth date.
 */
package com.android.app.ui.profile

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import com.android.app.databinding.FragmentProfileBinding
import com.android.app.ui.ViewModelFactory
import com.android.app.ui.account.auth.AccountViewModel
import com.android.app.ui.account.auth.AuthSessionManager
import com.android.domain.entity.CountryEntity
import com.renrovo.android.forge.localization.model.Dictionary
import com.renrovo.android.forge.mvvm.view.BindingFragment
import com.volleyballworld.android.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthState

class ProfileFragment : BindingFragment<FragmentProfileBinding>() {

    /**
     * Stays null until the dictionary arrives, so a save error shown earlier gets null title,
     * message and button texts through the safe calls.
     */
    private var localizer: Dictionary? = null
    /**
     * Built in the dictionary observer; until then the header action and the delete button call
     * show() on null and nothing appears.
     */
    var logoutDialog: AlertDialog? = null
    var deleteDialog: AlertDialog? = null
    private val profileViewModel: ProfileViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    /**
     * Starts at the current time. It is overwritten by a loaded birth date or by a picker choice,
     * and is sent on save only while the birth field has text.
     */
    private val birthCalendar: Calendar = Calendar.getInstance()
    /**
     * Day, month and four-digit year; for example 5 March 1990 becomes "05/03/1990".
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    @Inject
    lateinit var auth: AuthSessionManager.Factory

    @Inject
    lateinit var authService: AuthorizationService

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProfileBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? SettingsActivity)?.setGenericLoadingSettings(genericLoadingSettings = true)

        // The first callback passes its response and exception to the account view model. The
        // second ignores both arguments. The third marks the account as logged out and closes the
        // hosting activity.
        val authSessionManager = auth.create(
                this,
                authService,
                { response, exception -> accountViewModel.onAuthResult(response, exception) },
                { _, _ -> },
                { _, _ ->
                    accountViewModel.onLoggedOut()
                    requireActivity().finish()
                }
        )

        accountViewModel.loadAccount()
        profileViewModel.loadProfile()

        // Labels and dialogs are built only when authState.isAuthorized is true; otherwise the
        // hosting activity is closed.
        accountViewModel.authState().data().observe(this.viewLifecycleOwner, { authState ->
            if (authState.isAuthorized) {
                // Each dictionary emission rewrites the labels and replaces both dialogs with new
                // instances built from that dictionary.
                accountViewModel.dictionary().data().observe(this.viewLifecycleOwner, { l ->
                    localizer = l
                    binding().firstnamedescription.text = l.entry(getString(R.string.userprofile_name)).text()
                    binding().lastnamedescription.text = l.entry(getString(R.string.userprofile_lastname)).text()
                    binding().birthscription.text = l.entry(getString(R.string.userprofile_birthdate)).text()
                    binding().countryLabel.text = l.entry(getString(R.string.userprofile_country)).text()
                    binding().save.text = l.entry(getString(R.string.profile_save)).text()
                    binding().deleteAccount.text = l.entry(getString(R.string.profile_delete)).text()

                    (activity as? ProfileActivity)
                            ?.activityBinding()
                            ?.header
                            ?.run {
                                setBackgroundResource(android.R.color.black)
                                // Applies only when the host is a ProfileActivity; under any other
                                // host the header is left unchanged and logout is unreachable from
                                // it.
                                setAction(l.entry(getString(R.string.logout)).text(), { logoutDialog?.show() })
                            }

                    // The positive button casts the current auth state to AuthState; a null or
                    // other value makes the cast throw.
                    logoutDialog = AlertDialog.Builder(requireContext())
                            .setTitle(l.entry(resources.getString(R.string.logout_confirmation_title)).text())
                            .setMessage(l.entry(resources.getString(R.string.logout_confirmation_message)).text())
                            .setPositiveButton(l.entry(resources.getString(R.string.logout)).text(), { _, _ -> authSessionManager.logout(accountViewModel.authState().currentValue() as AuthState) })
                            .create()

                    // Confirming calls deleteAccount; the outcome arrives through the deleteResult
                    // observers below.
                    deleteDialog = AlertDialog.Builder(requireContext())
                            .setTitle(l.entry(resources.getString(R.string.delete_confirmation_title)).text())
                            .setMessage(l.entry(resources.getString(R.string.text_account_delete)).text())
                            .setPositiveButton(l.entry(resources.getString(R.string.confirm_account_delete)).text(), { _, _ -> profileViewModel.deleteAccount() })
                            .setNegativeButton(l.entry(resources.getString(R.string.cancel)).text(), { _, _ -> deleteDialog?.dismiss() })
                            .create()
                })
            } else {
                requireActivity().finish()
            }
        })

        // Each emission replaces the adapter, and ArrayAdapter shows each CountryEntity through
        // its toString().
        profileViewModel.countries().observe(this.viewLifecycleOwner, { countries ->
            binding().countrySpinner.adapter = ArrayAdapter<CountryEntity>(requireContext(), android.R.layout.simple_spinner_dropdown_item, countries)
        })

        profileViewModel.profile().run {
            status().observe(this@ProfileFragment.viewLifecycleOwner, { status -> handleStatus(status) })
            // The raw birthDateText is shown first. When a Date is present, birthCalendar takes it
            // and the field is reformatted with dateFormat. When it is absent, the calendar keeps
            // its earlier value.
            data().observe(this@ProfileFragment.viewLifecycleOwner, { profile ->
                binding().firstname.setText(profile.firstName())
                binding().lastname.setText(profile.lastName())
                binding().birth.setText(profile.birthDateText())
                profile.birthDate()?.let {
                    birthCalendar.time = it
                    updateBirthText()
                }
            })
        }

        profileViewModel.selectedCountryIndex().observe(this.viewLifecycleOwner, {
            // A negative index such as -1 for no match falls back to the first country.
            binding().countrySpinner.setSelection(if (it < 0) 0 else it)
        })

        binding().save.setOnClickListener {
            // The birth date is sent as null when the field is empty. The country is null when
            // nothing is selected or the item is not a CountryEntity.
            profileViewModel.saveProfile(
                    firstName = binding().firstname.text.toString(),
                    lastName = binding().lastname.text.toString(),
                    birthdate = if (binding().birth.text.isNotEmpty()) birthCalendar.time else null,
                    country = binding().countrySpinner.selectedItem as? CountryEntity
            )
        }

        binding().deleteAccount.setOnClickListener {
            deleteDialog?.show()
        }

        profileViewModel.saveResult().run {
            // The message is always the blank-fields text, whatever error was emitted.
            error().observe(this@ProfileFragment.viewLifecycleOwner, { error ->
                AlertDialog.Builder(requireContext())
                        .setTitle(localizer?.entry(getString(R.string.mobile_generic_error_title))?.text())
                        .setMessage(localizer?.entry(getString(R.string.error_user_fields_cannot_be_blank))?.text())
                        .setPositiveButton(localizer?.entry(getString(R.string.mobile_generic_error_cta))?.text(),
                                { dialog: DialogInterface, _: Int -> dialog.dismiss() })
                        .setOnCancelListener { dialog -> dialog.dismiss() }
                        .show()
            })
            // A successful save leaves the screen.
            data().observe(this@ProfileFragment.viewLifecycleOwner, { activity?.onBackPressed() })
            status().observe(this@ProfileFragment.viewLifecycleOwner, { status -> handleStatus(status) })
        }

        profileViewModel.deleteResult().run {
            // Delete failure and delete success both leave the screen; no error dialog is shown
            // for delete.
            error().observe(this@ProfileFragment.viewLifecycleOwner, { activity?.onBackPressed() })
            data().observe(this@ProfileFragment.viewLifecycleOwner, { activity?.onBackPressed() })
            status().observe(this@ProfileFragment.viewLifecycleOwner, { status -> handleStatus(status) })
        }

        binding().birth.setOnClickListener {
            // The picker opens on birthCalendar's date. DatePickerDialog uses zero-based months,
            // which match Calendar.MONTH, so they are passed through unchanged.
            val dialog: DatePickerDialog = DatePickerDialog(requireContext(),
                    { _, year, monthOfYear, dayOfMonth ->
                        birthCalendar.set(Calendar.YEAR, year)
                        birthCalendar.set(Calendar.MONTH, monthOfYear)
                        birthCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        updateBirthText()
                    }, birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH))
            // Caps selection at the moment the picker opens, so no future birth date can be
            // chosen.
            dialog.datePicker.maxDate = Date().time
            dialog.show()
        }
    }

    /**
     * Writes birthCalendar into the birth field in dd/MM/yyyy. This keeps the field non-empty, so
     * the next save sends the calendar's date.
     */
    private fun updateBirthText() {
        binding().birth.setText(dateFormat.format(birthCalendar.time))
    }

    companion object
}
