/*
 * Concrete subclass of HttpClient that adds nothing; TransactionTask instantiates this class.
 */
package net.jalvovia;

import java.io.Serializable;

public class HttpClientImpl extends HttpClient implements Serializable {
}
