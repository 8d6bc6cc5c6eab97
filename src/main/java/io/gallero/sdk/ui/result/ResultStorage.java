/*
 * Holds results of a single accepted type under string keys; getResult yields null when a key has
 * nothing, and removeResult or clear delete entries.
 */
package io.gallero.sdk.ui.result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultStorage<T>  {

    void putResult(@NotNull String key, T result);

    void removeResult(@NotNull String key);


    @NotNull
    Class<T>  getAcceptedType();


    @Nullable
    T getResult(@NotNull String key);


    /**
     * clean up whole storage
     */
    void clear();


}
