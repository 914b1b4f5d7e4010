/*
 * Dependency provider that returns one of two values from a ModelRepositoryPair, chosen by kind: 0
 * yields the FragmentActivity model and any other kind yields the AppRepository. The value is read
 * from the pair at each get call, not at construction. A null value throws NullPointerException
 * with the standard Dagger message for non-nullable provides methods.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;
import javax.inject.Provider;

public final class ProviderFactory4 implements Provider {
    public final int kind;
    public final ModelRepositoryPair module;

    public ProviderFactory4(ModelRepositoryPair mod, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.module = mod;
            return;
        }
        this.module = mod;
    }

    @Override
    public Object get() {
        // Kind 1 and every other value that is not 0 fall to the repository branch.
        switch (this.kind) {
            case 0: {
                FragmentActivity model = this.module.model;
                Objects.requireNonNull(model, "Cannot return null from a non-@Nullable @Provides method");
                return model;
            }
            default: {
                AppRepository repository = this.module.repository;
                Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
                return repository;
            }
        }
    }
}
