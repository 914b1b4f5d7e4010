/*
 * Evaluates filter rules against strings and numbers with three-valued results. TRUE or FALSE is a
 * decided match. null comes back when the input is null, the rule is incomplete or unknown, an
 * operand is not numeric or a regular expression fails to compile. matchLong and
 * matchNumericString convert their input to BigDecimal and defer to matchNumber, and invert flips
 * a result while keeping null.
 */
package infor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class FilterEvaluator {
    public final String name;
    public final int index;
    public Boolean boolAlt;
    public Boolean boolValue;
    public Long longAlt;
    public Long longValue;

    public FilterEvaluator(String str, int i) {
        this.name = str;
        this.index = i;
    }

    /**
     * Returns the result flipped when z is true and unchanged when z is false, so invert(TRUE,
     * true) is FALSE; an undecided null stays null.
     */
    public static Boolean invert(Boolean bool, boolean z) {
        if (bool == null) {
            return null;
        }
        return Boolean.valueOf(bool.booleanValue() != z);
    }

    /**
     * Checks str against a MatchRule. An IN_LIST rule needs at least one value and any other rule
     * needs ignoreCase set, or the result is null. When ignoreCase is false, the input (except for
     * REGEXP), the value list and the pattern (except for REGEXP and IN_LIST) are upper-cased with
     * Locale.ENGLISH, so both sides are in one case. For example, pattern "ab" and input "Abc"
     * reach the startsWith branch as "AB" and "ABC" and give TRUE.
     */
    public static Boolean matchString(String str, MatchRule matchRule, AnalyticsLog bVar) {
        List<String> list;
        boolean ignoreCase;
        String pattern;
        MatchType regexpType = MatchType.REGEXP;
        MatchType inListType = MatchType.IN_LIST;
        Objects.requireNonNull(matchRule, "null reference");
        Boolean booleanValue = null;
        if (str == null) {
            return null;
        } else if (!matchRule.hasMatchType() || matchRule.getMatchType() == MatchType.UNKNOWN_MATCH_TYPE) {
            return null;
        } else {
            if (matchRule.getMatchType() == inListType) {
                if (matchRule.getValuesCount() == 0) {
                    return null;
                }
            } else if (!matchRule.hasIgnoreCase()) {
                return null;
            }
            MatchType matchType = matchRule.getMatchType();
            ignoreCase = matchRule.getIgnoreCase();
            if (ignoreCase || matchType == regexpType || matchType == inListType) {
                String pattern2 = matchRule.getPattern();
                pattern = pattern2;
            } else {
                pattern = matchRule.getPattern().toUpperCase(Locale.ENGLISH);
            }
            if (matchRule.getValuesCount() == 0) {
                list = null;
            } else {
                list = matchRule.getValuesList();
                if (!ignoreCase) {
                    ArrayList arrayList = new ArrayList(list.size());
                    for (String str2 : list) {
                        arrayList.add(str2.toUpperCase(Locale.ENGLISH));
                    }
                    list = Collections.unmodifiableList(arrayList);
                }
            }
            // Only a REGEXP rule keeps a pattern to compile; for every other type str3 stays null.
            String str3 = matchType == regexpType ? pattern : null;
            // IN_LIST needs a non-empty list and every other type needs a non-null pattern before
            // any comparison runs.
            if (matchType == inListType) {
                if (list == null || list.size() == 0) {
                    return null;
                }
            } else if (pattern == null) {
                return null;
            }
            if (!ignoreCase && matchType != regexpType) {
                str = str.toUpperCase(Locale.ENGLISH);
            }
            // Dispatches on the enum ordinal, so reordering the MatchType constants changes which
            // branch each type takes.
            switch (matchType.ordinal()) {
                case 1:
                    if (str3 == null) {
                        return null;
                    }
                    try {
                        // Flags 66 (CASE_INSENSITIVE | UNICODE_CASE) are used when ignoreCase is
                        // false, and no flags when it is true. matches() must cover the whole
                        // input, not just a substring.
                        return Boolean.valueOf(Pattern.compile(str3, true != ignoreCase ? 66 : 0).matcher(str).matches());
                    } catch (PatternSyntaxException unused) {
                        if (bVar != null) {
                            bVar.errors.log("Invalid regular expression in REGEXP audience filter. expression", str3);
                        }
                        return null;
                    }
                case 2:
                    return Boolean.valueOf(str.startsWith(pattern));
                case 3:
                    return Boolean.valueOf(str.endsWith(pattern));
                case 4:
                    return Boolean.valueOf(str.contains(pattern));
                case 5:
                    return Boolean.valueOf(str.equals(pattern));
                case 6:
                    if (list == null) {
                        return null;
                    }
                    return Boolean.valueOf(list.contains(str));
                default:
                    return booleanValue;
            }
        }
    }

    /**
     * Wraps the long exactly in a BigDecimal and compares with zero tolerance, so the equality
     * branch is exact.
     */
    public static Boolean matchLong(long j, ComparisonFilter comparisonFilter) {
        try {
            return matchNumber(new BigDecimal(j), comparisonFilter, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Compares bigDecimal with the filter's operands. A BETWEEN filter takes its inclusive bounds
     * from getRightOperand() and getDescription(); every other type reads its single operand from
     * getLeftOperand(). The result is null for an operand that MeasurementUtils.isNumeric rejects
     * or BigDecimal cannot parse, and for a missing or unknown type.
     */
    public static Boolean matchNumber(BigDecimal bigDecimal, ComparisonFilter comparisonFilter, double d) {
        BigDecimal bigDecimal2;
        BigDecimal bigDecimal3;
        BigDecimal bigDecimal4;
        Objects.requireNonNull(comparisonFilter, "null reference");
        Boolean result = null;
        if (comparisonFilter.hasComparisonType() && comparisonFilter.getComparisonType() != ComparisonType.UNKNOWN_COMPARISON_TYPE) {
            ComparisonType comparisonType = comparisonFilter.getComparisonType();
            ComparisonType betweenType = ComparisonType.BETWEEN;
            if (comparisonType != betweenType) {
                if (!comparisonFilter.hasRightOperand()) {
                    return null;
                }
            } else if (!comparisonFilter.hasCaseSensitiveSet() || !comparisonFilter.hasDescription()) {
                return null;
            }
            ComparisonType comparisonType2 = comparisonFilter.getComparisonType();
            if (comparisonFilter.getComparisonType() == betweenType) {
                if (MeasurementUtils.isNumeric(comparisonFilter.getRightOperand()) && MeasurementUtils.isNumeric(comparisonFilter.getDescription())) {
                    try {
                        bigDecimal3 = new BigDecimal(comparisonFilter.getRightOperand());
                        bigDecimal2 = new BigDecimal(comparisonFilter.getDescription());
                        bigDecimal4 = null;
                    } catch (NumberFormatException unused) {
                        return null;
                    }
                } else {
                    return null;
                }
            } else if (MeasurementUtils.isNumeric(comparisonFilter.getLeftOperand())) {
                try {
                    bigDecimal4 = new BigDecimal(comparisonFilter.getLeftOperand());
                    bigDecimal3 = null;
                    bigDecimal2 = null;
                } catch (NumberFormatException unused2) {
                    return null;
                }
            } else {
                return null;
            }
            // bigDecimal3 and bigDecimal2 bound a BETWEEN range, bigDecimal4 is the single operand
            if (comparisonType2 == betweenType ? bigDecimal3 != null : bigDecimal4 != null) {
                // Dispatches on the ComparisonType ordinal; a type with no matching case leaves
                // result null.
                switch (comparisonType2.ordinal()) {
                    case 1:
                        if (bigDecimal4 != null) {
                            // BigDecimal.compareTo returns -1, 0 or 1, so this is a strict
                            // less-than test; the next branch is the strict greater-than test.
                            return Boolean.valueOf(bigDecimal.compareTo(bigDecimal4) == -1);
                        }
                        break;
                    case 2:
                        if (bigDecimal4 != null) {
                            return Boolean.valueOf(bigDecimal.compareTo(bigDecimal4) == 1);
                        }
                        break;
                    case 3:
                        if (bigDecimal4 != null) {
                            // A nonzero tolerance d accepts values strictly inside operand ± 2d.
                            // Operand 10 with d 0.5 gives the open range (9, 11), so 10.9 matches
                            // and 11 does not. With d 0 the test is exact equality.
                            if (d != 0.0d) {
                                result = Boolean.valueOf(bigDecimal.compareTo(bigDecimal4.subtract(new BigDecimal(d).multiply(new BigDecimal(2)))) == 1
                                        && bigDecimal.compareTo(bigDecimal4.add(new BigDecimal(d).multiply(new BigDecimal(2)))) == -1);
                            } else {
                                result = Boolean.valueOf(bigDecimal.compareTo(bigDecimal4) == 0);
                            }
                        }
                        break;
                    case 4:
                        if (bigDecimal3 != null) {
                            // Both bounds are inclusive: bounds 1 and 5 accept 5, since
                            // compareTo(5) is 0, not 1.
                            result = Boolean.valueOf(bigDecimal.compareTo(bigDecimal3) != -1 && bigDecimal.compareTo(bigDecimal2) != 1);
                        }
                        break;
                    default:
                        break;
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Returns null for text that MeasurementUtils.isNumeric rejects or BigDecimal cannot parse;
     * otherwise compares the parsed value with zero tolerance.
     */
    public static Boolean matchNumericString(String str, ComparisonFilter comparisonFilter) {
        if (!MeasurementUtils.isNumeric(str)) {
            return null;
        }
        try {
            return matchNumber(new BigDecimal(str), comparisonFilter, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }
}
