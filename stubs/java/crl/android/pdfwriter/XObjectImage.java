// Stands in for the small PDF writer library (crl.android.pdfwriter, not served): the base of an
// image XObject, which writes its own stream into the document.
package crl.android.pdfwriter;

import java.io.IOException;
import java.io.OutputStream;

public abstract class XObjectImage {

	public static final int BITSPERCOMPONENT = 8;
	public static final boolean INTERPOLATION = false;

	protected static int mImageCount = 0;

	protected PDFDocument mDocument;
	protected IndirectObject mIndirectObject;
	protected String mId;
	protected String mName;
	protected int mWidth;
	protected int mHeight;

	/** Adds this image as an indirect object of the document. */
	public abstract void appendToDocument ();

	/** Writes the image stream and returns its length. */
	public abstract long writeStream (OutputStream out) throws IOException;

	public String getName ()
	{
		return mName;
	}

	public int getWidth ()
	{
		return mWidth;
	}

	public int getHeight ()
	{
		return mHeight;
	}

	public IndirectObject getIndirectObject ()
	{
		return mIndirectObject;
	}
}
