/*
 * Wraps a service call in an XML envelope, posts it to a gateway through httpRequest.sendPost, and
 * returns the reply text, or null on failure.
 */
package com.mirovel.yiqifei;

public class xServer {

    /** The gateway's address: the setting xserver.url, by default this one. */
    private static final String xServerUrl  =   "http://10.124.129.78:50000/";

    public static String Invoke(String servingName, String xml){
        // SessionId, UId, Pwd and ClientIP receive null, which String.format writes as the text
        // "null"; Method is always invokeandreply, and xml goes into the CDATA block unchanged.
        String xData = String.format("<Root>" +
                "<SessionId>%1$s</SessionId>" +
                "<UId>%2$s</UId>"+
                "<Pwd>%3$s</Pwd>"+
                "<Method>%4$s</Method>"+
                "<ServingName>%5$s</ServingName>"+
                "<Args><![CDATA[%6$s]]></Args>"+
                "<Timeout>%7$s</Timeout>"+
                "<ClientIP>%8$s</ClientIP>" +
                "</Root>", null, null, null, "invokeandreply", servingName, xml, 60000,null);
        String sResult = null;
        try {
            // Any exception is swallowed, so callers get null as the only sign of failure.
            sResult = httpRequest.sendPost(System.getProperty("xserver.url", xServerUrl), xData);
        } catch (Exception e) {

        }
        return sResult;
    }
}
