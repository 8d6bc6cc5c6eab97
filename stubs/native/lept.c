/*
 * Stand-in for the image library that GalleroSDKInitializer loads (System.loadLibrary("lept")); not available here.
 * The SDK calls none of its functions directly; the engine's stand-in natives are in the other libraries.
 */
#include <jni.h>
