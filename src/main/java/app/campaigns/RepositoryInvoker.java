/*
 * A Kotlin Function0 that holds a repository and a universal link click meta until invoked. It
 * then runs one of three repository helpers chosen by kind and returns that helper's result.
 */
package app.campaigns;

import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickMeta;
import com.moengage.campaigns.core.internal.repository.CampaignsCoreRepository;

import kotlin.jvm.functions.Function0;

public final class RepositoryInvoker implements Function0 {
    /**
     * 0 and 1 select specific helpers; any other value, such as 2, uses the default one.
     */
    public final int kind;
    public final CampaignsCoreRepository repository;
    public final UniversalLinkClickMeta meta;

    public RepositoryInvoker(CampaignsCoreRepository repository, UniversalLinkClickMeta meta, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.meta = meta;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached, so each invoke calls the repository again, and invoking twice
        // performs the call twice.
        switch (this.kind) {
            case 0:
                return CampaignsCoreRepository.d(this.repository, this.meta);
            case 1:
                return CampaignsCoreRepository.b(this.repository, this.meta);
            default:
                return CampaignsCoreRepository.a(this.repository, this.meta);
        }
    }
}
