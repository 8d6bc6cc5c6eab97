/*
 * Always hands back the same fragment passed to its constructor.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProvider2(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
