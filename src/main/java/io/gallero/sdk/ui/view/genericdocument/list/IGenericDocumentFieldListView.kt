package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for the Generic Document Field List view that follow MVVM Architecture
 * that wraps the attachViewModel and provides observable fields and actions for the view.
 */
interface IGenericDocumentFieldListView {

    /**
     * Views get read-only StateFlows and change state only through the action methods.
     * detailsOpened is both a state property and an action, told apart by being a property or a
     * call.
     */
    interface ViewModel {
        val documents: StateFlow<List<GenericDocument>>
        val scanningStep: StateFlow<DocumentRecognitionStep>
        val averageConfidence: StateFlow<Double>
        val detailsOpened : StateFlow<Boolean>
        fun submitButtonClick()
        fun clearClick()
        fun detailsOpened()
        fun detailsClosed()
    }

    /**
     * Preferred way for initialization of the List View Model.
     *
     * @param viewModel ViewModel instance that will be shared between views.
     */
    fun attachViewModel(viewModel: ViewModel)
}
