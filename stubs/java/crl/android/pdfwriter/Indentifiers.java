// Stands in for the small PDF writer library (crl.android.pdfwriter, not served): object ids.
package crl.android.pdfwriter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Indentifiers {

	private Indentifiers ()
	{
	}

	/**
	 * A hex id made from the seed (its MD5 digest).
	 */
	public static String generateId (String seed)
	{
		try {
			StringBuilder id = new StringBuilder ();
			for (byte b : MessageDigest.getInstance ("MD5").digest (seed.getBytes ()))
				id.append (String.format ("%02x", b & 0xff));
			return id.toString ();
		} catch (NoSuchAlgorithmException e) {
			return Integer.toHexString (seed.hashCode ());
		}
	}
}
