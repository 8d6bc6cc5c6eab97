/*
 * A Dagger component whose only input is an SdkComponent instance. Having no modules, it serves
 * each type below from SdkComponent's provision methods or an @Inject constructor. Its no-argument
 * methods are provision methods, and they are the only bindings visible to the feature components
 * that depend on it: a type a screen needs from the SDK must be listed here.
 */
package io.gallero.sdk.ui.di.components;

import android.app.Application;
import android.content.Context;

import dagger.Component;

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

/**
 * The SDK's objects that the screens' feature components take from the SDK component.
 */
@Component(dependencies = SdkComponent.class)
public interface SDKUIComponent {
  SapManager sapManager();

  /**
   * Dagger keys include type arguments, so this matches only a binding of exactly
   * Set<ResultRepository<Object>>, such as a multibound set of that type.
   */
  Set<ResultRepository<Object>> resultRepositories();

  PageStorage pageStorage();

  PageStorageSettings pageStorageSettings();

  PageFileStorage pageFileStorage();

  BarcodeFileStorage barcodeFileStorage();

  PageStorageProcessor pageStorageProcessor();

  FileIOProcessor fileIOProcessor();

  ImageFileIOProcessor imageFileIOProcessor();

  ImageProcessor imageProcessor();

  ContourDetector contourDetector();

  GalleroBarcodeDetector barcodeDetector();

  MRZScanner mrzScanner();

  HealthInsuranceCardScanner ehicScanner();

  GenericTextRecognizer genericTextRecognizer();

  LicensePlateScanner licensePlateScanner();

  MedicalCertificateRecognizer mcScanner();

  DraftPagesRepository draftPagesRepository();

  PageProcessor pageProcessor();

  /**
   * Dagger matches by return type, not method name, so provideCleaner works like the other
   * methods.
   */
  Cleaner provideCleaner();

  MultipleObjectsDetector multipleObjectsDetector();

  GenericDocumentRecognizer genericDocumentRecognizer();

  PassportNfcScanner passportNfcScanner();

  NfcPassportFileStorage nfcPassportFileStorage();

  BlobManager blobManager();

  CameraUiSettings cameraUiSettings();

  /**
   * Context and Application are separate keys: a binding for Application does not satisfy a
   * request for Context, and each is listed on its own.
   */
  Context provideContext();

  Application provideApplication();
}
