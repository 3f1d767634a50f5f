/*
 * Holds one advertisement entry read from an XML element, with up to four mirror image urls and
 * alert texts in two languages. createByXmlDoc fills the fields and reports date parse failures
 * into the owning MasterSystem's exception list. loadImage then walks the urls, downloading each
 * through one static buffer and byte stream shared by every instance, and keeps the first bitmap
 * that decodes.
 */
package com.telretro.master;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

public class MasterItem {
	public static final boolean DEBUG = false;
	
	/**
	 * Parses dates written as four-digit year, month and day joined by hyphens; one formatter
	 * serves every item.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public String adId		= null;
	
	public Date startDate 	= null;
	public Date endDate		= null;
	
	public String url1			= null;
	public String url2			= null;
	public String url3			= null;
	public String url4			= null;
	
	public String adName		= null;
	public String targetUrl		= null;
	public String alearTitleEn		= null;
	public String alearMsgEn			= null;
	public String alearOkEn			= null;
	public String alearCancelEn			= null;
	
	public String alearTitleCn		= null;
	public String alearMsgCn			= null;
	public String alearOkCn			= null;
	public String alearCancelCn			= null;
	
	public String adVersion	= null;
	
	public int loadImageTryCount	= 0;
	public Bitmap bitmap = null;
	public boolean isLoadedBitmap = false;
	
	private MasterItem() {
		
	}
	
	/**
	 * sys must be non-null, since parse failures are added to its listException. A start or end
	 * date that is absent or unparsable is replaced by the current time, so a bad date does not
	 * stop the item from being built.
	 */
	public static MasterItem createByXmlDoc(MasterSystem sys, Element e) {
		MasterItem item = new MasterItem();
		item.adName	= e.getAttribute("adname");
		item.adId	= e.getAttribute("ad_id");
		String s = e.getAttribute("startdate");
		try {
			item.startDate	= dateFormat.parse(s);
		} catch (Exception ex) {
			ex.printStackTrace();
			sys.listException.add( ex );
			item.startDate	= new Date();
		}
		
		s = e.getAttribute("enddate");
		try {
			item.endDate	= dateFormat.parse(s);
		} catch (Exception ex) {
			ex.printStackTrace();
			sys.listException.add( ex );
			item.endDate	= new Date();
		}
		
		item.url1		= e.getAttribute("url1");
		item.url2		= e.getAttribute("url2");
		item.url3		= e.getAttribute("url3");
		item.url4		= e.getAttribute("url4");
		item.adName		= e.getAttribute("adname");
		item.targetUrl	= e.getAttribute("targeturl");
		
		// en
		item.alearTitleEn	= e.getAttribute("alert_title_en");
		item.alearMsgEn		= e.getAttribute("alert_msg_en");
		item.alearOkEn		= e.getAttribute("alert_ok_en");
		item.alearCancelEn		= e.getAttribute("alert_back_en");
		
		// cn
		item.alearTitleCn	= e.getAttribute("alert_title_cn");
		item.alearMsgCn		= e.getAttribute("alert_msg_cn");
		item.alearOkCn		= e.getAttribute("alert_ok_cn");
		item.alearCancelCn		= e.getAttribute("alert_back_cn");
		
		item.adVersion		= e.getAttribute("adversion");
		return item;
	}
	
	public static MasterItem createByString(String record) {
		MasterItem item = null;
		
		
		return item;
	}
	
	public String exportToString() {
		String result = null;
		
		return result;
	}
	
	/**
	 * Tries url1 to url4 in order and stops at the first download that gives a bitmap.
	 * loadImageTryCount ends as the number of attempts: 1 if url1 works, 4 if only url4 does or
	 * none does.
	 */
	public void loadImage() {
		// Both fields are reset so that a call where every url fails does not report the previous
		// download's success.
		isLoadedBitmap 		=  false;
		loadImageTryCount	= 0;
		// try each mirror url in turn until one loads
		while ( loadImageTryCount < 4 ) {
			if ( isLoadedBitmap ) {
				break;
			}
			String url = null;
			switch ( loadImageTryCount ) {
			case 0:	url	= url1;
			isLoadedBitmap	= loadImage(url);
			break;
			case 1:	url	= url2;
			isLoadedBitmap	= loadImage(url);
			break;
			case 2:	url	= url3;
			isLoadedBitmap	= loadImage(url);
			break;
			case 3:	url	= url4;
			isLoadedBitmap	= loadImage(url);
			break;
			}
			loadImageTryCount++;
		}
	}
	/**
	 * Starts with room for 100 KB and grows as needed; every download reuses it instead of
	 * allocating a new stream per image.
	 */
	public static ByteArrayOutputStream dataStream = new ByteArrayOutputStream(1024 * 100);
	public static final int MAX_BUFFERED_SIZE = 1024;
	public static byte[] buffer = new byte[MAX_BUFFERED_SIZE];
	/**
	 * Returns false when an IOException is thrown (a malformed URL counts, since
	 * MalformedURLException is one) or when the bytes do not decode to a bitmap, such as an error
	 * page. bitmap keeps whatever decodeByteArray returns.
	 */
	public boolean loadImage(String url) {
		boolean result 	= true;
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream( new URL(url).openStream() );
			// The stream is shared, so it must be emptied first, or the earlier image's bytes
			// would come before this one's.
			dataStream.reset();
			copy(bis, dataStream);
			dataStream.flush();
			byte[] data = dataStream.toByteArray();
			BitmapFactory.Options opt = new BitmapFactory.Options();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
			// decodeByteArray yields null for bytes it cannot decode, which is how non-image
			// responses become failures.
			result = bitmap != null;
		} catch (IOException e) {
			e.printStackTrace();
			result	= false;
		} finally {
			// Runs on success and failure alike; bis is still null when the URL cannot be opened,
			// and closeStream skips null.
			closeStream(bis);
		}
		return result;
	}
	private void copy(BufferedInputStream bis, ByteArrayOutputStream baos) throws IOException {
		int len = 0;
		
		// Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
		do {
			len = bis.read(buffer);
			if ( len > 0 ) {
				baos.write(buffer, 0, len);
			}
		} while ( len > 0 );
		
	}
	/**
	 * A failing close is only printed, so it cannot turn a completed download into a failure.
	 */
	private void closeStream(InputStream stream) {
		if ( stream != null ) {
			try {
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
