/*
 * Adapts an SdkComponent to the SDKUIComponent interface. Each accessor forwards to a matching
 * SdkComponent method and throws a NullPointerException if that method returns null. Nothing is
 * cached here, so every call reaches the SdkComponent again, and how long an instance lives is
 * decided there. The Builder requires the SdkComponent before it will construct one.
 */
package io.gallero.sdk.ui.di.components;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.di.SdkComponent;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import io.gallero.sdk.generictext.GenericTextRecognizer;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.licenseplate.LicensePlateScanner;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.DraftPagesRepository;
import io.gallero.sdk.persistence.NfcPassportFileStorage;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.PageStorageSettings;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSDKUIComponent implements SDKUIComponent {
  // The only state. Every accessor reads through it, and it is fixed at construction.
  private final SdkComponent sdkComponent;

  // Does no setup work, so the SdkComponent is first called when an accessor is.
  private DaggerSDKUIComponent(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  // Every override below has this shape: forward the call, then pass the result through
  // checkNotNullFromComponent. A null therefore surfaces as a NullPointerException in this class
  // rather than in the caller.
  @Override
  public SapManager sapManager() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.sapManager());
  }

  // Returns the Set exactly as the SdkComponent hands it back, with no conversion of its elements.
  @Override
  public Set<ResultRepository<Object>> resultRepositories() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.resultRepositories());
  }

  // Several accessor names differ between the two interfaces; here pageStorage maps to
  // providePageStorage. Keep each pairing intact when renaming a method on either side.
  @Override
  public PageStorage pageStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.providePageStorage());
  }

  @Override
  public PageStorageSettings pageStorageSettings() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.providePageStorageSettings());
  }

  @Override
  public PageFileStorage pageFileStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.providePageFileStorage());
  }

  @Override
  public BarcodeFileStorage barcodeFileStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.provideBarcodeFileStorage());
  }

  @Override
  public PageStorageProcessor pageStorageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.providePageStorageProcessor());
  }

  @Override
  public FileIOProcessor fileIOProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.provideFileIOProcessor());
  }

  @Override
  public ImageFileIOProcessor imageFileIOProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.provideImageFileIOProcessor());
  }

  @Override
  public ImageProcessor imageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.imageProcessor());
  }

  @Override
  public ContourDetector contourDetector() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.contourDetector());
  }

  @Override
  public GalleroBarcodeDetector barcodeDetector() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.barcodeDetector());
  }

  @Override
  public MRZScanner mrzScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.mrzScanner());
  }

  // ehicScanner is backed by hicScanner, so a search by the UI-side name will not find the SDK
  // method.
  @Override
  public HealthInsuranceCardScanner ehicScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.hicScanner());
  }

  @Override
  public GenericTextRecognizer genericTextRecognizer() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.genericTextRecognizer());
  }

  @Override
  public LicensePlateScanner licensePlateScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.licensePlateScanner());
  }

  // mcScanner is backed by mcRecognizer.
  @Override
  public MedicalCertificateRecognizer mcScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.mcRecognizer());
  }

  @Override
  public DraftPagesRepository draftPagesRepository() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.draftPagesRepository());
  }

  @Override
  public PageProcessor pageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.pageProcessor());
  }

  // provideCleaner is backed by cleaner, the reverse of the prefix pattern used for the page
  // storage accessors.
  @Override
  public Cleaner provideCleaner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.cleaner());
  }

  @Override
  public MultipleObjectsDetector multipleObjectsDetector() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.multipleObjectsDetector());
  }

  @Override
  public GenericDocumentRecognizer genericDocumentRecognizer() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.genericDocumentRecognizer());
  }

  @Override
  public PassportNfcScanner passportNfcScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.passportNfcScanner());
  }

  @Override
  public NfcPassportFileStorage nfcPassportFileStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.nfcPassportFileStorage());
  }

  // blobManager is backed by blobManger, spelled as SdkComponent declares it.
  @Override
  public BlobManager blobManager() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.blobManger());
  }

  // DaggerNfcPassportComponent.inject reads this on every injection to set the fragment's camera
  // UI settings.
  @Override
  public CameraUiSettings cameraUiSettings() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.provideCameraUiSettings());
  }

  // Supplies the Context that the NFC passport component hands to its NFC state and camera
  // permission checks.
  @Override
  public Context provideContext() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.provideContext());
  }

  @Override
  public Application provideApplication() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.provideApplication());
  }

  public static final class Builder {
    private SdkComponent sdkComponent;

    private Builder() {
    }

    /**
     * Throws NullPointerException on a null argument, so a failed call leaves any earlier value in
     * place.
     */
    public Builder sdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when sdkComponent was never set. Because the setter already
     * rejects null, skipping that call is the only way to reach the exception.
     */
    public SDKUIComponent build() {
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new DaggerSDKUIComponent(sdkComponent);
    }
  }
}
