/*
 * TextRecognition hands these out lazily, and nothing is recognized until recognize is called.
 */
package io.gallero.sdk.ocr.process;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * One prepared text recognition; recognize runs it.
 */
public interface OcrPerformer {

    @NotNull
    OcrResult recognize() throws IOException;
}
