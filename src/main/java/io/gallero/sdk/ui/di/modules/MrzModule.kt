/*
 * Supplies the MRZ camera screen. The scanning session is passed in when the module is created and
 * is returned as-is by a fragment-scoped provider. The camera view model is built from the MRZ
 * scanner plus that same session.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzScanningSession

@Module
class MrzModule(
        private val mrzScanningSession: MrzScanningSession
) {
    /**
     * Returning the constructor argument lets the code that built the module keep a reference to
     * the same session object the view model receives.
     */
    @Provides
    @PerFragment
    internal fun provideMrzScanningSession(): MrzScanningSession {
        return mrzScanningSession
    }

    @Provides
    @IntoMap
    @ViewModelKey(MrzCameraViewModel::class)
    @PerFragment
    fun provideMrzCameraViewModel(
            mrzScanner: MRZScanner,
            mrzScanningSession: MrzScanningSession,
    ): ViewModel {
        return MrzCameraViewModel(mrzScanner, mrzScanningSession)
    }
}
