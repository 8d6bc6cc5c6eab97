/*
 * Checks the recognizers' rules directly, with no licence check in the way. It covers MRZ check
 * digits and the TD1, TD2 and TD3 layouts, barcode format filtering, engine modes and options on
 * ZXing-drawn frames, and the parsing of document payloads by BarcodeDocumentParser. It also
 * checks how engine-side codes and types map to SDK enums. field and checked are lookups into an
 * MRZ result shared by the MRZ test, and config and scan build a core scanner with only the tested
 * options varying. TD3 is reused by RecognizersTest.
 */
package io.gallero.recognizers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;

import io.gallero.barcodescanner.BarcodeDocumentParser;
import io.gallero.barcodescanner.BarcodeScanner;
import io.gallero.barcodescanner.model.BarcodeItem;
import io.gallero.barcodescanner.model.BarcodeScannerConfig;
import io.gallero.barcodescanner.model.BarcodeScannerResult;
import io.gallero.barcodescanner.model.BarcodeType;
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDocument;
import io.gallero.barcodescanner.model.SEPA.SEPADocument;
import io.gallero.barcodescanner.model.VCard.VCardDocument;
import io.gallero.barcodescanner.model.aamva.AAMVADocument;
import io.gallero.barcodescanner.model.boardingPass.BoardingPassDocument;
import io.gallero.barcodescanner.model.gs1.Gs1Document;
import io.gallero.barcodescanner.model.gs1.Gs1SystemElementValidationStatus;
import io.gallero.barcodescanner.model.swissqr.SwissQRDocument;
import io.gallero.barcodescanner.model.swissqr.SwissQRVersion;
import io.gallero.chequescanner.model.ChequeField;
import io.gallero.chequescanner.model.ChequeFieldType;
import io.gallero.genericdocument.entity.GenericDocumentScanResult;
import io.gallero.genericdocument.entity.RootDocumentType;
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus;
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult;
import io.gallero.mrzscanner.MRZRecognizer;
import io.gallero.mrzscanner.model.MRZCheckDigit;
import io.gallero.mrzscanner.model.MRZDocumentType;
import io.gallero.mrzscanner.model.MRZField;
import io.gallero.mrzscanner.model.MRZFieldName;
import io.gallero.mrzscanner.model.MRZRecognitionResult;
import io.gallero.sdk.barcode.BarcodeScannerConfigMapperKt;
import io.gallero.sdk.barcode.entity.BarcodeScannerAdditionalConfig;
import io.gallero.sdk.barcode.entity.EngineMode;
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm;
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult;
import io.gallero.sdk.genericdocument.GenericDocumentResultsMappingKt;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith (RobolectricTestRunner.class)
public class RecognizerRulesTest
{
	// Two 44-character lines with document number, birth date, expiry date and names. Each number
	// is followed by its check digit and the last character is the composite check digit.
	static final String TD3 = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10";

	// Returns the value of the first field with that name, or null when the result has none.
	static String field (MRZRecognitionResult r, MRZFieldName name)
	{
		for (MRZField f : r.getFields ())
			if (f.getName () == name)
				return f.getValue ();
		return null;
	}

	// Matches the checked-field name as a string and throws AssertionError naming it when no such
	// check exists, so a check that is missing fails the test instead of passing quietly.
	static boolean checked (MRZRecognitionResult r, String field)
	{
		for (MRZCheckDigit d : r.getCheckDigits ())
			if (d.getCheckedField ().equals (field))
				return d.getSuccessfullyValidated ();
		throw new AssertionError (field);
	}

	@Test
	public void mrzCheckDigitsAndLayouts ()
	{
		// MRZ check digits weight characters 7, 3, 1 in turn, with letters valued from A=10 and
		// '<' as 0. For "L898902C3": 21·7+8·3+9+8·7+9·3+0+2·7+12·3+3 = 316, and 316 mod 10 = 6.
		// For "740812" the sum is 122, giving 2, and "<<<<" sums to 0.
		assertEquals ('6', MRZRecognizer.checkDigit ("L898902C3"));
		assertEquals ('2', MRZRecognizer.checkDigit ("740812"));
		assertEquals ('0', MRZRecognizer.checkDigit ("<<<<"));

		MRZRecognizer recognizer = new MRZRecognizer ();
		String td1 = "I<UTOD231458907<<<<<<<<<<<<<<<\n7408122F1204159UTO<<<<<<<<<<<6\nERIKSSON<<ANNA<MARIA<<<<<<<<<<";
		String td2 = "I<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<\nD231458907UTO7408122F1204159<<<<<<<6";
		// Each row gives the text, the expected MRZDocumentType name and the expected document
		// number. In TD1 and TD2 the tenth character "7" after "D23145890" is its check digit and
		// is not part of the value.
		for (String[] c : new String[][] {{TD3, "TD3", "L898902C3"}, {td1, "TD1", "D23145890"}, {td2, "TD2", "D23145890"}}) {
			MRZRecognitionResult r = recognizer.parseString (c[0]);
			assertEquals (MRZDocumentType.valueOf (c[1]), r.getDocumentType ());
			assertEquals (c[2], field (r, MRZFieldName.DocumentCode));
			// Dates come back as dd.MM.yy, so "740812" reads as "12.08.74".
			assertEquals ("12.08.74", field (r, MRZFieldName.DateOfBirth));
			assertEquals ("15.04.12", field (r, MRZFieldName.DateOfExpiry));
			assertEquals ("ERIKSSON", field (r, MRZFieldName.LastName));
			assertEquals ("ANNA MARIA", field (r, MRZFieldName.FirstName));
			for (MRZCheckDigit d : r.getCheckDigits ())
				assertTrue (c[1] + " " + d.getCheckedField (), d.getSuccessfullyValidated ());
		}

		// one wrong digit fails its own check and the composite one, the others still pass
		MRZRecognitionResult wrong = recognizer.parseString (TD3.replace ("C36UTO", "C37UTO"));
		// A failed check digit does not make the parse fail; it only shows up in the matching
		// check entries.
		assertTrue (wrong.getRecognitionSuccessful ());
		// Changing the document number's check digit from 6 to 7 breaks its own check and the
		// composite check, which covers that digit; the birth date check is untouched.
		assertFalse (checked (wrong, "DocumentCode"));
		assertFalse (checked (wrong, "Composite"));
		assertTrue (checked (wrong, "DateOfBirth"));

		// Text that fits no layout gives null, and so does a TD3 whose first line is one character
		// short.
		assertNull (recognizer.parseString ("NOT AN MRZ"));
		assertNull (recognizer.parseString (TD3.substring (1)));
	}

	// Only the formats, engine mode, minimum length and the stripping flag vary here; the other
	// constructor arguments stay fixed for every scan in this test.
	static BarcodeScannerConfig config (List<BarcodeType> types, BarcodeScanner.CoreEngineMode mode, int minLength, boolean strip)
	{
		return new BarcodeScannerConfig (types, mode, minLength, 0, 10, true, 1, strip, false);
	}

	static BarcodeScannerResult scan (BarcodeScannerConfig config, Frames.Frame f)
	{
		// Each call builds a new scanner and passes rotation 0, so the frame is read as drawn.
		return new BarcodeScanner (config).detectAndDecode (f.nv21, f.width, f.height, 0);
	}

	@Test
	public void barcodeFormatFiltersAndOptions () throws Exception
	{
		List<BarcodeType> all = Arrays.asList (BarcodeType.values ());
		Frames.Frame ean = Frames.barcode ("4006381333931", BarcodeFormat.EAN_13, 300, 100);
		Frames.Frame qr = Frames.barcode ("https://example.org", BarcodeFormat.QR_CODE, 200, 200);

		// With every format allowed, the next-generation engine reads the EAN-13. Restricting the
		// formats to EAN-13 hides the QR code, and restricting them to MSI Plessey hides the EAN.
		assertTrue (scan (config (all, BarcodeScanner.CoreEngineMode.NEXT_GEN, 0, false), ean).getSuccess ());
		assertFalse (scan (config (Collections.singletonList (BarcodeType.EAN_13), BarcodeScanner.CoreEngineMode.NEXT_GEN, 0, false), qr).getSuccess ());
		assertFalse (scan (config (Collections.singletonList (BarcodeType.MSI_PLESSEY), BarcodeScanner.CoreEngineMode.NEXT_GEN, 0, false), ean).getSuccess ());
		// the legacy fast engine reads QR and Data Matrix only
		assertFalse (scan (config (all, BarcodeScanner.CoreEngineMode.LEGACY_FAST, 0, false), ean).getSuccess ());
		assertTrue (scan (config (all, BarcodeScanner.CoreEngineMode.LEGACY_FAST, 0, false), qr).getSuccess ());
		// A minimum length of 14 rejects the 13-digit EAN.
		assertFalse (scan (config (all, BarcodeScanner.CoreEngineMode.NEXT_GEN, 14, false), ean).getSuccess ());
		// With stripping on, the final digit, the EAN check digit 1, is dropped from the raw
		// string.
		assertEquals ("400638133393", scan (config (all, BarcodeScanner.CoreEngineMode.NEXT_GEN, 0, true), ean).getDetectedBarcodes ().get (0).getRawString ());
		// a level code in a frame that needs turning by 90°, its points back in the frame (on one column)
		Frames.Frame turned = Frames.turned (Frames.barcode ("TURNED-90", BarcodeFormat.CODE_128, 300, 120));
		BarcodeItem item = new BarcodeScanner (config (all, BarcodeScanner.CoreEngineMode.NEXT_GEN, 0, false))
				.detectAndDecode (turned.nv21, turned.width, turned.height, 90).getDetectedBarcodes ().get (0);
		assertEquals ("TURNED-90", item.getRawString ());
		assertEquals (item.getPointsList ().get (0).x, item.getPointsList ().get (1).x);
		// GS1-128 (FNC1 first and after the variable-length lot) comes back as a GS1 document
		Frames.Frame gs1 = Frames.barcode ("\u00f110LOT42B\u00f10107612345678900" + "17271130", BarcodeFormat.CODE_128, 400, 100);
		Gs1Document doc = (Gs1Document) scan (config (all, BarcodeScanner.CoreEngineMode.NEXT_GEN, 0, false), gs1).getDetectedBarcodes ().get (0).getFormattedResult ();
		// Fields keep the order of the code: lot first, then the GTIN, then the expiry date as
		// field 2.
		assertEquals ("LOT42B", doc.fields.get (0).rawValue);
		assertEquals ("271130", doc.fields.get (2).rawValue);

		// the SDK config maps to the core one; an empty MSI Plessey checksum set is no checksum
		io.gallero.sdk.barcode.entity.BarcodeScannerConfig sdk = new io.gallero.sdk.barcode.entity.BarcodeScannerConfig (
				io.gallero.sdk.barcode.entity.BarcodeFormat.COMMON_CODES, Collections.emptyList (), EngineMode.LegacyFast, false,
				new BarcodeScannerAdditionalConfig (2, 20, 10, true, EnumSet.noneOf (MSIPlesseyChecksumAlgorithm.class), false, false));
		// toCore maps the SDK's LegacyFast engine to LEGACY_FAST and an empty MSI Plessey checksum
		// set to checksum option 0.
		BarcodeScannerConfig core = BarcodeScannerConfigMapperKt.toCore (sdk);
		assertEquals (0, core.getCheckSumOption ());
		assertEquals (BarcodeScanner.CoreEngineMode.LEGACY_FAST, core.getCoreEngineMode ());
		// COMMON_CODES maps to 15 core types, and MSI Plessey is not among them.
		assertEquals (15, core.getBarcodeFormats ().size ());
		assertFalse (core.getBarcodeFormats ().contains (BarcodeType.MSI_PLESSEY));
	}

	@Test
	public void barcodeDocumentsParse ()
	{
		BarcodeDocumentParser parser = new BarcodeDocumentParser ();

		// Indexes show that BEGIN and END are not stored as fields, which puts VERSION at 0, N at
		// 1 and TEL at 3. The N value "Doe;John;;;" splits on ';', so values.get (1) is "John",
		// and the TEL parameter TYPE=WORK becomes a type modifier.
		VCardDocument vcard = (VCardDocument) parser.parseDocument ("BEGIN:VCARD\nVERSION:3.0\nN:Doe;John;;;\nFN:John Doe\nTEL;TYPE=WORK:+49 30 1234\nEND:VCARD");
		assertEquals ("TEL", vcard.fields.get (3).type);
		assertEquals ("WORK", vcard.fields.get (3).typeModifiers.get (0));
		assertEquals ("John", vcard.fields.get (1).values.get (1));

		SEPADocument sepa = (SEPADocument) parser.parseDocument ("BCD\n002\n1\nSCT\nBFSWDE33BER\nWikimedia\nDE33100205000001194700\nEUR123.45");
		// Fields follow the payload's lines, so index 6 is the seventh line, the IBAN.
		assertEquals ("DE33100205000001194700", sepa.fields.get (6).value);
		// The same payload with "XYZ" instead of "SCT" on the fourth line gives null, not a
		// document.
		assertNull (parser.parseDocument ("BCD\n002\n1\nXYZ\nBFSWDE33BER\nWikimedia\nDE33100205000001194700"));

		SwissQRDocument swiss = (SwissQRDocument) parser.parseDocument (
				"SPC\n0200\n1\nCH4431999123000889012\nS\nRobert Schneider AG\nRue du Lac\n1268\n2501\nBiel\nCH\n\n\n\n\n\n\n\n1949.75\nCHF");
		assertEquals (SwissQRVersion.V2_0, swiss.version);
		assertEquals ("1949.75", swiss.fields.get (18).value);

		Gs1Document gs1 = (Gs1Document) parser.parseDocument ("]C10104006381333931" + "10ABC123\u001d17251231");
		assertEquals (3, gs1.fields.size ());
		assertEquals ("ABC123", gs1.fields.get (1).rawValue);
		assertEquals (Gs1SystemElementValidationStatus.Valid, gs1.fields.get (0).validationStatus);
		// The same GTIN in bracketed form with its last digit changed from 1 to 2 parses but fails
		// the check-digit validation.
		assertEquals (Gs1SystemElementValidationStatus.CheckDigitInvalid,
				((Gs1Document) parser.parseDocument ("(01)04006381333932")).fields.get (0).validationStatus);

		BoardingPassDocument pass = (BoardingPassDocument) parser.parseDocument ("M1DESMARAIS/LUC       EABC123 YULFRAAC 0834 326J001A0025 100");
		// The fixed-width name field comes back with its padding spaces trimmed.
		assertEquals ("DESMARAIS/LUC", pass.name);
		// In the first leg, field 2 holds the airport code that follows YUL.
		assertEquals ("FRA", pass.legs.get (0).fields.get (2).value);

		AAMVADocument aamva = (AAMVADocument) parser.parseDocument (
				"@\n\u001e\rANSI 636014040002DL00410029ZC00700007DLDCSDOE\nDACJOHN\nDBB19800101\rZCZCAX\r");
		assertEquals ("636014", aamva.issuerIdentificationNumber);
		assertEquals ("JOHN", aamva.subfiles.get (0).fields.get (1).value);
		assertEquals ("ZC", aamva.subfiles.get (1).subFileType);

		DEMedicalPlanDocument plan = (DEMedicalPlanDocument) parser.parseDocument (
				"<MP v=\"025\" U=\"02BD2867FB024401A590D59D94E1FFAE\" l=\"de-DE\"><P g=\"Juergen\" f=\"Wernersen\" b=\"19400324\"/>"
				+ "<A n=\"Praxis Dr. Mueller\" c=\"Berlin\"/><S><M p=\"230272\" m=\"1\"/></S></MP>");
		assertEquals ("02BD2867FB024401A590D59D94E1FFAE", plan.GUID);
		// Patient fields are keyed by attribute name, while doctor fields are a list in attribute
		// order, so "n" comes first.
		assertEquals ("Wernersen", plan.patient.fields.get ("f"));
		assertEquals ("Praxis Dr. Mueller", plan.doctor.fields.get (0).value);
		// Each medicine under a subheading is a map from attribute name to value.
		assertEquals ("230272", plan.subheadings.get (0).medicines.get (0).get ("p"));

		assertNull (parser.parseDocument ("just text"));
	}

	@Test
	public void engineCodesMapToSdkEnums ()
	{
		// The integer status codes 2 and 7 map to these two detection statuses; the empty field
		// list has no effect on the status.
		assertEquals (HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION,
				new HealthInsuranceCardRecognitionResult (Collections.emptyList (), 2, null).getStatus ());
		assertEquals (HealthInsuranceCardDetectionStatus.FAILED_DETECTION,
				new HealthInsuranceCardRecognitionResult (Collections.emptyList (), 7, null).getStatus ());
		// The cheque field type is taken from the first constructor argument: 2 gives
		// RoutingNumber and 0 gives Undefined.
		assertEquals (ChequeFieldType.RoutingNumber, new ChequeField (2, "021000021", 1).type);
		assertEquals (ChequeFieldType.Undefined, new ChequeField (0, "", 1).type);

		assertEquals (GenericDocumentScanResult.DocumentType.DeIdBack, GenericDocumentResultsMappingKt.mapDocumentType (RootDocumentType.DeIdCardBack));
		GenericDocumentRecognitionResult mapped = GenericDocumentResultsMappingKt.mapGenericScannerResultJniToSdk (
				new GenericDocumentScanResult (GenericDocumentScanResult.RecognitionStatus.ErrorTooBlurry, null, null));
		assertEquals (GenericDocumentRecognitionResult.RecognitionStatus.ErrorTooBlurry, mapped.getStatus ());
		// Mapping a null engine result gives null rather than throwing.
		assertNull (GenericDocumentResultsMappingKt.mapGenericScannerResultJniToSdk (null));
	}
}
