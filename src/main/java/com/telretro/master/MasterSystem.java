/*
 * Downloads an XML advertising catalogue from a URL and turns each ad element under every pickad
 * element into a MasterItem. createMasterSystem catches exceptions itself. The returned object
 * reports success through initOK and keeps a fatal exception in initException. listException
 * gathers fatal and non-fatal errors alike, including bad item dates.
 */
package com.telretro.master;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MasterSystem {
	public static final boolean DEBUG	= false;
	
	public int version	= 0;
	/**
	 * count is the declared adTotal, while len is how many ad elements were actually found; the
	 * two are not checked against each other.
	 */
	public int count	= 0;
	public int len		= 0;
	public boolean initOK	= false;
	public Exception initException	= null;
	public ArrayList<MasterItem> listMasterItem = new ArrayList<MasterItem>();
	public ArrayList<Exception> listException = new ArrayList<Exception>();
	private MasterSystem() {
		version	= 0;
		count	= 0;
		len		= 0;
		initOK	= false;
		initException	= null;
	}
	
	/**
	 * A response code other than 200 leaves initOK false, with initException still null and
	 * nothing added to listException.
	 */
	public static MasterSystem createMasterSystem(String masterUrl) {
		MasterSystem sys = new MasterSystem();
		sys.initOK	= false;
		HttpURLConnection httpConnection = null;
		InputStream in = null;
		try {
			URL url = new URL(masterUrl);
			URLConnection connection = url.openConnection();
			// A URL whose connection is not HTTP makes this cast throw ClassCastException, which
			// the outer catch records like any other failure.
			httpConnection = (HttpURLConnection) connection;
			if(httpConnection.getResponseCode()==200){
				in = httpConnection.getInputStream();
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				try {
					// refuse DOCTYPE declarations so remote XML cannot pull in external entities
					factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException ex) {
					// feature not supported by this parser
				}
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(in);
				Element root = document.getDocumentElement();

				NodeList telretroNodes 	= root.getElementsByTagName("pickad");
				
				for (int i = 0; i < telretroNodes.getLength(); i++) {
					Element kadDocVer = (Element) telretroNodes.item(i);
					
					String s = kadDocVer.getAttribute("version");
					String s1 = kadDocVer.getAttribute("adTotal");
					// version, count and len are overwritten for each pickad node while items keep
					// accumulating, so with two such nodes the fields describe only the last one.
					sys.version = 0;
					try {
						sys.version	= Integer.parseInt(s);
					} catch (Exception ex) {
						ex.printStackTrace();
						sys.listException.add(ex);
					}
					sys.count	= 0;
					try {
						sys.count	= Integer.parseInt(s1);
					} catch (Exception ex) {
						ex.printStackTrace();
						sys.listException.add(ex);
					}
					NodeList adNodes = kadDocVer.getElementsByTagName("ad");
					sys.len = adNodes.getLength();
					for (int j = 0; j < sys.len; j++) {
						Element e = (Element)adNodes.item(j);
						MasterItem item = MasterItem.createByXmlDoc(sys, e);
						sys.listMasterItem.add(item);
					}
				}
				// Set only after the whole document is parsed; any exception above leaves it
				// false, though items added before the failure stay in the list.
				sys.initOK = true;
			}
		}  catch (Exception e) {
			e.printStackTrace();
			sys.initOK	= false;
			sys.initException	= e;
			sys.listException.add(e);
		} finally {
			// Close and disconnect errors are recorded but do not change initOK.
			if ( in != null ) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
					sys.listException.add(e);
				}
			}
			if ( httpConnection != null ) {
				try {
					httpConnection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					sys.listException.add(e);
				}
			}
		}
		return sys;
	}
}
