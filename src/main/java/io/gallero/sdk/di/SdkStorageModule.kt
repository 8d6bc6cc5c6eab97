/*
 * Binds the SDK's storage objects for Dagger, all built over the Application and the one default
 * SharedPreferences. Settings come in through the companion's two mutable fields, which the
 * provide methods read at call time, so they must be assigned before the first object that needs
 * them is requested. The chain runs from FileIOProcessor to ImageFileIOProcessor and from
 * DocumentStoreStrategy to PageStorage. Those two, with DraftPageStorage, feed
 * PageStorageProcessor, which PageFileStorage, DraftPagesRepository and Cleaner then wrap.
 */
package io.gallero.sdk.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.DraftPageStorage
import io.gallero.sdk.persistence.DraftPagesRepository
import io.gallero.sdk.persistence.FileStorageSettings
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageStorage
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.DefaultFileIOProcessor
import io.gallero.sdk.persistence.fileio.EncryptedFileIOProcessor
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.process.ImageProcessor
import javax.inject.Singleton

/**
 * Storage of pages, documents, blobs and barcode images, with the settings GalleroSDKInitializer
 * writes into the companion.
 */
@Module
class SdkStorageModule(private val application: Application) {

    /**
     * Returns whatever the companion field holds at call time, so an assignment made after the
     * module is built still reaches later requests.
     */
    @Provides
    fun providePageStorageSettings(): PageStorageSettings = pageStorageSettings

    /**
     * The Application's default preferences; blob, document, draft and barcode storage all receive
     * this store.
     */
    @Provides
    fun provideSharedPreferences(): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * The custom processor when one is set, else the encrypted one when encryption is on.
     */
    @Provides
    @Singleton
    fun provideFileIOProcessor(context: Context): FileIOProcessor =
            fileStorageSettings.customFileIOProcessor
                    ?: if (fileStorageSettings.encryptionEnabled) EncryptedFileIOProcessor(context) else DefaultFileIOProcessor(context)

    /**
     * Hands back the very same FileIOProcessor object, so image file I/O follows the same custom,
     * encrypted or default choice as all other file I/O.
     */
    @Provides
    fun provideImageFileIOProcessor(fileIOProcessor: FileIOProcessor): ImageFileIOProcessor = fileIOProcessor

    @Provides
    fun provideBlobStoreStrategy(preferences: SharedPreferences) =
            BlobStoreStrategy(application, preferences)

    @Provides
    fun provideDocumentStoreStrategy(preferences: SharedPreferences, pageStorageSettings: PageStorageSettings) =
            DocumentStoreStrategy(application, preferences, pageStorageSettings)

    /**
     * DocumentStoreStrategy doubles as PageStorage. Because provideDocumentStoreStrategy is
     * unscoped, each request builds a fresh strategy over the same preferences.
     */
    @Provides
    fun providePageStorage(documentStoreStrategy: DocumentStoreStrategy): PageStorage = documentStoreStrategy

    @Provides
    fun provideDraftPageStorage(preferences: SharedPreferences, pageStorageSettings: PageStorageSettings) =
            DraftPageStorage(application, preferences, pageStorageSettings)

    /**
     * Page storage and draft storage reach the processor separately, and both are built with the
     * same PageStorageSettings binding that is passed here.
     */
    @Provides
    fun providePageStorageProcessor(contourDetector: ContourDetector, pageStorage: PageStorage,
                                    draftPageStorage: DraftPageStorage, pageStorageSettings: PageStorageSettings,
                                    imageProcessor: ImageProcessor, imageFileIOProcessor: ImageFileIOProcessor) =
            PageStorageProcessor(contourDetector, pageStorage, draftPageStorage, pageStorageSettings, imageProcessor, imageFileIOProcessor)

    @Provides
    fun providePageFileStorage(pageStorageProcessor: PageStorageProcessor, pageStorage: PageStorage,
                               fileIOProcessor: FileIOProcessor) =
            PageFileStorage(pageStorageProcessor, pageStorage, fileIOProcessor)

    @Provides
    fun provideDraftPagesRepository(pageStorageProcessor: PageStorageProcessor) = DraftPagesRepository(pageStorageProcessor)

    @Provides
    fun provideCleaner(pageStorageProcessor: PageStorageProcessor) = Cleaner(pageStorageProcessor)

    @Provides
    fun provideBarcodeFileStorage(preferences: SharedPreferences) =
            BarcodeFileStorage(application, preferences)

    companion object {
        // Defaults from an empty builder, in effect when nothing is assigned before the first
        // request.
        var pageStorageSettings: PageStorageSettings = PageStorageSettings.Builder().build()
        // Read in this module by provideFileIOProcessor, whose @Singleton scope fixes the chosen
        // processor once it is first created; later changes here do not switch it.
        var fileStorageSettings: FileStorageSettings = FileStorageSettings.Builder().build()
    }
}
