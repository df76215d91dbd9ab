/*
 * Immutable value holding an integer code, flags, start and length, with the end position worked
 * out once in the constructor.
 */
package unnamed;

final class Span {

	private final int code;

	private final int flags;

	private final int start;

	private final int length;

	private final int end;

	Span (int code, int start, int length, int flags) {
		this.code = code;
		this.flags = flags;
		this.start = start;
		this.length = length;
		// End is start plus length, so start 4 with length 3 gives 7.
		this.end = start + length;
	}

	int getCode () {
		return code;
	}

	int getEnd () {
		return end;
	}

	int getFlags () {
		return flags;
	}


	int getLength () {
		return length;
	}

	int getStart () {
		return start;
	}

}
