package matrix.util;

/**
 * Stand-in for the PLM server's client API, not the real library: the error that its calls throw.
 */
public class MatrixException extends Exception {

	public MatrixException(String message) {
		super(message);
	}
}
