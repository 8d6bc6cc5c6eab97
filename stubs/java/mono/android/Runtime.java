// Stand-in for the managed runtime (not served). register() records the managed type of a peer class and binds
// each n_* native listed in its __md_methods (libmonodroid, stubs/native/monodroid.c) to a trampoline that comes
// back here: where the peer's superclass has a Java implementation of the callback, that base implementation runs
// on the peer (non-virtually) and its result is returned, which is what a managed override that adds nothing does;
// an interface callback has no base, so the call is recorded.
package mono.android;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Runtime
{
	/** One callback that reached the runtime with no Java base to run. */
	public static final class Callback
	{
		public final Object peer;
		public final String method;
		public final Object[] arguments;

		Callback (Object peer, String method, Object[] arguments)
		{
			this.peer = peer;
			this.method = method;
			this.arguments = arguments;
		}
	}

	private static final Map<Class<?>, String> managedTypes = new ConcurrentHashMap<> ();
	private static final List<String> PRIMITIVES = java.util.Arrays.asList ("void", "boolean", "byte", "char", "short", "int", "long", "float", "double");
	private static final List<Callback> callbacks = Collections.synchronizedList (new ArrayList<Callback> ());

	static {
		System.loadLibrary ("monodroid");
	}

	/** Synchronized: peer classes may be initialised on several threads, and the native side hands out one slot table. */
	public static synchronized void register (String managedType, Class<?> type, String methods)
	{
		managedTypes.put (type, managedType);
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			String[] parts = line.split (":");
			String name = parts [0], signature = parts [1];
			String baseName = name.substring (2);
			Class<?> base = type.getSuperclass ();
			bind (type, name, signature, hasBase (base, baseName, signature) ? base : null, baseName);
		}
	}

	/** The managed type registered for this peer class, or null. */
	public static String managedTypeOf (Class<?> type)
	{
		return managedTypes.get (type);
	}

	/** The callbacks recorded so far (interface callbacks, which have no Java base). */
	public static List<Callback> callbacks ()
	{
		synchronized (callbacks) {
			return new ArrayList<> (callbacks);
		}
	}

	private static boolean hasBase (Class<?> type, String name, String signature)
	{
		for (Class<?> c = type; c != null; c = c.getSuperclass ())
			for (Method m : c.getDeclaredMethods ())
				if (m.getName ().equals (name) && descriptor (m).equals (signature) && !Modifier.isAbstract (m.getModifiers ())
						&& !Modifier.isPrivate (m.getModifiers ()) && !Modifier.isStatic (m.getModifiers ()))
					return true;
		return false;
	}

	private static String descriptor (Method m)
	{
		StringBuilder sb = new StringBuilder ("(");
		for (Class<?> p : m.getParameterTypes ())
			sb.append (descriptor (p));
		return sb.append (')').append (descriptor (m.getReturnType ())).toString ();
	}

	private static String descriptor (Class<?> c)
	{
		if (c.isArray ())
			return c.getName ().replace ('.', '/');
		if (!c.isPrimitive ())
			return "L" + c.getName ().replace ('.', '/') + ";";
		return String.valueOf ("VZBCSIJFD".charAt (PRIMITIVES.indexOf (c.getName ())));
	}

	private static native void bind (Class<?> type, String name, String signature, Class<?> base, String baseName);

	/** Called by a trampoline for a callback with no base: primitives arrive in raw, references in refs. */
	static void record (Object peer, String method, String signature, long[] raw, Object[] refs)
	{
		List<Object> args = new ArrayList<> ();
		int i = 0;
		for (int p = 1; signature.charAt (p) != ')'; p++, i++) {
			char c = signature.charAt (p);
			switch (c) {
			case 'Z': args.add ((raw [i] & 0xff) != 0); break; // a jboolean is the low byte; the rest of its slot is not defined
			case 'B': args.add ((byte) raw [i]); break;
			case 'C': args.add ((char) raw [i]); break;
			case 'S': args.add ((short) raw [i]); break;
			case 'I': args.add ((int) raw [i]); break;
			case 'J': args.add (raw [i]); break;
			default:
				while (signature.charAt (p) == '[')
					p++;
				if (signature.charAt (p) == 'L')
					p = signature.indexOf (';', p);
				args.add (refs [i]);
			}
		}
		callbacks.add (new Callback (peer, method, args.toArray ()));
	}
}
