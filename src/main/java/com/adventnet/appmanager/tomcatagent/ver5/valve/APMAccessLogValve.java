/*
 * Rewrites each Tomcat access log entry by replacing matches of the patterns in a shared map, then
 * lets the standard access log valve write it.
 */
package com.adventnet.appmanager.tomcatagent.ver5.valve;

import java.io.CharArrayWriter;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.catalina.valves.AccessLogValve;

public class APMAccessLogValve extends AccessLogValve {
	
	/**
	 * Keys are regexes and values are their replacements, so "apikey=" followed by 32 lowercase
	 * hex digits becomes "apikey=****".
	 */
	public static HashMap<String, String> sensitiveKeyMap = new HashMap<String, String>();
	
	static {
		sensitiveKeyMap.put("apikey=[a-f0-9]{32}", "apikey=****");
	}
	
	@Override
	public void log(CharArrayWriter inputMsg) {
		try {
			 for(Iterator<String> iter = sensitiveKeyMap.keySet().iterator(); iter.hasNext();)  {
				 String key = iter.next();
				 // The buffer is reread on every pass, so each pattern works on the text left by
				 // the patterns before it.
				 String input = inputMsg.toString();
				 input = input.replaceAll(key, sensitiveKeyMap.get(key));
				 inputMsg.reset();
				 inputMsg.write(input);
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.log(inputMsg);
	}

}
