/*
 * Supplies BarcodeDocumentParser instances to the dependency graph by asking the module for one,
 * built from the SapManager taken from its provider. Both get and the static
 * galleroBarcodeDocumentParser end in the same module call and null check, so component code can
 * use either path.
 */
package io.gallero.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.document.BarcodeDocumentParser;

import javax.inject.Provider;

/**
 * Binds BarcodeDocumentParser through the module method galleroBarcodeDocumentParser, which lacks
 * the provide prefix used elsewhere. The factory name follows the method.
 */
@DaggerGenerated
public final class GalleroSdkModule_GalleroBarcodeDocumentParserFactory implements Factory<BarcodeDocumentParser> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_GalleroBarcodeDocumentParserFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public BarcodeDocumentParser get() {
    // The SapManager provider is resolved on every get call, so whether callers share one
    // SapManager depends on how that provider is scoped, not on this factory.
    return galleroBarcodeDocumentParser(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_GalleroBarcodeDocumentParserFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_GalleroBarcodeDocumentParserFactory(module, sapManagerProvider);
  }

  public static BarcodeDocumentParser galleroBarcodeDocumentParser(GalleroSdkModule instance,
      SapManager sapManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null parser never reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.galleroBarcodeDocumentParser(sapManager));
  }
}
