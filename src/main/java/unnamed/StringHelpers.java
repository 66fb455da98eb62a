/*
 * Collects small static helpers that build strings, combine hash codes, do integer arithmetic, and
 * wrap a Compose call and a view-data lookup. Some string helpers append to a caller's
 * StringBuilder, changing it and returning its whole text. Others start a fresh builder from a
 * prefix, and the builder-returning ones leave it open for more appends. The class keeps no state,
 * so every member is used statically.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.fragment.app.Fragment;

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey;
import com.weather.corgikit.sdui.viewdata.ViewDataProvider;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import okio.Path;

public abstract class StringHelpers {
    public static void appendClassName(Class clazz, StringBuilder stringBuilder, String str) {
        stringBuilder.append(clazz.getName());
        stringBuilder.append(str);
    }

    /**
     * Throws ClassCastException for any non-null argument and returns normally only for null.
     */
    public static void failIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Order matters here. The content lambda runs first with the composer and the boxed int, and
     * only then is the replace group ended, so the caller is expected to have opened that group.
     */
    public static void invokeAndEndGroup(Function2 function2, Composer composer, int i) {
        function2.invoke(composer, Integer.valueOf(i));
        composer.endReplaceGroup();
    }

    /**
     * Integer division truncates after the multiply: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1, which
     * is 11. The product can overflow int before the division.
     */
    public static int multiplyDivideAdd(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    /**
     * Dividing first drops the remainder: (7, 2, 3, 1) gives 7 / 2 = 3, times 3 = 9, plus 1, which
     * is 10. A zero divisor throws ArithmeticException.
     */
    public static int divideMultiplyAdd(int i, int i2, int i3, int i4) {
        return ((i / i2) * i3) + i4;
    }

    /**
     * Adds the offset to the hash before multiplying, so a hash of 5 with offset 0 and factor 31
     * gives 155. Overflow wraps as int arithmetic does.
     */
    public static int combineStyleHash(TextStyle textStyle, int i, int i2) {
        return (textStyle.hashCode() + i) * i2;
    }

    public static int combineStringHash(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static int combineListHash(List list, int i, int i2) {
        return (list.hashCode() + i) * i2;
    }

    /**
     * Calls next() and getClass() only for their side effects. An exhausted iterator throws
     * NoSuchElementException and a null element throws NullPointerException. Otherwise it returns
     * a new ClassCastException for the caller to throw.
     */
    public static ClassCastException castNextElement(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    public static String concatWithChar(char c, String str, String str2) {
        return str + c + str2;
    }

    /**
     * Appends to the caller's builder, so its contents grow for good. The returned string is the
     * builder's whole text, not just the two appended parts.
     */
    public static String appendLongAndString(long j, String str, StringBuilder stringBuilder) {
        stringBuilder.append(j);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String concatLong(String str, long j, String str2) {
        return new StringBuilder(str).append(j).append(str2).toString();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concatKey(String str, ViewDataInstanceKey viewDataInstanceKey) {
        return new StringBuilder(str).append(viewDataInstanceKey).toString();
    }

    public static String concatKeys(String str, ViewDataInstanceKey viewDataInstanceKey, String str2, ViewDataProvider.ViewDataKey viewDataKey, String str3) {
        return new StringBuilder(str).append(viewDataInstanceKey).append(str2).append(viewDataKey).append(str3).toString();
    }

    public static String concatClassName(String str, Class cls) {
        return new StringBuilder(str).append(cls).toString();
    }

    public static String concatClassAndStrings(String str, Class cls, String str2, String str3, String str4) {
        return new StringBuilder(str).append(cls).append(str2).append(str3).append(str4).toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concatList(String str, String str2, List list) {
        return new StringBuilder(str).append(list).append(str2).toString();
    }

    public static String appendIntAndChar(StringBuilder stringBuilder, int i, char c) {
        stringBuilder.append(i);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static String appendObjectAndChar(StringBuilder stringBuilder, Object obj, char c) {
        stringBuilder.append(obj);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static String appendTwoStrings(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    public static String appendThreeStrings(StringBuilder stringBuilder, String str, String str2, String str3) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        return stringBuilder.toString();
    }

    public static String appendFourStrings(StringBuilder stringBuilder, String str, String str2, String str3, String str4) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        stringBuilder.append(str4);
        return stringBuilder.toString();
    }

    public static String appendBooleanAndString(StringBuilder stringBuilder, boolean z, String str) {
        stringBuilder.append(z);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * The prefix is the second argument but is written first, so the result is the prefix followed
     * by the path's toString().
     */
    public static String concatPath(Path path, String prefix) {
        return new StringBuilder(prefix).append(path).toString();
    }

    /**
     * Returns the builder rather than a string so the caller can keep appending. The classes are
     * appended through toString().
     */
    public static StringBuilder buildClassPairBuilder(String prefix, Class cls1, String middle, Class cls2, String suffix) {
        return new StringBuilder(prefix).append(cls1).append(middle).append(cls2).append(suffix);
    }

    public static StringBuilder newBuilderWithTwo(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static StringBuilder buildFiveStrings(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Wraps the first string in a ViewDataProvider.NodeId and delegates to
     * findKey_gYrKTx8$corgi_kit_release, returning its Pair unchanged.
     */
    public static Pair resolveViewDataPair(String str, ViewDataProvider viewDataProvider, Map map, Class clazz, String str2) {
        return viewDataProvider.findKey_gYrKTx8$corgi_kit_release(map, clazz, new ViewDataProvider.NodeId(str), str2);
    }
}
