// Stand-in for the managed runtime's Java side (not served): the interface every peer implements.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);
	void monodroidClearReferences ();
}
