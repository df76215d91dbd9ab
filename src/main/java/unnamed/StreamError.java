/*
 * Wraps a message string that toString renders inside a fixed stream:error (...) form.
 */
package unnamed;

public class StreamError {
	private java.lang.String message;


	public StreamError (java.lang.String message) {
		super();
		this.message = message;
	}

	@Override
	public java.lang.String toString () {
		// String concatenation turns a null message into the text null.
		return "stream:error (" + message + ")";
	}
}
