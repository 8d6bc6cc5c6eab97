/*
 * Contract for splitting one snapping draft into a non-null array of document drafts.
 */
package io.gallero.sdk.docprocessing.draft;

import io.gallero.sdk.entity.DocumentDraft;
import io.gallero.sdk.entity.SnappingDraft;

import org.jetbrains.annotations.NotNull;

public interface DocumentDraftExtractor {
    @NotNull
    DocumentDraft[] extract(@NotNull SnappingDraft snappingDraft);
}
