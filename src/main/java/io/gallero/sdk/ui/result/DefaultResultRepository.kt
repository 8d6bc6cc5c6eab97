/*
 * Adds each result under a fresh random UUID key and returns a wrapper holding the key and the
 * type; every other call goes straight to the chosen storage.
 */
package io.gallero.sdk.ui.result

import java.util.UUID

/**
 * Keeps each result of its type under a new key, in the storage that accepts that type.
 */
class DefaultResultRepository<T>(private val acceptedType: Class<T>, storages: Set<ResultStorage<T>>) : ResultRepository<T> {

    /**
     * Throws NoSuchElementException at construction if no storage accepts the type.
     */
    private val storage: ResultStorage<T> = storages.first { it.acceptedType == acceptedType }

    override fun addResult(res: T): ResultWrapper<T> {
        val key = UUID.randomUUID().toString()
        storage.putResult(key, res)
        return ResultWrapper(key, acceptedType)
    }

    override fun removeResult(key: String) = storage.removeResult(key)

    override fun getAcceptedType(): Class<T> = acceptedType

    override fun getResult(key: String): T? = storage.getResult(key)

    /**
     * Reads before removing, so the value is still returned.
     */
    override fun getResultAndErase(key: String): T? = storage.getResult(key).also { storage.removeResult(key) }

    override fun clear() = storage.clear()
}
