/*
 * Fixes the ChoiceList element type to Long and declares nothing more.
 */
package infor;

public interface LongSource extends ChoiceList<Long> {}
