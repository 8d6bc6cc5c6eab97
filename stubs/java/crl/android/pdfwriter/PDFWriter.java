// Stands in for the small PDF writer library (crl.android.pdfwriter, not served): pages that each
// show JPEG images, written as a PDF 1.4 file.
package crl.android.pdfwriter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PDFWriter {

	private final PDFDocument document = new PDFDocument ();
	private final IndirectObject catalog = document.newIndirectObject ();
	private final IndirectObject pages = document.newIndirectObject ();
	private final List<Page> pageList = new ArrayList<> ();

	private static final class Page {
		final int width;
		final int height;
		final StringBuilder content = new StringBuilder ();
		final List<XObjectImage> images = new ArrayList<> ();

		Page (int width, int height)
		{
			this.width = width;
			this.height = height;
		}
	}

	/** Starts a new page of the given size in points; what is added next goes on it. */
	public void newPage (int width, int height)
	{
		pageList.add (new Page (width, height));
	}

	/**
	 * Draws the JPEG at path on the current page, fitted into width x height points and centred,
	 * keeping its ratio, turned by rotation degrees; the reader opens the file.
	 */
	public void addJPGImageKeepRatio (int width, int height, int rotation, String path, JPGXObjectImage.JPGXObjectImageReader reader) throws IOException
	{
		// Unlike the library's PDFWriter, whose constructor already opens a first page, this stub
		// starts with no page at all, so newPage must be called before the first image or this
		// throws.
		if (pageList.isEmpty ())
			throw new IllegalStateException ("No page to add the image to");
		Page page = pageList.get (pageList.size () - 1);
		JPGXObjectImage image = new JPGXObjectImage (document, path, reader);
		image.appendToDocument ();
		page.images.add (image);

		boolean turned = (rotation / 90) % 2 != 0;
		float imageWidth = turned ? image.getHeight () : image.getWidth ();
		float imageHeight = turned ? image.getWidth () : image.getHeight ();
		float scale = Math.min (width / imageWidth, height / imageHeight);
		float drawnWidth = imageWidth * scale;
		float drawnHeight = imageHeight * scale;
		double angle = Math.toRadians (-rotation);
		float cos = (float) Math.cos (angle);
		float sin = (float) Math.sin (angle);
		// the unit square is scaled to the image, turned about its centre and moved to the page centre
		float w = image.getWidth () * scale;
		float h = image.getHeight () * scale;
		float cx = (page.width - drawnWidth) / 2f + drawnWidth / 2f;
		float cy = (page.height - drawnHeight) / 2f + drawnHeight / 2f;
		float e = cx - (cos * w - sin * h) / 2f;
		float f = cy - (sin * w + cos * h) / 2f;
		page.content.append (String.format (Locale.US, "q %.4f %.4f %.4f %.4f %.4f %.4f cm %s Do Q\n",
			cos * w, sin * w, -sin * h, cos * h, e, f, image.getName ()));
	}

	/** Writes the whole PDF. */
	public void write (OutputStream out) throws IOException
	{
		StringBuilder kids = new StringBuilder ();
		for (Page page : pageList) {
			IndirectObject content = document.newIndirectObject ();
			content.setStream (page.content.toString ().getBytes (StandardCharsets.ISO_8859_1));
			document.includeIndirectObject (content);

			StringBuilder resources = new StringBuilder ();
			for (XObjectImage image : page.images)
				resources.append (image.getName ()).append (' ').append (image.getIndirectObject ().reference ()).append (' ');
			IndirectObject pageObject = document.newIndirectObject ();
			pageObject.addDictionaryContent (" /Type /Page\n /Parent " + pages.reference () + "\n /MediaBox [0 0 " + page.width + " " + page.height
				+ "]\n /Resources << /XObject << " + resources + ">> >>\n /Contents " + content.reference () + "\n");
			document.includeIndirectObject (pageObject);
			kids.append (pageObject.reference ()).append (' ');
		}
		pages.addDictionaryContent (" /Type /Pages\n /Kids [" + kids + "]\n /Count " + pageList.size () + "\n");
		document.includeIndirectObject (pages);
		catalog.addDictionaryContent (" /Type /Catalog\n /Pages " + pages.reference () + "\n");
		document.includeIndirectObject (catalog);
		document.write (out, catalog);
	}
}
