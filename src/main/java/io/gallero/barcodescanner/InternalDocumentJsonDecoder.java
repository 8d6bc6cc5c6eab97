/*
 * Maps a barcode JSON string to a typed document. Null or empty input is rejected first. The
 * string is then parsed once into a JsonObject to read its documentFormat value, and parsed a
 * second time into the class chosen for that value. A missing or unrecognized format gives null,
 * and malformed JSON surfaces as a Gson exception.
 */
package io.gallero.barcodescanner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.gallero.barcodescanner.model.BarCodeFormattedResult;
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDocument;
import io.gallero.barcodescanner.model.IDCardPDF417.IDCardPDF417Document;
import io.gallero.barcodescanner.model.MedicalCertificate.MedicalCertificateDocument;
import io.gallero.barcodescanner.model.SEPA.SEPADocument;
import io.gallero.barcodescanner.model.VCard.VCardDocument;
import io.gallero.barcodescanner.model.aamva.AAMVADocument;
import io.gallero.barcodescanner.model.boardingPass.BoardingPassDocument;
import io.gallero.barcodescanner.model.gs1.Gs1Document;
import io.gallero.barcodescanner.model.swissqr.SwissQRDocument;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**Parses JSON string and returns its document content. */
public final class InternalDocumentJsonDecoder{

    /**
     * Single shared instance; the class holds no state, and its constructor is private.
     */
    @NotNull
    public final static InternalDocumentJsonDecoder INSTANCE = new InternalDocumentJsonDecoder();

    private InternalDocumentJsonDecoder() {
    }

    @Nullable
    public final BarCodeFormattedResult barcodeDocumentFromJson$core_barcode_release(@Nullable String jsonString) {
        // check whether jsonString is null or empty
        boolean isNullOrEmpty;
        // Only null and zero length count as empty, so a whitespace-only string such as "  " is
        // passed on to Gson.
        if (jsonString != null && jsonString.length() != 0) {
            isNullOrEmpty = false;
        } else {
            isNullOrEmpty = true;
        }

        if (isNullOrEmpty) {
            return null;
        } else {
            // A new Gson is built on each call.
            Gson gson = new Gson();
            // parse the string as a JSON object
            JsonObject barCodeObject = gson.fromJson(jsonString, JsonObject.class);

            // the documentFormat field selects the document class
            JsonElement typeElement = barCodeObject.get("documentFormat");
            // An absent documentFormat gives a null type, which skips the switch and reaches the
            // final return null.
            String type = typeElement != null ? typeElement.getAsString() : null;
            if (type != null) {
                // Matching is exact and case-sensitive: "vcard" falls to default and returns null.
                switch (type) {
                    case "VCard":
                        // Each case parses the whole string again into the concrete class; Gson
                        // ignores JSON fields that the class does not declare.
                        return gson.fromJson(jsonString, VCardDocument.class);
                    case "SEPA":
                        return gson.fromJson(jsonString, SEPADocument.class);
                    case "GS1":
                        return gson.fromJson(jsonString, Gs1Document.class);
                    case "SwissQR":
                        return gson.fromJson(jsonString, SwissQRDocument.class);
                    case "DisabilityCertificate":
                        // The format name differs from the class name here:
                        // "DisabilityCertificate" decodes as MedicalCertificateDocument.
                        return gson.fromJson(jsonString, MedicalCertificateDocument.class);
                    case "BoardingPass":
                        return gson.fromJson(jsonString, BoardingPassDocument.class);
                    case "AAMVA":
                        return gson.fromJson(jsonString, AAMVADocument.class);
                    case "DEMedicalPlan":
                        return gson.fromJson(jsonString, DEMedicalPlanDocument.class);
                    case "IDCardPDF417":
                        return gson.fromJson(jsonString, IDCardPDF417Document.class);
                    default:
                        break;
                }
            }
            return null;
        }
    }
}
