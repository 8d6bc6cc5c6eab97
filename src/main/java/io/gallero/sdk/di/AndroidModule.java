/*
 * Gives the SDK's component one Application under two bindings, Application and Context, both
 * returning the object passed to the constructor.
 */
package io.gallero.sdk.di;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import org.jetbrains.annotations.NotNull;

/**
 * Hands the application to the SDK's component, as itself and as its Context.
 */
@Module
public class AndroidModule {

    @NotNull private final Application application;

    public AndroidModule(@NotNull Application application) {
        this.application = application;
    }

    @Provides
    @NotNull
    public Application provideApplication() {
        return application;
    }

    @Provides
    @NotNull
    public Context provideContext() {
        // Hands out the application object itself, so every consumer of Context gets an
        // application-wide context, never an activity.
        return application;
    }
}
