/*
 * Stand-in for the JPEG codec library that GalleroSDKInitializer loads (System.loadLibrary("jpgt")); not available here.
 * The SDK calls none of its functions directly; the engine's stand-in natives are in the other libraries.
 */
#include <jni.h>
