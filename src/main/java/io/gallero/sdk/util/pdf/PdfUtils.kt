/*
 * Turns a page-size choice and a container rectangle into PDF page bounds in points.
 * calculatePageBounds swaps the container sides for 90 and 270 degree rotations. It then keeps the
 * container size, returns a fixed A4 or US letter size in points, or scales the container to fit a
 * physical A4 or US letter page in inches. The fit path goes through fitToPhysicalBounds, which
 * reads its input as points at 72 per inch and picks portrait or landscape paper from the input's
 * own shape.
 */
package io.gallero.sdk.util.pdf

import android.graphics.Rect
import android.graphics.RectF
import io.gallero.sdk.process.PDFPageSize
import java.util.Locale
import kotlin.math.min

object PdfUtils {
    private const val inchesPerPoint = 1.0f / 72

    private const val a4WidthInches = 8.27f
    private const val a4HeightInches = 11.692f
    /**
     * Each point value is the matching inch value times 72, e.g. 8.27 × 72 = 595.44.
     */
    private const val a4WidthPoints = 595.44f
    private const val a4HeightPoints = 841.82404f

    private const val usLetterWidthInches = 8.5f
    private const val usLetterHeightInches = 10.98f
    private const val usLetterWidthPoints  = 612.0f
    private const val usLetterHeightPoints = 790.55994f

    @JvmStatic
    fun defaultPhysicalBounds(): RectF = RectF(0f, 0f, a4WidthInches, a4HeightInches)

    @JvmStatic
    fun calculatePageBounds(size: PDFPageSize?, bounds: Rect, rotation: Int): RectF {
        val locale = Locale.getDefault()
        val containerWidth: Int
        val containerHeight: Int
        // A quarter turn swaps the sides, so a 1000×1500 container at 90 degrees is handled as
        // 1500×1000.
        if (rotation == 90 || rotation == 270) {
            containerWidth = bounds.height()
            containerHeight = bounds.width()
        } else {
            containerWidth = bounds.width()
            containerHeight = bounds.height()
        }

        val containerWidthFloat = containerWidth.toFloat()
        val containerHeightFloat = containerHeight.toFloat()

        // This is the result for ordinal 0, for a null size, and for any ordinal outside 0 to 6,
        // which falls to the else branch.
        var pageBounds = RectF(0f, 0f, containerWidthFloat, containerHeightFloat)

        // Page size variants are handled by their position in PDFPageSize
        when (size?.ordinal) {
            0 -> {
                pageBounds = RectF(0f, 0f, containerWidthFloat, containerHeightFloat)
            }

            1 -> {
                pageBounds = fitToA4Bounds(pageBounds)
            }

            // Fixed A4 size in points; the container only decides between portrait (width ≤
            // height) and landscape.
            2 -> {
                pageBounds = a4PointBounds(containerWidth, containerHeight)
            }

            3 -> {
                pageBounds = fitToUsLetterBounds(pageBounds)
            }

            4 -> {
                pageBounds = usLetterPointBounds(containerWidth, containerHeight)
            }

            5 -> {
                // Only an exact match with Locale.US picks US letter; every other default locale
                // gets A4.
                if (locale == Locale.US) {
                    pageBounds = fitToUsLetterBounds(pageBounds)
                } else {
                    pageBounds = fitToA4Bounds(pageBounds)
                }
            }

            6 -> {
                val containerRatio = containerWidthFloat / containerHeightFloat
                // Portrait or landscape width/height ratios of A4 and US letter
                val usLetterRatio = if (containerWidth <= containerHeight) {
                    0.7741349f
                } else {
                    1.2917646f
                }
                val a4Ratio = if (containerWidth <= containerHeight) {
                    0.7073212f
                } else {
                    1.4137849f
                }

                // Picks the paper whose ratio is nearer, and a tie goes to A4. A 1000×1500
                // container has ratio 0.667, which is 0.040 from A4 and 0.107 from US letter, so
                // A4 wins.
                pageBounds = if (Math.abs(containerRatio - a4Ratio) <=
                    Math.abs(containerRatio - usLetterRatio)
                ) {
                    fitToA4Bounds(pageBounds)
                } else {
                    fitToUsLetterBounds(pageBounds)
                }
            }

            else -> Unit
        }
        return pageBounds
    }

    @JvmStatic
    fun a4PhysicalBounds(bounds: RectF) =
        if (bounds.width() <= bounds.height()) RectF(0F, 0F, a4WidthInches, a4HeightInches)
        else RectF(0F, 0F, a4HeightInches, a4WidthInches)

    @JvmStatic
    fun usLetterPhysicalBounds(bounds: RectF) = if (bounds.width() <= bounds.height())
        RectF(0F, 0F, usLetterWidthInches, usLetterHeightInches)
    else
        RectF(0F, 0F, usLetterHeightInches, usLetterWidthInches)

    @JvmStatic
    fun fitToPhysicalBounds(bounds: RectF, physicalBounds: RectF): RectF {
        val horizontalScale = physicalBounds.width() / (bounds.width() * inchesPerPoint)
        val verticalScale = physicalBounds.height() / (bounds.height() * inchesPerPoint)
        val scale = min(horizontalScale, verticalScale)
        return RectF(0F, 0F, bounds.width() * scale, bounds.height() * scale)
    }

    private fun fitToA4Bounds(bounds: RectF) = fitToPhysicalBounds(bounds, a4PhysicalBounds(bounds))

    private fun fitToUsLetterBounds(bounds: RectF) =
        fitToPhysicalBounds(bounds, usLetterPhysicalBounds(bounds))

    private fun a4PointBounds(width: Int, height: Int) = if (width <= height) {
        RectF(0f, 0f, a4WidthPoints, a4HeightPoints)
    } else {
        RectF(0f, 0f, a4HeightPoints, a4WidthPoints)
    }

    private fun usLetterPointBounds(width: Int, height: Int) = if (width <= height) {
        RectF(0f, 0f, usLetterWidthPoints, usLetterHeightPoints)
    } else {
        RectF(0f, 0f, usLetterHeightPoints, usLetterWidthPoints)
    }
}
