// Stands in for the small PDF writer library (crl.android.pdfwriter, not served): one numbered PDF
// object, a dictionary with an optional stream.
package crl.android.pdfwriter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class IndirectObject {

	private final int number;
	private final StringBuilder dictionary = new StringBuilder ();
	private XObjectImage image;
	private byte[] stream;

	IndirectObject (int number)
	{
		this.number = number;
	}

	public int getNumber ()
	{
		return number;
	}

	public String reference ()
	{
		return number + " 0 R";
	}

	public void addDictionaryContent (String content)
	{
		dictionary.append (content);
	}

	/** The image writes its own stream (its dictionary gives the /Length). */
	public void addStreamContent (XObjectImage image)
	{
		this.image = image;
	}

	/** A stream whose /Length is added here. */
	void setStream (byte[] stream)
	{
		this.stream = stream;
		dictionary.append (" /Length ").append (stream.length).append ('\n');
	}

	void write (OutputStream out) throws IOException
	{
		out.write ((number + " 0 obj\n<<\n" + dictionary + ">>\n").getBytes (StandardCharsets.ISO_8859_1));
		if (image != null || stream != null) {
			out.write ("stream\n".getBytes (StandardCharsets.ISO_8859_1));
			if (image != null)
				image.writeStream (out);
			else
				out.write (stream);
			out.write ("\nendstream\n".getBytes (StandardCharsets.ISO_8859_1));
		}
		out.write ("endobj\n".getBytes (StandardCharsets.ISO_8859_1));
	}
}
