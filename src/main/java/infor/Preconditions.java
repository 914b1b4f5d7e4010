/*
 * Argument checks that throw IndexOutOfBoundsException with formatted messages, and the lenient %s
 * formatter those messages are built with. A negative size is reported as IllegalArgumentException
 * instead. A null-tolerant equality helper is also included.
 */
package infor;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class Preconditions {

	/**
	 * Returns index when 0 ≤ index < size. Example: index 5 and size 3 throw "index (5) must be
	 * less than size (3)". The message always uses the label "index"; the desc argument is
	 * replaced.
	 */
	public static int checkElementIndex(int index, int size, String desc) {
		if (index >= 0 && index < size) {
			return index;
		}

		// With a non-negative index, a negative size is reported first.
		if (index >= 0) {
			if (size < 0) {
				throw new IllegalArgumentException(Formatter.format(26, "negative size: ", size));
			}

			desc = lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
		} else {
			desc = lenientFormat("%s (%s) must not be negative", "index", index);
		}

		throw new IndexOutOfBoundsException(desc);
	}

	/**
	 * Works in two passes. The first pass turns every argument into a string inside the caller's
	 * array. The second replaces each %s in order. Example: ("a %s b", 1, 2) gives "a 1 b [2]". A
	 * %s left without an argument stays literal.
	 */
	public static String lenientFormat(@CheckForNull String template, @CheckForNull Object... args) {
		int i;
		i = 0;
		int argsLength;
		String objString;
		while(true) {

			argsLength = args.length;

			if(i >= argsLength) {
				break;
			}

			Object object = args[i];
			objString = "null";

			// A null argument becomes the text "null".
			if(object == null) {
				object = objString;
			} else {
				// A toString that throws is logged as a warning and replaced by
				// "<ClassName@hexhash threw ExceptionClass>", so formatting itself never fails
				// here.
				try {
					object = object.toString();
				} catch(Exception e) {
					String objName = object.getClass().getName();
					String objHash = Integer.toHexString(System.identityHashCode(object));
					int objNameLength = objName.length();
					int objHashLength = String.valueOf(objHash).length();

					String objidentity = new StringBuilder(objNameLength + 1 + objHashLength)
							.append(objName).append('@').append(objHash).toString();

					Logger logger = Logger.getLogger("com.google.common.base.Strings");
					Level loggerLevel = Level.WARNING;

					String identityString = String.valueOf(objidentity);
					String message;

					if(identityString.length() != 0) {
						message = "Exception during lenientFormat for ".concat(identityString);
					} else {
						message = new String("Exception during lenientFormat for ");
					}

					logger.logp(loggerLevel, "com.google.common.base.Strings", "lenientToString", message, e);

					String exceptionName = e.getClass().getName();

					int identityLength = String.valueOf(objidentity).length();
					int exceptionNameLength = exceptionName.length();

					StringBuilder threwBuilder = new StringBuilder(identityLength + 9 + exceptionNameLength);
					StringBuilderUtils.appendAll(threwBuilder, "<", objidentity, " threw ", exceptionName);
					object = threwBuilder.append(">").toString();
				}
			}

			args[i] = object;
			i ++;
		}

		// The capacity assumes about 16 characters per argument on top of the template.
		StringBuilder stringBuilder = new StringBuilder(argsLength * 16 + template.length());
		int templateStart = 0;
		i = 0;

		while(i < args.length) {
			int placeholderStart = template.indexOf("%s", templateStart);

			if(placeholderStart == -1) {
				break;
			}

			stringBuilder.append(template, templateStart, placeholderStart);
			stringBuilder.append(args[i++]);

			// Skips the two characters of the "%s" just replaced.
			templateStart = placeholderStart + 2;
		}

		stringBuilder.append(template, templateStart, template.length());

		// Arguments beyond the placeholders are appended as " [x, y]" instead of being dropped.
		if(i < args.length) {
			stringBuilder.append(" [");
			stringBuilder.append(args[i ++]);

			while(i < args.length) {
				stringBuilder.append(", ");
				stringBuilder.append(args[i ++]);
			}

			stringBuilder.append(']');
		}

		return stringBuilder.toString();
	}

	/**
	 * True for the same reference or two nulls. Otherwise the result is a.equals(b), and a null a
	 * gives false.
	 */
	public static boolean equal(@CheckForNull Object a, @CheckForNull Object b) {

		if(a != b) {
			if(a == null) {
				return false;
			} else if(!a.equals(b)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Valid when 0 ≤ start ≤ end ≤ size.
	 */
	public static void checkPositionIndexes(int start, int end, int size) {
		if(start >= 0 && end >= start && end <= size) {
			return;
		}

		// Reports a bad start first, then a bad end, then the order. Example: start 4, end 2 and
		// size 5 give "end index (2) must not be less than start index (4)".
		String message = start < 0 || start > size ?
				badPositionIndex(start, size, "start index") : end < 0 || end > size ?
				badPositionIndex(end, size, "end index") : lenientFormat("end index (%s) must not be less than start index (%s)", end, start);

		throw new IndexOutOfBoundsException(message);
	}

	/**
	 * Checks a negative index before a negative size; otherwise the index exceeds size.
	 */
	public static String badPositionIndex(int index, int size, String desc) {
		String lenientFormat;

		if(index < 0) {
			lenientFormat = lenientFormat("%s (%s) must not be negative", desc, index);
		} else if(size < 0) {
			throw new IllegalArgumentException(Formatter.format(26, "negative size: ", size));
		} else {
			lenientFormat = lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
		}

		return lenientFormat;
	}

	public static ProviderFactory2 sharedCache;
}
