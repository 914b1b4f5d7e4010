/*
 * Turns null, Boolean, String, ArrayList, HashMap and other objects into JSON-like text by
 * recursion. Strings are wrapped in single quotes, and any single quotes inside them are escaped
 * with a backslash. Every other type falls back to toString, so numbers print unquoted.
 */
package infor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonSerializer2 {
	public static String serialize(Object obj) {
		StringBuilder s = new StringBuilder();
		if (obj == null) {
			s.append("null");
		} else if (obj.getClass().equals(Boolean.class)) {
			if ((Boolean) obj) {
				s.append("true");
			} else {
				s.append("false");
			}
		} else if (obj.getClass().equals(String.class)) {
			s.append("'");
			// The replacement string yields a backslash before each quote, so it's becomes
			// 'it\'s'.
			s.append(((String) obj).replaceAll("'", "\\\\\'"));
			s.append("'");
		} else if (obj instanceof ArrayList) {
			boolean first = true;
			s.append("[");
			ArrayList listValues = (ArrayList) obj;
			Iterator iterator = listValues.iterator();
			while (iterator.hasNext()) {
				Object obj2 = iterator.next();
				if (!first) {
					s.append(",");
				} else {
					first = false;
				}
				s.append(serialize(obj2));
			}
			s.append("]");
		} else if (obj instanceof HashMap<?, ?>) {
			boolean first = true;
			HashMap map = (HashMap) obj;
			Iterator mit = map.entrySet().iterator();
			s.append("{");
			while (mit.hasNext()) {
				Map.Entry pair = (Map.Entry) mit.next();
				if (!first) {
					s.append(",");
				} else {
					first = false;
				}
				s.append(serialize(pair.getKey()));
				s.append(":");
				s.append(serialize(pair.getValue()));
			}
			s.append("}");
		} else {
			// Integer 5 prints as 5, but a LinkedList or TreeMap also lands here and prints with
			// its own toString rather than as an array or object.
			s.append(obj.toString());
		}

		return s.toString();
	}
}
