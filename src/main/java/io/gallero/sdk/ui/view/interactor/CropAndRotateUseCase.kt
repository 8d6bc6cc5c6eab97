package io.gallero.sdk.ui.view.interactor

import android.graphics.PointF
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.entity.RotationType
import io.gallero.sdk.persistence.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * This use case is responsible for cropping and rotating document
 */
class CropAndRotateUseCase(private val pageProcessor: PageProcessor) {

    /**
     * Crops and rotates document
     * @param polygon polygon that specifies cut area
     * @param rotation degrees which the document should be rotated
     * @param page Page that contains the source paths for the document images
     * @return Flow emitting the transformed page
     */
    fun cropAndRotate(
        polygon: List<PointF>,
        rotation: RotationType,
        page: Page
    ): Flow<Page> {
        // Degrees become negative quarter turns, so 90 gives -1, 180 gives -2 and 270 gives -3.
        // Float division followed by toInt truncates toward zero, so 45 gives 0 and no rotation
        // happens. The polygon is passed through unchanged.
        return flow {
            // 90 counterclockwise = -90 on clockwise
            val rotationSteps: Int = (rotation.degrees.toFloat() / -90).toInt()

            val rotatedPage = pageProcessor.cropAndRotate(
                page,
                rotationSteps,
                polygon
            )

            emit(rotatedPage)
        }.take(1)
    }
}
