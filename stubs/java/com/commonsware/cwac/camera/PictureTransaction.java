// Stands in for the CWAC camera library (com.commonsware.cwac.camera, not served): what one picture
// asks for (byte array, single shot, flash mode) and the host that receives it.
package com.commonsware.cwac.camera;

public class PictureTransaction {

	private final CameraHost host;
	private boolean needBitmap = false;
	private boolean needByteArray = true;
	private boolean singleShotMode = false;
	private String flashMode = null;

	public PictureTransaction (CameraHost host)
	{
		this.host = host;
	}

	public CameraHost getHost ()
	{
		return host;
	}

	public PictureTransaction needBitmap (boolean needBitmap)
	{
		this.needBitmap = needBitmap;
		return this;
	}

	public PictureTransaction needByteArray (boolean needByteArray)
	{
		this.needByteArray = needByteArray;
		return this;
	}

	public PictureTransaction useSingleShotMode (boolean singleShotMode)
	{
		this.singleShotMode = singleShotMode;
		return this;
	}

	public PictureTransaction flashMode (String flashMode)
	{
		this.flashMode = flashMode;
		return this;
	}

	public boolean useSingleShotMode ()
	{
		return singleShotMode;
	}

	public String getFlashMode ()
	{
		return flashMode;
	}
}
