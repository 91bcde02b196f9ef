/*
 * Shows the signed-in user's profile form, saves edits to it, and offers log-out and
 * account-deletion actions. After onViewCreated creates the auth launcher, it asks the shared auth
 * model for the auth state and the profile model for the profile. The rest of the screen then
 * reacts to LiveData emissions. An authorized state lets the profile vocabulary fill in labels and
 * build both confirmation dialogs, and an unauthorized state closes the activity. The profile,
 * countries, selected country index, save and delete streams fill in the form or drive navigation.
 * birthCalendar and birthDateSet are shared by the loader, the date picker and the save click, so
 * a date is only sent once one has been loaded or picked.
 */
package com.android.app.ui.view.profile

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.auth.AuthLauncher2
import app.auth.AuthViewModel
import app.cms.ConfigEntity
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.ProfileBinding
import app.entity.CountryEntity
import app.profile.UserProfileViewModel
import com.volleyballworld.android.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import net.openid.appauth.AuthorizationService

/**
 * Fragment used to show and update user profile information or delete user account
 *
 */
class ProfileFragment : BindingFragment<ProfileBinding>() {

    /**
     * View model used to get/update user profile information and delete user account
     */
    private val profileViewModel: UserProfileViewModel by viewModels()

    /** Userprofile VocabularyEntries */
    private var userProfile: ConfigEntity? = null

    /**
     * Useful to listen for authentication states and user profile success
     *
     * Same as [requireActivity]'s.
     */
    private val sharedViewModel: AuthViewModel by activityViewModels()

    /** Auth launcher factory. */
    @Inject
    lateinit var authFactory: AuthLauncher2.AuthLauncherFactory

    /**
     * Passed to authFactory.create when the launcher is built in onViewCreated.
     */
    @Inject
    lateinit var authService: AuthorizationService

    /** Injected [AppNavigator]. */
    @Inject
    lateinit var router: AppNavigator

    /** Confirmation dialog showed when the user clicks the log out button. */
    var logoutDialog: AlertDialog? = null

    /** Confirmation dialog showed when the user clicks the delete account button. */
    var deleteDialog: AlertDialog? = null

    /** A calendar to read and write the selected user's birth date. */
    private val birthCalendar: Calendar = Calendar.getInstance()

    /** A formatter used to format the displayed user's birth date. */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    /** Whether [birthCalendar] holds a loaded or picked birth date. */
    private var birthDateSet = false

    /**
     * attachToRoot is false because the container is only used for layout parameters; the view
     * returned from the fragment is added to the hierarchy elsewhere.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileBinding.inflate(inflater, container, false)

    /**
     * Wires every observer and click listener for the screen. The launcher is created first
     * because the log-out dialog's button captures it.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? SettingsActivity)?.setHeaderVisible(true)

        // Get auth service instance
        val authService = authService
        // The first callback forwards an authorization response or exception to the shared auth
        // model, and the second callback ignores its arguments.
        val authLauncher =
            authFactory.create(
                this,
                authService,
                { response, exception ->
                    this.sharedViewModel.handleAuthorizationResponse(
                        response,
                        exception
                    )
                },
                { _, _ ->

                },
                { _, _ ->
                    sharedViewModel.refreshAuthState()
                    // The third callback refreshes the shared auth state and then closes the
                    // hosting activity, leaving the profile screen.
                    requireActivity().finish()
                })


        // Load the current auth state
        sharedViewModel.loadAuthState()
        // Load the user profile
        profileViewModel.loadProfile()

        // Registered before any emission is handled, so the vocabulary-driven setup below only
        // runs for a state where isAuthorized is true.
        sharedViewModel.authStateEvent.success.observe(viewLifecycleOwner, Observer { state ->
            if (state.isAuthorized) {
                // The profile vocabulary observer is only attached from inside an authorized
                // state. Until it fires, userProfile, logoutDialog and deleteDialog all stay null.
                sharedViewModel.userProfileEvent.success.observe(
                    viewLifecycleOwner, Observer {
                        // Kept so the save-failure dialog can look up its texts later; those
                        // lookups yield null texts while this is still null.
                        userProfile = it
                        // Each label is the long text of a vocabulary entry whose key is read from
                        // a string resource.
                        binding.firstnamedescription.text = it.getVocabularyEntry(
                            getString(R.string.userprofile_name)
                        ).labelLongVersion
                        binding.lastnamedescription.text = it.getVocabularyEntry(
                            getString(R.string.userprofile_lastname)
                        ).labelLongVersion
                        binding.birthscription.text = it.getVocabularyEntry(
                            getString(R.string.userprofile_birthdate)
                        ).labelLongVersion
                        binding.countryLabel.text = it.getVocabularyEntry(
                            getString(R.string.userprofile_country)
                        ).labelLongVersion
                        (activity as? ProfileActivity)?.binding?.header?.apply {
                            // Runs only when the host is a ProfileActivity; other hosts get no
                            // header styling and no log-out action.
                            setBackgroundResource(android.R.color.black)
                            // Adds a header action labelled with the log-out vocabulary text,
                            // which opens the confirmation dialog.
                            showSecondAction(
                                it.getVocabularyEntry(
                                    getString(R.string.logout)
                                ).labelLongVersion
                            ) {
                                // The safe call does nothing if the dialog has not been built yet.
                                logoutDialog?.show()
                            }
                        }

                        // Button labels come from the same vocabulary as the field labels.
                        binding.save.text = it.getVocabularyEntry(
                            getString(R.string.profile_save)
                        ).labelLongVersion
                        binding.deleteAccount.text = it.getVocabularyEntry(
                            getString(R.string.profile_delete)
                        ).labelLongVersion

                        // Confirmation dialogs (log out and delete account)
                        logoutDialog =
                            AlertDialog.Builder(requireContext())
                                .setTitle(
                                    it.getVocabularyEntry(
                                        this.resources.getString(R.string.logout_confirmation_title)
                                    ).labelLongVersion
                                )
                                .setMessage(
                                    it.getVocabularyEntry(
                                        this.resources.getString(R.string.logout_confirmation_message)
                                    ).labelLongVersion
                                )
                                .setPositiveButton(
                                    it.getVocabularyEntry(
                                        this.resources.getString(R.string.logout)
                                    ).labelLongVersion
                                ) { _, _ ->
                                    authLauncher.launchLogout(sharedViewModel.authStateEvent.getData())
                                }
                                .create()

                        // Confirming calls deleteAccount, whose result arrives through deleteState
                        // below, and Cancel only dismisses the dialog.
                        deleteDialog =
                            AlertDialog.Builder(requireContext())
                                .setTitle(
                                    it.getVocabularyEntry(
                                        this.resources.getString(R.string.delete_confirmation_title)
                                    ).labelLongVersion
                                )
                                .setMessage(
                                    it.getVocabularyEntry(
                                        this.resources.getString(R.string.text_account_delete)
                                    ).labelLongVersion
                                )
                                .setPositiveButton(
                                    it.getVocabularyEntry(
                                        this.resources.getString(R.string.confirm_account_delete)
                                    ).labelLongVersion
                                ) { _, _ ->
                                    profileViewModel.deleteAccount()
                                }
                                .setNegativeButton(
                                    it.getVocabularyEntry(
                                        this.resources.getString(R.string.cancel)
                                    ).labelLongVersion
                                ) { _, _ ->
                                    deleteDialog?.dismiss()
                                }
                                .create()
                    })
            } else {
                // An unauthorized auth state closes the activity instead of showing the form.
                requireActivity().finish()
            }
        })
        // Bind the countries drop down items list
        profileViewModel.countries.observe(viewLifecycleOwner) { countries ->
            binding.countrySpinner.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_dropdown_item,
                    countries
                )
            )
        }
        // Bind profile form to UI elements
        profileViewModel.profileForm.apply {
            // Profile loading, saving and deleting all feed setLoaderVisibility, so the latest
            // emission from any of them wins.
            loading.observe(viewLifecycleOwner) { visibility -> setLoaderVisibility(visibility) }
            // The raw dateOfBirth string is shown first. If a parsed date exists, it then replaces
            // that text with the dd/MM/yyyy form and marks the date as set, so a birth date of 5
            // March 1990 shows as 05/03/1990.
            success.observe(viewLifecycleOwner) { profile ->
                binding.firstname.setText(profile.firstName)
                binding.lastname.setText(profile.lastName)
                // If dateOfBirthDate is null, this text stays, but birthDateSet stays false unless
                // a date was picked, so saving sends a null date.
                binding.birth.setText(profile.dateOfBirth)
                // Copying the date into birthCalendar also makes the date picker open on it.
                profile.dateOfBirthDate?.let { date ->
                    birthCalendar.time = date
                    updateBirthText()
                }
            }
        }
        // Bind country UI selection to a selected item index
        profileViewModel.selectedCountryIndex.observe(viewLifecycleOwner) { index ->
            binding.countrySpinner.setSelection(if (index < 0) 0 else index)
        }

        // Save button click, save the entered profile data
        binding.save.setOnClickListener {
            // Names are read as typed, with no trimming.
            val firstname = binding.firstname.text.toString()
            val lastname = binding.lastname.text.toString()
            // birthCalendar starts at the current date, so an empty field or one without a loaded
            // or picked date sends null rather than today.
            val dateOfBirthDate =
                if (binding.birth.text.isNotEmpty() && birthDateSet) birthCalendar.time else null
            // Becomes null when nothing is selected or the selected item is not a CountryEntity.
            val country =
                (binding.countrySpinner.selectedItem as? CountryEntity)
            // The outcome is reported through saveState, observed below.
            profileViewModel.saveProfile(firstname, lastname, dateOfBirthDate, country)
        }
        // Delete account button click, show confirmation dialog
        binding.deleteAccount.setOnClickListener {
            // Before the profile vocabulary has loaded, deleteDialog is null and the click has no
            // effect.
            deleteDialog?.show()
        }


        // Bind profile save request to UI
        profileViewModel.saveState.apply {
            failure.observe(viewLifecycleOwner) {
                // Every save failure shows the blank-fields message, whatever caused it. All three
                // texts come from userProfile and are null if it has not loaded.
                AlertDialog.Builder(requireContext())
                    .setTitle(
                        userProfile?.getVocabularyEntry(this@ProfileFragment.resources.getString(R.string.mobile_generic_error_title))?.labelLongVersion
                    )
                    .setMessage(
                        userProfile?.getVocabularyEntry(this@ProfileFragment.resources.getString(R.string.error_user_fields_cannot_be_blank))?.labelLongVersion
                    )
                    .setPositiveButton(
                        userProfile?.getVocabularyEntry(this@ProfileFragment.resources.getString(R.string.mobile_generic_error_cta))?.labelLongVersion
                    ) { it, _ ->
                        it.dismiss()
                    }
                    .setOnCancelListener {
                        // Tapping outside the dialog or pressing back closes it the same way the
                        // button does.
                        it.dismiss()
                    }
                    .show()
            }
            // A successful save leaves the screen through the activity's back handling.
            success.observe(viewLifecycleOwner) { activity?.onBackPressed() }
            // Shares the loader with profile loading and deletion, so the latest visibility
            // emitted by any of them is applied.
            loading.observe(viewLifecycleOwner) { visibility -> setLoaderVisibility(visibility) }
        }

        // Bind profile delete request to UI
        profileViewModel.deleteState.apply {
            // A failed delete leaves the screen just as a successful one does.
            failure.observe(viewLifecycleOwner) {
                activity?.onBackPressed()
            }
            success.observe(viewLifecycleOwner) {
                activity?.onBackPressed()
            }
            // Delete progress drives the same shared loader.
            loading.observe(viewLifecycleOwner) { visibility -> setLoaderVisibility(visibility) }
        }


        // Birth edit text click, show date picker dialog
        binding.birth.setOnClickListener {
            // The picker opens on birthCalendar's current value, which is today if no date was
            // loaded or picked.
            val picker =
                DatePickerDialog(
                    requireContext(),
                    { _, year, month, day ->
                        birthCalendar.set(YEAR, year)
                        // DatePicker months are zero-based, like Calendar.MONTH, so no offset is
                        // applied; March arrives as 2.
                        birthCalendar.set(MONTH, month)
                        birthCalendar.set(DAY_OF_MONTH, day)
                        // Marks the date as set and reformats the text, so the next save sends
                        // this date.
                        updateBirthText()
                    },
                    birthCalendar.get(YEAR),
                    birthCalendar.get(MONTH),
                    birthCalendar.get(DAY_OF_MONTH)
                )
            // Caps selection at the current moment, so future birth dates cannot be picked.
            picker.datePicker.maxDate = Date().time
            picker.show()
        }
    }

    /**
     * Updates the birth text field with the formatted date.
     */
    private fun updateBirthText() {
        // Set before the text is written so the save click treats birthCalendar as a real date
        // rather than its default of today.
        birthDateSet = true
        // Uses dateFormat, so the text is day/month/four-digit year in the default locale.
        binding.birth.setText(dateFormat.format(birthCalendar.time))
    }

    companion object
}
