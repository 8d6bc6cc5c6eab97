package io.gallero.sdk.barcode.entity;

import io.gallero.barcodescanner.BarcodeScanner;

import org.jetbrains.annotations.NotNull;

/**
 * Each constant wraps exactly one core engine mode of BarcodeScanner.
 */
public enum EngineMode {
    /**
     * The Gallero conventional single barcode scan. Most stable and reliable but can be relatively slow.
     */
    Legacy(BarcodeScanner.CoreEngineMode.LEGACY),

    /**
     * This is the variant of the [Legacy] barcode engine with a reduced set of the 1D barcodes (currently, only QR and DataMatrix).
     * Only use this mode when you are sure that the QR/DataMatrix codes will have enough resolution and size within the image.
     */
    LegacyFast(BarcodeScanner.CoreEngineMode.LEGACY_FAST),

    /**
     * Neural Network engine for scan barcodes. Relatively new and under optimization process.
     */
    NextGen(BarcodeScanner.CoreEngineMode.NEXT_GEN);

    /**
     * Never null, because every constant passes a non-null core mode.
     */
    @NotNull
    private final BarcodeScanner.CoreEngineMode coreEngineMode;

    EngineMode(BarcodeScanner.CoreEngineMode coreEngineMode) {
        this.coreEngineMode = coreEngineMode;
    }

    @NotNull
    public final BarcodeScanner.CoreEngineMode getCoreEngineMode() {
        return this.coreEngineMode;
    }
}
