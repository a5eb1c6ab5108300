/*
 * Maps each request content type to the string HttpClient sends as the Content-Type header; the
 * form and text/xml-with-charset variants declare windows-1256, the charset TransactionTask
 * encodes with.
 */
package net.jalvovia;

public enum ContentType {
	APPLICATION_ATOM_XML("application/atom+xml"),
	APPLICATION_RDF_XML("application/rdf+xml"),
	APPLICATION_RSS_XML("application/RSS+xml"),
	APPLICATION_SOAP_XML("application/soap+xml"),
	APPLICATION_X_FORM_URL_ENCODED("application/x-www-form-urlencoded; charset=windows-1256"),
	APPLICATION_TEXT_ARB("text/xml; charset=windows-1256"),
	APPLICATION_TEXT_HTML("text/html"),
	MULTIPART_FORM_DATA("multipart/form-data"),
	TEXT_XML("text/xml"),
	APPLICATION_JSON("application/json"),
	APPLICATION_OCTED_STREAM("application/octet-stream");

    public String mimeType;
    ContentType(String mimeType) {
    	this.mimeType = mimeType;
    }
}
