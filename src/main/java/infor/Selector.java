/*
 * Selectors that test an element node, either by tag name or by class. In both overrides, only the
 * second argument is inspected and the first is ignored.
 */
package infor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class Selector {
    public abstract boolean matches(ElementNode root, ElementNode element);

    public static final class TextSelector extends Selector {
        public String text;

        public TextSelector(String str) {
            this.text = str;
        }

        @Override
        public boolean matches(ElementNode element, ElementNode root) {
            // Exact, case-sensitive match against the tag's name.
            return root.tag.name.equals(this.text);
        }

        @Override
        public String toString() {
            // Renders the selector as its bare text.
            return String.format("%s", new Object[]{this.text});
        }
    }

    public static final class ClassSelector extends Selector {
        public String className;

        public ClassSelector(String str) {
            this.className = str;
        }

        @Override
        public boolean matches(ElementNode element, ElementNode root) {
            String className = this.className;
            // The class set is built once from the class attribute, split on runs of whitespace,
            // and cached on the node for later matches. The LinkedHashSet drops duplicate names.
            if (root.classNames == null) {
                String classAttribute = root.attr("class");
                root.classNames = new LinkedHashSet(Arrays.asList(classAttribute.split("\\s+")));
            }
            Iterator<String> set = root.classNames.iterator();
            while (set.hasNext()) {
                // Class names compare case-insensitively, so "Foo" matches "foo".
                if (className.equalsIgnoreCase(set.next())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            // Prefixes a dot, so a selector for "btn" prints ".btn".
            return String.format(".%s", new Object[]{this.className});
        }
    }
}
