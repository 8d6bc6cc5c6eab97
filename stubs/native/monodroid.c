/*
 * Stand-in for the managed runtime's native side (libmonodroid, not served). mono.android.Runtime.register binds
 * each n_* native of a peer to one of the trampolines below. A trampoline reads the call's arguments, converts them
 * by the method's JNI signature, and then either runs the Java base implementation of the callback on the peer
 * (CallNonvirtual<Type>MethodA on the peer's superclass) and returns its result, or, where there is no base (an
 * interface callback), hands the call to Runtime.record.
 * The trampolines take up to eight arguments of integer class (references, boolean, byte, char, short, int, long),
 * all that the peers' signatures use; integer-class arguments and results travel in the same registers and stack
 * slots whatever their width on x86-64 and on Arm64 Linux, so one trampoline serves every such signature.
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>

#define MAX_SLOTS 512
#define MAX_ARGS 8

typedef struct {
	jclass base;       /* global ref, or NULL for an interface callback */
	jmethodID method;  /* the base implementation */
	char name[128];    /* the native's name */
	char signature[512];
} slot_t;

static slot_t slots[MAX_SLOTS];
static int slot_count;
static jclass runtime_class;
static jmethodID record_method;

static const char *skip_type (const char *p)
{
	while (*p == '[')
		p++;
	if (*p == 'L')
		p = strchr (p, ';');
	return p + 1;
}

static jlong dispatch (int index, JNIEnv *env, jobject self, const jlong *raw)
{
	slot_t *s = &slots[index];
	jvalue args[MAX_ARGS];
	const char *p = s->signature + 1;
	int n = 0;
	for (; *p != ')'; n++) {
		switch (*p) {
		case 'Z': args[n].z = (jboolean) raw[n]; break;
		case 'B': args[n].b = (jbyte) raw[n]; break;
		case 'C': args[n].c = (jchar) raw[n]; break;
		case 'S': args[n].s = (jshort) raw[n]; break;
		case 'I': args[n].i = (jint) raw[n]; break;
		case 'J': args[n].j = raw[n]; break;
		default: args[n].l = (jobject) (intptr_t) raw[n]; break;
		}
		p = skip_type (p);
	}
	char ret = p[1];

	if (s->base == NULL) {
		jlongArray prims = (*env)->NewLongArray (env, n);
		jobjectArray refs = (*env)->NewObjectArray (env, n, (*env)->FindClass (env, "java/lang/Object"), NULL);
		const char *q = s->signature + 1;
		for (int i = 0; i < n; i++) {
			if (*q == 'L' || *q == '[')
				(*env)->SetObjectArrayElement (env, refs, i, args[i].l);
			else
				(*env)->SetLongArrayRegion (env, prims, i, 1, &raw[i]);
			q = skip_type (q);
		}
		(*env)->CallStaticVoidMethod (env, runtime_class, record_method, self, (*env)->NewStringUTF (env, s->name),
				(*env)->NewStringUTF (env, s->signature), prims, refs);
		return 0;
	}

	switch (ret) {
	case 'V': (*env)->CallNonvirtualVoidMethodA (env, self, s->base, s->method, args); return 0;
	case 'Z': return (*env)->CallNonvirtualBooleanMethodA (env, self, s->base, s->method, args);
	case 'B': return (*env)->CallNonvirtualByteMethodA (env, self, s->base, s->method, args);
	case 'C': return (*env)->CallNonvirtualCharMethodA (env, self, s->base, s->method, args);
	case 'S': return (*env)->CallNonvirtualShortMethodA (env, self, s->base, s->method, args);
	case 'I': return (*env)->CallNonvirtualIntMethodA (env, self, s->base, s->method, args);
	case 'J': return (*env)->CallNonvirtualLongMethodA (env, self, s->base, s->method, args);
	default: return (jlong) (intptr_t) (*env)->CallNonvirtualObjectMethodA (env, self, s->base, s->method, args);
	}
}

#define TRAMPOLINE(i) \
	static jlong trampoline_##i (JNIEnv *env, jobject self, jlong a0, jlong a1, jlong a2, jlong a3, jlong a4, jlong a5, \
			jlong a6, jlong a7) \
	{ \
		jlong raw[MAX_ARGS] = { a0, a1, a2, a3, a4, a5, a6, a7 }; \
		return dispatch (i, env, self, raw); \
	}
#define T8(i) TRAMPOLINE(i##0) TRAMPOLINE(i##1) TRAMPOLINE(i##2) TRAMPOLINE(i##3) TRAMPOLINE(i##4) TRAMPOLINE(i##5) \
	TRAMPOLINE(i##6) TRAMPOLINE(i##7)
#define T64(i) T8(i##0) T8(i##1) T8(i##2) T8(i##3) T8(i##4) T8(i##5) T8(i##6) T8(i##7)
T64(00) T64(01) T64(02) T64(03) T64(04) T64(05) T64(06) T64(07)

#define P(i) (void *) trampoline_##i,
#define P8(i) P(i##0) P(i##1) P(i##2) P(i##3) P(i##4) P(i##5) P(i##6) P(i##7)
#define P64(i) P8(i##0) P8(i##1) P8(i##2) P8(i##3) P8(i##4) P8(i##5) P8(i##6) P8(i##7)
/* slot k is trampolines[k]: the names are octal numbers, in the order of the table */
static void *trampolines[MAX_SLOTS] = { P64(00) P64(01) P64(02) P64(03) P64(04) P64(05) P64(06) P64(07) };

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass runtime, jclass type, jstring name,
		jstring signature, jclass base, jstring base_name)
{
	if (runtime_class == NULL) {
		runtime_class = (*env)->NewGlobalRef (env, runtime);
		record_method = (*env)->GetStaticMethodID (env, runtime, "record",
				"(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;[J[Ljava/lang/Object;)V");
	}
	if (slot_count == MAX_SLOTS) {
		(*env)->ThrowNew (env, (*env)->FindClass (env, "java/lang/IllegalStateException"), "no trampoline left");
		return;
	}
	slot_t *s = &slots[slot_count];
	s->base = NULL;	/* a slot left by a failed registration is used again */
	const char *n = (*env)->GetStringUTFChars (env, name, NULL);
	const char *sig = (*env)->GetStringUTFChars (env, signature, NULL);
	strncpy (s->name, n, sizeof s->name - 1);
	strncpy (s->signature, sig, sizeof s->signature - 1);
	if (base != NULL) {
		const char *bn = (*env)->GetStringUTFChars (env, base_name, NULL);
		s->method = (*env)->GetMethodID (env, base, bn, sig);
		(*env)->ReleaseStringUTFChars (env, base_name, bn);
		if (s->method == NULL)
			goto done;
		s->base = (*env)->NewGlobalRef (env, base);
	}
	JNINativeMethod method = { (char *) n, (char *) sig, trampolines[slot_count] };
	if ((*env)->RegisterNatives (env, type, &method, 1) == 0)
		slot_count++;
done:
	(*env)->ReleaseStringUTFChars (env, name, n);
	(*env)->ReleaseStringUTFChars (env, signature, sig);
}
