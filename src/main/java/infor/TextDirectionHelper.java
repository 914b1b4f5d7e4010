/*
 * Wraps text so it keeps its own direction inside a left-to-right or right-to-left context.
 * unicodeWrap takes the text's overall direction from a heuristic and uses getEntryDirection and
 * getExitDirection, which scan from the start or end with TextScanner while tracking embedding and
 * override characters. From these it decides whether to put direction marks before and after the
 * text and whether to enclose it in an embedding pair. Two shared instances, one for each context
 * direction, are made in the static block, and getSystemDefault picks one from the default locale.
 */
package infor;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

import java.util.Locale;

public final class TextDirectionHelper {
  /**
   * Bit tested in flags: when it is set, unicodeWrap may also put a leading mark before isolated
   * text. Both shared instances use flags 2, so it is set for them.
   */
  private static final int FLAG_STEREO_RESET = 2;
  public static final TextDirectionHeuristicCompat defaultHeuristic;
  public static final TextDirectionHelper LTR;
  public static final TextDirectionHelper RTL;
  public static final String LRM_MARK =
      Character.toString(
              (char) 8206);

  public static final String RLM_MARK =
      Character.toString(
              (char) 8207);
  public final boolean isRtl;
  public final int flags;
  public final TextDirectionHeuristicCompat heuristic;

  static {
    defaultHeuristic = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
    LTR = new TextDirectionHelper(false, 2, defaultHeuristic);
    RTL = new TextDirectionHelper(true, 2, defaultHeuristic);
  }

  public TextDirectionHelper(
      boolean isRtl, int flags, TextDirectionHeuristicCompat defaultHeuristic) {
    this.isRtl = isRtl;
    this.flags = flags;
    this.heuristic = defaultHeuristic;
  }

  /**
   * Returns null for null input.
   */
  public CharSequence unicodeWrap(
      CharSequence charSequence, TextDirectionHeuristicCompat heuristic, boolean isolate) {
    if (charSequence == null) {
      return null;
    }
    int length = charSequence.length();
    // The caller's heuristic, not the field, gives the overall direction that drives the marks and
    // the embedding below.
    boolean isRtlText = heuristic.isRtl(charSequence, 0, length);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    boolean forceStereoReset = (flags & FLAG_STEREO_RESET) != 0;
    String obj = "";
    if (forceStereoReset && isolate) {
      // dir always answers RTL or always LTR, so dir.isRtl repeats isRtlText. In an LTR context a
      // mark is added when the text is RTL or starts RTL (entry 1); in an RTL context it is added
      // when the text is LTR or starts LTR (entry -1).
      TextDirectionHeuristicCompat dir = isRtlText ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR;
      spannableStringBuilder.append(!isRtl && (dir.isRtl(charSequence, 0, charSequence.length()) || (getEntryDirection(charSequence) == 1)) ? LRM_MARK : (isRtl
              && (!dir.isRtl(charSequence, 0, charSequence.length())
              || (getEntryDirection(charSequence) == -1)))
                  ? RLM_MARK
                  : obj);
    }
    // Text whose direction differs from the context is enclosed: cRLE opens RTL text, char 8234
    // opens LTR text, and char 8236 closes either. E.g. an LTR helper with RTL text and isolate
    // true yields LRM_MARK, cRLE, the text, 8236, LRM_MARK.
    if (isRtlText != this.isRtl) {
      char cRLE = '\u202b';
      spannableStringBuilder.append(isRtlText ? cRLE : (char) 8234);
      spannableStringBuilder.append(charSequence);
      spannableStringBuilder.append((char) 8236);
    } else {
      spannableStringBuilder.append(charSequence);
    }
    // Same rule as the leading mark, but it uses the text's exit direction. obj is still empty
    // when no mark applies.
    if (isolate) {
      TextDirectionHeuristicCompat dir = isRtlText ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR;
      if (!isRtl && (dir.isRtl(charSequence, 0, charSequence.length()) || (getExitDirection(charSequence) == 1))) {
        obj = LRM_MARK;
      } else if (isRtl && (!dir.isRtl(charSequence, 0, charSequence.length()) || (getExitDirection(charSequence) == -1))) {
        obj = RLM_MARK;
      }
      spannableStringBuilder.append(obj);
    }
    return spannableStringBuilder;
  }

  /**
   * Returns 1 if the first strong character outside any embedding is RTL, -1 if it is LTR, and 0
   * for empty or all-neutral text. isolateCount tracks embedding depth, and any
   * non-boundary-neutral character met inside an embedding stops the scan, with that depth stored
   * in embeddingLevel.
   */
  public static int getEntryDirection(CharSequence charSequence) {
    TextScanner 
            textScanner = new TextScanner(charSequence, false);
    textScanner.index = 0;
    int embeddingLevel = 0;
    int lastStrongWasLtr = 0;
    int isolateCount = 0;
    while (textScanner.index < textScanner.length && embeddingLevel == 0) {
      switch (textScanner.nextDirectionality()) {
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
          if (isolateCount == 0) {
            return 1;
          }
          embeddingLevel = isolateCount;
          break;
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
          if (isolateCount == 0) {
            return -1;
          }
          embeddingLevel = isolateCount;
          break;
        case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
          break;
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
          isolateCount++;
          lastStrongWasLtr = -1;
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
          isolateCount++;
          lastStrongWasLtr = 1;
          break;
        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
          isolateCount--;
          lastStrongWasLtr = 0;
          break;
        default:
          embeddingLevel = isolateCount;
          break;
      }
    }
    if (embeddingLevel == 0) {
      return 0;
    }
    // When the scan stopped inside an embedding, the last marker before it decides: -1 after an
    // LTR opener, 1 after an RTL opener. A closing marker (0) forces the backward search. E.g. an
    // RTL embedding character followed by a Latin letter returns 1.
    if (lastStrongWasLtr != 0) {
      return lastStrongWasLtr;
    }
    // Walks back to the opener at depth embeddingLevel, counting closers up and other openers
    // down, and returns that opener's direction.
    while (textScanner.index > 0) {
      switch (textScanner.previousDirectionality()) {
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
          if (embeddingLevel == isolateCount) {
            return -1;
          }
          isolateCount--;
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
          if (embeddingLevel != isolateCount) {
            isolateCount--;
            break;
          } else {
            return 1;
          }
        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
          isolateCount++;
          break;
      }
    }
    return 0;
  }

  /**
   * Scans backwards from the end. It returns 1 or -1 for the last strong character at depth 0. If
   * the text ends inside embeddings, the first content met records its depth in isolateCount, and
   * the opener at that depth answers. Empty text returns 0.
   */
  public static int getExitDirection(CharSequence charSequence) {
    TextScanner 
            textScanner = new TextScanner(charSequence, false);
    textScanner.index = textScanner.length;
    int embeddingLevel = 0;
    int isolateCount = 0;
    while (textScanner.index > 0) {
      switch (textScanner.previousDirectionality()) {
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
          if (embeddingLevel == 0) {
            return 1;
          }
          if (isolateCount == 0) {
            isolateCount = embeddingLevel;
          }
          break;
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
          if (embeddingLevel == 0) {
            return -1;
          }
          if (isolateCount == 0) {
            isolateCount = embeddingLevel;
          }
          break;
        case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
          break;
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
          // E.g. for an LTR embedding character, letters, then a closer: the closer raises depth
          // to 1, a letter sets isolateCount to 1, and the opener at depth 1 returns -1.
          if (isolateCount == embeddingLevel) {
            return -1;
          }
          embeddingLevel--;
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
          if (isolateCount == embeddingLevel) {
            return 1;
          }
          embeddingLevel--;
          break;
        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
          embeddingLevel++;
          break;
        default:
          if (isolateCount == 0) {
            isolateCount = embeddingLevel;
          }
          break;
      }
    }
    return 0;
  }

  public static TextDirectionHelper getSystemDefault() {
    Locale 
            locale = Locale.getDefault();
    int layoutDirectionFromLocale = TextUtils.getLayoutDirectionFromLocale(locale);
    boolean isRtlLocale = layoutDirectionFromLocale == 1;
    // Returns the shared RTL instance when the default locale's layout direction is 1
    // (right-to-left) and the shared LTR instance otherwise.
    return defaultHeuristic == defaultHeuristic
            ? (isRtlLocale ? RTL : LTR)
            : new TextDirectionHelper(isRtlLocale, 2, defaultHeuristic);
  }

  public static class TextScanner {
    /**
     * Directionality of every char below 0x700 (1792), filled once from
     * Character.getDirectionality so that common chars skip the call.
     */
    public static final byte[] DIRECTIONALITY_TABLE = new byte[1792];
    public final int length;
    public int index;
    public final CharSequence text;
    public char currentChar;

    static {
      for (int i = 0; i < 1792; i++) {
        DIRECTIONALITY_TABLE[i] = Character.getDirectionality((char)i);
      }
    }

    public TextScanner(CharSequence charSequence, boolean dontCare) {
      this.text = charSequence;
      this.length = charSequence.length();
    }

    /**
     * Requires index < length. A high surrogate is read as a whole code point, and index moves by
     * its char count; any other char moves index by 1.
     */
    byte nextDirectionality() {
      this.currentChar = this.text.charAt(this.index);
      if (Character.isHighSurrogate(this.currentChar)) {
        int codePointAt = Character.codePointAt(this.text, this.index);
        this.index += Character.charCount(codePointAt);
        return Character.getDirectionality(codePointAt);
      }
      this.index++;
      return this.currentChar < '\u0700' ? DIRECTIONALITY_TABLE[this.currentChar] : Character.getDirectionality(this.currentChar);
    }

    /**
     * Requires index > 0. Steps back in the same way, treating a low surrogate as the end of a
     * code point.
     */
    public byte previousDirectionality() {
      this.currentChar = this.text.charAt(this.index - 1);
      if (Character.isLowSurrogate(this.currentChar)) {
        int codePointBefore = Character.codePointBefore(this.text, this.index);
        this.index -= Character.charCount(codePointBefore);
        return Character.getDirectionality(codePointBefore);
      }
      this.index--;
      return this.currentChar < '\u0700' ? DIRECTIONALITY_TABLE[this.currentChar] : Character.getDirectionality(this.currentChar);
    }
  }
}
