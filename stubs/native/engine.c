/*
 * Stand-in for the scanning engine's native library that GalleroSDKInitializer loads last (not available here).
 * Licence (io.gallero.sap.SapManager): no key is made and none is accepted. Without a key the status is
 * StatusFailureNotSet, with any key StatusFailureCorrupted; no feature is enabled, and a failure handler is told of
 * the failed licence when it is registered.
 * Blur (io.gallero.sdk.process.NativeBlurEstimator): real work, from the variance of the Laplacian of the luminance:
 * blurriness = 1 / (1 + variance / 100), near 0 for a sharp image and 1 for a flat one.
 * Filter prediction (io.gallero.filterpredictor.FilterPredictor) and TensorFlow Lite settings
 * (io.gallero.common.util.TensorFlowUtils): plain stand-ins; the prediction is 0 (ImageFilterType.NONE).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define STATUS_FAILURE_NOT_SET 10
#define STATUS_FAILURE_CORRUPTED 11
#define NO_SDK_FEATURE ((jint) 0x80000000)

static jweak key_owner; /* the SapManager a key was installed on */
static jobject failure_handler;

static int has_key (JNIEnv *env, jobject manager)
{
	return key_owner != NULL && (*env)->IsSameObject (env, manager, key_owner);
}

static jint status (JNIEnv *env, jobject manager)
{
	return has_key (env, manager) ? STATUS_FAILURE_CORRUPTED : STATUS_FAILURE_NOT_SET;
}

static const char *status_message (JNIEnv *env, jobject manager)
{
	return has_key (env, manager) ? "The license key is corrupted or invalid." : "No license key is set.";
}

JNIEXPORT jboolean JNICALL Java_io_gallero_sap_SapManager_active (JNIEnv *env, jobject self)
{
	return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_io_gallero_sap_SapManager_install (JNIEnv *env, jobject self, jobject context, jbyteArray key)
{
	/* the key is read by no one: any key is refused */
	if (key_owner != NULL)
		(*env)->DeleteWeakGlobalRef (env, key_owner);
	key_owner = key != NULL ? (*env)->NewWeakGlobalRef (env, self) : NULL;
}

JNIEXPORT jboolean JNICALL Java_io_gallero_sap_SapManager_enabled (JNIEnv *env, jobject self, jint feature)
{
	return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_io_gallero_sap_SapManager_getStatusOfLicense (JNIEnv *env, jobject self)
{
	return status (env, self);
}

JNIEXPORT jlong JNICALL Java_io_gallero_sap_SapManager_getLicenseExpiration (JNIEnv *env, jobject self)
{
	return 0;
}

JNIEXPORT jstring JNICALL Java_io_gallero_sap_SapManager_getLicenseErrorMessage (JNIEnv *env, jobject self)
{
	return (*env)->NewStringUTF (env, status_message (env, self));
}

JNIEXPORT void JNICALL Java_io_gallero_sap_SapManager_setLicenseFailureHandler (JNIEnv *env, jobject self, jobject handler)
{
	if (failure_handler != NULL)
		(*env)->DeleteGlobalRef (env, failure_handler);
	failure_handler = handler != NULL ? (*env)->NewGlobalRef (env, handler) : NULL;
	if (failure_handler == NULL)
		return;
	jclass cls = (*env)->GetObjectClass (env, failure_handler);
	jmethodID handle = (*env)->GetMethodID (env, cls, "handle", "(IILjava/lang/String;)V");
	if (handle == NULL)
		return;
	jstring message = (*env)->NewStringUTF (env, status_message (env, self));
	(*env)->CallVoidMethod (env, failure_handler, handle, status (env, self), NO_SDK_FEATURE, message);
}

/* blur: variance of the 4-neighbour Laplacian over a luminance image */
static double blurriness (const uint8_t *lum, int width, int height)
{
	if (width < 3 || height < 3)
		return 1.0;
	double sum = 0, sum2 = 0;
	long n = 0;
	for (int y = 1; y < height - 1; y++)
		for (int x = 1; x < width - 1; x++) {
			const uint8_t *p = lum + (long) y * width + x;
			double l = 4.0 * p[0] - p[-1] - p[1] - p[-width] - p[width];
			sum += l;
			sum2 += l * l;
			n++;
		}
	double mean = sum / n;
	double variance = sum2 / n - mean * mean;
	return 1.0 / (1.0 + variance / 100.0);
}

JNIEXPORT jlong JNICALL Java_io_gallero_sdk_process_NativeBlurEstimator_ctor (JNIEnv *env, jobject self)
{
	return 1;
}

JNIEXPORT void JNICALL Java_io_gallero_sdk_process_NativeBlurEstimator_dtor (JNIEnv *env, jobject self, jlong ptr)
{
}

JNIEXPORT jdouble JNICALL Java_io_gallero_sdk_process_NativeBlurEstimator_calcBlur (JNIEnv *env, jobject self, jlong ptr,
	jbyteArray nv21, jint width, jint height, jint orientation)
{
	if (width <= 0 || height <= 0 || (*env)->GetArrayLength (env, nv21) < (jsize) width * height)
		return 1.0;
	jbyte *data = (*env)->GetByteArrayElements (env, nv21, NULL);
	double blur = blurriness ((const uint8_t *) data, width, height); /* the Y plane comes first */
	(*env)->ReleaseByteArrayElements (env, nv21, data, JNI_ABORT);
	return blur;
}

JNIEXPORT jdouble JNICALL Java_io_gallero_sdk_process_NativeBlurEstimator_calcBlurBGR (JNIEnv *env, jobject self, jlong ptr,
	jbyteArray bgr, jint width, jint height, jint orientation)
{
	if (width <= 0 || height <= 0 || (*env)->GetArrayLength (env, bgr) < (jsize) width * height * 3)
		return 1.0;
	jbyte *data = (*env)->GetByteArrayElements (env, bgr, NULL);
	uint8_t *lum = malloc ((size_t) width * height);
	const uint8_t *p = (const uint8_t *) data;
	for (long i = 0; i < (long) width * height; i++, p += 3)
		lum[i] = (uint8_t) ((114 * p[0] + 587 * p[1] + 299 * p[2]) / 1000);
	(*env)->ReleaseByteArrayElements (env, bgr, data, JNI_ABORT);
	double blur = blurriness (lum, width, height);
	free (lum);
	return blur;
}

/* the pixels of an android.graphics.Bitmap, read through its Java methods */
static double bitmap_blurriness (JNIEnv *env, jobject bitmap)
{
	if (bitmap == NULL)
		return 1.0;
	jclass cls = (*env)->GetObjectClass (env, bitmap);
	jint width = (*env)->CallIntMethod (env, bitmap, (*env)->GetMethodID (env, cls, "getWidth", "()I"));
	jint height = (*env)->CallIntMethod (env, bitmap, (*env)->GetMethodID (env, cls, "getHeight", "()I"));
	if (width <= 0 || height <= 0)
		return 1.0;
	jintArray pixels = (*env)->NewIntArray (env, width * height);
	(*env)->CallVoidMethod (env, bitmap, (*env)->GetMethodID (env, cls, "getPixels", "([IIIIIII)V"),
		pixels, 0, width, 0, 0, width, height);
	if ((*env)->ExceptionCheck (env))
		return 1.0;
	jint *argb = (*env)->GetIntArrayElements (env, pixels, NULL);
	uint8_t *lum = malloc ((size_t) width * height);
	for (long i = 0; i < (long) width * height; i++) {
		uint32_t c = (uint32_t) argb[i];
		lum[i] = (uint8_t) ((299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000);
	}
	(*env)->ReleaseIntArrayElements (env, pixels, argb, JNI_ABORT);
	double blur = blurriness (lum, width, height);
	free (lum);
	return blur;
}

JNIEXPORT jdouble JNICALL Java_io_gallero_sdk_process_NativeBlurEstimator_calcBlurBitmap (JNIEnv *env, jobject self, jlong ptr,
	jobject bitmap, jint orientation)
{
	return bitmap_blurriness (env, bitmap);
}

JNIEXPORT jdouble JNICALL Java_io_gallero_sdk_process_NativeBlurEstimator_calcBlurJPEG (JNIEnv *env, jobject self, jlong ptr,
	jbyteArray jpeg, jint width, jint height, jint orientation)
{
	jclass factory = (*env)->FindClass (env, "android/graphics/BitmapFactory");
	jmethodID decode = (*env)->GetStaticMethodID (env, factory, "decodeByteArray", "([BII)Landroid/graphics/Bitmap;");
	jobject bitmap = (*env)->CallStaticObjectMethod (env, factory, decode, jpeg, 0, (*env)->GetArrayLength (env, jpeg));
	if ((*env)->ExceptionCheck (env))
		return 1.0;
	return bitmap_blurriness (env, bitmap);
}

JNIEXPORT jlong JNICALL Java_io_gallero_filterpredictor_FilterPredictor_ctor (JNIEnv *env, jobject self, jstring model)
{
	return 1;
}

JNIEXPORT void JNICALL Java_io_gallero_filterpredictor_FilterPredictor_dtor (JNIEnv *env, jobject self, jlong handle)
{
}

JNIEXPORT jint JNICALL Java_io_gallero_filterpredictor_FilterPredictor_predictForImage (JNIEnv *env, jobject self, jlong handle, jobject bitmap)
{
	return 0;
}

static jboolean gpu_acceleration, xnnpack_acceleration = JNI_TRUE;

JNIEXPORT void JNICALL Java_io_gallero_common_util_TensorFlowUtils_allowGpuAcceleration (JNIEnv *env, jclass cls, jboolean enabled)
{
	gpu_acceleration = enabled;
}

JNIEXPORT void JNICALL Java_io_gallero_common_util_TensorFlowUtils_allowXnnpackAcceleration (JNIEnv *env, jclass cls, jboolean enabled)
{
	xnnpack_acceleration = enabled;
}

JNIEXPORT void JNICALL Java_io_gallero_common_util_TensorFlowUtils_precompilePrograms (JNIEnv *env, jclass cls, jstring path)
{
	/* nothing to precompile: no GPU programs here */
}
