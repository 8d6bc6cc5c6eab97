/*
 * Embeds a JPEG file in a PDF as an image XObject without decoding its pixels. The constructors
 * record the file length and read only the image's width and height. appendToDocument then creates
 * and includes an indirect object carrying a DCTDecode image dictionary, and writeStream copies
 * the file's bytes unchanged into the output. When a JPGXObjectImageReader is given, it opens the
 * file's stream; otherwise a FileInputStream reads the path.
 */
package crl.android.pdfwriter;

import android.graphics.BitmapRegionDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JPGXObjectImage
extends XObjectImage {
	private String path;
	private JPGXObjectImageReader objectReader;
	private long objectSize;
	
	public JPGXObjectImage(PDFDocument document, String path) throws IOException {
		this.path = path;
		mDocument = document;
		mId = Indentifiers.generateId("" + System.currentTimeMillis());	
		// mImageCount is incremented before it is used, so a count of 0 gives the name "/img1".
		mName = "/img" + ++mImageCount;
		objectSize = new File(path).length();		
		final BitmapRegionDecoder r = BitmapRegionDecoder.newInstance(path, false);
		mWidth = r.getWidth();
		mHeight = r.getHeight();			
	}
	
	public JPGXObjectImage(PDFDocument document, String path, JPGXObjectImageReader objectReader) throws IOException {
		this.path = path;
		this.objectReader = objectReader;		
		mDocument = document;
		mId = Indentifiers.generateId("" + System.currentTimeMillis());	
		mName = "/img" + ++mImageCount;
		File objectFile = new File(path);
		objectSize = objectFile.length();
		BitmapRegionDecoder r = null;
		// The stream is closed in finally even when BitmapRegionDecoder.newInstance throws, and it
		// is closed before the width and height are read from the decoder.
		InputStream jpgIn = objectReader.openInputStream(objectFile);
		try {			
			r = BitmapRegionDecoder.newInstance(jpgIn, false);
		}		
		finally {	
			jpgIn.close();
		}
		mWidth = r.getWidth();
		mHeight = r.getHeight();			
	}
	
	/**
	 * Returns object size in bytes.
	 * @return object size in bytes
	 */
	public long getObjectSize() {
		return objectSize;
	}
	
	@Override
	public void appendToDocument()
	{				
		mIndirectObject = mDocument.newIndirectObject();				
		mDocument.includeIndirectObject(mIndirectObject);
		// Registers this image as the stream content of the new indirect object.
		mIndirectObject.addStreamContent(this);
		StringBuilder content = new StringBuilder();
		content.append(" /Type /XObject\n");
		content.append(" /Subtype /Image\n");
		content.append(" /Filter /DCTDecode\n");
		content.append(" /Width ").append(mWidth).append('\n');					
		content.append(" /Height ").append(mHeight).append('\n');
		content.append(" /BitsPerComponent ").append(Integer.toString(BITSPERCOMPONENT)).append('\n');
		content.append(" /Interpolate ").append(Boolean.toString(INTERPOLATION)).append('\n');					
		content.append(" /ColorSpace /DeviceRGB\n");
		// This value must equal the byte count that writeStream produces; both come from the file
		// length read at construction.
		content.append(" /Length ").append(objectSize).append('\n');	
		mIndirectObject.addDictionaryContent(content.toString());			
	}

	public long writeStream(OutputStream out) throws IOException {
		InputStream jpgIn = null;
		try {
			if(objectReader == null){
				jpgIn = new FileInputStream(path);
			}
			else{
				jpgIn = objectReader.openInputStream(new File(path));
			}
			byte[] buffer = new byte[15 * 1024];
			int readed = 0;
			// Copies in chunks of 15 * 1024 = 15,360 bytes until read returns -1.
			while((readed = jpgIn.read(buffer)) > -1){
				out.write(buffer, 0, readed);
			}						
		}
		finally {
			if(jpgIn != null)
				jpgIn.close();
		}
		// Returns the recorded size, not a count of the bytes actually copied.
		return objectSize;
	}
	
	/**
	 * Implement this interface if the sources of jpeg file cannot be accessed directly via file.
	 */
	public interface JPGXObjectImageReader {
		public InputStream openInputStream(File file);
	}
}
