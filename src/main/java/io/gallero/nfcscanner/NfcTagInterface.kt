package io.gallero.nfcscanner

import android.nfc.tech.IsoDep
import java.io.IOException

class NfcTagInterface(private val isoDepTag: IsoDep) {

    private fun toHexString(bs: ByteArray): String {
        return bs.joinToString(" ") { String.format("%02X", it) }
    }

    /**
     * Send data to NFC Tag.
     * @param rawCommand command data to send.
     * @return response received from NFC Tag.
     */
    fun sendCommand(rawCommand: ByteArray): ByteArray {
        var response: ByteArray

        // A disconnected tag and an IOException from transceive both return the two bytes 0, 0
        // instead of throwing, so callers always get a response.
        if (!isoDepTag.isConnected) {
            response = byteArrayOf(0, 0)
        } else {
            // Exceptions when hardware fails
            try {
                response = isoDepTag.transceive(rawCommand)
            } catch (e: IOException) {
                response = byteArrayOf(0, 0)
            }
        }

        return response
    }
}
