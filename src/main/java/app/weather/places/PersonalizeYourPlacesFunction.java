/*
 * Captures the full argument set of a places-personalization composable as a Function2 of a
 * Composer and an int, so the call can be made again later with the same inputs. The id picks one
 * of two module functions; both get identical captured arguments followed by the composer pair.
 */
package app.weather.places;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.youtabs.places.PersonalizeYourPlacesModuleKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class PersonalizeYourPlacesFunction implements Function2 {
    // Selects which composable invoke() runs.
    public final int classId;
    public final ImmutableList thirdList;
    public final boolean flag;
    public final Modifier modifier;
    public final ResourceProvider resourceProvider;
    /**
     * The three int fields are stored as given and forwarded unaltered, in this order, after the
     * Modifier and ResourceProvider; nothing here reads or changes them.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final ImmutableList firstList;
    public final ImmutableList secondList;

    /**
     * Argument order matters: the last int becomes the dispatch id, while i, i2 and i3 become
     * changed, changed1 and defaults; since all four are ints, swapping them compiles but passes
     * wrong values.
     */
    public PersonalizeYourPlacesFunction(String str, String str2, String str3, String str4, String str5, String str6, ImmutableList immutableList, ImmutableList immutableList2, ImmutableList immutableList3, boolean z, Modifier modifier, ResourceProvider resourceProvider, int i, int i2, int i3, int i4) {
        this.classId = i4;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.fourthText = str4;
        this.fifthText = str5;
        this.sixthText = str6;
        this.firstList = immutableList;
        this.secondList = immutableList2;
        this.thirdList = immutableList3;
        this.flag = z;
        this.modifier = modifier;
        this.resourceProvider = resourceProvider;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // obj must be a Composer and obj2 a boxed Integer; it is unboxed, so a null second
                // argument throws NullPointerException.
                return PersonalizeYourPlacesModuleKt.a(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, this.firstList, this.secondList, this.thirdList, this.flag, this.modifier, this.resourceProvider, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Any id other than 0 calls i with the same arguments in the same order.
                return PersonalizeYourPlacesModuleKt.i(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, this.firstList, this.secondList, this.thirdList, this.flag, this.modifier, this.resourceProvider, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
