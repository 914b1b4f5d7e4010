package androidx.databinding;

/**
 * The entry mapper that DataBindingUtil instantiates by this name (the data-binding compiler
 * generates it for the app module): it hands every layout lookup to the app's own mapper, which
 * chains the mappers of the app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.branerix.dashboards.DataBinderMapperImpl());
    }
}
