/*
 * Turns MRZ text, read from an image or passed in directly, into a list of named fields and a list
 * of check-digit outcomes. The four recognize methods hand camera or image data to the shared
 * reader and pass any text it returns to parseString. parseString picks the layout from the line
 * count and line length, then cuts fields at fixed positions. It validates each check digit with
 * checkDigit, which PassportNfcReader also calls.
 */
package io.gallero.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZCheckDigit
import io.gallero.mrzscanner.model.MRZDocumentType
import io.gallero.mrzscanner.model.MRZField
import io.gallero.mrzscanner.model.MRZFieldName
import io.gallero.mrzscanner.model.MRZRecognitionResult

/**
 * Parses MRZ text of the three ICAO 9303 layouts and checks its check digits; the text of an
 * image is read by [MRZTextReader] first.
 */
class MRZRecognizer {

    /**
     * One reader serves all four recognize methods.
     */
    private val reader = MRZTextReader()

    /**
     * A null from the reader (no text found) stays null; otherwise the text goes through
     * parseString, so an image and a typed string give the same kind of result.
     */
    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, area: Rect?): MRZRecognitionResult? =
        reader.readNv21(nv21, width, height, orientation, area)?.let(::parseString)

    fun recognizeBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? =
        reader.readBgr(bgr, width, height, orientation)?.let(::parseString)

    fun recognizeJpeg(jpeg: ByteArray, orientation: Int, area: Rect?): MRZRecognitionResult? =
        reader.readJpeg(jpeg, orientation, area)?.let(::parseString)

    fun recognizeBitmap(bitmap: Bitmap, orientation: Int): MRZRecognitionResult? =
        reader.readBitmap(bitmap, orientation)?.let(::parseString)

    /**
     * Lines may be separated by line breaks or spaces. Returns null when the text is no MRZ of a
     * known layout; a result with a failed check digit is still returned.
     */
    fun parseString(text: String): MRZRecognitionResult? {
        // Runs of whitespace act as line breaks, so "P<UTO...  L898..." with spaces parses like
        // two lines. Blank input splits to one empty line, which matches no layout and returns
        // null.
        val lines = text.trim().uppercase().split(Regex("\\s+"))
        // The layout is chosen only by shape. For example, three lines of 30 characters give TD1,
        // and two lines of 44 give TD3. Any other count or length, including lines of mixed
        // lengths, returns null.
        val type = when {
            lines.size == 3 && lines.all { it.length == 30 } -> MRZDocumentType.TD1
            lines.size == 2 && lines.all { it.length == 36 } -> MRZDocumentType.TD2
            lines.size == 2 && lines.all { it.length == 44 } -> MRZDocumentType.TD3
            else -> return null
        }
        // Lowercase input was already uppercased, so only the filler, digits and A–Z are left to
        // accept. Any other character rejects the whole text.
        if (!lines.all { line -> line.all { it == '<' || it in '0'..'9' || it in 'A'..'Z' } }) return null
        val fields = mutableListOf<MRZField>()
        val checks = mutableListOf<MRZCheckDigit>()
        fun field(name: MRZFieldName, value: String) {
            // Fillers become spaces and the ends are trimmed, so a document code "D<<" is stored
            // as "D" and an all-filler field as "".
            fields += MRZField(name, value.replace('<', ' ').trim())
        }
        fun check(name: String, data: String, digit: Char) {
            // The printed digit is stored next to the outcome of the check. A mismatch is recorded
            // and does not stop parsing.
            checks += MRZCheckDigit(name, digit, checkDigit(data) == digit)
        }
        // The layout check guarantees at least two lines, so this destructuring cannot fail.
        val (l1, l2) = lines
        field(MRZFieldName.DocumentType, l1.substring(0, 2))
        field(MRZFieldName.IssuingStateOrOrganization, l1.substring(2, 5))
        if (type == MRZDocumentType.TD1) {
            val l3 = lines[2]
            field(MRZFieldName.DocumentCode, l1.substring(5, 14))
            check(MRZFieldName.DocumentCode.name, l1.substring(5, 14), l1[14])
            field(MRZFieldName.Optional1, l1.substring(15, 30))
            dates(l2, 0, 8, ::field, ::check)
            field(MRZFieldName.Gender, l2.substring(7, 8))
            field(MRZFieldName.Nationality, l2.substring(15, 18))
            field(MRZFieldName.Optional2, l2.substring(18, 29))
            check(COMPOSITE, l1.substring(5, 30) + l2.substring(0, 7) + l2.substring(8, 15) + l2.substring(18, 29), l2[29])
            names(l3, ::field)
        } else {
            // This is the index of the last character: 35 for TD2 and 43 for TD3, where the
            // composite digit sits.
            val end = l2.length - 1
            names(l1.substring(5), ::field)
            field(MRZFieldName.DocumentCode, l2.substring(0, 9))
            check(MRZFieldName.DocumentCode.name, l2.substring(0, 9), l2[9])
            field(MRZFieldName.Nationality, l2.substring(10, 13))
            // Here the birth date is at 13–18 with its digit at 19, the sex is at 20, and the
            // expiry is at 21–26 with its digit at 27.
            dates(l2, 13, 21, ::field, ::check)
            field(MRZFieldName.Gender, l2.substring(20, 21))
            if (type == MRZDocumentType.TD3) {
                field(MRZFieldName.Optional1, l2.substring(28, 42))
                // An empty personal number may carry a filler as its check digit
                check(MRZFieldName.Optional1.name, l2.substring(28, 42), if (l2[42] == '<') '0' else l2[42])
            } else {
                field(MRZFieldName.Optional1, l2.substring(28, 35))
            }
            // The composite skips the nationality (10–12) and the sex (20). On TD3 the range 21 up
            // to 43 takes in the expiry, its digit, the personal number and the personal number's
            // digit. An all-filler personal number sums to 0, so its replaced digit '0' passes.
            check(COMPOSITE, l2.substring(0, 10) + l2.substring(13, 20) + l2.substring(21, end), l2[end])
        }
        // The success flag is always true here. Callers have to inspect checkDigits to see whether
        // any check failed.
        return MRZRecognitionResult(true, type, fields, checks)
    }

    /** Birth date and its check digit at [birth], expiry date and its check digit at [expiry]. */
    private fun dates(line: String, birth: Int, expiry: Int, field: (MRZFieldName, String) -> Unit, check: (String, String, Char) -> Unit) {
        // The field gets the reformatted date, but the check runs over the raw YYMMDD digits.
        field(MRZFieldName.DateOfBirth, date(line.substring(birth, birth + 6)))
        check(MRZFieldName.DateOfBirth.name, line.substring(birth, birth + 6), line[birth + 6])
        field(MRZFieldName.DateOfExpiry, date(line.substring(expiry, expiry + 6)))
        check(MRZFieldName.DateOfExpiry.name, line.substring(expiry, expiry + 6), line[expiry + 6])
    }

    /** "SURNAME<<GIVEN<NAMES" */
    private fun names(text: String, field: (MRZFieldName, String) -> Unit) {
        // Only the first "<<" splits the name. "SMITH<<JOHN<PAUL<<<" gives the last name "SMITH"
        // and the first name "JOHN<PAUL<<<", which field turns into "JOHN PAUL".
        field(MRZFieldName.LastName, text.substringBefore("<<"))
        // Without a "<<" the whole text is the last name and the first name is empty.
        field(MRZFieldName.FirstName, if (text.contains("<<")) text.substringAfter("<<") else "")
    }

    /** YYMMDD to dd.MM.yy */
    private fun date(yymmdd: String) = "${yymmdd.substring(4, 6)}.${yymmdd.substring(2, 4)}.${yymmdd.substring(0, 2)}"

    companion object {
        /**
         * This is the checkedField name used for the check digit over several fields, in both
         * parseString and the result model.
         */
        const val COMPOSITE = "Composite"

        /**
         * ICAO 9303 check digit: digits count as themselves, A–Z as 10–35, the filler as 0;
         * weights 7, 3, 1 repeat; the digit is the sum modulo 10.
         */
        @JvmStatic
        fun checkDigit(data: String): Char {
            // Position i gets weight weights[i % 3], so the pattern 7, 3, 1 repeats from the first
            // character.
            val weights = intArrayOf(7, 3, 1)
            // Worked example: for "AB1", A=10·7=70, B=11·3=33 and 1·1=1, which sums to 104, so the
            // digit is '4'. Empty data sums to 0 and gives '0'.
            val sum = data.withIndex().sumOf { (i, c) ->
                val value = when (c) {
                    in '0'..'9' -> c - '0'
                    in 'A'..'Z' -> c - 'A' + 10
                    else -> 0
                }
                // The filler and any other character count as 0, so only their position moves the
                // weights along.
                value * weights[i % 3]
            }
            // The result is always one of the characters '0' to '9'.
            return '0' + sum % 10
        }
    }
}
