package io.gallero.sdk.ui.result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hands out stored results of type T; addResult takes no key, so the returned wrapper is the
 * caller's handle to the stored entry.
 */
public interface ResultRepository<T>  {


    @NotNull
    ResultWrapper<T> addResult(T res);

    void removeResult(@NotNull String key);


    /**
     * Generic types are erased at runtime, so callers use this Class to check which result type
     * the repository holds.
     */
    @NotNull
    Class<T>  getAcceptedType();

    /**
     * Get result for specified key. The result will not be deleted, so it is allowed also call getResult more then once.
     * @param key
     * @return  returns result if exists, null otherwise
     */
    @Nullable
    T getResult(@NotNull String key);

    /**
     * This method is similar to getResult, but delete result after extract it,
     * so in case trying get result twice or more times, every call after first one will return null
     * @param key
     * @return  returns result if exists, null otherwise
     */
    @Nullable
    T getResultAndErase(@NotNull String key);


    /**
     * clean up whole storage
     */
    void clear();


}
