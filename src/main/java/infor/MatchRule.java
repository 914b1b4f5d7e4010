package infor;

import java.util.Collections;
import java.util.List;

/**
 * A string filter: its match type, the pattern (or the list of values for IN_LIST) and whether case is ignored;
 * the has- methods tell which fields were set.
 */
public final class MatchRule {

    private final MatchType matchType;

    private final String pattern;

    private final Boolean ignoreCase;

    private final List<String> values;

    public MatchRule(MatchType matchType, String pattern, Boolean ignoreCase, List<String> values) {
        this.matchType = matchType;
        this.pattern = pattern;
        this.ignoreCase = ignoreCase;
        this.values = values == null ? Collections.<String>emptyList() : values;
    }

    public boolean hasMatchType() {
        return this.matchType != null;
    }

    public MatchType getMatchType() {
        return this.matchType == null ? MatchType.UNKNOWN_MATCH_TYPE : this.matchType;
    }

    public String getPattern() {
        return this.pattern == null ? "" : this.pattern;
    }

    public boolean hasIgnoreCase() {
        return this.ignoreCase != null;
    }

    public boolean getIgnoreCase() {
        return this.ignoreCase != null && this.ignoreCase;
    }

    public int getValuesCount() {
        return this.values.size();
    }

    public List<String> getValuesList() {
        return this.values;
    }
}
