/*
 * Shares one accelerometer registration among all move listeners. The first registered listener
 * starts the sensor at UI rate; removing the last one stops the sensor and forgets the previous
 * reading. Each reading is compared with the one before it, and the length of the difference is
 * checked against each listener's own threshold. All three entry points lock the catcher, so
 * registration changes and readings never interleave.
 */
package io.gallero.sdk.camera.autosnapping

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Watches the accelerometer and tells each registered listener when the acceleration changes from
 * one reading to the next by more than the listener's threshold. Without an accelerometer no move is
 * ever reported.
 */
class SignificantMoveCatcher(context: Context) : SensorEventListener {

    /**
     * Null when the service is missing; registration is then skipped.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val listeners = mutableSetOf<SignificantMoveListener>()
    private var last: FloatArray? = null

    @Synchronized
    fun registerSignificantMoveListener(listener: SignificantMoveListener) {
        if (listeners.isEmpty()) {
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
        listeners.add(listener)
    }

    @Synchronized
    fun unregisterSignificantMoveListener(listener: SignificantMoveListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            sensorManager?.unregisterListener(this)
            // Forgetting the last reading makes the first reading after a new registration only
            // set the baseline, so an old value cannot produce a move.
            last = null
        }
    }

    @Synchronized
    override fun onSensorChanged(event: SensorEvent) {
        // Copies the first three values, so the stored baseline does not depend on the event's
        // array.
        val values = event.values.copyOf(3)
        val previous = last
        last = values
        if (previous == null) return
        val dx = values[0] - previous[0]
        val dy = values[1] - previous[1]
        val dz = values[2] - previous[2]
        // Example: a change of (0.3, 0.4, 0) gives 0.5, below the default 0.6, so nothing fires; a
        // change of (0.6, 0.8, 0) gives 1.0 and fires.
        val change = sqrt(dx * dx + dy * dy + dz * dz)
        listeners.filter { change > it.moveThreshold }.forEach { it.onSignificantMove() }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
