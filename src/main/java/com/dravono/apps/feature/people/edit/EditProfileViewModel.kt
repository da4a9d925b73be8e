/*
 * Saves an edited profile to the backend each time the observed profile changes, and reports
 * progress as view states. Changes come from a ProfileCommunicator and are debounced. Each one is
 * stored in profile and passed to performUpdate. performUpdate chains three steps: upload a new
 * profile picture if one is set, send the user fields, then upload local media files and send the
 * modified custom fields. Each run posts UPDATING first and ends with UPDATED or UPDATE_ERROR. A
 * new run disposes the one still in flight, so only the latest edit's outcome is posted.
 */
package com.dravono.apps.feature.people.edit

import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberInput
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.feature.people.edit.EditProfileViewState.UpdateState
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.customfield.CustomFieldGroup
import com.valsafen.android.internal.customfield.MediaItem
import com.valsafen.android.internal.customfieldinput.CustomFieldInputConverter
import com.valsafen.android.internal.editprofile.CustomFields
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.editprofile.ProfileCommunicator
import com.valsafen.android.internal.files.localFile
import com.valsafen.android.internal.logging.Logger
import com.valsafen.android.internal.mediafield.MediaFieldValueConverter
import com.valsafen.android.internal.factories.SessionRepository
import com.valsafen.android.internal.storage.FileRepository
import com.valsafen.android.internal.validation.ValidationErrorMessageFinder
import com.valsafen.android.internal.validation.ValidationException
import com.valsafen.android.internal.viewmodel.BaseDependencies
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val userRepository: SessionRepository,
    private val fileRepository: FileRepository,
    private val customFieldInputConverter: CustomFieldInputConverter,
    private val validationErrorMessageFinder: ValidationErrorMessageFinder,
    private val mediaFieldValueConverter: MediaFieldValueConverter
) : BaseViewModel<EditProfileViewState>(baseDependencies) {

    /**
     * Set by updateProfile and read by performUpdate, so calling performUpdate before the first
     * change has arrived throws UninitializedPropertyAccessException.
     */
    private lateinit var profile: EditableProfile

    /**
     * Holds the running update chain so that the next performUpdate can cancel it before starting
     * over.
     */
    private var updateDisposable: Disposable? = null

    init {
        postState(EditProfileViewState(UpdateState.IDLE))
    }

    fun observeProfileChanges(communicator: ProfileCommunicator) {
        // Edits that come within 100 ms of each other collapse into one update carrying the last
        // profile, so a burst of typing leads to a single save.
        addDisposable(
            communicator.profileChanges()
                .skip(1)
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeBy(onNext = ::updateProfile)
        )
    }

    private fun updateProfile(profile: EditableProfile) {
        this.profile = profile
        performUpdate()
    }

    fun performUpdate() {
        // Cancels a still running update before starting a new one
        updateDisposable?.dispose()
        Logger.debug("Update profile: $profile")
        postState(EditProfileViewState(UpdateState.UPDATING))
        // User fields go out only after the picture upload succeeds, and custom fields only after
        // the user update completes. A failure at any step skips the rest and goes to
        // onUpdateError. Custom fields are read from profile rather than from the uploaded copy,
        // which differs only in profilePicture.
        updateDisposable = uploadProfilePicture(profile)
            .flatMapCompletable { editableProfile ->
                submitUserUpdate(editableProfile)
            }
            .andThen(pushUpdatedCustomFields(profile.customFields))
            .subscribeBy(onError = ::onUpdateError, onComplete = ::onProfileUpdated)
    }

    private fun uploadProfilePicture(profile: EditableProfile): Single<EditableProfile> {
        // With no picture set, the profile passes through unchanged. Otherwise the URL returned by
        // the upload replaces profilePicture in a copy, and submitUserUpdate sends that copy.
        val pictureUrl = profile.profilePicture ?: return Single.just(profile)
        return userRepository.uploadPicture(pictureUrl)
            .map { url ->
                profile.copy(profilePicture = url)
            }
    }

    private fun pushUpdatedCustomFields(fields: CustomFields?): Completable {
        // A null CustomFields completes at once and sends nothing.
        return fields?.let { currentFields ->
            uploadNewFiles(currentFields)
                .map {
                    // Only fields flagged as modified are sent, taken from all groups. Fields the
                    // converter turns into null are dropped, and ignoreElement discards the
                    // server's response.
                    it.customFieldsByGroup.values.flatten().filter {
                        it.isModified
                    }
                }
                .map { fields ->
                    fields.mapNotNull { field ->
                        customFieldInputConverter.convert(field)
                    }
                }
                .flatMapCompletable { mediaFields ->
                    userRepository.updateCustomFields(currentFields.scope.id, mediaFields)
                        .ignoreElement()
                }
        } ?: run { Completable.complete() }
    }

    // Uploads media fields that still point to a local file and swaps in the uploaded value
    private fun uploadNewFiles(fields: CustomFields): Single<CustomFields> {
        // A URL not starting with "http" is treated as a local path: "/storage/photo.jpg" is
        // uploaded, while a value beginning with https is left as is. Items with a null field or
        // URL are skipped.
        val uploads = fields.customFieldsByGroup.values.flatten()
            .filterIsInstance<MediaItem>()
            .filter { mediaItem ->
                mediaItem.field?.url?.let { !it.startsWith("http") } ?: false
            }
            .mapNotNull { mediaItem ->
                val filePath = mediaItem.field?.url
                // This repeats the filter above, so items that passed it never reach the null
                // branch.
                if (filePath != null && !filePath.startsWith("http")) {
                    fileRepository.uploadFile(localFile(filePath))
                        .map { uploadedFile ->
                            mediaItem.copy(
                                field = mediaFieldValueConverter.convert(uploadedFile.fileUrl, uploadedFile.fileName)
                            )
                        }
                } else {
                    null
                }
            }
        // Uploads are merged, so results may arrive in any order, which is why mergeUpdatedFields
        // matches them by id and not by position. With no local files the list is empty and the
        // fields come back unchanged.
        return Single.merge(uploads)
            .toList()
            .map { mediaItems ->
                mergeUpdatedFields(fields, mediaItems)
            }
    }

    private fun mergeUpdatedFields(
        fields: CustomFields,
        toUpdate: List<CustomField>
    ): CustomFields {
        val customFieldMap = fields.customFieldsByGroup
        val mergedCustomFieldMap = mutableMapOf<CustomFieldGroup, List<CustomField>>()
        val fieldGroups = customFieldMap.entries
        for (fieldGroupEntry in fieldGroups) {
            // Each field is replaced by the uploaded item with the same id, or else kept. For
            // example, a group holding ids 1 and 2, with toUpdate containing id 2, yields
            // [original 1, uploaded 2]. If toUpdate holds duplicate ids, find takes the first.
            val mergedFields = fieldGroupEntry.value.map { field ->
                val updateField = toUpdate.find { mediaField ->
                    mediaField.id == field.id
                }
                updateField ?: field
            }
            mergedCustomFieldMap[fieldGroupEntry.key] = mergedFields
        }
        // Copying into a HashMap drops the group order that mutableMapOf had kept.
        return fields.copy(
            customFieldsByGroup = HashMap(mergedCustomFieldMap)
        )
    }

    private fun submitUserUpdate(profile: EditableProfile): Completable {
        // A null socialNetworks becomes an explicit null socialLinks.
        val userSocials = profile.socialNetworks?.map { it.toInput() }
        // Both phone types are always sent, each carrying its number even when that number is
        // null.
        val userPhones = listOf(
            Core_PhoneNumberInput(
                phoneType = Core_PhoneNumberEnum.MOBILE,
                number = Optional.Present(profile.mobilePhone)
            ),
            Core_PhoneNumberInput(
                phoneType = Core_PhoneNumberEnum.LANDLINE,
                number = Optional.Present(profile.landlinePhone)
            )
        )
        // Every field is wrapped in Optional.Present, so null values are sent as explicit nulls
        // rather than omitted. An absent or invalid address becomes an empty list.
        return userRepository.updateUser(
            Core_UserInput(
                firstName = Optional.Present(profile.firstName),
                lastName = Optional.Present(profile.lastName),
                jobDescription = Optional.Present(profile.jobDescription),
                companyName = Optional.Present(profile.companyName),
                companyVisibility = Optional.Present(profile.companyVisibility),
                about = Optional.Present(profile.about),
                countryCode = Optional.Present(profile.countryCode),
                address = Optional.Present(listOfNotNull(profile.address?.takeIfValid()?.toInput())),
                phones = Optional.Present(userPhones),
                socialLinks = Optional.Present(userSocials),
                email = Optional.Present(profile.email)
            )
        )
    }

    private fun onProfileUpdated() {
        Logger.info("User profile updated!")
        postState(EditProfileViewState(UpdateState.UPDATED))
    }

    private fun onUpdateError(throwable: Throwable) {
        Logger.error(throwable, "Update profile error!")
        // A ValidationException gets its message from validationErrorMessageFinder. Any other
        // error, or a finder result of null, falls back to tracker.getErrorMessage.
        val errorMessage = (throwable as? ValidationException)?.let { error ->
            validationErrorMessageFinder.findMessage(error)
        } ?: tracker.getErrorMessage(throwable)
        postState(
            EditProfileViewState(
                UpdateState.UPDATE_ERROR,
                errorMessage
            )
        )
    }
}
