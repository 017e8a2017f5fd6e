/*
 * A javax Provider that turns eleven untyped providers into a NuxPeoplePickerViewModel. get() asks
 * each provider in turn, casts its result and passes the eleven values by position, so the field
 * order must match the view model's constructor. create gives Java callers the same construction
 * as a static call.
 */
package onboarding.peoplepicker

import analytics2.OnboardingAnalytics
import analytics2.PickerAnalytics
import app.composer2.RequestInteractor
import app.experiment.ExperimentGate
import app.mapping.InvitationApi
import app.onboarding.presenter.OnboardingRepository
import app.profile.ProfileLiveModel
import app.search.SearchViewModel
import app.user.AvatarModel
import javax.inject.Provider
import picker.PickerItem
import preferences.PeoplePickerPreferences
import providers.ResourceProvider

/** Builds the onboarding people picker's view model from the onboarding component's providers, in its constructor's order. */
@Suppress("UNCHECKED_CAST")
class NuxPeoplePickerViewModelFactory(
    private val resources: Provider<*>,
    private val selection: Provider<*>,
    private val deletedRequests: Provider<*>,
    private val preferences: Provider<*>,
    private val repository: Provider<*>,
    private val pickerAnalytics: Provider<*>,
    private val search: Provider<*>,
    private val onboardingAnalytics: Provider<*>,
    private val invitationApi: Provider<*>,
    private val profileLiveModel: Provider<*>,
    private val experimentGate: Provider<*>,
) : Provider<NuxPeoplePickerViewModel> {

    /**
     * The two RequestInteractor casts are unchecked because generics are erased: swapping
     * selection and deletedRequests would pass both casts and not fail here. The other casts throw
     * ClassCastException on a wrong type.
     */
    override fun get() = NuxPeoplePickerViewModel(
        resources.get() as ResourceProvider,
        selection.get() as RequestInteractor<AvatarModel>,
        deletedRequests.get() as RequestInteractor<PickerItem>,
        preferences.get() as PeoplePickerPreferences,
        repository.get() as OnboardingRepository,
        pickerAnalytics.get() as PickerAnalytics,
        search.get() as SearchViewModel,
        onboardingAnalytics.get() as OnboardingAnalytics,
        invitationApi.get() as InvitationApi,
        profileLiveModel.get() as ProfileLiveModel,
        experimentGate.get() as ExperimentGate,
    )

    companion object {
        // @JvmStatic exposes create as a real static method, so Java code calls
        // NuxPeoplePickerViewModelFactory.create(...) without going through Companion.
        @JvmStatic
        fun create(
            resources: Provider<*>, selection: Provider<*>, deletedRequests: Provider<*>, preferences: Provider<*>,
            repository: Provider<*>, pickerAnalytics: Provider<*>, search: Provider<*>, onboardingAnalytics: Provider<*>,
            invitationApi: Provider<*>, profileLiveModel: Provider<*>, experimentGate: Provider<*>,
        ) = NuxPeoplePickerViewModelFactory(
            resources, selection, deletedRequests, preferences, repository, pickerAnalytics, search,
            onboardingAnalytics, invitationApi, profileLiveModel, experimentGate
        )
    }
}
