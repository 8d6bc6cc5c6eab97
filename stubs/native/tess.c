/*
 * Stand-in for the natives of the scanning engine's OCR-based recognizers (the engine's library is not available
 * here): the health insurance card recognizer (io.gallero.hicscanner.HICRecognizer), the generic document scanner
 * (io.gallero.genericdocument.NativeGenericDocumentScanner) and the medical certificate recognizer
 * (io.gallero.mcscanner.MedicalCertificateRecognizer). Their work is OCR over trained models, so every recognition
 * answers null ("nothing recognised"); instances get a plain handle and configuration calls are accepted.
 * Built as libtess.so, one of the libraries GalleroSDKInitializer loads; JNI finds these functions there.
 */
#include <jni.h>

#define HANDLE ((jlong) 1)

/* io.gallero.hicscanner.HICRecognizer */
JNIEXPORT jlong JNICALL Java_io_gallero_hicscanner_HICRecognizer_ctor (JNIEnv *env, jobject self, jstring path) { return HANDLE; }
JNIEXPORT void JNICALL Java_io_gallero_hicscanner_HICRecognizer_dtor (JNIEnv *env, jobject self, jlong h) {}
JNIEXPORT void JNICALL Java_io_gallero_hicscanner_HICRecognizer_cleanCache (JNIEnv *env, jobject self, jlong h) {}
JNIEXPORT jobject JNICALL Java_io_gallero_hicscanner_HICRecognizer_detectAndRecognize (JNIEnv *env, jobject self,
		jlong h, jbyteArray nv21, jint width, jint height, jint orientation) { return NULL; }
JNIEXPORT jobject JNICALL Java_io_gallero_hicscanner_HICRecognizer_detectAndRecognizeJPEG (JNIEnv *env, jobject self,
		jlong h, jbyteArray jpeg, jint orientation) { return NULL; }
JNIEXPORT jobject JNICALL Java_io_gallero_hicscanner_HICRecognizer_detectAndRecognizeBitmap (JNIEnv *env, jobject self,
		jlong h, jobject bitmap, jint orientation) { return NULL; }
JNIEXPORT jobject JNICALL Java_io_gallero_hicscanner_HICRecognizer_detectAndRecognizeInArea (JNIEnv *env, jobject self,
		jlong h, jbyteArray nv21, jint width, jint height, jint left, jint top, jint areaWidth, jint areaHeight,
		jint orientation) { return NULL; }

/* io.gallero.genericdocument.NativeGenericDocumentScanner */
JNIEXPORT jlong JNICALL Java_io_gallero_genericdocument_NativeGenericDocumentScanner_ctor (JNIEnv *env, jobject self,
		jstring path, jboolean useCustomOcr) { return HANDLE; }
JNIEXPORT void JNICALL Java_io_gallero_genericdocument_NativeGenericDocumentScanner_dtor (JNIEnv *env, jobject self, jlong h) {}
JNIEXPORT void JNICALL Java_io_gallero_genericdocument_NativeGenericDocumentScanner_clearNative (JNIEnv *env, jobject self,
		jlong h) {}
JNIEXPORT void JNICALL Java_io_gallero_genericdocument_NativeGenericDocumentScanner_setExcludedFieldTypesNative (JNIEnv *env,
		jobject self, jlong h, jobject types) {}
JNIEXPORT void JNICALL Java_io_gallero_genericdocument_NativeGenericDocumentScanner_setAcceptedSharpnessScoreNative (
		JNIEnv *env, jobject self, jlong h, jfloat sharpness) {}
JNIEXPORT void JNICALL Java_io_gallero_genericdocument_NativeGenericDocumentScanner_setAcceptedDocumentTypesNative (
		JNIEnv *env, jobject self, jlong h, jobject types) {}
JNIEXPORT jobject JNICALL Java_io_gallero_genericdocument_NativeGenericDocumentScanner_jniScanJpeg (JNIEnv *env, jobject self,
		jlong h, jbyteArray jpeg, jboolean recognizePayload, jint orientation) { return NULL; }
JNIEXPORT jobject JNICALL Java_io_gallero_genericdocument_NativeGenericDocumentScanner_jniScanNv21 (JNIEnv *env, jobject self,
		jlong h, jbyteArray nv21, jint width, jint height, jint orientation, jobject clip, jboolean recognizePayload)
{
	return NULL;
}
JNIEXPORT jobject JNICALL Java_io_gallero_genericdocument_NativeGenericDocumentScanner_jniScanBitmap (JNIEnv *env,
		jobject self, jlong h, jobject bitmap, jboolean recognizePayload, jint orientation) { return NULL; }

/* io.gallero.mcscanner.MedicalCertificateRecognizer */
JNIEXPORT jlong JNICALL Java_io_gallero_mcscanner_MedicalCertificateRecognizer_ctor (JNIEnv *env, jobject self, jstring path)
{
	return HANDLE;
}
JNIEXPORT void JNICALL Java_io_gallero_mcscanner_MedicalCertificateRecognizer_dtor (JNIEnv *env, jobject self, jlong h) {}
JNIEXPORT jobject JNICALL Java_io_gallero_mcscanner_MedicalCertificateRecognizer_recognize (JNIEnv *env, jobject self,
		jlong h, jbyteArray nv21, jint width, jint height, jint orientation, jboolean returnCropped,
		jboolean patientInfo, jboolean barcode) { return NULL; }
JNIEXPORT jobject JNICALL Java_io_gallero_mcscanner_MedicalCertificateRecognizer_recognizeBgr (JNIEnv *env, jobject self,
		jlong h, jbyteArray bgr, jint width, jint height, jint orientation, jboolean crop, jboolean returnCropped,
		jboolean patientInfo, jboolean barcode) { return NULL; }
JNIEXPORT jobject JNICALL Java_io_gallero_mcscanner_MedicalCertificateRecognizer_recognizeBitmap (JNIEnv *env, jobject self,
		jlong h, jobject image, jint orientation, jboolean crop, jboolean returnCropped, jboolean patientInfo,
		jboolean barcode) { return NULL; }
JNIEXPORT jobject JNICALL Java_io_gallero_mcscanner_MedicalCertificateRecognizer_recognizeInArea (JNIEnv *env, jobject self,
		jlong h, jbyteArray nv21, jint width, jint height, jint orientation, jboolean returnCropped, jboolean patientInfo,
		jboolean barcode, jint left, jint top, jint areaWidth, jint areaHeight) { return NULL; }
JNIEXPORT jobject JNICALL Java_io_gallero_mcscanner_MedicalCertificateRecognizer_recognizeJpeg (JNIEnv *env, jobject self,
		jlong h, jbyteArray jpeg, jint orientation, jboolean crop, jboolean returnCropped, jboolean patientInfo,
		jboolean barcode) { return NULL; }
