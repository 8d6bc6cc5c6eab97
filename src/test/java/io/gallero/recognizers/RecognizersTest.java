/*
 * Runs once per recognizer. It first checks that a recognizer created by GalleroSDK returns null,
 * and that its frame handler passes exactly one licence failure to the collecting result handler.
 * It then builds the Default* recognizer or core scanner directly from a BlobManager and feeds it
 * frames from Frames. initialize runs before each test and refuses the licence, then creates the
 * SDK and the BlobManager shared by that test's steps. assertHandsLicenceFailure expects the
 * results list to be empty before its frame.
 */
package io.gallero.recognizers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.nfc.tech.IsoDep;

import com.google.zxing.BarcodeFormat;

import io.gallero.barcodescanner.BarcodeScanner;
import io.gallero.barcodescanner.model.BarcodeItem;
import io.gallero.barcodescanner.model.BarcodeScannerResult;
import io.gallero.barcodescanner.model.BarcodeType;
import io.gallero.barcodescanner.model.VCard.VCardDocument;
import io.gallero.mrzscanner.MRZRecognizer;
import io.gallero.nfcscanner.NfcTagInterface;
import io.gallero.nfcscanner.passport.PassportNfcData;
import io.gallero.nfcscanner.passport.PassportNfcLoadCallback;
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType;
import io.gallero.nfcscanner.passport.PassportNfcReader;
import io.gallero.sdk.GalleroSDK;
import io.gallero.sdk.GalleroSDKInitializer;
import io.gallero.sdk.SdkLicenseError;
import io.gallero.sdk.barcode.BarcodeDetectorFrameHandler;
import io.gallero.sdk.barcode.BarcodeScannerConfigMapperKt;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.camera.FrameHandler;
import io.gallero.sdk.camera.FrameHandlerResult;
import io.gallero.sdk.chequescanner.ChequeScannerFrameHandler;
import io.gallero.sdk.chequescanner.DefaultChequeScanner;
import io.gallero.sdk.genericdocument.DefaultGenericDocumentRecognizer;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizerFrameHandler;
import io.gallero.sdk.generictext.DefaultGenericTextRecognizer;
import io.gallero.sdk.generictext.GenericTextRecognizerFrameHandler;
import io.gallero.sdk.hicscanner.DefaultHealthInsuranceCardScanner;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScannerFrameHandler;
import io.gallero.sdk.licenseplate.DefaultLicensePlateScanner;
import io.gallero.sdk.licenseplate.LicensePlateScanStrategy;
import io.gallero.sdk.licenseplate.LicensePlateScannerFrameHandler;
import io.gallero.sdk.mcrecognizer.DefaultMedicalCertificateRecognizer;
import io.gallero.sdk.mcrecognizer.MedicalCertificateFrameHandler;
import io.gallero.sdk.mrzscanner.MRZScannerFrameHandler;
import io.gallero.sdk.nfcscanner.passport.PassportNfcKey;
import io.gallero.sdk.payformscanner.DefaultPayFormScanner;
import io.gallero.sdk.payformscanner.PayFormScannerFrameHandler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowIsoDep;

/**
 * Each recognizer as an app creates it from GalleroSDK: the licence refuses here, so the created recognizer gives
 * nothing and its frame handler hands the licence failure to its result handlers. Behind the check, the recognizer's
 * own code runs on input made here (the engines' OCR stand-ins recognise nothing).
 */
@RunWith (RobolectricTestRunner.class)
public class RecognizersTest
{
	// A small blank frame, 64×48, giving 4608 NV21 bytes.
	static final int W = 64, H = 48;

	GalleroSDK sdk;
	BlobManager blobs;
	// JUnit creates a new instance for each test method, so every test starts with an empty list,
	// which the exact count in assertHandsLicenceFailure relies on.
	final List<Object> results = new ArrayList<> ();

	@Before
	public void initialize ()
	{
		Application app = RuntimeEnvironment.getApplication ();
		// Every test relies on this refused licence, so the assertion stops the run early if a
		// valid licence is ever found.
		assertFalse (new GalleroSDKInitializer ().initialize (app).isValid ());
		sdk = new GalleroSDK (app);
		// The Default* recognizers below take this BlobManager in their constructors, so they can
		// be built without going through the SDK's licensed factory methods.
		blobs = sdk.createBlobManager ();
	}

	static FrameHandler.Frame frame ()
	{
		// Every call wraps a fresh blank buffer from Frames.nv21, so no test sees another test's
		// frame.
		return new FrameHandler.Frame (Frames.nv21 (W, H), W, H, 0, null, null, 0, 0);
	}

	/** The frame handler hands the frame's outcome, here the licence failure, to its result handlers. */
	void assertHandsLicenceFailure (FrameHandler handler)
	{
		handler.handleFrame (frame ());
		assertEquals (1, results.size ());
		// The single result must be a Failure whose error is an SdkLicenseError; any other result
		// type fails the cast.
		assertTrue (((FrameHandlerResult.Failure<?>) results.get (0)).getError () instanceof SdkLicenseError);
	}

	@Test
	public void barcode () throws Exception
	{
		Frames.Frame qr = Frames.barcode ("BEGIN:VCARD\nVERSION:3.0\nFN:John Doe\nEND:VCARD", BarcodeFormat.QR_CODE, 200, 200);
		assertNull (sdk.createBarcodeDetector ().detectFromNv21 (qr.nv21, qr.width, qr.height, 0));
		// Even a well-formed vCard gives null from a parser made by the SDK while the licence is
		// refused.
		assertNull (sdk.createBarcodeDocumentParser ().parseDocument ("BEGIN:VCARD\nEND:VCARD"));
		BarcodeDetectorFrameHandler handler = new BarcodeDetectorFrameHandler (sdk.createBarcodeDetector ());
		handler.addResultHandler (results::add);
		assertHandsLicenceFailure (handler);

		// behind the check: the detector's scanner with the SDK's default configuration
		BarcodeScanner scanner = new BarcodeScanner (BarcodeScannerConfigMapperKt.toCore (new io.gallero.sdk.barcode.entity.BarcodeScannerConfig ()));
		BarcodeItem item = scanner.detectAndDecode (qr.nv21, qr.width, qr.height, 0).getDetectedBarcodes ().get (0);
		assertEquals (BarcodeType.QR_CODE, item.getType ());
		assertTrue (item.getFormattedResult () instanceof VCardDocument);
		// A QR code comes back with four corner points.
		assertEquals (4, item.getPointsList ().size ());
		Frames.Frame linear = Frames.barcode ("RECOGNIZERS-6", BarcodeFormat.CODE_128, 300, 120);
		// The level Code 128 is read even with rotation 90 passed, and keeps its type.
		item = scanner.detectAndDecode (linear.nv21, linear.width, linear.height, 90).getDetectedBarcodes ().get (0);
		assertEquals ("RECOGNIZERS-6", item.getRawString ());
		assertEquals (BarcodeType.CODE_128, item.getType ());
		// With the 20-pixel border and the four-module margin, the 30×30 top-left area holds at
		// most a corner of the code, so nothing is found there.
		BarcodeScannerResult none = scanner.detectAndDecodeInArea (qr.nv21, new Rect (0, 0, 30, 30), qr.width, qr.height, 0);
		assertFalse (none.getSuccess ());
		assertFalse (scanner.detectAndDecode (Frames.nv21 (W, H), W, H, 0).getSuccess ());
		// a code that opens like a medication plan but breaks off is read, with no document
		Frames.Frame plan = Frames.barcode ("<MP v=\"025\"><P g=\"Max", BarcodeFormat.QR_CODE, 200, 200);
		item = scanner.detectAndDecode (plan.nv21, plan.width, plan.height, 0).getDetectedBarcodes ().get (0);
		assertEquals ("<MP v=\"025\"><P g=\"Max", item.getRawString ());
		// The raw text is kept even though no document could be parsed from it.
		assertNull (item.getFormattedResult ());
	}

	@Test
	public void mrz ()
	{
		// The same TD3 text that MRZRecognizer parses below gives null from the SDK-created
		// scanner.
		assertNull (sdk.createMrzScanner ().parseString (RecognizerRulesTest.TD3));
		MRZScannerFrameHandler handler = new MRZScannerFrameHandler (sdk.createMrzScanner ());
		handler.addResultHandler (results::add);
		assertHandsLicenceFailure (handler);

		MRZRecognizer recognizer = new MRZRecognizer ();
		assertTrue (recognizer.parseString (RecognizerRulesTest.TD3).getRecognitionSuccessful ());
		// A blank frame yields no MRZ, so recognizeNv21 gives null.
		assertNull (recognizer.recognizeNv21 (Frames.nv21 (W, H), W, H, 0, null));
	}

	@Test
	public void genericDocument ()
	{
		assertNull (sdk.createGenericDocumentRecognizer ().scanNv21 (Frames.nv21 (W, H), W, H, 0, null, true));
		DefaultGenericDocumentRecognizer recognizer = new DefaultGenericDocumentRecognizer (blobs);
		// The sharpness threshold is set before the recognizer is handed to the frame handler, so
		// the handler uses the configured instance.
		recognizer.setAcceptedSharpnessScore (80f);
		GenericDocumentRecognizerFrameHandler handler = new GenericDocumentRecognizerFrameHandler (recognizer, true);
		handler.addResultHandler (results::add);
		assertHandsLicenceFailure (handler);
		// A blank ARGB bitmap gives null from the recognizer built directly.
		assertNull (recognizer.scanBitmap (Bitmap.createBitmap (W, H, Bitmap.Config.ARGB_8888), true, 0));
	}

	@Test
	public void genericText ()
	{
		assertNull (sdk.createGenericTextRecognizer ().scanNv21 (Frames.nv21 (W, H), W, H, 0, null));
		GenericTextRecognizerFrameHandler handler = new GenericTextRecognizerFrameHandler (sdk.createGenericTextRecognizer ());
		handler.addResultHandler (results::add);
		assertHandsLicenceFailure (handler);

		DefaultGenericTextRecognizer recognizer = new DefaultGenericTextRecognizer (blobs);
		// The validator accepts any text matching the pattern, yet a blank 10×10 area still gives
		// null.
		recognizer.setValidator ("[A-Z]+", text -> true);
		assertNull (recognizer.scanNv21 (Frames.nv21 (W, H), W, H, 0, new Rect (0, 0, 10, 10)));
	}

	@Test
	public void healthInsuranceCard ()
	{
		assertNull (sdk.createHealthInsuranceCardScanner ().recognizeNv21 (Frames.nv21 (W, H), W, H, 0));
		HealthInsuranceCardScannerFrameHandler handler = new HealthInsuranceCardScannerFrameHandler (sdk.createHealthInsuranceCardScanner ());
		handler.addResultHandler (results::add);
		assertHandsLicenceFailure (handler);
		// The finder rectangle lies inside the 64×48 frame, and the blank image still gives null.
		assertNull (new DefaultHealthInsuranceCardScanner (blobs).recognizeNv21WithFinderOverlay (Frames.nv21 (W, H), W, H, 0, new Rect (1, 1, 20, 20)));
	}

	@Test
	public void licensePlate ()
	{
		assertNull (sdk.createLicensePlateScanner ().scanNv21 (Frames.nv21 (W, H), W, H, 0, null));
		LicensePlateScannerFrameHandler handler = new LicensePlateScannerFrameHandler (sdk.createLicensePlateScanner ());
		handler.addResultHandler (results::add);
		assertHandsLicenceFailure (handler);

		DefaultLicensePlateScanner scanner = new DefaultLicensePlateScanner (blobs);
		// The scan strategy is set before scanning; a blank frame still gives null with it.
		scanner.setScanStrategy (LicensePlateScanStrategy.LicensePlateClassic);
		assertNull (scanner.scanNv21 (Frames.nv21 (W, H), W, H, 0, null));
	}

	@Test
	public void medicalCertificate ()
	{
		assertNull (sdk.createMedicalCertificateRecognizer ().recognizeMc (Frames.nv21 (W, H), W, H, 0));
		MedicalCertificateFrameHandler handler = new MedicalCertificateFrameHandler (sdk.createMedicalCertificateRecognizer ());
		handler.addResultHandler (results::add);
		assertHandsLicenceFailure (handler);
		// This entry takes BGR bytes, three per pixel, so the buffer is W·H·3 = 9216 bytes, not
		// NV21.
		assertNull (new DefaultMedicalCertificateRecognizer (blobs).recognizeMcBgr (new byte[W * H * 3], W, H, 0, true, true, true, true));
	}

	@Test
	public void payForm ()
	{
		assertNull (sdk.createPayFormScanner ().recognizeForm (Frames.nv21 (W, H), W, H, 0));
		PayFormScannerFrameHandler handler = new PayFormScannerFrameHandler (sdk.createPayFormScanner ());
		handler.addResultHandler (results::add);
		assertHandsLicenceFailure (handler);
		// Pre-verifying a blank frame gives null.
		assertNull (new DefaultPayFormScanner (blobs).preVerifyForm (Frames.nv21 (W, H), W, H, 0));
	}

	@Test
	public void cheque ()
	{
		assertNull (sdk.createChequeScanner ().recognizeCheque (Frames.nv21 (W, H), W, H, 0));
		ChequeScannerFrameHandler handler = new ChequeScannerFrameHandler (sdk.createChequeScanner ());
		handler.addResultHandler (results::add);
		assertHandsLicenceFailure (handler);
		// The directly built cheque scanner also returns null for a blank frame.
		assertNull (new DefaultChequeScanner (blobs).recognizeCheque (Frames.nv21 (W, H), W, H, 0));
	}

	@Test
	public void nfcPassport () throws Exception
	{
		List<PassportNfcLoadErrorType> errors = new ArrayList<> ();
		PassportNfcLoadCallback callback = new PassportNfcLoadCallback () {
			// Any success fails the test, so only the three expected errors may arrive.
			@Override public void onSuccess (PassportNfcData data) { throw new AssertionError (); }
			@Override public void onError (PassportNfcLoadErrorType error) { errors.add (error); }
		};
		// Date (0) serves as both birth and expiry date; only the document number matches TD3.
		PassportNfcKey key = new PassportNfcKey ("L898902C3", new Date (0), new Date (0));
		IsoDep isoDep = ShadowIsoDep.newInstance ();
		// Through the SDK the licence check fails first, which gives the LICENSE_ERROR that starts
		// the expected list.
		sdk.passportNfcScanner ().extractData (isoDep, key, callback);

		// behind the check: a tag that is gone answers nothing, a chip that refuses the access key fails authentication
		new PassportNfcReader (new NfcTagInterface (isoDep)).read ("L898902C3", new Date (0), new Date (0), callback);
		isoDep.connect ();
		ShadowIsoDep chip = Shadow.extract (isoDep);
		// The reader's first three commands get, in order, a bare 90 00, eight bytes followed by
		// 90 00, and 63 00. The last answer is the refusal that ends in AUTHENTICATE_FAIL.
		chip.setTransceiveResponseQueue (new ArrayDeque<> (Arrays.asList (new byte[] {(byte) 0x90, 0},
				new byte[] {1, 2, 3, 4, 5, 6, 7, 8, (byte) 0x90, 0}, new byte[] {0x63, 0})));
		new PassportNfcReader (new NfcTagInterface (isoDep)).read ("L898902C3", new Date (0), new Date (0), callback);
		// The order of errors follows the order of the three reads: SDK scanner, unconnected tag,
		// refusing chip.
		assertEquals (Arrays.asList (PassportNfcLoadErrorType.LICENSE_ERROR, PassportNfcLoadErrorType.IO_ERROR,
				PassportNfcLoadErrorType.AUTHENTICATE_FAIL), errors);
	}
}
