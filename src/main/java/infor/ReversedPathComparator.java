package infor;

import java.util.Comparator;

public class ReversedPathComparator implements Comparator {

        public ReversedPathComparator(SelectElementDialog provider) {
        }

        /**
         * Compares nodes by their ids with the segments in reverse order
         * @param o1 TreeNodeData
         * @param o2 TreeNodeData
         * @return compare reversed segments of the objects
         */
        @Override
        public int compare(Object o1, Object o2) {
            TreeNodeData t1 = (TreeNodeData) o1;
            TreeNodeData t2 = (TreeNodeData) o2;

            return reverseSegments(t1.getId()).compareTo(reverseSegments(t2.getId()));
        }

        /**
         * Reverses the ";"-separated segments in a path
         * @param s Path e.g. root;parent;child;leaf
         * @return string reversed Path segments, e.g. leaf;child;parent;root;
         */
        public final String reverseSegments(String s) {
            String[] segs = s.split(";");
            StringBuilder sb = new StringBuilder();
            for (int i = segs.length - 1; i >= 0; i--) {
                sb.append(segs[i]).append(";");
            }
            return sb.toString();
        }
    }
