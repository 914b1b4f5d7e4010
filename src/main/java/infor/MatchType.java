package infor;

/**
 * How a MatchRule matches a string: by regular expression, prefix, suffix, part, whole, or membership of a list.
 */
public enum MatchType {
    UNKNOWN_MATCH_TYPE,
    REGEXP,
    BEGINS_WITH,
    ENDS_WITH,
    PARTIAL,
    EXACT,
    IN_LIST
}
