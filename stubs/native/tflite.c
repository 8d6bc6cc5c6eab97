/*
 * Stand-in for the TensorFlow Lite runtime that GalleroSDKInitializer loads (System.loadLibrary("tflite")); not available here.
 * The SDK calls none of its functions directly; the engine's stand-in natives are in the other libraries.
 */
#include <jni.h>
