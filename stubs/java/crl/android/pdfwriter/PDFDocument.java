// Stands in for the small PDF writer library (crl.android.pdfwriter, not served): the document's
// objects, written with their cross-reference table.
package crl.android.pdfwriter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PDFDocument {

	private final List<IndirectObject> objects = new ArrayList<> ();
	private int lastNumber = 0;

	public IndirectObject newIndirectObject ()
	{
		return new IndirectObject (++lastNumber);
	}

	public void includeIndirectObject (IndirectObject object)
	{
		objects.add (object);
	}

	/** Writes the header, every object, the cross-reference table and the trailer. */
	void write (OutputStream target, IndirectObject catalog) throws IOException
	{
		CountingOutputStream out = new CountingOutputStream (target);
		out.write ("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n".getBytes (StandardCharsets.ISO_8859_1));
		long[] offsets = new long[lastNumber + 1];
		for (IndirectObject object : objects) {
			offsets[object.getNumber ()] = out.count;
			object.write (out);
		}
		long xref = out.count;
		StringBuilder table = new StringBuilder ("xref\n0 ").append (lastNumber + 1).append ("\n0000000000 65535 f \n");
		for (int i = 1; i <= lastNumber; i++)
			table.append (String.format ("%010d 00000 n \n", offsets[i]));
		table.append ("trailer\n<< /Size ").append (lastNumber + 1).append (" /Root ").append (catalog.reference ())
			.append (" >>\nstartxref\n").append (xref).append ("\n%%EOF\n");
		out.write (table.toString ().getBytes (StandardCharsets.ISO_8859_1));
		out.flush ();
	}

	private static final class CountingOutputStream extends OutputStream {
		private final OutputStream out;
		long count;

		CountingOutputStream (OutputStream out)
		{
			this.out = out;
		}

		@Override
		public void write (int b) throws IOException
		{
			out.write (b);
			count++;
		}

		@Override
		public void write (byte[] b, int off, int len) throws IOException
		{
			out.write (b, off, len);
			count += len;
		}

		@Override
		public void flush () throws IOException
		{
			out.flush ();
		}
	}
}
