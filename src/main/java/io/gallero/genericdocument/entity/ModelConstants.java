package io.gallero.genericdocument.entity;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Final with a private constructor, so the single instance exists only to expose the two getters
 * over static tables.
 */
public final class ModelConstants {

    /**
     * Created before the static block assigns the maps, which does no harm because the empty
     * constructor reads neither; the JVM finishes class initialization, including the static
     * block, before another class can read INSTANCE.
     */
    @NotNull
    public final static ModelConstants INSTANCE = new ModelConstants();
    /**
     * Keys are either a top-level type such as "DePassport" or a dotted path.
     * "DeDriverLicenseBack" has the child "DeDriverLicenseBack.Categories", which has one child
     * per license category from "A" to "T", for example "DeDriverLicenseBack.Categories.C1E".
     */
    @NotNull
    private final static Map<String, DocumentProperties> documentProperties;
    /**
     * Keys join a document key and a field name with a dot, so "DePassport.Surname" maps to the
     * label "Surname" with AlwaysVisible. Every listed DeDriverLicenseFront and
     * DeDriverLicenseBack key is AlwaysVisible, every "MRZ." key is Hidden, and DeIdCardBack hides
     * only EyeColor, Height and Pseudonym.
     */
    @NotNull
    private final static Map<String, FieldProperties> fieldProperties;

    /**
     * Returns the shared table itself, so every caller sees the same map instance.
     */
    @NotNull
    public final Map<String, DocumentProperties> getDocProps() {
        return documentProperties;
    }

    /**
     * Hands out the map built in the static block directly, in the same way as getDocProps.
     */
    @NotNull
    public final Map<String, FieldProperties> getFieldProps() {
        return fieldProperties;
    }

    /**
     * Does nothing, because all state is static and is set in the static block.
     */
    private ModelConstants() {
    }

    static {
        // Kotlin's mapOf with pairs keeps the listed order when iterated, and a key listed twice
        // would keep the later pair; each key here appears once. Each category title equals the
        // last segment of its key, so "DeDriverLicenseBack.Categories.D1E" is titled "D1E", and
        // the intermediate "DeDriverLicenseBack.Categories" node is titled "Categories".
        documentProperties = MapsKt.mapOf(
                // Key - document type, Value - its display title
                TuplesKt.to("DeIdCardFront", new DocumentProperties("German ID Card, Front Side")),
                TuplesKt.to("MRZ", new DocumentProperties("MRZ Fields")),
                TuplesKt.to("DeIdCardBack", new DocumentProperties("German ID Card, Back Side")),
                TuplesKt.to("DePassport", new DocumentProperties("German Travel Passport")),
                TuplesKt.to("DeDriverLicenseFront", new DocumentProperties("German Driver License, Front Side")),
                TuplesKt.to("DeDriverLicenseBack", new DocumentProperties("German Driver License, Back Side")),
                TuplesKt.to("DeDriverLicenseBack.Categories", new DocumentProperties("Categories")),
                TuplesKt.to("DeDriverLicenseBack.Categories.A", new DocumentProperties("A")),
                TuplesKt.to("DeDriverLicenseBack.Categories.A1", new DocumentProperties("A1")),
                TuplesKt.to("DeDriverLicenseBack.Categories.A2", new DocumentProperties("A2")),
                TuplesKt.to("DeDriverLicenseBack.Categories.B", new DocumentProperties("B")),
                TuplesKt.to("DeDriverLicenseBack.Categories.B1", new DocumentProperties("B1")),
                TuplesKt.to("DeDriverLicenseBack.Categories.BE", new DocumentProperties("BE")),
                TuplesKt.to("DeDriverLicenseBack.Categories.C", new DocumentProperties("C")),
                TuplesKt.to("DeDriverLicenseBack.Categories.C1", new DocumentProperties("C1")),
                TuplesKt.to("DeDriverLicenseBack.Categories.C1E", new DocumentProperties("C1E")),
                TuplesKt.to("DeDriverLicenseBack.Categories.CE", new DocumentProperties("CE")),
                TuplesKt.to("DeDriverLicenseBack.Categories.D", new DocumentProperties("D")),
                TuplesKt.to("DeDriverLicenseBack.Categories.D1", new DocumentProperties("D1")),
                TuplesKt.to("DeDriverLicenseBack.Categories.D1E", new DocumentProperties("D1E")),
                TuplesKt.to("DeDriverLicenseBack.Categories.DE", new DocumentProperties("DE")),
                TuplesKt.to("DeDriverLicenseBack.Categories.L", new DocumentProperties("L")),
                TuplesKt.to("DeDriverLicenseBack.Categories.M", new DocumentProperties("M")),
                TuplesKt.to("DeDriverLicenseBack.Categories.T", new DocumentProperties("T"))
        );
        // Because states are set per full key, the same field name can differ between documents.
        // "DeIdCardFront.Signature" is AlwaysVisible but "DePassport.Signature" is Hidden.
        // "DeIdCardFront.MaidenName" is the only VisibleIfNotEmpty entry, while
        // "DePassport.MaidenName" is AlwaysVisible. Category fields use the singular prefix
        // "DeDriverLicenseBack.Category." with no letter, unlike the document keys
        // "DeDriverLicenseBack.Categories.<letter>", so building a field key from a category's
        // document key finds nothing. No field keys exist for the Categories node or its letters.
        fieldProperties = MapsKt.mapOf(
                TuplesKt.to("DeIdCardFront.BirthDate", new FieldProperties("Birth date", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardFront.Birthplace", new FieldProperties("Birthplace", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardFront.ExpiryDate", new FieldProperties("Expiry date", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardFront.GivenNames", new FieldProperties("Given names", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardFront.ID", new FieldProperties("Document ID", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardFront.MaidenName", new FieldProperties("Maiden name", FieldProperties.DisplayState.VisibleIfNotEmpty)),
                TuplesKt.to("DeIdCardFront.Nationality", new FieldProperties("Nationality", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardFront.PIN", new FieldProperties("PIN", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardFront.Photo", new FieldProperties("Photo image", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardFront.Signature", new FieldProperties("Signature image", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardFront.Surname", new FieldProperties("Surname", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("MRZ.BirthDate", new FieldProperties("Birth date", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.CheckDigit", new FieldProperties("Check digit", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.DocumentNumber", new FieldProperties("Document number", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.ExpiryDate", new FieldProperties("Expiry date", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.Gender", new FieldProperties("Gender", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.GivenNames", new FieldProperties("Given names", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.IssuingAuthority", new FieldProperties("Issuing authority", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.Nationality", new FieldProperties("Nationality", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.Optional1", new FieldProperties("Optional field 1", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.Optional2", new FieldProperties("Optional field 2", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.Surname", new FieldProperties("Surname", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.TravelDocType", new FieldProperties("Travel document type", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("MRZ.TravelDocTypeVariant", new FieldProperties("Travel document type variant", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("DeIdCardBack.Address", new FieldProperties("Address", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardBack.EyeColor", new FieldProperties("Eye color", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("DeIdCardBack.Height", new FieldProperties("Height", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("DeIdCardBack.IssueDate", new FieldProperties("Issue date", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardBack.IssuingAuthority", new FieldProperties("Issuing authority", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeIdCardBack.Pseudonym", new FieldProperties("Pseudonym", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("DeIdCardBack.RawMRZ", new FieldProperties("Raw MRZ text value", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.BirthDate", new FieldProperties("Birth date", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.Birthplace", new FieldProperties("Birthplace", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.CountryCode", new FieldProperties("Country code", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("DePassport.ExpiryDate", new FieldProperties("Expiry date", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("DePassport.Gender", new FieldProperties("Gender", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("DePassport.GivenNames", new FieldProperties("Given names", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.ID", new FieldProperties("Document ID", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.IssueDate", new FieldProperties("Issue date", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.IssuingAuthority", new FieldProperties("Issuing authority", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.MaidenName", new FieldProperties("Maiden name", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.Nationality", new FieldProperties("Nationality", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.PassportType", new FieldProperties("Passport type", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("DePassport.Photo", new FieldProperties("Photo image", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.RawMRZ", new FieldProperties("Raw MRZ text value", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DePassport.Signature", new FieldProperties("Signature image", FieldProperties.DisplayState.Hidden)),
                TuplesKt.to("DePassport.Surname", new FieldProperties("Surname", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.BirthDate", new FieldProperties("Birth date", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.Birthplace", new FieldProperties("Birthplace", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.ExpiryDate", new FieldProperties("Expiry date", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.GivenNames", new FieldProperties("Given names", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.ID", new FieldProperties("Document ID", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.IssueDate", new FieldProperties("Issue date", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.IssuingAuthority", new FieldProperties("Issuing authority", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.LicenseCategories", new FieldProperties("Driver's license categories", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.Photo", new FieldProperties("Photo image", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.Signature", new FieldProperties("Signature image", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseFront.Surname", new FieldProperties("Surname", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseBack.Restrictions", new FieldProperties("Driver's license restrictions", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseBack.Category.Restrictions", new FieldProperties("Restrictions", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseBack.Category.ValidFrom", new FieldProperties("Valid from", FieldProperties.DisplayState.AlwaysVisible)),
                TuplesKt.to("DeDriverLicenseBack.Category.ValidUntil", new FieldProperties("Valid until", FieldProperties.DisplayState.AlwaysVisible))
        );
    }
}
