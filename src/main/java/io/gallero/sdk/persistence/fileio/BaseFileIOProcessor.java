package io.gallero.sdk.persistence.fileio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Processes files in order to read or write from/to disk.
 */
public interface BaseFileIOProcessor {
    /**
     * Copy from one file to another.
     * @param from source file
     * @param to target file
     * @throws IOException if some I/O exception occurs.
     */
    void copyRaw(@NotNull File from, @NotNull File to) throws IOException;

    /**
     * Writes data to a file.
     * @param data data to write.
     * @param to file to write data into.
     * @throws IOException if some I/O exception occurs.
     */
    void write(@NotNull byte[] data, @NotNull File to) throws IOException;

    /**
     * Reads data from a file.
     * @param from file to read data from.
     * @return read data.
     * @throws IOException if some I/O exception occurs.
     */
    @Nullable
    byte[] read(@NotNull File from) throws IOException;

    /**
     * Opens an output stream for a file.
     * @param to - file for which an output stream will be open.
     * @return output stream for the input file.
     * @throws IOException if some I/O exception occurs.
     * @throws GeneralSecurityException if a security exception occurs.
     */
    @Nullable OutputStream openFileOutputStream(@NotNull File to) throws IOException, GeneralSecurityException;

    /**
     * Opens an input stream for a file.
     * @param from - file for which an input stream will be open.
     * @return input stream for the input file.
     * @throws IOException if some I/O exception occurs.
     * @throws GeneralSecurityException if a security exception occurs.
     */
    @Nullable InputStream openFileInputStream(@NotNull File from) throws IOException, GeneralSecurityException;


    /**
     * Returns whether encryption is used.
     * @return true if encryption is used
     */
    boolean getUseEncryption();
}
