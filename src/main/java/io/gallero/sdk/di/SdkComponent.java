/*
 * Declares the singleton-scoped Dagger component that assembles the SDK's object graph from three
 * modules and exposes each service through a no-argument accessor. Generated code implements these
 * accessors by calling factories such as those in this package. Each factory resolves its inputs,
 * for example SapManager or Application, before calling the module method that needs them. Every
 * accessor is marked NotNull, and the module-provided bindings in this package also pass Dagger's
 * null check, so callers need not test results for null.
 */
package io.gallero.sdk.di;

import android.app.Application;
import android.content.Context;

import dagger.Component;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.barcode.document.BarcodeDocumentParser;
import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor;
import io.gallero.sdk.chequescanner.ChequeScanner;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.DocumentProcessor;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.docprocessing.PdfPagesExtractor;
import io.gallero.sdk.filterpredictor.FilterPredictor;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import io.gallero.sdk.generictext.GenericTextRecognizer;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.licenseplate.LicensePlateScanner;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.payformscanner.PayFormScanner;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.DraftPageStorage;
import io.gallero.sdk.persistence.DraftPagesRepository;
import io.gallero.sdk.persistence.NfcPassportFileStorage;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.PageStorageSettings;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.process.BlurEstimator;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.process.PDFRenderer;
import io.gallero.sdk.textorientation.TextOrientationScanner;
import io.gallero.sdk.tiff.TIFFWriter;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Bindings annotated Singleton are created once per component instance, while unscoped ones are
 * rebuilt on each request. A new accessor must have its type bindable from these modules or from
 * an injectable constructor, or the Dagger build fails.
 */
@Singleton
@Component(modules = {AndroidModule.class, GalleroSdkModule.class, SdkStorageModule.class})
public interface SdkComponent {
  @NotNull PageStorageSettings providePageStorageSettings();

  @NotNull BlobManager blobManger();

  @NotNull DocumentProcessor documentProcessor();

  @NotNull PageProcessor pageProcessor();

  @NotNull ImageProcessor imageProcessor();

  @NotNull FilterPredictor filterPredictor();

  @NotNull TIFFWriter tiffWriter();

  @NotNull GenericTextRecognizer genericTextRecognizer();

  @NotNull OpticalCharacterRecognizer ocrRecogniser();

  @NotNull GenericDocumentRecognizer genericDocumentRecognizer();

  @NotNull PageFileStorage providePageFileStorage();

  @NotNull BarcodeFileStorage provideBarcodeFileStorage();

  @NotNull DraftPageStorage provideDraftPageStorage();

  @NotNull PageStorageProcessor providePageStorageProcessor();

  @NotNull DraftPagesRepository draftPagesRepository();

  @NotNull Cleaner cleaner();

  @NotNull PageStorage providePageStorage();

  @NotNull FileIOProcessor provideFileIOProcessor();

  @NotNull PDFRenderer pdfRenderer();

  // Backed by the module's providePdfImporter, which needs the PageFileStorage and FileIOProcessor
  // that this component also exposes.
  @NotNull PdfPagesExtractor pdfPagesExtractor();

  // Built by the module from the same graph's SapManager, the one the sapManager accessor returns
  // if SapManager is scoped.
  @NotNull BlurEstimator blurEstimator();

  @NotNull ContourDetector contourDetector();

  @NotNull MultipleObjectsDetector multipleObjectsDetector();

  @NotNull SapManager sapManager();

  @NotNull GalleroBarcodeDetector barcodeDetector();

  // Served by the module's galleroBarcodeDocumentParser binding, which builds the parser from the
  // graph's SapManager.
  @NotNull BarcodeDocumentParser barcodeDocumentParser();

  // The Application is also the input to the NfcPassportFileStorage binding.
  @NotNull Application provideApplication();

  @NotNull Context provideContext();

  @NotNull ImageFileIOProcessor provideImageFileIOProcessor();

  @NotNull MRZScanner mrzScanner();

  @NotNull PayFormScanner payFormScanner();

  @NotNull ChequeScanner chequeScanner();

  @NotNull TextOrientationScanner textOrientationScanner();

  @NotNull HealthInsuranceCardScanner hicScanner();

  @NotNull LicensePlateScanner licensePlateScanner();

  @NotNull BusinessCardsImageProcessor businessCardsImageProcessor();

  // Returns a set rather than one repository, so callers must choose among its entries. The
  // generic document and medical certificate repository factories in this package both produce
  // this element type.
  @NotNull Set<ResultRepository<Object>> resultRepositories();

  @NotNull BlobFactory blobFactory();

  // Built by the module from the Application that provideApplication returns.
  @NotNull NfcPassportFileStorage nfcPassportFileStorage();

  @NotNull PassportNfcScanner passportNfcScanner();

  @NotNull CameraUiSettings provideCameraUiSettings();

  // Built by the module from this graph's SapManager and BlobManager.
  @NotNull MedicalCertificateRecognizer mcRecognizer();
}
