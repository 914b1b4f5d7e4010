/*
 * Forwards each apply to the held mapper unchanged, so a null input maps to null, as in
 * ValueMapper.
 */
package infor;

import androidx.arch.core.util.Function;

import com.google.gson.JsonObject;

/**
 * The ValueMapper in the form androidx Transformations.map takes.
 */
public final class ValueMapperFunction implements Function<Tagged2<?>, Tagged2<JsonObject>> {
    public final ValueMapper mapper;

    public ValueMapperFunction(ValueMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Tagged2<JsonObject> apply(Tagged2<?> input) {
        return mapper.invoke(input);
    }
}
