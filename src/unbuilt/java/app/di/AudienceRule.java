/*
 * Evaluates audience filter conditions: matchAudience tests a string by regex, prefix, suffix,
 * substring, equality or list membership, and evaluateNumber tests a number as less than, greater
 * than, equal (optionally within a tolerance) or between two bounds. Both read their operator and
 * operands from the given attributes or context, and return null rather than false when the
 * condition is unset, incomplete or unparseable. evaluateString and evaluateLong feed
 * evaluateNumber, and negate flips a result while keeping null. Subclasses supply the code,
 * negation and special flags for a key and operator.
 */
package app.di;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceRule {

    public final String key;

    public final int operator;

    public Boolean boolResult;

    public Long longLimit;

    public Long longValue;

    public Boolean boolFlag;

    public AudienceRule(String key, int operator) {
        this.key = key;
        this.operator = operator;
    }

    public abstract int getCode();

    public abstract boolean isNegated();

    public abstract boolean isSpecial();

    /**
     * Text that StringUtil does not accept as numeric yields null before any parse, and a parse
     * failure also yields null.
     */
    public static Boolean evaluateString(String str, AudienceContext context) {
        if (!StringUtil.isNumeric(str)) {
            return null;
        }
        BigDecimal v1;
        try {
            v1 = new BigDecimal(str);
        } catch (NumberFormatException unused) {
            return null;
        }
        return evaluateNumber(v1, context, 0.0d);
    }

    /**
     * A long converts exactly to BigDecimal, and with tolerance 0, type 4 needs exact equality.
     */
    public static Boolean evaluateLong(long j, AudienceContext context) {
        BigDecimal v1;
        try {
            v1 = new BigDecimal(j);
        } catch (NumberFormatException unused) {
            return null;
        }
        return evaluateNumber(v1, context, 0.0d);
    }

    public static Boolean matchAudience(String str, AudienceAttributes attributes, AudienceLogger logger) {
        // This throws on null attributes even when str is null, since the check comes first.
        Objects.requireNonNull(attributes, "null reference");
        Boolean result = null;
        if (str == null) {
            return null;
        }
        // Match type 1, or no match type, skips everything and returns null. Type 7 needs a
        // non-empty expression list, and any other type needs an expression value.
        if (attributes.hasMatchType() && attributes.getMatchType() != 1) {
            if (attributes.getMatchType() == 7) {
                if (attributes.getExpressionListCount() == 0) {
                    return null;
                }
            } else if (!attributes.hasExpressionValue()) {
                return null;
            }
            int cmp = attributes.getMatchType();
            boolean caseSensitive = attributes.isCaseSensitive();
            // For case-insensitive rules the expression is upper-cased with English rules, except
            // for regex (type 2), which uses pattern flags instead, and list (type 7), whose
            // entries are upper-cased below.
            String expression = (caseSensitive || cmp == 2 || cmp == 7) ?
                    attributes.getExpressionValue() :
                    attributes.getExpressionValue().toUpperCase(Locale.ENGLISH);
            List<String> values;
            if (attributes.getExpressionListCount() == 0) {
                values = null;
            } else {
                values = attributes.getExpressionList();
                if (!caseSensitive) {
                    ArrayList<String> arrayList = new ArrayList<String>(values.size());
                    for (String item : values) {
                        arrayList.add(item.toUpperCase(Locale.ENGLISH));
                    }
                    values = Collections.unmodifiableList(arrayList);
                }
            }
            String regex = null;
            if (cmp == 2) {
                regex = expression;
            }
            if (cmp == 7 ? (values != null && !values.isEmpty()) : expression != null) {
                if (!caseSensitive && cmp != 2) {
                    // The subject is upper-cased to meet the upper-cased expression or list, e.g.
                    // "Hello" with expression "he" becomes "HELLO" against "HE", so a prefix match
                    // (type 3) is true.
                    str = str.toUpperCase(Locale.ENGLISH);
                }
                // Subtracting 1 shifts the cases: case 1 is type 2 regex, then prefix, suffix,
                // contains, equals, and case 6 is list membership.
                switch (cmp - 1) {
                    case 1:
                        if (regex != null) {
                            try {
                                // The regex must match the whole string. A bad pattern is logged
                                // when a logger is given and leaves the result null.
                                result = Pattern.compile(regex, caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                                        .matcher(str).matches();
                            } catch (PatternSyntaxException unused) {
                                if (logger != null) {
                                    logger.errorLog.log(
                                            "Invalid regular expression in REGEXP audience filter. expression", regex);
                                }
                            }
                        }
                        break;
                    case 2:
                        result = str.startsWith(expression);
                        break;
                    case 3:
                        result = str.endsWith(expression);
                        break;
                    case 4:
                        result = str.contains(expression);
                        break;
                    case 5:
                        result = str.equals(expression);
                        break;
                    case 6:
                        if (values == null) break;
                        result = values.contains(str);
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    public static Boolean negate(Boolean bool, boolean z) {
        if (bool == null) {
            return null;
        }
        // The == and != operators bind left to right, so this is bool XOR z: negate(true, true) is
        // false, negate(false, true) is true, and z false returns the value unchanged.
        return true == bool.booleanValue() != z;
    }

    public static Boolean evaluateNumber(BigDecimal bigDecimal, AudienceContext context, double d) {
        Objects.requireNonNull(context, "null reference");
        // An unset type or type 1 gives null. Type 5 needs both bounds, and every other type needs
        // one comparison value.
        if (!context.hasComparisonType()) return null;
        if (context.getComparisonType() == 1) return null;
        if (context.getComparisonType() == 5) {
            if (!context.hasMinComparisonValue() || !context.hasMaxComparisonValue()) {
                return null;
            }
        } else if (!context.hasComparisonValue()) {
            return null;
        }
        int co = context.getComparisonType();
        BigDecimal min;
        BigDecimal max;
        BigDecimal value;
        if (context.getComparisonType() == 5) {
            // Any operand that is non-numeric or fails to parse returns null instead of failing
            // the condition.
            if (!StringUtil.isNumeric(context.getMinComparisonValue())
                    || !StringUtil.isNumeric(context.getMaxComparisonValue())) {
                return null;
            }
            try {
                min = new BigDecimal(context.getMinComparisonValue());
                max = new BigDecimal(context.getMaxComparisonValue());
                value = null;
            } catch (NumberFormatException unused) {
                return null;
            }
        } else {
            if (!StringUtil.isNumeric(context.getComparisonValue())) {
                return null;
            }
            try {
                value = new BigDecimal(context.getComparisonValue());
                min = null;
                max = null;
            } catch (NumberFormatException unused) {
                return null;
            }
        }
        Boolean result = null;
        if (co == 5 ? min != null : value != null) {
            // Types 2 and 3 are strict comparisons. compareTo ignores scale, so 10.0 and 10
            // compare equal. Unknown types leave the result null.
            switch (co) {
                case 2:
                    if (value != null) {
                        return bigDecimal.compareTo(value) < 0;
                    }
                    break;
                case 3:
                    if (value != null) {
                        return bigDecimal.compareTo(value) > 0;
                    }
                    break;
                case 4:
                    // Example: value 10 and d 0.5 give exclusive bounds 9 and 11, so 10.9 matches
                    // and 11 does not. evaluateString and evaluateLong always pass d = 0.
                    if (value != null) {
                        // a non-zero d widens the match to an open interval of 2 * d around the value
                        result = d != 0.0d ? bigDecimal.compareTo(value.subtract(new BigDecimal(d).multiply(new BigDecimal(2)))) > 0 && bigDecimal.compareTo(value.add(new BigDecimal(d).multiply(new BigDecimal(2)))) < 0 : bigDecimal.compareTo(value) == 0;
                    }
                    break;
                case 5:
                    if (min != null) {
                        // Bounds are inclusive: with min 1 and max 5, both 1 and 5 match, but 0.9
                        // does not.
                        result = !(bigDecimal.compareTo(min) < 0 || bigDecimal.compareTo(max) > 0);
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
