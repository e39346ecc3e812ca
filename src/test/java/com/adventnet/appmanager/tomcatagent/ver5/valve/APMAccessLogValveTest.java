/*
 * Checks that the valve's log method rewrites the given line in place, masking the apikey value
 * and a value matched by a rule added to sensitiveKeyMap, then appending a line separator.
 */
package com.adventnet.appmanager.tomcatagent.ver5.valve;

import static org.junit.Assert.assertEquals;

import java.io.CharArrayWriter;

import org.junit.Test;

public class APMAccessLogValveTest {

	@Test
	public void masksApiKeyAndAddedRule() {
		// The map is static and this test never removes the entry, so the rule stays for later
		// valves in the same run.
		APMAccessLogValve.sensitiveKeyMap.put("pass=\\w+", "pass=****");
		APMAccessLogValve valve = new APMAccessLogValve();
		valve.setRotatable(false);
		CharArrayWriter line = new CharArrayWriter();
		line.append("GET /a?apikey=0123456789abcdef0123456789abcdef&pass=secret 200");
		valve.log(line);
		assertEquals("GET /a?apikey=****&pass=**** 200" + System.lineSeparator(), line.toString());
	}
}
