// Stand-in for the managed runtime's Java side (not served): Activate records each peer that a constructor
// activates; no managed object is made.
package mono.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TypeManager
{
	/** One activation: the managed type, its constructor's managed signature, the peer and the arguments. */
	public static final class Activation
	{
		public final String typeName;
		public final String signature;
		public final Object instance;
		public final Object[] parameters;

		Activation (String typeName, String signature, Object instance, Object[] parameters)
		{
			this.typeName = typeName;
			this.signature = signature;
			this.instance = instance;
			this.parameters = parameters;
		}
	}

	private static final List<Activation> activations = Collections.synchronizedList (new ArrayList<Activation> ());

	public static void Activate (String typeName, String signature, Object instance, Object[] parameters)
	{
		activations.add (new Activation (typeName, signature, instance, parameters));
	}

	/** The activation of this peer, or null. */
	public static Activation activationOf (Object instance)
	{
		synchronized (activations) {
			for (Activation a : activations)
				if (a.instance == instance)
					return a;
		}
		return null;
	}
}
