/*
 * Holds GenericDocument results by result id in an Android LruCache, which drops the least
 * recently used entries once its limit is passed.
 */
package io.gallero.sdk.genericdocument.result

import android.util.LruCache
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultStorage

/**
 * Default storage of [GenericDocument] results - persists them in LRU cache.
 */
internal class GenericDocumentResultLruStorage : ResultStorage<GenericDocument> {

    /**
     * sizeOf is not overridden, so each entry counts as 1 and the limit is 32 * 1024 * 1024 =
     * 33,554,432 entries.
     */
    private val resultCache = LruCache<String, GenericDocument>(LRU_CACHE_SIZE)

    override fun getAcceptedType(): Class<GenericDocument> = GenericDocument::class.java

    override fun getResult(resultId: String): GenericDocument? = resultCache[resultId]

    override fun putResult(resultId: String, result: GenericDocument) {
        resultCache.put(resultId, result)
    }

    override fun removeResult(resultId: String) {
        resultCache.remove(resultId)
    }

    override fun clear() = resultCache.evictAll()

    companion object {
        const val LRU_CACHE_SIZE = 32 * 1024 * 1024
    }
}
