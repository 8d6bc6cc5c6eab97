/*
 * Maps a Uri to a file system path. It returns null when the scheme is neither file nor content,
 * or when the content query gives no usable data column.
 */
package io.gallero.sdk.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object FileChooserUtils {

    /**
     * The file system path of [uri]: its path for a file Uri, the data column for a content Uri.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        // A Uri with no scheme is treated as a plain file path.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // use closes the cursor even on the early return from inside it.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0) return cursor.getString(index)
                }
            }
        }
        return null
    }
}
