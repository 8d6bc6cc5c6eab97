/*
 * A HashMap from key to result, with every access locked on the instance except getAcceptedType,
 * which reads only the constructor's field.
 */
package io.gallero.sdk.ui.result

/**
 * Keeps the results of one type in memory, by key.
 */
class MemoryResultStorage<T>(private val acceptedType: Class<T>) : ResultStorage<T> {

    private val results = HashMap<String, T>()

    @Synchronized
    override fun putResult(key: String, result: T) {
        // A repeated key replaces the earlier result.
        results[key] = result
    }

    @Synchronized
    override fun removeResult(key: String) {
        results.remove(key)
    }

    override fun getAcceptedType(): Class<T> = acceptedType

    @Synchronized
    override fun getResult(key: String): T? = results[key]

    @Synchronized
    override fun clear() {
        results.clear()
    }
}
