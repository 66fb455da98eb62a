/*
 * A BiConsumer that forwards each key and ConfigContainer pair to Personalization.logArmActive, so
 * it can be registered wherever values are reported as two arguments.
 */
package remoteconfig;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.Personalization;

public final class PersonalizationLogger implements BiConsumer {
    public final Personalization personalization;

    public PersonalizationLogger(Personalization personalization) {
        this.personalization = personalization;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        String str = (String) obj;
        ConfigContainer configContainer = (ConfigContainer) obj2;
        this.personalization.logArmActive(str, configContainer);
    }
}
