/*
 * Contract for turning a document draft into a non-null processing result; implementations may
 * throw IOException.
 */
package io.gallero.sdk.docprocessing;

import io.gallero.sdk.entity.DocumentDraft;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface DocumentProcessor {

    @NotNull
    DocumentProcessingResult processDocument(@NotNull DocumentDraft documentDraft) throws IOException;

}
