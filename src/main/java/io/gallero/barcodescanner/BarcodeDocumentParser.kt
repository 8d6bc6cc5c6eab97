package io.gallero.barcodescanner

import android.util.Xml
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDoctorField
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDoctorFieldType
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDoctorInformation
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDocument
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanPatientInformation
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanStandardSubheading
import io.gallero.barcodescanner.model.SEPA.SEPADocument
import io.gallero.barcodescanner.model.SEPA.SEPADocumentField
import io.gallero.barcodescanner.model.SEPA.SEPADocumentFieldType
import io.gallero.barcodescanner.model.VCard.VCardDocument
import io.gallero.barcodescanner.model.VCard.VCardDocumentField
import io.gallero.barcodescanner.model.aamva.AAMVADocument
import io.gallero.barcodescanner.model.aamva.AAMVADocumentField
import io.gallero.barcodescanner.model.aamva.AAMVADocumentSubfile
import io.gallero.barcodescanner.model.boardingPass.BoardingPassDocument
import io.gallero.barcodescanner.model.boardingPass.BoardingPassLeg
import io.gallero.barcodescanner.model.boardingPass.BoardingPassLegField
import io.gallero.barcodescanner.model.gs1.Gs1Document
import io.gallero.barcodescanner.model.gs1.Gs1DocumentField
import io.gallero.barcodescanner.model.gs1.Gs1SystemElementValidationStatus
import io.gallero.barcodescanner.model.swissqr.SwissQRDocument
import io.gallero.barcodescanner.model.swissqr.SwissQRDocumentField
import io.gallero.barcodescanner.model.swissqr.SwissQRDocumentFieldType
import io.gallero.barcodescanner.model.swissqr.SwissQRVersion
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.StringReader

/**
 * Parses the decoded text of a barcode into the document it carries: vCard, SEPA transfer, Swiss
 * QR bill, GS1 element strings, IATA boarding pass, AAMVA licence, German medication plan. Returns
 * null for any other text, or for text that breaks its format's structure.
 */
class BarcodeDocumentParser {

    fun parseDocument(rawString: String): BarCodeFormattedResult? = try {
        when {
            rawString.startsWith("BEGIN:VCARD") -> parseVCard(rawString)
            rawString.startsWith("BCD\n") || rawString.startsWith("BCD\r\n") -> parseSepa(rawString)
            rawString.startsWith("SPC\n") || rawString.startsWith("SPC\r\n") -> parseSwissQR(rawString)
            GS1_PREFIXES.any { rawString.startsWith(it) } || rawString.startsWith("(") -> parseGs1(rawString)
            rawString.startsWith("@") && (rawString.contains("ANSI ") || rawString.contains("AAMVA")) -> parseAamva(rawString)
            rawString.startsWith("<MP") -> parseMedicalPlan(rawString)
            BCBP.matches(rawString.take(2)) && rawString.length >= 60 -> parseBoardingPass(rawString)
            else -> null
        }
    } catch (e: RuntimeException) {
        null
    } catch (e: XmlPullParserException) {
        null
    }

    private fun lines(text: String) = text.split("\r\n", "\n")

    /** Folded lines (continued by a leading space) are joined first; BEGIN and END are left out. */
    private fun parseVCard(text: String): VCardDocument {
        val fields = text.replace(Regex("\r?\n[ \t]"), "").let(::lines)
            .filter { it.contains(':') && !it.startsWith("BEGIN:") && !it.startsWith("END:") }
            .map { line ->
                val (head, value) = line.split(":", limit = 2)
                val parts = head.split(";")
                VCardDocumentField(
                    parts[0].substringAfter('.').uppercase(),
                    parts.drop(1).map { it.substringAfter('=') },
                    value.split(";"),
                    line
                )
            }
        return VCardDocument(fields)
    }

    /** Line 4 must be the SEPA credit transfer identification "SCT". */
    private fun parseSepa(text: String): SEPADocument? {
        val values = lines(text)
        if (values.size < 7 || values[3] != "SCT") return null
        val types = SEPADocumentFieldType.values()
        return SEPADocument(values.mapIndexed { i, v ->
            SEPADocumentField(if (i < types.size - 1) types[i] else SEPADocumentFieldType.Unknown, v)
        })
    }

    private fun parseSwissQR(text: String): SwissQRDocument? {
        val values = lines(text)
        if (values.size < 4) return null
        val types = SwissQRDocumentFieldType.values()
        return SwissQRDocument(
            SwissQRVersion.values().firstOrNull { it.header == values[1] } ?: SwissQRVersion.Unknown,
            values.take(types.size).mapIndexed { i, v -> SwissQRDocumentField(types[i], v) }
        )
    }

    /**
     * Element strings follow a symbology identifier ("]C1" …) and are split at GS (FNC1) where the
     * AI has no fixed length, or are written as "(AI)value" in human readable form.
     */
    private fun parseGs1(text: String): Gs1Document? {
        val elements = mutableListOf<Pair<String, String>>()
        if (text.startsWith("(")) {
            Regex("\\((\\d{2,4})\\)([^(]*)").findAll(text).forEach { elements += it.groupValues[1] to it.groupValues[2] }
        } else {
            var rest = text.substring(3)
            while (rest.isNotEmpty()) {
                val ai = GS1_AIS.keys.firstOrNull { rest.startsWith(it) } ?: return null
                val fixed = GS1_AIS.getValue(ai).second
                val end = if (fixed > 0) ai.length + fixed else rest.indexOf(GS).let { if (it < 0) rest.length else it }
                elements += ai to rest.substring(ai.length, minOf(end, rest.length))
                rest = rest.substring(minOf(end, rest.length)).removePrefix(GS.toString())
            }
        }
        if (elements.isEmpty()) return null
        return Gs1Document(elements.map { (ai, value) ->
            val known = GS1_AIS[ai]
            Gs1DocumentField(ai, known?.first ?: "", known?.first ?: "", value, known != null, gs1Status(ai, value))
        })
    }

    private fun gs1Status(ai: String, value: String): Gs1SystemElementValidationStatus {
        val fixed = GS1_AIS[ai]?.second ?: 0
        return when {
            fixed > 0 && (value.length != fixed || !value.all { it.isDigit() }) -> Gs1SystemElementValidationStatus.FormatInvalid
            ai in GS1_CHECK_DIGIT_AIS && gs1CheckDigit(value.dropLast(1)) != value.last() - '0' ->
                Gs1SystemElementValidationStatus.CheckDigitInvalid
            else -> Gs1SystemElementValidationStatus.Valid
        }
    }

    /** GS1 mod 10: weights 3 and 1 alternate from the rightmost digit. */
    private fun gs1CheckDigit(digits: String): Int {
        val sum = digits.reversed().mapIndexed { i, c -> (c - '0') * if (i % 2 == 0) 3 else 1 }.sum()
        return (10 - sum % 10) % 10
    }

    /**
     * The mandatory items of each leg sit at fixed widths; a leg's conditional items follow, their
     * length given in two hex digits, and are kept as one field.
     */
    private fun parseBoardingPass(text: String): BoardingPassDocument {
        val legCount = text[1] - '0'
        val legs = mutableListOf<BoardingPassLeg>()
        var pos = 23
        repeat(legCount) {
            val fields = BCBP_LEG.map { (name, width) ->
                BoardingPassLegField(name, text.substring(pos, pos + width).trim()).also { pos += width }
            }
            val conditionalSize = text.substring(pos, pos + 2).toInt(16)
            pos += 2
            legs += BoardingPassLeg(fields + BoardingPassLegField("ConditionalItems", text.substring(pos, minOf(pos + conditionalSize, text.length))))
            pos += conditionalSize
        }
        return BoardingPassDocument(text.substring(2, 22).trim(), text[22] == 'E', legCount, legs)
    }

    /**
     * Header "@" LF RS CR "ANSI " IIN(6) version(2) jurisdiction version(2) entries(2), then one
     * designator per subfile: type(2) offset(4) length(4). A subfile starts with its type and holds
     * LF-separated elements, each a three-letter id and its value.
     */
    private fun parseAamva(text: String): AAMVADocument? {
        val start = text.indexOf("ANSI ").takeIf { it >= 0 } ?: (text.indexOf("AAMVA").takeIf { it >= 0 } ?: return null)
        val header = text.substring(start + 5)
        val entries = header.substring(10, 12).toInt()
        val subfiles = (0 until entries).map { i ->
            val designator = header.substring(12 + i * 10, 22 + i * 10)
            val type = designator.substring(0, 2)
            val offset = designator.substring(2, 6).toInt()
            val length = designator.substring(6, 10).toInt()
            val body = text.substring(offset, minOf(offset + length, text.length)).removePrefix(type)
            AAMVADocumentSubfile(type, body.split('\n', '\r').filter { it.length >= 3 }.map {
                AAMVADocumentField(it.substring(0, 3), it.substring(3).trim())
            })
        }
        return AAMVADocument(header.substring(0, 6), header.substring(6, 8), header.substring(8, 10), subfiles)
    }

    /** The plan is XML: MP (root) with P (patient), A (author) and S (subheadings of M medicines). */
    private fun parseMedicalPlan(text: String): DEMedicalPlanDocument {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(text))
        val document = DEMedicalPlanDocument()
        val subheadings = mutableListOf<DEMedicalPlanStandardSubheading>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            val attributes = (0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) }
            when (parser.name) {
                "MP" -> document.apply {
                    GUID = attributes["U"] ?: ""
                    documentVersionNumber = attributes["v"] ?: ""
                    patchVersionNumber = attributes["p"] ?: ""
                    languageCountryCode = attributes["l"] ?: ""
                    currentPage = attributes["a"]?.toInt() ?: 1
                    totalNumberOfPages = attributes["z"]?.toInt() ?: 1
                }
                "P" -> document.patient = DEMedicalPlanPatientInformation(attributes)
                "A" -> document.doctor = DEMedicalPlanDoctorInformation(DEMedicalPlanDoctorFieldType.values().mapNotNull { type ->
                    attributes[type.attribute]?.let { DEMedicalPlanDoctorField(it, type) }
                })
                "S" -> subheadings += DEMedicalPlanStandardSubheading(attributes["c"] ?: attributes["t"] ?: "")
                "M" -> subheadings.removeLastOrNull()?.let { subheadings += it.copy(medicines = it.medicines + attributes) }
            }
        }
        document.subheadings = subheadings
        return document
    }

    private companion object {
        const val GS = '\u001d'
        val GS1_PREFIXES = listOf("]C1", "]e0", "]d2", "]Q3", "]J1")
        val BCBP = Regex("M[1-4]")
        val BCBP_LEG = listOf(
            "OperatingCarrierPNRCode" to 7, "FromCityAirportCode" to 3, "ToCityAirportCode" to 3,
            "OperatingCarrierDesignator" to 3, "FlightNumber" to 5, "DateOfFlightJulian" to 3, "CompartmentCode" to 1,
            "SeatNumber" to 4, "CheckInSequenceNumber" to 5, "PassengerStatus" to 1
        )

        /** Application identifiers: title and fixed length of the data (0 when variable, ended by GS). */
        val GS1_AIS = mapOf(
            "00" to ("SSCC" to 18), "01" to ("GTIN" to 14), "02" to ("CONTENT" to 14), "10" to ("BATCH/LOT" to 0),
            "11" to ("PROD DATE" to 6), "12" to ("DUE DATE" to 6), "13" to ("PACK DATE" to 6), "15" to ("BEST BEFORE" to 6),
            "16" to ("SELL BY" to 6), "17" to ("USE BY" to 6), "20" to ("VARIANT" to 2), "21" to ("SERIAL" to 0),
            "22" to ("CPV" to 0), "30" to ("VAR. COUNT" to 0), "37" to ("COUNT" to 0), "240" to ("ADDITIONAL ID" to 0),
            "241" to ("CUST. PART No." to 0), "250" to ("SECONDARY SERIAL" to 0), "400" to ("ORDER NUMBER" to 0),
            "401" to ("GINC" to 0), "402" to ("GSIN" to 17), "410" to ("SHIP TO LOC" to 13), "414" to ("LOC No." to 13),
            "420" to ("SHIP TO POST" to 0), "3103" to ("NET WEIGHT (kg)" to 6), "3922" to ("PRICE" to 0), "8020" to ("REF No." to 0)
        )
        val GS1_CHECK_DIGIT_AIS = setOf("00", "01", "02", "402", "410", "414")
    }
}
